package com.fentalix.ad.wrapper;

import android.content.Context;

/**
 * Stand-in for the ad SDK's switch; the ad SDK is not rebuilt here. The main switch is always on.
 */
public class AdSwitcher {
	private static final AdSwitcher instance = new AdSwitcher();

	public static AdSwitcher getInstance(Context context) {
		return instance;
	}

	public boolean getMainSwitcher() {
		return true;
	}
}
