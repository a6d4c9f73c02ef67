/*
 * Tests of the broadcasts the app sends to itself: each carries a sender extra, and only the app's
 * own package name is acted on. They cover saving and reading back a win, quick game's choice of
 * stage, moving through stages and saving over a folder.
 */
package pt.vellelio;

import android.content.Intent;

import com.fentalix.game.common.button.QuickGameButton;
import com.fentalix.game.common.data.GameCommon;
import com.fentalix.game.stage.entity.PassMsg;
import com.fentalix.game.stage.handle.GamingHandle;
import com.fentalix.game.stage.util.GameProgressUtil;
import com.fentalix.pck.BigStageSelectActivity;
import com.fentalix.pck.GameActivity;
import com.fentalix.pck.SmallStageSelectActivity;
import com.fentalix.pck.WelcomeActivity;
import com.fentalix.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "land")
public class ReceiverTest extends GameTestBase {

    private void broadcast(String action, String sender) {
        Intent intent = new Intent(action);
        intent.putExtra("sender", sender);
        app.sendBroadcast(intent);
        // Runs the receiver before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void winSavedByTheReceiverIsReadBackFromStageMsg() throws Exception {
        // The PassMsg has no stage, so the win is saved under the current stage, 1,3.
        installGame(1, 3);
        PassMsg win = new PassMsg();
        win.setStageLvl(2);
        win.setScore(433);
        Intent intent = new Intent(GameCommon.Broadcast.GAME_WIN);
        intent.putExtra("sender", app.getPackageName());
        intent.putExtra("result", win);
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();

        // Dropping the singleton forces a fresh read, so the checks see stored progress, not
        // memory.
        clear(GameProgressUtil.class, "instance");
        GameProgressUtil readBack = GameProgressUtil.getInstance(app);
        PassMsg saved = readBack.getStageMsg(1, 3);
        assertTrue(saved.isPass());
        assertEquals(2, saved.getStageLvl());
        assertEquals(433, saved.getScore());
        assertFalse(readBack.getStageMsg(1, 2).isPass());
        // Only big stages 0 to 2 exist; 3 is out of range for both reads.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> readBack.getStageMsg(3, 0));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> readBack.getFinishStageNum(3));
    }

    @Test
    public void quickGameOpensTheFirstStageNotYetPassed() {
        // The current stage does not matter: with 0,0 and 0,1 passed, quick game chooses 0,2.
        installGame(2, 4);
        pass(0, 0, 3, 500);
        pass(0, 1, 3, 500);
        WelcomeActivity menu = launch(WelcomeActivity.class);
        views(root(menu), QuickGameButton.class).get(0).performClick();
        ShadowLooper.idleMainLooper();

        Intent game = nextStarted();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(0, GameCommon.getGameData().getCurrentBigStage());
        assertEquals(2, GameCommon.getGameData().getCurrentSmallStage());
    }

    @Test
    public void receiverOpensListsMovesOnAndIgnoresOtherSenders() {
        installGame(0, 1);
        String self = app.getPackageName();
        broadcast(GameCommon.Broadcast.SELECT_BIG_GAME, self);
        assertEquals(BigStageSelectActivity.class.getName(), nextStarted().getComponent().getClassName());
        broadcast(GameCommon.Broadcast.SELECT_SMALL_GAME, self);
        assertEquals(SmallStageSelectActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Another sender neither opens a screen nor moves the stage.
        broadcast(GameCommon.Broadcast.SELECT_BIG_GAME, "other.package");
        broadcast(GameCommon.Broadcast.NEXT_SMALL_GAME, "other.package");
        assertNull(nextStarted());
        assertEquals(1, GameCommon.getGameData().getCurrentSmallStage());

        broadcast(GameCommon.Broadcast.NEXT_SMALL_GAME, self);
        assertEquals(2, GameCommon.getGameData().getCurrentSmallStage());

        // Small stage 4 is the last of five, so next moves to big stage 1, small stage 0.
        GameCommon.getGameData().setCurrentSmallStage(4);
        broadcast(GameCommon.Broadcast.NEXT_SMALL_GAME, self);
        assertEquals(1, GameCommon.getGameData().getCurrentBigStage());
        assertEquals(0, GameCommon.getGameData().getCurrentSmallStage());
        // An empty PassMsg is saved as a pass of the current stage.
        new GamingHandle(app).saveGameResult(new PassMsg());
        assertTrue(GameProgressUtil.getInstance(app).getStageMsg(1, 0).isPass());
    }

    @Test
    public void savingOverAFolderOfTheSameNameDoesNotCrash() {
        // A folder of the file's name blocks both writes; they must return without throwing and
        // leave the folder.
        new File(app.getFilesDir(), "stage.msg").mkdirs();
        FileUtil.writeObject(app, "stage.msg", "progress");
        FileUtil.write(app, "stage.msg", new ByteArrayInputStream(new byte[] {1}));
        assertTrue(new File(app.getFilesDir(), "stage.msg").isDirectory());
    }
}
