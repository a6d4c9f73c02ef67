/*
 * Serializable result record for one small stage: its big and small stage indexes, the pass flag,
 * the star level, score, step count and time used. StageProgress creates one per small stage with
 * default values, the GAME_WIN broadcast carries one as its "result" extra, and GameProgressUtil
 * writes them into the stage.msg file.
 */
package com.fentalix.game.stage.entity;

import java.io.Serializable;

public class PassMsg implements Serializable {
	private int bigStage;
	private int smallStage;

	/**
	 * Defaults to 1, so a result that never sets it shows one star once passed; StageItemView
	 * draws stars only for levels 1 to 3.
	 */
	private int stageLvl = 1;

	private boolean pass;
	private int score;
	private int step;
	private int useTime;

	public int getBigStage() {
		return bigStage;
	}

	public int getScore() {
		return score;
	}

	public int getSmallStage() {
		return smallStage;
	}

	public int getStageLvl() {
		return stageLvl;
	}

	public int getStep() {
		return step;
	}

	public int getUseTime() {
		return useTime;
	}

	public boolean isPass() {
		return pass;
	}

	public void setBigStage(int bigStage) {
		this.bigStage = bigStage;
	}

	public void setPass(boolean pass) {
		this.pass = pass;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSmallStage(int smallStage) {
		this.smallStage = smallStage;
	}

	public void setStageLvl(int stageLvl) {
		this.stageLvl = stageLvl;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setUseTime(int useTime) {
		this.useTime = useTime;
	}

}
