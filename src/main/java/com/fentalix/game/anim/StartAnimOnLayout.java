/*
 * Global-layout listener that starts its animation the first time layout happens; the started flag
 * makes later layout passes do nothing.
 */
package com.fentalix.game.anim;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewTreeObserver;

final class StartAnimOnLayout implements ViewTreeObserver.OnGlobalLayoutListener {
	private final AnimationDrawable animation;
	boolean started = false;
	StartAnimOnLayout(AnimationDrawable animation){
		this.animation = animation;
	}
	@Override
	public final void onGlobalLayout() {
		if(started)return;
		this.animation.start();
		this.started = true;
	}
	
}
