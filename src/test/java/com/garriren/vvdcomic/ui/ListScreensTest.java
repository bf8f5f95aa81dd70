/*
 * Drives the app's comic list screens and the category browser under Robolectric against a local
 * server rule. The tests seed extra comics into the server's data and assert on the text that
 * views show. Each test builds an activity or a bare fragment host and waits with waitFor until
 * expected titles appear in the view tree. It then acts by tapping rows, dispatching drag gestures
 * on a refresh layout, or pointing BaseInput.SERVER_PROPERTY at an address that refuses or never
 * answers; the two tests that change that property set it back to server.address() before they
 * end. Paging checks compare adapter row counts before and after a pull-up.
 */
package com.garriren.vvdcomic.ui;

import static com.garriren.vvdcomic.ui.UpdateCheckTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.stub.AppStart;
import com.garriren.vvdcomic.stub.StandInData;
import com.garriren.vvdcomic.stub.StandInServer;
import com.garriren.vvdcomic.ui.cartoonDetailFragment.CatalogFragment;
import com.garriren.vvdcomic.ui.cartoonDetailFragment.DescListFragment;
import com.garriren.vvdcomic.ui.home.GoldCartoonListFragment;
import com.garriren.vvdcomic.ui.home.LastUpdateFragment;
import com.garriren.vvdcomic.ui.home.LatestUpdateFragment;
import com.garriren.vvdcomic.ui.home.VipCartoonListFragment;
import com.garriren.vvdcomic.ui.mainFragment.BiaoQianListFragment;
import com.garriren.vvdcomic.ui.mainFragment.CartoonPagedFragment;
import com.garriren.vvdcomic.ui.mainFragment.HomeFragment;
import com.garriren.vvdcomic.ui.mainFragment.MainFragment;
import com.garriren.vvdcomic.ui.mainFragment.RankListFragment;
import com.garriren.vvdcomic.ui.mainFragment.UserCenterFragment;
import com.garriren.vvdcomic.util.SharedPrefs;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The category browser and the comic list screens against the server's stand-in. Of the seed's
 * comics, four are for all ages: Star Chaser (China, ongoing), Harbor Lights (Korea, finished),
 * Iron Garden (Japan, ongoing, updated last) and Paper Moon Cafe (Japan, finished, newest id).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h640dp")
public class ListScreensTest {
    /**
     * JUnit runs this rule around each test; its data() is the list that the seeding code below
     * appends comics to.
     */
    @Rule
    public final StandInServer server = StandInServer.rule();
    /**
     * Set only by openBrowser, so it stays null in tests that never open the browser, which is why
     * the teardown checks it.
     */
    private ActivityController<FragmentActivity> browserHost;

    /**
     * Runs after each test and drives the browser's activity through pause, stop and destroy in
     * lifecycle order.
     */
    @After
    public void stopServer() {
        // The browser listens on the event bus until it is destroyed.
        if (browserHost != null)
            browserHost.pause().stop().destroy();
    }

    @Test
    public void aStatusFilterNarrowsTheCategoryBrowsersList() throws Exception {
        FragmentActivity host = openBrowser().getActivity();
        // The browser fills its lists asynchronously, so both titles must be present before a
        // filter is tapped.
        waitFor(() -> shows(host, "Star Chaser") && shows(host, "Harbor Lights"));

        RecyclerView status = host.findViewById(R.id.recycle_primary);
        // Searching from the filter list's parent rather than the whole window keeps titles shown
        // elsewhere in the browser out of the checks.
        View page = (View) status.getParent();
        tap(status, "Finished");
        // Waiting for Star Chaser to disappear proves the filtered answer has replaced the first
        // list before the remaining titles are checked.
        waitFor(() -> !contains(page, "Star Chaser"));
        assertTrue(contains(page, "Harbor Lights"));
        assertTrue(contains(page, "Paper Moon Cafe"));
        assertFalse(contains(page, "Iron Garden"));
    }

