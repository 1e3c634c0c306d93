/*
 * Lets the player toggle background music and vibration and clear saved scores. Each toggle flips
 * its field, writes the new value through PrefsManager, then calls its set*Btn helper. That helper
 * reads the preference back into the field and sets the button to "On" or "Off", so the label
 * always shows the stored value.
 */
package com.ralvalor.game.trafficrush;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralvalor.game.trafficrush.util.AdController;
import com.ralvalor.game.trafficrush.util.PrefsManager;
import com.ralvalor.game.trafficrush.util.ScoreHelper;

public class OptionsActivity extends Activity{
	Button _sound;
	Button _vibrate;
	/**
	 * Mirrors the stored preference. The click handler flips it, and setSoundBtn then overwrites
	 * it with what PrefsManager returns.
	 */
	boolean _isSoundOn;
	boolean _isVibrateOn;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.game_option_layout);
		TextView t = (TextView) findViewById(R.id.optionTitleText);
		Typeface titleFont = Typeface.createFromAsset(getAssets(), "fonts/HandyCandy.ttf");		
		t.setTypeface(titleFont);
		
		Button ok = (Button)findViewById(R.id.optionBtnOk);
		ok.setOnClickListener(new OnClickListener(){		
			@Override
			public void onClick(View v) {
				finish();
			}
		});	
		
		_sound = (Button) findViewById(R.id.optionBtnSound);
		// Must come after _sound is assigned above, since setSoundBtn writes to that button. This
		// also loads _isSoundOn before the first click can flip it.
		setSoundBtn();
		_sound.setOnClickListener(new OnClickListener(){		
			@Override
			public void onClick(View v) {
				_isSoundOn = !_isSoundOn;
				PrefsManager.setBackgroundMusicEnable(OptionsActivity.this, _isSoundOn);
				setSoundBtn();
			}
		});	
		
		_vibrate = (Button) findViewById(R.id.optionBtnVibrate);
		setVibrateBtn();
		_vibrate.setOnClickListener(new OnClickListener(){		
			@Override
			public void onClick(View v) {
				_isVibrateOn = !_isVibrateOn;
				PrefsManager.setVibrateFeedbackEnable(OptionsActivity.this, _isVibrateOn);
				setVibrateBtn();
			}
		});	
		// Declared final so the anonymous listener below can refer to it.
		final Button history = (Button) findViewById(R.id.optionBtnHistoryscore);		
		history.setOnClickListener(new OnClickListener(){		
			@Override
			public void onClick(View v) {				
				ScoreHelper.clearScores(OptionsActivity.this);
				// Disabling stops a second clear. The button stays disabled until this screen is
				// opened again with a stored score.
				history.setEnabled(false);
			}
		});			
		// With no all-time best there is nothing to clear, so the button starts disabled.
		if(ScoreHelper.getAlltimeBest(this) == null){
			history.setEnabled(false);
		}
		AdController.initAdArea(this);
	}
	
	private void setSoundBtn(){
		_isSoundOn = PrefsManager.isBackgroundMusicEnable(this);
		if(_isSoundOn){
			_sound.setText("On");
		}else{
			_sound.setText("Off");
		}
	}
	
	private void setVibrateBtn(){
		_isVibrateOn = PrefsManager.isVibrateFeedbackEnable(this);
		if(_isVibrateOn){
			_vibrate.setText("On");
		}else{
			_vibrate.setText("Off");
		}
		
	}
}
