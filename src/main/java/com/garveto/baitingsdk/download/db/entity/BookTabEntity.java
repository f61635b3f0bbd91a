/*
 * Holds one row of the book table: its column names as constants, plain fields with accessors, and
 * static helpers that convert between a Cursor row and ContentValues. The DAO uses
 * parseCursorToBean when reading and buildContentValues when writing. A new column must therefore
 * be added to the constants and to both helpers.
 */
package com.garveto.baitingsdk.download.db.entity;

import android.content.ContentValues;
import android.database.Cursor;

public class BookTabEntity {
    public static final String AUTHOR = "author";
    public static final String RECORDER = "recorder";
    public static final String COVER = "cover";
    public static final String TITLE = "title";
    /**
     * Holds the same text as SectionTabEntity.BOOK_ID, so section rows refer to a book through a
     * column with this name.
     */
    public static final String BOOKID = "bookID";
    public static final String ID = "id";
    public static final String TIME = "time";


    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Static, and returns the column name "id", not this object's id. Use getId for the value.
     */
    public static String getID() {
        return ID;
    }

    private int id;

    public BookTabEntity() {

    }

    public String getRecorder() {
        return recorder;
    }

    public void setRecorder(String recorder) {
        this.recorder = recorder;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getBookID() {
        return bookID;
    }

    public void setBookID(int bookID) {
        this.bookID = bookID;
    }

    private String author;
    private String title;
    private String cover;
    private int bookID;
    private String recorder;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Expects the cursor to be positioned on a row whose projection holds all seven columns,
     * because each value is looked up by column name. The cursor is not moved.
     */
    public static BookTabEntity parseCursorToBean(Cursor cursor) {
        BookTabEntity bookTabEntity = new BookTabEntity();
        bookTabEntity.setId(cursor.getInt(cursor.getColumnIndex(ID)));
        bookTabEntity.setBookID(cursor.getInt(cursor.getColumnIndex(BOOKID)));
        bookTabEntity.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
        bookTabEntity.setCover(cursor.getString(cursor.getColumnIndex(COVER)));
        bookTabEntity.setAuthor(cursor.getString(cursor.getColumnIndex(AUTHOR)));
        bookTabEntity.setRecorder(cursor.getString(cursor.getColumnIndex(RECORDER)));
        bookTabEntity.setTime(cursor.getString(cursor.getColumnIndex(TIME)));
        return bookTabEntity;
    }

    /**
     * Writes six columns and leaves out id. The id that parseCursorToBean reads back is therefore
     * never taken from the bean on insert or update.
     */
    public static ContentValues buildContentValues(BookTabEntity bean) {
        ContentValues values = new ContentValues();
        values.put(BOOKID, bean.getBookID());
        values.put(TITLE, bean.getTitle());
        values.put(COVER, bean.getCover());
        values.put(AUTHOR, bean.getAuthor());
        values.put(RECORDER, bean.getRecorder());
        values.put(TIME, bean.getTime());
        return values;
    }
}
