/*
 * Holds shared game settings as static fields, and maps each vehicle category to a drawable
 * resource and a base speed. GAME_WIDTH and GAME_HEIGHT start at zero and can be changed, so any
 * code that reads them needs them assigned first; GameHelper copies them once in its constructor.
 */
package com.ralvalor.game.trafficrush.constant;

import com.ralvalor.game.trafficrush.R;

import java.util.HashMap;

public class ProjectGlobals {
	public static final boolean isFullVersion = false;

	public static boolean _isSoundOn = true;
	public static boolean _isGameLasting = true;
	
	public static final int BUG_VEL_INIT = 4;

	public static final int BUG_VEL_VAR = 9;

	public static final int BUG_ON_STAGE = 2;
	
	public static final int GAME_HAMMER_HIT_MARGIN = 5;

	/***
	 * Refresh time for animation.
	 * 
	 */
	public static final int FRAME_LAST_MS = 50;
	
	public static final int DISPLAY_SCORE_TOPN = 5;

	public static final int GAME_VIEW_MARGINE_TOP = 30;
	public static final int GAME_VIEW_MARGINE_BOTTOM = 30;

	public static int GAME_WIDTH = 0;
	public static int GAME_HEIGHT = 0;

	public enum VehicleCategory { car, motocycle, trunk, redcar , whitecar};
	private static HashMap<VehicleCategory,Integer> _idtable=new HashMap<VehicleCategory,Integer>();
	/**
	 * Fills the cache lazily: the first request for a category stores its drawable id, and later
	 * requests read it back from the map.
	 */
	public static int getDrawableID(VehicleCategory cate){
		int id = 0;
		if(_idtable!=null){
			Integer obj=_idtable.get(cate);
			if(obj==null){
				switch (cate) {
					case car:
						_idtable.put(cate, R.drawable.car1);
						break;
					case motocycle:
						_idtable.put(cate, R.drawable.car0);
						break;
					case trunk:
						_idtable.put(cate, R.drawable.car4);					
						break;
					case redcar:
						_idtable.put(cate, R.drawable.car3);												
						break;	
					case whitecar:
						_idtable.put(cate, R.drawable.car2);
						break;											
					default:
						break;
				}
			}
			id=_idtable.get(cate);
			
		}
		
		return id;		
	}
	
	/**
	 * Trunk gets 4 and every other category gets 5.
	 */
	public static int getVelocity(VehicleCategory cate){
		int vel=0;
		switch (cate) {
			case car:
			case redcar:
			case whitecar:				
				vel=5;
				break;
			case motocycle:
				vel=5;
				break;
			case trunk:
				vel=4;
				break;				
			default:
				break;
		}
			
		return vel;
	}

}
