/*
 * Draws the road background every frame, touch ripples over it, and the game-over fade. onTouchBg
 * records each down or move point with scaled pressure in a float queue and raises a flag. draw
 * then replays the recorded points as translucent white circles, driven by a shared step counter,
 * until 240 steps have passed; the queue is then cleared. On game over, each draw call lowers a
 * step value by 4, darkens the background through a color matrix and draws the crash image at the
 * crash point. Once the step value reaches 0, draw posts MSG_GAME_OVER to the handler.
 */
package com.ralvalor.game.trafficrush.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.ralvalor.game.trafficrush.R;
import com.ralvalor.game.trafficrush.constant.ProjectGlobals;
import com.ralvalor.game.trafficrush.util.DrawableResourceManager;
import com.ralvalor.game.trafficrush.util.SimpleFloatArrayQueue;

/*
 * @function: 游戏主背景布景类，大部分静态背景内容可由此图片生成
 */
public class BackgroundSprite {

	private int _bgID ;

	private int _crashbackId ;

	private int _width = 0;
	private int _height = 0;

	private Handler _handler;

	private Context _context;

	private int _crashCenterX;
	private int _crashCenterY;

	private Bitmap _bitmap;

	private Canvas _canvas = null;
	private Paint _paint = null;
	private Paint _fadePaint = null;
	private Bitmap _crashbackBMP = null;
	private BitmapDrawable _drawable = null;

	private boolean _isDrawPoint = false;
	private MotionEvent _curEvent;
	private boolean _isCurDown = false;
	private final int FADE_STEPS = 240;
	private int _fadesteps = 0;

	private ColorMatrix _cm ;
	private Paint _gameOverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Starts at 100 and drops by 4 on each game-over frame, reaching 0 after 25 frames. It stays
	 * at 0, so every later game-over frame posts the message again.
	 */
	private int _gameOverStep = 100;

	// 记录touch事件的参数
	private SimpleFloatArrayQueue _eventParamQueue;

	public BackgroundSprite(Context context, Handler handler) {
		_bgID = R.drawable.crossedroad;
		_crashbackId = R.drawable.crashback;
		_context = context;
		_handler = handler;
		_width = ProjectGlobals.GAME_WIDTH;
		_height = ProjectGlobals.GAME_HEIGHT;
		_crashCenterX = _width / 2;
		_crashCenterY = _height / 2;

		_drawable = DrawableResourceManager.getInstance().getDrawable(_context.getResources(), _bgID, _width, _height);
		_bitmap = _drawable.getBitmap();
		_crashbackBMP = DrawableResourceManager.getInstance().getDrawable(_context.getResources(), _crashbackId).getBitmap();

		_eventParamQueue = new SimpleFloatArrayQueue();

		_cm = new ColorMatrix();

	}

    /**
     * @function set the contrast of background
     * @param contrast: control color contrast when game is over
     */
	private void setContrast(ColorMatrix cm, float contrast) {
		// The 0.3 offset keeps the background from going fully black. Step 50 gives scale 0.8,
		// step 0 gives 0.3, and step 100 gives 1.3 clamped to 1. The alpha row is left unchanged.
		float scale = contrast + 0.3f;
		if (scale > 1.0f) scale = 1.0f;
		cm.set( new float[] {
							scale, 0, 0, 0, 0, 
							0, scale, 0, 0, 0, 
							0, 0, scale, 0, 0, 
							0, 0, 0, 1.0f, 0});
	}

	private synchronized boolean isDrawPoint() {
		return _isDrawPoint;
	}

	private synchronized void setIsDrawPoint(boolean isDrawPoint) {
		_isDrawPoint = isDrawPoint;
	}

	private synchronized MotionEvent getCurMotionEvent() {
		return _curEvent;
	}

	private synchronized void setCurMotionEvent(MotionEvent event) {
		_curEvent = event;
	}

