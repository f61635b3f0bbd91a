package com.garveto.baitingtv.ui.my.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garveto.baitingsdk.entity.ProductsEntity;
import com.garveto.baitingsdk.entity.WxOrderInfoEntity;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingtv.ActivityRequest;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseFragment;

/**
 * 微信二维码: shows the product and, on btn_wx_next, asks the server for a WeChat order and opens
 * its QR code screen.
 */
public class WechatPayFragment extends BaseFragment {

    private ProductsEntity productsEntity;

    /**
     * The product travels as a Serializable under "product", as for MiPayFragment.
     */
    public static WechatPayFragment newInstance(ProductsEntity productsEntity) {
        WechatPayFragment fragment = new WechatPayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", productsEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        productsEntity = (ProductsEntity) getArguments().getSerializable("product");
        ((TextView) view.findViewById(R.id.tv_wx_title)).setText("订单详情: " + productsEntity.title + " ￥" + productsEntity.price);
        // bindEvent runs before initView, so the listener is set here, once the button is found.
        Button btn_wx_next = (Button) view.findViewById(R.id.btn_wx_next);
        btn_wx_next.setOnClickListener(this);
    }

    private void goWxPay() {
        mSdkPresenter.wxOrder(productsEntity.id, "NATIVE", "tv", new DataCallback<WxOrderInfoEntity>() {
            @Override
            public void onNext(WxOrderInfoEntity wxOrderInfoEntity) {
                ActivityRequest.goWxpayErcodeActivity(mContext, wxOrderInfoEntity.code_url, productsEntity.title, productsEntity.price);
            }
        });
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_wechat_pay_way;
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wx_next:
                goWxPay();
                break;
        }
    }
}
