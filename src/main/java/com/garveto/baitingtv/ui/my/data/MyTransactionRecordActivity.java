/*
 * Screen with two buttons that switch one container between the purchase log and the recharge log
 * fragments. Focus drives the switch, not clicks: when either button gains focus, onFocusChange
 * calls setSelect with 0 or 1 and enlarges that button, and shrinks it when focus leaves.
 * setSelect hides every fragment already created, then adds the chosen one on first use or shows
 * it again, and commits once. Each log fragment is thus created at most once per activity and
 * keeps its loaded rows while hidden.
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
import com.garveto.baitingtv.utils.AnimationHelper;

public class MyTransactionRecordActivity extends BaseActivity implements View.OnFocusChangeListener {

    /**
     * Created by setSelect(0) when its button first gains focus; null until then.
     */
    MyPurchasedLogFragment myPurchasedLogFragment;

    /**
     * Shared by both buttons for their grow and shrink animations.
     */
    AnimationHelper animationHelper;
    /**
     * Created by setSelect(1) when its button first gains focus; null until then.
     */
    MyRechargedLogFragment myRechargedLogFragment;
    @Bind(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    @Bind(R.id.btn_translation_purchase)
    Button btn_translation_purchase;
    @Bind(R.id.btn_translation_recharge)
    Button btn_translation_recharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_translation);
        animationHelper = new AnimationHelper();
    }

    @Override
    public String setVbText() {
        return null;
    }

    @Override
    public void initView() {
        // Tab switching rests only on these focus listeners, since onClick does nothing.
        btn_translation_purchase.setOnFocusChangeListener(this);
        btn_translation_recharge.setOnFocusChangeListener(this);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.btn_translation_purchase: {
                // Focus changes after the activity is destroyed neither switch fragments nor
                // animate.
                if (!isDestroyed()) {
                    if (hasFocus) {
                        // The fragment switch comes before the animation, on every focus gain,
                        // even when the fragment is already shown.
                        setSelect(0);
                        animationHelper.starLargeAnimation(btn_translation_purchase);
                    } else {
                        animationHelper.starSmallAnimation(btn_translation_purchase);
                    }
                }
            }
            break;
            case R.id.btn_translation_recharge: {
                if (!isDestroyed()) {
                    if (hasFocus) {
                        // Index 1 selects the recharge log; see setSelect.
                        setSelect(1);
                        animationHelper.starLargeAnimation(btn_translation_recharge);
                    } else {
                        animationHelper.starSmallAnimation(btn_translation_recharge);
                    }
                }
            }
            break;
        }
    }

    /**
     * 设置选中的tab
     *
     * @param i 选入的ID
     */
    private void setSelect(int i) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // 先隐藏所有fragment
        hideFragment(fragmentTransaction);
        // A value other than 0 or 1 matches no case, so the transaction hides fragments but is
        // never committed.
        switch (i) {
            //消费记录
            case 0:
                // The field doubles as the created flag: only the first selection adds a fragment,
                // later ones show the same instance.
                if (myPurchasedLogFragment == null) {
                    myPurchasedLogFragment = MyPurchasedLogFragment.newInstance();
                    fragmentTransaction.add(R.id.fragment_container, myPurchasedLogFragment);
                } else {
                    // Showing the existing fragment keeps its list and paging cursor from before
                    // it was hidden.
                    fragmentTransaction.show(myPurchasedLogFragment);
                }
                // Commit covers the hides from hideFragment and this add or show together.
                fragmentTransaction.commit();
                break;
            //充值记录
            case 1:
                if (myRechargedLogFragment == null) {
                    myRechargedLogFragment = MyRechargedLogFragment.newInstance();
                    // Added to the same container as the purchase fragment; only the hide and show
                    // calls keep one visible at a time.
                    fragmentTransaction.add(R.id.fragment_container, myRechargedLogFragment);
                } else {
                    fragmentTransaction.show(myRechargedLogFragment);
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
     * 隐藏掉所有的fragment，以便于切换
     *
     * @param fragmentTransaction
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        // A fragment not yet created is null and needs no hiding.
        if (myPurchasedLogFragment != null) {
            fragmentTransaction.hide(myPurchasedLogFragment);
        }
        if (myRechargedLogFragment != null) {
            fragmentTransaction.hide(myRechargedLogFragment);
        }
    }


}
