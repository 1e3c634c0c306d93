/*
 * Builds one lane's fixed set of five vehicle sprites and the band that a vehicle crossing the
 * intersection must enter. The constructor first works out the spawn point and band from the lane
 * direction and lane index. It then creates every sprite at that spawn point through SpritesMgr
 * and hands the same list to a VehicleQueue, which tracks how many of them are active.
 * isHittingLine tests whether a point moving with a given velocity lies inside the band and is
 * heading along this lane's direction.
 */
package com.ralvalor.game.trafficrush.game;

import android.content.Context;
import android.graphics.Rect;

import com.ralvalor.game.trafficrush.constant.ProjectGlobals;
import com.ralvalor.game.trafficrush.sprite.Sprite;
import com.ralvalor.game.trafficrush.sprite.SpritesMgr;

import java.util.ArrayList;

/**
 * @function: 每条车道的车辆的数据载体，
 * 包含Sprite列表，以及入直行车道时不能超过的分隔线Rect。
 * @category: 游戏主要逻辑相关类
 * 
 */
public class VehicleList {

	private Context _context;

	/**
	 * 车道方向
	 */
	private int[] _direction = new int[2];
	private int _startX;
	private int _startY;
	/**
	 * 车道分隔线
	 */
	private Rect _lineRect;
	/**
	 * 车列表
	 */
	private ArrayList<Sprite> _vehicleList;

	private int _displayW;
	private int _displayH;

	/**
	 * 每条车道上的车数
	 */
	private final int VEHICLELISTLENGTH = 5;

	/**
	 * Lane index within its side of the road, multiplied by _laneWidth to move the spawn point
	 * away from the centre line.
	 */
	private int _lane;
	/**
	 * 车道宽度
	 */
	private final int _laneWidth = 25;

	/**
	 * Off-screen distance used only by left-to-right and top-down lanes; the other two directions
	 * spawn exactly at the far screen edge.
	 */
	private final int _initPositionOffset = 100;
	/**
	 * 车队
	 */
	private VehicleQueue _vehicleQueue;
	
	public VehicleList(Context context, int[] direction, int lane) {
		_vehicleList = new ArrayList<Sprite>();
		_context = context;
		_direction[0] = direction[0];
		_direction[1] = direction[1];
		_lane = lane;
		_displayW = ProjectGlobals.GAME_WIDTH;
		_displayH = ProjectGlobals.GAME_HEIGHT;
		_lineRect = new Rect();

		// setInitPosition must run before addSprites because the sprites are created at
		// _startX/_startY. The queue is filled last so that it holds these same Sprite objects.
		setInitPosition();
		addSprites();
		_vehicleQueue = new VehicleQueue();
		_vehicleQueue.initQueue(_vehicleList);
	}

	public ArrayList<Sprite> getVehicleList() {
		return _vehicleList;
	}

	public VehicleQueue getVehicleQueue() {
		return _vehicleQueue;
	}
	
	public Rect getLineRect() {
		return _lineRect;
	}

	/**
	 * All four edges are inclusive, so a point exactly on the right or bottom edge still counts,
	 * unlike Rect.contains.
	 */
	boolean intersectPoint(Rect rect, int x, int y) {
		if (x < rect.left || x > rect.right || y < rect.top || y > rect.bottom) {
			return false;
		}
		return true;
	}

	/**
	 * @function 路口穿越检测：点在分隔线区域内，且沿车道方向移动
	 */
	public boolean isHittingLine(int point_x, int point_y, int point_xvel,
			int point_yvel) {
		if (!intersectPoint(getLineRect(), point_x, point_y)) {
			return false;
		}

		// 对于速度很小的情况, 包括刚开始的车, 直接认为穿过了
		if (point_xvel <= 5 && point_xvel >= -5 && point_yvel <= 5 && point_yvel >= -5) {
			return true;
		}

		float k;
		if (point_xvel == 0) {
			if (point_yvel != 0) {
				k = point_yvel;
			} else {
				return true;
			}
		} else {
			// k is the slope of the motion. For example, xvel 10 and yvel 4 give k 0.4, which is
			// mostly horizontal; xvel 3 and yvel 12 give k 4, which is mostly vertical.
			k = ((float) point_yvel) / point_xvel;
		}
		// When |k| ≤ 1 the motion is treated as horizontal, so an exact 45° move is judged by its
		// x direction.
		if (k >= -1 && k <= 1) {
			// 水平向右走 1 / 水平向左走 2
			if (point_xvel > 0) {
				return _direction[0] > 0;
			}
			return _direction[0] < 0;
		}
		// 3 竖直向下走 / 4 竖直向上走
		if (point_yvel > 0) {
			return _direction[1] > 0;
		}
		return _direction[1] < 0;
	}

	public void addSprites() {

		// Categories are assigned by index modulo the category count. With three categories, the
		// five sprites would get categories 0, 1, 2, 0, 1.
		final int VEKINDSNUM = ProjectGlobals.VehicleCategory.values().length;
		for (int i = 0; i < VEHICLELISTLENGTH; ++i) {
			Sprite sprite = SpritesMgr.getSprite(_context,
					ProjectGlobals.VehicleCategory.values()[i % VEKINDSNUM],
					_direction, _startX, _startY);
			_vehicleList.add(sprite);
		}
	}

	private void setInitPosition() {
		// Horizontal lanes below the centre line run right and those above it run left. Vertical
		// lanes left of centre run down and those right of it run up. Each band spans two lane
		// widths plus a 20-pixel margin on both sides across the whole screen.
		if (_direction[1] == 0) { // Horizontal
			if (_direction[0] > 0) {// Left to right
				_startX = -_initPositionOffset;
				_startY = _displayH / 2 + _lane * _laneWidth;
				_lineRect.set(0, _displayH / 2 - 20 /* 线偏差 */, _displayW,
						_displayH / 2 + _laneWidth * 2 /* 路宽 */ + 20);
			} else {// Right to left
				_startX = _displayW;
				// The extra -_laneWidth makes lane 0's top edge sit one lane width above the
				// centre line, mirroring the right-going lanes below it.
				_startY = _displayH / 2 - _lane * _laneWidth - _laneWidth;
				_lineRect.set(0, _displayH / 2 - _laneWidth * 2 - 20,
						_displayW, _displayH / 2 + 20);
			}
		} else {// Vertical
			if (_direction[1] > 0) {// Top to down
				_startX = _displayW / 2 - _lane * _laneWidth - _laneWidth;
				_startY = -_initPositionOffset;
				_lineRect.set(_displayW / 2 - _laneWidth * 2 - 20, 0,
						_displayW / 2 + 20, _displayH);
			} else {// Down to top
				_startX = _displayW / 2 + _lane * _laneWidth;
				_startY = _displayH;
				_lineRect.set(_displayW / 2 - 20, 0, _displayW / 2
						+ _laneWidth * 2 + 20, _displayH);
			}
		}
	}
}
