/*
 * Shows the user's book history as a paged vertical list. initView creates the presenter, the
 * adapter over resoulist and a scroll listener, then asks for the first page with the cursor "-1".
 * Each time scrolling stops at the bottom, setlast moves the cursor to the last_played of the last
 * kept row and getData records the list size and asks for the next page. loadBookHistorySuccess
 * appends only reply entries that have a book, but drops the whole reply if the list grew since
 * its request, then tells the adapter the inserted range.
 */
package com.garveto.baitingtv.ui.my.data;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.garveto.baitingsdk.entity.BookHistoryEntity;
import com.garveto.baitingsdk.to.BookHistoryTo;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.MyHistoryAdapter;
import com.garveto.baitingtv.base.BaseFragment;
import com.garveto.baitingtv.ui.my.contract.MyBookHistoryContract;
import com.garveto.baitingtv.ui.my.presenter.MyBookHistoryPresenter;
import com.garveto.baitingtv.widget.FocusRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyHistoryFragment extends BaseFragment<MyBookHistoryContract.Presenter> implements MyBookHistoryContract.View {
    @Bind(R.id.listview)
    FocusRecyclerView listview;
    private List<BookHistoryEntity> resoulist;
    MyHistoryAdapter adapter;
    private MyBookHistoryPresenter presenter;

    /**
     * Paging cursor passed to loadBookHistory; it stays "-1" until a row is kept, then holds the
     * last row's last_played.
     */
    String last = "-1";

    /**
     * List size when the last page was asked for. Reaching the bottom again before its reply asks
     * with the same cursor again, and a reply that comes after rows were added repeats them.
     */
    private int requestedAt;

    public static MyHistoryFragment newInstance() {

        MyHistoryFragment fragment = new MyHistoryFragment();
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenter must exist before the first getData call below, which uses it directly.
        presenter = new MyBookHistoryPresenter(this);
        createPresenter(presenter);
        // The adapter holds this same list, so rows appended here appear once the adapter is
        // notified.
        resoulist = new ArrayList<>();
        adapter = new MyHistoryAdapter(mContext, R.layout.item_v2_my_history, resoulist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        listview.setLayoutManager(linearLayoutManager);
        listview.setAdapter(adapter);
        listview.setForbidToUp(true);
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE&&listview.isRecyclerViewToBottom()) {
                    // The cursor must move before getData, or the request would repeat the
                    // previous page's cursor.
                    setlast();
                    getData();
                }
            }
        });
        // First page: the list is empty, so the cursor is still "-1".
        getData();
    }

    private void setlast() {
        // With no rows the cursor is left unchanged, so a bottom reached on an empty list asks
        // again with the old cursor.
        if (resoulist.size()>0){
        last = resoulist.get(resoulist.size() - 1).last_played;
        }
    }

    private void getData() {
        requestedAt = resoulist.size();
        presenter.loadBookHistory(last);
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
    public void loadBookHistorySuccess(BookHistoryTo to) {
        // Example: a page is requested at size 20 and another reply has already raised the list to
        // 30, so this reply is ignored.
        if (resoulist.size() != requestedAt) {
            return;
        }
        int tempSize = resoulist.size();
        for (BookHistoryEntity bookHistoryEntity:to){
            // Entries without a book are skipped, so the rows added can be fewer than the reply
            // holds, even zero.
            if (bookHistoryEntity.book!=null)
            resoulist.add(bookHistoryEntity);
        }
        // Reports only the new tail, e.g. size 20 to 27 gives start 20, count 7; a count of 0
        // reports an empty range.
        adapter.notifyItemRangeInserted(tempSize, resoulist.size() - tempSize);
    }

    @Override
    public void deleteAllBookHistorySuccess() {

    }

    @Override
    public void deleteBookHistorySuccess() {

    }

    @Override
    public void hideLoading() {

    }
}
