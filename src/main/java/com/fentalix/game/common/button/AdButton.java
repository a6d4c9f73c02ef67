/*
 * A CommonButton that draws the offer images from assets and, after the shared click sound, asks
 * the ad engine singleton to show its offers screen.
 */
package com.fentalix.game.common.button;

import android.content.Context;
import android.view.View;

import com.fentalix.ad.wrapper.wanpu.WanpuAdEngine;

public class AdButton extends CommonButton{
	public AdButton(Context context) {
		super(context);
	}
	
	@Override
	protected void init(){
		norBackgroundPath = "win/game/btn/btn_offer.png";
		pressBackgroundPath = "win/game/btn/btn_offer_press.png";
		super.init();
	}
	
	public void onClick(View v) {
		super.onClick(v);
		WanpuAdEngine.getInstance(getContext()).showOffers(getContext());
	}
}
