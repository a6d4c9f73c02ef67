/*
 * Main welcome screen that layers an optional full-screen background and animation under a
 * WelcomeView and the settings switch at the bottom-left. Back shows a quick ad when AdGame is on
 * and otherwise finishes the activity. Each resume refreshes the ad points before the base class
 * restarts the music. The "wel_music" asset supplies the background track.
 */
package com.fentalix.pck;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.game.common.AdGame;
import com.fentalix.game.common.button.MainSwitchButton;
import com.fentalix.game.common.view.AnimBackGroundView;
import com.fentalix.game.common.view.WelcomeView;
import com.fentalix.utils.AssetUtil;
import com.fentalix.utils.BitmapUtil;

public class WelcomeActivity extends BaseGameActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout framelayout = new FrameLayout(getApplicationContext());
		String path = AssetUtil.find(getApplicationContext(), "win/welcome/bg", "bg");

		if (path != null) {
			ImageView backgroundImage = new ImageView(getApplicationContext());
			backgroundImage
					.setBackgroundDrawable(new BitmapDrawable(
							BitmapUtil
									.getBitmapFromAsset(
											getApplicationContext(), path)));
			framelayout.addView(backgroundImage,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		if (AssetUtil.isExist(getApplicationContext(), "win/welcome", "welcome_anim.xml")) {
			AnimBackGroundView abgv = new AnimBackGroundView(this,
					"win/welcome/welcome_anim.xml");
			// Unlike on the stage screens, the animation here is sized to fill the parent.
			framelayout.addView(abgv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		RelativeLayout rl = new RelativeLayout(getApplicationContext());
		WelcomeView welcomeView = new WelcomeView(this);

		// Match-parent size lets the WelcomeView content fill the whole screen above the
		// background layers.
		rl.addView(welcomeView.getContentView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// 影音设置
		MainSwitchButton settingBtn = new MainSwitchButton(this);
		RelativeLayout.LayoutParams lpSet = new RelativeLayout.LayoutParams(settingBtn.getFinalWidth(),
				settingBtn.getFinalHeight());
		lpSet.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lpSet.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rl.addView(settingBtn, lpSet);

		framelayout.addView(rl);
		setContentView(framelayout);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so when ads are on, this method itself does not close
		// the screen.
		if (AdGame.getInstance().isOn(getApplicationContext())) {
			AdGame.getInstance().showQuickAd(this);
		} else {
			finish();
		}
	}

	protected void loadMusicPath() {
		// A null result means no background track is played.
		bgPath = AssetUtil.find(getApplicationContext(), "win/welcome/music",
				"wel_music");
		super.loadMusicPath();
	}

	@Override
	protected void onResume() {
		AdGame.getInstance().refreshPoints(this);
		super.onResume();
	}

}
