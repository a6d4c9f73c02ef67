/*
 * Click handler set on each tile in initBoard; its onClick body is empty, so a tap changes no
 * state.
 */
package app.game.board;

import android.view.View;

final class TileClickListener implements View.OnClickListener {
    TileClickListener(final PuzzleBoard puzzle) {
        this.board = puzzle;
    }

    public final void onClick(final View source) {
    }

    final PuzzleBoard board;
}
