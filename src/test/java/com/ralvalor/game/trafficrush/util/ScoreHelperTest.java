/*
 * Checks ScoreHelper's queries: both bests are null on an empty table, the all-time best is the
 * highest score on any day, the daily best is the highest score saved today, and clearScores
 * empties both.
 */
package com.ralvalor.game.trafficrush.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ralvalor.game.trafficrush.AppStatics;
import com.ralvalor.game.trafficrush.util.ScoreHelper.Score;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreHelperTest {
	private Context _context;

	@Before
	public void setUp() {
		AppStatics.reset();
		_context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void bestScoresComeBackHighestFirstAndClearingEmptiesThem() {
		assertNull(ScoreHelper.getAlltimeBest(_context));
		assertNull(ScoreHelper.getDailyBest(_context));
		ScoreHelper.saveScore(_context, new Score(5, "default", 0));
		ScoreHelper.saveScore(_context, new Score(8, "default", 0));
		ScoreHelper.saveScore(_context, new Score(2, "default", 0));
		// 30 on a past day beats today's 8 for all time but must not count as today's best.
		AppStatics.saveScoreOn(_context, 30, 20000101);

		assertEquals(30, ScoreHelper.getAlltimeBest(_context).score);
		Score today = ScoreHelper.getDailyBest(_context);
		assertEquals(8, today.score);
		// Scores saved with time 0 come back stamped with getSimpleCurrentDate.
		assertEquals(ScoreHelper.getSimpleCurrentDate(), today.time);

		ScoreHelper.clearScores(_context);
		assertNull(ScoreHelper.getAlltimeBest(_context));
		assertNull(ScoreHelper.getDailyBest(_context));
	}
}
