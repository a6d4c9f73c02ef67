/*
 * Handles a tap on a big-stage item. It records the tapped position as the current big stage in
 * GameCommon first, so the value is already set when it starts the configured small-stage activity
 * from the owner's context.
 */
package com.fentalix.game.common.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fentalix.game.common.data.GameCommon;

final class BigStageClickListener implements AdapterView.OnItemClickListener {
	
	final BigStageSelectView owner;
	
	BigStageClickListener(BigStageSelectView bigstageselectview) {
		super();
		owner = bigstageselectview;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GameCommon.getGameData().setCurrentBigStage(position);
		Intent intent = new Intent(owner.context, GameCommon.getGameData().getSmallStageClass());
		owner.context.startActivity(intent);
	}
	
}
