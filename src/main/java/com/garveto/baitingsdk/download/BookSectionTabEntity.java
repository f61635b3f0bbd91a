/*
 * Plain serializable record of one book section: ids, titles, author, recorder, cover and two long
 * values, length and file_size, read and written only through its getters and setters.
 */
package com.garveto.baitingsdk.download;

import java.io.Serializable;

public class BookSectionTabEntity implements Serializable {
    /**
     * Fixed so Java serialization keeps accepting stored instances after the class changes, as
     * long as this value stays the same.
     */
    private static final long serialVersionUID = 1L;
    private int sectionId;
    /**
     * length and file_size are separate fields; setting one does not change the other.
     */
    private long length;
    private long file_size;
    private String author;
    private int bookId;
    private String cover;
    private String recorder;
    private String sectionTitle;
    private String bookTitle;

    /**
     * Leaves every field at its default, ints and longs at 0 and strings null, until a setter
     * runs.
     */
    public BookSectionTabEntity() {
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getFile_size() {
        return file_size;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRecorder() {
        return recorder;
    }

    public void setRecorder(String recorder) {
        this.recorder = recorder;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }
}
