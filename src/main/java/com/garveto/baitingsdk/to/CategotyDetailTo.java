package com.garveto.baitingsdk.to;

import java.util.List;

/**
 * Reply of GET api/labels/{id} and GET api/book_vip/labels/{id}: one page of the label's books.
 */
public class CategotyDetailTo {
    public List<Product> products;

    public static class Product {
        public BookDetailTo.Book book;
    }
}
