/*
 * Exercises the 18+ section screens (ChenRen activities and their tabs) against the StandInServer
 * rule, whose route list points that section at a second server. Tests either reach the section
 * from a full launch through AppStart or build its activities directly, then poll with waitFor
 * until expected comic titles appear. The shows, contains and shown helpers search the view tree
 * depth-first, counting only text views that are actually on screen. saveRoutes fetches the route
 * list and stores it through RouteUtil before a section screen is built, so that screen's requests
 * go to the second server.
 */
package com.garriren.vvdcomic.ui;

import static com.garriren.vvdcomic.ui.UpdateCheckTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.b.b.AppInfo;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.model.record.RouteListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.stub.AppStart;
import com.garriren.vvdcomic.stub.StandInServer;
import com.garriren.vvdcomic.ui.home.GoldCartoonListFragment;
import com.garriren.vvdcomic.ui.home.HomeFragment;
import com.garriren.vvdcomic.ui.home.LastUpdateFragment;
import com.garriren.vvdcomic.ui.home.VipCartoonListFragment;
import com.garriren.vvdcomic.util.RouteUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.wedjet.ChenRenBottomTabHost;
import com.garriren.vvdcomic.wedjet.viewflow.MyViewFlow;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The 18+ section against the server's stand-in, whose route list names a second server for it
 * (area 1, its domain ending in "/18"): the main screen's 18+ prompt, the section's four tabs,
 * its ranks and its two lists. The seed's 18+ comics are Night Garden and Crimson Oath. (The
 * adult home screen's entry, HomeFragment2, needs its assets, which the test build doesn't
 * package yet.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h640dp")
public class AdultSectionTest {
    /**
     * A fresh server per test, so the switch change made in the first test does not carry over.
     */
    @Rule
    public final StandInServer server = StandInServer.rule();

    @Test
    public void theSectionOpensOnceThePolicyIsAcceptedAndItsTabsShowTheirLists() throws Exception {
        // The server's switch "18" turns the section's offer on: leaving the main screen soon
        // after its first start asks with the policy whether to enter it.
        for (JsonElement e : server.data().switches.list)
            if (e.getAsJsonObject().get("code").getAsString().equals("18"))
                e.getAsJsonObject().addProperty("status", 1);
        // Follows the launch chain for up to 20 seconds until the main screen is reached.
        Activity main = AppStart.follow(AppStart.launch(), Duration.ofSeconds(20));
        // The prompt depends on the app having saved switch_18 from the server's switch list, so
        // the back key is pressed only after that.
        waitFor(() -> SharedPrefs.getBoolean2("switch_18"));
        // With the switch on, back on the main screen opens the policy dialog instead of leaving.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog policy = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.chenren_title), ((TextView) policy.findViewById(R.id.tv_message)).getText().toString());
        // Accepting the policy starts ChenRenMainActivity; the test builds it from the recorded
        // intent.
        policy.findViewById(R.id.tvAllow).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChenRenMainActivity.class.getName(), next.getComponent().getClassName());

