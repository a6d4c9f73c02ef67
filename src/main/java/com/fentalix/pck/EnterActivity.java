/*
 * Splash screen that shows the "wel" background and an optional animation. After three seconds it
 * reads asset "win/style" to choose the next screen, opens that screen and finishes itself. The
 * wait, the file read and the screen switch run on a new thread, so the UI thread stays free to
 * draw the splash. Since loadMusicPath is not overridden, bgPath stays null and this screen plays
 * no music.
 */
package com.fentalix.pck;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fentalix.game.common.view.AnimBackGroundView;
import com.fentalix.utils.AssetUtil;
import com.fentalix.utils.BitmapUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class EnterActivity extends BaseGameActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout framelayout = new FrameLayout(getApplicationContext());
        String path = AssetUtil.find(getApplicationContext(), "win/welcome/bg", "wel");

        //背景初始化
        if (path != null) {
            ImageView backgroundImage = new ImageView(getApplicationContext());
            backgroundImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            backgroundImage.setBackgroundDrawable(new BitmapDrawable(BitmapUtil.getBitmapFromAsset(getApplicationContext(), path)));
            framelayout.addView(backgroundImage);
        }

        if (AssetUtil.isExist(getApplicationContext(), "win/welcome", "enter_anim.xml")) {
            AnimBackGroundView abgv = new AnimBackGroundView(this, "win/welcome/enter_anim.xml");
            framelayout.addView(abgv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(framelayout);

        new Thread(new Runnable() {

            @TargetApi(Build.VERSION_CODES.ECLAIR)
            @Override
            public void run() {
                // Stays 0 when the file is empty or unreadable. 0 matches no case below, so intent
                // is left null.
                int style = 0;
                Intent intent = null;
                try {
                    // The splash is shown for a fixed three seconds; an interrupt only prints the
                    // trace and moves on early.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                InputStream is = AssetUtil.getInputStream(getApplicationContext(), "win/style");

                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);

                // The style file holds a single digit character choosing the start screen
                try {
                    // ready() is false for an empty stream, so nothing is read.
                    if (br.ready()) {
                        // read() returns one character code. Only the first character counts.
                        style = br.read();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Closing the BufferedReader also closes the wrapped reader, so the second
                        // close has no further effect.
                        br.close();
                        isr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Example: a file starting with "2" gives read() == 50, which equals '2' and
                // selects the big stage screen.
                switch (style) {
                    // '1' opens small stage select, '2' opens big stage select, and '3' and '4'
                    // open the welcome screen.
                    case '1':
                        intent = new Intent(getApplicationContext(), SmallStageSelectActivity.class);
                        break;
                    case '2':
                        intent = new Intent(getApplicationContext(), BigStageSelectActivity.class);
                        break;
                    case '3':
                    case '4':
                        intent = new Intent(getApplicationContext(), WelcomeActivity.class);
                        break;
                    default:
                        break;
                }
                startActivity(intent);
                // Finishing the splash removes it from the back stack, so Back from the chosen
                // screen does not return here.
                finish();
            }

        }).start();
    }
}
