/*
 * Robolectric check that MoreActivity shows the merged game list and that picking a row starts a
 * store intent.
 */
package com.melverio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.melverio.ui.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreHelperTest {
	@Test
	public void moreActivityListsEveryGameAndOpensThePickedStorePage() {
		// Setting up MoreActivity is expected to show the dialog at once, so the test reads it
		// back as the latest AlertDialog.
		MoreActivity activity = Robolectric.setupActivity(MoreActivity.class);
		ListView list = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
		int games = Content.melverio.length + Content.partner.length;
		assertEquals(games, list.getAdapter().getCount());
		assertEquals("Basketball Shot (Arcade & Action)", list.getAdapter().getItem(0));
		assertEquals("Bubble Wrap (Arcade & Action)", list.getAdapter().getItem(games - 1));

		// Index Content.melverio.length is the first partner row, because partner games follow the
		// melverio ones; that row is expected to point at this app's own package.
		shadowOf(list).performItemClick(Content.melverio.length);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.ralvalor.game.trafficrush", store.getDataString());
	}
}
