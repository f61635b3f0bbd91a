/*
 * Full-screen grid of new VIP books, four per row, loaded eight per page from the presenter and
 * extended whenever scrolling stops at the bottom. initView registers for EventBus, builds the
 * list, adapter and grid, sets up the background fields and asks for page 1. Only the new-books
 * reply callback uses its data; the other View callbacks are empty. When the adapter posts a
 * selection event for a focused book, its cover is drawn, tinted, as the window background.
 */
package com.garveto.baitingtv.ui.my.vip;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garveto.baitingsdk.to.BookDetailTo;
import com.garveto.baitingsdk.to.CategotyDetailTo;
import com.garveto.baitingsdk.to.LablesTo;
import com.garveto.baitingsdk.to.VipSubscriptionBooksTo;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseActivity;
import com.garveto.baitingtv.event.VipNewBooksSelectEvent;
import com.garveto.baitingtv.ui.my.contract.VipBenefitsContract;
import com.garveto.baitingtv.ui.my.presenter.VipBenefitsPresenter;
import com.garveto.baitingtv.widget.FocusRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public  class VipNewBooksActivity extends BaseActivity<VipBenefitsContract.Presenter> implements VipBenefitsContract.View {

    @Bind(R.id.listview)
    FocusRecyclerView xRecyclerview;
    /**
     * List the adapter was built with; replies append to it and announce the new range.
     */
    private List<BookDetailTo> mDatas;
    private VipNewBooksAdapter adapter;
    VipBenefitsPresenter presenter;
    /**
     * Next page to ask for, advanced only by an accepted reply.
     */
    private int page = 1;
    /**
     * The page last asked for. Reaching the bottom again before its reply asks for it again, and
     * a reply that comes once page has moved past it repeats books already shown.
     */
    private int requested;
    private Drawable mDefaultBackground;
    private DisplayMetrics mMetrics;
    private View mDecorView;
    /**
     * Cover of the book last selected, set by onSelectEvent.
     */
    private String mCover;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_new_books);
    }

    @Override
    public String setVbText() {
        return null;
    }

    @Override
    public void hideLoading() {
        // Closes the loading dialog held by the base activity.
        hideLoadingDialog();
    }

    @Override
    public void getVipSubscriptionBooksSuccess(VipSubscriptionBooksTo vipSubscriptionBooksTo) {

    }

    @Override
    public void getVipSubscriptionNewBooksSuccess(VipSubscriptionBooksTo vipSubscriptionBooksTo) {
        // Ignores a reply whose page was already accepted, so repeated requests for one page do
        // not duplicate books.
        if (requested != page) {
            return;
        }

        // Start of the new range; taken before addAll so the insert count is the number just
        // added.
        int tempSize = mDatas.size();

        page++;

        // The reply object is itself a collection of books and is appended whole.
        mDatas.addAll(vipSubscriptionBooksTo);


        // E.g. 16 books held and 8 received gives an insert at position 16 of count 8.
        adapter.notifyItemRangeInserted(tempSize, mDatas.size() - tempSize);


    }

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


    @Override
    public void initView() {

        // Registered here and unregistered in onDestroy; needed for the adapter's selection events
        // to reach onSelectEvent.
        EventBus.getDefault().register(this);


        presenter = new VipBenefitsPresenter(this);
        createPresenter(presenter);





        mDatas = new ArrayList<>();


        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        //设置布局管理器
        xRecyclerview.setLayoutManager(gridLayoutManager);
        // The adapter is kept in a field so replies can notify it of inserted ranges.
        xRecyclerview.setAdapter(adapter = new VipNewBooksAdapter(mDatas, mContext));

        // Must run before any selection event, since upBG reads the metrics and decor view set
        // here.
        initbg();

        xRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Waiting for the idle state means one request per stop at the bottom rather than
                // one per scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (xRecyclerview.isRecyclerViewToBottom()) {
                        //异步
                        getData();
                    }
                }
            }
        });


        // Loads the first page.
        getData();


    }
    private void initbg() {
        //初始化所有变量
        mDecorView = mContext.getWindow().getDecorView();
        mDefaultBackground = getResources().getDrawable(R.drawable.default_background);
        mMetrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    }

    private void getData() {
        // Recorded before the call so the reply can be checked against the page that was current
        // when it was asked for; unlike the fragment, there is no delay.
        requested = page;
        // Eight books per page.
        presenter.getVipSubscriptionNewBooks(8, page);
    }


    /**
     * 接收VIP的新书事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onSelectEvent(VipNewBooksSelectEvent event) {
        // Kept so the cover of the focused book is known after the event has passed.
        mCover = event.getCover();
        upBG(event.getCover());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bus delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    //更新背景
    private void upBG(String cover) {
        // Screen size from initbg, used as the Glide target size so the cover is decoded to fill
        // the window.
        int width = mMetrics.widthPixels;
        int height = mMetrics.heightPixels;
        // Loads the cover, darkens it with a colour filter, and sets it on the decor view once
        // ready.
        Glide.with(mContext)
                .load(cover)
                .bitmapTransform(new ColorFilterTransformation(mContext, getResources().getColor(R.color.default_background_a)))
                .error(mDefaultBackground)
                .into(new SimpleTarget<GlideDrawable>(width, height) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mDecorView.setBackground(resource);

                    }
                });
    }
}
