/*
 * Cancel button of the portrait exit dialog: it closes only the dialog it captured and leaves the
 * activity running.
 */
package com.fentalix.game.common;

import android.app.Dialog;
import android.view.View;

final class PortraitCancelListener implements View.OnClickListener {
	final QuitDialogHolder owner;

	PortraitCancelListener(QuitDialogHolder quitDialogHolder, Dialog dialog) {
		owner = quitDialogHolder;
		this.dialog = dialog;
	}

	private final Dialog dialog;

	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
