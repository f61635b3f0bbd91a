/*
 * Pairs presenter and view for the favourites screen: the presenter loads a page after a last
 * cursor or removes a book by id, and the view gets each result.
 */
package com.garveto.baitingtv.ui.my.contract;

import com.garveto.baitingsdk.to.BookFavoriteTo;
import com.garveto.baitingtv.base.BasePresenter;
import com.garveto.baitingtv.base.BaseView;

public class MyBookCollectContract {

    public interface Presenter extends BasePresenter {
        void loadBookFavorite(String last);

        void unColloctBook(long id);

    }

    public interface View extends BaseView {
        void loadBookFavorite(BookFavoriteTo to);

        void unColloctBookSuccess(long id);
    }
}
