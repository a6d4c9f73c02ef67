package com.mobiware;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad SDK's connection; the ad SDK is not rebuilt here. There are no ads: a pop ad
 * view is an empty LinearLayout of the size asked for, and the other calls only log what was asked.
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
		int width = context.getResources().getDisplayMetrics().widthPixels / 2;
		return getPopAdView(context, width, width / 2);
	}

	/**
	 * An empty view of the size asked for, so that the quit dialog built around it shows.
	 */
	public LinearLayout getPopAdView(Context context, int width, int height) {
		LinearLayout view = new LinearLayout(context);
		view.setMinimumWidth(width);
		view.setMinimumHeight(height);
		return view;
	}
}
