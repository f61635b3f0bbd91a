/*
 * Shows a two-pane menu screen: a column of nine focusable buttons and a container that displays
 * one fragment at a time. Focus drives everything. onFocusChange maps the focused button to an
 * index, and setSelect hides every fragment created so far, then adds or re-shows the one for that
 * index. Each button also grows on gaining focus and shrinks on losing it, through a shared
 * AnimationHelper. Fragments are created lazily on first focus and kept in fields, so later visits
 * reuse the same instance. initView needs the bound buttons and animationHelper in place, because
 * it registers the listeners that start this flow.
 */
package com.garveto.baitingtv.ui.my.data;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseActivity;
import com.garveto.baitingtv.ui.my.vip.VipCenterFragment;
import com.garveto.baitingtv.utils.AnimationHelper;

/**
 * Implements OnFocusChangeListener itself, so one handler keyed on view id serves all nine menu
 * buttons.
 */
public class MyV2Activity extends BaseActivity implements View.OnFocusChangeListener {
    // 菜单按钮
    @Bind(R.id.btn_me)
    Button btnMe;

    @Bind(R.id.btn_wallet)
    Button btn_wallet;

    @Bind(R.id.btn_history)
    Button btn_history;

    @Bind(R.id.btn_collect)
    Button btn_collect;

    @Bind(R.id.btn_purchased)
    Button btn_purchased;

    @Bind(R.id.btn_vip_center)
    Button btn_vip_center;

    @Bind(R.id.btn_phone_app)
    Button btnPhoneApp;

    @Bind(R.id.btn_feedback)
    Button btnFeedback;

    @Bind(R.id.btn_app_about)
    Button btn_app_about;


    // 右侧内容布局
    @Bind(R.id.fragment_container)
    RelativeLayout fragmentContainer;


    /**
     * Created in onCreate and shared by all nine buttons for their focus animations. The fragment
     * fields below start null, and setSelect fills each one on its first selection.
     */
    AnimationHelper animationHelper;

    //我的
    MyFragment myFragment;

    //我的 -> 我钱包
    MyWalletFragment myWalletFragment;

    //我的 -> 观看历史
    MyHistoryFragment myHistoryFragment;

    // 我的-> 我收藏
    MyCollectFragment myCollectFragment;

    // 我的 ->已购节目
    MyPurchasedFragment myPurchasedFragment;

    // 我的 ->VIP 中心;
    VipCenterFragment vipCenterFragment;

    //我的 -> 手机APP
    PhoneAppErCodeFragment phoneAppErCodeFragment;

    //我的 -> 意见反馈
    FeedBackErCodeFragment feedBackErCodeFragment;

