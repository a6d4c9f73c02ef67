/*
 * Puzzle board subclass that reports a solved puzzle back to its game view by calling gameWin.
 */
package com.fentalix.game;

import app.game.board.PuzzleBoard;

final class GameLogic extends PuzzleBoard{
	
	final GameView gameView;
	
	GameLogic(GameView gameView)
	{
		super(gameView);
		this.gameView = gameView;
	}
	
	@Override
	public final void onPuzzleSolved(){
		this.gameView.gameWin();
	}
}