    @Test
    public void aCategoryTabTurnsTheBrowserToThatCategorysComics() throws Exception {
        MainFragment browser = openBrowser();
        FragmentActivity host = browser.getActivity();
        // The tab strip is only filled once categories load, so the test waits for the Romance tab
        // before tapping it.
        waitFor(() -> shows(host, "Romance"));
        tap((ViewGroup) host.findViewById(R.id.tab_strip), "Romance");
        ViewPager pager = host.findViewById(R.id.view_pager);
        assertEquals("Romance", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        // page() returns null until the pager has created that category's child fragment and its
        // view, so the null check must come first.
        waitFor(() -> page(browser, "Romance") != null && contains(page(browser, "Romance"), "Harbor Lights"));
        assertFalse(contains(page(browser, "Romance"), "Star Chaser"));
    }

    @Test
    public void pullingDownShowsWhatTheServerHasNow() throws Exception {
        HotListActivity list = Robolectric.buildActivity(HotListActivity.class).setup().get();
        waitFor(() -> shows(list, "Star Chaser"));
        // The comic is added only after the first load has shown, so it can appear only through a
        // refresh.
        StandInData.Comic hit = extra(1);
        hit.name = "Overnight Hit";
        hit.month = 5000;
        server.data().comics.add(hit);
        // Dragging from y=100 to y=500 moves the content downward, the pull-to-refresh gesture.
        pull(list, 100, 500);
        waitFor(() -> shows(list, "Overnight Hit"));
    }

    @Test
    public void aCategoryPageThatFailedToLoadTriesAgainWhenTapped() throws Exception {
        // Starting a server and stopping it at once leaves an address that refuses connections, so
        // the browser's first load fails.
        StandInServer down = StandInServer.start();
        down.stop();
        System.setProperty(BaseInput.SERVER_PROPERTY, down.address());
        FragmentActivity host = openBrowser().getActivity();
        String tapToRefresh = host.getString(R.string.tap_refresh);
        waitFor(() -> shows(host, tapToRefresh));

        // The property is restored before the retry is clicked, so the retried request reaches the
        // live rule server.
        System.setProperty(BaseInput.SERVER_PROPERTY, server.address());
        host.findViewById(R.id.tv_fresh).performClick();
        waitFor(() -> shows(host, "Star Chaser"));
        assertFalse(shows(host, tapToRefresh));
    }

    @Test
    public void everyListScreenOpensWithTheStandInsComics() throws Exception {
        // Each row holds the activity class, the intent carrying its extras, and one title that
        // screen must show.
        Object[][] screens = {
                { NewListActivity1.class, new Intent(), "Iron Garden" },
                { UpdateListActivity.class, new Intent(), "Iron Garden" },
                { BiaoQianActivity.class, new Intent().putExtra("biaoqian", "End"), "Harbor Lights" },
                { RankActivity.class, new Intent(), "Iron Garden" },
                { HotListActivity.class, new Intent(), "Star Chaser" },
                { NewListActivity.class, new Intent(), "Paper Moon Cafe" },
                { ClassicsListActivity.class, new Intent(), "Iron Garden" },
                { CityEmotionListActivity.class, new Intent(), "Star Chaser" },
                { LzStatusMoreActivity.class, new Intent().putExtra("lzstatus", "2"), "Harbor Lights" },
                { SelectListActivity.class, new Intent().putExtra("lz", "All").putExtra("dq", "Korea").putExtra("label", "All"), "Harbor Lights" },
                { CartoonRankMoreActivity.class, new Intent().putExtra("tag", 6), "Star Chaser" },
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            // setClass fills in the component that both the manifest lookup and the activity
            // builder need.
            Intent intent = ((Intent) screen[1]).setClass(BaseApplication.getContext(), type);
            // Registered, so that the system would start it.
            BaseApplication.getContext().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            Activity list = Robolectric.buildActivity(type, intent).setup().get();
            try {
                // Wrapping the failure names the screen at fault, since the loop stops at the
                // first screen that fails.
                waitFor(() -> shows(list, (String) screen[2]));
            } catch (AssertionError e) {
                throw new AssertionError(type.getSimpleName() + " does not show " + screen[2], e);
            }
        }
    }

    @Test
    public void aRegionChosenOnTheSelectionScreenListsItsComics() throws Exception {
        SelectAllActivity select = Robolectric.buildActivity(SelectAllActivity.class).setup().get();
        // Idling lets the screen's lists lay out; tap only looks at children that are already
        // attached.
        idle();
        tap((RecyclerView) select.findViewById(R.id.recycle2), "Regions");
        idle();
        GridView options = select.findViewById(R.id.recycle3);
        tap(options, "Japan");
        // The tap's startActivity is recorded by the shadow rather than launched, so the test
        // builds the result screen from that intent by hand.
        Intent next = shadowOf(select).getNextStartedActivity();
        assertNotNull(next);
        SelectListActivity list = Robolectric.buildActivity(SelectListActivity.class, next).setup().get();
        waitFor(() -> shows(list, "Iron Garden") && shows(list, "Paper Moon Cafe"));
        assertFalse(shows(list, "Star Chaser"));
    }

    @Test
    public void pullingUpAtTheEndOfAListLoadsTheNextPage() throws Exception {
        // 22 more ongoing Japanese action comics: the lists' first pages are full.
        for (int i = 1; i <= 22; i++) {
            StandInData.Comic c = extra(i);
            // updateTime counts down as i rises, so the extras have a fixed update order with
            // Extra 1 latest.
            c.updateTime = String.format("2026-08-%02d 10:00:00", 23 - i);
            server.data().comics.add(c);
        }
        // The screen, its extras and the rows it shows before and after (the rank list's first
        // three comics are its header, which is one row).
        Object[][] screens = {
                { NewListActivity1.class, new Intent(), 20, 26 },
                { UpdateListActivity.class, new Intent(), 20, 26 },
                { RankActivity.class, new Intent(), 8, 18 },
                { HotListActivity.class, new Intent(), 20, 26 },
                { NewListActivity.class, new Intent(), 20, 26 },
                { ClassicsListActivity.class, new Intent(), 20, 26 },
                { CityEmotionListActivity.class, new Intent(), 20, 26 },
                { LzStatusMoreActivity.class, new Intent().putExtra("lzstatus", "1"), 20, 24 },
                { SelectListActivity.class, new Intent().putExtra("lz", "All").putExtra("dq", "Japan").putExtra("label", "All"), 20, 24 },
                { CartoonRankMoreActivity.class, new Intent().putExtra("tag", 6), 20, 26 },
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            Intent intent = ((Intent) screen[1]).setClass(BaseApplication.getContext(), type);
            Activity list = Robolectric.buildActivity(type, intent).setup().get();
            // Every screen in the table is expected to keep its rows in a view with the id
            // listview.
            pullsInTheNextPage(list, list.findViewById(R.id.listview), (int) screen[2], (int) screen[3]);
        }
    }

    @Test
    public void aTagsListsLoadTheirNextPageWhenPulledUp() throws Exception {
        // 35 more comics on the label list "Deep", the VIP and gold pages and the 18+ tag page (which
        // hold two seed comics each): a full first page of 30, then the rest.
        for (int i = 1; i <= 35; i++) {
            StandInData.Comic c = extra(i);
            c.tags.addAll(Arrays.asList("Deep", "vip888", "gold888", "yy"));
            server.data().comics.add(c);
        }
        Intent deep = new Intent(BaseApplication.getContext(), BiaoQianActivity.class).putExtra("biaoqian", "Deep");
        Object[][] screens = {
                { Robolectric.buildActivity(BiaoQianActivity.class, deep).setup().get(), 35 },
                { host(new VipCartoonListFragment()), 37 },
                { host(new GoldCartoonListFragment()), 37 },
                { host(new BiaoQianListFragment()), 37 },
        };
        for (Object[] screen : screens) {
            Activity list = (Activity) screen[0];
            pullsInTheNextPage(list, list.findViewById(R.id.listview), 30, (int) screen[1]);
        }
    }

    @Test
    public void pagesLeftWhileTheirListsLoadStayQuiet() throws Exception {
        Fragment[] pages = { new VipCartoonListFragment(), new GoldCartoonListFragment(), new CartoonPagedFragment() };
        int[] lists = { R.id.listview, R.id.listview, R.id.vvd_id_main_data_list };
        FragmentActivity[] hosts = new FragmentActivity[pages.length];
        // Each page gets its own bare host and must show rows first, so that the later pull-up
        // asks for a next page rather than a first one.
        for (int i = 0; i < pages.length; i++) {
            hosts[i] = host(pages[i]);
            AbsListView rows = hosts[i].findViewById(lists[i]);
            waitFor(() -> rows.getAdapter().getCount() > 0);
        }
        // ComicJobsTest.comic("1") supplies the "result" extra that the detail screen is opened
        // with.
        Intent comic = new Intent(BaseApplication.getContext(), CartoonInfoAndCatalogActivity.class).putExtra("result", ComicJobsTest.comic("1"));
        CartoonInfoAndCatalogActivity detail = Robolectric.buildActivity(CartoonInfoAndCatalogActivity.class, comic).setup().get();
        idle();

        // Every answer from here on is a failure, and comes after its page is gone.
        StandInServer down = StandInServer.start();
        // The same start-then-stop trick gives an address that refuses connections.
        down.stop();
        System.setProperty(BaseInput.SERVER_PROPERTY, down.address());
        for (int i = 0; i < pages.length; i++) {
            // Each page is pulled up and then removed at once, so its failed answer arrives after
            // the fragment is gone.
            pullUp(hosts[i], hosts[i].findViewById(lists[i]));
            hosts[i].getSupportFragmentManager().beginTransaction().remove(pages[i]).commitNow();
        }
        // RankListFragment and DescListFragment are added and removed straight away, so any load
        // they start also answers after they are removed.
        Fragment rank = RankListFragment.newInstance("5");
        host(rank).getSupportFragmentManager().beginTransaction().remove(rank).commitNow();
        Fragment desc = new DescListFragment();
        detail.getSupportFragmentManager().beginTransaction().add(android.R.id.content, desc).commitNow();
        detail.getSupportFragmentManager().beginTransaction().remove(desc).commitNow();
        // These pages ask as they open; a server that takes no call holds the answers until they are gone.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty(BaseInput.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            // A login user id is stored before these pages open.
            SharedPrefs.put("login_userId", "10001");
            Fragment[] opening = { new LastUpdateFragment(), new LatestUpdateFragment(), new HomeFragment(), new UserCenterFragment(), new CatalogFragment() };
            // CatalogFragment is placed in the detail screen, while every other page gets its own
            // bare host.
            for (Fragment page : opening)
                if (page instanceof CatalogFragment)
                    detail.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
                else
                    host(page);
            idle();
            // getFragmentManager is non-null here because each page was added above.
            for (Fragment page : opening)
                page.getFragmentManager().beginTransaction().remove(page).commitNow();
        }
        // AppStart.settle is given up to ten seconds, after which the server property goes back to
        // the rule's address.
        AppStart.settle(Duration.ofSeconds(10));
        System.setProperty(BaseInput.SERVER_PROPERTY, server.address());
    }

