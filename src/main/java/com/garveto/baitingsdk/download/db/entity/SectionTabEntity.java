/*
 * Represents one row of the section table, which points to its book through the bookID column and
 * carries title, size, length, path and key values. Static helpers turn a Cursor row into an
 * object and an object into ContentValues for SectionTabEntityDao. The constants are the only
 * place where the column names are spelled out.
 */
package com.garveto.baitingsdk.download.db.entity;

import android.content.ContentValues;
import android.database.Cursor;

public class SectionTabEntity {


    public static final String ID = "id";
    /**
     * Holds the same text as BookTabEntity.BOOKID, so both tables use one column name for the book
     * reference that getSectionByBookID filters on.
     */
    public static final String BOOK_ID = "bookID";
    public static final String SECTION_ID = "sectionID";
    public static final String TITLE = "title";
    /**
     * These strings must match the table's column names exactly as written, including their mixed
     * styles such as file_size and locPath, because cursor lookups go by name.
     */
    public static final String FILE_SIZE = "file_size";
    public static final String LENGTH = "length";
    public static final String LOCPATH = "locPath";
    public static final String SECKEY = "secKey";
    private int id;
    private int bookID;
    private int sectionID;
    private String title;
    /**
     * Stored as a long and read with getLong, unlike length, which is an int. Sizes beyond the int
     * range therefore survive a round trip through the table.
     */
    private long file_size;
    private int length;
    private String locPath;
    private String secKey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSectionID() {
        return sectionID;
    }

    public void setSectionID(int sectionID) {
        this.sectionID = sectionID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getFile_size() {
        return file_size;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getLocPath() {
        return locPath;
    }

    public void setLocPath(String locPath) {
        this.locPath = locPath;
    }

    public String getSecKey() {
        return secKey;
    }

    public void setSecKey(String secKey) {
        this.secKey = secKey;
    }

    public int getBookID() {
        return bookID;
    }

    public void setBookID(int bookID) {
        this.bookID = bookID;
    }

    /**
     * All eight columns must be in the cursor's projection. The row is read at the cursor's
     * current position, and the cursor is not moved.
     */
    public static SectionTabEntity parseCursorToBean(Cursor cursor) {
        SectionTabEntity sectionTabEntity = new SectionTabEntity();
        sectionTabEntity.setId(cursor.getInt(cursor.getColumnIndex(ID)));
        sectionTabEntity.setSectionID(cursor.getInt(cursor.getColumnIndex(SECTION_ID)));
        sectionTabEntity.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
        sectionTabEntity.setFile_size(cursor.getLong(cursor.getColumnIndex(FILE_SIZE)));
        sectionTabEntity.setLength(cursor.getInt(cursor.getColumnIndex(LENGTH)));
        sectionTabEntity.setLocPath(cursor.getString(cursor.getColumnIndex(LOCPATH)));
        sectionTabEntity.setSecKey(cursor.getString(cursor.getColumnIndex(SECKEY)));
        sectionTabEntity.setBookID(cursor.getInt(cursor.getColumnIndex(BOOK_ID)));
        return sectionTabEntity;
    }

    /**
     * Writes seven columns and omits id, so callers cannot set it through this map. It only comes
     * back through parseCursorToBean.
     */
    public static ContentValues buildContentValues(SectionTabEntity bean) {
        ContentValues values = new ContentValues();
        values.put(SECTION_ID, bean.getSectionID());
        values.put(TITLE, bean.getTitle());
        values.put(FILE_SIZE, bean.getFile_size());
        values.put(LENGTH, bean.getLength());
        values.put(LOCPATH, bean.getLocPath());
        values.put(SECKEY, bean.getSecKey());
        values.put(BOOK_ID, bean.getBookID());
        return values;
    }
}
