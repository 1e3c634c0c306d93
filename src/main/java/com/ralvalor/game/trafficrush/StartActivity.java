/*
 * Main menu, shown full-screen with the screen kept on and the HandyCandy asset font applied to
 * the title and to every button. Play, Instruction and Options each start their activity without
 * finishing this one, so Back returns here. More hands off to MoreHelper.showMoreGames. The button
 * with id startBtnExit sends a plain-text ACTION_SEND intent instead of closing anything. The ad
 * area is set up last, once all views are wired.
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

import com.melverio.MoreHelper;
import com.ralvalor.game.trafficrush.util.AdController;

public class StartActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.start_layout);
		TextView t = (TextView) findViewById(R.id.startTitleText);
		Typeface titleFont = Typeface.createFromAsset(getAssets(), "fonts/HandyCandy.ttf");		
		t.setTypeface(titleFont);
		
		Button play = (Button)findViewById(R.id.startBtnPlay);
		play.setOnClickListener(new OnClickListener(){		
			@Override
			public void onClick(View v) {
				Intent i = new Intent(StartActivity.this,TrafficrushActivity.class);
				startActivity(i);
			}
		});
		// createFromAsset is called again for each button, giving each its own Typeface instance
		// of the same font file.
		play.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HandyCandy.ttf"));
		Button instruction = (Button)findViewById(R.id.startBtnInstruction);
		instruction.setOnClickListener(new OnClickListener(){		
			@Override
			public void onClick(View v) {
				Intent i = new Intent(StartActivity.this,InstructionActivity.class);
				startActivity(i);
			}
		});
		instruction.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HandyCandy.ttf"));
		Button options = (Button) findViewById(R.id.startBtnOption);
		options.setOnClickListener(new OnClickListener(){		
			@Override
			public void onClick(View v) {
				Intent i = new Intent(StartActivity.this,OptionsActivity.class);
				startActivity(i);
			}
		});
		options.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HandyCandy.ttf"));
		Button more = (Button)findViewById(R.id.startBtnMore);
		more.setOnClickListener(new OnClickListener(){		
			@Override
			public void onClick(View v) {
				MoreHelper.showMoreGames(StartActivity.this);
			}
		});
		more.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HandyCandy.ttf"));
		Button exit = (Button)findViewById(R.id.startBtnExit);
		exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_SEND with type text/plain lets the system choose a receiving app for the
				// message text.
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				// message_text is the format pattern and app_name its single argument. For a
				// pattern like "Try %s!" the app name replaces %s.
				intent.putExtra(android.content.Intent.EXTRA_TEXT, String.format(StartActivity.this.getText(R.string.message_text).toString(),StartActivity.this.getText(R.string.app_name)));
				StartActivity.this.startActivity(intent);
			}
		});
		exit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HandyCandy.ttf"));
		AdController.initAdArea(this);
	}
}
