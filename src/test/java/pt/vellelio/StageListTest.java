/*
 * Tests of the big stage gallery and the small stage list in both its styles, with progress seeded
 * by pass before launch. Passed stages and the next one show their numbers and open a game; later
 * ones show a blank number and ignore clicks. Controllers are kept where a test leaves and returns
 * to a screen, so the redraw on return is checked.
 */
package pt.vellelio;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalix.game.common.data.GameCommon;
import com.fentalix.pck.BigStageSelectActivity;
import com.fentalix.pck.GameActivity;
import com.fentalix.pck.SmallStageSelectActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@Config(qualifiers = "land")
public class StageListTest extends GameTestBase {

    @Test
    public void bigStageGalleryShowsEachBigStageAndOpensItsSmallStages() {
        installGame(0, 0);
        pass(1, 0, 3, 400);
        pass(1, 1, 2, 333);
        BigStageSelectActivity list = launch(BigStageSelectActivity.class);
        Gallery gallery = views(root(list), Gallery.class).get(0);
        // Three big stages, one gallery item each.
        assertEquals(3, gallery.getAdapter().getCount());

        View second = gallery.getAdapter().getView(1, null, gallery);
        List<TextView> texts = views(second, TextView.class);
        // Total score 400 + 333 = 733; two passed stages show as 3 of 5, so the count includes the
        // stage opened next.
        assertEquals("总得分\n733", texts.get(0).getText().toString());
        assertEquals("进度\n3/5", texts.get(1).getText().toString());
        assertNotNull(views(second, ImageView.class).get(0).getDrawable());

        // Clicking an item makes its big stage current and opens its small stage list.
        gallery.performItemClick(gallery.getAdapter().getView(2, null, gallery), 2, 0);
        assertEquals(2, GameCommon.getGameData().getCurrentBigStage());
        assertEquals(SmallStageSelectActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void smallStageListOpensPassedAndNextStagesAndIsRedrawnOnReturn() {
        installGame(1, 0);
        pass(1, 0, 3, 400);
        pass(1, 1, 2, 333);
        ActivityController<SmallStageSelectActivity> controller =
                Robolectric.buildActivity(SmallStageSelectActivity.class).setup();
        View root = root(controller.get());
        List<View> stages = withId(root, R.id.background);
        assertEquals(5, stages.size());
        List<View> numbers = withId(root, R.id.stageNo);
        List<View> stars = withId(root, R.id.stageLvl);
        // Stages 1 and 2 passed, 3 open, 4 and 5 locked. Star widths follow the stars: 3 stars 60
        // px, 2 stars 40 px, none for an unpassed stage.
        String[] shown = {"1", "2", "3", "", ""};
        int[] starWidths = {60, 40, 0, 0, 0};
        for (int i = 0; i < 5; i++) {
            assertEquals(shown[i], ((TextView) numbers.get(i)).getText().toString());
            BitmapDrawable star = (BitmapDrawable) ((ImageView) stars.get(i)).getDrawable();
            assertEquals(starWidths[i], star == null ? 0 : star.getBitmap().getWidth());
        }

        // A locked stage starts nothing; the open one makes stage 1,2 current and starts the game.
        stages.get(3).performClick();
        assertNull(nextStarted());
        stages.get(2).performClick();
        Intent game = nextStarted();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(1, GameCommon.getGameData().getCurrentBigStage());
        assertEquals(2, GameCommon.getGameData().getCurrentSmallStage());

        pass(1, 2, 1, 166);
        // Leaving and coming back must redraw the list, so passing stage 3 shows stage 4's number
        // on the same root.
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("4", ((TextView) withId(root, R.id.stageNo).get(3)).getText().toString());
    }

    @Test
    public void aClearedBigStageOpensAllItsStagesAndShowsFullProgress() {
        installGame(0, 0);
        for (int small = 0; small < 5; small++) {
            pass(0, small, 1, 100);
        }
        SmallStageSelectActivity small = launch(SmallStageSelectActivity.class);
        List<View> numbers = withId(root(small), R.id.stageNo);
        // With all five passed the fifth shows its number and progress reads 5 of 5.
        assertEquals("5", ((TextView) numbers.get(4)).getText().toString());

        BigStageSelectActivity big = launch(BigStageSelectActivity.class);
        Gallery gallery = views(root(big), Gallery.class).get(0);
        View first = gallery.getAdapter().getView(0, null, gallery);
        assertEquals("进度\n5/5", views(first, TextView.class).get(1).getText().toString());
    }

    @Test
    public void galleryStyleShowsPagesOfStagesAndIsRedrawnOnReturn() throws Exception {
        GameCommon game = installGame(2, 0);
        Field style = GameCommon.class.getDeclaredField("smallStageStyle");
        style.setAccessible(true);
        // Switches the small stage list to its gallery style; it must be set before the list is
        // launched.
        style.set(game, "gallery");
        pass(2, 0, 3, 700);
        ActivityController<SmallStageSelectActivity> controller =
                Robolectric.buildActivity(SmallStageSelectActivity.class).setup();
        Gallery gallery = views(root(controller.get()), Gallery.class).get(0);
        // Five stages fit on one page.
        assertEquals(1, gallery.getAdapter().getCount());

        View page = gallery.getAdapter().getView(0, null, gallery);
        List<View> stages = withId(page, R.id.background);
        assertEquals(5, stages.size());
        // Stage 2,0 passed, so stage 2 is open and stage 3 blank.
        assertEquals("2", ((TextView) withId(page, R.id.stageNo).get(1)).getText().toString());
        assertEquals("", ((TextView) withId(page, R.id.stageNo).get(2)).getText().toString());
        stages.get(1).performClick();
        assertEquals(GameActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, GameCommon.getGameData().getCurrentSmallStage());

        pass(2, 1, 2, 533);
        controller.pause().stop().restart().start().resume();
        // The page is asked from the adapter again, since each getView builds it anew.
        page = gallery.getAdapter().getView(0, null, gallery);
        assertEquals("3", ((TextView) withId(page, R.id.stageNo).get(2)).getText().toString());
    }
}
