package com.fentalix.game.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.fentalix.game.common.GameSetting;
import com.fentalix.soundplay.AssetMediaPlayer;
import com.fentalix.soundplay.AssetMusicPlayer;

/**
 * Base for game screens. It owns the sound-effect player and the optional looping background
 * music, and follows the "music" setting while registered.
 */
public class BaseGameView implements SharedPreferences.OnSharedPreferenceChangeListener {
	private AssetMusicPlayer asp;
	private AssetMediaPlayer amp;
	private GameSetting gameSetting;
	
	protected String bgmPath = "";
	protected static int orientation;
	
	public BaseGameView(Activity activity) {
		// Runs before bgmPath is checked below, so a subclass must set bgmPath inside baseInit to
		// get background music. If bgmPath is still empty, amp stays null.
		baseInit(activity);
		gameSetting = GameSetting.getInstance(activity);
		asp = new AssetMusicPlayer(activity);
		// Registered on the same "game_setting" preferences file that onDestroy unregisters from.
		activity.getSharedPreferences("game_setting", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
		if (!bgmPath.equals("")) {
			amp = new AssetMediaPlayer(activity, bgmPath);
			amp.setLooping(true);
		}
	}
	
	public static int getOrientation(){
		return orientation;
	}
	
	/**
	 * 在构造时最先调用，供子类初始化
	 */
	protected void baseInit(Context c){
		
	}
	
	public void gameWin(){
		
	}
	
	public View getContentView() {
		return null;
	}
	
	protected void loadSound(String... paths) {
		for (String path : paths) {
			asp.load(path);
		}
	}
	
	public void onDestroy() {
		if (amp != null) {
			amp.destroy();
		}
		asp.destroy();
		// Reaches preferences through the content view's context, so getContentView must return a
		// view when this runs.
		getContentView().getContext().getSharedPreferences("game_setting", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
	
	public void onPause() {
		if (amp != null) {
			amp.pause();
		}
		asp.pause();
    }
	
	public void onRestart() {
		if (amp != null && gameSetting.isMusicOn()) {
			amp.start();
		}
    }
	
	public void onResume() {
		if (amp != null && gameSetting.isMusicOn()) {
			amp.start();
		}
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs,
			String key) {
		// Music changes take effect at once. A missing value reads as on.
		if (key.equals("music")) {
			if (prefs.getBoolean("music", true)) {
				if (amp != null) {
					amp.start();
				}
			} else {
				if (amp != null) {
					amp.pause();
				}
			}
		}
	}
	
	public void onStart() {
		if (amp != null && gameSetting.isMusicOn()) {
			amp.start();
		}
	}
	
	public void onStop() {
		
	}
	
	public void playSound(String path) {
		if (gameSetting.isSoundOn()) {
			asp.start(path);
		}
	}
}
