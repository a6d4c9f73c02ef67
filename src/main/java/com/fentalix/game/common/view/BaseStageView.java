/*
 * Base holder for a stage screen's root view, which subclasses build.
 */
package com.fentalix.game.common.view;

import android.app.Activity;
import android.view.View;

public class BaseStageView {
	protected View view;
	
	public BaseStageView(Activity activity) {
	}
	
	public View getContentView() {
		return view;
	}
	
}
