/*
 * Small-stage selection screen whose content comes from a StageView chosen by the
 * small_stage_style value that GameCommon read from game_common.xml. "scroll" gives
 * ScrollStagesView and "gallery" gives GalleryStagesView. reStart asks that view to refresh.
 */
package com.fentalix.game.common.view;

import android.app.Activity;

import com.fentalix.game.common.data.GameCommon;
import com.fentalix.game.stage.view.GalleryStagesView;
import com.fentalix.game.stage.view.ScrollStagesView;
import com.fentalix.game.stage.view.StageView;

/**
 * 小关选择界面，根据配置的样式显示两种界面中的一种。
 */
public class SmallStageSelectView extends BaseStageView {

	private StageView stageView;
	
	public SmallStageSelectView(Activity activity) {
		super(activity);
		//小关的样式配置在game_common.xml中，所以直接读取
		String smallStageStyle = GameCommon.getGameData().getSmallStageStyle();
		if("scroll".equals(smallStageStyle)){
			stageView = new ScrollStagesView(activity);
		}
		if("gallery".equals(smallStageStyle)){
			stageView = new GalleryStagesView(activity);
		}
		
		this.view = stageView.getView();
	}

	public void reStart(){
		stageView.refresh();
	}
	
}
