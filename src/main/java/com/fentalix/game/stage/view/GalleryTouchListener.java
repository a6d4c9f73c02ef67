package com.fentalix.game.stage.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards each touch on a stage icon to the owning gallery, so swipes that begin on an icon still
 * page it. The gallery's return value tells Android whether the touch was used.
 */
final class GalleryTouchListener implements View.OnTouchListener {
	final GalleryStagesAdapter adapter;

	GalleryTouchListener(GalleryStagesAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return this.adapter.gallery.onTouchEvent(event);
	}
}
