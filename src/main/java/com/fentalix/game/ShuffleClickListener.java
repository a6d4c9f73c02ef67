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
		for(int i = 0; i < puzzleboard.boardLimit; i ++){
			int pos = -1;
			for(int j = 0; j < GameState.cells.length; j ++){
				if(GameState.cells[j].index == puzzleboard.gridSize * puzzleboard.gridSize - 1){
					pos = j;
					break;
				}
			}
			
			int pos2 = pos;
			// Direction 0 is right, 1 down, 2 left and 3 up. statusText keeps the last accepted
			// direction so the next move never undoes it.
			switch((int)(Math.random() * 1000) % 4){
				case 0: {
					if(pos % puzzleboard.gridSize < puzzleboard.gridSize - 1 && (!puzzleboard.statusText.equalsIgnoreCase("left"))){
						puzzleboard.statusText = "right";
						pos2 = pos + 1;
					}
				} break;
				case 2: {
					if(pos % puzzleboard.gridSize > 0 && (!puzzleboard.statusText.equalsIgnoreCase("right"))){
						puzzleboard.statusText = "left";
						pos2 = pos - 1;
					}
				} break;
				case 3: {
					if(pos / puzzleboard.gridSize > 0 && (!puzzleboard.statusText.equalsIgnoreCase("down"))){
						puzzleboard.statusText = "up";
						pos2 = pos - puzzleboard.gridSize;
					}
				} break;
				case 1: {
					if(pos / puzzleboard.gridSize < puzzleboard.gridSize - 1 && (!puzzleboard.statusText.equalsIgnoreCase("up"))){
						puzzleboard.statusText = "down";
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
		// Touch listeners are attached only while selectionActive is false, and it is set true
		// below.
		for(Cell i: GameState.cells){
			ImageView button = (ImageView)puzzleboard.contentView.findViewById(i.id);
			if(!puzzleboard.selectionActive)
				button.setOnTouchListener(puzzleboard.touchListener);
			
			button.setImageBitmap(i.bitmap);
		}
		puzzleboard.selectionActive = true;
	}
}
