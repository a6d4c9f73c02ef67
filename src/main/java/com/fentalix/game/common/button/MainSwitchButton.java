/*
 * A CommonButton with the settings images. A click opens a dialog whose content is the
 * dialog_switch layout, looked up by name at runtime, with a background read from assets.
 */
package com.fentalix.game.common.button;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.fentalix.game.common.data.GameCommon;
import com.fentalix.utils.AssetUtil;

import java.io.IOException;
import java.io.InputStream;

public class MainSwitchButton extends CommonButton {

	private Activity activity;

	public MainSwitchButton(Activity context) {
		super(context);
		activity = context;
	}

	/**
	 * Resolves a resource by name and type in GameCommon's package; getIdentifier returns 0 when
	 * there is none.
	 */
	private int getResourceID(String defType, String name) {
		GameCommon gameData = GameCommon.getGameData();
		return gameData.getApplicationContext().getResources().getIdentifier(name, defType, gameData.getPackageName());
	}

	@Override
	protected void init() {
		norBackgroundPath = "win/game/btn/btn_setting.png";
		pressBackgroundPath = "win/game/btn/btn_setting_press.png";
		super.init();
	}

	public void onClick(View v) {
		LinearLayout layout = (LinearLayout) LinearLayout.inflate(getContext(), getResourceID("layout", "dialog_switch"), null);
		InputStream is = AssetUtil.getInputStream(getContext(), "win/game/btn/dialog_bg.png");
		layout.setBackgroundDrawable(Drawable.createFromStream(is, "dialog_bg"));
		try {
			if (is != null) is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// The content is set after show(), because the AlertDialog installs its own layout when
		// first shown and would replace an earlier one.
		dialog.show();
		dialog.setContentView(layout);
		super.onClick(v);
	}
}
