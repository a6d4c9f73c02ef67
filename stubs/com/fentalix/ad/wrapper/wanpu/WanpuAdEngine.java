package com.fentalix.ad.wrapper.wanpu;

import android.content.Context;

import com.fentalix.ad.wrapper.BaseAdEngine;

/**
 * Stand-in for the ad SDK's engine of one ad network; the ad SDK is not rebuilt here. It does what
 * BaseAdEngine does.
 */
public class WanpuAdEngine extends BaseAdEngine {
	private static final WanpuAdEngine instance = new WanpuAdEngine();

	public static WanpuAdEngine getInstance(Context context) {
		return instance;
	}
}
