/*
 * Static state shared by the exit-dialog code; AdGame replaces the dialog on each call.
 */
package com.fentalix.game.common;

import android.app.Dialog;

public final class QuitDialogHolder {
	static Dialog dialog;
	static QuitDialogHolder instance;
}
