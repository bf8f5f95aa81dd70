/*
 * Tests the coin centre (JiFenActivity): each test opens it through openCoinCentre, triggers a
 * task or an exchange, and checks the seeded reader's coins on the server rule's record and then
 * in the tv_get_good view. The reader starts with 100 coins, and every expected amount is built
 * from that base. Rewards, limits, prices and durations are read from the server data's taskConfig
 * and vipGoods instead of being written in, so the tests follow whatever values the rule seeds.
 * The last two tests cover the earning rules: a cooldown between videos and per-day task limits.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.dialog.ShareDialog;
import org.robolectric.util.ReflectionHelpers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.stub.AppStart;
import com.garriren.vvdcomic.stub.StandInData;
import com.garriren.vvdcomic.stub.StandInServer;
import com.garriren.vvdcomic.db.bean.JiFenBean;
import com.garriren.vvdcomic.db.dao.JiFenDao;
import com.garriren.vvdcomic.model.FBInfoBean;
import com.garriren.vvdcomic.model.record.GoldInfoRecord;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;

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
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The coin centre (JiFenActivity): earning coins by ads, sharing, rating and a third-party sign-in,
 * exchanging them for ad-free days, the coin history (JiFenMingxiActivity) and the splash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CoinCentreTest {
    @Rule
    public final StandInServer server = StandInServer.rule();
    /**
     * Looked up fresh for each test; tests change its fields (coins, taskDay, done) directly to
     * set up server-side state.
     */
    private StandInData.User reader;

    @Before
    public void setUp() {
        reader = server.user("reader@example.com");
        SharedPrefs.put("", "session-reader");
    }

    /** Opens the coin centre as the app does and waits for its task list. */
    private JiFenActivity openCoinCentre() throws Exception {
        JiFenActivity activity = Robolectric.buildActivity(JiFenActivity.class).setup().get();
        // Task clicks need the first tab's view, and the coin count needs goldInfo, so both must
        // be loaded before a test acts.
        UpdateCheckTest.waitFor(() -> activity.firstTabFragment != null && activity.firstTabFragment.getView() != null
                && activity.goldInfo != null);
        return activity;
    }

    /** The reward reaches the stand-in's balance, then the coin centre's count. */
    private void assertCredited(JiFenActivity activity, int reward) throws Exception {
        // Checks the server first and then the screen. With a reward of 10, for example, the
        // record must reach 110 and then the view must show "110".
        UpdateCheckTest.waitFor(() -> reader.coins == 100 + reward);
        TextView coins = activity.findViewById(R.id.tv_get_good);
        UpdateCheckTest.waitFor(() -> String.valueOf(100 + reward).equals(coins.getText().toString()));
    }

    @Test
    public void aRewardedVideoCreditsItsCoins() throws Exception {
        JiFenActivity activity = openCoinCentre();
        TextView coins = activity.findViewById(R.id.tv_get_good);
        assertEquals("100", coins.getText().toString());
        // The reward value comes from the server's task configuration, so the expected total
        // follows the seeded data.
        int reward = server.data().taskConfig.get("watchVideoCoin").getAsInt();

        activity.firstTabFragment.getView().findViewById(R.id.kanshipin_tv).performClick();

        assertCredited(activity, reward);
    }

    @Test
    public void anInterstitialAdCreditsItsCoins() throws Exception {
        JiFenActivity activity = openCoinCentre();
        int reward = server.data().taskConfig.get("watchAdCoin").getAsInt();

        activity.firstTabFragment.getView().findViewById(R.id.kanguanggao_tv).performClick();

        assertCredited(activity, reward);
        // The interstitial flow also shows the str_detained toast along with the credit.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.str_detained)));
    }

    @Test
    public void clickingTheAdCreditsTheClickReward() throws Exception {
        JiFenActivity activity = openCoinCentre();
        int reward = server.data().taskConfig.get("clickAdCoin").getAsInt();

        // What the ads SDK calls when the user taps the shown interstitial.
        new JiFenAdListener(activity).onAdClicked();

        assertCredited(activity, reward);
    }

    @Test
    public void sharingTheAppOnLineCreditsTheShareReward() throws Exception {
        ReflectionHelpers.setStaticField(ShareDialog.class, "dialog", null); // another test's dialog may be left
        JiFenActivity activity = openCoinCentre();
        int reward = server.data().taskConfig.get("shareCoin").getAsInt();

        activity.firstTabFragment.getView().findViewById(R.id.fenxiang_tv).performClick();
        Dialog targets = ShadowDialog.getLatestDialog();
        ((LinearLayout) targets.findViewById(R.id.share_list)).getChildAt(2).performClick();
        // LINE reports the share done.
        activity.onActivityResult(1007, Activity.RESULT_OK, null);

        assertCredited(activity, reward);
    }

    @Test
    public void anInvitationSharedOnLineCountsTheInvite() throws Exception {
        ReflectionHelpers.setStaticField(ShareDialog.class, "dialog", null); // another test's dialog may be left
        JiFenActivity activity = openCoinCentre();
        int limit = server.data().taskConfig.get("shareUserTimeslimit").getAsInt();

        activity.firstTabFragment.getView().findViewById(R.id.yaoqing_tv).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.share_list)).getChildAt(2).performClick();
        activity.onActivityResult(1007, Activity.RESULT_OK, null);

        TextView invites = activity.firstTabFragment.getView().findViewById(R.id.yaoqing_finish);
        // The invite counter reads "(done/limit)"; with a limit of 5 it would show "(1/5)".
        assertEquals("(1/" + limit + ")", invites.getText().toString());
        assertEquals(activity.getString(R.string.msg_invite_success), ShadowToast.getTextOfLatestToast());
        // The coins come when the invited friend joins, not for the share.
        assertEquals(100, reader.coins);
    }

    @Test
    public void ratingTheAppOnGooglePlayCreditsTheRatingReward() throws Exception {
        JiFenActivity activity = openCoinCentre();
        int reward = server.data().taskConfig.get("appraiseAppCoin").getAsInt();
        // A browser to show the store page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                + activity.getPackageName()));
        // Registers a browser that can handle the store link, so the rating click resolves and
        // starts an activity.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);

        activity.firstTabFragment.getView().findViewById(R.id.jifen_haoping_tv).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(web.getData(), store.getData());
        // The store returns RESULT_CANCELED, yet the centre still asks for confirmation; the
        // credit follows the dialog's confirm button.
        shadowOf(activity).receiveResult(store, Activity.RESULT_CANCELED, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();

        TextView coins = activity.findViewById(R.id.tv_get_good);
        UpdateCheckTest.waitFor(() -> String.valueOf(100 + reward).equals(coins.getText().toString()));
        // The server marks the reader as having rated, and adds the reward once.
        assertTrue(reader.hasAppraised);
        assertEquals(100 + reward, reader.coins);
    }

    @Test
    public void aFacebookSignInFromTheCoinCentreAddsTheLoginBonus() throws Exception {
        JiFenActivity centre = openCoinCentre();
        int bonus = server.data().taskConfig.get("thirdLoginCoin").getAsInt();

        // The sign-in task row starts LoginAndRegistActivity for a result; the test builds it from
        // that intent.
        centre.firstTabFragment.getView().findViewById(R.id.login_ll).performClick();
        Intent toLogin = shadowOf(centre).getNextStartedActivity();
        LoginAndRegistActivity login = (LoginAndRegistActivity) Robolectric.buildActivity(LoginAndRegistActivity.class,
                toLogin).setup().get();
        FBInfoBean account = new FBInfoBean();
        account.id = "10203";
        account.name = "Fay";
        account.token = "fb-token";
        // Passes a Facebook profile directly, in place of the SDK callback.
        LoginAndRegistActivity.loginWithFacebook(login, account);
        UpdateCheckTest.waitFor(login::isFinishing);
        // Feeds the login's result code back to the coin centre as its activity result, which
        // makes it reload.
        shadowOf(centre).receiveResult(toLogin, shadowOf(login).getResultCode(), null);

        assertTrue(server.userById(SharedPrefs.getString2("login_userId")).hasThirdLogin);
        assertEquals(String.valueOf(100 + bonus), ((TextView) centre.findViewById(R.id.tv_get_good)).getText().toString());
        // Once the bonus is granted, the sign-in task row is hidden, and the title shows the
        // signed-in name.
        assertEquals(View.GONE, centre.firstTabFragment.getView().findViewById(R.id.login_ll).getVisibility());
        assertEquals("Fay", ((TextView) centre.findViewById(R.id.tv_title_center)).getText().toString());
    }

    /** The ad-free goods of the coin centre's second tab, once the stand-in has listed them. */
    private ListView vipGoods(JiFenActivity activity) throws Exception {
        // The second tab holds the ad-free goods; its fragment view exists only after the tab is
        // shown.
        activity.findViewById(R.id.tv_tab2).performClick();
        UpdateCheckTest.waitFor(() -> activity.secondTabFragment.getView() != null);
        ListView list = activity.secondTabFragment.getView().findViewById(R.id.listView);
        // The list is ready only when it has one row per good in the server data.
        UpdateCheckTest.waitFor(() -> list.getAdapter().getCount() == server.data().vipGoods.size());
        return list;
    }

    private static View exchangeButton(ListView list, int position) {
        // Builds a fresh row view from the adapter to reach its exchange button without a layout
        // pass.
        return list.getAdapter().getView(position, null, list).findViewById(R.id.tv_change);
    }

    @Test
    public void coinsBuyAdFreeDays() throws Exception {
        JiFenActivity activity = openCoinCentre();
        ListView list = vipGoods(activity);
        int price = server.data().vipGoods.get(0).getAsJsonObject().get("price").getAsInt();
        int days = server.data().vipGoods.get(0).getAsJsonObject().get("vipDuration").getAsInt();
        // Taken before the exchange, so the expiry must be at least this time plus the bought
        // days. days * 24L makes the multiplication long; 30 days, for example, adds 2,592,000,000
        // ms, which overflows an int.
        long before = System.currentTimeMillis();

        exchangeButton(list, 0).performClick();

        TextView coins = activity.findViewById(R.id.tv_get_good);
        UpdateCheckTest.waitFor(() -> String.valueOf(100 - price).equals(coins.getText().toString()));
        assertEquals(100 - price, reader.coins);
        assertTrue(reader.noAdVipExpire >= before + days * 24L * 3600 * 1000);
        // The exchange also saves the refreshed gold info as JSON; its task progress must now
        // carry an expiry date.
        GoldInfoRecord saved = GsonHolder.getGson().fromJson(SharedPrefs.getString2("gold_info"), GoldInfoRecord.class);
        assertFalse(saved.taskProgress.noAdVipExipreDate.isEmpty());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.vip_exchange_success)));
    }

    @Test
    public void tooFewCoinsBuyNoAdFreeDays() throws Exception {
        JiFenActivity activity = openCoinCentre();
        ListView list = vipGoods(activity);
        // Precondition: the second good costs more than the reader's 100 coins, so the server must
        // refuse the exchange.
        assertTrue(server.data().vipGoods.get(1).getAsJsonObject().get("price").getAsInt() > 100);

        exchangeButton(list, 1).performClick();
        // The exchange's loading dialog closes on the stand-in's refusal.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        UpdateCheckTest.waitFor(() -> !loading.isShowing());

        assertEquals(100, reader.coins);
        // A refused exchange changes neither the balance nor the ad-free expiry, and shows no
        // success toast.
        assertEquals(0, reader.noAdVipExpire);
        assertEquals("100", ((TextView) activity.findViewById(R.id.tv_get_good)).getText().toString());
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.vip_exchange_success)));
    }

    @Test
    public void theHistoryShowsTheServersBalanceTheEarningsAndTheSpending() throws Exception {
        JiFenActivity centre = openCoinCentre();
        // Writes one earning of 10 and one payment of 50 to the local records, while the server
        // balance is set separately to 130. The expected values therefore show which source each
        // part of the history reads.
        JiFenDao records = new JiFenDao(centre);
        records.add(new JiFenBean(1, "2026-12-01 10:00:00", 10, "Video"));
        records.addPayRecord(new JiFenBean("", "", 2, "2026-12-02 10:00:00", 50, "No ads"));
        reader.coins = 130;

        centre.findViewById(R.id.myjifen_ll).performClick();
        JiFenMingxiActivity history = (JiFenMingxiActivity) Robolectric.buildActivity(JiFenMingxiActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();

        TextView balance = history.findViewById(R.id.my_jifen);
        // The balance shown is the server's 130, not one derived from the local records.
        UpdateCheckTest.waitFor(() -> "130".equals(balance.getText().toString()) && history.firstFragment != null);
        UpdateCheckTest.waitFor(() -> history.firstFragment.getView() != null);
        ListView earned = history.firstFragment.getView().findViewById(R.id.listView);
        assertEquals(1, earned.getAdapter().getCount());
        // Earning rows are formatted as the description, spaces, then "+" and the amount.
        assertTrue(earned.getAdapter().getItem(0).toString().contains("Video   +10"));

        history.findViewById(R.id.tv_tab3).performClick();
        UpdateCheckTest.waitFor(() -> history.secondFragment.getView() != null);
        RecyclerView spent = history.secondFragment.getView().findViewById(R.id.recycler_view);
        // Waits for both the adapter count and a laid-out child, since the row is read from the
        // RecyclerView's children.
        UpdateCheckTest.waitFor(() -> spent.getAdapter().getItemCount() == 1 && spent.getChildCount() == 1);
        assertEquals("-50", ((TextView) spent.getChildAt(0).findViewById(R.id.huoqu_counts)).getText().toString());
        assertEquals("No ads", ((TextView) spent.getChildAt(0).findViewById(R.id.huoqu_leixing)).getText().toString());
    }

    @Test
    public void theSplashCountsDownAndItsSkipOpensTheCoinCentre() throws Exception {
        TouMingActivity splash = Robolectric.buildActivity(TouMingActivity.class).setup().get();
        TextView countdown = splash.findViewById(R.id.countdownText);
        // The countdown starts at five seconds and drops by one for each simulated second on the
        // main looper.
        assertEquals("5秒", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4秒", countdown.getText().toString());

        // Skip starts JiFenActivity but does not stop the countdown, which keeps running below.
        splash.findViewById(R.id.skipButton).performClick();
        assertEquals(JiFenActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // From 3 down to 0, each simulated second lowers the shown number by one.
        for (int left = 3; left >= 0; left--) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(left + "秒", countdown.getText().toString());
        }
        // Reaching "0秒" does not finish the splash; it finishes only after two more seconds.
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
    }

    // The rules the earning rests on.

    @Test
    public void anotherVideoWithinFiveSecondsIsRefused() throws Exception {
        JiFenActivity activity = openCoinCentre();
        View watch = activity.firstTabFragment.getView().findViewById(R.id.kanshipin_tv);
        watch.performClick();
        int reward = server.data().taskConfig.get("watchVideoCoin").getAsInt();
        // The saved total_jifen confirms the first reward was applied before the second click.
        UpdateCheckTest.waitFor(() -> SharedPrefs.getInt2("total_jifen") == 100 + reward);

        // A second click within five seconds of the first is refused with msg_task_in_cd, and the
        // server balance stays at the first credit.
        watch.performClick();
        AppStart.settle(Duration.ofSeconds(1));

        assertEquals(activity.getString(R.string.msg_task_in_cd), ShadowToast.getTextOfLatestToast());
        assertEquals(100 + reward, reader.coins);
    }

    @Test
    public void tasksAtTheirDailyLimitAreClosed() throws Exception {
        // Setting taskDay to today in GMT+8 makes the server count the done tasks below as
        // today's; each count is set to its own daily limit.
        reader.taskDay = LocalDate.now(ZoneId.of("GMT+8")).toString();
        reader.done.put("watchVideo", server.data().taskConfig.get("watchVideoTimeslimit").getAsInt());
        reader.done.put("share", server.data().taskConfig.get("shareTimeslimit").getAsInt());
        JiFenActivity activity = openCoinCentre();
        View tasks = activity.firstTabFragment.getView();

        TextView video = tasks.findViewById(R.id.kanshipin_tv);
        // A task at its limit shows the ycharge_record text and no longer responds to clicks.
        assertEquals(activity.getString(R.string.ycharge_record), video.getText().toString());
        assertFalse(video.isClickable());
        // The share row at its limit only shows task_finish; the check below confirms that no
        // share dialog is showing.
        tasks.findViewById(R.id.fenxiang_ll).performClick();
        assertEquals(activity.getString(R.string.task_finish), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .filter(d -> d.findViewById(R.id.share_list) != null).count());
        assertEquals(100, reader.coins);
    }
}
