/*
 * Sends the QUICK_GAME broadcast, with this package name as the sender extra, through the context
 * of the button it holds.
 */
package com.fentalix.game.common.button;

import android.content.Intent;

import com.fentalix.game.common.data.GameCommon;

final class QuickGameRunnable implements Runnable {
	final QuickGameButton button;

	QuickGameRunnable(QuickGameButton button) {
		this.button = button;
	}

	public final void run() {
		Intent intent = new Intent(GameCommon.Broadcast.QUICK_GAME);
		intent.putExtra("sender", GameCommon.getGameData().getPackageName());
		button.getContext().sendBroadcast(intent);			// 发射intent
	}
}
