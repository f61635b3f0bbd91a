/*
 * Shows the user's favourite books in a four-column grid and loads further pages when the list is
 * scrolled to its bottom. initView builds the presenter, list and adapter and asks for the first
 * page. Each later page is requested with the created_at of the last row as the cursor. Pages come
 * back through loadBookFavorite, which appends rows. Removals go through the presenter and come
 * back to unColloctBookSuccess, which drops the matching row; each change to the list is followed
 * by a matching adapter notify call.
 */
package com.garveto.baitingtv.ui.my.data;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.garveto.baitingsdk.entity.BookFavoriteEntity;
import com.garveto.baitingsdk.to.BookFavoriteTo;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.MyCollectAdapter;
import com.garveto.baitingtv.base.BaseFragment;
import com.garveto.baitingtv.listener.CancleBookCollectListener;
import com.garveto.baitingtv.ui.my.contract.MyBookCollectContract;
import com.garveto.baitingtv.ui.my.presenter.MyBookCollectPresenter;
import com.garveto.baitingtv.widget.FocusRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectFragment extends BaseFragment<MyBookCollectContract.Presenter> implements MyBookCollectContract.View,CancleBookCollectListener{
    @Bind(R.id.listview)
    FocusRecyclerView focusRecyclerView;
    MyCollectAdapter adapter;
    private List<BookFavoriteEntity> resoulist;
    private MyBookCollectPresenter presenter;
    /**
     * Cursor for the next page; it starts at -1 for the first page and is replaced only by
     * setlast.
     */
    String last = "-1";
    /**
     * List size when the last page was asked for. Reaching the bottom again before its reply asks
     * with the same cursor again, and a reply that comes after rows were added repeats them.
     */
    private int requestedAt;

    public static MyCollectFragment newInstance() {
        MyCollectFragment fragment = new MyCollectFragment();
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        presenter = new MyBookCollectPresenter(this);
        createPresenter(presenter);
        resoulist = new ArrayList<>();
        adapter = new MyCollectAdapter(mContext, R.layout.item_channel_detail_fragment_2, resoulist);
        GridLayoutManager focusGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        focusRecyclerView.setLayoutManager(focusGridLayoutManager);
        focusRecyclerView.setAdapter(adapter);
        focusRecyclerView.setForbidToUp(true);
        //分页加载
        focusRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                  @Override
                                                  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                      //调用isRecyclerViewToBottom()方法来判断是否滑动到了底部
                                                      if ( newState == RecyclerView.SCROLL_STATE_IDLE) {
                                                          if (focusRecyclerView.isRecyclerViewToBottom()) {
                                                              // setlast must run before getData so the request
                                                              // carries the created_at of the newest last row.
                                                              setlast();
                                                              getData();
                                                          }
                                                          if (focusRecyclerView.isRecyclerViewToTop()) {
                                                              focusRecyclerView.requestFocus();
                                                          }
                                                      }
                                                  }
                                              }
        );

        // First page, requested with the initial cursor.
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
    public void loadBookFavorite(BookFavoriteTo to) {
        // A reply is kept only if the list still has the size it had when the request went out;
        // for example, a request made at 20 rows is dropped if a removal has since brought the
        // list to 19.
        if (resoulist.size() != requestedAt) {
            return;
        }
        int tempSize = resoulist.size();
        if (to.size() > 0) {
            for (BookFavoriteEntity bookFavoriteEntity : to) {
                // Favourites whose book is null are skipped, so a page can add fewer rows than it
                // returned, or none.
                if (bookFavoriteEntity.book != null) {
                    resoulist.add(bookFavoriteEntity);
                }
            }
        }
        // Notifies only the appended range; when nothing was added, the count is zero.
        adapter.notifyItemRangeInserted(tempSize, resoulist.size() - tempSize);
    }

    @Override
    public void onCancelFavoriteClick(int pos) {
        // The server removes a favourite by its book's id, not by its place in this list.
        presenter.unColloctBook(resoulist.get(pos).book.id);
    }

    /**
     * Takes the removed book out of the list, wherever it is by now.
     */
    @Override
    public void unColloctBookSuccess(long id) {
        for (int i = 0; i < resoulist.size(); i++) {
            // Matches on book id and stops at the first hit, so only one row is removed.
            if (resoulist.get(i).book.id == id) {
                resoulist.remove(i);
                adapter.notifyItemRemoved(i);
                return;
            }
        }
    }

    private void setlast() {
        if (resoulist.size() > 0) {
            // With an empty list the previous cursor is kept, so if nothing was ever loaded the
            // first page is asked for again with -1.
            last = resoulist.get(resoulist.size() - 1).created_at;
        }
    }

    private void getData() {
        // Records the list size this request is made at, for the check in loadBookFavorite.
        requestedAt = resoulist.size();
        presenter.loadBookFavorite(last);
    }

}
