/*
 * Robolectric tests of the coin features, run against the StandInServer rule: the task centre's
 * daily sign-in, the charge screen's goods list with a Google Play payment that never completes,
 * the coin query after a payment, and the main screen's welfare dialog. Each test checks the
 * seeded user's coins on the server side and the app's stored "total_jifen" preference, since the
 * app keeps its own copy. openTaskCenter finishes the gold info request before it adds the
 * fragment. Each asynchronous step is awaited with UpdateCheckTest.waitFor.
 */
package com.garriren.vvdcomic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.stub.StandInData;
import com.garriren.vvdcomic.stub.StandInServer;
import com.garriren.vvdcomic.ui.mainFragment.TaskCenterFragment;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.DateUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The coin jobs: the daily sign-in of the task centre and charging coins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CoinJobsTest {
    @Rule
    public final StandInServer server = StandInServer.rule();
    /**
     * The seeded user whose coins the tests compare; the assertions of 100 and 100 + dayOne show
     * that it starts at 100 coins.
     */
    private StandInData.User reader;

    @Before
    public void setUp() throws Exception {
        reader = server.user("reader@example.com");
        SharedPrefs.put("", "session-reader");
    }

    /** The task centre as JiFenActivity shows it: gold info first, then the fragment. */
    private TaskCenterFragment openTaskCenter() throws Exception {
        // A bare AppCompatActivity hosts the fragment, and the app theme is applied before the
        // fragment's views are inflated.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // A one-element array, because the anonymous callback can only capture an effectively
        // final variable.
        boolean[] loaded = {false};
        // onStatus does nothing, so only a data reply sets the flag that the wait below polls.
        ApiRequests.requestGoldInfo(activity, new ResultCallback() {
            @Override
            public void onData(Object data) {
                loaded[0] = true;
            }

            @Override
            public void onStatus(int code) {
            }
        });
        UpdateCheckTest.waitFor(() -> loaded[0]);
        TaskCenterFragment fragment = new TaskCenterFragment();
        // commitNow runs the transaction at once, so the caller can call getView() on the returned
        // fragment.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void signInAddsTheDaysCoinsOncePerDay() throws Exception {
        TaskCenterFragment fragment = openTaskCenter();
        TextView button = fragment.getView().findViewById(R.id.btn_lingqu);
        // Clickable means the user has not signed in yet today.
        assertTrue(button.isClickable());
        button.performClick();
        // Day 1 of the 7-day schedule.
        int dayOne = server.data().taskConfig.getAsJsonObject("signConfig").get("1").getAsInt();
        // The stand-in counts the coins before its reply reaches the app: wait for both.
        UpdateCheckTest.waitFor(() -> reader.coins == 100 + dayOne && SharedPrefs.getInt2("total_jifen") == 100 + dayOne);
        assertEquals(fragment.getString(R.string.yi_qiandao), button.getText().toString());

        // Opened again the same day, the button stays signed; the server refuses a second go.
        TaskCenterFragment again = openTaskCenter();
        TextView second = again.getView().findViewById(R.id.btn_lingqu);
        // performClick still runs the click listener on a view that isn't clickable, so the
        // request goes out and the server's refusal comes back as the error_qian toast.
        assertFalse(second.isClickable());
        second.performClick();
        UpdateCheckTest.waitFor(() -> again.getString(R.string.error_qian).equals(ShadowToast.getTextOfLatestToast()));
        // The second attempt changes neither total, so the day's coins were credited only once.
        assertEquals(100 + dayOne, reader.coins);
        assertEquals(100 + dayOne, SharedPrefs.getInt2("total_jifen"));
    }

    @Test
    public void chargeListsTheGoodsAndGooglePlayStaysUnpaid() throws Exception {
        ChargeActivity activity = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        int offered = 0;
        // Goods of goodsType 1 are left out of the grid. Example: four seeded goods, one of them
        // type 1, give an expected count of 3.
        for (JsonElement good : server.data().goods) {
            if (good.getAsJsonObject().get("goodsType").getAsInt() != 1) {
                offered++;
            }
        }
        // A final copy of the count for the waitFor lambda.
        int expected = offered;
        GridView grid = activity.findViewById(2131689674);
        UpdateCheckTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == expected);
        // Rules out the case where an empty list passes the count check with zero.
        assertTrue(expected > 0);
        assertEquals("100", ((TextView) activity.findViewById(R.id.my_jifen)).getText().toString());

        // This starts the Google Play purchase flow.
        activity.findViewById(R.id.vip_bottom_tv).performClick();
        // The billing stand-in never answers paid: give the flow a second to go wrong.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of 50 ms on the main looper plus 10 ms of real sleep give about 1 s of
            // looper time and 200 ms for background threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(100, reader.coins);
        assertEquals("100", ((TextView) activity.findViewById(R.id.my_jifen)).getText().toString());
        assertNotEquals(activity.getString(R.string.charge_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theQueryAfterAPaymentShowsTheCoinsItBrought() throws Exception {
        // Called only for what it stores (the gold info and the coin total), so the charge screen
        // then shows 100.
        openTaskCenter();
        ChargeActivity activity = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        TextView shown = activity.findViewById(R.id.my_jifen);
        UpdateCheckTest.waitFor(() -> "100".equals(shown.getText().toString()));
        // The payment was credited on the server's side.
        reader.coins = 150;
        // query_tv asks the server again, and it now reports the raised count.
        activity.findViewById(R.id.query_tv).performClick();
        UpdateCheckTest.waitFor(() -> "150".equals(shown.getText().toString()));
        assertEquals(150, SharedPrefs.getInt2("total_jifen"));
    }

    @Test
    public void theMainScreensWelfareDialogSignsInForTheDaysCoins() throws Exception {
        // A logged-in session is stored under the keys MainActivity reads at start.
        SharedPrefs.put("access_token", reader.accessToken);
        SharedPrefs.put("user_id", reader.userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's start requests the gold info, and its reply fills this preference.
        UpdateCheckTest.waitFor(() -> !SharedPrefs.getString2("gold_info").isEmpty());
        // The dialog is offered when the server's switch is on; with it on here, the 18+ home
        // would open too, and it can't (its asset biaoqian.bat is missing), so the switch is
        // turned on after the start and the dialog offered as the gold info's reply offers it.
        SharedPrefs.put("is_adult", true);
        MainActivity.showWelfareDialog(main);
        // The dialog that showWelfareDialog just opened.
        android.app.Dialog welfare = ShadowDialog.getLatestDialog();
        int dayOne = server.data().taskConfig.getAsJsonObject("signConfig").get("1").getAsInt();

        welfare.findViewById(R.id.confirm_button).performClick();

        UpdateCheckTest.waitFor(() -> reader.coins == 100 + dayOne);
        UpdateCheckTest.waitFor(() -> SharedPrefs.getInt2("total_jifen") == 100 + dayOne);
        assertFalse(welfare.isShowing());
        assertEquals(main.getString(R.string.hasget_jifen, String.valueOf(dayOne)), ShadowToast.getTextOfLatestToast());
        // The sign-in day is stored under a key that ends in the user id, so each user's sign-in
        // is tracked separately.
        assertEquals(DateUtil.getCurrentDate(), SharedPrefs.getString2("qian_current_day" + reader.userId));
    }
}
