/*
 * Keeps the search history in search_history. add either raises the count and time of a text
 * already stored or inserts a new row for it. getAll returns the texts ordered by their last
 * search time, and clear empties the table.
 */
package com.garriren.vvdcomic.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garriren.vvdcomic.db.DbHelper;
import com.garriren.vvdcomic.db.bean.SearchHistoryBean;

import java.util.ArrayList;

/**
 * The search_history table: one row per searched text, newest search first. Like CollectDao,
 * each call opens the database and closes it before returning.
 */
public final class SearchHistoryDao {
    private DbHelper dbHelper;

    public SearchHistoryDao(Context context) {
        dbHelper = new DbHelper(context);
    }

    public final ArrayList<SearchHistoryBean> getAll() {
        ArrayList<SearchHistoryBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // search_content_time is epoch milliseconds stored as text, so the descending order
            // compares strings; this matches time order while all values have the same number of
            // digits.
            Cursor cursor = db.query("search_history", new String[]{"search_content"}, null, null, null, null, "search_content_time desc");
            while (cursor.moveToNext()) {
                SearchHistoryBean bean = new SearchHistoryBean();
                bean.content = cursor.getString(0);
                list.add(bean);
            }
            cursor.close();
            db.close();
        }
        return list;
    }

    /**
     * A text searched again moves to the top and counts once more; a new text gets its own row.
     */
    public final void add(String content) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // One timestamp is used for both the last-search time and, on insert, the creation
            // time, so the two are equal for a new row.
            String now = System.currentTimeMillis() + "";
            Cursor cursor = db.query("search_history", new String[]{"search_count"}, "search_content=?", new String[]{content}, null, null, null);
            ContentValues contentValues = new ContentValues();
            contentValues.put("search_content_time", now);
            if (cursor.moveToNext()) {
                // search_count is stored as text, so it is parsed, raised by one and written back
                // as text: a stored "4" becomes "5". A stored value that is not a number makes
                // parseInt throw.
                contentValues.put("search_count", (Integer.parseInt(cursor.getString(0)) + 1) + "");
                db.update("search_history", contentValues, "search_content=?", new String[]{content});
            } else {
                contentValues.put("search_content", content);
                contentValues.put("search_content_create_time", now);
                contentValues.put("search_count", "1");
                // A row is only inserted when the lookup found none, so each text has a single row
                // as long as every write goes through add.
                db.insert("search_history", null, contentValues);
            }
            cursor.close();
            db.close();
        }
    }

    public final void clear() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("search_history", null, null);
            db.close();
        }
    }
}
