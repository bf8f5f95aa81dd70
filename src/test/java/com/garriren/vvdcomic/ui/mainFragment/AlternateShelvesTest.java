/*
 * Hosts CollectInfoFragment and LocalRackFragmentnew in a bare FragmentActivity and opens
 * RecordActivity, after seeding the server's favourites, the local RackDao and the
 * ReadPositionDao. Each test lays out the list by hand with fixed measure specs, reads cells by
 * position and clicks them. Tapping a comic must start CartoonReadActivity with the cartoon id and
 * a size of 2, and the edit or clear controls must empty the local rack. settle advances the main
 * looper by one second; await polls up to 300 rounds for replies that arrive from other threads.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.db.dao.RackDao;
import com.garriren.vvdcomic.db.dao.ReadPositionDao;
import com.garriren.vvdcomic.model.CartoonPicItem;
import com.garriren.vvdcomic.model.record.CollectRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.stub.StandInData;
import com.garriren.vvdcomic.stub.StandInServer;
import com.garriren.vvdcomic.ui.CartoonReadActivity;
import com.garriren.vvdcomic.ui.RecordActivity;
import com.garriren.vvdcomic.util.PageSpan;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The alternate bookshelf and history screens that no path of the app opens: the old favourites
 * grid, the rack grid and the reading record list each show their data and continue where the
 * reader left off.
 */
@RunWith(RobolectricTestRunner.class)
public class AlternateShelvesTest {
    @Rule
    public final StandInServer server = StandInServer.rule();
    /**
     * The DAOs use the same application context as the screens, so rows inserted here are what the
     * screens read back.
     */
    private final RackDao rackDao = new RackDao(RuntimeEnvironment.getApplication());
    private final ReadPositionDao positions = new ReadPositionDao(RuntimeEnvironment.getApplication());

    @Before
    public void logIn() {
        SharedPrefs.put("", "session-reader");
        SharedPrefs.put("access_token", "session-reader");
        SharedPrefs.put("is_pop", true);
        // The xianlu_domain key is set to the rule's domain, so the app's requests reach this
        // test's server.
        SharedPrefs.put("xianlu_domain", server.domain());
        // Chapter 2 of comic 2 (of 4) was read last.
        positions.insert(new CartoonPicItem("2", "202", "", "Chapter 2 Fog", 3, 1, 2, "2", 0));
    }

    @Test
    public void collectInfoFragmentListsFavouritesAndContinuesReadingMarkingThemRead() throws Exception {
        String reader = server.user("reader@example.com").userId;
        // Comic 2 is favourited through the app's own request path, so the server records it under
        // the logged-in reader.
        RequestManager.request(new ApiRequest<CollectRecord>(false,
                CollectRecord.Input.buildInput("2", "1", "", "", "", 0, ""), r -> { }, e -> { }));
        await(() -> server.favoriteIds(reader).contains("2"));
        // readCount is reset to 0, so the last wait can show that opening the reader updates it on
        // the server.
        favourite(reader, "2").readCount = 0;

        Fragment shelf = open(new CollectInfoFragment());
        await(() -> cell(shelf, R.id.collect_listview_recommend, 0) != null
                && "Harbor Lights".equals(name(cell(shelf, R.id.collect_listview_recommend, 0))));

        cell(shelf, R.id.collect_listview_recommend, 0).findViewById(R.id.ll_root).performClick();
        assertReaderOpened(shelf.getActivity(), "2");
        // Continuing must mark every chapter read: readCount has to reach the comic's chapter
        // count on the server.
        await(() -> favourite(reader, "2").readCount == server.data().comic("2").chapters.size());
    }

