package com.garriren.vvdcomic.util;

import java.util.List;

/**
 * Builds the table statements for DbHelper: an autoincrement _id, then every column as text.
 */
public final class SqlUtil {

    public static String createTable(String tableName, List<String> columns) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(tableName)
                .append(" (_id integer primary key autoincrement");
        for (String column : columns) {
            sql.append(", ").append(column).append(" text");
        }
        return sql.append(")").toString();
    }

    public static String dropTable(String tableName) {
        return "drop table if exists " + tableName;
    }
}
