/*
 * A CommonButton using the feedback images. A click opens the ad engine's feedback screen first,
 * and only then plays the shared click sound through super.onClick.
 */
package com.fentalix.game.common.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fentalix.ad.wrapper.wanpu.WanpuAdEngine;

public class FeedBackButton extends CommonButton {

	public FeedBackButton(Context context) {
		super(context);
	}

	public FeedBackButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void init(){
		norBackgroundPath = "win/game/btn/btn_feedback.png";
		pressBackgroundPath = "win/game/btn/btn_feedback_press.png";
		super.init();
	}

	public void onClick(View v) {
		WanpuAdEngine.getInstance(getContext()).showFeedBack(getContext());
		super.onClick(v);
	}
}
