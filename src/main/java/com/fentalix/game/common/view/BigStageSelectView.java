/*
 * Builds the big-stage selection screen: a RelativeLayout holding a vertically centered
 * BigStageGallery. The gallery's adapter asks this class for each item view, and its click
 * listener handles taps. context and progressUtil are package-private so the adapter and listener
 * can reach them. Each item shows the stage image from assets above two text columns, total score
 * and progress, both computed from GameProgressUtil.
 */
package com.fentalix.game.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalix.game.stage.util.GameProgressUtil;
import com.fentalix.utils.AssetUtil;
import com.fentalix.utils.BitmapUtil;

public class BigStageSelectView extends BaseStageView {

	Context context;
    GameProgressUtil progressUtil;
	/**
	 * 单个view的高度
	 */
	private int itemHeight;
	/**
	 * 单个view的宽度
	 */
	private int itemWidth;
	
	public BigStageSelectView(Activity activity) {
		super(activity);
		this.context = activity;
		
		//统一调整图片的大小
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Items are 160 dp squares; at density 2.0 that is 320 px wide and 320 px tall.
		this.itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, dm);
		this.itemWidth = itemHeight;
		
		// Set before the layout is built, because the adapter created there reads it for the item
		// count.
		progressUtil = GameProgressUtil.getInstance(activity);
		
		this.view = getParentLayout();
	}
	
	final View getBigStageView(int index) {
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setLayoutParams(new Gallery.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		ImageView bigStageView = new ImageView(context);
		// Image names are 1-based, so index 0 looks for "1" under win/stage/big; if no file is
		// found, the image stays empty.
		String imageName = AssetUtil.find(context, "win/stage/big", String.valueOf(index+1));
		if (imageName != null) {
			bigStageView.setImageBitmap(BitmapUtil.getBitmapFromAsset(context, imageName));
		}
		
		TextView score = new TextView(context);
		TextView stage = new TextView(context);
		stage.setGravity(Gravity.RIGHT);
		//根据已打通关卡查出大关总得分、总进度
		int allScore = 0;
		int allStage = progressUtil.getAllSmallStageNumByBigStage(index);
		for (int i=0; i<allStage; i++) {
			allScore = allScore+progressUtil.getStageMsg(index, i).getScore();
		}
		score.setText("总得分"+"\n"+allScore);
		// Shows finished count plus one, at most the total. With 2 of 5 stages finished, it reads
		// "3/5"; with all 5 finished, "5/5".
		stage.setText("进度"+"\n"+Math.min(progressUtil.getFinishStageNum(index)+1, allStage)+"/"+allStage);
		
		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
		LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		// Both text columns have weight 2, so they split the row equally.
		ll.addView(score, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2f));
		ll.addView(stage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2f));
		view.addView(bigStageView, imgParams);
		view.addView(ll, txtParams);
		return view;
	}

	/**
	 * 载入布局
	 */
	private View getParentLayout() {
		RelativeLayout layout = new RelativeLayout(context);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		layout.addView(getScrollView(), rlp);
		return layout;
	}
	
	/**
	 * 水平滚动选择列表
	 */
	private View getScrollView() {
		BigStageGallery scrollView = new BigStageGallery(this, context);
		// Gallery spacing is in raw pixels and is not scaled by density.
		scrollView.setSpacing(40);
		scrollView.setAdapter(new BigStageAdapter(this));
		scrollView.setOnItemClickListener(new BigStageClickListener(this));
		scrollView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
		return scrollView;
	}
}
