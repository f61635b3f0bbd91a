package com.garveto.baitingtv.ui.my.contract;

import com.garveto.baitingsdk.to.BookHistoryTo;
import com.garveto.baitingtv.base.BasePresenter;
import com.garveto.baitingtv.base.BaseView;

/**
 * History screen contract: a paged load by the last value, deleting one entry by its section id, or
 * clearing all. Each has its own success callback.
 */
public class MyBookHistoryContract {

    public interface Presenter extends BasePresenter {
        void loadBookHistory(String last);
        void deleteBookHistory(int sectionId);
        void deleteAllBookHistory();
    }

    public interface View extends BaseView {
        void loadBookHistorySuccess(BookHistoryTo to);
        void deleteBookHistorySuccess();
        void deleteAllBookHistorySuccess();
    }
}
