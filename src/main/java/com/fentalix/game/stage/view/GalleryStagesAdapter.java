package com.fentalix.game.stage.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.fentalix.game.common.data.GameCommon;
import com.fentalix.game.stage.util.GameProgressUtil;

/**
 * Gives the gallery one page per item. Each page is a new table of up to 6 by 3 stage icons for
 * the current big stage, and icons up to the first unpassed stage are opened. Items and IDs are
 * placeholders. convertView is not reused, so each call builds the page again.
 */
final class GalleryStagesAdapter extends BaseAdapter {
	private int columns = 6;
	private int rows = 3;
	private int stagesPerPage = columns * rows;
	final GalleryStagesView gallery;
	
	GalleryStagesAdapter(GalleryStagesView gallery) {
		super();
		this.gallery = gallery;
	}
	
	@Override
	public final int getCount() {
		// Ceiling division: 20 stages at 18 per page gives (20 + 17) / 18 = 2 pages, and 0 stages
		// gives 0.
		return (this.gallery.stageCount + stagesPerPage - 1) / stagesPerPage;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TableLayout table = new TableLayout(gallery.context);
		table.setStretchAllColumns(true);
		
		int stageCount;
		if (position == (getCount() - 1)) {
			// The last page holds the remainder: 20 - 18 = 2 stages.
			stageCount = gallery.stageCount - (stagesPerPage * (getCount() - 1));
		} else {
			stageCount = stagesPerPage;
		}
		
		int rows = (stageCount + columns - 1) / columns;
		for (int row = 0; row < rows; row++) {
			TableRow tableRow = new TableRow(gallery.context);
			// Only the last row is short: 2 stages give 1 row of 2 - 0 = 2 icons.
			int columnsInRow = (row == (rows - 1)) ? stageCount - (columns * (rows - 1)) : columns;
			for (int column = 0; column < columnsInRow; column++) {
				int stageNumber = (stagesPerPage * position) + (columns * row) + column;
				StageItemView stage = new StageItemView(gallery.context, GameProgressUtil.getInstance(gallery.context).getStageMsg(GameCommon.getGameData().getCurrentBigStage(), stageNumber));
				// `<=` also opens the first unpassed stage, because finishedStageNum is its index;
				// with 2 stages passed, stages 0 to 2 are opened.
				if (stageNumber <= gallery.finishedStageNum) {
					stage.showOpened();
				}
				// Touches on an icon go to the gallery, so a swipe that begins on an icon still
				// pages.
				stage.view.setOnTouchListener(new GalleryTouchListener(this));
				tableRow.addView(stage.view);
			}
			table.addView(tableRow);
		}
		return table;
	}
}
