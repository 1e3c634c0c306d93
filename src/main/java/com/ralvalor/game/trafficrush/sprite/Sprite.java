/*
 * Abstract base for vehicle sprites. It holds position, current velocity, a stored base velocity
 * (_xvelTemp/_yvelTemp), lane direction, start point, visibility and a link to the vehicle ahead.
 * Subclasses supply drawing, the passed test, position reset and category setup. startAnimation
 * sets the current velocity to three times the stored one and decelerateAnim stops it. The
 * animation listener copies the stored velocity into the current one when an animation starts.
 * isFarToStart gates when VehicleQueue may spawn the next vehicle behind this one.
 */
package com.ralvalor.game.trafficrush.sprite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.ralvalor.game.trafficrush.constant.ProjectGlobals;

import java.util.Random;
import java.util.Timer;

/**
 * 
 * @function: 精灵类， 实现精灵的绘制主要逻辑
 * 
 */
public abstract class Sprite  {

	protected Resources _res;
	
	/**
	 * The vehicle directly ahead in the same lane, set by VehicleQueue; it is null for the front
	 * vehicle.
	 */
	protected Sprite _previousSprite;

	protected ProjectGlobals.VehicleCategory _vehicleCategory;

	protected int _spriteType = 0;

	protected Context _context;
	protected Timer _timer;
	
	public int _x;
	public int _y;
	public int _xvel;
	public int _yvel;
	protected int _vel;
	
	protected int _width;
	protected int _height;

	protected int _displayW = 0;
	protected int _displayH = 0;
	
	protected Rect _gameRect;
	protected Rect _spriteRect;
	
	//对于直行的车道，是车道的方向，可以是水平向左(-1,0),向右(1,0),也可以是垂直向上(0,-1),向下（0,1）
	/**
	 * 四个方向 +x(1,0) - x(-1,0) + y(0,1) - y(0,-1)
	 */
	public final static int[][] DIRECTION = { { 1, 0 }, { -1, 0 }, { 0, 1 },
			{ 0, -1 } };
	protected int[] _direction = new int[2];
	/**
	 * Base velocity along the lane. It is scaled by startAnimation, copied by the animation start
	 * listener, and raised by increaseInitVelocity.
	 */
	public int _xvelTemp = 0;
	public int _yvelTemp = 0;
	protected int _startX;
	protected int _startY;
	
	protected boolean _isVisible = false;

	protected int _offGasNum = 10;
	
	/**
	 * 记录当前车对象是否已经被计算分数
	 */
	protected boolean _takeCounted = false;
	
	protected Random _randomSrc;
	
	protected int[][] _initPos = new int[4][2];

	protected Animation _anim = null;
	
	protected boolean _doAnim = false;
	
	protected boolean _isAccelerate = false;
	
	protected boolean _isPicked = false;

	protected DecelerateInterpolator _decelerateInterpolator = new DecelerateInterpolator();

	protected Rect _spriteBound = new Rect();

