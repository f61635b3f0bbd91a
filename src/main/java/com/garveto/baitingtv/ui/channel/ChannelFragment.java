/*
 * Shows all TV channels in a four-column grid, watches network connectivity, and tints the window
 * background with the cover of the selected category. initView registers with the event bus,
 * builds the grid over the shared mData and viewTypeList lists, loads the channels with one
 * request, and registers a connectivity receiver. onDestroy undoes both registrations. A
 * CategorySelectEvent stores a cover, which upBG loads and onResume applies again. Login and
 * logout results refresh the player data and replace the user entry at index 0.
 */
package com.garveto.baitingtv.ui.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingsdk.entity.TvChannelEntity;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.play.PlayManager;
import com.garveto.baitingsdk.to.LoginTo;
import com.garveto.baitingsdk.to.TvChannelTo;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.ChannelAdapter;
import com.garveto.baitingtv.adapter.ChannelDetailAdapter;
import com.garveto.baitingtv.base.BaseFragment;
import com.garveto.baitingtv.event.CategorySelectEvent;
import com.garveto.baitingtv.help.ViewHelp;
import com.garveto.baitingtv.widget.FocusRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class ChannelFragment extends BaseFragment{

    /**
     * Created and registered in registerBroadrecevicer, and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver;//监听网络变化

    /**
     * Becomes true on the first connectivity broadcast, which is handled without a tip. Only later
     * broadcasts show a tip.
     */
    public boolean netIsOk = false;

    /**
     * Items for ChannelAdapter, matched one to one by the entries in viewTypeList.
     */
    List<Object> mData;

    private ChannelAdapter adapter;

    private boolean isLogin;

    private List<ChannelDetailAdapter.ViewType> viewTypeList;

    @Bind(R.id.listview)
    FocusRecyclerView listview;
    private Drawable mDefaultBackground;
    private View mDecorView;
    private DisplayMetrics mMetrics;
    private String mCover;

    /**
     * Registers the receiver for CONNECTIVITY_ACTION on mContext. It is called once from initView,
     * and onDestroy unregisters the same receiver object.
     */
    private void registerBroadrecevicer() {
        receiver = new IntenterBoradCastReceiver();
        //实例化过滤器
        IntentFilter intentFilter = new IntentFilter();
        //添加动作，监听网络
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //注册广播
        mContext.registerReceiver(receiver, intentFilter);
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the last chosen cover when the fragment returns to the foreground.
        if (!"".equals(mCover)){
            upBG(mCover);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onCategorySelectEvent(CategorySelectEvent event){
        // The cover is kept so that onResume can apply it again.
        mCover = event.getCover();
        upBG(event.getCover());
    }


    /**
     * Loads the cover at screen size, tints it with default_background_a, and sets it as the
     * window decor background. It needs initbg to have set mMetrics and mDecorView first.
     */
    private void upBG(String cover){
        final int width = mMetrics.widthPixels;
        final int height = mMetrics.heightPixels;
        Glide.with(getActivity())
                .load(cover)
                .bitmapTransform(new ColorFilterTransformation(getActivity(), getResources().getColor(R.color.default_background_a)))
                .error(mDefaultBackground)
                .into(new SimpleTarget<GlideDrawable>(width, height) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mDecorView.setBackground(resource);
                    }
                });
    }
    // 广播接受者，监听网络
    class IntenterBoradCastReceiver extends BroadcastReceiver {

        /**
         * Both fields are read again on each broadcast and only hold the latest state.
         */
        private ConnectivityManager mConnectivityManager;
        private NetworkInfo netInfo;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter registers only this action, so this check passes for each delivered
            // broadcast.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                netInfo = mConnectivityManager.getActiveNetworkInfo();
                // A null active network counts as no connection, the same as a network that is not
                // available.
                if (netInfo != null && netInfo.isAvailable()) {
                    // The reconnect tip needs an earlier broadcast. For example, the sequence
                    // connected, disconnected, connected shows no tip, then the disconnect tip,
                    // then the reconnect tip.
                    if (netIsOk){
                        ViewHelp.showTips(mContext,"网络重新连接");
                    }else{
                        netIsOk = true;
                    }
                    // 判断其是wifi模式还是gprs模式
                    String name = netInfo.getTypeName();
                    if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                    } else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {

                    } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                    }
                } else {
                    // The same rule applies to the disconnect tip: the first broadcast only sets
                    // the flag.
                    if (netIsOk){
                        ViewHelp.showTips(mContext,"网络断开");
                    }else{
                        netIsOk = true;
                    }
                }
            }
        }
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
		mData = new ArrayList<>();
		viewTypeList = new ArrayList<>();

        // A grid four columns wide.
        GridLayoutManager focusGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        listview.setLayoutManager(focusGridLayoutManager);

        //初始化背景色
        initbg();
        listview.requestFocus();
        // The adapter shares mData and viewTypeList, so getData only appends to them and notifies.
        listview.setAdapter(adapter = new ChannelAdapter(mData,viewTypeList,getActivity()));
        adapter.setF(this);

        // Channels are loaded with a single request; this grid has no paging.
        getData();
        registerBroadrecevicer();
    }

    private void initbg() {
        // Collects the decor view, the fallback drawable and the screen metrics that upBG relies
        // on.
        mDecorView = getActivity().getWindow().getDecorView();
        //默认background
        mDefaultBackground = getResources().getDrawable(R.drawable.default_background);
        //屏幕宽高
        mMetrics = new DisplayMetrics();
        // The screen size in pixels, which upBG later uses as the image target size.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    }

    /**
     * 获取频道数据
     */
    private void getData(){
        mSdkPresenter.getTvChannels(new DataCallback<TvChannelTo>() {
            @Override
            public void onNext(TvChannelTo tvChannelEntities) {
                // Each channel adds one item and one VIEW type, which keeps the two lists the same
                // length. The whole grid is then redrawn.
                for (TvChannelEntity tvChannelEntity:tvChannelEntities) {
                    mData.add(tvChannelEntity);
                    viewTypeList.add(ChannelDetailAdapter.ViewType.VIEW);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10/10 is a login result. Player data is refreshed, then the user slot at index 0 is
        // replaced with the stored user record. Index 0 is the user slot only while it holds a
        // LoginTo; a grid of channels alone has none.
        boolean userSlot = !mData.isEmpty() && mData.get(0) instanceof LoginTo;
        if (requestCode == 10 && resultCode == 10) {
			PlayManager.getInstance().refreshData(false);
            String username = data.getStringExtra("username");
            // An empty username leaves the slot unchanged. The replacement keeps the list length,
            // so viewTypeList needs no change.
            if (!"".equals(username) && userSlot) {
                mData.remove(0);
                mData.add(0, UserInfoDao.getUserData(getActivity()));
                adapter.notifyDataSetChanged();
            }
        }
        // 11/11 is a logout result. Player data is refreshed, and the user slot reverts to a
        // LoginTo placeholder.
        if (requestCode == 11 && resultCode == 11) {
            PlayManager.getInstance().refreshData(false);
            isLogin = false;
            if (userSlot) {
                mData.remove(0);
                mData.add(0, new LoginTo());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregisters the receiver from registerBroadrecevicer. Because initView registers it only
        // once, this single unregister call matches that registration.
        mContext.unregisterReceiver(receiver);
    }
}
