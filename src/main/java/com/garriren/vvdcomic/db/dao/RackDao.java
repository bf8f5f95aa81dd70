package com.garriren.vvdcomic.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garriren.vvdcomic.db.DbHelper;
import com.garriren.vvdcomic.db.bean.RackBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地书架 相关表操作类. Each call opens the database and closes it before returning; lists come
 * newest read first.
 */
public final class RackDao {
    private DbHelper dbHelper;

    public RackDao(Context context) {
        dbHelper = new DbHelper(context);
    }

    /**
     * @param limit "offset,count" or null for every row
     */
    private List<RackBean> query(String selection, String[] selectionArgs, String limit) {
        List<RackBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // cartoon_read_time is epoch milliseconds as text, so ordering is textual.
            Cursor cursor = db.query("table_cartoon_rack", new String[]{"cartoon_id", "cartoon_content", "cartoon_read_time"}, selection, selectionArgs, null, null, "cartoon_read_time desc", limit);
            while (cursor.moveToNext()) {
                list.add(new RackBean(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
            cursor.close();
            db.close();
        }
        return list;
    }

    public final List<RackBean> queryAll() {
        return query(null, null, null);
    }

    /**
     * start is a row offset, not a page number.
     */
    public final List<RackBean> queryPage(int pageSize, int start) {
        return query(null, null, start + "," + pageSize);
    }

    /**
     * Returns null when the comic is not on the shelf.
     */
    public final RackBean findById(String cartoonId) {
        List<RackBean> list = query("cartoon_id=?", new String[]{cartoonId}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Nothing stops a second row with the same cartoon_id, so callers check findById first.
     */
    public final void insert(RackBean bean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("cartoon_id", bean.cartoonId);
            values.put("cartoon_content", bean.cartoonContent);
            values.put("cartoon_read_time", bean.cartoonReadTime);
            db.insert("table_cartoon_rack", null, values);
            db.close();
        }
    }

    /**
     * Rewrites the content and refreshes the read time, which moves the comic to the top of the
     * shelf.
     */
    public final void update(RackBean bean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("cartoon_content", bean.cartoonContent);
            values.put("cartoon_read_time", System.currentTimeMillis() + "");
            db.update("table_cartoon_rack", values, "cartoon_id=?", new String[]{bean.cartoonId});
            db.close();
        }
    }

    public final void delete(String cartoonId) {
        delete("cartoon_id=?", new String[]{cartoonId});
    }

    public final void deleteAll() {
        delete(null, null);
    }

    private synchronized void delete(String whereClause, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("table_cartoon_rack", whereClause, whereArgs);
            db.close();
        }
    }
}
