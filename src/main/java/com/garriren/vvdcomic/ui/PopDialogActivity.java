/*
 * Shows a popup screen with a close area and a banner ad, and closes on the back key.
 */
package com.garriren.vvdcomic.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garriren.vvdcomic.R;

public class PopDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);

        RelativeLayout rl_pop_close = (RelativeLayout) this.findViewById(R.id.rl_pop_close);
        rl_pop_close.setOnClickListener(new PopDialogCloseListener(this));

        AdView mAdView = (AdView) findViewById(R.id.adView);

        // A default AdRequest with no extra options is loaded into the layout's AdView. The
        // listener is attached after loadAd is called.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new PopDialogAdListener(PopDialogActivity.this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the popup and returns true to consume the key. Every other key goes to the
        // default handling.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
