/*
 * Stores and fetches SectionTabEntity rows in the section table. Single lookups and deletes are
 * keyed by sectionID, and a book's sections are listed through the bookID column. The conversions
 * come from SectionTabEntity's static helpers, and the inherited DataBaseDao methods do the query
 * work.
 */
package com.garveto.baitingsdk.download.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.garveto.baitingsdk.download.db.DownloadInfoHelper;
import com.garveto.baitingsdk.download.db.entity.SectionTabEntity;

import java.util.List;

public class SectionTabEntityDao extends DataBaseDao<SectionTabEntity> {

    public SectionTabEntityDao() {
        super(new DownloadInfoHelper());
    }

    @Override
    protected String getTableName() {
        return "section";
    }

    @Override
    public SectionTabEntity parseCursorToBean(Cursor cursor) {
        return SectionTabEntity.parseCursorToBean(cursor);
    }

    @Override
    public ContentValues getContentValues(SectionTabEntity bean) {
        return SectionTabEntity.buildContentValues(bean);
    }

    public SectionTabEntity getSectionBySectionID(int sectionID) {
        List<SectionTabEntity> sectionTabEntities = get(SectionTabEntity.SECTION_ID + "=?", new String[]{sectionID + ""});
        // Returns the first row for this sectionID, or null when none matches. Any further rows
        // with the same sectionID are ignored.
        return sectionTabEntities.size() > 0 ? sectionTabEntities.get(0) : null;
    }

    public List<SectionTabEntity> getSectionByBookID(int bookID) {
        // Returns every row with this bookID. For example, bookID 3 queries bookID=? with the
        // argument "3".
        List<SectionTabEntity> sectionTabEntities = get(SectionTabEntity.BOOK_ID + "=?", new String[]{bookID + ""});
        return sectionTabEntities;
    }

    public void deleteSectionBySectionID(int sectionID) {
        delete(SectionTabEntity.SECTION_ID + "=?", new String[]{sectionID + ""});
    }
}
