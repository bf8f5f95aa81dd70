/*
 * Buys chapter 105 of comic 1, priced at 10 coins, for a reader who holds 5 coins, and checks that
 * the callback reports status 1004 and that the balance is untouched. The finally block stops the
 * server and clears the property even when an assert fails.
 */
package com.garriren.vvdcomic.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.stub.StandInData;
import com.garriren.vvdcomic.stub.StandInServer;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Buying a chapter with coins, as the reader does (CartoonReadActivity.purchaseChapter). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PurchaseTest {

    @Test
    public void tooFewCoinsTakesTheRechargeBranch() throws Exception {
        StandInServer server = StandInServer.start();
        System.setProperty(BaseInput.SERVER_PROPERTY, server.address());
        try {
            StandInData.User reader = server.user("reader@example.com");
            reader.coins = 5;
            SharedPrefs.put("access_token", reader.accessToken);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // A one-element array lets the anonymous callback write the result. 0 means no answer
            // yet, and onData writes -1 so that a success also ends the wait and then fails the
            // status check.
            int[] status = {0};
            // Chapter 105 of comic 1 costs 10 coins.
            ApiRequests.requestPurchaseChapter(activity, "105", "1", "Star Chaser", 0, new ResultCallback() {
                @Override
                public void onData(Object data) {
                    status[0] = -1;
                }

                @Override
                public void onStatus(int code) {
                    status[0] = code;
                }
            });
            UpdateCheckTest.waitFor(() -> status[0] != 0);
            assertEquals(1004, status[0]);
            // Reading the reader's field again shows that the refused purchase took no coins.
            assertEquals(5, reader.coins);
        } finally {
            server.stop();
            System.clearProperty(BaseInput.SERVER_PROPERTY);
        }
    }
}
