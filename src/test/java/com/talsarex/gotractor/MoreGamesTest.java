/*
 * Taps the menu's more-games button twice. The first time only a browser resolves the https store
 * address, which must then open. The second time an app also resolves the market address, and that
 * address must be used.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;

public class MoreGamesTest extends GameTest {
	@Test
	public void moreGamesOpensTheStoreOrElseTheWebPage() {
		Game game = Game.start();
		// Only a browser answers at first, so the https address opens.
		shadowOf(game.activity.getApplication()).checkActivities(true);
		Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:ExampleDev"));
		shadowOf(game.activity.getPackageManager()).addResolveInfoForIntent(browser, app("browser"));
		game.tap(280, 290);
		Intent web = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(browser.getData(), web.getData());

		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleDev"));
		shadowOf(game.activity.getPackageManager()).addResolveInfoForIntent(market, app("store"));
		game.tap(280, 290);
		assertEquals(market.getData(), shadowOf(game.activity).getNextStartedActivity().getData());
	}

	/**
	 * A ResolveInfo carrying only package and activity names is enough for the package manager to
	 * list an answer.
	 */
	private static ResolveInfo app(String name) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = name;
		info.activityInfo.name = name + ".Main";
		return info;
	}
}
