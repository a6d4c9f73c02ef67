/*
 * Cuts the current stage's picture into a gridSize by gridSize table of ImageViews and records one
 * Cell per slot in GameState. initBoard picks the asset from the big and small stage numbers,
 * writes the piece sizes into GameState.boardSize, resets moveCount and fills GameState.cells row
 * by row, so a cell's array index equals its row times gridSize plus its column. Each view id
 * equals its cell id, and TileTouchListener uses that number to tie a touched view back to its
 * cell and slot. That listener also writes the drag fields below.
 */
package app.game.board;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.graphics.Bitmap;

import app.game.state.Cell;
import app.game.state.GameState;
import com.fentalix.game.GameView;
import com.fentalix.game.stage.util.GameProgressUtil;
import com.fentalix.game.stage.util.ResourceUtil;
import com.fentalix.utils.BitmapUtil;

/**
 * 棋盘数据模型以及其操作方法
 */
public class PuzzleBoard {
    //图片块id的起始值
    final int idOffset = 1000;
    /**
     * Displayed width of one tile, set during layout; the drag code multiplies it by the column to
     * place the overlay.
     */
    int tileWidth;
    public int gridSize;// 一个游戏的网格为 gridSize x gridSize
    public int shuffleMoves = 900;
    public String lastShuffleDirection = "";
    //图片存放
    public Bitmap bitmap;
    //水平尺寸
    private int bitmapWidth;
    //垂直尺寸
    private int bitmapHeight;
    //切片的宽度
    private int cellWidth;
    //切片的高度
    private int cellHeight;
    //界面的根容器
    public View contentView;
    GameView gameView;
    //按钮
    private ImageView pauseButton;

    /**
     * The root view is taken from the GameView here, so initBoard and the listeners all search the
     * same view tree.
     */
    public PuzzleBoard(GameView gameView) {
        super();
        this.gameView = gameView;
        this.contentView = gameView.getContentView();
    }

    /**
     * 是否允许操作
     */
    private boolean inputEnabled = true;

    /**
     * 拼图完成后的回调
     */

    public void onPuzzleSolved() {
    }

