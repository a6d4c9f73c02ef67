/*
 * Cancel button of the landscape exit dialog: it only closes the dialog it was built with, so the
 * game continues.
 */
package com.fentalix.game.common;

import android.app.Dialog;
import android.view.View;

final class LandscapeCancelListener implements View.OnClickListener {
	final QuitDialogHolder owner;

	LandscapeCancelListener(QuitDialogHolder quitDialogHolder, Dialog dialog) {
		owner = quitDialogHolder;
		this.dialog = dialog;
	}

	private final Dialog dialog;

	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
