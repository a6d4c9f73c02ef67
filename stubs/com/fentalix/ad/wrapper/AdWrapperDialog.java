package com.fentalix.ad.wrapper;

/**
 * Stand-in for the ad SDK's dialog styling; the ad SDK is not rebuilt here. It only holds the
 * values that the game sets.
 */
public class AdWrapperDialog {
	public static int mMessageColor;
	public static int mTitleColor;
	public static int mTitleBg;
	public static int mButtonBg;
	public static int mMessageBg;
}