	public void onTouchBg(MotionEvent event) {
		final int action = event.getAction();
		// UP or CANCEL records no point, but the draw flag is still raised below.
		_isCurDown = action == MotionEvent.ACTION_DOWN
				|| action == MotionEvent.ACTION_MOVE;

		if (_isCurDown) {
			float x = event.getX();
			float y = event.getY();
			// Pressure is tripled and capped at 1, so any pressure of 1/3 or more gives the full
			// ripple radius of 40.
			float pressure = event.getPressure() * 3;
			if (pressure > 1) {
				pressure = 1f;
			}
			_eventParamQueue.add(x, y, pressure);
		}

		setIsDrawPoint(true);
	}

	/**
	 * @function: 从记录的触摸事件队列读取数据来画水波
	 */
	private void drawRipples() {
		// The factor (i + 1) / count makes older points fainter, and the newest gets 1.
		int count = _eventParamQueue.getSize();
		float[][] data = null;
		// With four recorded points, the fade factors are 0.25, 0.5, 0.75 and 1.
		for (int i = 0; i < count; ++i) {
			data = _eventParamQueue.getData();
			drawPoint((i + 1) / (float) count, data[i][0], data[i][1],
					data[i][2]);
		}
	}

	/**
	 * @function: 画水波
	 */
	private void drawPoint(float fadeFactor, float x, float y, float pressure) {
		// The canvas and paints are cached by draw; until then drawPoint does nothing.
		if (_canvas != null && _paint != null && _fadePaint != null) {

			final float COLOR_FACTOR = 300;
			final float VISIBLE_FACTOR = 40;
			float t;

			float maxRadius = pressure * VISIBLE_FACTOR;

			// Alpha falls as _fadesteps grows, floored at 0, while the radius grows toward
			// maxRadius. For example, 100 steps at factor 1 give t = 200 and a radius of 56/256 of
			// maxRadius.
			t = (COLOR_FACTOR - _fadesteps) * fadeFactor;

			if (t < 0)
				t = 0;

			_fadePaint.setARGB((int) t, 255, 255, 255);

			_canvas.drawCircle(x, y, (256 - t) * maxRadius / 256, _fadePaint);

			// The counter advances once per drawn point, not once per frame. With four queued
			// points, each frame uses four steps and the 240-step fade ends after 60 frames.
			++_fadesteps;

			if (_fadesteps >= FADE_STEPS) {

				setIsDrawPoint(false);
				_fadesteps = 0;

				// Clearing both the flag and the queue stops ripple drawing until the next touch.
				_eventParamQueue.resetQueue();
			}
		}
	}
	
	public void setCrashCenter(int x, int y) {
		_crashCenterX = x;
		_crashCenterY = y;
	}

	public void draw(Canvas canvas, Paint paint, Paint fadePaint,
                     boolean isGameOver) {

		// The canvas and paints are captured only on the first call. Ripples always go to that
		// cached canvas, while the background goes to the canvas passed in.
		if (_canvas == null || _paint == null || _fadePaint == null) {
			_canvas = canvas;
			_paint = paint;
			_fadePaint = fadePaint;
		}
		
		_paint.setARGB(255, 255, 255, 255);
		
		if (isGameOver) {
			
			_gameOverStep -= 4;
			
			_gameOverStep = _gameOverStep < 0 ? 0 : _gameOverStep;

			setContrast(_cm, _gameOverStep / 100f);

			// A new filter is built every frame from the updated matrix.
			_gameOverPaint.setColorFilter(new ColorMatrixColorFilter(_cm));
			// draw background picture again
			canvas.drawBitmap(_bitmap, 0, 0, _gameOverPaint);

			_paint.setFlags(Paint.FILTER_BITMAP_FLAG);
			// The crash image is centred on the crash point, which defaults to the screen centre
			// until setCrashCenter is called.
			canvas.drawBitmap(_crashbackBMP, _crashCenterX - _crashbackBMP.getWidth() / 2,
					_crashCenterY - _crashbackBMP.getHeight() / 2, _paint);
			if(_gameOverStep == 0) {
				Message msg = _handler.obtainMessage(R.id.MSG_GAME_OVER);
				_handler.sendMessage(msg);
			}
			
		} else {
			canvas.drawBitmap(_bitmap, 0, 0, _paint);
		}
		
		if (isDrawPoint()) {
			drawRipples();
		}
	}
}
