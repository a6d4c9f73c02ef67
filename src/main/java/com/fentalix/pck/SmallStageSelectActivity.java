/*
 * Builds the small-stage selection screen from an optional background and animation, then a
 * RelativeLayout on top. The layout holds the SmallStageSelectView, a feedback button at the
 * bottom-left and the settings switch at the top-left. Only when AdGame is on does it also get an
 * ad button at the bottom-right. The selection view is kept in a field because onRestart asks it
 * to reStart when the user returns to this screen. onResume refreshes the ad points before the
 * base class resumes music, and the track path comes from the loadMusicPath override.
 */
package com.fentalix.pck;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.game.common.AdGame;
import com.fentalix.game.common.button.AdButton;
import com.fentalix.game.common.button.FeedBackButton;
import com.fentalix.game.common.button.MainSwitchButton;
import com.fentalix.game.common.view.AnimBackGroundView;
import com.fentalix.game.common.view.SmallStageSelectView;
import com.fentalix.utils.AssetUtil;
import com.fentalix.utils.BitmapUtil;

public class SmallStageSelectActivity extends BaseGameActivity {

    /**
     * Created in onCreate, which precedes onRestart, so it is set whenever onRestart runs.
     */
    private SmallStageSelectView smallStageSelectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Constructed after super.onCreate, so the base class has already set the orientation and
        // installed GameCommon.
        smallStageSelectView = new SmallStageSelectView(this);
        FrameLayout framelayout = new FrameLayout(getApplicationContext());
        String path = AssetUtil.find(getApplicationContext(), "win/stage/bg", "bg_smallstage");

        //背景初始化
        if (path != null) {
            ImageView backgroundImage = new ImageView(getApplicationContext());
            backgroundImage
                    .setBackgroundDrawable(new BitmapDrawable(
                            BitmapUtil
                                    .getBitmapFromAsset(
                                            getApplicationContext(), path)));
            framelayout.addView(backgroundImage,
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        if (AssetUtil.isExist(getApplicationContext(), "win/stage", "smallstage_anim.xml")) {
            AnimBackGroundView abgv = new AnimBackGroundView(this,
                    "win/stage/smallstage_anim.xml");
            framelayout.addView(abgv, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }

        RelativeLayout rl = new RelativeLayout(getApplicationContext());
        rl.addView(smallStageSelectView.getContentView());

        // Unlike the other controls, this button gets the application context rather than the
        // activity.
        FeedBackButton fb = new FeedBackButton(getApplicationContext());
        RelativeLayout.LayoutParams lpfb = new RelativeLayout.LayoutParams(fb.getFinalWidth(),
                fb.getFinalHeight());
        lpfb.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lpfb.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rl.addView(fb, lpfb);

        MainSwitchButton settingBtn = new MainSwitchButton(this);
        RelativeLayout.LayoutParams lpSet = new RelativeLayout.LayoutParams(settingBtn.getFinalWidth(),
                settingBtn.getFinalHeight());
        // Placed at the top-left because the feedback button already takes the bottom-left corner.
        lpSet.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpSet.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rl.addView(settingBtn, lpSet);

        // Both branches add rl; only the ad button depends on AdGame being on.
        if (AdGame.getInstance().isOn(getApplicationContext())) {
            AdButton adBtn = new AdButton(this);
            RelativeLayout.LayoutParams lpAdBtn = new RelativeLayout.LayoutParams(adBtn.getFinalWidth(),
                    adBtn.getFinalHeight());
            lpAdBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lpAdBtn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl.addView(adBtn, lpAdBtn);

            framelayout.addView(rl);
        } else {
            framelayout.addView(rl);
        }
        setContentView(framelayout);
    }

    @Override
    protected void onRestart() {
        smallStageSelectView.reStart();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including returns from other screens, before the base class starts
        // the music.
        AdGame.getInstance().refreshPoints(this);
        super.onResume();
    }

    protected void loadMusicPath() {
        // If no "smallstage_music" asset is found, bgPath stays null and no player is built.
        bgPath = AssetUtil.find(getApplicationContext(), "win/stage/music",
                "smallstage_music");
        super.loadMusicPath();
    }

}
