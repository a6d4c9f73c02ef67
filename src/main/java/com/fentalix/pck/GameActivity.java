/*
 * Hosts the GameView that runs a level, passing each lifecycle callback and key event to it before
 * the base class handles them. The view is an anonymous subclass whose gameWin hands control back
 * to doGameWin. A pop-up ad appears either shortly after the window first gains focus or on a win.
 * Which one is chosen by the popShowTime value, "start" or "finish", from GameCommon data. The
 * settings switch is added only when GameView reports no music switch of its own.
 */
package com.fentalix.pck;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fentalix.game.GameView;
import com.fentalix.game.common.AdGame;
import com.fentalix.game.common.button.MainSwitchButton;
import com.fentalix.game.common.data.GameCommon;
import com.fentalix.game.common.view.AnimBackGroundView;
import com.fentalix.utils.AssetUtil;

public class GameActivity extends BaseGameActivity {
    private GameView gameView;
    /**
     * Set on first focus so that the start ad is scheduled at most once per activity instance,
     * even when focus returns after a dialog.
     */
    private boolean isStart;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout framelayout = new FrameLayout(getApplicationContext());
        if (AssetUtil.isExist(getApplicationContext(), "win/game", "game_anim.xml")) {
            AnimBackGroundView abgv = new AnimBackGroundView(this,
                    "win/game/game_anim.xml");
            framelayout.addView(abgv, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        final RelativeLayout rl = new RelativeLayout(getApplicationContext());
        gameView = new GameView(this) {

            @Override
            public void gameWin() {
                doGameWin();
            }

        };
        rl.addView(gameView.getContentView());
        if (!GameView.hasMusicSwitch()) {
            MainSwitchButton settingBtn = new MainSwitchButton(this);
            RelativeLayout.LayoutParams lpSet = new RelativeLayout.LayoutParams(settingBtn.getFinalWidth(),
                    settingBtn.getFinalHeight());
            lpSet.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lpSet.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rl.addView(settingBtn, lpSet);
        }

        framelayout.addView(rl);
        setContentView(framelayout);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !isStart) {
            isStart = true;
            // Created on the UI thread, so the delayed task runs there and can show the ad.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (GameCommon.getGameData().getPopShowTime().equals("start")) {
                        AdGame.getInstance().showPopAd(GameActivity.this);
                    }
                }
            }, 500);

        }

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onStart() {
        // gameView is built in onCreate, which always runs before onStart, so it is non-null in
        // every callback below.
        gameView.onStart();
        super.onStart();

    }

    @Override
    protected void onRestart() {
        gameView.onRestart();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // The game resumes before the base class registers the settings listener and restarts the
        // music.
        gameView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        gameView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        gameView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        gameView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // The event always also reaches super, whose result decides whether it is consumed.
        gameView.onKeyDown(keyCode, msg);
        return super.onKeyDown(keyCode, msg);

    }

    public boolean onKeyUp(int keyCode, KeyEvent msg) {
        gameView.onKeyUp(keyCode, msg);
        return super.onKeyUp(keyCode, msg);
    }

    public void doGameWin() {
        if (GameCommon.getGameData().getPopShowTime().equals("finish")) {
            AdGame.getInstance().showPopAd(this);
        }
    }

}
