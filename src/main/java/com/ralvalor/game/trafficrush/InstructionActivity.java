/*
 * Shows the instruction layout in a full-screen window that keeps the screen on. It applies the
 * HandyCandy asset font to the title, closes when OK is pressed and sets up the ad area through
 * AdController.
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

public class InstructionActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, which follows a few lines below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.game_instruction_layout);
		TextView t = (TextView) findViewById(R.id.instructionTitleText);
		Typeface titleFont = Typeface.createFromAsset(getAssets(), "fonts/HandyCandy.ttf");		
		t.setTypeface(titleFont);
		
		Button ok = (Button)findViewById(R.id.instructionBtnOk);
		ok.setOnClickListener(new OnClickListener(){		
			@Override
			public void onClick(View v) {
				// Finishing returns to the activity that launched this one, such as StartActivity.
				finish();
			}
		});		
		AdController.initAdArea(this);
	}
}
