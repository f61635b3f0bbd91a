/*
 * Defines the SQLite schema for download records, books and sections, and opens it through
 * SQLiteOpenHelper at a file under the app's external files directory. A new database runs
 * onCreate, which builds the three tables and a unique taskKey index in one transaction. An
 * existing database at an older version runs onUpgrade instead, which replays the steps for each
 * version.
 */
package com.garveto.baitingsdk.download.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garveto.baitingsdk.download.GobaitingDownload;
import com.garveto.baitingsdk.util.BaitingSDkLogger;

import java.io.File;

public class DownloadInfoHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade for databases stored at a lower version.
     */
    public static final int DB_CACHE_VERSION = 2;
    /**
     * Resolved when the class loads, so GobaitingDownload must already return a context by then.
     */
    private static final String DB_CACHE_NAME = GobaitingDownload.getContext().getExternalFilesDir("db") + File.separator + "download";

    public static final String TABLE_NAME = "download_table";

    public static final String BOOK_TAB_NAME = "book";

    public static final String SECTION_TAB_NAME = "section";

    private static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + "(" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "taskKey VARCHAR, " +
            "url VARCHAR, " +
            "targetFolder VARCHAR, " +
            "targetPath VARCHAR, " +
            "fileName VARCHAR, " +
            "progress REAL, " +
            "totalLength INTEGER, " +
            "downloadLength INTEGER, " +
            "networkSpeed INTEGER, " +
            "state INTEGER, " +
            "bookId INTEGER, " +
            "sectionId INTEGER, " +
            "downloadRequest BLOB, " +
            "data BLOB)";

    /**
     * Makes taskKey unique in the download table, so no two records share a key.
     */
    private static final String SQL_CREATE_UNIQUE_INDEX = "CREATE UNIQUE INDEX IF NOT EXISTS cache_unique_index ON " + TABLE_NAME + "(\"taskKey\")";

    private static final String SQL_CREAT_BOOKTAB = "CREATE TABLE IF NOT EXISTS "
            + BOOK_TAB_NAME + "(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "cover TEXT," +
            "recorder TEXT," +
            "title TEXT," +
            "bookID INTEGER," +
            "author TEXT," +"time INTEGER)";
    private static final String SQL_CREAT_SECTIONTAB = "CREATE TABLE IF NOT EXISTS "
            + SECTION_TAB_NAME + "(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "sectionID  INTEGER," +
            "locPath  TEXT," +
            "file_size  INTEGER," +
            "title  TEXT," +
            "secKey  TEXT," +
            "bookID  INTEGER," +
            "length  INTEGER )";
    private static final String SQL_DELETE_TABLE = "DROP TABLE " + TABLE_NAME;
    private static final String SQL_ADD_BOOKTAB_TIME = "ALTER TABLE " + BOOK_TAB_NAME+" ADD time TEXT DEFAULT '-1'";


    public DownloadInfoHelper() {
        super(GobaitingDownload.getContext(), DB_CACHE_NAME, null, DB_CACHE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A failing statement is logged and setTransactionSuccessful is skipped, so endTransaction
        // rolls back the whole batch.
        db.beginTransaction();
        try {
            db.execSQL(SQL_CREATE_TABLE);
            db.execSQL(SQL_CREAT_BOOKTAB);
            db.execSQL(SQL_CREAT_SECTIONTAB);
            db.execSQL(SQL_CREATE_UNIQUE_INDEX);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            BaitingSDkLogger.e(e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        BaitingSDkLogger.e("oldVersion", oldVersion + "===" + newVersion);
        // 逐个版本执行升级步骤
        for (int i = oldVersion; i <=newVersion; i++) {
            switch (i) {
                case  1:
                    upgradeV1(db);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The IF NOT EXISTS creates do nothing for tables already present; then the time column is
     * added, and any error rolls back every statement here.
     */
    private void upgradeV1(SQLiteDatabase db){
        db.beginTransaction();
        try {
            db.execSQL(SQL_CREATE_TABLE);
            db.execSQL(SQL_CREAT_BOOKTAB);
            db.execSQL(SQL_CREAT_SECTIONTAB);
            db.execSQL(SQL_CREATE_UNIQUE_INDEX);
            db.execSQL(SQL_ADD_BOOKTAB_TIME);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            BaitingSDkLogger.e(e);
        } finally {
            db.endTransaction();
        }
    }
}
