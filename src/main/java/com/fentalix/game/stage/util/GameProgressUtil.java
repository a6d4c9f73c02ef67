/*
 * Keeps the player's stage progress for the process and saves it to the stage.msg file. The single
 * instance loads the file on creation, or builds a fresh StageProgress and writes it if no file
 * exists. Lookups index the stored PassMsg arrays. saveSuccessMsg replaces one entry and rewrites
 * the whole file. Stage counts come from GameCommon's game map, not from the stored file.
 */
package com.fentalix.game.stage.util;

import android.content.Context;

import com.fentalix.game.common.data.GameCommon;
import com.fentalix.game.stage.entity.PassMsg;
import com.fentalix.game.stage.entity.StageProgress;
import com.fentalix.utils.FileUtil;

import java.util.List;

/**
 * 存储游戏关卡过关进度信息的工具类。<br/>
 * 使用单例模式，用getInstance(Context context)获得实例
 */
public class GameProgressUtil {
	/**
	 * Created on the first getInstance call and kept with that call's context; later contexts are
	 * not used.
	 */
	private static GameProgressUtil instance;
	private StageProgress progress;
	private Context context;

	protected GameProgressUtil(Context context) {
		this.context = context;

		// A stored file is read as it stands, so its layout keeps the game map that held when it
		// was first written.
		if (!FileUtil.isExist(this.context, "stage.msg")) {
			progress = new StageProgress();
			FileUtil.writeObject(this.context, "stage.msg", progress);
		} else {
			progress = (StageProgress) FileUtil.readObject(this.context,
					"stage.msg");
		}
	}

	/**
	 * 获存本类的实例
	 * @param context
	 * @return
	 */
	public static GameProgressUtil getInstance(Context context) {
		if (context == null) {
			System.out.println("GameProgressUtil.getInstance() --context 为空");
		}
		if (instance == null) {
			instance = new GameProgressUtil(context);
		}
		return instance;
	}

	/**
	 * 将过关信息写入到文件
	 */
	private void saveStage() {
		FileUtil.writeObject(context, "stage.msg", progress);
	}

	/**
	 * 获取大关卡总数
	 * @return
	 */
	public int getAllBigStageNum() {
		return GameCommon.getGameData().getGameMap().size();
	}

	/**
	 * 获取指定大关卡的小关卡总数
	 * @param bigStage 大关卡
	 * @return 对应的小关卡总数
	 */
	public int getAllSmallStageNumByBigStage(int bigStage) {
		// Unboxing throws NullPointerException when the map has no entry for bigStage.
		return (Integer) GameCommon.getGameData().getGameMap().get(bigStage);
	}

	/**
	 * 获取当前正在玩游戏的大关卡状态
	 * @return
	 */
	public int getCurBigStage() {
		return GameCommon.getGameData().getCurrentBigStage();
	}

	/**
	 * 获取当前正在玩游戏的小关卡状态
	 * @return
	 */
	public int getCurSmallStage() {
		return GameCommon.getGameData().getCurrentSmallStage();
	}

	/**
	 * 获取指定大关卡的已通关卡数
	 * @param indexBigStage 大关卡
	 * @return 指定大关卡的已通关卡数
	 */
	public int getFinishStageNum(int indexBigStage) {
		// Only the upper bound is checked against the stored stageCount; negative indexes fail in
		// the list lookup.
		if (indexBigStage > progress.stageCount - 1) {
			throw new ArrayIndexOutOfBoundsException(
					"指定的关卡超出了最大关卡数。如果改变过game_common.xml中game_map的配置，请删除应用后重新启动。");
		}
	
		PassMsg[] ps = (PassMsg[]) progress.getStageMsgs().get(indexBigStage);
		// The count of passed stages before the first unpassed one: passes true, true, false, true
		// give 2. When every stage is passed the result is the array length.
		for (int i = 0, len = ps.length; i < len; i++) {
			if (!ps[i].isPass()) {
				return i;
			}
		}
		return ps.length;
	}

	/**
	 * 获取指定大小关卡对应的过关信息
	 * @param indexBigStage 大关卡
	 * @param indexSmallStage 小关卡
	 * @return
	 */
	public PassMsg getStageMsg(int indexBigStage, int indexSmallStage) {
		if (indexBigStage > progress.stageCount - 1) {
			throw new ArrayIndexOutOfBoundsException(
					"指定的关卡超出了最大关卡数。如果改变过game_common.xml中game_map的配置，请删除应用后重新启动。");
		}

		PassMsg[] ps = (PassMsg[]) progress.getStageMsgs().get(indexBigStage);
		// The small index is not checked here, so an out-of-range value throws from the array
		// access.
		return ps[indexSmallStage];
	}

	/**
	 * 获取第一个未通过的大小关卡
	 */
	public int[] getSuccessProgress() {
		int[] quickStage = new int[2];
		List stageMsgs = progress.getStageMsgs();
		// Scans big stages in order, then small stages, and stops at the first unpassed entry. If
		// every stage is passed, both values stay 0.
		for (int i = 0, len = stageMsgs.size(); i < len; i++) {
			boolean stop = false;
			PassMsg[] ps = (PassMsg[]) stageMsgs.get(i);
			for (int j = 0, len1 = ps.length; j < len1; j++) {
				if (!ps[j].isPass()) {
					quickStage[0] = i;
					quickStage[1] = j;
					stop = true;
					break;
				}
			}
			if (stop) {
				break;
			}
		}
		return quickStage;
	}

	/**
	 * 将通过的关卡的记录保存
	 * @param indexBigStage 大关卡
	 * @param indexSmallStage 小关卡
	 * @param pm 实体
	 */
	public void saveSuccessMsg(int indexBigStage, int indexSmallStage, PassMsg pm) {
		if (indexBigStage > progress.stageCount - 1) {
			throw new ArrayIndexOutOfBoundsException(
					"指定的关卡超出了最大关卡数。如果改变过game_common.xml中game_map的配置，请删除应用后重新启动。");
		}

		PassMsg[] ps = (PassMsg[]) progress.getStageMsgs().get(indexBigStage);
		// The entry is replaced by the given object, and the file is rewritten each time.
		ps[indexSmallStage] = pm;
		saveStage();
	}
}
