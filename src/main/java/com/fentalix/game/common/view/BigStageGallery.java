/*
 * A Gallery that turns every fling into one left or right key press, so a swipe moves exactly one
 * item instead of scrolling by velocity.
 */
package com.fentalix.game.common.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

final class BigStageGallery extends Gallery {

	int position = 0;
	final BigStageSelectView owner;
	
	public BigStageGallery(BigStageSelectView bigstageselectview, Context context) {
		super(context);
		owner = bigstageselectview;
	}

	/**
	 * 每次滑动只移动一项
	 */
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A finger moving right, where end x is greater than start x, goes to the previous item,
		// hence DPAD_LEFT.
		boolean isLeft = e2.getX() > e1.getX();
		int keyCode = isLeft ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		return onKeyDown(keyCode, null);
	}

}
