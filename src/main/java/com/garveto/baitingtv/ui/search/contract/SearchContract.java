/*
 * Defines the search screen's view and presenter interfaces. The presenter requests suggestions,
 * trending keywords and results, and the view receives each outcome through a matching success
 * callback.
 */
package com.garveto.baitingtv.ui.search.contract;

import com.garveto.baitingsdk.to.HotSearchKeywordTo;
import com.garveto.baitingsdk.to.SearchResultTo;
import com.garveto.baitingtv.base.BasePresenter;
import com.garveto.baitingtv.base.BaseView;

public class SearchContract {

    public interface View extends BaseView {

        void getSearchSuggetionSuccess(String[] terms);

        void getHotSearchSuccess(HotSearchKeywordTo hotSearchKeywordTo);

        void getSearchResultSuccess(SearchResultTo searchResultTo);

        void cancelReflesh();

    }

    public interface Presenter extends BasePresenter {

        void getSearchSuggetion(String newText);

        void getHotSearch();

        /**
         * The presenter passes keyword, type and last to the data layer unchanged.
         */
        void getSearchResult(String keyword, String type, long last);

    }
}
