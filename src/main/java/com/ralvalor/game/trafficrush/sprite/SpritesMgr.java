/*
 * Constructs a new VehicleSprite for each request, passing the lane direction, category and spawn
 * point straight through, with no caching.
 */
package com.ralvalor.game.trafficrush.sprite;

import android.content.Context;

import com.ralvalor.game.trafficrush.constant.ProjectGlobals;

/**
 * 
 * @function: 精灵总管 创建精灵
 * 
 */
public class SpritesMgr {

	public static Sprite getSprite(Context context, ProjectGlobals.VehicleCategory vehicleCate, int[] direction, int startX, int startY) {
		return new VehicleSprite(context, direction, vehicleCate, startX, startY);
	}
}
