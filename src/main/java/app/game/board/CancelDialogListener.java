/*
 * Handles the return button of the win dialog by cancelling the dialog it was built with, which
 * leaves the game screen open.
 */
package app.game.board;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface
        .OnClickListener {
    private final AlertDialog dialog;

    CancelDialogListener(final PuzzleBoard puzzle,
                         final AlertDialog theDialog) {
        super();
        this.board = puzzle;
        dialog = theDialog;
    }

    public final void onClick(final DialogInterface myDialog,
                              final int which) {
        // Cancels the dialog stored at construction, not the callback's argument.
        this.dialog.cancel();
    }

    final PuzzleBoard board;
}
