/*
 * Robolectric tests seed a shelf entry and a read position for comic 2 through the DAOs, then
 * drive LocalCartoonActivity. They cover its listing, a tap that opens the reader, a long click
 * that enters selection, and the tab-bar actions on the selection. The first test reaches the
 * history from the bookshelf fragment's button; the second starts it directly. cell lays the grid
 * out by hand, and settle lets one second of delayed work run before the test reads the grid.
 */
package com.garriren.vvdcomic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.db.dao.RackDao;
import com.garriren.vvdcomic.db.dao.ReadPositionDao;
import com.garriren.vvdcomic.model.CartoonPicItem;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.ui.mainFragment.CollectInfoFragmentNew;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 15: the reading history lists what was read, continues it, opens its detail, and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class ReadingHistoryTest {

    @Test
    public void readComicIsListedContinuedAndDeleted() {
        // Seeds comic 2 with read code 0 before any screen exists, so the history loads it on
        // start.
        read(0);
        // The history opens from the bookshelf's history button.
        SharedPrefs.put("is_pop", true);
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CollectInfoFragmentNew()).commitNow();
        main.findViewById(R.id.tv_history).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalCartoonActivity.class.getName(), open.getComponent().getClassName());
        // The history is built from the intent the bookshelf started, so it runs as it would when
        // opened from there.
        LocalCartoonActivity history = Robolectric.buildActivity(LocalCartoonActivity.class, open).setup().get();
        settle();
        View cell = cell(history, 0);
        assertEquals("Harbor Lights", ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());

        // A plain tap outside selection opens the reader for comic 2.
        cell.findViewById(R.id.ll_root).performClick();
        Intent reader = shadowOf(history).getNextStartedActivity();
        assertEquals(CartoonReadActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("2", reader.getStringExtra("cartoonId"));
        assertEquals("2", reader.getStringExtra("size"));

        // The long click enters selection mode; settle lets the grid redraw before the cell is
        // fetched again.
        cell.findViewById(R.id.ll_root).performLongClick();
        settle();
        // The cell is looked up again because the redraw may have replaced the grid's child views.
        cell(history, 0).findViewById(R.id.ll_root).performClick();
        ((ViewGroup) history.findViewById(R.id.local_tabhost)).getChildAt(0).performClick();
        settle();
        // Deleting removes both stores: the shelf row and the comic's read position.
        assertTrue(new RackDao(RuntimeEnvironment.getApplication()).queryAll().isEmpty());
        assertEquals(null, new ReadPositionDao(RuntimeEnvironment.getApplication()).find("2"));
        // The grid still holds a cell at position 0, but its name is hidden.
        assertEquals(View.GONE, cell(history, 0).findViewById(R.id.tv_name).getVisibility());
    }

    @Test
    public void selectedComicOpensItsDetailFromTheEditBar() {
        // Seeds read code 1, which must reach the detail intent as chenren_code.
        read(1);
        LocalCartoonActivity history = Robolectric.buildActivity(LocalCartoonActivity.class).setup().get();
        settle();
        cell(history, 0).findViewById(R.id.ll_root).performLongClick();
        settle();
        cell(history, 0).findViewById(R.id.ll_root).performClick();
        // The pick keeps its tick when the cell is drawn again.
        ((BaseAdapter) ((GridView) history.findViewById(R.id.listview)).getAdapter()).notifyDataSetChanged();
        assertTrue(cell(history, 0).findViewById(R.id.iv_state).isSelected());
        ((ViewGroup) history.findViewById(R.id.local_tabhost)).getChildAt(1).performClick();

        // Tab-bar child 1 opens the detail of the selected comic, passing the comic record and its
        // code.
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(CartoonInfoAndCatalogActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", ((LastUpdateCartoonListRecord.Result) detail.getSerializableExtra("result")).id);
        assertEquals(1, detail.getIntExtra("chenren_code", 0));
    }

    /** What the detail screen and the reader store when chapter 2 of comic 2 is read. */
    private static void read(int chenRenCode) {
        LastUpdateCartoonListRecord.Result comic = new LastUpdateCartoonListRecord.Result();
        comic.id = "2";
        comic.name = "Harbor Lights";
        comic.articleName = "Chapter 4 Home Port";
        // The shelf stores the comic as Gson JSON, so the history shows its fields, such as the
        // name, from that text.
        new RackDao(RuntimeEnvironment.getApplication()).insert(new RackBean("2", GsonHolder.getGson().toJson(comic), "1"));
        // The last argument is the code passed in, which the second test reads back from the
        // detail intent.
        new ReadPositionDao(RuntimeEnvironment.getApplication())
                .insert(new CartoonPicItem("2", "202", "", "Chapter 2 Fog", 3, 1, 2, "2", chenRenCode));
    }

    /**
     * A GridView creates no children without layout, so it is measured 1080 wide and at most 4000
     * high first. getChildAt counts laid-out children, which match adapter positions here because
     * the grid is laid out from the top.
     */
    private static View cell(LocalCartoonActivity history, int index) {
        GridView grid = history.findViewById(R.id.listview);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid.getChildAt(index);
    }

    private static void settle() {
        // idleFor moves the clock forward one second, so tasks posted with a delay run too, not
        // just the ones due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
