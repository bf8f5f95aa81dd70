/*
 * Calls ListUtil.openUrl twice on one plain activity. An https address must start WebActivity with
 * the address in the url extra, and a WebActivity built from that intent must load it and close
 * from backTitle. A market: address must start a plain ACTION_VIEW intent with the address as its
 * data.
 */
package com.garriren.vvdcomic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A banner's or promo's address: web pages open in WebActivity (which loads it), other addresses in their app. */
@RunWith(RobolectricTestRunner.class)
public class ListUtilTest {

    @Test
    public void openUrlPicksWebActivityForWebPagesOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListUtil.openUrl(activity, "https://www.reader.example/ch/part/index.html?campain=app");
        // getNextStartedActivity removes each intent it returns, so the second call's intent is
        // read fresh below.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.reader.example/ch/part/index.html?campain=app", page.getStringExtra("url"));
        // Building WebActivity from the captured intent hands it the url extra exactly as openUrl
        // set it.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals("https://www.reader.example/ch/part/index.html?campain=app",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        web.findViewById(R.id.backTitle).performClick();
        assertTrue(web.isFinishing());

        ListUtil.openUrl(activity, "market://details?id=com.example.game");
        Intent other = shadowOf(activity).getNextStartedActivity();
        // For the non-web address, only the action and the data are checked.
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("market://details?id=com.example.game", other.getDataString());
    }
}
