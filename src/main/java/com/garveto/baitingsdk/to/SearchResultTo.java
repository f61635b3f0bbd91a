package com.garveto.baitingsdk.to;

import com.garveto.baitingsdk.entity.BookEntity;
import com.garveto.baitingsdk.entity.HistoryBookItemEntity;
import com.garveto.baitingsdk.entity.SimpleIdAndNameEntity;

import java.util.List;

/**
 * Reply of GET api/search: the matches, one list per kind.
 */
public class SearchResultTo {
    public List<HistoryBookItemEntity> books;
    public List<BookEntity> booklists;
    public List<SimpleIdAndNameEntity> authors;
    public List<SimpleIdAndNameEntity> recorders;
}
