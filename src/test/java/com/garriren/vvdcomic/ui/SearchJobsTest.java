/*
 * Robolectric tests on a fixed w360dp-h640dp screen search against the StandInServer rule. They
 * cover a title search by one word, replayed from the history on a fresh SearchActivity; an author
 * filter opened with an extra; and a tag tapped on a comic detail. Replies arrive asynchronously,
 * so each test waits on the activity's results list before checking.
 */
package com.garriren.vvdcomic.ui;

import static com.garriren.vvdcomic.ui.UpdateCheckTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.stub.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Searching against the server's stand-in: by a title's words with the history, by author. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h640dp")
public class SearchJobsTest {
    /**
     * The server comes from a JUnit rule, so no test starts or stops it by hand.
     */
    @Rule
    public final StandInServer server = StandInServer.rule();

    @Test
    public void aSearchedTitleIsFoundAndCanBeSearchedAgainFromTheHistory() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.et_search.setText("Star");
        // This fires the search as the keyboard's search key would.
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.results.size() == 1);
        assertEquals("Star Chaser", search.results.get(0).name);

        // A new activity shows Star in its history, so the history outlives the activity that
        // saved it.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        LinearLayout history = again.findViewById(R.id.ll_history);
        assertEquals("Star", ((TextView) history.getChildAt(0)).getText().toString());
        history.getChildAt(0).performClick();
        // The wait also covers the adapter, so the list has shown the result and not just received
        // it.
        waitFor(() -> again.results.size() == 1 && again.view1_data_list.getAdapter().getCount() == 1);
        assertEquals("Star", again.et_search.getText().toString());
        // Searching the same word again keeps a single history entry.
        assertEquals(1, history.getChildCount());
    }

    @Test
    public void anAuthorsComicsAreListed() throws Exception {
        Intent intent = new Intent(BaseApplication.getContext(), SearchFilterActivity.class).putExtra("author", "Lin Qiu");
        SearchFilterActivity filter = Robolectric.buildActivity(SearchFilterActivity.class, intent).setup().get();
        // Lin Qiu has two comics on the server, and the second result is checked for that author.
        waitFor(() -> filter.results.size() == 2);
        assertEquals("Lin Qiu", filter.results.get(1).author);
    }

    @Test
    public void theTagTappedOnADetailListsTheComicsOfThatTag() throws Exception {
        // Harbor Lights, as the latest list gives it: its label is "Romance,Drama".
        Intent open = new Intent(BaseApplication.getContext(), CartoonInfoAndCatalogActivity.class).putExtra("result", ComicJobsTest.comic("2"));
        CartoonInfoAndCatalogActivity detail = Robolectric.buildActivity(CartoonInfoAndCatalogActivity.class, open).setup().get();
        detail.findViewById(R.id.tv_sub_tag).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SearchFilterActivity.class.getName(), next.getComponent().getClassName());
        SearchFilterActivity filter = Robolectric.buildActivity(SearchFilterActivity.class, next).setup().get();
        waitFor(() -> !filter.results.isEmpty());
        assertEquals("Harbor Lights", filter.results.get(0).name);
        // Every result's label must contain the tapped tag text Romance,Drama as a whole.
        for (LastUpdateCartoonListRecord.Result r : filter.results)
            assertTrue(r.name, r.label.contains("Romance,Drama"));
    }
}
