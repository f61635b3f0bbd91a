/*
 * Shows the books of one channel in a four-column grid and loads them page by page, eight per
 * request, from the SDK presenter. initView registers with the event bus, builds the grid over the
 * shared mData and viewTypeList lists, and asks for page 1. Later pages are requested each time
 * scrolling stops at the bottom. Selection events carry a cover image, which is tinted and set as
 * the window background, and onResume applies the last cover again. Login and logout results
 * replace the user entry at index 0 of the list.
 */
package com.garveto.baitingtv.ui.channel;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingsdk.entity.BookSimpleEntity;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.to.LoginTo;
import com.garveto.baitingsdk.to.TvChannelDetailTo;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.ChannelDetailAdapter;
import com.garveto.baitingtv.base.BaseFragment;
import com.garveto.baitingtv.event.CategoryDetailSelectEvent;
import com.garveto.baitingtv.widget.FocusRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class ChannelDetailFragment extends BaseFragment implements View.OnClickListener {

    private ChannelDetailAdapter adapter;

    private FocusRecyclerView recyclerView;


    /**
     * Items shown by the adapter. viewTypeList must stay in step with this list, with one view
     * type per item, so both lists always grow together.
     */
    List<Object> mData;
    private List<ChannelDetailAdapter.ViewType> viewTypeList;
    /**
     * Page size sent with each request.
     */
    private int num = 8;
    /**
     * Next page to request, starting at 1. It only advances when a reply for that page is
     * accepted.
     */
    private int page = 1;
    private boolean isLogin;
    private int channelId = -1;
    private Drawable mDefaultBackground;
    private View mDecorView;
    private DisplayMetrics mMetrics;
    private String mCover;


    /**
     * 更改背景
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onCategoryDetailSelectEvent(CategoryDetailSelectEvent event){
        // The cover is kept so that onResume can apply it again.
        mCover = event.getCover();
        upBG(event.getCover());
    }

    /**
     * Stores the channel id in the fragment arguments, where initView reads it back. Android
     * restores these arguments when it recreates the fragment.
     */
    public static  ChannelDetailFragment newInstance(int channelId){
        ChannelDetailFragment categoryDetailFragment = new ChannelDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelId);
        categoryDetailFragment.setArguments(bundle);
        return categoryDetailFragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        channelId = getArguments().getInt("channelId");
        mData = new ArrayList<>();
        viewTypeList = new ArrayList<>();
        recyclerView = (FocusRecyclerView) view.findViewById(R.id.listview);
        GridLayoutManager focusGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(focusGridLayoutManager);
        // The adapter holds these same two lists, so later additions to them only need a notify
        // call.
        recyclerView.setAdapter(adapter = new ChannelDetailAdapter(viewTypeList,mData,getActivity()));
        adapter.setF(this);
        // initbg has to run before any call to upBG, because upBG reads mMetrics and mDecorView.
        initbg();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires once scrolling settles at the bottom, not on every scroll frame. A repeat
                // fire before the reply arrives is absorbed by the page check in getdata.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ChannelDetailFragment.this.recyclerView.isRecyclerViewToBottom()) {
                    getdata();
                }
            }
        });

        getdata();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_category_detail;
    }




    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    /**
     * 回去登陆用户信息
     *
     * @param requestCode
     * @param resultCode
     * @param data        user
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10/10 is a login result. Index 0 is the user slot only while it holds a LoginTo (a
        // grid of books alone has none); it is replaced with the stored user record.
        boolean userSlot = !mData.isEmpty() && mData.get(0) instanceof LoginTo;
        if (requestCode == 10 && resultCode == 10) {
            String username = data.getStringExtra("username");

            if (!"".equals(username) && userSlot) {//获取登陆用户名   判断是否有用户登陆
                // Removing and then inserting at index 0 keeps the list length and every other
                // position, so viewTypeList needs no change.
                mData.remove(0);
                mData.add(0, UserInfoDao.getUserData(getActivity()));
                adapter.notifyDataSetChanged();
            }

        }
        // 11/11 is a logout result. The user slot reverts to an empty LoginTo placeholder.
        if (requestCode == 11 && resultCode == 11) {
            isLogin = false;
            if (userSlot) {
                mData.remove(0);
                mData.add(0, new LoginTo());
                adapter.notifyDataSetChanged();
            }
        }
    }


    private void getdata() {
        // The request is posted one second later on a Handler bound to the calling thread's
        // looper. Both callers run on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Captures the page being requested. For example, two bottom hits both request
                // page 2; the first reply moves page to 3, so the second reply, with requested
                // still 2, is dropped.
                final int requested = page;
                mSdkPresenter.getTvChannelDetail(channelId, num, requested, new DataCallback<TvChannelDetailTo>() {
                    @Override
                    public void onNext(TvChannelDetailTo tvChannelDetailTo) {
                        // Reaching the bottom again before the reply asks for the same page again;
                        // only the first reply for a page is added.
                        if (requested != page) {
                            return;
                        }
                        // The old size marks where the new rows start. With 8 items and a reply of
                        // 8 books, tempSize is 8 and rows 8 to 15 are announced as inserted.
                        int tempSize = mData.size();
                        // page advances even when the reply holds no books, so the next bottom hit
                        // asks for the following page.
                        page++;
                        for (BookSimpleEntity book : tvChannelDetailTo.books) {
                            mData.add(book);//图書
                            viewTypeList.add(ChannelDetailAdapter.ViewType.VIEW);
                        }

                        adapter.notifyItemRangeInserted(tempSize,mData.size()-tempSize);
                    }
                });
            }
        }, 1000);
    }

    private void initbg() {
        // The decor view is the view whose background upBG replaces.
        mDecorView = getActivity().getWindow().getDecorView();
        //默认background
        mDefaultBackground = getResources().getDrawable(R.drawable.default_background);
        //屏幕宽高
        mMetrics = new DisplayMetrics();
        // The screen size in pixels, which upBG later uses as the target size for the background
        // image.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the last selected cover when the fragment returns to the foreground.
        if (!"".equals(mCover)){
            upBG(mCover);
        }
    }

    private void upBG(String cover){
        // The cover is loaded at full screen size and tinted with the default_background_a colour
        // before it reaches the target.
        final int width = mMetrics.widthPixels;
        final int height = mMetrics.heightPixels;
        Glide.with(getActivity())
                .load(cover)
                .bitmapTransform(new ColorFilterTransformation(getActivity(), getResources().getColor(R.color.default_background_a)))
                .error(mDefaultBackground)
                .into(new SimpleTarget<GlideDrawable>(width, height) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // The tinted drawable becomes the whole window's background, not just this
                        // fragment's.
                        mDecorView.setBackground(resource);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus events from reaching the fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
