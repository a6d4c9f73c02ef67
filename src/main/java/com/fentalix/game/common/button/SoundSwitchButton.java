/*
 * A CommonButton that shows and toggles the sound setting instead of using pressed/normal images.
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

public class SoundSwitchButton extends CommonButton{
	/**
	 * Assigned during the superclass constructor via init(). The field has no initializer, so that
	 * value is kept.
	 */
	private GameSetting setting;
	private static Bitmap soundOnBitmap;
	private static Bitmap soundOffBitmap;
	
	public SoundSwitchButton(Context context) {
		super(context);
	}
	
	public SoundSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Builds a new drawable on each call around the shared bitmap. Its only entry is the empty
	 * state, so pressing shows no change.
	 */
	private static StateListDrawable getSoundOnDrawable(){
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(EMPTY_STATE_SET, new BitmapDrawable(soundOnBitmap));
		return stateListDrawable;
	}
	
	private static StateListDrawable getSoundOffDrawable(){
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(EMPTY_STATE_SET, new BitmapDrawable(soundOffBitmap));
		return stateListDrawable;
	}
	
	@Override
	protected void init(){
		super.init();
		setting = GameSetting.getInstance(getContext());
		if (soundOnBitmap == null) {
			soundOnBitmap = BitmapUtil.getBitmapFromAsset(getContext(), "win/game/btn/btn_sound_on.png");
			soundOffBitmap = BitmapUtil.getBitmapFromAsset(getContext(), "win/game/btn/btn_sound_close.png");
		}
		
		ApplicationInfo appinfo = getContext().getApplicationInfo();
		
		if (appinfo.targetSdkVersion == 3) { // 如果是老应用
			// The off-bitmap is never measured; both states use the on-bitmap's size.
			finalHeight = soundOnBitmap.getHeight();
			finalWidth = soundOnBitmap.getWidth();
		} else {
			DisplayMetrics dm = new DisplayMetrics();
			dm.setToDefaults();
			finalHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, soundOnBitmap.getHeight(), dm);
			finalWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, soundOnBitmap.getWidth(), dm);
		}
		
		if (setting.isSoundOn()) {
			setBackgroundDrawable(getSoundOnDrawable());
		} else {
			setBackgroundDrawable(getSoundOffDrawable());
		}
	}
	
	public void onClick(View v) {
		// The click sound is decided before the toggle. Turning sound off from on still clicks,
		// while turning it on from off stays silent.
		super.onClick(v);
		setting.setSoundOn(!setting.isSoundOn());
		if (setting.isSoundOn()) {
			setBackgroundDrawable(getSoundOnDrawable());
		} else {
			setBackgroundDrawable(getSoundOffDrawable());
		}
	}
}
