package com.garveto.baitingsdk.to;

import java.util.ArrayList;

/**
 * Reply of GET api/book_vip/selected and GET api/book_vip/new_arrivals: a JSON array of books.
 */
public class VipSubscriptionBooksTo extends ArrayList<BookDetailTo> {
}
