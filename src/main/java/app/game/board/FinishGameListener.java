/*
 * Handles the next-level button of the win dialog by calling finish on the board's GameView, which
 * ends the game screen.
 */
package app.game.board;

import android.content.DialogInterface;

final class FinishGameListener implements DialogInterface.OnClickListener {

    FinishGameListener(final PuzzleBoard puzzle) {
        super();
        this.board = puzzle;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        //关闭游戏界面
        board.gameView.finish();
    }

    final PuzzleBoard board;
}
