/*
 * Lists the account's recharge transactions page by page in a vertical list, with a text view
 * shown through the list's empty-view support. getData sends the cursor to
 * mSdkPresenter.getPaymentLogList and the callback appends all returned entries, unless the list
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

import com.garveto.baitingsdk.entity.AccountTransactionRechargeEntity;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.to.AccountTransactionRechargeTo;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.MyRechargedLogAdapter;
import com.garveto.baitingtv.base.BaseFragment;
import com.garveto.baitingtv.widget.FocusRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyRechargedLogFragment extends BaseFragment {
    @Bind(R.id.listview)
    FocusRecyclerView listview;
    private List<AccountTransactionRechargeEntity> resoulist;
    MyRechargedLogAdapter adapter;

    /**
     * Cursor sent to getPaymentLogList; "-1" until a row is loaded, then the last row's
     * transaction_time.
     */
    String last = "-1";
    @Bind(R.id.tv_search_result_empty)
    TextView tv_search_result_empty;

    public static MyRechargedLogFragment newInstance() {

        MyRechargedLogFragment fragment = new MyRechargedLogFragment();
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        resoulist = new ArrayList<>();
        adapter = new MyRechargedLogAdapter(mContext, R.layout.item_recharge_log, resoulist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        listview.setLayoutManager(linearLayoutManager);
        listview.setAdapter(adapter);
        listview.setForbidToUp(true);
        // The bound tv_search_result_empty serves as the list's empty view, so binding must
        // precede initView.
        listview.setEmptyView(tv_search_result_empty);
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE&&listview.isRecyclerViewToBottom()) {
                    // The cursor moves before the request, so the request asks for rows after the
                    // last one shown.
                    setlast();
                    getData();
                }
            }
        });
        // Initial request, made with the "-1" cursor since no row is loaded yet.
        getData();
    }

    private void setlast() {
        // An empty list keeps the cursor at "-1", so reaching the bottom with no rows repeats the
        // first request.
        if (resoulist.size()>0){
        last = resoulist.get(resoulist.size() - 1).transaction_time;}
    }

    private void getData() {
        // Captured per request; each callback compares with the size at its own request.
        final int requestedAt = resoulist.size();
        mSdkPresenter.getPaymentLogList(last, new DataCallback<AccountTransactionRechargeTo>() {
            @Override
            public void onNext(AccountTransactionRechargeTo to) {
                // Reaching the bottom again before the reply asks with the same cursor again; a
                // reply after rows were added since its request repeats a page already shown.
                if (resoulist.size() != requestedAt) {
                    return;
                }
                int tempSize = resoulist.size();
                // The whole reply is appended with no filtering.
                resoulist.addAll(to);
                // Reports the new tail only; e.g. 10 to 20 gives start 10, count 10, and an empty
                // reply gives count 0.
                adapter.notifyItemRangeInserted(tempSize, resoulist.size() - tempSize);
            }
        });
    }


    @Override
    public int onSetLayoutId() {
        return R.layout.activity_my_recharged_log;
    }

    @Override
    public void bindEvent() {

    }


    @Override
    public void onClick(View v) {

    }
}
