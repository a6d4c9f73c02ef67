/*
 * Feeds BigStageSelectView's gallery. The item count is the owner's big-stage total from its
 * progress tracker, and each item is built fresh by getBigStageView; convertView is ignored, so no
 * view is recycled.
 */
package com.fentalix.game.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class BigStageAdapter extends BaseAdapter {
	
	final BigStageSelectView owner;
	
	BigStageAdapter(BigStageSelectView bigstageselectview) {
		super();
		owner = bigstageselectview;
	}

	@Override
	public final int getCount() {
		return owner.progressUtil.getAllBigStageNum();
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
		return owner.getBigStageView(position);
	}

}
