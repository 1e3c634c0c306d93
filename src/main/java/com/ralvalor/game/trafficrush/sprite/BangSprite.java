/*
 * Loads the bang bitmap once through the shared drawable manager and draws it so that its centre
 * sits on the point last given to setCenter; draw uses its own Paint rather than the one passed
 * in.
 */
package com.ralvalor.game.trafficrush.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.ralvalor.game.trafficrush.R;
import com.ralvalor.game.trafficrush.util.DrawableResourceManager;

public class BangSprite {

	private int _drawableID = 0;

	private int _width;
	private int _height;

	private int _x;
	private int _y;
	
	private int _centerX;
	private int _centerY;

	private Bitmap _bitmap = null;

	private BitmapDrawable _drawable = null;

	private int _steps = 0;
	
	private Paint _paint = new Paint();

	public BangSprite(Context context) {
		_drawableID = R.drawable.bang;
		_drawable = DrawableResourceManager.getInstance().getDrawable(context.getResources(), _drawableID);
		if (_drawable != null) {
			_bitmap = _drawable.getBitmap();

			_width = _bitmap.getWidth();
			_height = _bitmap.getHeight();
			// Before setCenter is called, _x and _y are 0, so the centre is half the bitmap size.
			_centerX = _x + _width / 2;
			_centerY = _y + _height / 2;

		}
	}

	public void setCenter(int x, int y) {
		// Stores the top-left corner. For example, a 64-pixel-wide bitmap centred at x 200 gets _x
		// 168.
		_x = x - _width / 2;
		_y = y - _height / 2;
		_centerX = x;
		_centerY = y;
	}

	public void draw(Canvas canvas, Paint paint) {
		canvas.save();
		canvas.drawBitmap(_bitmap, _x, _y, _paint);
		canvas.restore();
	}
}
