/*
 * A CommonButton with the small-stage images. A click plays the click sound and broadcasts
 * SELECT_SMALL_GAME with the package name as the sender extra.
 */
package com.fentalix.game.common.button;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.fentalix.game.common.data.GameCommon;

public class SelectSmallStageButton extends CommonButton{

	public SelectSmallStageButton(Context context) {
		super(context);
	}
	
	public SelectSmallStageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void init(){
		norBackgroundPath = "win/game/btn/btn_select_small.png";
		pressBackgroundPath = "win/game/btn/btn_select_small_press.png";
		super.init();
	}
	
	public void onClick(View v) {
		super.onClick(v);
		// The action string alone decides which receivers get it; the package name travels as the
		// "sender" extra.
		Intent intent = new Intent(GameCommon.Broadcast.SELECT_SMALL_GAME);
		intent.putExtra("sender", GameCommon.getGameData().getPackageName());
		getContext().sendBroadcast(intent);			// 发射intent
	}
}
