/*
 * Shows a four-column grid of books for one label, fetched eight per page from the presenter, and
 * tints the window background with the cover of whichever book gains focus. initView reads the
 * label id and kind from the arguments, builds the list, adapter and grid, sets up the background
 * fields, then asks for page 1. Each time scrolling stops at the bottom it asks for the next page.
 * Replies come back through the View callbacks and are appended only when they answer the page
 * last requested. Selection events arrive over EventBus on the main thread and redraw the
 * background through Glide.
 */
package com.garveto.baitingtv.ui.my.vip;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garveto.baitingsdk.to.CategotyDetailTo;
import com.garveto.baitingsdk.to.LablesTo;
import com.garveto.baitingsdk.to.VipSubscriptionBooksTo;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseFragment;
import com.garveto.baitingtv.event.VipBooksSelectEvent;
import com.garveto.baitingtv.ui.my.contract.VipBenefitsContract;
import com.garveto.baitingtv.ui.my.presenter.VipBenefitsPresenter;
import com.garveto.baitingtv.widget.FocusRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

/**
 * Of the View callbacks, only the two label-detail replies act on data; the rest are empty.
 */
public class VipLableBookDetailFragment extends BaseFragment<VipBenefitsContract.Presenter> implements VipBenefitsContract.View {

    /**
     * Filled by the generated binder from the fragment layout before initView uses it.
     */
    @Bind(R.id.channel_recyclerView)
    FocusRecyclerView channelRecyclerView;
    private VipBenefitsPresenter presenter;
    private int catagory_id;

    /**
     * List handed to the adapter; each reply appends to it and then tells the adapter which range
     * is new.
     */
    private List<CategotyDetailTo.Product> resourcelist;
    /**
     * Kind of label, "vip" or "category", which picks the presenter call in getData.
     */
    private String catagory;
    /**
     * Next page to ask for; it rises by one only when a reply for it is accepted.
     */
    private int page = 1;
    /**
     * The page last asked for. Reaching the bottom again before its reply asks for it again, and
     * a reply that comes once page has moved past it repeats books already shown.
     */
    private int requested;

    VipLableBookDetailAdapter mAdapter;

    private View mDecorView;
    private DisplayMetrics mMetrics;
    private Drawable mDefaultBackground;

    /**
     * Cover of the book last selected, kept so onResume can draw the same background again.
     */
    private String mCover;


