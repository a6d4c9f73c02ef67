/*
 * Cancels the fallback exit AlertDialog from its negative button, leaving the activity running.
 */
package com.fentalix.game.common;

import android.content.DialogInterface;

final class CancelAlertListener implements DialogInterface.OnClickListener {
	final QuitDialogHolder owner;

	CancelAlertListener(QuitDialogHolder quitDialogHolder) {
		owner = quitDialogHolder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
