/*
 * Handles the fallback dialog's positive button: it cancels the dialog, then finishes the activity
 * passed in as its context.
 */
package com.fentalix.game.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class ExitAlertListener implements DialogInterface.OnClickListener {
	final QuitDialogHolder owner;

	ExitAlertListener(QuitDialogHolder quitDialogHolder, Context context) {
		owner = quitDialogHolder;
		this.context = context;
	}

	private final Context context;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Finishing requires the stored context to be an Activity; AdGame always supplies one.
		if (dialog != null)
			dialog.cancel();
		((Activity) context).finish();
	}
}
