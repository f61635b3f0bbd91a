/*
 * Lists the account's purchase transactions page by page in a vertical list, with a text view
 * shown through the list's empty-view support. getData sends the cursor to
 * mSdkPresenter.getPurchaseLogList and its callback appends every returned entry, unless the list
 * size changed since that request. The cursor starts at "-1" and, before each request triggered by
 * stopping at the bottom, becomes the transaction_time of the last row.
 */
package com.garveto.baitingtv.ui.my.data;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garveto.baitingsdk.entity.AccountTransactionPurchaseEntity;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.to.AccountTransactionPurchaseTo;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.MyPurchasedLogAdapter;
import com.garveto.baitingtv.base.BaseFragment;
import com.garveto.baitingtv.widget.FocusRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyPurchasedLogFragment extends BaseFragment {
    @Bind(R.id.listview)
    FocusRecyclerView listview;
    private List<AccountTransactionPurchaseEntity> resoulist;
    MyPurchasedLogAdapter adapter;


    /**
     * Cursor sent to getPurchaseLogList; "-1" until a row is loaded, then the last row's
     * transaction_time.
     */
    String last = "-1";
    @Bind(R.id.tv_search_result_empty)
    TextView tv_search_result_empty;

    public static MyPurchasedLogFragment newInstance() {

        MyPurchasedLogFragment fragment = new MyPurchasedLogFragment();
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        resoulist = new ArrayList<>();
        adapter = new MyPurchasedLogAdapter(mContext, R.layout.item_recharge_log, resoulist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        listview.setLayoutManager(linearLayoutManager);
        listview.setAdapter(adapter);
        listview.setForbidToUp(true);
        // The list's empty view is tv_search_result_empty, so the binding must have run before
        // initView.
        listview.setEmptyView(tv_search_result_empty);
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE&&listview.isRecyclerViewToBottom()) {
                    // Cursor before request, so the next page starts after the last row shown.
                    setlast();
                    getData();
                }
            }
        });
        // First page: the list is empty, so the cursor is "-1".
        getData();
    }

    private void setlast() {
        // With no rows the cursor stays "-1", so the bottom on an empty list re-asks for the first
        // page.
        if (resoulist.size()>0){
        last = resoulist.get(resoulist.size() - 1).transaction_time;
        }
    }

    private void getData() {
        // A local per request, so each callback checks against the size at its own request rather
        // than a shared value.
        final int requestedAt = resoulist.size();
        mSdkPresenter.getPurchaseLogList(last, new DataCallback<AccountTransactionPurchaseTo>() {
            @Override
            public void onNext(AccountTransactionPurchaseTo accountTransactionPurchaseEntities) {
                // Reaching the bottom again before the reply asks with the same cursor again; a
                // reply after rows were added since its request repeats a page already shown.
                if (resoulist.size() != requestedAt) {
                    return;
                }
                int tempSize = resoulist.size();
                // Every returned entry is appended; none is filtered out here.
                resoulist.addAll(accountTransactionPurchaseEntities);
                // Announces only the added tail; e.g. 15 to 30 gives start 15, count 15.
                adapter.notifyItemRangeInserted(tempSize, resoulist.size() - tempSize);
            }
        });
    }


    @Override
    public int onSetLayoutId() {
        return R.layout.activity_my_purchased_log;
    }

    @Override
    public void bindEvent() {

    }


    @Override
    public void onClick(View v) {

    }
}
