/*
 * Base screen for the game's activities that owns an optional looping background track and fixes
 * the screen orientation. onCreate first calls the loadMusicPath hook, where subclasses set
 * bgPath, and then builds the player only if that asset exists. The track starts once prepared, or
 * on resume, when the music setting is on. It pauses on pause, stops on stop and is destroyed on
 * destroy. Between onResume and onPause the activity listens to the "game_setting" preferences, so
 * toggling the "music" key starts or pauses playback while the screen is shown.
 */
package com.fentalix.pck;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.fentalix.game.GameView;
import com.fentalix.game.common.GameSetting;
import com.fentalix.game.common.data.GameCommon;
import com.fentalix.soundplay.AssetMediaPlayer;
import com.fentalix.utils.AssetUtil;

public class BaseGameActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {
    private GameSetting gameSetting;
    /**
     * Asset path of the background track, set by subclasses in loadMusicPath; null means no music.
     */
    protected String bgPath;
    private AssetMediaPlayer musicPlayer;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before gameSetting is assigned, so overrides must not rely on it.
        loadMusicPath();
        gameSetting = GameSetting.getInstance(getApplicationContext());

        // A value of 0 requests landscape and 1 requests portrait; any other value leaves the
        // orientation unchanged.
        if (GameView.getScreenSetting() == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (GameView.getScreenSetting() == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        GameCommon.install(this);
        if (bgPath != null) {
            // Splits at the last '/', so "a/b/c.ogg" gives dir "a/b" and file "c.ogg". bgPath must
            // contain a '/', since lastIndexOf would return -1 and substring(0, -1) throws.
            String dir = bgPath.substring(0, bgPath.lastIndexOf('/'));
            String path = bgPath.substring(bgPath.lastIndexOf('/') + 1,
                    bgPath.length());

            if (AssetUtil.isExist(getApplicationContext(), dir, path)) {
                musicPlayer = new AssetMediaPlayer(getApplicationContext(), bgPath);
                musicPlayer.setLooping(true);
                musicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        if (gameSetting.isMusicOn()) {
                            mediaPlayer.start();
                        }
                    }
                });
            }
        }
    }

    protected void onResume() {
        SharedPreferences sharedPref = getSharedPreferences(
                "game_setting", MODE_PRIVATE);
        // Registered only while resumed, so a music change made on another screen does not start
        // this player in the background.
        sharedPref.registerOnSharedPreferenceChangeListener(this);

        if (musicPlayer != null) {
            if (gameSetting.isMusicOn()) {
                musicPlayer.start();
            }
        }
        super.onResume();
    }

    protected void loadMusicPath() {

    }

    protected void onPause() {
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
        SharedPreferences sharedPref = getSharedPreferences(
                "game_setting", MODE_PRIVATE);
        sharedPref.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    protected void onStop() {
        if (musicPlayer != null) {
            musicPlayer.stop();
        }
        super.onStop();
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onRestart() {
        super.onRestart();
    }

    protected void onDestroy() {
        if (musicPlayer != null) {
            musicPlayer.destroy();
        }
        super.onDestroy();
    }

    /**
     * Only the "music" key matters. A missing value counts as on, and the change is ignored when
     * there is no player.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        if (key.equals("music")) {
            if (sharedPreferences.getBoolean("music", true)) {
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

}
