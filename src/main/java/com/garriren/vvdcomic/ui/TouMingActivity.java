/*
 * Shows a countdown that starts at 5 seconds. onCreate puts "5秒" in countdownText, gives the skip
 * button a JiFenClickListener2, and posts message 1 to a CountdownHandler built with this
 * activity, one second later. The back key is swallowed while the screen is shown.
 */
package com.garriren.vvdcomic.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;

public class TouMingActivity extends Activity {

    TextView countdownText;
    TextView skipButton;

    /**
     * Seconds shown before the first tick; the label is built as this number followed by "秒".
     */
    int countdownSeconds = 5;

    /**
     * Built during field initialisation, so it exists before onCreate posts to it.
     */
    Handler timerHandler = new CountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_toumingstartup);

        countdownText = (TextView) findViewById(R.id.countdownText);
        skipButton = (TextView) findViewById(R.id.skipButton);
        countdownText.setText(countdownSeconds + "秒");


        View.OnClickListener oc1 = new JiFenClickListener2(this);

        skipButton.setOnClickListener(oc1);

        // The first message is delayed 1000 ms, so the starting value stays visible for a full
        // second.
        timerHandler.sendEmptyMessageDelayed(1, 1000);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses return true, so the back key cannot close this screen; every other key
        // takes the default path.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            // do nothing
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
