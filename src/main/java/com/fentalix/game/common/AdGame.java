/*
 * Builds the in-game ad entry points and the exit confirmation dialog on top of the ad wrapper and
 * the AppConnect SDK. A single lazily created instance styles the shared wrapper dialog once, then
 * forwards refresh, offer wall and pop-ad calls. Stage changes either run at once or go through a
 * traffic exchange when the game's point switch is on. The exit dialog wraps a pop-ad view with a
 * title and Exit, Cancel and More buttons, laid out by orientation. If no ad view is available, it
 * falls back to a plain AlertDialog. Button listeners share the static state in QuitDialogHolder.
 */
package com.fentalix.game.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalix.ad.wrapper.AdSwitcher;
import com.fentalix.ad.wrapper.AdWrapperDialog;
import com.fentalix.ad.wrapper.wanpu.WanpuAdEngine;
import com.fentalix.game.common.data.GameCommon;
import com.mobiware.AppConnect;
import com.mobiware.SDKUtils;

public class AdGame {

	/**
	 * Runs once, on the first getInstance call, and writes the static colour and background fields
	 * of AdWrapperDialog. Every wrapper dialog shown afterwards uses this styling; a drawable name
	 * missing from the package resolves to 0.
	 */
	private AdGame() {
		// 初始化对话框
		AdWrapperDialog.mMessageColor = 0xff222222;
		AdWrapperDialog.mTitleColor = Color.BLACK;
		AdWrapperDialog.mTitleBg = getDrawableID("dialog_title_bg");
		AdWrapperDialog.mButtonBg = getDrawableID("button_bg");
		AdWrapperDialog.mMessageBg = getDrawableID("settings_dialog_bg");
	}

	private static AdGame instance;

	/**
	 * Created on first use and kept for the life of the process; there is no locking, so the first
	 * call is expected from one thread.
	 */
	public static AdGame getInstance() {
		if (instance == null) {
			instance = new AdGame();
		}
		return instance;
	}

	private int getDrawableID(String name) {
		return getResourceID("drawable", name);
	}

	/**
	 * Looks resources up by name in GameCommon's package through the application context, so a
	 * name that does not match a resource of that type gives 0.
	 */
	private int getResourceID(String type, String name) {
		GameCommon common = GameCommon.getGameData();
		Context context = common.getApplicationContext();
		String packageName = common.getPackageName();
		return context.getResources().getIdentifier(name, type, packageName);
	}

	/**
	 * With the point switch on, the runnable only runs when GotoStageListener hears the exchange
	 * is over, passing the current small stage as the amount. A cancelled exchange never runs it.
	 * With the switch off, it runs synchronously on the caller's thread.
	 */
	public void gotoStage(final Context context, final Runnable runnable) {
		GameCommon commonData = GameCommon.getGameData();
		if (commonData.isPointSwitch()) {
			WanpuAdEngine.getInstance(context).goToTrafficExchange(context, "gold", "gotoStage",
					commonData.getCurrentSmallStage(), new GotoStageListener(this, runnable));
		} else {
			runnable.run();
		}
	}

	/**
	 * Reads the same main switch that showPopAd checks before showing anything.
	 */
	public boolean isOn(Context context) {
		return AdSwitcher.getInstance(context).getMainSwitcher();
	}

	/**
	 * 刷新积分
	 */
	public void refreshPoints(Activity activity) {
		WanpuAdEngine.getInstance(activity).refreshPoints();
	}

	/**
	 * 显示推荐
	 */
	public void showOfferAd(Context context) {
		WanpuAdEngine.getInstance(context).showOffers(context);
	}

	public void showPopAd(Activity context) {
		// Pop ads are skipped entirely while the main switch is off.
		if (!AdSwitcher.getInstance(context).getMainSwitcher()) {
			return;
		}
		AppConnect.getInstance(context).showPopAd(context);
	}

