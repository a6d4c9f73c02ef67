package com.fentalix.game.stage.view;

import android.view.View;

/**
 * 选择关卡界面的容器
 * @see GalleryStagesView
 * @see ScrollStagesView
 */
public interface StageView {

	/**
	 * @return 关卡选择界面的视图
	 */
	public View getView();

	/**
	 * 刷新界面。当有新的关卡被打通后刷新。
	 */
	public void refresh();
}
