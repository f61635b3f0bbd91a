/*
 * Maps a download task between a Java object and one row of five columns, whose names are the
 * public constants. parseCursorToBean reads a row by column name, and buildContentValues builds
 * the values to write one. The data field is stored as a BLOB through Java serialization and read
 * back through deserialization. In both directions a failure yields null rather than an exception.
 */
package com.garveto.baitingsdk.download.db.entity;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One row of download_table: a download task, keyed by taskKey, with its book and section and the
 * serialized data it carries (a BookSectionTabEntity for a book section).
 */
public class DownloadInfo {
    /**
     * Column names shared by reading, writing and the DAO's taskKey selections.
     */
    public static final String TASK_KEY = "taskKey";
    public static final String URL = "url";
    public static final String BOOK_ID = "bookId";
    public static final String SECTION_ID = "sectionId";
    public static final String DATA = "data";

    private String taskKey;
    private String url;
    private int bookId;
    private int sectionID;
    private Serializable data;

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getSectionID() {
        return sectionID;
    }

    public void setSectionID(int sectionID) {
        this.sectionID = sectionID;
    }

    public Object getData() {
        return data;
    }

    public void setData(Serializable data) {
        this.data = data;
    }

    /**
     * getColumnIndex gives -1 for an absent column, so the cursor must come from a query that
     * selects all five columns.
     */
    public static DownloadInfo parseCursorToBean(Cursor cursor) {
        DownloadInfo info = new DownloadInfo();
        info.setTaskKey(cursor.getString(cursor.getColumnIndex(TASK_KEY)));
        info.setUrl(cursor.getString(cursor.getColumnIndex(URL)));
        info.setBookId(cursor.getInt(cursor.getColumnIndex(BOOK_ID)));
        info.setSectionID(cursor.getInt(cursor.getColumnIndex(SECTION_ID)));
        // A null blob, or one that fails to deserialize, leaves data null.
        info.setData((Serializable) toObject(cursor.getBlob(cursor.getColumnIndex(DATA))));
        return info;
    }

    public static ContentValues buildContentValues(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put(TASK_KEY, info.getTaskKey());
        values.put(URL, info.getUrl());
        values.put(BOOK_ID, info.getBookId());
        values.put(SECTION_ID, info.getSectionID());
        // The field is read directly; a null value or one that fails to serialize stores a null
        // blob.
        values.put(DATA, toBytes(info.data));
        return values;
    }

    private static byte[] toBytes(Serializable object) {
        if (object == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the object stream's buffer into the byte stream, so toByteArray sees
            // the complete serialized form.
            out.close();
            return bytes.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    private static Object toObject(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // try-with-resources closes the stream on every path.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            // The serialized class must be loadable, and its serialVersionUID must match;
            // otherwise readObject throws and the result is null.
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
