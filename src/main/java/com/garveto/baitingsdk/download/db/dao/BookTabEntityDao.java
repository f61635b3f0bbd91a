/*
 * Maps BookTabEntity objects to rows of the book table, and looks rows up by their bookID column
 * rather than the id column. The base DataBaseDao runs the queries. This class supplies the table
 * name and the row-to-object and object-to-row conversions from BookTabEntity's static helpers.
 */
package com.garveto.baitingsdk.download.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.garveto.baitingsdk.download.db.DownloadInfoHelper;
import com.garveto.baitingsdk.download.db.entity.BookTabEntity;

import java.util.List;

public class BookTabEntityDao extends DataBaseDao<BookTabEntity> {

    public BookTabEntityDao() {
        super(new DownloadInfoHelper());
    }

    @Override
    protected String getTableName() {
        return "book";
    }

    @Override
    public BookTabEntity parseCursorToBean(Cursor cursor) {
        return BookTabEntity.parseCursorToBean(cursor);
    }

    @Override
    public List<BookTabEntity> getAll() {
        return super.getAll();
    }

    @Override
    public ContentValues getContentValues(BookTabEntity bookTabEntity) {
        return BookTabEntity.buildContentValues(bookTabEntity);
    }

    public int update(BookTabEntity bookTabEntity) {
        // Rows are matched on bookID, not id. For example, bookID 7 gives the selection bookID=?
        // with the argument "7", so the values from buildContentValues go to every row holding
        // bookID 7.
        return update(bookTabEntity, BookTabEntity.BOOKID + "=?", new String[]{bookTabEntity.getBookID() + ""});
    }

    public void deleteBookByBookID(int bookID) {
        delete(BookTabEntity.BOOKID + "=?", new String[]{bookID + ""});
    }


    public BookTabEntity getBookByBookId(int bookId) {
        List<BookTabEntity> bookTabEntities = get(BookTabEntity.BOOKID + "=?", new String[]{bookId + ""});
        // Returns only the first match, or null when no row has this bookID.
        return bookTabEntities.size() > 0 ? bookTabEntities.get(0) : null;
    }
}
