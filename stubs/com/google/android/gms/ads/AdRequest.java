package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads request, not the real ad service: it carries nothing.
 */
public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
