/*
 * Opens InstructionActivity, checks that its title has a typeface and that the OK button finishes
 * the activity.
 */
package com.ralvalor.game.trafficrush;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstructionActivityTest {
	@Test
	public void okCloses() {
		InstructionActivity activity = Robolectric.setupActivity(InstructionActivity.class);
		assertNotNull(((TextView) activity.findViewById(R.id.instructionTitleText)).getTypeface());
		activity.findViewById(R.id.instructionBtnOk).performClick();
		assertTrue(activity.isFinishing());
	}
}