    /**
     * 初始化棋盘数据
     */
    public final void initBoard() {
        // A fresh touch listener bound to this board is made on each call.
        touchListener = new TileTouchListener(this);
        final View rootView = contentView;
        pauseButton = (ImageView) rootView.findViewById(ResourceUtil.getResourceID("id",
                "image_view_pause"));
        final TableLayout board = (TableLayout) rootView.findViewById(ResourceUtil.getResourceID("id",
                "img_blocks_layout"));
        // Removes tiles left by an earlier call so rows are not added twice.
        board.removeAllViewsInLayout();

        //文件路径
        GameProgressUtil progressUtil = GameProgressUtil.getInstance(rootView.getContext());
        final int curStage = progressUtil.getCurBigStage();

        final int small = progressUtil.getCurSmallStage();
        String realPath;
        // Big stages 0, 1 and 2 pick the easy, hard and hardest folders, and any other value uses
        // easy; small stage 3 in stage 1 loads game/pt/hard/3.jpg.
        switch (curStage) {
            case 0:
                realPath = "game/pt/easy/"+small+".jpg";
                break;
            case 1:
                realPath = "game/pt/hard/"+small+".jpg";
                break;
            case 2:
                realPath = "game/pt/hardest/"+small+".jpg";
                break;
            default:
                realPath = "game/pt/easy/"+small+".jpg";
        }
        bitmap = BitmapUtil.getBitmapFromAsset(rootView.getContext(), realPath);
        pauseButton.setImageBitmap(bitmap);
        //显示布局
        pauseButton.setVisibility(ImageView.VISIBLE);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        // boardSize must already be set, since its fields are read and written here; a column
        // count of zero means a 4 by 4 grid.
        gridSize = GameState.boardSize.columns;
        if (gridSize==0) {
            gridSize = 4;
        }
        // Integer division drops leftover pixels: a 510 pixel wide picture in 4 columns gives 127
        // pixel pieces, and the last 2 pixel columns never show.
        cellWidth = bitmapWidth / gridSize;
        cellHeight = bitmapHeight / gridSize;
        //设置棋盘数据
        GameState.boardSize.cellWidth = cellWidth;
        GameState.boardSize.cellHeight = cellHeight;
        GameState.moveCount = 0;
        //根据图片的大小画网格
        TableRow.LayoutParams cellParams = new TableRow.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        GameState.cells = new Cell[gridSize * gridSize];
        ImageView localImageView;
        TableRow row = null;
        int i = 0;
        for (int rowIndex = 0; rowIndex < gridSize; rowIndex++) {
            row = new TableRow(contentView.getContext());
            row.setId(rowIndex);
            for (int cellIndex = 0; cellIndex < gridSize; cellIndex++) {
                //每平分块块布置位置
                localImageView = new ImageView(contentView.getContext());
                // Ids start at idOffset so they don't clash with the row ids 0..gridSize-1. The
                // touch code recovers the slot with id % idOffset, so this holds only while
                // gridSize squared stays under idOffset.
                final int id = idOffset + rowIndex * gridSize + cellIndex;
                //设置切片的id:比如说，如果切成3*3的，第一块的id为offset+0*3+0=1#00，第二个为 offset+0+1=1#01
                localImageView.setId(id);
                localImageView.setLayoutParams(cellParams);
                //设置bitmap块渲染的背景
                localImageView.setImageBitmap(Bitmap.createBitmap(bitmap, cellIndex
                        * cellWidth, rowIndex * cellHeight, cellWidth, cellHeight));
                localImageView.setOnClickListener(new TileClickListener(this));
                ViewGroup.LayoutParams layoutParams = localImageView.getLayoutParams();
                // Height is an equal share of boardPixels and width keeps the picture's aspect
                // ratio; with boardPixels 800 and a 600 by 400 picture in 4 columns, height is 200
                // and width is 800*600/400/4 = 300, since multiplying first leaves rounding to the
                // end.
                layoutParams.height = GameState.boardPixels / gridSize;
                layoutParams.width = GameState.boardPixels * bitmap.getWidth() / bitmap.getHeight() / gridSize;
                localImageView.setLayoutParams(layoutParams);
                tileWidth = layoutParams.width;
                row.addView(localImageView);
                //初始化数据模型块数据
                Cell cell = new Cell();
                // Same value as the view id above, so a cell can be matched to its view.
                cell.id = gridSize * rowIndex + idOffset + cellIndex;//1000+块位置，可定位
                // index is the piece's home slot and moves with the bitmap on swaps, while id, row
                // and col stay with the slot; the puzzle is solved when every index equals its
                // array position.
                cell.index = i++;//块的索引值
                cell.row = rowIndex;//index位于哪一行
                cell.col = cellIndex;//位于哪一列
                cell.pieceWidth = cellWidth;//图片块的宽度
                cell.pieceHeight = cellHeight;//图片块的高度
                cell.x = cellIndex * cellWidth;//图片块相对于原图片左边的距离
                cell.y = rowIndex * cellHeight;//图片块相对于原图片上边的距离
                //图片块切割后的图片
                cell.bitmap =
                        Bitmap.createBitmap(bitmap, cellIndex * cellWidth, rowIndex * cellHeight, cellWidth, cellHeight);
                // i was already incremented, so i - 1 is this cell's row-major slot.
                GameState.cells[i - 1] = cell;
            }
            board.addView(row);
        }

    }

    /**
     * 触摸监听
     */
    public View.OnTouchListener touchListener;

    public boolean touchEnabled = false;

    /**
     * Replaced on each press by TileTouchListener; move and release read it, so a press must come
     * first.
     */
    DragOverlay dragState;
    /**
     * Press anchors: dragStartX is the press x, dragTop is the tile's top, and dragOffsetY is the
     * press y minus that top.
     */
    int dragStartX;
    int dragTop;
    int dragOffsetY;

}
