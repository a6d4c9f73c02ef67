package com.fentalix.game;

import android.view.View;
import android.widget.ImageView;

import app.game.board.PuzzleBoard;
import app.game.state.Cell;
import app.game.state.GameState;

final class ShuffleClickListener implements View.OnClickListener {
	
	final GameView gameView;
	
	ShuffleClickListener(GameView gameView){
		this.gameView = gameView;
	}
	
	@Override
	public final void onClick(View v) {
		final PuzzleBoard puzzleboard = GameView.getGame(this.gameView);
		// Shuffle by moving the blank tile (the highest index) in random directions
		for(int i = 0; i < puzzleboard.shuffleMoves; i ++){
			int pos = -1;
			for(int j = 0; j < GameState.cells.length; j ++){
				if(GameState.cells[j].index == puzzleboard.gridSize * puzzleboard.gridSize - 1){
					pos = j;
					break;
				}
			}
			
			int pos2 = pos;
			// Direction 0 is right, 1 down, 2 left and 3 up. lastShuffleDirection keeps the last
			// accepted direction so the next move never undoes it.
			switch((int)(Math.random() * 1000) % 4){
				case 0: {
					if(pos % puzzleboard.gridSize < puzzleboard.gridSize - 1 && (!puzzleboard.lastShuffleDirection.equalsIgnoreCase("left"))){
						puzzleboard.lastShuffleDirection = "right";
						pos2 = pos + 1;
					}
				} break;
				case 2: {
					if(pos % puzzleboard.gridSize > 0 && (!puzzleboard.lastShuffleDirection.equalsIgnoreCase("right"))){
						puzzleboard.lastShuffleDirection = "left";
						pos2 = pos - 1;
					}
				} break;
				case 3: {
					if(pos / puzzleboard.gridSize > 0 && (!puzzleboard.lastShuffleDirection.equalsIgnoreCase("down"))){
						puzzleboard.lastShuffleDirection = "up";
						pos2 = pos - puzzleboard.gridSize;
					}
				} break;
				case 1: {
					if(pos / puzzleboard.gridSize < puzzleboard.gridSize - 1 && (!puzzleboard.lastShuffleDirection.equalsIgnoreCase("up"))){
						puzzleboard.lastShuffleDirection = "down";
						pos2 =pos + puzzleboard.gridSize;
					}
				} break;
			}
			// pos2 still equals pos when the move was refused. Only index and bitmap are swapped,
			// so each cell keeps its id.
			if(pos != pos2 && pos2 < GameState.cells.length){
				Cell c = new Cell();
				c.index = GameState.cells[pos].index;
				c.bitmap = GameState.cells[pos].bitmap;
				
				GameState.cells[pos].index = GameState.cells[pos2].index;
				GameState.cells[pos].bitmap = GameState.cells[pos2].bitmap;
				
				GameState.cells[pos2].index = c.index;
				GameState.cells[pos2].bitmap = c.bitmap;
			}
		}
		// Touch listeners are attached only while touchEnabled is false, and it is set true
		// below.
		for(Cell cell: GameState.cells){
			ImageView tileView = (ImageView)puzzleboard.contentView.findViewById(cell.id);
			if(!puzzleboard.touchEnabled)
				tileView.setOnTouchListener(puzzleboard.touchListener);
			
			tileView.setImageBitmap(cell.bitmap);
		}
		puzzleboard.touchEnabled = true;
	}
}
