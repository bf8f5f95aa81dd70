/*
 * Stores the user's collected comics in table_cartoon_collect_info and looks them up by
 * cartoon_id. Each method opens the database through this DAO's own DbHelper, runs one query,
 * insert, update or delete, and closes the connection before it returns. The two list methods
 * return rows newest first by cartoon_read_time, and both add and update set that column to the
 * current time in milliseconds.
 */
package com.garriren.vvdcomic.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garriren.vvdcomic.db.DbHelper;
import com.garriren.vvdcomic.model.record.CollectListRecord;

import java.util.ArrayList;

public final class CollectDao {
    private DbHelper dbHelper;

    public CollectDao(Context context) {
        dbHelper = new DbHelper(context);
    }

    public final ArrayList<CollectListRecord.Result> getAll() {
        ArrayList<CollectListRecord.Result> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Each Result is filled from the first six projected columns by index, so the order of
            // this column array must match the getString and getInt positions below;
            // cartoon_read_time is only used for sorting. The time is stored as a decimal string,
            // so the sort compares text, and that matches numeric order only while every value has
            // the same number of digits.
            Cursor cursor = db.query("table_cartoon_collect_info", new String[]{"cartoon_id", "cartoon_name", "cartoon_cover", "cartoon_articlename", "cartoon_totals", "cartoon_position", "cartoon_read_time"}, null, null, null, null, "cartoon_read_time desc");
            while (cursor.moveToNext()) {
                list.add(new CollectListRecord.Result(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5)));
            }
            cursor.close();
            db.close();
        }
        return list;
    }

    public final ArrayList<CollectListRecord.Result> getPage(int page_size, int start) {
        ArrayList<CollectListRecord.Result> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // The limit string has the form "offset,count": with start = 20 and page_size = 10 it
            // becomes "20,10", which skips 20 rows and returns at most the next 10. The parameters
            // arrive as (page_size, start), the reverse of the order in this string.
            Cursor cursor = db.query("table_cartoon_collect_info", new String[]{"cartoon_id", "cartoon_name", "cartoon_cover", "cartoon_articlename", "cartoon_totals", "cartoon_position", "cartoon_read_time"}, null, null, null, null, "cartoon_read_time desc", start + "," + page_size);
            while (cursor.moveToNext()) {
                list.add(new CollectListRecord.Result(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5)));
            }
            cursor.close();
            db.close();
        }
        return list;
    }

    public final boolean add(CollectListRecord.Result collectBean) {
        boolean hasAdd = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("cartoon_id", collectBean.cartoonId);
            contentValues.put("cartoon_name", collectBean.name);
            contentValues.put("cartoon_cover", collectBean.cover);
            contentValues.put("cartoon_articlename", collectBean.articleName);
            contentValues.put("cartoon_totals", Integer.valueOf(collectBean.totals));
            contentValues.put("cartoon_position", Integer.valueOf(collectBean.position));
            // add does not check for an existing row, so calling it twice with the same id leaves
            // two rows; use contains or update to keep one row per id.
            contentValues.put("cartoon_read_time", System.currentTimeMillis() + "");
            db.insert("table_cartoon_collect_info", null, contentValues);
            // The flag is set without checking the row id that insert returns, so true means only
            // that the database was open.
            hasAdd = true;
            db.close();
        }
        return hasAdd;
    }

    public final boolean contains(String cartoonId) {
        boolean contains = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("table_cartoon_collect_info", new String[]{"cartoon_name"}, "cartoon_id=?", new String[]{cartoonId}, null, null, null);
            contains = cursor.moveToNext();
            cursor.close();
            db.close();
        }
        return contains;
    }

    public final CollectListRecord.Result get(String cartoonId) {
        CollectListRecord.Result result = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // cartoon_id is left out of this projection and taken from the argument instead, so
            // every index here is one lower than in getAll. The method returns null when no row
            // matches or the database is not open.
            Cursor cursor = db.query("table_cartoon_collect_info", new String[]{"cartoon_name", "cartoon_cover", "cartoon_articlename", "cartoon_totals", "cartoon_position", "cartoon_read_time"}, "cartoon_id=?", new String[]{cartoonId}, null, null, null);
            if (cursor.moveToNext()) {
                result = new CollectListRecord.Result(cartoonId, cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4));
            }
            cursor.close();
            db.close();
        }
        return result;
    }

    public final void update(CollectListRecord.Result collectBean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("cartoon_id", collectBean.cartoonId);
            contentValues.put("cartoon_name", collectBean.name);
            contentValues.put("cartoon_cover", collectBean.cover);
            contentValues.put("cartoon_articlename", collectBean.articleName);
            contentValues.put("cartoon_totals", Integer.valueOf(collectBean.totals));
            contentValues.put("cartoon_position", Integer.valueOf(collectBean.position));
            // Refreshing the read time moves this entry to the top of getAll and getPage. If no
            // row has this id, nothing is written and no new row is inserted.
            contentValues.put("cartoon_read_time", System.currentTimeMillis() + "");
            db.update("table_cartoon_collect_info", contentValues, "cartoon_id=?", new String[]{collectBean.cartoonId});
        }
        db.close();
    }

    /**
     * synchronized only stops two remove calls on the same CollectDao instance from running at
     * once; the delete removes every row with this id, including duplicates that add may have
     * left.
     */
    public final synchronized void remove(String cartoonId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("table_cartoon_collect_info", "cartoon_id=?", new String[]{cartoonId});
            db.close();
        }
    }
}
