/*
 * Robolectric tests of the puzzle screen, driven through GameState's static board: cells holds one
 * Cell per slot, and a cell is home when its index equals its slot. startGame installs the stage
 * and launches GameActivity; pressing start shuffles the board; drag sends one down, move and up
 * touch to a tile so the game can swap tiles; solve brings every tile home with dragTo. Assertions
 * read moveCount and the progress saved on a win.
 */
package pt.vellelio;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.game.state.Cell;
import app.game.state.GameState;

import com.fentalix.game.stage.entity.PassMsg;
import com.fentalix.game.stage.util.GameProgressUtil;
import com.fentalix.pck.GameActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "land")
public class PuzzleTest extends GameTestBase {

    private GameActivity startGame(int big, int small) {
        installGame(big, small);
        GameActivity game = launch(GameActivity.class);
        // Runs posted work so the board exists before GameState.cells is read.
        ShadowLooper.idleMainLooper();
        return game;
    }

    private static View tile(GameActivity game, int slot) {
        // A cell's id is the view id of its tile.
        return game.findViewById(GameState.cells[slot].id);
    }

    /** Drags the tile of slot from by dx, dy tiles and drops it there. */
    private static void drag(GameActivity game, int from, float dx, float dy) {
        // Positions are in the tile's own coordinates: start at its centre and end dx, dy tile
        // sizes away, so dx 1 on a 100 px tile goes from 50 to 150, the centre of the right
        // neighbour. All three events share one timestamp.
        View source = tile(game, from);
        float x = source.getWidth() / 2f, y = source.getHeight() / 2f;
        float toX = x + dx * source.getWidth(), toY = y + dy * source.getHeight();
        long now = SystemClock.uptimeMillis();
        source.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        source.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
        source.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static void dragTo(GameActivity game, int from, int to) {
        // The board is square: 25 cells give n = 5, and slot 7 to slot 13 is dx 3 - 2 = 1, dy 2 -
        // 1 = 1.
        int n = (int) Math.sqrt(GameState.cells.length);
        drag(game, from, to % n - from % n, to / n - from / n);
    }

    private static void pressStart(GameActivity game) {
        game.findViewById(pt.vellelio.R.id.btn_begin).performClick();
    }

    /** Brings every tile home and returns the drags made; moves, when above 0, is the count after the last. */
    private static int solve(GameActivity game, int moves) {
        int drags = 0;
        for (int slot = 0; slot < GameState.cells.length; slot++) {
            int from = slot;
            // Earlier slots are already home, so the tile for slot lies at or after it; indexes
            // form a permutation, so the scan stops inside the array.
            while (GameState.cells[from].index != slot) {
                from++;
            }
            if (from == slot) {
                continue;
            }
            int misplaced = 0;
            for (int rest = 0; rest < GameState.cells.length; rest++) {
                misplaced += GameState.cells[rest].index != rest ? 1 : 0;
            }
            // Two misplaced tiles means this swap is the last, since it fixes both; setting
            // moveCount to moves - 1 makes the final count equal moves.
            if (moves > 0 && misplaced == 2) {
                GameState.moveCount = moves - 1;
            }
            dragTo(game, from, slot);
            drags++;
        }
        return drags;
    }

    @Test
    public void startButtonShufflesAndDragsSwapTiles() {
        GameActivity game = startGame(1, 2);
        assertEquals(25, GameState.cells.length);
        pressStart(game);

        boolean[] seen = new boolean[25];
        for (int slot = 0; slot < 25; slot++) {
            Cell cell = GameState.cells[slot];
            // seen proves the shuffled indexes are a permutation of 0 to 24.
            assertFalse(seen[cell.index]);
            seen[cell.index] = true;
            ImageView view = (ImageView) tile(game, slot);
            assertSame(cell.bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
        }

        int first = GameState.cells[0].index, second = GameState.cells[1].index;
        // One tile right swaps slots 0 and 1 and counts one move.
        drag(game, 0, 1, 0);
        assertEquals(second, GameState.cells[0].index);
        assertEquals(first, GameState.cells[1].index);
        assertSame(GameState.cells[1].bitmap, ((BitmapDrawable) ((ImageView) tile(game, 1)).getDrawable()).getBitmap());
        assertEquals(1, GameState.moveCount);

        // A drop 0.2 tiles away stays on the same tile, and three tiles right of slot 4 leaves the
        // 5-wide row; neither counts or swaps.
        drag(game, 6, 0.2f, 0.2f);
        drag(game, 4, 3, 0);
        assertEquals(1, GameState.moveCount);
        assertEquals(first, GameState.cells[1].index);
    }

    @Test
    public void solvingTheBoardSavesTheWinAndNextClosesTheGame() {
        // An earlier game leaves moveCount at 1; the new game's final count equals its own drags,
        // so the count starts again at 0.
        GameActivity earlier = startGame(0, 0);
        pressStart(earlier);
        drag(earlier, 0, 1, 0);
        earlier.finish();

        GameActivity game = launch(GameActivity.class);
        pressStart(game);
        int drags = solve(game, 0);
        assertEquals(drags, GameState.moveCount);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper();

        PassMsg saved = GameProgressUtil.getInstance(app).getStageMsg(0, 0);
        assertTrue(saved.isPass());
        // Stage 0,0 gives 3 stars at 6 drags or fewer, otherwise 2; the score is 500 times stars
        // over 3, truncated: 500 or 333.
        int stars = drags <= 6 ? 3 : 2;
        assertEquals(stars, saved.getStageLvl());
        assertEquals((int) (500 * stars / 3.0f), saved.getScore());
        assertEquals(1, GameProgressUtil.getInstance(app).getFinishStageNum(0));

        // The negative button only closes the dialog; the positive one finishes the game.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(game.isFinishing());
    }

    @Test
    public void starsFollowTheMovesAgainstTheBigStagesBase() {
        // Rows of moves, stars, score for stage 0,1: 6 gives 3 and 500, 7 gives 2 and 333, 9 gives
        // 1 and 166, which is 500 / 3 truncated. Each row plays a fresh game of the same stage.
        int[][] movesToStars = {{6, 3, 500}, {7, 2, 333}, {9, 1, 166}};
        for (int[] rule : movesToStars) {
            GameActivity game = startGame(0, 1);
            pressStart(game);
            solve(game, rule[0]);
            ShadowLooper.idleMainLooper();
            PassMsg saved = GameProgressUtil.getInstance(app).getStageMsg(0, 1);
            assertEquals(rule[1], saved.getStageLvl());
            assertEquals(rule[2], saved.getScore());
        }
        // Big stage 2 scores on a different base: 12 moves there give 700.
        GameActivity hardest = startGame(2, 0);
        pressStart(hardest);
        solve(hardest, 12);
        ShadowLooper.idleMainLooper();
        assertEquals(700, GameProgressUtil.getInstance(app).getStageMsg(2, 0).getScore());
    }
}
