/*
 * Click handler that ends the activity it was given, so pressing the bound button closes the game
 * screen.
 */
package com.fentalix.game;

import android.app.Activity;
import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final GameView gameView;
	private final Activity activity;
	
	BackClickListener(GameView gameView, Activity activity){
		this.gameView = gameView;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
