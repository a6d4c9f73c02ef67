package com.fentalix.game;

import app.game.board.PuzzleBoard;

/**
 * Board that reports a solved puzzle to the game view as a win.
 */
final class GameLogic extends PuzzleBoard{
	
	final GameView gameView2;
	
	GameLogic(GameView gameView, GameView gameView2)
	{
		super(gameView2);
		this.gameView2 = gameView;
	}
	
	@Override
	public final void onPuzzleSolved(){
		this.gameView2.gameWin();
	}
}
