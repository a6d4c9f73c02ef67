/*
 * Reads and saves the result of the stage currently being played, taking the current big and small
 * stage indexes from GameCommon and passing them to the shared GameProgressUtil instance.
 */
package com.fentalix.game.stage.handle;

import android.content.Context;

import com.fentalix.game.common.data.GameCommon;
import com.fentalix.game.stage.entity.PassMsg;
import com.fentalix.game.stage.util.GameProgressUtil;

public class GamingHandle {

	private Context context;

	public GamingHandle(Context context) {
		this.context = context;

	}

	/**
	 * 获取当前关的实体信息
	 * 
	 * @return
	 */
	public PassMsg getCurStageMsg() {
		GameCommon gameData = GameCommon.getGameData();
		return GameProgressUtil.getInstance(context).getStageMsg(
				gameData.getCurrentBigStage(),
				gameData.getCurrentSmallStage());
	}

	/**
	 * 保存游戏结果（保存进度文件）
	 * @param msg 游戏结果
	 */
	public void saveGameResult(PassMsg msg) {
		// Stored at the current stage indexes from GameCommon, not at the indexes the message
		// carries, and it always counts as passed, whatever the sender set.
		msg.setPass(true);
		GameProgressUtil.getInstance(context).saveSuccessMsg(
				GameCommon.getGameData().getCurrentBigStage(),
				GameCommon.getGameData().getCurrentSmallStage(), msg);
	}
}
