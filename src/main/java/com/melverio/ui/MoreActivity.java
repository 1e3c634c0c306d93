/*
 * Sets the instruction screen's layout as its content, then hands this activity to
 * MoreHelper.showMoreGames once the view is in place.
 */
package com.melverio.ui;

import android.app.Activity;
import android.os.Bundle;

import com.melverio.MoreHelper;
import com.ralvalor.game.trafficrush.R;

public class MoreActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_instruction_layout);
		MoreHelper.showMoreGames(this);
	}

}
