/*
 * Handles the stage module's broadcasts. It first drops any intent whose "sender" extra differs
 * from the game's package name, then acts on the action. A win saves the result. A quick game
 * launches the first unpassed stage. The two select actions open the big-stage or small-stage
 * chooser. Next moves the current stage indexes in GameCommon forward without launching anything.
 */
package com.fentalix.game.stage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fentalix.game.common.data.GameCommon;
import com.fentalix.game.stage.entity.PassMsg;
import com.fentalix.game.stage.handle.GamingHandle;
import com.fentalix.game.stage.util.GameProgressUtil;
import com.fentalix.game.stage.util.StageLauncher;

/**
 * 关卡模板模块的框架发来的Intent接收类
 */
public class GameReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		String sender = intent.getStringExtra("sender");
		
		// 只处理游戏自己对应包名的Intent请求
		try {
			// Any RuntimeException, including the NullPointerException from a null package name,
			// causes the broadcast to be ignored.
			GameCommon gd = GameCommon.getGameData();
			String packageName = gd.getPackageName();
			if (!packageName.equals(sender)) {
				return;
			}
		} catch (RuntimeException e) {
			return;
		}
		
		String action = intent.getAction();
		if (GameCommon.Broadcast.GAME_WIN.equals(action)) {
			// 游戏胜利
			PassMsg pm = (PassMsg) intent.getSerializableExtra("result");
			new GamingHandle(context).saveGameResult(pm);
		} else if (GameCommon.Broadcast.QUICK_GAME.equals(action)) {
			// 进入第一个未通过的关卡
			int[] stages = GameProgressUtil.getInstance(context).getSuccessProgress();
			// The current indexes are set before the launch, so a later GAME_WIN saves into this
			// stage.
			GameCommon.getGameData().setCurrentBigStage(stages[0]);
			GameCommon.getGameData().setCurrentSmallStage(stages[1]);
			StageLauncher.launchGame(context, stages[0], stages[1]);
		} else if (GameCommon.Broadcast.SELECT_BIG_GAME.equals(action)) {
			// 返回选择大关卡界面
			Intent in = new Intent(context, GameCommon.getGameData().getBigStageClass());
			// A receiver's context is not an Activity, so Android requires NEW_TASK to start an
			// Activity from it.
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
		} else if (GameCommon.Broadcast.SELECT_SMALL_GAME.equals(action)) {
			// 返回选择小关卡界面
			Intent in = new Intent(context, GameCommon.getGameData().getSmallStageClass());
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
		} else if (GameCommon.Broadcast.NEXT_SMALL_GAME.equals(action)) {
			// 下一关，本大关的最后一关之后是下一大关的第一关
			GameCommon gd = GameCommon.getGameData();
			GameProgressUtil progressUtil = GameProgressUtil.getInstance(context);
			// With 3 small stages, small index 1 goes to 2; at 2, 3 < 3 fails, so it moves to
			// small 0 of the next big stage if that stage exists; on the last stage of the last
			// big stage nothing changes.
			if (gd.getCurrentSmallStage() + 1 < progressUtil.getAllSmallStageNumByBigStage(gd.getCurrentBigStage())) {
				gd.setCurrentSmallStage(gd.getCurrentSmallStage() + 1);
			} else if (gd.getCurrentBigStage() + 1 < progressUtil.getAllBigStageNum()) {
				gd.setCurrentBigStage(gd.getCurrentBigStage() + 1);
				gd.setCurrentSmallStage(0);
			}
		}
	}

}
