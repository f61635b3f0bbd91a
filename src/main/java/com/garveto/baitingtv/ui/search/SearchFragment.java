/*
 * One results tab of the search screen, tied to a single category by its position argument: 0
 * books, 1 book lists, 2 authors, 3 recorders. A sticky SearchKeyEvent resets the list and starts
 * a request, and scrolling to the bottom asks for the next page after the last id shown. Each
 * reply adds only this tab's category, both to the rows the adapter shows and to a per-category
 * list that supplies the paging cursor. requestedAt ties a reply to the list size at request time,
 * and last equal to -1 marks a fresh search.
 */
package com.garveto.baitingtv.ui.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garveto.baitingsdk.entity.BookEntity;
import com.garveto.baitingsdk.entity.HistoryBookItemEntity;
import com.garveto.baitingsdk.entity.SimpleIdAndNameEntity;
import com.garveto.baitingsdk.to.HotSearchKeywordTo;
import com.garveto.baitingsdk.to.SearchResultTo;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.SearchAdapter;
import com.garveto.baitingtv.base.BaseFragment;
import com.garveto.baitingtv.event.SearchKeyEvent;
import com.garveto.baitingtv.ui.search.contract.SearchContract;
import com.garveto.baitingtv.ui.search.presenter.SearchPresenter;
import com.garveto.baitingtv.utils.LogUtil;
import com.garveto.baitingtv.widget.FocusRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements SearchContract.View {
    @Bind(R.id.tv_search_result_empty)
    TextView tv_search_result_empty;
    /**
     * The key sent with each request; it stays empty from newInstance until a SearchKeyEvent sets
     * it.
     */
    String keyString;
    List<SearchAdapter.ITEM_TYPE> item_types;
    private String tag = SearchFragment.class.getSimpleName();
    private FocusRecyclerView mRecyclerView;
    private SearchAdapter adapter;
    int position;
    SearchPresenter presenter;
    /**
     * These hold the rows received since the last fresh search; only the list matching position
     * gets filled, and getData reads its final element for the cursor.
     */
    public ArrayList<HistoryBookItemEntity> books;
    public ArrayList<BookEntity> booklists;
    public ArrayList<SimpleIdAndNameEntity> authors;
    public ArrayList<SimpleIdAndNameEntity> recorders;
    /**
     * The cursor sent to the presenter: -1 asks for the first page; otherwise it holds the id of
     * the last item shown.
     */
    int last = -1;
    /**
     * List size when the last page was asked for. Reaching the bottom again before its reply asks
     * with the same cursor again, and a reply that comes after rows were added repeats them.
     */
    private int requestedAt;
    /**
     * The rows handed to the adapter; each change here is followed by a notify call so the list
     * redraws.
     */
    private List<Object> resourcelist = new ArrayList<>();

    @Override
    public void getSearchSuggetionSuccess(String[] strings) {

    }

    /**
     * Resetting last to -1 marks a new search, so the next result clears the per-category lists.
     * The rows shown are dropped, so getData asks for the new key.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void StickyEvent(SearchKeyEvent event) {
        LogUtil.e("event.key", "" + event.key);
        last = -1;
        keyString = event.key;
        resourcelist.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    /**
     * removeAllStickyEvents clears sticky events of every type on the default bus, so a tab that
     * registers after this one is destroyed gets no earlier search key.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void getSearchResultSuccess(SearchResultTo searchResultTo) {
        // A reply counts only if the list still has its size from when getData ran. For example,
        // two bottom-reached requests both made at 10 rows: the first reply adds 5 rows, giving
        // 15, and the second sees 15 != 10 and is dropped.
        if (resourcelist.size() != requestedAt) {
            return;
        }
        int tempSize = resourcelist.size();
        // A fresh search empties all four category lists, so the next cursor cannot come from an
        // earlier key's items.
        if (last == -1) {
            books.clear();
            booklists.clear();
            authors.clear();
            recorders.clear();
        }
        // Each block needs both a non-null list in the reply and a matching position, so other
        // categories in the reply are ignored.
        if (searchResultTo.books != null) if (position == 0) {
            books.addAll(searchResultTo.books);
            if (books.size() > 0) {
                resourcelist.addAll(searchResultTo.books);
            }
        }
        if (searchResultTo.booklists != null) if (position == 1) {
            booklists.addAll(searchResultTo.booklists);
            if (booklists.size() > 0) {
                resourcelist.addAll(searchResultTo.booklists);
            }
        }
        if (searchResultTo.authors != null) if (position == 2) {
            authors.addAll(searchResultTo.authors);
            if (authors.size() > 0) {
                resourcelist.addAll(searchResultTo.authors);
            }
        }
        if (searchResultTo.recorders != null) if (position == 3) {
            recorders.addAll(searchResultTo.recorders);
            if (recorders.size() > 0) {
                resourcelist.addAll(searchResultTo.recorders);
            }
        }
        // Announces only the appended range: with 10 rows before and 5 added, items 10 to 14 are
        // inserted; with nothing added, the count is 0.
        adapter.notifyItemRangeInserted(tempSize, resourcelist.size() - tempSize);
    }

    @Override
    public void getHotSearchSuccess(HotSearchKeywordTo hotSearchKeywordTo) {

    }

    @Override
    public void cancelReflesh() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Stores position and key as arguments that initView reads back; position must be 0 to 3 for
     * getData's type lookup.
     */
    public static SearchFragment newInstance(int position, String keyString) {
        SearchFragment myFragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("keyString", keyString);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        presenter = new SearchPresenter(this);
        createPresenter(presenter);
        Bundle bundle = getArguments();
        position = bundle.getInt("position");
        keyString = bundle.getString("keyString");
        item_types = new ArrayList<>();
        books = new ArrayList<>();
        booklists = new ArrayList<>();
        authors = new ArrayList<>();
        recorders = new ArrayList<>();
        mRecyclerView = (FocusRecyclerView) view.findViewById(R.id.listview);
        GridLayoutManager focusGridLayoutManager = new GridLayoutManager(getActivity(), 5);
        mRecyclerView.setLayoutManager(focusGridLayoutManager);
        mRecyclerView.setEmptyView(tv_search_result_empty);
        adapter = new SearchAdapter(resourcelist, mContext, position);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a scroll that comes to rest at the bottom asks for more, using the current
                // last item as the cursor.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //isRecyclerViewToBottom()只在RecyclerView.SCROLL_STATE_IDLE时调用
                    if (mRecyclerView.isRecyclerViewToBottom())
                        getData();
                }
            }
        });
        adapter.setFragemnt_position(position);
        // Registering once the presenter and the adapter exist delivers the last posted
        // SearchKeyEvent, so a tab created after a search gets that key; before the first search
        // nothing is asked for.
        EventBus.getDefault().register(this);
    }

    /**
     * If items are already shown, this sets last to the id of the final item in this tab's
     * category, narrowed to int, and asks for the items after it. While resourcelist is empty it
     * asks from the start, with last -1.
     */
    private void getData() {
        requestedAt = resourcelist.size();
        // When resourcelist has rows but this tab's category list is empty, last keeps its earlier
        // value.
        if (resourcelist.size() > 0) {
            switch (position) {
                case 0:
                    if (books.size() > 0)
                        last = (int) books.get(books.size() - 1).id;
                    break;
                case 1:
                    if (booklists.size() > 0)
                        last = (int) booklists.get(booklists.size() - 1).id;
                    break;
                case 2:
                    if (authors.size() > 0)
                        last = (int) authors.get(authors.size() - 1).id;
                    break;
                case 3:
                    if (recorders.size() > 0)
                        last = (int) recorders.get(recorders.size() - 1).id;
                    break;
            }
        } else {
            last = -1;
        }
        // The request type comes from TYPE.values()[position + 1]: 0 gives BOOK, 1 BOOKLIST,
        // 2 AUTHOR, 3 RECORDER. A position above 3 would throw.
        presenter.getSearchResult(keyString, TYPE.values()[position + 1].type, last);

    }

    /**
     * The order matters: getData indexes values() by position + 1, so positions 0 to 3 skip ALL at
     * index 0, and inserting or reordering constants changes which type each tab requests.
     */
    enum TYPE {
        ALL(""), BOOK("book"), BOOKLIST("booklist"), AUTHOR("author"), RECORDER("recorder");
        String type;

        TYPE(String type) {
            this.type = type;
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }


}
