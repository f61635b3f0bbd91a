package com.garveto.baitingsdk.to;

import com.garveto.baitingsdk.entity.BookHistoryEntity;

import java.util.ArrayList;

/**
 * Reply of GET api/account/book/history: a JSON array of history entries.
 */
public class BookHistoryTo extends ArrayList<BookHistoryEntity> {
}
