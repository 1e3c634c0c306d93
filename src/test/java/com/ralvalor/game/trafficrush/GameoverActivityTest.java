/*
 * Checks the labels and both buttons of GameoverActivity. setUp seeds a score of 20 on a past day
 * and 9 today, then opens the screen with score 4 and duration 42 in its intent. This makes the
 * round's score, the daily best and the all-time best three different numbers, so each label is
 * proven to read its own source.
 */
package com.ralvalor.game.trafficrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralvalor.game.trafficrush.util.ScoreHelper;
import com.ralvalor.game.trafficrush.util.ScoreHelper.Score;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameoverActivityTest {
	private GameoverActivity _activity;

	@Before
	public void setUp() {
		AppStatics.reset();
		// 20000101 is a yyyyMMdd day in the past, so this 20 counts toward the all-time best but
		// not toward today's.
		AppStatics.saveScoreOn(RuntimeEnvironment.getApplication(), 20, 20000101);
		// Time 0 is expected to end up stored as today, since the daily best must come out as 9.
		ScoreHelper.saveScore(RuntimeEnvironment.getApplication(), new Score(9, "default", 0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameoverActivity.class)
				.putExtra("score", 4).putExtra("duration", 42);
		_activity = Robolectric.buildActivity(GameoverActivity.class, intent).setup().get();
	}

	private String text(int id) {
		return ((TextView) _activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheRoundAndTheBestScores() {
		assertNotNull(((TextView) _activity.findViewById(R.id.gameOverTitleText)).getTypeface());
		assertEquals("4", text(R.id.gameOverScoreValue));
		assertEquals("42", text(R.id.gameOverDurationValue));
		assertEquals("9", text(R.id.gameOverDailyValue));
		// 20 beats today's 9 only because the all-time query ignores the day.
		assertEquals("20", text(R.id.gameAllTimeBestValue));
	}

	@Test
	public void homeCloses() {
		_activity.findViewById(R.id.GameOverBtnHome).performClick();
		assertTrue(_activity.isFinishing());
	}

	@Test
	public void replayOpensANewRoundAndCloses() {
		_activity.findViewById(R.id.GameOverBtnReplay).performClick();
		assertEquals(TrafficrushActivity.class.getName(),
				shadowOf(_activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(_activity.isFinishing());
	}
}
