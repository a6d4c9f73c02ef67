package com.fentalix.ad.wrapper;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's engine; the ad SDK is not rebuilt here. There are no ads: init is over
 * at once, the point wall ends at once as over, and the other calls only log what was asked.
 */
public abstract class BaseAdEngine {
	protected static final String TAG = "AdStandIn";

	public interface AdInitOverListener {
		void onAdInitOver(String pid);
	}

	public interface OnTrafficExchangeOverNotifier {
		void onTrafficExchangeOver(String name, int amount);

		void onTrafficExchangeCancel();
	}

	public void init(AdInitOverListener listener) {
		listener.onAdInitOver(null);
	}

	public void goToTrafficExchange(Context context, String name, String reason, int amount,
			OnTrafficExchangeOverNotifier notifier) {
		Log.i(TAG, "goToTrafficExchange " + name + " " + reason + " " + amount);
		notifier.onTrafficExchangeOver(name, amount);
	}

	public void refreshPoints() {
		Log.i(TAG, "refreshPoints");
	}

	public void showOffers(Context context) {
		Log.i(TAG, "showOffers");
	}

	public void showFeedBack(Context context) {
		Log.i(TAG, "showFeedBack");
	}
}
