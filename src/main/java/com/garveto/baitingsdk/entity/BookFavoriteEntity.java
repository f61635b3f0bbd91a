package com.garveto.baitingsdk.entity;

/**
 * One element of the reply of GET api/account/book/favorite.
 */
public class BookFavoriteEntity {
    public BookSimpleEntity book;
    public String created_at;
}
