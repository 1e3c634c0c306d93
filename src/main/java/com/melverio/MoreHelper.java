/*
 * Builds a list dialog of the games in Content.melverio followed by those in Content.partner, one
 * "title (category)" row each, and when a row is picked opens a market details page for that row's
 * package through an ACTION_VIEW intent.
 */
package com.melverio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralvalor.game.trafficrush.R;

public class MoreHelper {
	/**
	 * Lists the games of Content.melverio and Content.partner, title and category, and opens the
	 * store page of the one picked.
	 */
	public static void showMoreGames(final Activity activity) {
		// Melverio entries are copied first and partner entries after them, so the dialog's row
		// index which maps straight back into games and to the right package.
		final String[][] games = new String[Content.melverio.length + Content.partner.length][];
		System.arraycopy(Content.melverio, 0, games, 0, Content.melverio.length);
		System.arraycopy(Content.partner, 0, games, Content.melverio.length, Content.partner.length);
		String[] rows = new String[games.length];
		for (int i = 0; i < games.length; i++) {
			rows[i] = games[i][Content.INDEX_TITLE] + " (" + games[i][Content.INDEX_CATE] + ")";
		}
		new AlertDialog.Builder(activity)
			.setTitle(R.string.more_btn_text)
			.setItems(rows, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + games[which][Content.INDEX_PACKAGE])));
				}
			})
			.show();
	}
}
