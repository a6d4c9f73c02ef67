/*
 * Builds the initial progress table from GameCommon's game map: one PassMsg array per big stage,
 * sized by that stage's small-stage count, with each entry's indexes filled in and all other
 * fields left at their defaults.
 */
package com.fentalix.game.stage.entity;

import com.fentalix.game.common.data.GameCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 游戏关卡进度信息的实体类
 * 包括了各关卡的通关成绩
 */
public final class StageProgress implements Serializable {
	/**
	 * 关卡总数
	 */
	public int stageCount = 1;

	/**
	 * Raw list whose element i is the PassMsg[] for big stage i; callers cast each element back to
	 * PassMsg[].
	 */
	private List stageMsgs;

	@SuppressWarnings("unchecked")
	public StageProgress() {
		Map map = GameCommon.getGameData().getGameMap();
		stageCount = map.size();
		stageMsgs = new ArrayList();
		for (int i = 0; i < stageCount; i++) {
			
			// Expects Integer keys 0 to size-1; a missing key returns null and the unboxing then
			// throws NullPointerException.
			int smallStageCount = (Integer)map.get(i);
			PassMsg[] smallStages = new PassMsg[smallStageCount];
			
			for (int j = 0; j < smallStageCount; j++) {
				PassMsg msg = new PassMsg();
				msg.setBigStage(i);
				msg.setSmallStage(j);
				smallStages[j] = msg;
			}
			
			stageMsgs.add(smallStages);
		}
	}

	public final List getStageMsgs() {
		return stageMsgs;
	}
}
