/*
 * Stage chooser that pages through the current big stage's small stages with a Gallery. The
 * adapter reads the fields held here: the context, the stage count, and the number of leading
 * passed stages. refresh reloads that number and rebuilds the pages, but it does not reload the
 * stage count. A fling is turned into a single key step, so it moves one page at a time.
 */
package com.fentalix.game.stage.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.fentalix.game.common.data.GameCommon;
import com.fentalix.game.stage.util.GameProgressUtil;

/**
 * 选择关卡界面容器的一种简单实现
 * @see ScrollStagesView
 */
public class GalleryStagesView extends Gallery implements StageView {
	/**
	 * Package-visible so GalleryStagesAdapter can build icons with the same context.
	 */
	Context context;
	/**
	 * Index of the first unpassed small stage; the adapter opens every icon up to and including
	 * it.
	 */
	int finishedStageNum;
	int stageCount;
	private GalleryStagesAdapter adapter;

	public GalleryStagesView(Context context) {
		super(context);
		this.context = context;
		GameCommon gd = GameCommon.getGameData();
		finishedStageNum = GameProgressUtil.getInstance(this.context).getFinishStageNum(gd.getCurrentBigStage());
		stageCount = GameProgressUtil.getInstance(this.context).getAllSmallStageNumByBigStage(gd.getCurrentBigStage());

		setLayoutParams(new Gallery.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

		adapter = new GalleryStagesAdapter(this);
		setAdapter(adapter);
	}

	@Override
	public final View getView() {
		return this;
	}

	@Override
	public final void refresh() {
		finishedStageNum = GameProgressUtil.getInstance(context).getFinishStageNum(GameCommon.getGameData().getCurrentBigStage());
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		// If scrolling left...
		boolean isLeft = (e2.getX() > e1.getX());

		int keyCode = isLeft ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		// Replaces the fling's free scrolling with one d-pad step, which moves exactly one item
		// (page) in the Gallery.
		return onKeyDown(keyCode, null);
	}
}
