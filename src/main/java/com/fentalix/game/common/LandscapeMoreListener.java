/*
 * More button of the landscape exit dialog: it opens the AppConnect offer wall, then closes the
 * exit dialog without finishing the activity.
 */
package com.fentalix.game.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.mobiware.AppConnect;

final class LandscapeMoreListener implements View.OnClickListener {
	final QuitDialogHolder owner;

	LandscapeMoreListener(QuitDialogHolder quitDialogHolder, Context context, Dialog dialog) {
		owner = quitDialogHolder;
		this.context = context;
		this.dialog = dialog;
	}

	private final Context context;
	private final Dialog dialog;

	@Override
	public final void onClick(View v) {
		// The offer wall is requested before the dialog is cancelled, so the dialog's context is
		// still in front when the SDK starts it.
		AppConnect.getInstance(context).showOffers(context);
		if (dialog != null)
			dialog.cancel();
	}
}
