/*
 * Base for the game's image buttons. A subclass's init() supplies two asset paths, and the
 * constructor turns them into a pressed/normal background and sizes the button to the normal
 * image. Every click plays a click sound when the sound setting is on. The sound player is static:
 * the first button built creates and loads it, and later buttons reuse it. Subclasses override
 * onClick and call super to get the sound.
 */
package com.fentalix.game.common.button;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fentalix.game.common.GameSetting;
import com.fentalix.soundplay.AssetMusicPlayer;
import com.fentalix.utils.AssetUtil;

public class CommonButton extends Button implements View.OnClickListener {

	private static String soundPath;

	/**
	 * Shared by every button. It is set once, together with soundPath, by whichever constructor
	 * first finds it null.
	 */
	protected static AssetMusicPlayer soundPlayer;

	protected String norBackgroundPath;

	protected String pressBackgroundPath;

	protected int finalWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

	protected int finalHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

	public CommonButton(Context context) {
		super(context);
		// init() must run first, because the overriding subclass sets the image paths that the
		// check below reads.
		init();

		if (norBackgroundPath != null && pressBackgroundPath != null) {
			setBackgroundDrawable(getStateListDrawable());
		}
		if (soundPlayer == null) {
			soundPlayer = new AssetMusicPlayer(context);
			soundPath = AssetUtil.find(context, "win/game/music", "btn_click");
			soundPlayer.load(soundPath);
		}
		// getStateListDrawable has already set finalWidth and finalHeight when both paths exist;
		// otherwise they stay WRAP_CONTENT.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(finalWidth, finalHeight);
		setLayoutParams(params);
		setOnClickListener(this);
	}

	/**
	 * XML variant: the layout params come from the inflater, so none are set here.
	 */
	public CommonButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();

		if (norBackgroundPath != null && pressBackgroundPath != null) {
			setBackgroundDrawable(getStateListDrawable());
		}

		if (soundPlayer == null) {
			soundPlayer = new AssetMusicPlayer(context);
			soundPath = AssetUtil.find(context, "win/game/music", "btn_click");
			soundPlayer.load(soundPath);
		}
		setOnClickListener(this);
	}

	private StateListDrawable getStateListDrawable() {
		StateListDrawable stateListDrawable = new StateListDrawable();

		InputStream isNor = AssetUtil.getInputStream(getContext(), norBackgroundPath);
		Drawable norDrawable = Drawable.createFromStream(isNor, "nor");
		InputStream isPress = AssetUtil.getInputStream(getContext(), pressBackgroundPath);
		Drawable pressDrawable = Drawable.createFromStream(isPress, "press");
		try {
			if (isNor != null) isNor.close();
			if (isPress != null) isPress.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		ApplicationInfo appinfo = getContext().getApplicationInfo();

		// When targetSdkVersion is exactly 3, the image's own pixel size is kept. Otherwise it is
		// scaled as dip with default metrics, so an intrinsic height of 60 at density 1.5 becomes
		// 90.
		if (appinfo.targetSdkVersion == 3) { // 如果是老应用
			finalHeight = norDrawable.getIntrinsicHeight();
			finalWidth = norDrawable.getIntrinsicWidth();
		} else {
			DisplayMetrics dm = new DisplayMetrics();
			dm.setToDefaults();
			finalHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, norDrawable.getIntrinsicHeight(), dm);
			finalWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, norDrawable.getIntrinsicWidth(), dm);
		}

		// The pressed entry must come first, because StateListDrawable uses the first matching
		// entry and EMPTY_STATE_SET matches every state.
		stateListDrawable.addState(PRESSED_ENABLED_STATE_SET, pressDrawable);
		stateListDrawable.addState(EMPTY_STATE_SET, norDrawable);
		return stateListDrawable;
	}

	public int getFinalHeight() {
		return finalHeight;
	}

	public int getFinalWidth() {
		return finalWidth;
	}

	protected void init() {

	}

	public void onClick(View v) {
		if (GameSetting.getInstance(getContext()).isSoundOn()) {
			soundPlayer.start(soundPath);
		}
	}

	public void setFinalHeight(int finalHeight) {
		this.finalHeight = finalHeight;
	}

	public void setFinalWidth(int finalWidth) {
		this.finalWidth = finalWidth;
	}
}
