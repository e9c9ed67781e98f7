package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads interstitial, not the real ad service: it loads no ad, so it is
 * never loaded and never shown.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
