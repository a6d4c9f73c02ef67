package app.game.state;

/**
 * 主棋盘的格式信息
 */
public final class BoardSize {
    public int cellWidth; //图片块宽度
    public int cellHeight; //图片块高度
    /**
     * The grid is columns by columns; the board treats zero as 4.
     */
    public int columns; //列数
}
