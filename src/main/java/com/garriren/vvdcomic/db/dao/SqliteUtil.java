/*
 * Tracks the app's launch count in one row of table_read_count. getLaunchCount reads that row, and
 * hasRecord treats a count above 0 as present. setLaunchCount only changes a row that already
 * exists, so insertRecord has to run first, for instance when hasRecord is false.
 */
package com.garriren.vvdcomic.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garriren.vvdcomic.db.DbHelper;

/**
 * 启动次数: one row in table_read_count holding the launch count and the time it last changed.
 */
public final class SqliteUtil {
    private DbHelper dbHelper;

    public SqliteUtil(Context context) {
        dbHelper = new DbHelper(context);
    }

    public final boolean hasRecord() {
        // A stored count of 0 is treated the same as having no row.
        return getLaunchCount() > 0;
    }

    /**
     * 0 when there is no record yet.
     */
    public final int getLaunchCount() {
        int count = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // The limit "1" reads a single row; no order is given, so if several rows exist, which
            // one comes back is not fixed.
            Cursor cursor = db.query("table_read_count", new String[]{"column_count"}, null, null, null, null, null, "1");
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            cursor.close();
            db.close();
        }
        return count;
    }

    /**
     * The first launch: the count starts at 1.
     */
    public final void insertRecord() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.insert("table_read_count", null, values(1));
            db.close();
        }
    }

    public final void setLaunchCount(int count) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // With no where clause every row is updated, which keeps the single row current; when
            // the table is empty nothing is written.
            db.update("table_read_count", values(count), null, null);
            db.close();
        }
    }

    private static ContentValues values(int count) {
        ContentValues values = new ContentValues();
        values.put("column_count", count);
        // Every write also stamps column_time with the current epoch milliseconds as text.
        values.put("column_time", System.currentTimeMillis() + "");
        return values;
    }
}
