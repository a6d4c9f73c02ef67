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

/**
 * Splash screen. It shows the welcome art for three seconds, then opens the start screen named by
 * the "win/style" asset and closes itself.
 */
public class EnterActivity extends BaseGameActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout framelayout = new FrameLayout(getApplicationContext());
        String path = AssetUtil.find(getApplicationContext(), "win/welcome/bg", "wel");

        //背景初始化
        if (path != null) {
            ImageView backGroundImageA = new ImageView(getApplicationContext());
            backGroundImageA.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            backGroundImageA.setBackgroundDrawable(new BitmapDrawable(BitmapUtil.getBitmapFromAsset(getApplicationContext(), path)));
            framelayout.addView(backGroundImageA);
        }

        if (AssetUtil.isExist(getApplicationContext(), "win/welcome", "enter_anim.xml")) {
            AnimBackGroundView abgv = new AnimBackGroundView(this, "win/welcome/enter_anim.xml");
            framelayout.addView(abgv, new ViewGroup.LayoutParams(-2, -2));
        }
        setContentView(framelayout);

        new Thread(new Runnable() {

            @TargetApi(Build.VERSION_CODES.ECLAIR)
            @Override
            public void run() {
                int i = 0;
                Intent intent = null;
                try {
                    // The 3000 ms wait runs on its own thread so the splash stays drawn. An
                    // interrupt only cuts the wait short.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                InputStream is = AssetUtil.getInputStream(getApplicationContext(), "win/style");

                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);

                // The style file holds a single digit character choosing the start screen
                try {
                    if (br.ready()) {
                        // read() returns one character code, so "1" in the file reads as 49. Only
                        // the first character counts.
                        i = br.read();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        br.close();
                        isr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                switch (i) {
                    // 49 ('1') opens small stage select, 50 ('2') opens big stage select, and 51
                    // and 52 ('3', '4') open the welcome screen.
                    case 49:
                        intent = new Intent(getApplicationContext(), SmallStageSelectActivity.class);
                        break;
                    case 50:
                        intent = new Intent(getApplicationContext(), BigStageSelectActivity.class);
                        break;
                    case 51:
                    case 52:
                        intent = new Intent(getApplicationContext(), WelcomeActivity.class);
                        break;
                    default:
                        break;
                }
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }

        }).start();
    }
}
