/*
 * Runs the main activity under Robolectric against the server rule, whose seed data a test may
 * change before the activity starts, and checks what taps, clicks, key events and looper idling
 * lead to. Every test goes through open, which sets the switched flag and the switch entry with
 * code "18" before building the activity, then waits for the tab host to show a fragment with a
 * view. Assertions read started activities and services from Robolectric shadows, shared
 * preferences, the resources' night mode and view state. Helpers find the home fragment at index 1
 * of the tab host's fragments, the status-tabs row by view type 6, and tap views by bar position
 * or by text.
 */
package com.garriren.vvdcomic.ui;

import static com.garriren.vvdcomic.ui.UpdateCheckTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garriren.vvdcomic.BannerAppService;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.WebActivity;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.stub.AppStart;
import com.garriren.vvdcomic.stub.StandInData;
import com.garriren.vvdcomic.stub.StandInServer;
import com.garriren.vvdcomic.ui.mainFragment.CollectInfoFragmentNew;
import com.garriren.vvdcomic.ui.mainFragment.HomeFragment2;
import com.garriren.vvdcomic.ui.mainFragment.MainFragment;
import com.garriren.vvdcomic.ui.mainFragment.UserCenterFragment;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.wedjet.BottomTabHost;
import com.garriren.vvdcomic.wedjet.viewflow.MyViewFlow;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen against the server's stand-in: its bottom tabs, the home page in the switched
 * state (HomeFragment2: banners, editor picks, tabs), night mode, the exit and the home's ads.
 * The plain home page (HomeFragment) is checked by StartTest, its title and "more" here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h640dp")
public class MainScreenTest {
    /**
     * JUnit builds a new test instance for each test method, so rule() runs once per test; tests
     * change server.data() before open so the activity's first requests see the change.
     */
    @Rule
    public final StandInServer server = StandInServer.rule();

    @Before
    public void startServer() {
        // Granted on the application's shadow before any activity is built, so checks of this
        // permission made during the test report it granted.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theTabsSwitchTheShownPageAndTheCentreOpensTheCoinCentre() throws Exception {
        MainActivity main = open(true);
        BottomTabHost tabs = main.findViewById(R.id.myTabHost);

        // Bar children map to fragments with the centre skipped: child 3 shows fragments.get(2),
        // child 4 fragments.get(3), child 0 fragments.get(0); each wait also requires the previous
        // fragment to be hidden.
        tap(tabs, 3);
        waitFor(() -> tabs.fragments.get(2).isVisible() && !tabs.fragments.get(1).isVisible());
        assertTrue(shown(tabs) instanceof MainFragment);
        tap(tabs, 4);
        waitFor(() -> tabs.fragments.get(3).isVisible() && !tabs.fragments.get(2).isVisible());
        tap(tabs, 0);
        waitFor(() -> tabs.fragments.get(0).isVisible() && !tabs.fragments.get(3).isVisible());
        assertTrue(shown(tabs) instanceof CollectInfoFragmentNew);

        // Child 2, the centre, starts an activity instead of switching, so the shown fragment
        // stays the one chosen by child 0.
        tap(tabs, 2);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(JiFenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shown(tabs) instanceof CollectInfoFragmentNew);
    }

