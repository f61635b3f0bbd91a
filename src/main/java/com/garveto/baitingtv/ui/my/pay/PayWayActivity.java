/*
 * Shows a payment screen with one radio button per payment way and a container holding the
 * matching payment fragment. initView reads the product from the intent, uses the flavor to pick
 * which buttons are visible, and shows the first fragment. Afterwards, focus landing on any button
 * switches the container to that way's fragment. setSelect creates each fragment on its first
 * selection and then reuses it, hiding every created fragment before it shows the chosen one, so
 * only one is visible at a time.
 */
package com.garveto.baitingtv.ui.my.pay;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.garveto.baitingsdk.entity.ProductsEntity;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseActivity;
import com.garveto.baitingtv.utils.FlavorUtil;

public class PayWayActivity extends BaseActivity implements View.OnFocusChangeListener{

    //支付宝支付
    AliPayFragment aliPayFragment;
    //微信支付
    WechatPayFragment wechatPayFragment;
    //小米支付
    MiPayFragment miPayFragment;
    @Bind(R.id.pay_way_rb_wechat)
    RadioButton payWayRbWechat;
    @Bind(R.id.pay_way_rb_alipay)
    RadioButton payWayRbAlipay;
    @Bind(R.id.pay_way_rb_mipay)
    RadioButton payWayRbMipay;
    @Bind(R.id.fragment_container)
    RelativeLayout fragment_container;

    /**
     * Filled from the "product" extra in initView before the first setSelect call, because the
     * WeChat and Mi fragments receive it when they are created.
     */
    private ProductsEntity productsEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public String setVbText() {
        return null;
    }

    @Override
    public void initView() {
        productsEntity = (ProductsEntity) getIntent().getSerializableExtra("product");
        // Other flavors offer WeChat, shown first, or Alipay; the Xiaomi flavor offers Mi, shown
        // first, or Alipay.
        if (!FlavorUtil.isXiaoMi(mContext)){ //微信or支付宝
            payWayRbWechat.setVisibility(View.VISIBLE);
            payWayRbMipay.setVisibility(View.GONE);
            setSelect(0);
        }else { //小米
            payWayRbWechat.setVisibility(View.GONE);
            payWayRbMipay.setVisibility(View.VISIBLE);
            setSelect(2);
        }
        // One listener serves all three buttons and onFocusChange tells them apart by id; the
        // Alipay button stays visible in both flavors.
        payWayRbWechat.setOnFocusChangeListener(this);
        payWayRbAlipay.setOnFocusChangeListener(this);
        payWayRbMipay.setOnFocusChangeListener(this);
    }

    @Override
    public void bindEvent() {

    }



    /**
     * Only gaining focus changes the fragment; losing focus does nothing, so the last focused way
     * stays shown. The isDestroyed check stops a fragment transaction from being started on a
     * destroyed activity.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.pay_way_rb_wechat:
                if (isDestroyed()){ return; }
                if(hasFocus){
                    setSelect(0);
                }
                break;
            case R.id.pay_way_rb_alipay:
                if (isDestroyed()){ return; }
                if(hasFocus){
                    setSelect(1);
                }
                break;
            case R.id.pay_way_rb_mipay:
                if (isDestroyed()){ return; }
                if(hasFocus){
                    setSelect(2);
                }
                break;
            default:
                break;
        }
    }

    //显示fragment
    private void setSelect(int i) {
        // Each call builds one transaction: hide all created fragments, then add or show the
        // chosen one, then commit. Index 0 is WeChat, 1 Alipay and 2 Mi. Any other index reaches
        // default and is never committed, so nothing changes. Example: focus on Alipay and then on
        // WeChat; the first call adds aliPayFragment, and the second hides it and adds
        // wechatPayFragment.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // 先隐藏所有的fragment
        hideFragment(fragmentTransaction);
        switch (i) {
            case 0: //微信
                // 如果没有fragment实例则新建该实例，并添加到Fragment列表中显示
                if (null == wechatPayFragment) {
                    // The instance is kept in the field so later selections show it again with its
                    // state intact; an add needs no separate show call.
                    wechatPayFragment = WechatPayFragment.newInstance(productsEntity);
                    fragmentTransaction.add(R.id.fragment_container, wechatPayFragment);
                } else {    // 最后显示fragment
                    fragmentTransaction.show(wechatPayFragment);
                }
                fragmentTransaction.commit();
                break;
            case 1: //支付宝支付
                if (null == aliPayFragment) {
                    // Unlike the other two fragments, this one is created without the product.
                    aliPayFragment = AliPayFragment.newInstance();
                    fragmentTransaction.add(R.id.fragment_container, aliPayFragment);
                }else {
                    fragmentTransaction.show(aliPayFragment);
                }
                fragmentTransaction.commit();
                break;
            case 2: //小米支付
                if (null == miPayFragment) {
                    miPayFragment = MiPayFragment.newInstance(productsEntity);
                    fragmentTransaction.add(R.id.fragment_container, miPayFragment);
                }else {
                    fragmentTransaction.show(miPayFragment);
                }
                fragmentTransaction.commit();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    // 隐藏所有的fragment
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        // Only fragments that already exist can be hidden; null fields are skipped, so the very
        // first call hides nothing.
        if (null != wechatPayFragment) {
            fragmentTransaction.hide(wechatPayFragment);
        }
        if (null != aliPayFragment) {
            fragmentTransaction.hide(aliPayFragment);
        }
        if (null != miPayFragment) {
            fragmentTransaction.hide(miPayFragment);
        }
    }
}
