/*
 * Base controller for a game screen that owns background music, sound effects and game settings,
 * and forwards activity lifecycle calls to them. Subclasses set bgmPath in baseInit, load effects
 * with loadSound and override getContentView, gameWin and the key handlers. Music starts on
 * onStart, onRestart or onResume only while the music setting is on. The class also listens to the
 * game_setting preferences, so changing the music key starts or pauses playback at once. onDestroy
 * releases both players and unregisters that listener.
 */
package com.fentalix.game.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.fentalix.game.common.GameSetting;
import com.fentalix.soundplay.AssetMediaPlayer;
import com.fentalix.soundplay.AssetMusicPlayer;

public class BaseGameView implements SharedPreferences.OnSharedPreferenceChangeListener {
	private AssetMusicPlayer soundPlayer;
	private AssetMediaPlayer musicPlayer;
	private GameSetting gameSetting;
	
	protected String bgmPath = "";
	/**
	 * Static, so every instance shares one value, read through getOrientation.
	 */
	protected static int orientation;
	
	public BaseGameView(Activity activity) {
		// Runs before bgmPath is checked below, so a subclass must set bgmPath inside baseInit to
		// get background music. If bgmPath is still empty, musicPlayer stays null.
		baseInit(activity);
		gameSetting = GameSetting.getInstance(activity);
		soundPlayer = new AssetMusicPlayer(activity);
		// onDestroy unregisters from the same preferences file, reached through the content view's
		// context.
		activity.getSharedPreferences("game_setting", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
		if (!bgmPath.equals("")) {
			musicPlayer = new AssetMediaPlayer(activity, bgmPath);
			musicPlayer.setLooping(true);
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
			soundPlayer.load(path);
		}
	}
	
	public void onDestroy() {
		if (musicPlayer != null) {
			musicPlayer.destroy();
		}
		soundPlayer.destroy();
		// getContentView must return a view here; the base version returns null, so subclasses
		// override it.
		getContentView().getContext().getSharedPreferences("game_setting", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
	
	public void onPause() {
		if (musicPlayer != null) {
			musicPlayer.pause();
		}
		soundPlayer.pause();
    }
	
	public void onRestart() {
		if (musicPlayer != null && gameSetting.isMusicOn()) {
			musicPlayer.start();
		}
    }
	
	public void onResume() {
		if (musicPlayer != null && gameSetting.isMusicOn()) {
			musicPlayer.start();
		}
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs,
			String key) {
		if (key.equals("music")) {
			// A missing value counts as music on.
			if (prefs.getBoolean("music", true)) {
				if (musicPlayer != null) {
					musicPlayer.start();
				}
			} else {
				if (musicPlayer != null) {
					musicPlayer.pause();
				}
			}
		}
	}
	
	public void onStart() {
		if (musicPlayer != null && gameSetting.isMusicOn()) {
			musicPlayer.start();
		}
	}
	
	public void onStop() {
		
	}
	
	public void playSound(String path) {
		// The sound setting is checked on each call, so a change takes effect for the next sound.
		if (gameSetting.isSoundOn()) {
			soundPlayer.start(path);
		}
	}
}
