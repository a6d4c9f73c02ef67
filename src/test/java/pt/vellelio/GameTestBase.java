package pt.vellelio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;


import app.game.state.GameState;

import com.fentalix.game.common.AdGame;
import com.fentalix.game.common.GameSetting;
import com.fentalix.game.common.button.CommonButton;
import com.fentalix.game.common.button.MusicSwitchButton;
import com.fentalix.game.common.button.SoundSwitchButton;
import com.fentalix.game.common.data.GameCommon;
import com.fentalix.game.stage.entity.PassMsg;
import com.fentalix.game.stage.util.GameProgressUtil;
import com.fentalix.game.stage.view.StageItemView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric keeps statics across the tests of one JVM: each test starts with the app's
 * singletons and cached art set back, and with media info for every MediaPlayer source.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected Application app;

    @Before
    public void resetApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        clear(GameCommon.class, "instance");
        clear(GameSetting.class, "instance");
        clear(AdGame.class, "instance");
        clear(GameProgressUtil.class, "instance");
        clear(CommonButton.class, "soundPlayer", "soundPath");
        clear(MusicSwitchButton.class, "musicOnBitmap", "musicOffBitmap");
        clear(SoundSwitchButton.class, "soundOnBitmap", "soundOffBitmap");
        clear(StageItemView.class, "stageOffBitmap", "stageOnBitmap", "starsBitmap", "font");
        clear(GameState.class, "boardSize", "cells", "screenWidth", "boardPixels", "moveCount");
    }

    protected static void clear(Class<?> type, String... names) throws Exception {
        for (String name : names) {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, field.getType() == int.class ? (Object) 0 : null);
        }
    }

    /** Starts an activity as Android does: created, started, resumed and shown. */
    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Reads game_common.xml as the first screen does, and makes big and small the current stage. */
    protected static GameCommon installGame(int big, int small) {
        GameCommon game = GameCommon.install(Robolectric.buildActivity(Activity.class).create().get());
        game.setCurrentBigStage(big);
        game.setCurrentSmallStage(small);
        return game;
    }

    /** Saves big, small as passed with the stars and score given, as a win does. */
    protected void pass(int big, int small, int stars, int score) {
        PassMsg msg = new PassMsg();
        msg.setBigStage(big);
        msg.setSmallStage(small);
        msg.setStageLvl(stars);
        msg.setScore(score);
        msg.setPass(true);
        GameProgressUtil.getInstance(app).saveSuccessMsg(big, small, msg);
    }

    /** The activity's whole window. */
    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The views of the type given under root, in tree order. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(views(group.getChildAt(i), type));
            }
        }
        return found;
    }

    /** The views with the id given under root, in tree order. */
    protected static List<View> withId(View root, int id) {
        List<View> found = new ArrayList<>();
        for (View view : views(root, View.class)) {
            if (view.getId() == id) {
                found.add(view);
            }
        }
        return found;
    }

    /** The next activity that the app asked to start, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
