/*
 * Wraps a GameHelper built in the constructor. Starting and stopping only clear or set the
 * helper's pause flag, and touches are forwarded to the helper.
 */
package com.ralvalor.game.trafficrush.game;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class Game {
	
	private Timer _timer; 
	private TimerTask _timerTask;	
	private Context _context;
	private Handler _handler;
	private GameHelper _gameHelper;
	private HashMap<String, TimerTask> _taskList; // a collection of all the tasks
	
	public Game(Context context, Handler handler) {
		_context = context;
		_handler = handler;
		_taskList = new HashMap<String, TimerTask>();
		_gameHelper=new GameHelper(_context, _handler);
	}

	public void exitGame() {
	}

	public void startGame() {
		_gameHelper.setGamePaused(false);
	}

	public void stopGame() {
		_gameHelper.setGamePaused(true);
	}

	public GameHelper getHelper(){
		return _gameHelper;
	}
	
	/**
	 * The background receives each touch before the helper's selection logic does, and both
	 * receive it even while paused; the helper itself returns early then.
	 */
	public void onTouchEvent(MotionEvent event) {
		_gameHelper.getBackground().onTouchBg(event);
		_gameHelper.onTouchEvent(event);
	}

}
