/*
 * Builds the landscape puzzle screen. It inflates the layout and sets the background, creates the
 * board, sizes it from the display and the current big stage, then wires the shuffle and back
 * buttons. The board size goes into GameState statics, which are filled before initBoard runs. The
 * thumbnail then takes the board's bitmap once initBoard has returned. Lifecycle and key callbacks
 * only defer to the base view.
 */
package com.fentalix.game;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.game.board.PuzzleBoard;
import app.game.state.BoardSize;
import app.game.state.GameState;

import com.fentalix.game.common.view.BaseGameView;
import com.fentalix.game.stage.util.GameProgressUtil;
import com.fentalix.game.stage.util.ResourceUtil;
import com.fentalix.utils.AssetUtil;
import com.fentalix.utils.BitmapUtil;

public class GameView extends BaseGameView{
	
	private Activity activity;
	private View contentView;
	
	private PuzzleBoard game;
	
	/**
	 * Static accessor in this package so listeners such as the shuffle handler can reach the
	 * board.
	 */
	static PuzzleBoard getGame(GameView view) {
		return view.game;
	}
	
	@Override
	public View getContentView() {
		// The base result is discarded; callers always get the inflated landscape layout.
		super.getContentView();
		return contentView;
	}

	
	@Override
	protected void baseInit(Context context){
		// Both fields are assigned before super.baseInit runs, so they already hold these values
		// by then.
		bgmPath = AssetUtil.find(context, "game/pt/music", "bg_music");
		orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		super.baseInit(context);
	}
	
	public GameView(Activity activity){
		super(activity);
		this.activity = activity;
		contentView = View.inflate(activity, ResourceUtil.getLayoutID("game_land"), null);
		
		contentView.setBackgroundDrawable(new BitmapDrawable(BitmapUtil.getBitmapFromAsset(activity, "game/pt/bg/gaming_bg.jpg")));
		
		// The board gets this view so a solved puzzle can call gameWin.
		game = new GameLogic(this);
		
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		GameState.screenWidth = dm.widthPixels;
		// The board's pixel size comes from the display height, while screenWidth keeps the full
		// width.
		GameState.boardPixels = dm.heightPixels;
		GameState.boardSize = new BoardSize();
		// Big stage 0, 1 and 2 pick the easy, hard and hardest column limits; any other stage
		// falls back to 4 columns.
		switch(GameProgressUtil.getInstance(activity).getCurBigStage()){
			case 0 :
				GameState.boardSize.columns = GameState.easyLimit;
				break;
			case 1 :
				GameState.boardSize.columns = GameState.hardLimit;
				break;
			case 2 :
				GameState.boardSize.columns = GameState.hardestLimit;
				break;
			default :
				GameState.boardSize.columns = 4;
				break;
		}
		// Called after the GameState size fields are filled in, and before the thumbnail reads
		// game.bitmap.
		game.initBoard();
		((ImageView)contentView.findViewById(ResourceUtil.getResourceID("id", "img_thumb"))).setImageBitmap(game.bitmap);
		Button btnBegin = (Button)contentView.findViewById(ResourceUtil.getResourceID("id", "btn_begin"));
		Button btnBack=(Button)contentView.findViewById(ResourceUtil.getResourceID("id", "btn_back"));
		btnBegin.setOnClickListener(new ShuffleClickListener(this));
		btnBack.setOnClickListener(new BackClickListener(this,activity));
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		// Returns false whatever the base did, so the key event is reported as not consumed.
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		super.onKeyUp(keyCode, event);
		return false;
	}
	
	public static boolean hasMusicSwitch(){
		return false;
	}
	
	public static int getScreenSetting(){
		return 0;
	}

	public void finish() {
		activity.finish();
	}
}
