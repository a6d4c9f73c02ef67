/*
 * Holds the floating image of a dragged tile, plus the view and id used to find it again.
 */
package app.game.board;

import android.view.View;
import android.widget.ImageView;

/**
 * 手指拖动块移动
 */
public final class DragOverlay {
    View parent;//拖动块呈现载体

    //叠加层
    ImageView overlay;
    //叠加层Id
    int overlayId = 2000;

    public DragOverlay(View parent) {
        this.parent = parent;
    }
}
