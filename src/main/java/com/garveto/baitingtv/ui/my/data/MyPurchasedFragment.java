/*
 * Loads purchased books page by page. initView creates the presenter and the adapter over
 * resoulist, attaches a scroll listener and requests the first page. When scrolling stops at the
 * bottom, setlast moves the cursor to the last kept row and getData records the list size before
 * asking loadBookPurchase for the next page. loadBookPurchaseSuccess appends only entries that
 * have a product, ignores a reply if the list changed size since its request, and notifies the
 * adapter of the inserted range.
 */
package com.garveto.baitingtv.ui.my.data;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.garveto.baitingsdk.entity.BookPurchaseEntity;
import com.garveto.baitingsdk.to.BookPurchaseTo;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.MyPurchaseAdapter;
import com.garveto.baitingtv.base.BaseFragment;
import com.garveto.baitingtv.ui.my.contract.MyBookPurchaseContract;
import com.garveto.baitingtv.ui.my.presenter.MyBookPurchasePresenter;
import com.garveto.baitingtv.widget.FocusRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged four-column grid of purchased books; the cursor is the transaction_time of the last entry
 * kept in the list.
 */
public class MyPurchasedFragment extends BaseFragment<MyBookPurchaseContract.Presenter> implements MyBookPurchaseContract.View {
    @Bind(R.id.listview)
    FocusRecyclerView listview;
    private List<BookPurchaseEntity> resoulist;
    MyPurchaseAdapter adapter;
    private MyBookPurchasePresenter presenter;

    /**
     * Cursor passed to loadBookPurchase; "-1" until at least one row is kept.
     */
    String last = "-1";
    /**
     * List size when the last page was asked for. Reaching the bottom again before its reply asks
     * with the same cursor again, and a reply that comes after rows were added repeats them.
     */
    private int requestedAt;

    public static MyPurchasedFragment newInstance() {

        MyPurchasedFragment fragment = new MyPurchasedFragment();
        return fragment;
    }

    private void setlast() {
        // An empty list leaves the cursor unchanged, so a bottom reached with no rows repeats the
        // "-1" request.
        if (resoulist.size()>0) {
            last = resoulist.get(resoulist.size() - 1).transaction_time;
        }
    }

    /**
     * requestedAt must be taken before the request so the reply can tell whether rows were added
     * in between.
     */
    private void getData() {
        requestedAt = resoulist.size();
        presenter.loadBookPurchase(last);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenter must be set before getData at the end of this method, which calls it
        // directly.
        presenter = new MyBookPurchasePresenter(this);
        createPresenter(presenter);
        resoulist = new ArrayList<>();
        adapter = new MyPurchaseAdapter(mContext, R.layout.item_channel_detail_fragment_2, resoulist);
        // Spans rows of four; e.g. 10 kept entries fill 3 rows, the last holding two.
        GridLayoutManager focusGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        listview.setLayoutManager(focusGridLayoutManager);
        listview.setAdapter(adapter);
        listview.setForbidToUp(true);
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && listview.isRecyclerViewToBottom()) {
                    // Cursor first, then request, so the request carries the newest cursor.
                    setlast();
                    getData();
                }
            }
        });
        // The list is still empty here, so this call leaves the cursor at "-1".
        setlast();
        getData();
    }


    @Override
    public int onSetLayoutId() {
        return R.layout.activity_my_history;
    }

    @Override
    public void bindEvent() {

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void loadBookPurchaseSuccess(BookPurchaseTo to) {
        // Example: requested at size 8, but another reply already brought the list to 16, so this
        // one is dropped.
        if (resoulist.size() != requestedAt) {
            return;
        }
        int tempSize = resoulist.size();
        // An empty reply adds nothing, and the notify below then reports a zero-length range.
        if (to.size() > 0) {
            for (BookPurchaseEntity bookPurchaseEntity : to) {
                // Entries without a product are not kept, so they never become the cursor either.
                if (bookPurchaseEntity.product != null)
                    resoulist.add(bookPurchaseEntity);
            }
        }
        // Start is the old size and count the number actually kept, e.g. 8 to 12 gives start 8,
        // count 4.
        adapter.notifyItemRangeInserted(tempSize, resoulist.size() - tempSize);
    }
}
