/*
 * Static state shared by the board and touch code: grid and piece sizes, the cells in slot order,
 * the target board height, the swap count and the step baselines for each difficulty.
 */
package app.game.state;

/**
 * 游戏状态数据
 */

public final class GameState {
    //游戏状态默认数据

    /**
     * 游戏棋盘
     */
    public static BoardSize boardSize;

    /**
     * 游戏的图片块
     */
    public static Cell[] cells;

    /**
     * 屏幕的宽度
     */
    public static int screenWidth;



    /**
     * 游戏棋盘展示的最大值
     */
    public static int boardPixels;

    /**
     * 游戏移动的步数
     */
    public static int moveCount;

    /**
     * 各难度的步数基准值：步数不超过基准值的2倍为三星，少于基准值的平方为二星，否则为一星
     */
     public static int easyLimit=3;

     public static int hardLimit=5;
    public static int hardestLimit=6;
}