    // ---- helpers ----

    /** Waits for a list's first rows, pulls up at its end and checks the rows it then shows. */
    private static void pullsInTheNextPage(Activity list, AbsListView rows, int before, int after) throws Exception {
        // Reaching the first count proves the first page has loaded before the pull.
        try {
            waitFor(() -> rows.getAdapter().getCount() == before);
            pullUp(list, rows);
            waitFor(() -> rows.getAdapter().getCount() == after);
            // After the count reaches the target, an extra idle and assert check that no further
            // page arrives and pushes it past that number.
            idle();
            assertEquals(after, rows.getAdapter().getCount());
        } catch (AssertionError e) {
            // The message names the screen and the row count it actually ended with.
            throw new AssertionError(list.getClass().getSimpleName() + " shows " + rows.getAdapter().getCount() + " rows", e);
        }
    }

    /** A screen that holds only that page. */
    private static FragmentActivity host(Fragment page) {
        // commitNow adds the page synchronously, so its view exists when the host is returned.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    /** The category browser, as a tab of the main screen holds it. */
    private MainFragment openBrowser() {
        // The controller is kept rather than the activity alone, so the teardown can drive its
        // lifecycle.
        browserHost = Robolectric.buildActivity(FragmentActivity.class).setup();
        MainFragment browser = new MainFragment();
        browserHost.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, browser).commitNow();
        return browser;
    }

