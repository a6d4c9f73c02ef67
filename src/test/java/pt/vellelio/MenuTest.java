/*
 * Robolectric tests of the main menu, its quit dialog, the settings switches, the help screen, the
 * two sound players and the annotation-driven XML parser. Private state is reached by reflection
 * through field, and clicksPlayed follows CommonButton's static player down to the SoundPool
 * shadow's record of plays, so a test compares click counts before and after an action.
 * StreamRecordingSoundPool takes effect only in the test that names it in @Config; there it
 * records pause and stop instead of running them and makes every play return stream 7. Each test
 * begins from the state that GameTestBase resets.
 */
package pt.vellelio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalix.game.anim.AnimSet;
import com.fentalix.game.anim.binding.XmlAttributeName;
import com.fentalix.game.anim.binding.XmlItemTag;
import com.fentalix.game.anim.binding.XmlListItem;
import com.fentalix.game.anim.binding.XmlName;
import com.fentalix.game.anim.binding.XmlParser;
import com.fentalix.game.common.button.CommonButton;
import com.fentalix.game.common.button.HelpButton;
import com.fentalix.game.common.button.MainSwitchButton;
import com.fentalix.game.common.button.MusicSwitchButton;
import com.fentalix.game.common.button.QuickGameButton;
import com.fentalix.game.common.button.SelectBigStageButton;
import com.fentalix.game.common.button.SelectSmallStageButton;
import com.fentalix.game.common.button.SoundSwitchButton;
import com.fentalix.game.common.view.AnimBackGroundView;
import com.fentalix.game.common.view.BaseGameView;
import com.fentalix.pck.BaseGameActivity;
import com.fentalix.pck.GameActivity;
import com.fentalix.pck.HelpActivity;
import com.fentalix.pck.WelcomeActivity;
import com.fentalix.soundplay.AssetMediaPlayer;
import com.fentalix.soundplay.AssetMusicPlayer;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MenuTest extends GameTestBase {

    /**
     * getDeclaredField sees only fields declared by type itself, not inherited ones, so type must
     * be the declaring class (BaseGameActivity for the menu's musicPlayer); owner is null for a
     * static field.
     */
    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Matches the whole text, spaces included, because the dialog's labels put spaces between
     * their characters; an AssertionError names the missing label so the test fails with it.
     */
    private static Button button(Dialog dialog, String text) {
        for (Button button : views(dialog.getWindow().getDecorView(), Button.class)) {
            if (button.getText().toString().equals(text)) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** How many times the buttons' shared player has played the click sound. */
    private static int clicksPlayed() throws Exception {
        AssetMusicPlayer player = (AssetMusicPlayer) field(CommonButton.class, null, "soundPlayer");
        // Under Robolectric the pool is backed by a ShadowSoundPool whose playedSounds list gains
        // one entry per play, so its size counts every click sound so far.
        SoundPool pool = (SoundPool) field(AssetMusicPlayer.class, player, "mSoundPool");
        ShadowSoundPool shadow = Shadow.extract(pool);
        return ((List<?>) field(ShadowSoundPool.class, shadow, "playedSounds")).size();
    }

    @Test
    public void mainMenuShowsItsButtonsAndAnimation() {
        WelcomeActivity menu = launch(WelcomeActivity.class);
        View root = root(menu);
        // Each button class must appear exactly once; a count of 0 or 2 fails.
        assertEquals(1, views(root, QuickGameButton.class).size());
        assertEquals(1, views(root, SelectBigStageButton.class).size());
        assertEquals(1, views(root, SelectSmallStageButton.class).size());
        assertEquals(1, views(root, HelpButton.class).size());
        assertEquals(1, views(root, MainSwitchButton.class).size());

        // The first ImageView inside the first AnimBackGroundView carries the animation; its
        // margins are expected in pixels as dp times density, truncated, e.g. at density 1.5 they
        // are 36 and 24.
        ImageView anim = views(views(root, AnimBackGroundView.class).get(0), ImageView.class).get(0);
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) anim.getLayoutParams();
        float density = menu.getResources().getDisplayMetrics().density;
        assertEquals((int) (24 * density), at.leftMargin);
        assertEquals((int) (16 * density), at.topMargin);
        assertEquals(2, ((AnimationDrawable) anim.getBackground()).getNumberOfFrames());
    }

    @Test
    public void animListWithANonNumericXGivesNoBeans() {
        // x holds a word where a number is expected; the test requires the whole bean list to come
        // back null rather than a list with a partial bean.
        String xml = "<anim-list><anim x=\"left\" y=\"1\"><duration>1</duration></anim></anim-list>";
        AnimSet set = (AnimSet) new XmlParser().parse(new ByteArrayInputStream(xml.getBytes()), AnimSet.class);
        assertNull(set.getAnimBeans());
    }

    /**
     * Test bean: a spot element whose left attribute is written into x through setX, so the
     * attribute name and the field name differ.
     */
    @XmlItemTag(name = "spot")
    public static class Spot {
        @XmlAttributeName(name = "left")
        public int x;

        public void setX(int x) {
            this.x = x;
        }
    }

    /**
     * The list field carries XmlListItem before XmlName, checking that the parser reads the two
     * annotations in either order; the raw List is filled with Spot objects.
     */
    public static class Spots {
        @XmlListItem(type = Spot.class)
        @XmlName(name = "spots")
        public List spots;

        public void setSpots(List spots) {
            this.spots = spots;
        }
    }

    @Test
    public void listAnnotatedBeforeItsNameAndAnAttributeNamedApartFromItsFieldAreRead() {
        String xml = "<spots><spot left=\"7\"/></spots>";
        Spots set = (Spots) new XmlParser().parse(new ByteArrayInputStream(xml.getBytes()), Spots.class);
        assertEquals(7, ((Spot) set.spots.get(0)).x);
    }

    /**
     * Shared body so the same flow runs under the default and the landscape configuration. Every
     * back press shows a new dialog, so the latest one is fetched after each press; cancel and
     * more both close it and leave the menu running, and only quit finishes the menu.
     */
    private void quitDialog() {
        WelcomeActivity menu = launch(WelcomeActivity.class);
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        button(dialog, " 取 消 ").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        button(dialog, " 更 多 ").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        button(ShadowDialog.getLatestDialog(), " 退 出 ").performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backOnTheMenuAsksBeforeQuitting() {
        quitDialog();
    }

    @Test
    @Config(qualifiers = "land")
    public void backOnTheMenuAsksBeforeQuittingInLandscape() {
        quitDialog();
    }

    @Test
    public void settingsSwitchMusicAndSound() throws Exception {
        WelcomeActivity menu = launch(WelcomeActivity.class);
        // The menu's music player is declared on BaseGameActivity, so Field.get on the menu works
        // only because the menu is of that type.
        AssetMediaPlayer music = (AssetMediaPlayer) field(BaseGameActivity.class, menu, "musicPlayer");
        assertTrue(music.isPlaying());
        views(root(menu), MainSwitchButton.class).get(0).performClick();
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        View panel = settings.getWindow().getDecorView();

        MusicSwitchButton musicSwitch = views(panel, MusicSwitchButton.class).get(0);
        musicSwitch.performClick();
        // The default passed to getBoolean is the opposite of the expected value, here and below,
        // so each check fails if the key was never written.
        assertFalse(app.getSharedPreferences("game_setting", 0).getBoolean("music", true));
        assertFalse(music.isPlaying());
        musicSwitch.performClick();
        assertTrue(app.getSharedPreferences("game_setting", 0).getBoolean("music", false));
        assertTrue(music.isPlaying());

        // Counted before the sound switch is pressed: the switch's own click still plays once,
        // then with sound off the quick game button plays none, leaving the count at clicks + 1.
        int clicks = clicksPlayed();
        views(panel, SoundSwitchButton.class).get(0).performClick();
        assertFalse(app.getSharedPreferences("game_setting", 0).getBoolean("sound", true));
        assertEquals(clicks + 1, clicksPlayed());
        views(root(menu), QuickGameButton.class).get(0).performClick();
        assertEquals(clicks + 1, clicksPlayed());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void helpButtonOpensTheQuestionsAndAnswersOfHelpXml() {
        // hdpi gives density 1.5, so the sizes checked are 18 sp as 27 px and 14 sp as 21 px. The
        // help intent is only recorded by Robolectric, so HelpActivity is launched by hand; it
        // shows the title then eight texts, the first a question and the last an answer.
        WelcomeActivity menu = launch(WelcomeActivity.class);
        views(root(menu), HelpButton.class).get(0).performClick();
        assertEquals(HelpActivity.class.getName(), nextStarted().getComponent().getClassName());

        HelpActivity help = launch(HelpActivity.class);
        List<TextView> texts = views(root(help), TextView.class);
        assertEquals("游戏帮助", texts.get(0).getText().toString());
        assertEquals(9, texts.size());
        assertEquals("怎样开始游戏？", texts.get(1).getText().toString());
        assertEquals("步数越少星越多，最多三颗星，过关后会开放下一关。", texts.get(8).getText().toString());
        assertEquals(18 * 1.5f, texts.get(0).getTextSize(), 0.01f);
        assertEquals(14 * 1.5f, texts.get(1).getTextSize(), 0.01f);
    }

    /** Records the stream ids that SoundPool is asked to pause and stop; play gives stream 7. */
    @Implements(SoundPool.class)
    public static class StreamRecordingSoundPool extends ShadowSoundPool {
        /**
         * Static because Robolectric creates the shadow instances itself; the test reads the
         * record through the class.
         */
        static final List<String> calls = new ArrayList<>();

        @Override
        @Implementation
        protected int _play(int soundID, float left, float right, int priority, int loop, float rate, int playerIId) {
            super._play(soundID, left, right, priority, loop, rate, playerIId);
            return 7;
        }

        @Implementation
        protected void pause(int streamID) {
            calls.add("pause " + streamID);
        }

        @Implementation
        protected void stop(int streamID) {
            calls.add("stop " + streamID);
        }
    }

    @Test
    @Config(shadows = StreamRecordingSoundPool.class)
    public void soundPlayersPauseAndStopTheStreamPlayedAndSkipMissingAssets() {
        String click = "win/game/music/btn_click.ogg", missing = "win/game/music/none.ogg";
        AssetMusicPlayer player = new AssetMusicPlayer(app);
        player.load(click);
        assertTrue(player.start(click));
        player.pause(click);
        player.stop(click);
        // Both calls must use the stream id that play returned, 7.
        assertEquals(Arrays.asList("pause 7", "stop 7"), StreamRecordingSoundPool.calls);

        player.load(missing);
        // A missing asset makes start return false, and a media player built on it reports not
        // playing instead of throwing.
        assertFalse(player.start(missing));
        assertFalse(new AssetMediaPlayer(app, missing).isPlaying());
    }

    @Test
    @Config(qualifiers = "land")
    public void gameMusicFollowsTheSetting() throws Exception {
        // The current stage must be set before GameActivity reads it during launch.
        installGame(0, 0);
        GameActivity game = launch(GameActivity.class);
        // Two steps of reflection: the activity's gameView, then the musicPlayer that BaseGameView
        // declares.
        AssetMediaPlayer music = (AssetMediaPlayer) field(BaseGameView.class, field(GameActivity.class, game, "gameView"), "musicPlayer");
        assertTrue(music.isPlaying());
        app.getSharedPreferences("game_setting", 0).edit().putBoolean("music", false).commit();
        // Checked right after commit with no looper idle, so the player must react within the
        // commit itself.
        assertFalse(music.isPlaying());
    }
}
