/*
 * A CommonButton using the help images. A click plays the click sound and starts the help activity
 * class taken from GameCommon's game data.
 */
package com.fentalix.game.common.button;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.fentalix.game.common.data.GameCommon;

public class HelpButton extends CommonButton{
	/**
	 * Static, so each new HelpButton overwrites it for all instances.
	 */
	private static Class helpClass;
	public HelpButton(Context context) {
		super(context);
		helpClass = GameCommon.getGameData().getHelpClass();
	}
	
	public HelpButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		helpClass = GameCommon.getGameData().getHelpClass();
	}
	
	@Override
	protected void init(){
		norBackgroundPath = "win/game/btn/btn_help.png";
		pressBackgroundPath = "win/game/btn/btn_help_press.png";
		super.init();
	}
	
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent(getContext(), helpClass);
		// NEW_TASK lets startActivity work even when the context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		getContext().startActivity(intent);
	}
}
