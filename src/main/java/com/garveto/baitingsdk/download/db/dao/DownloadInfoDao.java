/*
 * Binds the generic DAO to download_table through DownloadInfoHelper and DownloadInfo's own row
 * converters. It adds lookups, deletes and updates that match on the taskKey column, passing the
 * key as a bound argument.
 */
package com.garveto.baitingsdk.download.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.garveto.baitingsdk.download.db.DownloadInfoHelper;
import com.garveto.baitingsdk.download.db.entity.DownloadInfo;

import java.util.List;

/**
 * DAO for download_table. Rows are found by their taskKey.
 */
public class DownloadInfoDao extends DataBaseDao<DownloadInfo> {

    public DownloadInfoDao() {
        // Each DAO instance builds its own helper.
        super(new DownloadInfoHelper());
    }

    @Override
    protected String getTableName() {
        return DownloadInfoHelper.TABLE_NAME;
    }

    @Override
    public DownloadInfo parseCursorToBean(Cursor cursor) {
        return DownloadInfo.parseCursorToBean(cursor);
    }

    @Override
    public ContentValues getContentValues(DownloadInfo downloadInfo) {
        return DownloadInfo.buildContentValues(downloadInfo);
    }

    /**
     * The row with this taskKey, or null.
     */
    public DownloadInfo get(String taskKey) {
        // Bound as an argument, so the key needs no quoting; if several rows share it, the first
        // row the query returns wins.
        List<DownloadInfo> infos = get(DownloadInfo.TASK_KEY + "=?", new String[]{taskKey});
        return infos.size() > 0 ? infos.get(0) : null;
    }

    public void delete(String taskKey) {
        delete(DownloadInfo.TASK_KEY + "=?", new String[]{taskKey});
    }

    public void create(DownloadInfo downloadInfo) {
        getDatabase().insert(getTableName(), null, getContentValues(downloadInfo));
    }

    public void update(DownloadInfo downloadInfo) {
        // Finds the row by the bean's own taskKey and overwrites all five columns with the bean's
        // values.
        update(downloadInfo, DownloadInfo.TASK_KEY + "=?", new String[]{downloadInfo.getTaskKey()});
    }

    public int deleteAll() {
        // A null where clause removes every row of the table.
        return delete(null, null);
    }
}
