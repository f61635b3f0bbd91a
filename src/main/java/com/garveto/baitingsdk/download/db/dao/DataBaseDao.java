/*
 * Gives each table DAO generic reads and writes on one SQLiteOpenHelper's writable database. A
 * subclass names the table and converts between its bean type and rows through parseCursorToBean
 * and getContentValues. get runs a query, turns each row into a bean and closes the cursor.
 * replace, update and delete pass a bean's values or a where clause straight to SQLiteDatabase and
 * return its result.
 */
package com.garveto.baitingsdk.download.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of the helper's database, read into and written from beans of type T. Selections take
 * their values as arguments.
 */
public abstract class DataBaseDao<T> {
    private final SQLiteOpenHelper helper;

    public DataBaseDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    protected abstract String getTableName();

    /**
     * Called once per row with the cursor already on that row; moving the cursor here would make
     * get skip rows.
     */
    public abstract T parseCursorToBean(Cursor cursor);

    public abstract ContentValues getContentValues(T t);

    /**
     * Each call asks the helper again; SQLiteOpenHelper opens the database on first use and
     * returns the same open instance afterwards.
     */
    protected SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /**
     * Null selection and arguments mean no WHERE clause, so every row of the table comes back.
     */
    public List<T> getAll() {
        return get(null, null);
    }

    /**
     * The rows matching the selection; an empty list when none do.
     */
    public List<T> get(String selection, String[] selectionArgs) {
        List<T> list = new ArrayList<>();
        Cursor cursor = getDatabase().query(getTableName(), null, selection, selectionArgs, null, null, null);
        try {
            while (cursor.moveToNext()) {
                list.add(parseCursorToBean(cursor));
            }
        } finally {
            // Closing in finally frees the cursor even when parsing a row throws.
            cursor.close();
        }
        return list;
    }

    public long replace(T t) {
        // SQL REPLACE deletes any row that clashes on a unique key before inserting; the result is
        // the new row ID, or -1 on error.
        return getDatabase().replace(getTableName(), null, getContentValues(t));
    }

    public int update(T t, String whereClause, String[] whereArgs) {
        return getDatabase().update(getTableName(), getContentValues(t), whereClause, whereArgs);
    }

    public int delete(String whereClause, String[] whereArgs) {
        return getDatabase().delete(getTableName(), whereClause, whereArgs);
    }
}
