/*
 * Opens the app's SQLite file "cartoon.db" at schema version 12 and defines its schema as seven
 * tables, each built from a list of column names through SqlUtil. onCreate builds every table the
 * first time the file is created, and onUpgrade rebuilds them by dropping all seven and calling
 * onCreate again, so the two lists of table names must stay in step. CollectDao and JiFenDao each
 * construct their own instance and reach the database through it.
 */
package com.garriren.vvdcomic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.SqlUtil;

import java.util.Arrays;
import java.util.Collections;

/**
 * 数据库帮助类
 */
public final class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        // Raising this version number makes SQLiteOpenHelper call onUpgrade on devices that hold
        // an older file, and that erases every stored row.
        super(context, "cartoon.db", null, 12);
    }

    /**
     * 创建表
     *
     * @param db 数据库
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(SqlUtil.createTable("search_history", Arrays.asList("search_content", "search_content_time", "search_content_create_time", "search_count")));
        db.execSQL(SqlUtil.createTable("table_cartoon_read_position", Arrays.asList("cartoon_id", "article_id", "article_name", "current_index", "total_counts", "chenren_code")));
        db.execSQL(SqlUtil.createTable("table_cartoon_rack", Arrays.asList("cartoon_id", "cartoon_content", "cartoon_read_time")));
        db.execSQL(SqlUtil.createTable("table_user_sign", Collections.singletonList("column_user_sign_time")));
        db.execSQL(SqlUtil.createTable("table_read_count", Arrays.asList("column_count", "column_time")));
        db.execSQL(SqlUtil.createTable("table_cartoon_collect_info", Arrays.asList("cartoon_id", "cartoon_name", "cartoon_cover", "cartoon_articlename", "cartoon_totals", "cartoon_position", "cartoon_read_time")));
        db.execSQL(SqlUtil.createTable("table_jifen", Arrays.asList("cartoon_id", "cartoon_articleid", "jifen_type", "jifen_time", "jifen_get_count", "jifen_pay_count", "jifen_leixing")));
    }

    /**
     * 版本更新
     *
     * @param db         数据库
     * @param oldVersion 旧版本
     * @param newVersion 新版本
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are ignored, so any upgrade, whether from 11 to 12 or from 1
        // to 12, drops every table together with its data.
        db.execSQL(SqlUtil.dropTable("search_history"));
        db.execSQL(SqlUtil.dropTable("table_cartoon_read_position"));
        db.execSQL(SqlUtil.dropTable("table_cartoon_rack"));
        db.execSQL(SqlUtil.dropTable("table_user_sign"));
        db.execSQL(SqlUtil.dropTable("table_read_count"));
        db.execSQL(SqlUtil.dropTable("table_cartoon_collect_info"));
        db.execSQL(SqlUtil.dropTable("table_jifen"));
        // The rebuild must come after all the drops so that onCreate starts from an empty schema.
        onCreate(db);
    }

    /**
     * 是否已评价: JiFenAppraiseCallback sets "haoping_do" once the app has been rated, and the
     * rating prompt is not shown again.
     */
    public final boolean isRatingShown() {
        return SharedPrefs.getBoolean2("haoping_do");
    }
}
