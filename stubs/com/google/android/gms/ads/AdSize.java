/*
 * Stand-in for Google Mobile Ads' AdSize: only the banner size MainActivity asks for, as a height
 * in dp across the whole width.
 */
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Always 50 dp here, unlike the real smart banner, whose height depends on the screen height.
	 */
	public static final AdSize SMART_BANNER = new AdSize(50);

	final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
