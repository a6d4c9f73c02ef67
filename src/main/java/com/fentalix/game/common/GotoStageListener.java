/*
 * Bridges the ad engine's traffic-exchange result to a stage change: the stored runnable runs only
 * when the exchange finishes.
 */
package com.fentalix.game.common;

import com.fentalix.ad.wrapper.BaseAdEngine;

final class GotoStageListener implements BaseAdEngine.OnTrafficExchangeOverNotifier {
	final AdGame game;

	GotoStageListener(AdGame game, Runnable runnable) {
		this.game = game;
		this.callback = runnable;
	}

	private final Runnable callback;

	@Override
	public final void onTrafficExchangeOver(String name, int amount) {
		// The name and amount reported by the engine are ignored; completion alone triggers the
		// stage change.
		callback.run();
	}

	@Override
	public final void onTrafficExchangeCancel() {
		// do nothing
	}
}
