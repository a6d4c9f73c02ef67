/*
 * Holds the sound and music switches as a process-wide singleton. It reads the private
 * "game_setting" preferences once, defaulting both to on. Each setter updates the cached flag and
 * writes it through immediately.
 */
package com.fentalix.game.common;

import android.content.Context;
import android.content.SharedPreferences;

public class GameSetting {
	private Context context;
	private boolean sound;
	private boolean music;

	private GameSetting(Context context) {
		this.context = context;
		SharedPreferences sharedPreferences = this.context.getSharedPreferences("game_setting", Context.MODE_PRIVATE);
		sound = sharedPreferences.getBoolean("sound", true);
		music = sharedPreferences.getBoolean("music", true);
	}

	private static GameSetting instance;

	/**
	 * Only the first context passed is kept; later calls return the same instance and ignore their
	 * argument.
	 */
	public static GameSetting getInstance(Context context) {
		if (instance == null) {
			instance = new GameSetting(context);
		}
		return instance;
	}

	private void setSP(String key, boolean value) {
		// commit writes synchronously, so the value is on disk before the setter returns.
		context.getSharedPreferences("game_setting", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	public boolean isMusicOn() {
		return music;
	}

	public boolean isSoundOn() {
		return sound;
	}

	public void setMusicOn(boolean music) {
		this.music = music;
		setSP("music", music);
	}

	public void setSoundOn(boolean sound) {
		this.sound = sound;
		setSP("sound", sound);
	}
}
