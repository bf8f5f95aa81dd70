/*
 * Saves and reads each comic's reading position in table_cartoon_read_position, keyed by
 * cartoon_id. The writes take a CartoonPicItem from the reader and copy its chapter fields through
 * toValues, so insert and update always save the same columns. find turns a row back into a
 * ReadPositionBean.
 */
package com.garriren.vvdcomic.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garriren.vvdcomic.db.DbHelper;
import com.garriren.vvdcomic.db.bean.ReadPositionBean;
import com.garriren.vvdcomic.model.CartoonPicItem;

/**
 * 阅读记录 相关表操作类: one row per comic, the chapter of the page last seen. Each call opens
 * the database and closes it before returning.
 */
public final class ReadPositionDao {
    private DbHelper dbHelper;

    public ReadPositionDao(Context context) {
        dbHelper = new DbHelper(context);
    }

    /**
     * Returns null when the comic has no read position.
     */
    public final ReadPositionBean find(String cartoonId) {
        ReadPositionBean bean = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("table_cartoon_read_position", new String[]{"article_id", "article_name", "current_index", "total_counts", "chenren_code"}, "cartoon_id=?", new String[]{cartoonId}, null, null, null);
            // Only the first matching row is read, so if a comic has more than one row the others
            // are ignored.
            if (cursor.moveToNext()) {
                bean = new ReadPositionBean();
                bean.cartoonId = cartoonId;
                bean.articleId = cursor.getString(0);
                bean.articleName = cursor.getString(1);
                bean.currentIndex = cursor.getString(2);
                bean.totalCounts = cursor.getString(3);
                // chenren_code comes back as an int, while current_index and total_counts come
                // back as text, matching the field types of ReadPositionBean.
                bean.chenRenCode = cursor.getInt(4);
            }
            cursor.close();
            db.close();
        }
        return bean;
    }

    private static ContentValues toValues(CartoonPicItem item) {
        ContentValues values = new ContentValues();
        values.put("cartoon_id", item.cartoonId);
        values.put("article_id", item.articleId);
        values.put("article_name", item.articleName);
        // catalogIndex is an int in the item but is stored as text, so find returns chapter 3 as
        // "3". The picture-level fields (currentPicUrl, picIndex, picTotalCount, price, hasPurse)
        // are not saved.
        values.put("current_index", item.catalogIndex + "");
        values.put("total_counts", item.totalCounts);
        values.put("chenren_code", item.chenRenCode);
        return values;
    }

    /**
     * Nothing stops a second row for one comic, so callers check find first.
     */
    public final void insert(CartoonPicItem item) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.insert("table_cartoon_read_position", null, toValues(item));
            db.close();
        }
    }

    public final void update(CartoonPicItem item) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Rows are matched by cartoon_id; when no row exists the update changes nothing, so a
            // comic's first position has to go through insert.
            db.update("table_cartoon_read_position", toValues(item), "cartoon_id=?", new String[]{item.cartoonId});
            db.close();
        }
    }

    public final void delete(String cartoonId) {
        delete("cartoon_id=?", new String[]{cartoonId});
    }

    public final void deleteAll() {
        delete(null, null);
    }

    /**
     * The lock is this dao instance, so two deletes through the same object run one after the
     * other; find, insert and update take no lock.
     */
    private synchronized void delete(String whereClause, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("table_cartoon_read_position", whereClause, whereArgs);
            db.close();
        }
    }
}
