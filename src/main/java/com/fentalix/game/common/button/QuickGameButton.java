/*
 * A CommonButton with the quick-game images. A click plays the click sound and then passes
 * AdGame.gotoStage a QuickGameRunnable that sends the quick-game broadcast.
 */
package com.fentalix.game.common.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fentalix.game.common.AdGame;

public class QuickGameButton extends CommonButton {

	public QuickGameButton(Context context) {
		super(context);
	}

	public QuickGameButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void init(){
		norBackgroundPath = "win/game/btn/btn_quick.png";
		pressBackgroundPath = "win/game/btn/btn_quick_press.png";
		super.init();
	}

	public void onClick(View v) {
		super.onClick(v);
		AdGame.getInstance().gotoStage(getContext(), new QuickGameRunnable(this));
	}
}