    @Test
    public void localRackFragmentnewShowsTheRackContinuesAndDeletesAllSelected() throws Exception {
        // RackBean stores the comic as the JSON string built by comic(), and the rack reads the id
        // and name from that string.
        rackDao.insert(new RackBean("2", comic("2", "Harbor Lights"), "1"));
        rackDao.insert(new RackBean("3", comic("3", "Night Garden"), "1"));
        // A saved position for comic 3 lets the test check that deleting the rack also removes
        // that position.
        positions.insert(new CartoonPicItem("3", "301", "", "Chapter 1", 3, 1, 1, "1", 0));

        Fragment rack = open(new LocalRackFragmentnew());
        assertEquals("Harbor Lights", name(cell(rack, R.id.lv_pull, 0)));
        assertEquals("Night Garden", name(cell(rack, R.id.lv_pull, 1)));
        cell(rack, R.id.lv_pull, 0).findViewById(R.id.ll_root).performClick();
        assertReaderOpened(rack.getActivity(), "2");

        // The long press, the tv_quanxuan click and a PageSpan event with modeExpanded and index 0
        // must together delete every rack entry.
        cell(rack, R.id.lv_pull, 0).findViewById(R.id.ll_root).performLongClick();
        rack.getView().findViewById(R.id.tv_quanxuan).performClick();
        EventBus.getDefault().post(new PageSpan(PageSpan.modeExpanded, 0));
        settle();
        assertTrue(rackDao.queryAll().isEmpty());
        // Deleting a rack entry also drops its reading position, so find returns null for comic 3.
        assertEquals(null, positions.find("3"));
    }

    @Test
    public void recordActivityListsReadComicsContinuesAndClears() {
        rackDao.insert(new RackBean("2", comic("2", "Harbor Lights"), "1"));
        Activity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        settle();
        AbsListView list = record.findViewById(R.id.rack_fragment);
        // The row is taken from the laid-out list, not built through the adapter, so it is the
        // view the screen itself shows.
        View row = layOut(list).getChildAt(0);
        assertEquals("Harbor Lights", name(row));

        row.findViewById(R.id.xukan).performClick();
        assertReaderOpened(record, "2");

        record.findViewById(R.id.button).performClick();
        settle();
        assertTrue(rackDao.queryAll().isEmpty());
        // After clearing, the adapter still reports one item, of view type 1, distinct from the
        // comic rows.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, list.getAdapter().getItemViewType(0));
    }

    /**
     * findFirst().get() throws NoSuchElementException when no matching favourite exists, which
     * fails the test at that point.
     */
    private StandInData.Favorite favourite(String userId, String cartoonId) {
        return server.data().favorites.stream().filter(f -> f.userId.equals(userId) && f.cartoonId.equals(cartoonId))
                .findFirst().get();
    }

    private static void assertReaderOpened(Activity activity, String cartoonId) {
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(CartoonReadActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(cartoonId, reader.getStringExtra("cartoonId"));
        // Every caller opens comic 2, so the expected size is fixed at 2.
        assertEquals("2", reader.getStringExtra("size"));
    }

    private static String comic(String id, String name) {
        LastUpdateCartoonListRecord.Result comic = new LastUpdateCartoonListRecord.Result();
        comic.id = id;
        comic.name = name;
        // The resulting JSON string is what RackBean keeps as the comic's data.
        return GsonHolder.getGson().toJson(comic);
    }

    private static Fragment open(Fragment fragment) {
        // A bare FragmentActivity gives the fragment a host with no app layout, and
        // android.R.id.content is its root container.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists before settle runs the
        // posted loads.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    private static View cell(Fragment fragment, int listId, int index) {
        return layOut(fragment.getView().findViewById(listId)).getChildAt(index);
    }

    private static AbsListView layOut(AbsListView list) {
        // A width of exactly 1080 and a height of up to 4000 let the list create a view for every
        // cell of these small data sets. Cells that would fall below 4000 get no child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private static String name(View cell) {
        return ((TextView) cell.findViewById(R.id.tv_name)).getText().toString();
    }

    private static void settle() {
        // One second of looper time runs posts delayed up to that long; it does not wait for other
        // threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of 100 ms looper time plus a 10 ms real sleep, about 3 s of real
        // waiting, before the final assertion decides.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
