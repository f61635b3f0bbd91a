/*
 * Shows the VIP center: two horizontal single-row book lists filled by the presenter, and buttons
 * and title rows that open other screens. initView sets up the presenter, the layout managers and
 * adapters over two empty lists, and then requests both lists. The success callbacks replace each
 * list's contents and notify the matching adapter. bindEvent sends clicks to onClick and sends
 * focus changes on the two buttons to a grow or shrink animation.
 */
package com.garveto.baitingtv.ui.my.vip;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.garveto.baitingsdk.to.BookDetailTo;
import com.garveto.baitingsdk.to.CategotyDetailTo;
import com.garveto.baitingsdk.to.LablesTo;
import com.garveto.baitingsdk.to.VipSubscriptionBooksTo;
import com.garveto.baitingtv.ActivityRequest;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.VipBooksAdapter;
import com.garveto.baitingtv.base.BaseFragment;
import com.garveto.baitingtv.ui.my.contract.VipBenefitsContract;
import com.garveto.baitingtv.ui.my.presenter.VipBenefitsPresenter;
import com.garveto.baitingtv.utils.AnimationHelper;
import com.garveto.baitingtv.widget.FocusRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VipCenterFragment extends BaseFragment<VipBenefitsContract.Presenter> implements VipBenefitsContract.View, View.OnFocusChangeListener {

    @Bind(R.id.go_vip_detail)
    Button goVipDetail;
    @Bind(R.id.btn_open)
    Button btn_open;
    @Bind(R.id.rl_title_books)
    RelativeLayout rlTitleBooks;
    @Bind(R.id.recyclerView_books)
    FocusRecyclerView recyclerViewBooks;
    @Bind(R.id.rl_title_new_books)
    RelativeLayout rlTitleNewBooks;
    @Bind(R.id.recyclerView_new_books)
    FocusRecyclerView recyclerViewNewBooks;

    private VipBenefitsPresenter presenter;
    private List<BookDetailTo> mBooks;
    private List<BookDetailTo> mNewBooks;
    private VipBooksAdapter vipBooksAdapter;
    private VipBooksAdapter vipNewBooksAdapter;
    /**
     * One helper is shared by the focus animations of both buttons.
     */
    AnimationHelper animationHelper;

    public static VipCenterFragment newInstance() {
        VipCenterFragment fragment = new VipCenterFragment();
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        animationHelper = new AnimationHelper();
        presenter = new VipBenefitsPresenter(this);
        createPresenter(presenter);

        // A span count of 1 with horizontal orientation lays the items out as one scrolling row.
        // Each list gets its own manager, because a layout manager can be attached to only one
        // RecyclerView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 1);
        gridLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerViewBooks.setLayoutManager(gridLayoutManager);
        recyclerViewNewBooks.setLayoutManager(gridLayoutManager2);
        // The success callbacks refill these same list instances in place and then notify the
        // adapters built over them.
        mBooks = new ArrayList<>();
        mNewBooks = new ArrayList<>();
        vipBooksAdapter = new VipBooksAdapter(mBooks, mContext);
        vipNewBooksAdapter = new VipBooksAdapter(mNewBooks, mContext);
        recyclerViewBooks.setAdapter(vipBooksAdapter);
        recyclerViewNewBooks.setAdapter(vipNewBooksAdapter);

        getData();
    }

    /**
     * Both requests pass the arguments 6 and 1; their results arrive through the two matching
     * success callbacks.
     */
    private void getData() {
        presenter.getVipSubscriptionBooks(6, 1);
        presenter.getVipSubscriptionNewBooks(6, 1);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_vip_center;
    }

    @Override
    public void bindEvent() {
        // The fragment handles clicks for all four views but focus only for the two buttons, so
        // the title rows do not animate.
        goVipDetail.setOnClickListener(this);
        goVipDetail.setOnFocusChangeListener(this);

        rlTitleBooks.setOnClickListener(this);
        rlTitleNewBooks.setOnClickListener(this);

        btn_open.setOnClickListener(this);
        btn_open.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each id opens a different screen; the books title row passes the category string "vip".
        switch (v.getId()) {
            case R.id.go_vip_detail:
                ActivityRequest.goVipBenefitDetailActivity(mContext);
                break;
            case R.id.btn_open:
                ActivityRequest.goVipPurchaseActivity(mContext);
                break;
            case R.id.rl_title_books:
                ActivityRequest.goVipBooksActivity(mContext, "vip");
                break;

            case R.id.rl_title_new_books:
                ActivityRequest.goVipNewBooksActivity(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * This screen shows no loading indicator, so both loading hooks are empty.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingDialog() {

    }

    /**
     * Clear followed by addAll replaces all rows; addAll accepts the response because its type is
     * a collection of BookDetailTo.
     */
    @Override
    public void getVipSubscriptionBooksSuccess(VipSubscriptionBooksTo vipSubscriptionBooksTo) {
        mBooks.clear();
        mBooks.addAll(vipSubscriptionBooksTo);
        vipBooksAdapter.notifyDataSetChanged();
    }

    /**
     * Same replacement for the new-books row, with its own list and adapter.
     */
    @Override
    public void getVipSubscriptionNewBooksSuccess(VipSubscriptionBooksTo vipSubscriptionBooksTo) {
        mNewBooks.clear();
        mNewBooks.addAll(vipSubscriptionBooksTo);
        vipNewBooksAdapter.notifyDataSetChanged();
    }

    /**
     * The label callbacks belong to the shared contract and are not used on this screen.
     */
    @Override
    public void getVipSubscriptionLablesSuccess(LablesTo lablesTo) {

    }

    @Override
    public void getVipSubscriptionLablesDetailSuccess(CategotyDetailTo categotyDetailTo) {

    }

    @Override
    public void getLablesSuccess(LablesTo lablesTo) {

    }

    @Override
    public void getLablesDetailSuccess(CategotyDetailTo categotyDetailTo) {

    }

    /**
     * Grows a button when it gains focus and shrinks it when it loses focus; nothing is animated
     * once the host activity is destroyed.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.btn_open:
                if (!getActivity().isDestroyed()) {
                    if (hasFocus) {
                        animationHelper.starLargeAnimation(btn_open);
                    } else {
                        animationHelper.starSmallAnimation(btn_open);
                    }
                }
                break;
            case R.id.go_vip_detail:
                if (!getActivity().isDestroyed()) {
                    if (hasFocus) {
                        animationHelper.starLargeAnimation(goVipDetail);
                    } else {
                        animationHelper.starSmallAnimation(goVipDetail);
                    }
                }
                break;
            default:
                break;
        }
    }
}
