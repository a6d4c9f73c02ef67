/*
 * Displays HelpView's content as a plain Activity, without BaseGameActivity's background music,
 * orientation or settings listener.
 */
package com.fentalix.pck;

import android.app.Activity;
import android.os.Bundle;

import com.fentalix.game.common.view.HelpView;

public class HelpActivity extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        HelpView helpView = new HelpView(this);
        setContentView(helpView.getContentView());
        super.onCreate(savedInstanceState);
    }

}
