package com.mobiware;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad SDK's connection; the ad SDK is not rebuilt here. There are no ads: a pop ad
 * view is an empty LinearLayout, and the other calls only log what was asked.
 */
public class AppConnect {
	private static final String TAG = "AdStandIn";
	private static final AppConnect instance = new AppConnect();

	public static AppConnect getInstance(Context context) {
		return instance;
	}

	public void showPopAd(Context context) {
		Log.i(TAG, "showPopAd");
	}

	public void showOffers(Context context) {
		Log.i(TAG, "showOffers");
	}

	public LinearLayout getPopAdView(Context context) {
		return new LinearLayout(context);
	}

	public LinearLayout getPopAdView(Context context, int width, int height) {
		return new LinearLayout(context);
	}
}
