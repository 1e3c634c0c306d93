/*
 * Shows the result of a finished run in a full-screen, screen-on window. It reads the "score" and
 * "duration" extras from the launching intent and shows them beside the daily and all-time bests
 * from ScoreHelper. Home simply finishes, while Replay starts a new TrafficrushActivity and then
 * finishes. TrafficrushActivity launches this screen at game over with both extras set.
 */
package com.ralvalor.game.trafficrush;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralvalor.game.trafficrush.util.AdController;
import com.ralvalor.game.trafficrush.util.ScoreHelper;
import com.ralvalor.game.trafficrush.util.ScoreHelper.Score;

public class GameoverActivity extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.game_over_layout);
		TextView t = (TextView) findViewById(R.id.gameOverTitleText);
		Typeface titleFont = Typeface.createFromAsset(getAssets(), "fonts/HandyCandy.ttf");		
		t.setTypeface(titleFont);
		
		// getInt returns 0 when the key is absent. The duration extra is in whole seconds, since
		// TrafficrushActivity divides its milliseconds by 1000.
		int currScore = getIntent().getExtras().getInt("score");
		TextView score = (TextView)findViewById(R.id.gameOverScoreValue);
		score.setText(""+currScore);
		
		int duration = getIntent().getExtras().getInt("duration"); 
		score = (TextView)findViewById(R.id.gameOverDurationValue);
		score.setText(""+duration);
		
		Score dailyBest = ScoreHelper.getDailyBest(this);
		// With no stored best, the value view keeps whatever text the layout gives it.
		if(dailyBest != null){
			score = (TextView)findViewById(R.id.gameOverDailyValue);
			score.setText(""+dailyBest.score);
		}
		
		Score allTimeBest = ScoreHelper.getAlltimeBest(this);
		if(allTimeBest != null){
			score = (TextView)findViewById(R.id.gameAllTimeBestValue);
			score.setText(""+allTimeBest.score);
		}
		
		Button ok = (Button)findViewById(R.id.GameOverBtnHome);
		ok.setOnClickListener(new OnClickListener(){		
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Button replay = (Button) findViewById(R.id.GameOverBtnReplay);
		replay.setOnClickListener(new OnClickListener(){		
			@Override
			public void onClick(View v) {
				Intent i = new Intent(GameoverActivity.this,TrafficrushActivity.class);
				startActivity(i);
				// Finishing after starting the new game means Back from that game skips this
				// result screen.
				finish();
			}
		});
		AdController.initAdArea(this);
	}
}
