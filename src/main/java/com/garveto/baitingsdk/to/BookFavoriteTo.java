package com.garveto.baitingsdk.to;

import com.garveto.baitingsdk.entity.BookFavoriteEntity;

import java.util.ArrayList;

/**
 * Reply of GET api/account/book/favorite: a JSON array of favorites.
 */
public class BookFavoriteTo extends ArrayList<BookFavoriteEntity> {
}
