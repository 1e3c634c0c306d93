/*
 * Drives OptionsActivity through Robolectric: the sound and vibrate toggles, the clear-scores
 * button and OK. The toggle test then starts a TrafficrushActivity round to show that the saved
 * switches reach gameplay: a tapped car still stops, but there is no vibration and no decelerate
 * sound. reset in setUp gives each test empty scores and default preferences.
 */
package com.ralvalor.game.trafficrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.ralvalor.game.trafficrush.constant.ProjectGlobals.VehicleCategory;
import com.ralvalor.game.trafficrush.game.Game;
import com.ralvalor.game.trafficrush.game.VehicleQueue;
import com.ralvalor.game.trafficrush.util.PrefsManager;
import com.ralvalor.game.trafficrush.util.ScoreHelper;
import com.ralvalor.game.trafficrush.util.ScoreHelper.Score;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {
	@Before
	public void setUp() {
		AppStatics.reset();
	}

	@Test
	public void soundAndVibrateSwitchAreKeptAndSilenceTheNextRound() {
		OptionsActivity options = Robolectric.setupActivity(OptionsActivity.class);
		Button sound = (Button) options.findViewById(R.id.optionBtnSound);
		Button vibrate = (Button) options.findViewById(R.id.optionBtnVibrate);
		assertEquals("On", sound.getText().toString());
		assertEquals("On", vibrate.getText().toString());
		sound.performClick();
		vibrate.performClick();
		assertEquals("Off", sound.getText().toString());
		assertEquals("Off", vibrate.getText().toString());
		// The values are read back from PrefsManager, not only from the button labels, so the
		// change must have been saved.
		assertFalse(PrefsManager.isBackgroundMusicEnable(options));
		assertFalse(PrefsManager.isVibrateFeedbackEnable(options));

		// The round starts only after both switches are off.
		TrafficrushActivity round = Robolectric.setupActivity(TrafficrushActivity.class);
		Game game = (Game) AppStatics.field(round, TrafficrushActivity.class, "_game");
		VehicleQueue lane = game.getHelper().getSpriteQueues().get(0);
		lane.add(VehicleCategory.car);
		// The zero speed proves the tap reached the car, so the missing vibration and sound are
		// due to the switches.
		TrafficrushActivityTest.tap(round, lane.getFirst());
		assertEquals(0, lane.getFirst()._xvel);
		// Zero milliseconds means no vibration was requested at all.
		assertEquals(0, shadowOf(TrafficrushActivityTest.vibrator(round)).getMilliseconds());
		assertFalse(TrafficrushActivityTest.played(round, R.raw.decelerate));

		sound.performClick();
		assertEquals("On", sound.getText().toString());
		assertTrue(PrefsManager.isBackgroundMusicEnable(options));
	}

	@Test
	public void clearDeletesTheScoresAndIsDisabledWithoutThem() {
		// With no saved scores the clear button starts disabled.
		assertFalse(Robolectric.setupActivity(OptionsActivity.class)
				.findViewById(R.id.optionBtnHistoryscore).isEnabled());

		ScoreHelper.saveScore(RuntimeEnvironment.getApplication(), new Score(3, "default", 0));
		// A new screen is set up after the score is saved, so the button state is worked out with
		// a score present.
		OptionsActivity options = Robolectric.setupActivity(OptionsActivity.class);
		Button clear = (Button) options.findViewById(R.id.optionBtnHistoryscore);
		assertTrue(clear.isEnabled());
		clear.performClick();
		// getAlltimeBest returns null once the table is empty.
		assertNull(ScoreHelper.getAlltimeBest(options));
		assertFalse(clear.isEnabled());
	}

	@Test
	public void okCloses() {
		OptionsActivity options = Robolectric.setupActivity(OptionsActivity.class);
		options.findViewById(R.id.optionBtnOk).performClick();
		assertTrue(options.isFinishing());
	}
}
