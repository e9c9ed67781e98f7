package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads listener, not the real ad service: the stand-in loads no ad, so it
 * is never called.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
