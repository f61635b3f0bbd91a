/*
 * Puts every read and write of download records, book records and section records behind one
 * shared lock, so two DAO calls never run at once. Each public method takes the lock, forwards to
 * one of the three DAOs built in the constructor, and releases the lock in a finally block. The
 * delete methods chain several DAO calls and local file removal under a single hold of the lock.
 * They then drop a book's row once a fresh query of its sections comes back empty.
 */
package com.garveto.baitingsdk.download.db;

import android.text.TextUtils;

import com.garveto.baitingsdk.download.BookSectionTabEntity;
import com.garveto.baitingsdk.download.db.dao.BookTabEntityDao;
import com.garveto.baitingsdk.download.db.dao.DownloadInfoDao;
import com.garveto.baitingsdk.download.db.dao.SectionTabEntityDao;
import com.garveto.baitingsdk.download.db.entity.BookTabEntity;
import com.garveto.baitingsdk.download.db.entity.DownloadInfo;
import com.garveto.baitingsdk.download.db.entity.SectionTabEntity;

import java.io.File;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * DB管理类
 *
 */
public enum DownloadDBManager {
    /**
     * Enum singleton: the JVM builds the single constant once, so all callers share the same lock
     * and DAO instances.
     */
    INSTANCE;
    /**
     * One lock guards all three DAOs; it is reentrant, which delete relies on when it calls get
     * while already holding it.
     */
    private Lock mLock = new ReentrantLock();
    private DownloadInfoDao infoDao;
    private BookTabEntityDao bookTabEntityDao;
    private SectionTabEntityDao sectionTabEntityDao;

    private DownloadDBManager() {
        infoDao = new DownloadInfoDao();
        bookTabEntityDao = new BookTabEntityDao();
        sectionTabEntityDao = new SectionTabEntityDao();
    }


    public DownloadInfo get(String taskKey) {
        mLock.lock();
        try {
            return infoDao.get(taskKey);
        } finally {
            mLock.unlock();
        }
    }


