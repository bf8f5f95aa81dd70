/*
 * Exercises the app's local DAOs under Robolectric with the real application class, calling them
 * in the patterns the screens use. Each test builds its DAO on the application context, writes a
 * few rows, and checks lookups, ordering, paging and deletion; the last test covers the launch
 * counter and the stored rating flag. savePosition copies the reader's insert-or-update rule, so
 * the read-position test follows that same path.
 */
package com.garriren.vvdcomic.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.db.bean.JiFenBean;
import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.db.bean.ReadPositionBean;
import com.garriren.vvdcomic.db.dao.CollectDao;
import com.garriren.vvdcomic.db.dao.JiFenDao;
import com.garriren.vvdcomic.db.dao.RackDao;
import com.garriren.vvdcomic.db.dao.ReadPositionDao;
import com.garriren.vvdcomic.model.CartoonPicItem;
import com.garriren.vvdcomic.model.record.CollectListRecord;
import com.garriren.vvdcomic.util.FirstLaunchTracker;
import com.garriren.vvdcomic.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The local tables, through the DAOs as the screens call them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LocalStorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The reader saves its position as CartoonReadActivity.saveReadPosition does. */
    private void savePosition(ReadPositionDao dao, CartoonPicItem picItem) {
        // Inserts on the first save for a comic and updates only when the chapter id changed, so
        // saving the same chapter again writes nothing.
        ReadPositionBean bean = dao.find(picItem.cartoonId);
        if (bean == null) {
            dao.insert(picItem);
        } else if (!bean.articleId.equals(picItem.articleId)) {
            dao.update(picItem);
        }
    }

    @Test
    public void readPositionSavedTwiceKeepsTheLaterChapter() {
        ReadPositionDao dao = new ReadPositionDao(context);
        savePosition(dao, new CartoonPicItem("c1", "a1", "u", "Chapter 1", 20, 3, 1, "12", 0));
        // Same comic c1 with another chapter id, so this call takes the update path; c2 becomes a
        // separate row.
        savePosition(dao, new CartoonPicItem("c1", "a2", "u", "Chapter 2", 20, 1, 2, "12", 1));
        savePosition(dao, new CartoonPicItem("c2", "b1", "u", "Other", 5, 1, 1, "3", 0));

        ReadPositionBean bean = dao.find("c1");
        assertEquals("a2", bean.articleId);
        assertEquals("Chapter 2", bean.articleName);
        // currentIndex is stored as text, hence the parse; every value checked here is that of the
        // second c1 item.
        assertEquals(2, Integer.parseInt(bean.currentIndex));
        assertEquals("12", bean.totalCounts);
        assertEquals(1, bean.chenRenCode);
        // Deleting by comic id leaves the other comic's row in place.
        dao.delete("c1");
        assertNull(dao.find("c1"));
        assertEquals("b1", dao.find("c2").articleId);
        dao.deleteAll();
        assertNull(dao.find("c2"));
    }

    @Test
    public void rackPagesNewestReadFirst() {
        RackDao dao = new RackDao(context);
        dao.insert(new RackBean("a", "{\"id\":\"a\"}", "1000000000001"));
        dao.insert(new RackBean("b", "{}", "1000000000002"));
        dao.insert(new RackBean("c", "{}", "1000000000003"));

        // Rows come back newest time first; queryPage takes a page size then an offset, so size 2
        // from offset 2 holds only the oldest.
        assertEquals("cba", ids(dao.queryAll()));
        assertEquals("cb", ids(dao.queryPage(2, 0)));
        assertEquals("a", ids(dao.queryPage(2, 2)));
        // Opening a comic from the shelf updates its row, which moves it to the top.
        RackBean a = dao.findById("a");
        assertEquals("{\"id\":\"a\"}", a.cartoonContent);
        dao.update(a);
        assertEquals("acb", ids(dao.queryAll()));
        // An unknown id gives null rather than throwing.
        assertNull(dao.findById("x"));
        dao.delete("c");
        assertEquals("ab", ids(dao.queryAll()));
        dao.deleteAll();
        assertEquals(0, dao.queryAll().size());
    }

    private static String ids(List<RackBean> beans) {
        StringBuilder ids = new StringBuilder();
        for (RackBean bean : beans) {
            ids.append(bean.cartoonId);
        }
        return ids.toString();
    }

    @Test
    public void collectUpdateAndRemoveById() {
        CollectDao dao = new CollectDao(context);
        dao.add(new CollectListRecord.Result("1", "One", "c1", "ch", 10, 2));
        dao.add(new CollectListRecord.Result("2", "Two", "c2", "ch", 8, 1));
        // update overwrites the record with the same id: chapter name, total and position all take
        // the new values.
        dao.update(new CollectListRecord.Result("1", "One", "c1", "ch 5", 12, 5));

        CollectListRecord.Result one = dao.get("1");
        assertEquals("ch 5", one.articleName);
        assertEquals(12, one.totals);
        assertEquals(5, one.position);
        dao.remove("1");
        assertFalse(dao.contains("1"));
        assertTrue(dao.contains("2"));
        // After removing id 1 the page holds only id 2.
        assertEquals(1, dao.getPage(10, 0).size());
    }

    @Test
    public void coinRecordsAreListedByType() {
        JiFenDao dao = new JiFenDao(context);
        // add stores earned records and addPayRecord paid ones; getReadRecords returns only the
        // two stored through add, and getPayRecords only the one from addPayRecord.
        dao.add(new JiFenBean(1, "2026-12-18 10:00:00", 20, "sign"));
        dao.addPayRecord(new JiFenBean("c1", "a1", 2, "2026-12-18 11:00:00", 5, "chapter"));
        dao.add(new JiFenBean(1, "2026-12-18 12:00:00", 30, "video"));

        List<JiFenBean> earned = dao.getReadRecords();
        assertEquals(2, earned.size());
        // Earned records are listed later first: the video record, added last with the later time,
        // leads.
        assertEquals("video", earned.get(0).jifen_leixing);
        assertEquals(30, earned.get(0).jifen_get_count);
        List<JiFenBean> paid = dao.getPayRecords();
        assertEquals(1, paid.size());
        assertEquals("a1", paid.get(0).cartoon_articleid);
        assertEquals(5, paid.get(0).jifen_pay_count);
    }

    @Test
    public void ratingPromptWaitsForTheLaunchCountAndStopsOnceRated() {
        // One recorded launch still counts as the first time; after eleven it no longer does.
        FirstLaunchTracker.recordLaunch();
        assertTrue(FirstLaunchTracker.isFirstTime());
        for (int i = 0; i < 10; i++) {
            FirstLaunchTracker.recordLaunch();
        }
        assertFalse(FirstLaunchTracker.isFirstTime());

        // The rating flag comes from the shared preference haoping_do and stays false until that
        // is put as true.
        assertFalse(new DbHelper(context).isRatingShown());
        SharedPrefs.put("haoping_do", true);
        assertTrue(new DbHelper(context).isRatingShown());
    }
}
