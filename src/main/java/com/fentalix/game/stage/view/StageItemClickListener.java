package com.fentalix.game.stage.view;

import android.view.View;

import com.fentalix.game.common.AdGame;

/**
 * Ignores taps on stages that are not opened. Otherwise it passes the entry step, wrapped in a
 * StageEnterRunnable, to AdGame.gotoStage; the launch happens only when that runnable runs.
 */
final class StageItemClickListener implements View.OnClickListener {
	final StageItemView item;

	StageItemClickListener(StageItemView item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (!this.item.opened) {
			return;
		}
		AdGame.getInstance().gotoStage(this.item.context, new StageEnterRunnable(this));
	}
}