    //我的 -> 关于本APP
    AppAboutFragment appAboutFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout that holds the buttons and the fragment_container that the bound fields
        // and setSelect refer to.
        setContentView(R.layout.activity_v2_my);
        animationHelper = new AnimationHelper();
    }


    @Override
    public String setVbText() {
        return null;
    }

    @Override
    public void initView() {
        // Registers this activity as the focus listener on each of the nine menu buttons. This is
        // the only wiring, so a button left out here would neither switch content nor animate.
        // Nothing here sets initial focus, so no fragment is added until some button gains focus.
        btnMe.setOnFocusChangeListener(this);
        btn_wallet.setOnFocusChangeListener(this);
        btn_history.setOnFocusChangeListener(this);
        btn_collect.setOnFocusChangeListener(this);
        btn_purchased.setOnFocusChangeListener(this);
        btn_vip_center.setOnFocusChangeListener(this);
        btnFeedback.setOnFocusChangeListener(this);
        btnPhoneApp.setOnFocusChangeListener(this);
        btn_app_about.setOnFocusChangeListener(this);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Each case handles one button the same way: stop if the activity is destroyed; otherwise, on
     * gain, select its content and start the enlarge animation, and on loss start the shrink
     * animation. The indexes are not in button order: VIP center uses 8, while phone app, feedback
     * and about use 5, 6 and 7, so each index must match its case in setSelect. Example: moving
     * focus from btn_me to btn_wallet shrinks btnMe and calls setSelect(1), which hides myFragment
     * and adds myWalletFragment.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.btn_me:
                // Checked before any work, so that no fragment transaction or animation starts
                // once the activity has been destroyed.
                if (isDestroyed()) {
                    return;
                }
                if (hasFocus) {
                    setSelect(0);
                    animationHelper.starLargeAnimation(btnMe);
                } else {
                    animationHelper.starSmallAnimation(btnMe);
                }
                break;
            case R.id.btn_wallet:
                if (isDestroyed()) {
                    return;
                }
                if (hasFocus) {
                    setSelect(1);
                    animationHelper.starLargeAnimation(btn_wallet);
                } else {
                    animationHelper.starSmallAnimation(btn_wallet);
                }
                break;
            case R.id.btn_history:
                if (isDestroyed()) {
                    return;
                }
                if (hasFocus) {
                    setSelect(2);
                    animationHelper.starLargeAnimation(btn_history);
                } else {
                    animationHelper.starSmallAnimation(btn_history);
                }
                break;
            case R.id.btn_collect:
                if (isDestroyed()) {
                    return;
                }
                if (hasFocus) {
                    setSelect(3);
                    animationHelper.starLargeAnimation(btn_collect);
                } else {
                    animationHelper.starSmallAnimation(btn_collect);
                }
                break;
            case R.id.btn_purchased:
                if (isDestroyed()) {
                    return;
                }
                if (hasFocus) {
                    setSelect(4);
                    animationHelper.starLargeAnimation(btn_purchased);
                } else {
                    animationHelper.starSmallAnimation(btn_purchased);
                }
                break;
            case R.id.btn_vip_center:
                if (isDestroyed()) {
                    return;
                }
                if (hasFocus) {
                    // 8 selects vipCenterFragment in setSelect; 5 would show
                    // phoneAppErCodeFragment instead.
                    setSelect(8);
                    animationHelper.starLargeAnimation(btn_vip_center);
                } else {
                    animationHelper.starSmallAnimation(btn_vip_center);
                }
                break;
            case R.id.btn_phone_app:
                if (isDestroyed()) {
                    return;
                }
                if (hasFocus) {
                    setSelect(5);
                    animationHelper.starLargeAnimation(btnPhoneApp);
                } else {
                    animationHelper.starSmallAnimation(btnPhoneApp);
                }
                break;
            case R.id.btn_feedback:
                if (isDestroyed()) {
                    return;
                }
                if (hasFocus) {
                    setSelect(6);
                    animationHelper.starLargeAnimation(btnFeedback);
                } else {
                    animationHelper.starSmallAnimation(btnFeedback);
                }
                break;
            case R.id.btn_app_about:
                if (isDestroyed()) {
                    return;
                }
                if (hasFocus) {
                    setSelect(7);
                    animationHelper.starLargeAnimation(btn_app_about);
                } else {
                    animationHelper.starSmallAnimation(btn_app_about);
                }
                break;
        }
    }

    /**
     * Switches the right pane to the fragment for index in one transaction. hideFragment first
     * queues a hide for every fragment already created. The case then either creates, stores and
     * adds the fragment into fragment_container, or queues show for the stored one. Hiding the
     * target too is harmless, because its show is queued after the hide. Commit sits inside each
     * case, so an index outside 0 to 8 leaves the queued hides uncommitted and the pane unchanged.
     */
    private void setSelect(int index) {
        FragmentManager fm = getSupportFragmentManager();// v4包中的获取FragementManager方法
        FragmentTransaction fragmentTransaction = fm.beginTransaction();// 开启一个Fragement事务
        hideFragment(fragmentTransaction);
        switch (index) {
            case 0:
                if (myFragment == null) {
                    myFragment = MyFragment.newInstance();
                    // Storing the instance before adding makes the next selection take the show
                    // branch instead of adding a second copy.
                    fragmentTransaction.add(R.id.fragment_container, myFragment);
                } else {
                    fragmentTransaction.show(myFragment);
                }
                // commit schedules the transaction asynchronously, and the hide and show steps
                // take effect together when it runs.
                fragmentTransaction.commit();
                break;
            case 1:
                if (myWalletFragment == null) {
                    myWalletFragment = MyWalletFragment.newInstance();
                    fragmentTransaction.add(R.id.fragment_container, myWalletFragment);
                } else {
                    fragmentTransaction.show(myWalletFragment);
                }
                fragmentTransaction.commit();
                break;
            case 2:
                if (myHistoryFragment == null) {
                    myHistoryFragment = MyHistoryFragment.newInstance();
                    fragmentTransaction.add(R.id.fragment_container, myHistoryFragment);
                } else {
                    fragmentTransaction.show(myHistoryFragment);
                }
                fragmentTransaction.commit();
                break;
            case 3:
                if (myCollectFragment == null) {
                    myCollectFragment = MyCollectFragment.newInstance();
                    fragmentTransaction.add(R.id.fragment_container, myCollectFragment);
                } else {
                    fragmentTransaction.show(myCollectFragment);
                }
                fragmentTransaction.commit();
                break;
            case 4:
                if (myPurchasedFragment == null) {
                    myPurchasedFragment = MyPurchasedFragment.newInstance();
                    fragmentTransaction.add(R.id.fragment_container, myPurchasedFragment);
                } else {
                    fragmentTransaction.show(myPurchasedFragment);
                }
                fragmentTransaction.commit();
                break;
            case 5:
                if (phoneAppErCodeFragment == null) {
                    phoneAppErCodeFragment = PhoneAppErCodeFragment.newInstance();
                    fragmentTransaction.add(R.id.fragment_container, phoneAppErCodeFragment);
                } else {
                    fragmentTransaction.show(phoneAppErCodeFragment);
                }
                fragmentTransaction.commit();
                break;
            case 6:
                if (feedBackErCodeFragment == null) {
                    feedBackErCodeFragment = FeedBackErCodeFragment.newInstance();
                    fragmentTransaction.add(R.id.fragment_container, feedBackErCodeFragment);
                } else {
                    fragmentTransaction.show(feedBackErCodeFragment);
                }
                fragmentTransaction.commit();
                break;
            case 7:
                if (appAboutFragment == null) {
                    appAboutFragment = AppAboutFragment.newInstance();
                    fragmentTransaction.add(R.id.fragment_container, appAboutFragment);
                } else {
                    fragmentTransaction.show(appAboutFragment);
                }
                fragmentTransaction.commit();
                break;
            case 8:
                if (vipCenterFragment == null) {
                    vipCenterFragment = VipCenterFragment.newInstance();
                    fragmentTransaction.add(R.id.fragment_container, vipCenterFragment);
                } else {
                    fragmentTransaction.show(vipCenterFragment);
                }
                fragmentTransaction.commit();
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Queues a hide for each fragment field that is non-null. A null field is a fragment that was
     * never selected and so never added, leaving nothing to hide. The caller owns the transaction
     * and must commit it.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (myFragment != null) {
            fragmentTransaction.hide(myFragment);
        }
        if (myWalletFragment != null) {
            fragmentTransaction.hide(myWalletFragment);
        }
        if (myHistoryFragment != null) {
            fragmentTransaction.hide(myHistoryFragment);
        }
        if (myCollectFragment != null) {
            fragmentTransaction.hide(myCollectFragment);
        }
        if (myPurchasedFragment != null) {
            fragmentTransaction.hide(myPurchasedFragment);
        }
        if (phoneAppErCodeFragment != null) {
            fragmentTransaction.hide(phoneAppErCodeFragment);
        }
        if (feedBackErCodeFragment != null) {
            fragmentTransaction.hide(feedBackErCodeFragment);
        }
        if (appAboutFragment != null) {
            fragmentTransaction.hide(appAboutFragment);
        }
        if (vipCenterFragment != null) {
            fragmentTransaction.hide(vipCenterFragment);
        }
    }
}
