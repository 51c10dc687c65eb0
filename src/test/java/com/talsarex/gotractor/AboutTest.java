/*
 * Starts the game, taps the menu at (190, 410) and takes the latest dialog Robolectric recorded.
 * It checks that the dialog is showing, that its message matches the info_alert string and that
 * its icon is small_ico.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AboutTest extends GameTest {
	@Test
	public void aboutShowsTheInfoDialog() {
		Game game = Game.start();
		game.tap(190, 410);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(game.activity.getString(R.string.info_alert), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals(R.drawable.small_ico, shadowOf(dialog).getIconId());
	}
}
