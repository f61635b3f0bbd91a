/*
 * Shows one product passed in as a serialized argument and, when the next button is clicked, pays
 * for it through the Xiaomi TV pay proxy. initView copies the product's price, title and
 * description into fields and prepares the order request. A click sends that request to the server
 * for an order number, then hands that number and the amount to the proxy. On success it validates
 * the order with the server, saves the returned user data and calls finish on mContext.
 */
package com.garveto.baitingtv.ui.my.pay;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingsdk.entity.HisenseOrderEntity;
import com.garveto.baitingsdk.entity.ProductsEntity;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.rawbody.HisenseOrderRawEntity;
import com.garveto.baitingsdk.rawbody.OrderValidateEntity;
import com.garveto.baitingsdk.to.LoginTo;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseFragment;
import com.xiaomi.mitv.osspay.sdk.data.PayOrder;
import com.xiaomi.mitv.osspay.sdk.proxy.PayCallback;
import com.xiaomi.mitv.osspay.sdk.proxy.ThirdPayProxy;

/**
 * 小米二维码
 */
public class MiPayFragment extends BaseFragment {

    @Bind(R.id.btn_next)
    Button btn_next;
    @Bind(R.id.tv_title)
    TextView tv_title;
    private String appid = "0000000000000000000";
    private String order_id;//订单号
    private String order_desc;//订单描述
    private String product_name;//商品名
    private double price;//价格
    ThirdPayProxy thirdPayProxy;
    HisenseOrderRawEntity hisenseOrderRawEntity;

    /**
     * The product goes under "product" in the arguments, which initView reads without a null
     * check, so the fragment must be built here.
     */
    public static MiPayFragment newInstance(ProductsEntity productsEntity) {
        MiPayFragment fragment = new MiPayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", productsEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        thirdPayProxy = ThirdPayProxy.instance(mContext);
        ProductsEntity entity = (ProductsEntity) getArguments().getSerializable("product");
        // The numeric id is turned into a string, e.g. 7 becomes "7".
        String product_id = "" + entity.id;
        price = entity.price;
        order_desc = entity.description;
        product_name = entity.title;
        tv_title.setText("订单详情: " + entity.title + " ￥" + price);
        // Built once here and reused, so every click sends the same request again.
        hisenseOrderRawEntity = new HisenseOrderRawEntity();
        hisenseOrderRawEntity.product_id = product_id;
    }

    private void goMiPay(HisenseOrderRawEntity hisenseOrderRawEntity) {

        // When the proxy reports no support, the click does nothing.
        if (thirdPayProxy.isSupportFeature()) {

            // Only onNext is overridden, so a failed order request is left to DataCallback's own
            // handlers.
            mSdkPresenter.getMiOrder(hisenseOrderRawEntity, new DataCallback<HisenseOrderEntity>() {
                @Override
                public void onNext(HisenseOrderEntity hisenseOrderEntity) {
                    Log.e("out_trade_no", "====" + hisenseOrderEntity.out_trade_no);
                    miPay(hisenseOrderEntity);
                }

            });

        }

    }

    private void miPay(HisenseOrderEntity orderEntity) {
        thirdPayProxy.setUsePreview(false);
        // The amount goes in fen, rounded: 12.5 becomes 1250, and 19.9 * 100 (1989.999...) 1990.
        thirdPayProxy.createOrderAndPay(Long.parseLong(appid), orderEntity.out_trade_no, product_name, Math.round(price * 100), order_desc, "extra_test_data", new PayCallback() {
            @Override
            public void onSuccess(PayOrder payOrder) {
                OrderValidateEntity entity = new OrderValidateEntity();
                // Validation uses the order id that the proxy reports in PayOrder.
                entity.out_trade_no = payOrder.getCustomerOrderId();
                mSdkPresenter.miOrderValidate(entity, new DataCallback<LoginTo>() {
                    @Override
                    public void onNext(LoginTo loginTo) {
                        // User data is saved before finish, so the cache is updated by the time
                        // the activity closes.
                        UserInfoDao.saveUserData(mContext, loginTo);
                        mContext.finish();
                    }
                });

            }

            @Override
            public void onError(int code, String message) {

                // Failures are only logged; the screen stays open and the button can be clicked
                // again.
                Log.e("code", "" + message);
            }
        });
    }


    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_mipay_ercode_way;
    }

    @Override
    public void bindEvent() {
        // Clicks go to onClick below, which starts payment for btn_next.
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                goMiPay(hisenseOrderRawEntity);
                break;
        }
    }


}
