/*
 * A CommonButton that shows and toggles the music setting instead of using pressed/normal images.
 * Its init() runs inside the CommonButton constructor: it loads the two shared bitmaps once, sizes
 * the button from the on-bitmap and picks the background for the current setting. Each click flips
 * the setting and swaps the background to match.
 */
package com.fentalix.game.common.button;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.fentalix.game.common.GameSetting;
import com.fentalix.utils.BitmapUtil;

public class MusicSwitchButton extends CommonButton{
	/**
	 * Assigned during the superclass constructor via init(). The field has no initializer, so that
	 * value is kept.
	 */
	private GameSetting setting;
	private static Bitmap musicOnBitmap;
	private static Bitmap musicOffBitmap;
	
	public MusicSwitchButton(Context context) {
		super(context);
	}
	
	public MusicSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Builds a new drawable on each call around the shared bitmap. Its only entry is the empty
	 * state, so pressing shows no change.
	 */
	private static StateListDrawable getMusicOnDrawable() {
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(EMPTY_STATE_SET, new BitmapDrawable(musicOnBitmap));
		return stateListDrawable;
	}

	private static StateListDrawable getMusicOffDrawable() {
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(EMPTY_STATE_SET, new BitmapDrawable(musicOffBitmap));
		return stateListDrawable;
	}
	
	@Override
	protected void init(){
		super.init();
		setting = GameSetting.getInstance(getContext());
		if (musicOnBitmap == null) {
			musicOnBitmap = BitmapUtil.getBitmapFromAsset(getContext(), "win/game/btn/btn_music_on.png");
			musicOffBitmap = BitmapUtil.getBitmapFromAsset(getContext(), "win/game/btn/btn_music_close.png");
		}
		
		ApplicationInfo appinfo = getContext().getApplicationInfo();
		
		if (appinfo.targetSdkVersion == 3) { // 如果是老应用
			// The off-bitmap is never measured; both states use the on-bitmap's size.
			finalHeight = musicOnBitmap.getHeight();
			finalWidth = musicOnBitmap.getWidth();
		} else {
			DisplayMetrics dm = new DisplayMetrics();
			dm.setToDefaults();
			finalHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, musicOnBitmap.getHeight(), dm);
			finalWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, musicOnBitmap.getWidth(), dm);
		}
		
		if (setting.isMusicOn()) {
			setBackgroundDrawable(getMusicOnDrawable());
		} else {
			setBackgroundDrawable(getMusicOffDrawable());
		}
	}
	
	public void onClick(View v) {
		// super.onClick plays the click sound according to the sound setting, not the music one,
		// before the music flag is flipped.
		super.onClick(v);
		setting.setMusicOn(!setting.isMusicOn());
		if (setting.isMusicOn()) {
			setBackgroundDrawable(getMusicOnDrawable());
		} else {
			setBackgroundDrawable(getMusicOffDrawable());
		}
	}
}
