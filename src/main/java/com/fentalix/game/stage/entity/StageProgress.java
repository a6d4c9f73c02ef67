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

	private List stageMsgs;

	@SuppressWarnings("unchecked")
	public StageProgress() {
		Map map = GameCommon.getGameData().getGameMap();
		stageCount = map.size();
		stageMsgs = new ArrayList();
		for (int i = 0; i < stageCount; i++) {
			
			int yard = (Integer)map.get(i);
			PassMsg[] bigStages = new PassMsg[yard];
			
			for (int j = 0; j < yard; j++) {
				PassMsg sm = new PassMsg();
				sm.setBigStage(i);
				sm.setSmallStage(j);
				bigStages[j] = sm;
			}
			
			stageMsgs.add(bigStages);
		}
	}

	public final List getStageMsgs() {
		return stageMsgs;
	}
}
