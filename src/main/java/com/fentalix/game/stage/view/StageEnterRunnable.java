package com.fentalix.game.stage.view;

import com.fentalix.game.common.data.GameCommon;
import com.fentalix.game.stage.util.StageLauncher;

/**
 * Enters the tapped stage. It first stores the item's big and small indexes as the current stage
 * in GameCommon, then launches the game Activity with them. Because of that order, later win or
 * next broadcasts act on this stage.
 */
final class StageEnterRunnable implements Runnable {
	final StageItemClickListener listener;

	StageEnterRunnable(StageItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		GameCommon.getGameData().setCurrentBigStage(listener.item.bigStage);
		GameCommon.getGameData().setCurrentSmallStage(listener.item.smallStage);
		StageLauncher.launchGame(listener.item.context, listener.item.bigStage, listener.item.smallStage);
	}
}
