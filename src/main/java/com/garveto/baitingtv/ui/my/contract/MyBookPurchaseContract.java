/*
 * Pairs presenter and view for purchased books: the presenter loads one page after a given last
 * cursor, and the view receives that page.
 */
package com.garveto.baitingtv.ui.my.contract;

import com.garveto.baitingsdk.to.BookPurchaseTo;
import com.garveto.baitingtv.base.BasePresenter;
import com.garveto.baitingtv.base.BaseView;

public class MyBookPurchaseContract {

    public interface Presenter extends BasePresenter {
        void loadBookPurchase(String last);

    }

    public interface View extends BaseView {
        void loadBookPurchaseSuccess(BookPurchaseTo to);
    }
}
