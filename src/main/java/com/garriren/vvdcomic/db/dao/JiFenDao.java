/*
 * Keeps points records in table_jifen, where jifen_type separates earned records (1) from payment
 * records (2) inside the one table. Each reader filters on one type and orders by jifen_time
 * descending. Each writer inserts one row and returns true whenever the database opened, without
 * checking the result of insert. Like CollectDao, every method opens and closes its own
 * connection.
 */
package com.garriren.vvdcomic.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garriren.vvdcomic.db.DbHelper;
import com.garriren.vvdcomic.db.bean.JiFenBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分 相关表操作类
 */
public final class JiFenDao {
    private DbHelper dbHelper;

    public JiFenDao(Context context) {
        dbHelper = new DbHelper(context);
    }

    /**
     * 获取 获得积分 记录
     *
     * @return Bean集合
     */
    public final List<JiFenBean> getReadRecords() {
        List<JiFenBean> beans = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // The filter passes "1" as a string argument. Rows written by add match only if the
            // bean carried jifen_type 1, because add copies the type from the bean and does not
            // fix it. The beans built below get type 1 directly instead of reading it back.
            Cursor cursor = db.query("table_jifen", new String[]{"jifen_time", "jifen_get_count", "jifen_leixing"}, "jifen_type=?", new String[]{"1"}, null, null, "jifen_time desc");
            while (cursor.moveToNext()) {
                beans.add(new JiFenBean(1, cursor.getString(0), cursor.getInt(1), cursor.getString(2)));
            }
            cursor.close();
            db.close();
        }
        return beans;
    }

    /**
     * 添加 获得积分 记录
     *
     * @param bean 积分Bean
     * @return 是否添加成功
     */
    public final boolean add(JiFenBean bean) {
        boolean success = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("jifen_type", bean.jifen_type);
            values.put("jifen_time", bean.jifen_time);
            values.put("jifen_get_count", bean.jifen_get_count);
            // cartoon_id, cartoon_articleid and jifen_pay_count stay unset here, so these rows
            // hold only the type, time, jifen_get_count and jifen_leixing.
            values.put("jifen_leixing", bean.jifen_leixing);
            db.insert("table_jifen", null, values);
            success = true;
            db.close();
        }
        return success;
    }

    /**
     * 获取 付费积分 记录
     *
     * @return Bean集合
     */
    public final List<JiFenBean> getPayRecords() {
        List<JiFenBean> beans = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // The column indexes follow this projection: 0 and 1 are the comic and article ids, 2
            // the time and 3 jifen_pay_count. The bean's type is fixed to 2.
            Cursor cursor = db.query("table_jifen", new String[]{"cartoon_id", "cartoon_articleid", "jifen_time", "jifen_pay_count", "jifen_leixing"}, "jifen_type=?", new String[]{"2"}, null, null, "jifen_time desc");
            while (cursor.moveToNext()) {
                beans.add(new JiFenBean(cursor.getString(0), cursor.getString(1), 2, cursor.getString(2), cursor.getInt(3), cursor.getString(4)));
            }
            cursor.close();
            db.close();
        }
        return beans;
    }

    /**
     * 添加 付费记录
     *
     * @return 是否添加成功
     */
    public final boolean addPayRecord(JiFenBean bean) {
        boolean success = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("cartoon_id", bean.cartoonId);
            values.put("cartoon_articleid", bean.cartoon_articleid);
            values.put("jifen_type", bean.jifen_type);
            values.put("jifen_time", bean.jifen_time);
            values.put("jifen_pay_count", bean.jifen_pay_count);
            // jifen_get_count is left unset here, the mirror of add, so each kind of row fills
            // only its own count column.
            values.put("jifen_leixing", bean.jifen_leixing);
            db.insert("table_jifen", null, values);
            success = true;
            db.close();
        }
        return success;
    }
}
