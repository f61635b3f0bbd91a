/*
 * Turns each search request into an asynchronous call on the inherited mSdkPresenter and forwards
 * the delivered value to the view. Only onNext is handled here, so the view callbacks fire only
 * when data arrives.
 */
package com.garveto.baitingtv.ui.search.presenter;

import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.to.HotSearchKeywordTo;
import com.garveto.baitingsdk.to.SearchResultTo;
import com.garveto.baitingtv.base.BaseCommonPresenter;
import com.garveto.baitingtv.ui.search.contract.SearchContract;

public class SearchPresenter extends BaseCommonPresenter<SearchContract.View>
        implements SearchContract.Presenter {

    /**
     * Kept alongside the reference passed to super so the anonymous callbacks can call view
     * methods directly.
     */
    private SearchContract.View view;

    public SearchPresenter(SearchContract.View view) {
        super(view);
        this.view=view;
    }

    @Override
    public void getSearchSuggetion(String newText) {
        mSdkPresenter.getSearchSuggestion(newText, new DataCallback<String[]>() {
            @Override
            public void onNext(String[] strings) {
                view.getSearchSuggetionSuccess(strings);
            }
        });
    }

    @Override
    public void getHotSearch() {
        mSdkPresenter.hotSearch(new DataCallback<HotSearchKeywordTo>() {
            @Override
            public void onNext(HotSearchKeywordTo hotSearchKeywordTo) {
                view.getHotSearchSuccess(hotSearchKeywordTo);
            }
        });
    }

    @Override
    public void getSearchResult(String keyword, String type, long last) {
        mSdkPresenter.getSearchResult(keyword, type, last, new DataCallback<SearchResultTo>() {
            @Override
            public void onNext(SearchResultTo searchResultTo) {
                // Loading is hidden before the results are shown, and the refresh indicator is
                // stopped after they are delivered.
                view.hideLoading();
                view.getSearchResultSuccess(searchResultTo);
                view.cancelReflesh();
            }
        });
    }
}
