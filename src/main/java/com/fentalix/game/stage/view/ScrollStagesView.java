/*
 * Stage chooser that shows every small stage of the current big stage in one scrolling table, four
 * icons per row. The stage count is read once in the constructor. Progress is reread on each fill,
 * and refresh empties the table and fills it again.
 */
package com.fentalix.game.stage.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.fentalix.game.common.data.GameCommon;
import com.fentalix.game.stage.util.GameProgressUtil;

/**
 * 选择关卡界面容器的一种简单实现
 * @see GalleryStagesView
 */
public class ScrollStagesView extends ScrollView implements StageView {

	private int columns = 4;
	private Context context;
	private TableLayout table;
	private int stageCount;

	public ScrollStagesView(Context context) {
		super(context);
		this.context = context;
		GameCommon gd = GameCommon.getGameData();
		// Fixed when the view is built; refresh does not reread it.
		stageCount = GameProgressUtil.getInstance(this.context).getAllSmallStageNumByBigStage(gd.getCurrentBigStage());

		setScrollBarStyle(ScrollView.SCROLLBARS_OUTSIDE_OVERLAY);
		setPadding(15, 15, 15, 15);
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

		table = new TableLayout(context);
		table.setGravity(Gravity.CENTER_VERTICAL);
		table.setStretchAllColumns(true);
		table.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		addView(table);

		populateStages();
	}

	private void populateStages() {
		// Ceiling division: 10 stages in 4 columns give (10 + 3) / 4 = 3 rows.
		int rows = (stageCount + columns - 1) / columns;
		int bigStage = GameCommon.getGameData().getCurrentBigStage();
		// Index of the first unpassed stage; the icons up to and including it are opened.
		int finishedStageNum =  GameProgressUtil.getInstance(context).getFinishStageNum(bigStage);
		for (int row = 0; row < rows; row++) {
			TableRow tableRow = new TableRow(context);
			// The last row holds the rest: 10 - 4 * 2 = 2 icons.
			int columnsInRow = (row == (rows - 1)) ? stageCount - (columns * row) : columns;
			for (int column = 0; column < columnsInRow; column++) {
				int stageNumber = (columns * row) + column;
				StageItemView stage = new StageItemView(context, GameProgressUtil.getInstance(context).getStageMsg(bigStage, stageNumber));
				if (stageNumber <= finishedStageNum) {
					stage.showOpened();
				}
				tableRow.addView(stage.view);
			}
			table.addView(tableRow);
		}
	}

	@Override
	public final View getView() {
		return this;
	}

	@Override
	public final void refresh() {
		// Without clearing, each refresh would add a second set of rows under the old ones.
		table.removeAllViews();
		populateStages();
	}
}
