/*
 * Welcome screen whose view is inflated from the layout resource named layout_welcome, found by
 * name through ResourceUtil.
 */
package com.fentalix.game.common.view;

import android.app.Activity;
import android.view.View;

import com.fentalix.game.stage.util.ResourceUtil;

public class WelcomeView extends BaseStageView {

	public WelcomeView(Activity activity) {
		super(activity);
		view = View.inflate(activity, ResourceUtil.getLayoutID("layout_welcome"), null);
	}

}