    /** A comic for all ages named "Extra n", with no chapters. */
    static StandInData.Comic extra(int n) {
        StandInData.Comic c = new StandInData.Comic();
        // Ids start at 101 for n=1, so extra(1) gets id "101" and name "Extra 1".
        c.id = String.valueOf(100 + n);
        c.name = "Extra " + n;
        c.author = "Ann";
        c.label = "Action";
        c.region = "Japan";
        c.longDesc = "";
        c.lzStatus = "1";
        c.cover = "cover1";
        c.updateTime = "2026-08-01 10:00:00";
        return c;
    }

    /** The category browser's page of that category, once it has its view. */
    private static View page(MainFragment browser, String category) {
        // Child pages are matched by their "category" argument; getView stays null until the
        // page's view is created.
        for (Fragment f : browser.getChildFragmentManager().getFragments())
            if (f.getArguments() != null && category.equals(f.getArguments().getString("category")))
                return f.getView();
        return null;
    }

    /** Scrolls the list to its end and drags the content up, as a finger does. */
    static void pullUp(Activity activity, AbsListView rows) {
        // Selecting the last row scrolls the list to its end, so the drag starts from the bottom.
        rows.setSelection(rows.getAdapter().getCount() - 1);
        idle();
        // Dragging from 500 up to 100 moves the content upward, the load-more gesture.
        pull(activity, 500, 100);
    }

