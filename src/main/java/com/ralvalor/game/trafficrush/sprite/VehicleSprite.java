/*
 * Draws a car sprite that faces along a direction vector given as x and y components. The
 * constructor rotates the category's bitmap to face that direction and sets the start position and
 * velocity. Each draw() call runs a stop-and-resume timer with a blinking color filter and a short
 * flash after selection. While an animation runs, draw() takes the position from the animation and
 * speeds up the previous sprite when this one closes in.
 */
package com.ralvalor.game.trafficrush.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.ralvalor.game.trafficrush.R;
import com.ralvalor.game.trafficrush.constant.ProjectGlobals;

public class VehicleSprite extends Sprite {

	private int[] _drawableIDs = { R.drawable.car1, R.drawable.car2,
			R.drawable.car3 };

	private BitmapDrawable _drawable;

	private int[] _direction = new int[2];

	private Matrix _matrix = new Matrix();

	private int _waitCount = 0;

	private final int WAITMAX = 80;

	private final int BLINKSTART = 60;

	private float[] _pos = new float[] { 0.0f, 0.0f };

	private int _selectShiningTime = 10;

	private Paint _paint;

	private ColorMatrix _cm;

	public VehicleSprite(Context context, int[] direction,
			ProjectGlobals.VehicleCategory cate, int x, int y) {
		super(context, direction, x, y);
		// _res must be set before setVehicleCategory decodes the bitmap. setVehicleCategory also
		// clamps the start point that setInitPos then copies, so these calls keep this order.
		_res = context.getResources();
		_direction[0] = direction[0];
		_direction[1] = direction[1];
		_vehicleCategory = cate;
		_vel = ProjectGlobals.getVelocity(cate);
		setVehicleCategory(cate);
		setInitPos();

		_paint = new Paint();
		_cm = new ColorMatrix();

		// Contrast 1 gives scale 1.7, which is capped to 1, so _cm starts as the identity and
		// leaves colors unchanged.
		setContrast(_cm, 1);
	}

	private BitmapDrawable getMyDrawable(int id) {
		// Example: direction {-1, 0} gives 180 degrees, {0, 1} gives 90, {0, -1} gives -90 and {1,
		// 0} gives 0.
		int rotate = (_direction[0] < 0 ? 1 : 0) * 180 + _direction[1] * 90;
		_matrix.reset();
		_matrix.postRotate(rotate);

		Bitmap bitmapOrg = BitmapFactory.decodeResource(_res, id);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
				bitmapOrg.getWidth(), bitmapOrg.getHeight(), _matrix, true);
		return new BitmapDrawable(resizedBitmap);
	}

	private void setContrast(ColorMatrix cm, float contrast) {
		float scale = .7f + contrast;
		if (scale > 1) {
			scale = 1;
		}
		cm.set(new float[] { scale, 0, 0, 0, 0, 0, scale, 0, 0, 0, 0, 0,
				scale, 0, 0, 0, 0, 0, 1, 0, });
	}

	private void setBrightness(ColorMatrix cm, float brightness) {
		cm.set(new float[] { brightness, 0, 0, 0, 0, 0, brightness, 0, 0, 0, 0,
				0, brightness, 0, 0, 0, 0, 0, 1, 0, });
	}

	@Override
	public void setVehicleCategory(ProjectGlobals.VehicleCategory category) {
		_vehicleCategory = category;
		int drawableid = ProjectGlobals.getDrawableID(category);
		if (drawableid <= 0) {
			drawableid = _drawableIDs[0];
		}
		_drawable = getMyDrawable(drawableid);
		_width = _drawable.getBitmap().getWidth();
		_height = _drawable.getBitmap().getHeight();

		// Keeps the start point no more than one sprite length beyond the left or top edge; with
		// width 90, a start x of -200 becomes -90.
		_startX = _startX < -_width ? -_width : _startX;
		_startY = _startY < -_height ? -_height : _startY;
	}

	@Override
	public void draw(Canvas canvas, Paint paint, Paint fadePaint,
			boolean isGameOver, boolean isGamePaused) {

		// A stopped car waits WAITMAX (80) frames and then resumes with its saved velocity. After
		// BLINKSTART (60) frames it blinks, and paused or game-over frames don't count.
		if (_xvel == 0 && _yvel == 0 && !isGameOver && !isGamePaused) {
			_waitCount++;
			if (_waitCount > BLINKSTART) {
				// waitCount % 4 cycles through 0 to 3, giving scale .7, .8, .9 and 1, so the car
				// dims and recovers every four frames.
				setContrast(_cm, _waitCount % 4 / 10.0f);
			}
			
			_paint.setColorFilter(new ColorMatrixColorFilter(_cm));
			if (_waitCount > WAITMAX) {
				_paint.reset();
				_waitCount = 0;
				_xvel = _xvelTemp;
				_yvel = _yvelTemp;
			}
		}

		// The selection highlight lasts _selectShiningTime (10) drawn frames at brightness 1.5.
		// Then the paint is reset and the counter restored.
		if (_isPicked) {
			_selectShiningTime--;
			setBrightness(_cm, 1.5f);
			_paint.setColorFilter(new ColorMatrixColorFilter(_cm));
			if (_selectShiningTime <= 0) {
				_selectShiningTime = 10;
				setBrightness(_cm, 1f);
				_paint.setColorFilter(new ColorMatrixColorFilter(_cm));
				_paint.reset();
				_isPicked = false;
			}
		}

		_pos[0] = _x;
		_pos[1] = _y;

		if (_anim != null && !isGameOver) {
			Transformation transform = new Transformation();
			if (_anim.getTransformation(
					AnimationUtils.currentAnimationTimeMillis(), transform)) {
				Matrix m = transform.getMatrix();

				// Mapping (_x, _y) after a pre-translate by (-_x, -_y) maps the origin, so _pos
				// becomes the animation's own offset rather than an offset added to the current
				// position.
				m.preTranslate(-_x, -_y);
				m.mapPoints(_pos);

				// push the previous sprite along when this one closes in on it
				if (_previousSprite != null
						&& (_previousSprite._x - (int) _pos[0]) * _direction[0] <= 70
						&& (_previousSprite._y - (int) _pos[1]) * _direction[1] <= 70) {
					// Example moving right: the previous car at x 500 and this one at 450 gives
					// 50, which is at most 70, so the previous car gains 3 x velocity on each such
					// frame. A zero direction component always passes its test.
					_previousSprite._xvel += _direction[0] * 3;
					_previousSprite._yvel += _direction[1] * 3;
				}

				_x = (int) _pos[0];
				_y = (int) _pos[1];
			}
		}

		canvas.drawBitmap(_drawable.getBitmap(), _x, _y, _paint);
	}

	@Override
	public void setInitPos() {
		_x = _startX;
		_y = _startY;
		_xvel = _direction[0] * _vel;
		_yvel = _direction[1] * _vel;
		_xvelTemp = _xvel;
		_yvelTemp = _yvel;
		_takeCounted = false;
	}

	@Override
	public boolean hasPassed() {
		// Example for direction {1, 0}, display width 480 and width 90: this is true once _x
		// exceeds 240 + 90 + 60 = 390. A zero component never passes its own test.
		return (_x - _displayW / 2 - _width) * _direction[0] > 60
				|| (_y - _displayH / 2 - _height) * _direction[1] > 60;
	}
}
