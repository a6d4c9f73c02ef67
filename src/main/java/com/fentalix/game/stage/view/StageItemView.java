/*
 * Builds one stage icon from the layout_stageitem layout and the stage's PassMsg. Every icon
 * starts closed, with the off background and no number. showOpened switches it to the on
 * background, shows the number counted from 1, and for a passed stage shows 1 to 3 stars. The
 * bitmaps and font are static: the first icon built loads them from assets, and every later icon
 * shares them.
 */
package com.fentalix.game.stage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalix.game.stage.entity.PassMsg;
import com.fentalix.game.stage.util.ResourceUtil;
import com.fentalix.utils.AssetUtil;
import com.fentalix.utils.BitmapUtil;

/**
 * 选择关卡界面的每个关卡图标的实现类<br/>
 * 目前支持1，2，3星的过关标志
 */
public final class StageItemView {
	/**
	 * Static, so all icons share one copy; the stageOffBitmap null check guards loading all three
	 * bitmaps.
	 */
	private static Bitmap stageOffBitmap;
	
	private static Bitmap stageOnBitmap;
	
	private static Bitmap starsBitmap;

	private static Typeface font;

	private ImageView background;
	/**
	 * 此关卡对应的视图。
	 */
	View view;
	/**
	 * 此关卡属于的大关
	 */
	int bigStage;
	/**
	 * 此关卡属于的小关
	 */
	int smallStage;
	/**
	 * 该关是否已开放（可点击进入）
	 */
	boolean opened;
	/**
	 * 显示在关卡图标上的数字
	 */
	protected TextView stageNo;
	/**
	 * Kept so the click listener and StageEnterRunnable can show ads and start the game from the
	 * same context.
	 */
	Context context;
	private ImageView stageLvlImage;
	/**
	 * Copied from the PassMsg at construction, so a later change to that message does not update
	 * this icon.
	 */
	private int stageLvl;
	private boolean pass;

	public StageItemView(Context context, PassMsg pm) {
		this.context = context;
		int layoutId = ResourceUtil.getLayoutID("layout_stageitem");
		view = View.inflate(context, layoutId, null);
		view.setFocusable(false);
		this.bigStage = pm.getBigStage();
		this.smallStage = pm.getSmallStage();
		this.stageLvl = pm.getStageLvl();
		this.pass = pm.isPass();

		// Only the off bitmap is checked, so all three bitmaps load together on the first
		// construction.
		if (stageOffBitmap == null) {
			// 加载位图信息

			stageOffBitmap = BitmapUtil.getBitmapFromAsset(context, AssetUtil.find(this.context, "win/stage/bg", "stage_off_bg"));
			stageOnBitmap = BitmapUtil.getBitmapFromAsset(context, AssetUtil.find(this.context, "win/stage/bg", "stage_on_bg"));
			starsBitmap = BitmapUtil.getBitmapFromAsset(context, AssetUtil.find(this.context, "win/stage/bg", "starts"));
		}

		if (font == null) {
			// 加载字体
			font = Typeface.createFromAsset(context.getAssets(), AssetUtil.find(
					this.context, "win/stage/fonts", "en1"));
		}

		int backgroundId = ResourceUtil.getResourceID("id", "background");
		int stageNoId = ResourceUtil.getResourceID("id", "stageNo");
		int stageLvlId = ResourceUtil.getResourceID("id", "stageLvl");

		background = (ImageView) view.findViewById(backgroundId);
		stageNo = (TextView) view.findViewById(stageNoId);
		stageLvlImage = (ImageView) view.findViewById(stageLvlId);
		
		stageNo.setTypeface(font);

		// The click goes on the background image, not the root view, which was set not focusable.
		background.setOnClickListener(new StageItemClickListener(this));

		// opened is still false here, so every new icon shows the off background until showOpened
		// is called.
		updateBackground();
	}

	/**
	 * 刷新
	 */
	private void updateBackground() {
		if (this.opened) {
			background.setImageBitmap(stageOnBitmap);
		} else {
			background.setImageBitmap(stageOffBitmap);
		}
	}

	/**
	 * 显示该关已开放，已通过时显示星级
	 */
	public final void showOpened() {
		this.opened = true;
		// Small stages count from 1 on screen: index 0 shows "1".
		stageNo.setText(this.smallStage + 1 + "");
		updateBackground();
		if (this.pass) {
			switch (stageLvl) {
			case 1:
				// Crops the stars image from its left edge at 20 pixels per star and 20 high, so
				// level 2 takes 40 by 20; the image must be at least that size.
				stageLvlImage.setImageBitmap(Bitmap.createBitmap(starsBitmap, 0, 0, 20, 20));
				break;
			case 2:
				stageLvlImage.setImageBitmap(Bitmap.createBitmap(starsBitmap, 0, 0, 40, 20));
				break;
			case 3:
				stageLvlImage.setImageBitmap(Bitmap.createBitmap(starsBitmap, 0, 0, 60, 20));
				// Any other level shows no stars and leaves the image unchanged.
				break;
			}
		}
	}
}
