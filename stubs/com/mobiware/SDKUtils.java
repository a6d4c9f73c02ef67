package com.mobiware;

import android.content.Context;

/**
 * Stand-in for the ad SDK's helpers; the ad SDK is not rebuilt here.
 */
public class SDKUtils {
	/**
	 * The display's width in pixels.
	 */
	public static int getDisplaySize(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
