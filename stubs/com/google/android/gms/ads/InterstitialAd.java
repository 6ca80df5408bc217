// Stand-in for the Google Mobile Ads SDK, which no registry reachable here serves: no network, no ad
// is drawn. It logs under the tag "Ads" what it loads and shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** A full-screen ad: loadAd makes it ready, show uses it up and closes it at once. */
public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "load " + adUnitId);
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("Ads", "show " + adUnitId);
		loaded = false;
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
