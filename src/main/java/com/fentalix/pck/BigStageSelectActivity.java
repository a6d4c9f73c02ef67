/*
 * Builds the big-stage selection screen as a FrameLayout of stacked layers. At the bottom are an
 * optional background image and an optional animation from "win/stage/bigstage_anim.xml". On top
 * sits a RelativeLayout holding the BigStageSelectView, centred vertically, and the settings
 * switch at the bottom-left. Its background track comes from the loadMusicPath override, which the
 * base onCreate calls before building the player.
 */
package com.fentalix.pck;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.game.common.button.MainSwitchButton;
import com.fentalix.game.common.view.AnimBackGroundView;
import com.fentalix.game.common.view.BigStageSelectView;
import com.fentalix.utils.AssetUtil;
import com.fentalix.utils.BitmapUtil;

public class BigStageSelectActivity extends BaseGameActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FrameLayout draws its children in the order they are added, so each later view sits
        // above the earlier ones.
        FrameLayout framelayout = new FrameLayout(getApplicationContext());
        String path = AssetUtil.find(getApplicationContext(), "win/stage/bg", "bg_bigstage");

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

        if (AssetUtil.isExist(getApplicationContext(), "win/stage", "bigstage_anim.xml")) {
            AnimBackGroundView abgv = new AnimBackGroundView(this,
                    "win/stage/bigstage_anim.xml");
            framelayout.addView(abgv, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }

        RelativeLayout rl = new RelativeLayout(getApplicationContext());
        // The view builds its own layout, and only getContentView() is placed on screen.
        BigStageSelectView bssv = new BigStageSelectView(this);
        RelativeLayout.LayoutParams lpBigStage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpBigStage.addRule(RelativeLayout.CENTER_VERTICAL);
        rl.addView(bssv.getContentView(), lpBigStage);

        MainSwitchButton settingBtn = new MainSwitchButton(this);
        // The button reports its own size, which is used as the exact layout width and height.
        RelativeLayout.LayoutParams lpSet = new RelativeLayout.LayoutParams(settingBtn.getFinalWidth(),
                settingBtn.getFinalHeight());
        lpSet.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lpSet.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rl.addView(settingBtn, lpSet);

        framelayout.addView(rl);

        setContentView(framelayout);
    }

    protected void loadMusicPath() {
        // A null result leaves bgPath null, and the base class then creates no player.
        bgPath = AssetUtil.find(getApplicationContext(), "win/stage/music",
                "bigstage_music");
        super.loadMusicPath();
    }
}
