/*
 * Runs one game session. It sets up the score labels, records the display size in ProjectGlobals
 * and builds a Game bound to the GameView. It then drives start, pause and game over through a
 * Handler keyed by R.id message codes. Active play time is added up across pause and resume. For
 * example, 10 s of play, a pause, then 5 s more before game over gives a total of 15000 ms and a
 * duration extra of 15. At game over it saves the last reported score, opens GameoverActivity with
 * the score and duration, and finishes. Touches are forwarded to the Game.
 */
package com.ralvalor.game.trafficrush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalor.game.trafficrush.constant.ProjectGlobals;
import com.ralvalor.game.trafficrush.game.Game;
import com.ralvalor.game.trafficrush.util.ScoreHelper;
import com.ralvalor.game.trafficrush.util.ScoreHelper.Score;
import com.ralvalor.game.trafficrush.view.GameView;

public class TrafficrushActivity extends Activity {

	private Game _game;
	/**
	 * Starts true because initGame sends MSG_GAME_START straight away. The play/pause listener
	 * reads this flag to decide which message to send.
	 */
	private boolean _isGameStarted = true;
	private ImageView _playAndPause;
	private long _timePauseAt = 0;
	/**
	 * Milliseconds of active play summed over every run segment. Each segment runs from the latest
	 * _startTime to a pause or to game over.
	 */
	private long _timePassedTotal = 0;
	private long _endTime;
	private long _startTime;
	private long _pauseTime;
	private long _framePauseAt = 0;
	/**
	 * The last score received through MSG_UPDATE_SCORETEXT. It is the value saved and passed on at
	 * game over.
	 */
	private int _score;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.game_layout);	
		((TextView)findViewById(R.id.game_score)).setText(new StringBuilder(
				getString(R.string.title_game_score))
					.append(0).toString());
		// With no stored best, the best label shows 0.
		Score bestScore = ScoreHelper.getAlltimeBest(this);
		if(bestScore != null){
			((TextView)findViewById(R.id.game_score_best)).setText(new StringBuilder(
				getString(R.string.title_score_best)).append(bestScore.score).toString());
		}else{
			((TextView)findViewById(R.id.game_score_best)).setText(new StringBuilder(
					getString(R.string.title_score_best)).append(0).toString());
		}

		DisplayMetrics dm = new DisplayMetrics();
		TrafficrushActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Assigned before initGame, so these statics already hold this display's pixel size when
		// the Game is built.
		ProjectGlobals.GAME_WIDTH = dm.widthPixels;
		ProjectGlobals.GAME_HEIGHT = dm.heightPixels;
		
		initGame();
	}
	
	private void initGame(){
		// The Game receives the same Handler that processes the start and pause messages sent
		// below.
		_game = new Game(TrafficrushActivity.this,_handler);
		GameView v = (GameView)findViewById(R.id.game_view);
		v.bindGame(_game);
		
	    _playAndPause = (ImageView) findViewById(R.id.game_playAndpause);
	    _playAndPause.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Each tap toggles the state. The icon then shows the action the next tap will
				// take: pause while running, play while paused.
				if(!_isGameStarted){
					Message msg = _handler.obtainMessage(R.id.MSG_GAME_START);
					_handler.sendMessage(msg);
					_playAndPause.setImageResource(R.drawable.pause);
					_isGameStarted = true;
				}else{
					Message msg = _handler.obtainMessage(R.id.MSG_GAME_PAUSE);
					_handler.sendMessage(msg);
					_playAndPause.setImageResource(R.drawable.play);
					_isGameStarted = false;
				}
				_playAndPause.postInvalidate();
			}	    	
	    });
		
		Message msg = _handler.obtainMessage(R.id.MSG_GAME_START);
		_handler.sendMessage(msg);		
	}
	
	/**
	 * This Handler is created with the activity on the main thread, so handleMessage runs on the
	 * UI thread and can touch views directly. The message codes are R.id values.
	 */
	Handler _handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.MSG_GAME_INIT:
				break;
			case R.id.MSG_GAME_START:
				ProjectGlobals._isGameLasting = true;
				// Reset on every start and resume, so each pause or game over adds only the time
				// since the latest start.
				_startTime =  System.currentTimeMillis();
				_game.startGame();
				break;
			case R.id.MSG_GAME_PAUSE:
				_timePauseAt = System.currentTimeMillis();
				// Adds the segment that just ended. The resume that follows sets a new _startTime,
				// so time spent paused is never counted.
				_timePassedTotal += _timePauseAt - _startTime;
				_game.stopGame();
				break;
			case R.id.MSG_GAME_EXIT:
				break;
			case R.id.MSG_GAME_OVER: {
				ProjectGlobals._isGameLasting = false;
				_endTime = System.currentTimeMillis();
				_timePassedTotal += (_endTime  - _startTime);
				Score score = new Score(_score,"default",0);
				ScoreHelper.saveScore(TrafficrushActivity.this,score);
				Intent i = new Intent(TrafficrushActivity.this,GameoverActivity.class);
				i.putExtra("score",_score);
				// The cast applies to the long total before the division. For 15000 ms this gives
				// 15 seconds.
				i.putExtra("duration",(int)_timePassedTotal / 1000);
				startActivity(i);
				// Finishing here means Back from the result screen does not return to the ended
				// game. Replay there starts a fresh instance instead.
				finish();
				break;
			}
			case R.id.MSG_UPDATE_TIMETEXT:
				break;
			case R.id.MSG_UPDATE_SCORETEXT: {
				TextView score = (TextView)findViewById(R.id.game_score);				
				// arg1 carries the current score. Keeping it in _score is what lets MSG_GAME_OVER
				// save and pass on the final value.
				_score = msg.arg1;				
				score.setText(new StringBuilder(getString(R.string.title_game_score))
				.append(msg.arg1).toString());
				score.invalidate();
				break;
			}
			}
		}
		
	};
	
	 @Override
     public boolean onTouchEvent(MotionEvent event) {
		 // Every touch reaches the Game first. The return value is still whatever Activity's
		 // default handling gives.
		 _game.onTouchEvent(event);		
		 return super.onTouchEvent(event);
	 }

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {		
		super.onStop();
	}
	
	

}
