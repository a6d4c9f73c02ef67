package com.fentalix.game.stage.util;

import android.content.Context;
import android.content.Intent;

import com.fentalix.game.common.data.GameCommon;

public final class StageLauncher {
	/**
	 * Opens the game Activity from GameCommon with the chosen stage in the "big_stage" and
	 * "small_stage" extras. NEW_TASK lets callers that are not Activities, such as GameReceiver,
	 * start it.
	 */
	public static void launchGame(Context context, int bigStage, int smallStage) {
		Intent intent = new Intent(context, GameCommon.getGameData()
				.getGameClass());
		intent.putExtra("big_stage", bigStage);
		intent.putExtra("small_stage", smallStage);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
