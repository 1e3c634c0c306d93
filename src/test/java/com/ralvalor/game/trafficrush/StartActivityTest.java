/*
 * Checks every StartActivity menu button. Play, Instruction and Option start their activities,
 * More shows the game list dialog, and the button labelled Share sends a plain-text share intent
 * whose message names the game.
 */
package com.ralvalor.game.trafficrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	private StartActivity _activity;

	@Before
	public void setUp() {
		AppStatics.reset();
		_activity = Robolectric.setupActivity(StartActivity.class);
	}

	/**
	 * Clicks the view and returns the next intent the activity started, or null if it started
	 * none.
	 */
	private Intent click(int id) {
		_activity.findViewById(id).performClick();
		return shadowOf(_activity).getNextStartedActivity();
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		assertNotNull(((TextView) _activity.findViewById(R.id.startTitleText)).getTypeface());
		assertEquals(TrafficrushActivity.class.getName(), click(R.id.startBtnPlay).getComponent().getClassName());
		assertEquals(InstructionActivity.class.getName(), click(R.id.startBtnInstruction).getComponent().getClassName());
		assertEquals(OptionsActivity.class.getName(), click(R.id.startBtnOption).getComponent().getClassName());

		click(R.id.startBtnMore);
		AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(more.isShowing());
		// The count is fixed at 16, so adding or removing a game in the shown lists fails this
		// test.
		assertEquals(16, more.getListView().getAdapter().getCount());

		// The view with id startBtnExit is labelled Share and starts a share intent rather than
		// closing the screen.
		Intent share = click(R.id.startBtnExit);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The expected text is built from the same string resource with the game name as its
		// argument; the next check confirms that the name really appears in it.
		assertEquals(_activity.getString(R.string.message_text, "Traffic Rush"),
				share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Traffic Rush"));
		assertEquals("Share", ((Button) _activity.findViewById(R.id.startBtnExit)).getText().toString());
	}
}