	protected Animation.AnimationListener _animListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
			_xvel = _xvelTemp;
			_yvel = _yvelTemp;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Detaches the listener and drops the animation reference once it ends.
			_anim.setAnimationListener(null);
			_anim = null;
		}
	};
	
	protected Animation.AnimationListener _deceAnimListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			_anim.setAnimationListener(null);
			_anim = null;
		}
	};

	public Sprite(Context context, Timer timer, int spriteType) {
		_x = 0;
		_y = 0;
		_xvel = 0;
		_yvel = 0;
		_randomSrc = new Random();
		_previousSprite = null;
		_context = context;
		_timer = timer;
		_spriteType = spriteType;
		_displayW = ProjectGlobals.GAME_WIDTH;
		_displayH = ProjectGlobals.GAME_HEIGHT;
		_spriteRect = new Rect(_x, _y, _x + _width, _y + _height);
		// The game area is fixed at 480x320 regardless of GAME_WIDTH/GAME_HEIGHT. _width and
		// _height are still 0 here, so _spriteRect starts with zero size.
		_gameRect = new Rect(0, 0, 480, 320);
	}

	public Sprite(Context context, int[] direction, int x, int y) {
		_x = x;
		_y = y;
		_startX = x;
		_startY = y;
		_xvel = 0;
		_yvel = 0;
		_randomSrc = new Random();
		_context = context;
		_direction[0] = direction[0];
		_direction[1] = direction[1];
		_displayW = ProjectGlobals.GAME_WIDTH;
		_displayH = ProjectGlobals.GAME_HEIGHT;
		_spriteRect = new Rect(_x, _y, _x + _width, _y + _height);
		_gameRect = new Rect(0, 0, 480, 320);
	}
	
	public ProjectGlobals.VehicleCategory getVehicleCate() {
		return _vehicleCategory;
	}
	
	public abstract void draw(Canvas canvas, Paint paint, Paint fadePaint,
			boolean isGameOver, boolean isGamePaused);

	public void startAnimation() {

		// For example, a stored velocity of (2,0) becomes a current velocity of (6,0).
		_xvel = _xvelTemp * 3;
		_yvel = _yvelTemp * 3;
		_isAccelerate = true;
	}
	
	public void decelerateAnim() {
		_xvel = 0;
		_yvel = 0;
		_isAccelerate = false;
	}

	public boolean isOutWindow() {
		// Counts as outside only once the sprite is more than 5 pixels past an edge. The left and
		// top tests include the sprite's size, so the sprite must be fully off-screen.
		return _x < -_width - 5 || _x > ProjectGlobals.GAME_WIDTH + 5 
				|| _y < -_height -5 || _y > ProjectGlobals.GAME_HEIGHT + 5;
	}

	public boolean isVisible() {
		return _isVisible;
	}
	
	public void setVisible(boolean isVisible) {
		_isVisible = isVisible;
	}

	public int getSpriteType() {
		return _spriteType;
	}

	public int[] getDirection() {
		// Returns the sprite's own array, so changes made by the caller affect this sprite.
		return _direction;
	}

	public Rect getSpriteBound() {
		// The same Rect object is returned on every call, and getSpriteBoundMock overwrites it, so
		// copy it if both bounds are needed.
		_spriteBound.set(_x, _y, _x + _width, _y + _height);
		return _spriteBound;
	}
	
	public Rect getSpriteBoundMock() {
		// Pads the bounds by 30 pixels on each side.
		_spriteBound.set(_x - 30, _y - 30, _x + _width + 30, _y + _height + 30);
		return _spriteBound;
	}
	
	public Sprite getPrevious() {
		
		return _previousSprite;
	}
	
	public void setPrevious(Sprite previous) {
		
		_previousSprite = previous;
	}
	
	public boolean isCounted() {
		return _takeCounted;
	}

	public void setCounted() {
		_takeCounted = true;
	}

	public abstract boolean hasPassed();
	
	public abstract void setInitPos();
	
	public int[] getCenter() {
		
		return new int[] { _x + _width / 2, _y + _height / 2 };
	}
	
	public abstract void setVehicleCategory(ProjectGlobals.VehicleCategory vehicleCate);
	
	public void setPicked(boolean isPicked) {
		_isPicked = isPicked;
	}
	
	public boolean isAccelerate() {
		return _isAccelerate;
	}
	
	public boolean isFarToStart() {
		// 6400 is 80 squared, which avoids a square root. Moving 60 pixels along both x and y
		// gives 7200, which counts as far; moving exactly 80 along one axis does not.
		return ((_x - _startX) * (_x - _startX) + (_y - _startY) * (_y - _startY)) > 6400;
	}
	
	/**
	 * Adds 1 to the stored speed along the lane's direction, which takes effect at the next
	 * animation start or acceleration.
	 */
	public void increaseInitVelocity() {
		_xvelTemp += _direction[0];
		_yvelTemp += _direction[1];
	}
	
}