    @Test
    public void theSwitchedHomeShowsBannersEditorPicksStatusTabsAndShortcuts() throws Exception {
        MainActivity main = open(true);
        HomeFragment2 home = home(main);
        MyViewFlow banners = home.getView().findViewById(R.id.viewflow);
        // The seed gives four banners in the switched state; the banner test below adds two and
        // waits for six.
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 4);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.banner_ll).getVisibility());
        // Editor picks: its header, the two comics the seed tags so, "more", then the status tabs.
        waitFor(() -> AppStart.describe(main).contains("Paper Moon Cafe"));
        RecyclerView list = home.getView().findViewById(R.id.mRecycleView);
        // Collects every row's view type; only the first four are compared, 0 for the header, 1
        // for each pick and 2 for "more".
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            types.add(list.getAdapter().getItemViewType(i));
        assertEquals(Arrays.asList(0, 1, 1, 2), types.subList(0, 4));
        assertTrue(AppStart.describe(main).contains("Star Chaser"));

        // The finished/ongoing tabs turn their pager.
        waitFor(() -> statusTabs(list) != null
                && ((ViewPager) statusTabs(list).findViewById(R.id.view_pager)).getAdapter() != null);
        // statusTabs returns null until the type-6 row has a bound holder, which is why the wait
        // above needs both that row and its pager's adapter.
        View statusTabs = statusTabs(list);
        ViewPager statusPages = statusTabs.findViewById(R.id.view_pager);
        assertEquals(2, statusPages.getAdapter().getCount());
        // Clicking the second tab moves the two-page pager to index 1 and marks that tab selected.
        statusTabs.findViewById(R.id.tv_tab2).performClick();
        assertEquals(1, statusPages.getCurrentItem());
        assertTrue(statusTabs.findViewById(R.id.tv_tab2).isSelected());

        // The shortcuts open the rank and the finished lists.
        home.getView().findViewById(R.id.ll_rank).performClick();
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // intent from the click just before it.
        assertEquals(RankActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.getView().findViewById(R.id.ll_over).performClick();
        Intent finished = shadowOf(main).getNextStartedActivity();
        assertEquals(BiaoQianActivity.class.getName(), finished.getComponent().getClassName());
        // The finished list is asked for through the "biaoqian" extra, here the value "End".
        assertEquals("End", finished.getStringExtra("biaoqian"));
    }

    @Test
    public void theStatusHeadersMoreAndTagChipsOpenTheirLists() throws Exception {
        MainActivity main = open(true);
        RecyclerView list = home(main).getView().findViewById(R.id.mRecycleView);
        waitFor(() -> statusTabs(list) != null);
        View header = statusTabs(list);
        // The header's "more" and its second tag chip each start a list; the chip passes the
        // burning_hot string as the tag.
        header.findViewById(R.id.tv_more).performClick();
        assertEquals(UpdateListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        header.findViewById(R.id.ll_biaoqian2).performClick();
        Intent hot = shadowOf(main).getNextStartedActivity();
        assertEquals(BiaoQianActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals(main.getString(R.string.burning_hot), hot.getStringExtra("biaoqian"));
        // On the second (ongoing) tab the title opens the ongoing comics.
        header.findViewById(R.id.tv_tab2).performClick();
        // The order matters: the title's target depends on the selected tab, so after tv_tab2 it
        // opens the content_tag_lianzai tag.
        header.findViewById(R.id.rl_title).performClick();
        Intent ongoing = shadowOf(main).getNextStartedActivity();
        assertEquals(BiaoQianActivity.class.getName(), ongoing.getComponent().getClassName());
        assertEquals(main.getString(R.string.content_tag_lianzai), ongoing.getStringExtra("biaoqian"));
    }

    @Test
    public void aBannerOpensItsComicItsPageOrItsAppsDownload() throws Exception {
        // FileProvider keeps path roots per authority in this static map, so without clearing,
        // roots resolved against an earlier test's folders could be used for this download.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear(); // another test's folders may be kept
        // Both added banners are appended after the four seeded ones, so they sit at positions 4
        // and 5 of the flow.
        banner(3, "https://example.org/event", "");
        // Any file that the stand-in serves stands for the promoted app's APK.
        banner(1, server.address() + "/img/banner.png", "com.example.promoted");
        MainActivity main = open(true);
        HomeFragment2 home = home(main);
        MyViewFlow banners = home.getView().findViewById(R.id.viewflow);
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 6);
        AdapterView.OnItemClickListener click = banners.getOnItemClickListener();

        // Position 0 is a seeded banner that opens a comic's info page.
        click.onItemClick(banners, banners, 0, 0);
        Intent comic = shadowOf(main).getNextStartedActivity();
        assertEquals(CartoonInfoAndCatalogActivity.class.getName(), comic.getComponent().getClassName());

        click.onItemClick(banners, banners, 1, 1);
        // The dialog from the second banner must be accepted through tvAllow before any activity
        // starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAllow).performClick();
        // The start's guest account is asked to log in first.
        Intent adult = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginAndRegistActivity.class.getName(), adult.getComponent().getClassName());

        click.onItemClick(banners, banners, 4, 4);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());

        click.onItemClick(banners, banners, 5, 5);
        // The download runs as a service started on the application, so it is read from the
        // application's shadow, not the activity's.
        Intent download = shadowOf(BaseApplication.getInstance()).getNextStartedService();
        assertEquals(BannerAppService.class.getName(), download.getComponent().getClassName());
        // create() does not deliver the intent, so onStartCommand is called directly with it and
        // start id 1.
        BannerAppService service = Robolectric.buildService(BannerAppService.class, download).create().get();
        service.onStartCommand(download, 0, 1);
        // peekNextStartedActivity leaves the intent queued, so the wait can poll until the service
        // starts the install screen.
        waitFor(() -> shadowOf(service).peekNextStartedActivity() != null);
        Intent install = shadowOf(service).peekNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The state is stored under a key made from the banner's package name, which is why the
        // banner carries one.
        assertEquals(2, SharedPrefs.getInt2("download_state_com.example.promoted"));
    }

    @Test
    public void theNightSwitchDarkensTheMainScreenAndTheScreensOpenedLater() throws Exception {
        // Opened in the plain state; tab 4 shows the Me page, whose night switch is read before
        // and after the click.
        MainActivity main = open(false);
        BottomTabHost tabs = main.findViewById(R.id.myTabHost);
        tap(tabs, 4);
        waitFor(() -> shown(tabs) instanceof UserCenterFragment && shown(tabs).getView() != null);
        TextView nightSwitch = shown(tabs).getView().findViewById(R.id.tv_night);
        // Holds the day colours: tab bar background, switch background, switch text, in that
        // order.
        int[] day = colours(tabs, nightSwitch);
        nightSwitch.performClick();
        assertTrue(night(main));
        int[] dark = colours(tabs, nightSwitch);
        // The tab bar and the Me tab's rows turn dark, their texts light.
        assertTrue(Color.luminance(day[0]) > 0.8 && Color.luminance(dark[0]) < 0.1);
        assertTrue(Color.luminance(day[1]) > 0.8 && Color.luminance(dark[1]) < 0.1);
        assertTrue(Color.luminance(day[2]) < 0.1 && Color.luminance(dark[2]) > 0.6);
        // An activity built after the switch also reports night, so the mode does not stay on the
        // main screen alone.
        AboutUsActivity later = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertTrue(night(later));

        nightSwitch.performClick();
        assertFalse(night(main));
        // Switching back must restore exactly the day colours, all three compared at once.
        assertArrayEquals(day, colours(tabs, nightSwitch));
    }

    @Test
    public void thePlainHomesTitleAndMoreOpenTheLatestList() throws Exception {
        MainActivity main = open(false);
        waitFor(() -> AppStart.describe(main).contains("Paper Moon Cafe"));
        // Taps by screen position, so the title must be laid out and shown; its text is used as
        // the screen shows it.
        tapOn(main, "Lastest");
        assertEquals(NewListActivity1.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = main.findViewById(R.id.mRecycleView);
        // Scrolls to the last row so "more" is laid out on screen before tapOn looks for it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        tapOn(main, main.getString(R.string.row_more));
        assertEquals(NewListActivity1.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        MainActivity main = open(false);
        // onKeyDown returns true both times: the first press only shows the toast and keeps the
        // activity alive.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(main.getString(R.string.again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The second press moves the task to the back; the test checks that, not finishing.
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void theFirstBackSoonAfterTheFirstStartShowsThePromoAndItsNotification() throws Exception {
        MainActivity main = open(true);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Unlike backTwiceLeavesTheApp, one press here posts exactly one notification and shows a
        // dialog, and the task stays in front.
        assertEquals(1, shadowOf(notifications).size());
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        // Accepting the promo dialog starts ChenRenMainActivity.
        promo.findViewById(R.id.tvAllow).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChenRenMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theFloatingAdAppearsAfterAMinuteAndShowsTheInterstitial() throws Exception {
        // The ads are set up from the task settings that an earlier start of a logged-in reader kept.
        SharedPrefs.put("access_token", server.user("reader@example.com").accessToken);
        SharedPrefs.put("login_userId", server.user("reader@example.com").userId);
        open(true);
        waitFor(() -> SharedPrefs.getString2("gold_info").length() > 0);
        // The second open reads the kept gold_info, which sets up the ads.
        MainActivity main = open(true);
        HomeFragment2 home = home(main);
        View floating = home.getView().findViewById(R.id.img_float);
        assertEquals(View.GONE, floating.getVisibility());
        // Advancing the main looper's clock by 61 seconds, one past a minute, runs the delayed
        // work that shows the floating view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, floating.getVisibility());
        floating.performClick();
        // Runs the work the click posted, which hides the view and opens the interstitial, logged
        // under tag "test".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, floating.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("test").stream().anyMatch(l -> l.msg.equals("onAdOpened")));
    }

    @Test
    public void aPickedRouteReachesTheHomeAndCategoryPages() throws Exception {
        MainActivity main = open(true);
        BottomTabHost tabs = main.findViewById(R.id.myTabHost);
        HomeFragment2 home = home(main);
        // Visiting tabs 3 and 4 first makes the category page's view and the Me page's view exist
        // before the route is picked.
        tap(tabs, 3);
        waitFor(() -> shown(tabs) instanceof MainFragment);
        tap(tabs, 4);
        waitFor(() -> shown(tabs) instanceof UserCenterFragment && shown(tabs).getView() != null);
        // Counts change notifications: index 0 for the home list's adapter, index 1 for the
        // category pager's adapter.
        int[] changed = new int[2];
        ((RecyclerView) home.getView().findViewById(R.id.mRecycleView)).getAdapter()
                .registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        changed[0]++;
                    }
                });
        ViewPager pages = tabs.fragments.get(2).getView().findViewById(R.id.view_pager);
        waitFor(() -> pages.getAdapter() != null);
        pages.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[1]++;
            }
        });

        shown(tabs).getView().findViewById(R.id.tv_xianlu).performClick();
        RecyclerView routes = shown(tabs).getView().findViewById(R.id.recycle3);
        waitFor(() -> routes.findViewHolderForAdapterPosition(1) != null);
        // Zeroed after the setup waits, so only notifications caused by the route click are
        // counted.
        changed[0] = changed[1] = 0;
        // Picking row 1 stores "Line B" and must notify each adapter exactly once, not zero or two
        // times.
        routes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textView).performClick();
        assertEquals("Line B", SharedPrefs.getString2("xianlu_name"));
        assertEquals(1, changed[0]);
        assertEquals(1, changed[1]);
    }

    @Test
    public void onlyHiddenTypeBannersStillShowTheAdultBanner() throws Exception {
        // Every seeded banner gets type 102, yet the flow must still end with exactly one entry.
        server.data().banners.forEach(b -> b.contentType = 102);
        MainActivity main = open(true);
        MyViewFlow banners = home(main).getView().findViewById(R.id.viewflow);
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 1);
    }

    // ---- helpers ----

    /** Opens the main screen as the start does, in the home page's switched state or not. */
    private MainActivity open(boolean switched) throws Exception {
        // Both the switched flag and the entry with code "18" are set, each to 1 when switched and
        // 0 otherwise.
        server.data().switches.s = switched ? 1 : 0;
        for (int i = 0; i < server.data().switches.list.size(); i++) {
            JsonObject entry = server.data().switches.list.get(i).getAsJsonObject();
            if (entry.get("code").getAsString().equals("18"))
                entry.addProperty("status", switched ? 1 : 0);
        }
        // setup() takes the activity through create, start and resume before the waits.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomTabHost tabs = main.findViewById(R.id.myTabHost);
        // Waits until the tab host has built its fragments and the current one has a view, so
        // callers can search it at once.
        waitFor(() -> !tabs.fragments.isEmpty() && shown(tabs).getView() != null);
        return main;
    }

    private static HomeFragment2 home(MainActivity main) {
        // Every caller has opened with switched true; the cast assumes index 1 holds the switched
        // home fragment.
        return (HomeFragment2) ((BottomTabHost) main.findViewById(R.id.myTabHost)).fragments.get(1);
    }

    /** The home list's finished/ongoing tabs with their pager, once the list has laid them out. */
    private static View statusTabs(RecyclerView list) {
        // findViewHolderForAdapterPosition gives null for rows not laid out, so only a bound
        // type-6 row is returned.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (list.getAdapter().getItemViewType(i) == 6 && holder != null)
                return holder.itemView;
        }
        return null;
    }

    private static Fragment shown(BottomTabHost tabs) {
        return tabs.currentFragment;
    }

    /** The tab bar's background, the Me tab's night switch's background and its text colour. */
    private static int[] colours(View tabBar, TextView row) {
        // Both casts need ColorDrawable backgrounds; the array order is bar background, row
        // background, row text colour.
        return new int[] {((ColorDrawable) tabBar.getBackground()).getColor(),
                ((ColorDrawable) row.getBackground()).getColor(), row.getCurrentTextColor()};
    }

    /** Touches the screen at the middle of the shown text, as a finger taps it. */
    private static void tapOn(Activity activity, String text) throws InterruptedException {
        // Waits until the text is shown, then finds its view in the window's decor view.
        waitFor(() -> AdultSectionTest.shows(activity, text));
        View view = AdultSectionTest.shown(activity.getWindow().getDecorView(), text);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre of the view: a view at (20, 300) sized 100 by 40 is touched at (70, 320).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so the view handles it as a
        // tap, not a move.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view posts its click on touch up, so the main looper is idled to run it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean night(Activity activity) {
        // Keeps only the night bits: a uiMode of 0x21 masked by 0x30 gives 0x20, which equals
        // UI_MODE_NIGHT_YES.
        return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Must be called before open so the first banner request includes the added banner.
     */
    private void banner(int type, String url, String pkg) {
        StandInData.Banner b = new StandInData.Banner();
        // The id joins "9" and the type, so type 3 gives "93"; all added banners share position
        // "9003".
        b.id = "9" + type;
        b.position = "9003";
        b.contentType = type;
        b.contentId = "";
        b.contentUrl = url;
        b.captureImg = "banner";
        b.bannerTitle = "Promoted " + type;
        b.contentPackage = pkg;
        b.bannerDesc = "";
        server.data().banners.add(b);
    }

    /** Taps the bar's tab at this position, as the user taps it. */
    private static void tap(BottomTabHost tabs, int position) {
        // The position is the bar's child index, so 2 is the centre child, not a fragment index.
        tabs.getChildAt(position).performClick();
    }
}