	/**
	 * Always shows a dialog: the custom ad dialog when the SDK returns a pop-ad view, otherwise an
	 * AlertDialog. Each call replaces QuitDialogHolder.dialog, and the listeners capture that
	 * dialog instance.
	 */
	public void showQuickAd(Activity context) {
		if (QuitDialogHolder.instance == null) {
			QuitDialogHolder.instance = new QuitDialogHolder();
		}
		final QuitDialogHolder holder = QuitDialogHolder.instance;
		// A full-screen translucent dialog, so the semi-transparent content layout acts as a
		// dimmed backdrop over the activity.
		QuitDialogHolder.dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		LinearLayout content = null;
		// Portrait stacks title, ad and a row of buttons vertically; any other orientation puts
		// them side by side in one row.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 对话框标题背景设置为矩形背景，且上方带圆角
			Dialog dialog = QuitDialogHolder.dialog;
			// Only the values 320 and 240 get tighter title padding below; any other value uses
			// the default 15-pixel padding.
			int displayWidth = SDKUtils.getDisplaySize(context);
			float outRDefaultValue = 10.0F;
			// RoundRectShape takes x/y radius pairs for top-left, top-right, bottom-right and
			// bottom-left. Here only the top two corners get 10, so the title caps the ad above;
			// outerR2 rounds the bottom two for the button bar.
			float[] outerR = new float[] { outRDefaultValue, outRDefaultValue, outRDefaultValue, outRDefaultValue, 0, 0,
					0, 0 };
			ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
			drawable.getPaint().setColor(Color.argb(240, 10, 10, 10));
			float[] outerR2 = new float[] { 0, 0, 0, 0, outRDefaultValue, outRDefaultValue, outRDefaultValue,
					outRDefaultValue };
			ShapeDrawable bgDrawable = new ShapeDrawable(new RoundRectShape(outerR2, null, null));
			bgDrawable.getPaint().setColor(Color.argb(240, 20, 20, 20));

			content = new LinearLayout(context);
			content.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			// Alpha 80 of 255 gives a light dark tint behind the centred dialog body.
			content.setBackgroundColor(Color.argb(80, 0, 0, 0));
			content.setGravity(Gravity.CENTER);
			content.setOrientation(LinearLayout.VERTICAL);

			RelativeLayout sRelativeLayout = new RelativeLayout(context);
			sRelativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			sRelativeLayout.setGravity(Gravity.CENTER);

			LinearLayout titleLayout = new LinearLayout(context);
			TextView textView = new TextView(context);
			textView.setText("确定要退出吗？");
			textView.setTextSize(18);
			textView.setTextColor(Color.WHITE);
			// Ids come from the clock and are needed for the RelativeLayout rules below. The ad
			// view gets the same time plus one, so the two ids differ in the usual case where both
			// reads return the same millisecond.
			titleLayout.setId((int) System.currentTimeMillis());
			if (displayWidth == 320) {
				titleLayout.setPadding(10, 10, 0, 10);
			} else if (displayWidth == 240) {
				titleLayout.setPadding(10, 5, 0, 5);
			} else {
				titleLayout.setPadding(15, 15, 0, 15);
			}
			titleLayout.setBackgroundDrawable(drawable);
			titleLayout.addView(textView);

			// A null view means no pop ad is available; clearing content sends control to the
			// AlertDialog fallback at the end.
			LinearLayout adLayout = AppConnect.getInstance(context).getPopAdView(context);
			if (adLayout == null) {
				content = null;
			} else {
				adLayout.setBackgroundColor(Color.argb(200, 40, 40, 40));

				adLayout.setId((int) (System.currentTimeMillis() + 1));
				adLayout.setPadding(5, 0, 5, 0);

				LinearLayout layoutButtons = new LinearLayout(context);
				layoutButtons.setGravity(Gravity.CENTER);
				layoutButtons.setOrientation(LinearLayout.HORIZONTAL);
				layoutButtons.setPadding(3, 10, 3, 10);
				layoutButtons.setBackgroundDrawable(bgDrawable);

				Button buttonExit = new Button(context);
				buttonExit.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, 1));
				buttonExit.setText(" 退 出 ");
				buttonExit.setOnClickListener(new PortraitExitListener(holder, dialog, context));

