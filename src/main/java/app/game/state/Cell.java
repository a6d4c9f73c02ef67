package app.game.state;

import android.graphics.Bitmap;

/**
 * 棋盘上的一个图片块
 */
public final class Cell {
    public int id; //对应图片块视图的id
    public int index; //块的索引值，回到原位时等于所在格子的下标
    public int row; //所在行
    public int col; //所在列
    public int pieceWidth; //图片块宽度
    public int pieceHeight; //图片块高度
    public int x; //相对于原图片左边的距离
    public int y; //相对于原图片上边的距离
    public Bitmap bitmap; //图片块切割后的图片
}
