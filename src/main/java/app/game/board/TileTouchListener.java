/*
 * Drives a drag-to-swap move. On press it finds the touched tile's cell and adds a copy of its
 * piece as an overlay in the game_center layout, and on move it lays that overlay out under the
 * finger. On release it removes the overlay, works out the slot under the finger and swaps the
 * pieces of the two slots. After each swap it checks whether every cell holds its own piece, and
 * if so it scores the stage, broadcasts the result and shows the win dialog. The board's drag
 * fields carry state from press to move and release.
 */
package app.game.board;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.game.state.Cell;
import app.game.state.GameState;
import com.fentalix.game.common.data.GameCommon;
import com.fentalix.game.stage.entity.PassMsg;
import com.fentalix.game.stage.handle.GamingHandle;
import com.fentalix.game.stage.util.GameProgressUtil;
import com.fentalix.game.stage.util.ResourceUtil;

final class TileTouchListener implements View.OnTouchListener {
    TileTouchListener(final PuzzleBoard puzzle) {
        super();
        board = puzzle;
    }

    /**
     * Event coordinates are relative to the touched tile, not the board; each case returns false,
     * so events also reach the view's own touch handling.
     */
    public final boolean onTouch(final View source, final MotionEvent event) {
        final int action = event.getAction();
        final int clickX = (int) event.getX();
        final int clickY = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                final float touchX = event.getX();
                final float touchY = event.getY();
                // A new overlay holder is made on each press, replacing the previous one.
                board.dragState = new DragOverlay(board.contentView);
                final DragOverlay dragState = board.dragState;
                final View rootView = dragState.parent;
                final RelativeLayout gameViews = (RelativeLayout) rootView.findViewById(ResourceUtil.getResourceID("id", "game_center"));
                dragState.overlay = new ImageView(dragState.parent.getContext());
                Cell cell = new Cell();
                // Finds the cell whose id matches the touched view; if none matches, the
                // placeholder Cell made above stays in use.
                for (int i = 0; i < GameState.cells.length; i++) {
                    if (GameState.cells[i].id==source.getId()){
                        cell = GameState.cells[i];
                        break;
                    }
                }

                if (cell != null) {
                    ((ImageView) source).setAlpha(100);
                    dragState.overlay.setImageBitmap(cell.bitmap);
                    //设置拖动块的id
                    dragState.overlay.setId(dragState.overlayId);
                    // An alpha of 1 out of 255 keeps the overlay nearly invisible until the first
                    // move raises it to 255 and positions it.
                    dragState.overlay.setAlpha(1);
                    // The fixed overlayId lets release find this overlay in game_center and remove
                    // it.
                    gameViews.addView(dragState.overlay);
                }


                // Anchors for move: x is stored as the raw press point, and y as the press point's
                // distance below the tile top.
                board.dragTop = source.getTop();
                board.dragStartX = clickX;
                board.dragOffsetY = clickY - source.getTop();
                break;

            case MotionEvent.ACTION_MOVE:
                // The id minus idOffset is the slot; with gridSize 4, id 1006 gives slot 6, which
                // is row 1, column 2.
                final int currentR = source.getId() % board.idOffset / board.gridSize;
                final int currentC = source.getId() % board.idOffset % board.gridSize;
                // The overlay rectangle is the finger's movement since the press plus the tile's
                // column and row offsets; for row 1 column 2 with tileWidth 120, height 100 and
                // top 0, a press at (30, 40) moved to (50, 70) gives left 20 + 240 = 260 and top
                // 30 + 100 = 130.
                int targetX = (clickX - board.dragStartX) + board.tileWidth * currentC;
                int targetY = (clickY - board.dragOffsetY) + source.getHeight() * currentR;
                int targetXEnd = (clickX - board.dragStartX) + source.getWidth() + (currentC * board.tileWidth);
                int targetYEnd = (clickY - board.dragOffsetY) + source.getHeight() + (currentR * source.getHeight());
                board.dragState.overlay.setAlpha(255);
                board.dragState.overlay.layout(targetX, targetY, targetXEnd, targetYEnd);
                // Raised above the table and redrawn so the carried piece shows over the other
                // tiles.
                board.dragState.overlay.bringToFront();
                board.dragState.overlay.postInvalidate();
                break;

            case MotionEvent.ACTION_UP:
                //上一步中的图片块
                final int preDiv = source.getId() % board.idOffset;
                final int preR = preDiv / board.gridSize;
                final int preC = preDiv % board.gridSize;
                //移动后图片块的所在范围
                int nowR = ((int) event.getY() + source.getHeight() * preR) / source.getHeight();
                if (nowR >= board.gridSize) {//超出原图片的部分等同于未移动
                    nowR = preR;
                }
                //x轴不用考虑超出原图片的问题，因为会被后面的条件判断筛掉
                int nowC = ((int) event.getX() + source.getWidth() * preC) / source.getWidth();

                //恢复被拖动图片块的透明度
                ImageView preDrag = (ImageView) source;
                preDrag.setAlpha(255);
                //清除原来移动时叠加的view
                DragOverlay dragOverlay = board.dragState;
                // The overlay is removed before any early exit, so it disappears even when the
                // drop lands outside the grid or on the start slot.
                RelativeLayout mLayout = (RelativeLayout) dragOverlay.parent.findViewById(ResourceUtil.getResourceID("id", "game_center"));
                View theView = mLayout.findViewById(dragOverlay.overlayId);
                mLayout.removeView(theView);
                // A drop outside the grid or on the starting slot ends the move with no swap and
                // no counted step.
                if (nowR < 0 || nowC < 0 || nowR > board.gridSize - 1 || nowC > board.gridSize - 1) {
                    break;
                }
                if (nowR == preR && nowC == preC) {
                    Log.i("判断", "原来的行号");
                    break;
                }

                Log.i("判断", "不是原来的行号");

                // Only bitmap and index move between the two slots; id, row and col stay put, so
                // each slot keeps its view.
                Cell tmpCell = new Cell();
                // Slot numbers equal array positions because the cells were stored row by row.
                int selectedId = preR * board.gridSize + preC;
                int clearId = nowR * board.gridSize + nowC;
                if (GameState.cells[selectedId] != null && GameState.cells[clearId] != null) {
                    tmpCell.bitmap = GameState.cells[selectedId].bitmap;
                    tmpCell.index = GameState.cells[selectedId].index;

                    GameState.cells[selectedId].bitmap = GameState.cells[clearId].bitmap;
                    GameState.cells[selectedId].index = GameState.cells[clearId].index;

                    GameState.cells[clearId].bitmap = tmpCell.bitmap;
                    GameState.cells[clearId].index = tmpCell.index;
                }

                //选中渲染
                preDrag = (ImageView) board.contentView.findViewById(GameState.cells[selectedId].id);
                preDrag.setImageBitmap(GameState.cells[selectedId].bitmap);
                //清空渲染
                preDrag = (ImageView) board.contentView.findViewById(GameState.cells[clearId].id);
                preDrag.setImageBitmap(GameState.cells[clearId].bitmap);

                // Counts only swaps that changed two slots.
                GameState.moveCount++;
                //判断是否还是原图状态
                boolean isSuccess = true;
                // Solved when every slot holds the piece whose home index matches its position.
                for (int m = 0; m < GameState.cells.length; m++) {
                    if (GameState.cells[m].index != m) {
                        isSuccess = false;
                    }
                }
                if (isSuccess) {
                    Log.i("游戏判断", "成功");
                    Log.i("操作步数", String.valueOf(GameState.moveCount));
                    board.onPuzzleSolved();
                    GamingHandle gamingHandle = new GamingHandle(board.contentView.getContext());
                    PassMsg passMsg = gamingHandle.getCurStageMsg();
                    final int curStage = GameProgressUtil.getInstance(board.contentView.getContext()).getCurBigStage();
                    int goalStep = 0;
                    final int moveCount = GameState.moveCount;
                    int stars = 1;
                    // The step baseline follows the big stage, with easy for any other value, in
                    // line with the picture folders chosen in PuzzleBoard.
                    switch (curStage) {
                        case 0:
                            goalStep = GameState.easyLimit;
                            break;
                        case 1:
                            goalStep = GameState.hardLimit;
                            break;
                        case 2:
                            goalStep = GameState.hardestLimit;
                            break;
                        default:
                            goalStep = GameState.easyLimit;
                    }

                    // With easyLimit 3, up to 6 moves earns 3 stars, 7 or 8 earns 2 because it is
                    // below 9, and 9 or more earns 1.
                    if (moveCount <= goalStep * 2 && moveCount > 0) {
                        stars = 3;
                    } else if (moveCount > goalStep * 2 && moveCount < goalStep * goalStep) {
                        stars = 2;
                    } else {
                        stars = 1;
                    }
                    //三星得500分，每级难度加100分
                    passMsg.setScore((int) (500 * stars / 3.0f + curStage * 100));
                    passMsg.setStageLvl(stars);
                    // The result goes out as a broadcast carrying the sender package and the
                    // filled PassMsg.
                    Intent intent = new Intent(GameCommon.Broadcast.GAME_WIN);
                    intent.putExtra("sender", GameCommon.getGameData().getPackageName());
                    intent.putExtra("result", passMsg);
                    board.contentView.getContext().sendBroadcast(intent);


                    // Next level finishes the game screen; back only closes the dialog.
                    AlertDialog alertDialog = new AlertDialog.Builder(board.contentView.getContext()).create();
                    alertDialog.setMessage("恭喜你~顺利通过本关");
                    alertDialog.setButton("进入下一关", new FinishGameListener(board));
                    alertDialog.setButton2("返回", new CancelDialogListener(board, alertDialog));
                    alertDialog.show();
                } else {
                    Log.i("游戏判断", "失败");
                }
        }
        return false;
    }


    final PuzzleBoard board;

}
