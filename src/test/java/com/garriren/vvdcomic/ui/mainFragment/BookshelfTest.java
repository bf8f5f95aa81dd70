/*
 * Drives CollectInfoFragmentNew, the bookshelf grid, against the server rule while logged in.
 * Favourites are added through the app's own CollectRecord request, local read positions are
 * inserted, and server chapters are appended between two openings of the fragment. Each open
 * builds a new FragmentActivity host and stores its controller in host, so after reopening only
 * the last host can be paused and resumed. The grid is laid out by hand, and cell and names look
 * only at cells with a visible tv_name. Edit-mode actions run by posting PageWindow events after a
 * long press and a selection.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.dao.ReadPositionDao;
import com.garriren.vvdcomic.model.CartoonPicItem;
import com.garriren.vvdcomic.model.record.CollectRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.stub.StandInData;
import com.garriren.vvdcomic.stub.StandInServer;
import com.garriren.vvdcomic.ui.CartoonInfoAndCatalogActivity;
import com.garriren.vvdcomic.ui.MainActivity;
import com.garriren.vvdcomic.util.PageWindow;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.wedjet.BottomTabHost;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 14: the bookshelf tab, against the server's stand-in, logged in as reader. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfTest {
    @Rule
    public final StandInServer server = StandInServer.rule();

    @Before
    public void logIn() {
        SharedPrefs.put("", "session-reader");
        SharedPrefs.put("access_token", "session-reader");
        SharedPrefs.put("is_pop", true);
        SharedPrefs.put("xianlu_domain", server.domain());
        // Both domain keys point at the server, so requests that read either one reach it.
        SharedPrefs.put("xianlu_domain_18", server.domain());
    }

    @Test
    public void favouritesShowWithUpdateBadgesAndDeleteInEditMode() throws Exception {
        String reader = server.user("reader@example.com").userId;
        // Comics 2 and 4 are favourited through RequestManager, so the server records them for
        // reader before any shelf opens.
        for (String id : new String[]{"2", "4"}) {
            RequestManager.request(new ApiRequest<CollectRecord>(false,
                    CollectRecord.Input.buildInput(id, "1", "", "", "", 0, ""), r -> { }, e -> { }));
        }
        // The shelf opens only after both favourites are on the server, so its first load lists
        // them.
        await(() -> server.favoriteIds(reader).containsAll(java.util.Arrays.asList("2", "4")));
        // Comic 2 has been read here before; the server then publishes its fifth chapter.
        new ReadPositionDao(org.robolectric.RuntimeEnvironment.getApplication())
                .insert(new CartoonPicItem("2", "202", "", "Chapter 2 Fog", 3, 1, 2, "4", 0));
        // The shelf is opened once before the fifth chapter exists and once after, and the second
        // opening must show a badge of 1 for the one added chapter.
        CollectInfoFragmentNew first = open();
        assertTrue(names(first).containsAll(java.util.Arrays.asList("Harbor Lights", "Paper Moon Cafe")));
        StandInData.Comic harbor = server.data().comic("2");
        StandInData.Chapter fifth = new StandInData.Chapter();
        fifth.id = "205";
        fifth.name = "Chapter 5 Home";
        // Appending to the server's chapter list is the change the next opening sees as one new
        // chapter.
        harbor.chapters.add(fifth);

        CollectInfoFragmentNew shelf = open();
        assertEquals("1", badge(shelf, "Harbor Lights"));
        // badge returns null when tv_count is hidden, so null means comic 4 has no badge.
        assertEquals(null, badge(shelf, "Paper Moon Cafe"));

        View cell = cell(shelf, "Paper Moon Cafe");
        // The long press enters edit mode. settle lets the grid redraw before the cell is looked
        // up again by name. The click then selects it, and a PageWindow event with index 0 deletes
        // the selection.
        cell.findViewById(R.id.ll_root).performLongClick();
        settle();
        cell(shelf, "Paper Moon Cafe").findViewById(R.id.ll_root).performClick();
        EventBus.getDefault().post(new PageWindow(PageWindow.modeExpanded, 0));
        // The deletion is confirmed on the server before the grid is checked.
        await(() -> !server.favoriteIds(reader).contains("4"));
        assertFalse(names(shelf).contains("Paper Moon Cafe"));
        assertTrue(names(shelf).contains("Harbor Lights"));
    }

    @Test
    public void tappingAComicOpensItsDetailAndMarksItRead() throws Exception {
        String reader = server.user("reader@example.com").userId;
        RequestManager.request(new ApiRequest<CollectRecord>(false,
                CollectRecord.Input.buildInput("2", "1", "", "", "", 0, ""), r -> { }, e -> { }));
        await(() -> server.favoriteIds(reader).contains("2"));
        new ReadPositionDao(org.robolectric.RuntimeEnvironment.getApplication())
                .insert(new CartoonPicItem("2", "202", "", "Chapter 2 Fog", 3, 1, 2, "4", 0));
        open();
        StandInData.Chapter fifth = new StandInData.Chapter();
        fifth.id = "205";
        fifth.name = "Chapter 5 Home";
        server.data().comic("2").chapters.add(fifth);
        CollectInfoFragmentNew shelf = open();
        assertEquals("1", badge(shelf, "Harbor Lights"));

        cell(shelf, "Harbor Lights").findViewById(R.id.ll_root).performClick();
        // The detail screen starts after a reply, so the test waits with peek, which leaves the
        // intent queued for getNextStartedActivity.
        await(() -> shadowOf(shelf.getActivity()).peekNextStartedActivity() != null);
        Intent detail = shadowOf(shelf.getActivity()).getNextStartedActivity();
        assertEquals(CartoonInfoAndCatalogActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", ((LastUpdateCartoonListRecord.Result) detail.getSerializableExtra("result")).id);
        // The badge is checked again after the last host pauses and resumes; opening the detail
        // must have cleared it.
        host.pause().resume();
        settle();
        assertEquals(null, badge(shelf, "Harbor Lights"));
    }

    @Test
    public void selectAllInEditModeDeletesEveryFavourite() throws Exception {
        String reader = server.user("reader@example.com").userId;
        CollectInfoFragmentNew shelf = open();
        // Two visible titles means reader's existing favourites on the server have loaded.
        await(() -> names(shelf).size() == 2);

        grid(shelf).getChildAt(0).findViewById(R.id.ll_root).performLongClick();
        shelf.getView().findViewById(R.id.tv_quanxuan).performClick();
        // After the long press and the tv_quanxuan click, both cells' iv_state views must be
        // selected.
        assertTrue(grid(shelf).getChildAt(0).findViewById(R.id.iv_state).isSelected());
        assertTrue(grid(shelf).getChildAt(1).findViewById(R.id.iv_state).isSelected());
        // Index 0 of the PageWindow event deletes the selection; the next test uses index 1, which
        // opens a detail instead.
        EventBus.getDefault().post(new PageWindow(PageWindow.modeExpanded, 0));
        await(() -> server.favoriteIds(reader).isEmpty());
        // Once the server holds no favourites for reader, the grid must show no visible titles.
        assertTrue(names(shelf).isEmpty());
    }

    @Test
    public void theEditBarsSecondButtonOpensTheOneSelectedComicsDetail() throws Exception {
        CollectInfoFragmentNew shelf = open();
        await(() -> names(shelf).size() == 2);
        // Whichever comic the grid shows first is used, so the test does not depend on the
        // server's order.
        String name = names(shelf).get(0);
        cell(shelf, name).findViewById(R.id.ll_root).performLongClick();
        settle();
        cell(shelf, name).findViewById(R.id.ll_root).performClick();
        // With exactly one comic selected, index 1 opens that comic's detail.
        EventBus.getDefault().post(new PageWindow(PageWindow.modeExpanded, 1));
        await(() -> shadowOf(shelf.getActivity()).peekNextStartedActivity() != null);
        Intent detail = shadowOf(shelf.getActivity()).getNextStartedActivity();
        assertEquals(CartoonInfoAndCatalogActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(name, ((LastUpdateCartoonListRecord.Result) detail.getSerializableExtra("result")).name);
    }

    @Test
    public void emptyShelfAddTileSwitchesToTheHomeTab() throws Exception {
        // With all of reader's favourites removed, the shelf shows only the add tile.
        server.data().favorites.removeIf(f -> f.userId.equals(server.user("reader@example.com").userId));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        BottomTabHost tabs = main.findViewById(R.id.myTabHost);
        // Tab 0 holds the shelf, whose fragment is read directly from tabs.fragments.
        tabs.setCurrentTab(0);
        settle();
        CollectInfoFragmentNew shelf = (CollectInfoFragmentNew) tabs.fragments.get(0);
        // With no favourites, the first cell is the add tile, marked by a visible iv_cover_add, so
        // it is reached by position.
        View add = grid(shelf).getChildAt(0);
        assertEquals(View.VISIBLE, add.findViewById(R.id.iv_cover_add).getVisibility());

        add.findViewById(R.id.ll_root).performClick();
        settle();
        // Clicking the tile must move the tab host to index 1 and make that tab's fragment
        // visible.
        assertEquals(1, tabs.getCurrentIndex());
        assertTrue(tabs.fragments.get(1).isVisible());
    }

    /**
     * Set by each call to open and used by tappingAComicOpensItsDetailAndMarksItRead to pause and
     * resume; each open replaces it.
     */
    private ActivityController<FragmentActivity> host;

    private CollectInfoFragmentNew open() throws InterruptedException {
        // setup drives the host to resumed before the fragment is added.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CollectInfoFragmentNew fragment = new CollectInfoFragmentNew();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    private static GridView grid(CollectInfoFragmentNew shelf) {
        GridView grid = shelf.getView().findViewById(R.id.listview);
        // A width of exactly 1080 and a height of up to 4000 make the grid create views for every
        // cell that fits, so getChildAt can find them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid;
    }

    private static View cell(CollectInfoFragmentNew shelf, String name) {
        GridView grid = grid(shelf);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.tv_name);
            // Only visible titles match, and contentEquals compares the text without converting
            // it; when nothing matches, the method returns null.
            if (title.getVisibility() == View.VISIBLE && name.contentEquals(title.getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> names(CollectInfoFragmentNew shelf) {
        List<String> names = new ArrayList<>();
        GridView grid = grid(shelf);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.tv_name);
            if (title.getVisibility() == View.VISIBLE) {
                names.add(title.getText().toString());
            }
        }
        return names;
    }

    private static String badge(CollectInfoFragmentNew shelf, String name) {
        TextView count = cell(shelf, name).findViewById(R.id.tv_count);
        // A hidden tv_count means no badge, and null stands for that.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
    }

    private static void settle() throws InterruptedException {
        // Ten rounds of 100 ms looper time and a 10 ms sleep give one second of posted work and
        // about 100 ms of real time for replies from other threads.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Runs the main thread until the condition holds, as the server's replies arrive. */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 200 settle rounds, about 20 s of real sleep, then one more settle, so work queued
        // by the reply that met the condition also runs before the assertion.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            settle();
        }
        settle();
        assertTrue(condition.getAsBoolean());
    }
}