    public List<DownloadInfo> getAll() {
        mLock.lock();
        try {
            return infoDao.getAll();
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Returns the argument itself once the lock has been released, after passing it to the DAO.
     */
    public DownloadInfo replace(DownloadInfo entity) {
        mLock.lock();
        try {
            infoDao.replace(entity);
        } finally {
            mLock.unlock();
        }
        return entity;
    }
    public BookTabEntity replaceBookTabEntity(BookTabEntity entity) {
        mLock.lock();
        try {
            bookTabEntityDao.replace(entity);
        } finally {
            mLock.unlock();
        }
        return entity;
    }


    public SectionTabEntity replaceSectionTabEntity(SectionTabEntity entity) {

        mLock.lock();
        try {
            sectionTabEntityDao.replace(entity);

        } finally {
            mLock.unlock();
        }
        return entity;
    }

    /**
     * Removes the record for taskKey. When its data is a BookSectionTabEntity, it also removes the
     * section row with the record's section ID, and the book row if that book has no sections
     * left. A missing record or any other data type takes the plain delete.
     */
    public void delete(String taskKey) {
        mLock.lock();
        try {
            // get takes mLock again; this works because ReentrantLock counts nested holds by the
            // same thread.
            DownloadInfo downloadInfo = get(taskKey);

            if (downloadInfo != null && downloadInfo.getData() instanceof BookSectionTabEntity) {

                infoDao.delete(taskKey);
                sectionTabEntityDao.deleteSectionBySectionID(downloadInfo.getSectionID());
                List<SectionTabEntity> sectionTabEntitys = sectionTabEntityDao.getSectionByBookID(downloadInfo.getBookId());
                // A null list leaves the book row in place; only an empty, non-null result deletes
                // it.
                if(sectionTabEntitys!=null&&sectionTabEntitys.size()==0) {
                    //如果该书没有下载的章节，删除书的记录
                    bookTabEntityDao.deleteBookByBookID(downloadInfo.getBookId());
                }
            } else {
                infoDao.delete(taskKey);

            }
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Deletes each section row of the book and the local file at its locPath, skipping empty paths
     * and files that do not exist.
     */
    public void deleteByBookId(int booId) {
        mLock.lock();
        try {
           List<SectionTabEntity> sectioByBookID = sectionTabEntityDao.getSectionByBookID(booId);
            if (sectioByBookID!=null){
                for(SectionTabEntity sectionTabEntity:sectioByBookID){
                    sectionTabEntityDao.deleteSectionBySectionID(sectionTabEntity.getSectionID());
                    String path = sectionTabEntity.getLocPath();
                    if (!TextUtils.isEmpty(path)){
                        File file = new File(path);
                        if (file.exists()){
                            file.delete();
                        }
                    }
                }
            }
            // Queries again after the loop, so the book row goes only if the DAO now reports zero
            // sections for it.
            List<SectionTabEntity> sectionTabEntitys = sectionTabEntityDao.getSectionByBookID(booId);
            if(sectionTabEntitys!=null&&sectionTabEntitys.size()==0) {
                //如果章节全部删除，删除书籍记录
                bookTabEntityDao.deleteBookByBookID(booId);
            }
        } finally {
            mLock.unlock();
        }
    }
    public SectionTabEntity getSectionBySectionID(int sectionID) {
        mLock.lock();
        try {
            return sectionTabEntityDao.getSectionBySectionID(sectionID);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Same cleanup as deleteByBookId but for one section: an unknown sectionID does nothing.
     */
    public void deleteBySectionId(int sectionID) {
        mLock.lock();
        try {
            // Fetched before deleting because its locPath and bookID are still needed afterwards.
            SectionTabEntity sectionTabEntity = sectionTabEntityDao.getSectionBySectionID(sectionID);
             if (sectionTabEntity!=null){
                 sectionTabEntityDao.deleteSectionBySectionID(sectionID);
                 String path = sectionTabEntity.getLocPath();


                 if (!TextUtils.isEmpty(path)){
                     File file = new File(path);
                     if (file.exists()){
                         file.delete();
                     }
                 }
                 List<SectionTabEntity> sectionTabEntitys = sectionTabEntityDao.getSectionByBookID(sectionTabEntity.getBookID());
                 if(sectionTabEntitys!=null&&sectionTabEntitys.size()==0) {
                     //如果章节全部删除，删除书籍记录
                     bookTabEntityDao.deleteBookByBookID(sectionTabEntity.getBookID());
                 }

                 }
        } finally {
            mLock.unlock();
        }
    }

    public void create(DownloadInfo entity) {
        mLock.lock();
        try {
            infoDao.create(entity);
        } finally {
            mLock.unlock();
        }
    }


    public void update(DownloadInfo info) {
        mLock.lock();
        try {
            infoDao.update(info);
        } finally {
            mLock.unlock();
        }
    }
    public void updateBookTab(BookTabEntity bookTabEntity) {
        mLock.lock();
        try{
            bookTabEntityDao.update(bookTabEntity);
        }finally{
            mLock.unlock();
        }
    }
    public BookTabEntity getBookTabEntity(int bookID) {
        mLock.lock();
        try {
            return bookTabEntityDao.getBookByBookId(bookID);
        } finally {
            mLock.unlock();
        }
    }

    public List<BookTabEntity> getBooksAll() {
        mLock.lock();
        try {
            return bookTabEntityDao.getAll();
        } finally {
            mLock.unlock();
        }
    }

    public SectionTabEntity getSectionTabEntity(int sectionID) {
        mLock.lock();
        try {
            return sectionTabEntityDao.getSectionBySectionID(sectionID);
        } finally {
            mLock.unlock();
        }
    }

    public List<SectionTabEntity>  getSectionsByBookID(int bookID) {
        mLock.lock();
        try {
            return sectionTabEntityDao.getSectionByBookID(bookID);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * True only when deleteAll returns a count above zero; only the download-record DAO is
     * touched, so book and section rows stay.
     */
    public boolean clear() {
        mLock.lock();
        try {
            return infoDao.deleteAll() > 0;
        } finally {
            mLock.unlock();
        }
    }

}
