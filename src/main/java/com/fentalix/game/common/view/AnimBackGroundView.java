/*
 * Builds a RelativeLayout backdrop from an animation description asset. The constructor parses the
 * named file into an AnimSet and creates one ImageView per AnimBean through AnimViewFactory. Each
 * view is placed at the bean's x/y, given in dp, by setting left and top margins. Views are added
 * in list order, so later beans draw above earlier ones.
 */
package com.fentalix.game.common.view;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.game.anim.AnimBean;
import com.fentalix.game.anim.AnimSet;
import com.fentalix.game.anim.AnimViewFactory;
import com.fentalix.game.anim.binding.XmlParser;
import com.fentalix.utils.AssetUtil;

import java.io.InputStream;
import java.util.List;

public class AnimBackGroundView extends RelativeLayout {

	private AnimSet animConfig;

	public AnimBackGroundView(Activity activity, String filename) {
		super(activity);
		
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		InputStream is = AssetUtil.getInputStream(getContext(), filename);
		animConfig = (AnimSet) new XmlParser().parse(is, AnimSet.class);
		
		List<AnimBean> animBeans = animConfig.getAnimBeans();
		for (AnimBean aniBean : animBeans) {
			ImageView aniView = AnimViewFactory.createAnimView(getContext(), aniBean);
			// Converts dp to pixels with the screen density. For example, x=10 at density 1.5
			// gives a 15 px margin, and the int cast truncates any fraction.
			int x = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, aniBean.getX(),
	                dm);
			int y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, aniBean.getY(),
	                dm);
			LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = x;
			layoutParams.topMargin = y;
			aniView.setLayoutParams(layoutParams);
			addView(aniView);
			
		}
	
	}
	
}
