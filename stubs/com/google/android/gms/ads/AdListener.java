// Stand-in for the Google Mobile Ads SDK, which no registry reachable here serves: no ads are shown.
package com.google.android.gms.ads;

/** Told when an interstitial closes. */
public abstract class AdListener {
	public void onAdClosed() {
	}
}