				Button buttonCancel = new Button(context);
				buttonCancel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, 1));
				buttonCancel.setText(" 取 消 ");
				buttonCancel.setOnClickListener(new PortraitCancelListener(holder, dialog));

				Button buttonMoreApp = new Button(context);
				buttonMoreApp.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, 1));
				buttonMoreApp.setText(" 更 多 ");
				buttonMoreApp.setOnClickListener(new PortraitMoreListener(holder, context, dialog));

				layoutButtons.addView(buttonExit);
				layoutButtons.addView(buttonCancel);
				layoutButtons.addView(buttonMoreApp);

				RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				// Aligning both edges to the ad view stretches the title bar to the ad's width;
				// the buttons below do the same.
				titleParams.addRule(RelativeLayout.ALIGN_LEFT, adLayout.getId());
				titleParams.addRule(RelativeLayout.ALIGN_RIGHT, adLayout.getId());
				RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				adParams.addRule(RelativeLayout.BELOW, titleLayout.getId());
				RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				buttonsParams.addRule(RelativeLayout.BELOW, adLayout.getId());
				buttonsParams.addRule(RelativeLayout.ALIGN_LEFT, adLayout.getId());
				buttonsParams.addRule(RelativeLayout.ALIGN_RIGHT, adLayout.getId());

				sRelativeLayout.addView(titleLayout, titleParams);
				sRelativeLayout.addView(adLayout, adParams);
				sRelativeLayout.addView(layoutButtons, buttonsParams);

				content.addView(sRelativeLayout);
			}
		} else {
			Dialog dialog = QuitDialogHolder.dialog;
			float wDefaultValue = 10.0F;
			float hDefaultValue = 10.0F;
			// Radii here round top-left and bottom-left only, so the title sits as a rounded left
			// cap; outerR2 rounds top-right and bottom-right for the button column.
			float[] outerR = new float[] { wDefaultValue, hDefaultValue, 0, 0, 0, 0, wDefaultValue, hDefaultValue };
			ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
			drawable.getPaint().setColor(Color.argb(200, 10, 10, 10));
			float[] outerR2 = new float[] { 0, 0, wDefaultValue, hDefaultValue, wDefaultValue, hDefaultValue, 0, 0 };
			ShapeDrawable bgDrawable = new ShapeDrawable(new RoundRectShape(outerR2, null, null));
			bgDrawable.getPaint().setColor(Color.argb(200, 20, 20, 20));

			content = new LinearLayout(context);
			content.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			content.setBackgroundColor(Color.argb(80, 0, 0, 0));
			content.setGravity(Gravity.CENTER);
			content.setOrientation(LinearLayout.HORIZONTAL);

			RelativeLayout sRelativeLayout = new RelativeLayout(context);
			sRelativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			sRelativeLayout.setGravity(Gravity.CENTER);

			LinearLayout titleLayout = new LinearLayout(context);
			TextView textView = new TextView(context);
			textView.setText("确定要退出吗？");
			textView.setTextSize(18);
			// A width of one em makes the title wrap to about one character per line, so it reads
			// vertically in the narrow left strip.
			textView.setEms(1);
			textView.setTextColor(Color.WHITE);
			titleLayout.setId((int) System.currentTimeMillis());
			titleLayout.setPadding(10, 10, 10, 0);
			titleLayout.setBackgroundDrawable(drawable);
			titleLayout.addView(textView);

			// The cast relies on the caller passing an Activity, which the parameter type already
			// guarantees.
			int screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();

			LinearLayout adLayout;
			// Short screens get a square ad sized from the height, for example 480 − 75 − 55 = 350
			// pixels on each side; taller screens use the SDK's default size.
			if (screenHeight <= 480) {
				int pixelWidth = screenHeight - 75 - 55;
				adLayout = AppConnect.getInstance(context).getPopAdView(context, pixelWidth, pixelWidth);
			} else {
				adLayout = AppConnect.getInstance(context).getPopAdView(context);
			}
			if (adLayout == null) {
				content = null;
			} else {
				adLayout.setBackgroundColor(Color.argb(200, 40, 40, 40));

				adLayout.setId((int) (System.currentTimeMillis() + 1));
				adLayout.setPadding(2, 0, 2, 0);

				LinearLayout layoutButtons = new LinearLayout(context);
				layoutButtons.setOrientation(LinearLayout.VERTICAL);
				layoutButtons.setBackgroundDrawable(bgDrawable);
				layoutButtons.setPadding(3, 8, 3, 3);

				LinearLayout layoutButtonsUp = new LinearLayout(context);
				layoutButtonsUp.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				layoutButtonsUp.setOrientation(LinearLayout.VERTICAL);
				layoutButtonsUp.setGravity(Gravity.TOP);

				LinearLayout layoutButtonsDown = new LinearLayout(context);
				layoutButtonsDown.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.FILL_PARENT));
				layoutButtonsDown.setGravity(Gravity.BOTTOM);

				Button buttonExit = new Button(context);
				buttonExit.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				buttonExit.setText(" 退 出 ");
				buttonExit.setOnClickListener(new LandscapeExitListener(holder, dialog, context));

				Button buttonCancel = new Button(context);
				buttonCancel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				buttonCancel.setText(" 取 消 ");
				buttonCancel.setOnClickListener(new LandscapeCancelListener(holder, dialog));

				Button buttonMoreApp = new Button(context);
				buttonMoreApp.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				buttonMoreApp.setText(" 更 多 ");
				buttonMoreApp.setOnClickListener(new LandscapeMoreListener(holder, context, dialog));

				// Exit and Cancel sit at the top of the column and More is pushed to the bottom by
				// the fill-parent, bottom-gravity lower layout.
				layoutButtonsUp.addView(buttonExit);
				layoutButtonsUp.addView(buttonCancel);

				layoutButtonsDown.addView(buttonMoreApp);

				layoutButtons.addView(layoutButtonsUp);
				layoutButtons.addView(layoutButtonsDown);

				RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				// Aligning top and bottom to the ad view makes the title strip and the button
				// column exactly as tall as the ad.
				titleParams.addRule(RelativeLayout.ALIGN_TOP, adLayout.getId());
				titleParams.addRule(RelativeLayout.ALIGN_BOTTOM, adLayout.getId());
				RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				adParams.addRule(RelativeLayout.RIGHT_OF, titleLayout.getId());
				RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				buttonsParams.addRule(RelativeLayout.RIGHT_OF, adLayout.getId());
				buttonsParams.addRule(RelativeLayout.ALIGN_TOP, adLayout.getId());
				buttonsParams.addRule(RelativeLayout.ALIGN_BOTTOM, adLayout.getId());

				sRelativeLayout.addView(titleLayout, titleParams);
				sRelativeLayout.addView(adLayout, adParams);
				sRelativeLayout.addView(layoutButtons, buttonsParams);

				content.addView(sRelativeLayout);
			}
		}

		// Content is null only when the SDK gave no ad view. In that case the plain AlertDialog
		// offers the same exit or cancel choice with the same finishing behaviour.
		if (content != null) {
			QuitDialogHolder.dialog.setContentView(content);
			QuitDialogHolder.dialog.show();
		} else {
			new AlertDialog.Builder(context).setTitle("退出提示").setMessage("确定要退出当前应用吗？")
					.setPositiveButton("确定", new ExitAlertListener(holder, context))
					.setNegativeButton("取消", new CancelAlertListener(holder)).create().show();
		}
	}
}