        ChenRenMainActivity section = Robolectric.buildActivity(ChenRenMainActivity.class, next).setup().get();
        ChenRenBottomTabHost tabs = section.findViewById(R.id.modelTabHost);
        // The tab host starts on child 0, the HomeFragment.
        assertTrue(tabs.currentFragment instanceof HomeFragment);
        waitFor(() -> shows(section, "Night Garden") && shows(section, "Crimson Oath"));
        // Entry i - 1 of pages and shown belongs to tab child i, since child 0 is home. For
        // example, i = 2 expects GoldCartoonListFragment showing "Paper Moon Cafe".
        Class<?>[] pages = { VipCartoonListFragment.class, GoldCartoonListFragment.class, LastUpdateFragment.class };
        String[] shown = { "Iron Garden", "Paper Moon Cafe", "Crimson Oath" };
        for (int i = 1; i <= 3; i++) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i - 1], tabs.currentFragment.getClass());
            assertTrue(tabs.getChildAt(i).findViewById(R.id.text_tab).isSelected());
            // Copied into a local so the lambda below captures a fixed value.
            String title = shown[i - 1];
            waitFor(() -> shows(section, title));
            // Switching tabs hides the home fragment, so its texts no longer count as shown.
            assertFalse(tabs.fragments.get(0).isVisible());
        }
    }

    @Test
    public void theRanksPutTheAdultComicsFirstAndOpenThem() throws Exception {
        ChenRenMainActivity section = Robolectric.buildActivity(ChenRenMainActivity.class).setup().get();
        section.findViewById(R.id.ll_rank).performClick();
        // Clicking the rank entry starts RankChenRenActivity, which follow reaches within five
        // seconds.
        RankChenRenActivity rank = (RankChenRenActivity) AppStart.follow(section, Duration.ofSeconds(5));
        View first = rank.findViewById(R.id.first_img);
        // The click is repeated inside the wait because the first image does nothing until the
        // rank data has loaded; the loop stops as soon as a click has started an activity.
        waitFor(() -> {
            first.performClick();
            return shadowOf(rank).peekNextStartedActivity() != null;
        });
        Intent open = shadowOf(rank).getNextStartedActivity();
        assertEquals(CartoonInfoAndCatalogActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Night Garden", ((LastUpdateCartoonListRecord.Result) open.getSerializableExtra("result")).name);
    }

    @Test
    public void theSectionsBannerOpensItsComicAndMoreOpensItsLatestList() throws Exception {
        // Routes must be stored before the section is built; otherwise its banner and list
        // requests would not reach the second server.
        saveRoutes();
        // The section shows its banners to the readers that the start's switch marked adult.
        SharedPrefs.put("is_adult", true);
        ChenRenMainActivity section = Robolectric.buildActivity(ChenRenMainActivity.class).setup().get();
        MyViewFlow banners = section.findViewById(R.id.viewflow);
        // The banner adapter is set only after the reply, so the wait covers both a null adapter
        // and a short list.
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        // Calls the listener directly with position 0, as a tap on the first banner would.
        banners.getOnItemClickListener().onItemClick(banners, banners, 0, 0);
        Intent comic = shadowOf(section).getNextStartedActivity();
        assertEquals(CartoonInfoAndCatalogActivity.class.getName(), comic.getComponent().getClassName());
        assertEquals("5", ((LastUpdateCartoonListRecord.Result) comic.getSerializableExtra("result")).id);
        // The banner's comic opens with chenren_code 1 set in the intent.
        assertEquals(1, comic.getIntExtra("chenren_code", 0));

        RecyclerView rows = section.findViewById(R.id.recycleview);
        // A one-element array so the lambda can record the position it finds.
        int[] header = { -1 };
        // Scans every adapter position for view type 4, the row holding the more button, keeping
        // the last match; it repeats until the list has loaded such a row.
        waitFor(() -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++)
                if (rows.getAdapter().getItemViewType(i) == 4)
                    header[0] = i;
            return header[0] >= 0;
        });
        // The holder exists only once its row has been laid out, so the list is scrolled there and
        // the wait repeats until it is bound.
        rows.scrollToPosition(header[0]);
        waitFor(() -> rows.findViewHolderForAdapterPosition(header[0]) != null);
        rows.findViewHolderForAdapterPosition(header[0]).itemView.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(section).getNextStartedActivity();
        assertEquals(UpdateListActivity.class.getName(), more.getComponent().getClassName());
        UpdateListActivity latest = Robolectric.buildActivity(UpdateListActivity.class, more).setup().get();
        waitFor(() -> shows(latest, "Night Garden") && shows(latest, "Crimson Oath"));
    }

    @Test
    public void theLatestTabFiltersByStatusAndItsSearchBoxOpensTheSearch() throws Exception {
        saveRoutes();
        ChenRenMainActivity section = Robolectric.buildActivity(ChenRenMainActivity.class).setup().get();
        ChenRenBottomTabHost tabs = section.findViewById(R.id.modelTabHost);
        // Child 3 is the latest-updates tab; idling lets its fragment transaction complete.
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View latest = tabs.currentFragment.getView();
        waitFor(() -> contains(latest, "Night Garden") && contains(latest, "Crimson Oath"));
        // tv_sel_over drops Night Garden and keeps Crimson Oath, while tv_lianzai does the
        // opposite, so each filter is checked against both titles.
        latest.findViewById(R.id.tv_sel_over).performClick();
        waitFor(() -> !contains(latest, "Night Garden"));
        assertTrue(contains(latest, "Crimson Oath"));
        latest.findViewById(R.id.tv_lianzai).performClick();
        waitFor(() -> contains(latest, "Night Garden") && !contains(latest, "Crimson Oath"));

        latest.findViewById(R.id.tv_search).performClick();
        Intent search = shadowOf(section).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        SearchActivity found = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        found.et_search.setText("Night");
        // Triggers the search as the keyboard's search key would, rather than through a button.
        found.et_search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Of the seeded titles, only one contains "Night".
        waitFor(() -> found.results.size() == 1);
        assertEquals("Night Garden", found.results.get(0).name);
    }

    @Test
    public void theLatestListsComeFromTheSecondServer() throws Exception {
        saveRoutes();
        // This list loads from the second server named by the saved routes; the wait requires both
        // adult comics.
        ChenRenListActivity list = Robolectric.buildActivity(ChenRenListActivity.class).setup().get();
        waitFor(() -> list.results.size() == 2);
        assertEquals("Night Garden", list.results.get(0).name);

        ChenRenViewPageActivity pages = Robolectric.buildActivity(ChenRenViewPageActivity.class).setup().get();
        waitFor(() -> contains(pages.fragments.get(0).getView(), "Night Garden")); // the recommended ones, tag "yy"
        // The third tab of this pager lists Crimson Oath; the selected state is checked after its
        // list shows.
        pages.findViewById(R.id.tv_tab3).performClick();
        waitFor(() -> shows(pages, "Crimson Oath"));
        assertTrue(pages.findViewById(R.id.tv_tab3).isSelected());
    }

    // ---- helpers ----

    /** Asks for the route list and keeps it, as the main screen does at its start. */
    private static void saveRoutes() throws Exception {
        // A one-element array so the callback can hand the JSON out of the lambda.
        String[] routes = { null };
        // The success callback turns the parsed record back into JSON, because saveRoutes takes a
        // string; the error callback does nothing, so a failed request ends in waitFor's timeout.
        RequestManager.request(new ApiRequest<>(false, RouteListRecord.Input.buildInput(AppInfo.getAppKey(BaseApplication.getContext())),
                (RouteListRecord r) -> routes[0] = new Gson().toJson(r), e -> { }));
        waitFor(() -> routes[0] != null);
        RouteUtil.saveRoutes(BaseApplication.getContext(), routes[0]);
    }

    static boolean shows(Activity activity, String text) {
        return contains(activity.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        return shown(view, text) != null;
    }

    /** The first text view on screen, at or under the view, whose text contains the text. */
    static View shown(View view, String text) {
        // Requiring isShown keeps text in hidden fragments or off-screen views from matching,
        // which is what lets tests assert that a title has gone.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text))
            return view;
        // Depth-first in child order, so the first match in drawing order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }
}
