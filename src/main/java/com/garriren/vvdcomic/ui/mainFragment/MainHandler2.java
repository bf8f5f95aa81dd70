/*
 * Handles the home screen's posted and delayed work by message.what: 1 shows the interstitial if
 * it is loaded, 3 reveals the floating image with a random picture, and 2 requests the banner
 * list; other values are ignored. Cases 1 and 3 act only while hasWatchAdTimesLimit is true and no
 * no-ad VIP is valid.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garriren.vvdcomic.model.record.BannerListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.util.VipUtils;

import java.util.Random;

final class MainHandler2 extends Handler {
    final HomeFragment2 home;

    MainHandler2(HomeFragment2 home) {
        this.home = home;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 1: // interstitialMessage
                if (com.garriren.vvdcomic.util.VipUtils.hasWatchAdTimesLimit() && !VipUtils.isNoAdVipValid()) {
                    // interstitialAd stays null unless the ad branch of onViewCreated ran; an ad
                    // that is not loaded yet is skipped, not queued.
                    if (home.interstitialAd != null) {
                        if (home.interstitialAd.isLoaded()) {
                            home.interstitialAd.show();
                        }
                    }
                }
                break;
            case 3: // floatMessage
                if (VipUtils.hasWatchAdTimesLimit() && !VipUtils.isNoAdVipValid()) {
                    // nextInt over the array length gives an index from 0 to 6 for the seven
                    // images.
                    int index = (new Random()).nextInt(home.floatImageIds.length);
                    home.img_float.setBackgroundResource(home.floatImageIds[index]);
                    home.img_float.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
            case 2: // requestMessage
                RequestManager.request(new ApiRequest<>(
                        false,
                        BannerListRecord.Input.buildInput("9003", "0", "0"),
                        new LatestViewHolder(home),
                        new BannerErrorListener(home)
                ));
                break;
        }

    }
}
