/*
 * Shows the tran_layout screen and sends message 1 to its SplashHandler one second after creation;
 * that handler decides what happens next.
 */
package com.garriren.vvdcomic.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.garriren.vvdcomic.R;

public class TouMingActivity1 extends Activity {
    Handler handler = new SplashHandler(this);
    int countdown = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tran_layout);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows the back key, so this screen can't be left that way; other keys
        // get the default handling.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