    /**
     * 选中书籍时更新背景
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onSelectEvent(VipBooksSelectEvent event) {
        // Stored before drawing so a later onResume can reapply this cover.
        mCover = event.getCover();
        upBG(event.getCover());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep delivering selection events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    //更新背景
    private void upBG(String cover) {
        // The target is sized to the whole screen, so Glide decodes the cover at full-screen size;
        // mMetrics must have been filled by initbg first.
        int width = mMetrics.widthPixels;
        int height = mMetrics.heightPixels;
        // The cover is darkened with a colour filter before it becomes the window background.
        Glide.with(getActivity())
                .load(cover)
                .bitmapTransform(new ColorFilterTransformation(getActivity(), getResources().getColor(R.color.default_background_a)))
                .error(mDefaultBackground)
                .into(new SimpleTarget<GlideDrawable>(width, height) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Replaces the background of the whole window, not only this fragment's
                        // view.
                        mDecorView.setBackground(resource);

                    }
                });
    }

    //初始化背景
    private void initbg() {
        //初始化所有变量
        mDecorView = getActivity().getWindow().getDecorView();
        // Fallback shown when the cover fails to load.
        mDefaultBackground = getResources().getDrawable(R.drawable.default_background);
        mMetrics = new DisplayMetrics();
        // Fills mMetrics with the real screen size used as the image target size.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    }

    /**
     * Argument keys here must match those read back in initView.
     */
    public static VipLableBookDetailFragment newInstance(int catagory_id, String catagory) {
        VipLableBookDetailFragment channelFragment = new VipLableBookDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Lable_ID", catagory_id);
        bundle.putString("category", catagory);
        channelFragment.setArguments(bundle);
        return channelFragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. The pager makes a page's view again when it
        // comes back, and this runs again: register once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        presenter = new VipBenefitsPresenter(this);
        createPresenter(presenter);


        Bundle bundle = getArguments();
        catagory_id = bundle.getInt("Lable_ID");
        catagory = bundle.getString("category");

        resourcelist = new ArrayList<>();
        // A view made again starts from an empty list, so it loads again from the first page.
        page = 1;

        mAdapter = new VipLableBookDetailAdapter(resourcelist, mContext);
        channelRecyclerView.setAdapter(mAdapter);
        //初始化bg
        initbg();
        // Four columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        channelRecyclerView.setLayoutManager(gridLayoutManager);

        channelRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only reacts once scrolling has stopped, so a fling to the end triggers one
                // request, not one per scroll event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (channelRecyclerView.isRecyclerViewToBottom()) {
                        //异步
                        getData(catagory_id);
                    }
                }
            }
        });


        getData(catagory_id);


    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    //更新背景色
    @Override
    public void onResume() {
        super.onResume();

        // Before any book is selected mCover has not been set by a selection event.
        if (!"".equals(mCover)) {


            upBG(mCover);
        }

    }


    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_vip_lable_book_detail;
    }


    private void getData(int catagory_id) {
        // The request goes out 200 ms later on the thread that called getData; requested is
        // recorded at that moment, not at the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Recorded before the request so the reply can be matched; e.g. with page 2, two
                // quick bottom scrolls both ask for page 2, the first reply moves page to 3, and
                // the second is dropped because requested 2 no longer equals page 3.
                requested = page;
                // An empty or unknown kind sends no request, though requested is still updated.
                if (!TextUtils.isEmpty(catagory)) {
                    if (catagory.equals("vip")) {
                        // Eight books per page.
                        presenter.getVipSubscriptionLablesDetail(catagory_id, 8, page);

                    } else if (catagory.equals("category")) {
                        presenter.getLablesDetail(catagory_id, 8, page);

                    }



                }
            }
        }, 200);

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getVipSubscriptionBooksSuccess(VipSubscriptionBooksTo vipSubscriptionBooksTo) {

    }

    @Override
    public void getVipSubscriptionNewBooksSuccess(VipSubscriptionBooksTo vipSubscriptionBooksTo) {

    }


    @Override
    public void getVipSubscriptionLablesSuccess(LablesTo lablesTo) {

    }

    @Override
    public void getVipSubscriptionLablesDetailSuccess(CategotyDetailTo categotyDetailTo) {
        // Drops a reply for a page that was already accepted, so the same books are not appended
        // twice.
        if (requested != page) {
            return;
        }
        // The page advances even when the reply carries no products.
        page++;

        // Size before appending, the first position of the new range; e.g. 8 items plus 8 more
        // gives an insert at 8 of count 8.
        int tempSize = resourcelist.size();
        // A null or empty product list appends nothing, and the insert below then reports zero
        // items.
        if (null != categotyDetailTo.products && categotyDetailTo.products.size() > 0) {

            resourcelist.addAll(categotyDetailTo.products);

            Log.e("resourcelist", "" + resourcelist.size());

        }
        Log.e("===", "" + tempSize);

        mAdapter.notifyItemRangeInserted(tempSize, resourcelist.size() - tempSize);

    }

    @Override
    public void getLablesSuccess(LablesTo lablesTo) {

    }

    @Override
    public void getLablesDetailSuccess(CategotyDetailTo categotyDetailTo) {
        // Same acceptance rule as the VIP reply: only an answer to the current page is used.
        if (requested != page) {
            return;
        }
        // Advanced before appending; an empty reply still moves on to the next page.
        page++;

        int tempSize = resourcelist.size();
        if (null != categotyDetailTo.products && categotyDetailTo.products.size() > 0) {

            resourcelist.addAll(categotyDetailTo.products);

            Log.e("resourcelist", "" + resourcelist.size());

        }
        Log.e("===", "" + tempSize);

        // Only the appended range is announced, so existing cells keep their state and focus.
        mAdapter.notifyItemRangeInserted(tempSize, resourcelist.size() - tempSize);

    }
}