    /** Drags the list's content from one height to another. */
    private static void pull(Activity activity, float from, float to) {
        // The four refresh layout ids are tried in order; if none is found, the dispatch below
        // throws NullPointerException.
        View layout = activity.findViewById(R.id.refreshLayout);
        if (layout == null)
            layout = activity.findViewById(R.id.smartRefreshLayout);
        if (layout == null)
            layout = activity.findViewById(R.id.refreshLayout_all_comic);
        if (layout == null)
            layout = activity.findViewById(R.id.vvd_id_refresh_layout);
        long t = SystemClock.uptimeMillis();
        // For a drag from 500 to 100, the moves land at 400, 300, 200 and 100, at t+10 to t+40,
        // and the up follows at t+50; x stays at 100 throughout.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 4; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + i * (to - from) / 4, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** Taps the row of this list that shows the text. */
    private static void tap(ViewGroup list, String text) {
        // Only attached children are searched, so a row scrolled out of view is reported as
        // missing.
        for (int i = 0; i < list.getChildCount(); i++)
            if (contains(list.getChildAt(i), text)) {
                View row = list.getChildAt(i);
                // A row that is itself a TextView or has a click listener is clicked directly;
                // otherwise the click goes to the descendant TextView that holds the text.
                View target = row instanceof TextView || row.hasOnClickListeners() ? row : find(row, text);
                target.performClick();
                idle();
                return;
            }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * The search is depth-first and returns the first match in child order. It matches substrings,
     * so "Extra 1" also matches "Extra 12".
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static boolean shows(Activity activity, String text) {
        // Searching from the decor view covers the whole window, including any toolbar.
        return contains(activity.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        return find(view, text) != null;
    }

    private static void idle() {
        // Advances the paused main looper by 500 ms, running every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
