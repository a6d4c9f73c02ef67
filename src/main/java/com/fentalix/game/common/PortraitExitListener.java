/*
 * Exit button of the portrait ad dialog: it cancels the captured dialog, then finishes the
 * activity given as the context.
 */
package com.fentalix.game.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class PortraitExitListener implements View.OnClickListener {
	final QuitDialogHolder owner;

	PortraitExitListener(QuitDialogHolder quitDialogHolder, Dialog dialog, Context context) {
		owner = quitDialogHolder;
		this.dialog = dialog;
		this.context = context;
	}

	private final Dialog dialog;
	private final Context context;

	@Override
	public final void onClick(View v) {
		// The null check only guards the cancel; the Activity cast and finish happen either way.
		if (dialog != null)
			dialog.cancel();
		((Activity) context).finish();
	}
}
