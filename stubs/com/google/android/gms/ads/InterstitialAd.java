/* Stand-in for the ad service's interstitial: an ad service is not rebuilt here, so no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(final Context pContext) {
	}

	/** Always false: nothing is ever fetched. */
	public boolean isLoaded() {
		return false;
	}

	/** Nothing loads, so there is nothing to show. */
	public void show() {
	}
}
