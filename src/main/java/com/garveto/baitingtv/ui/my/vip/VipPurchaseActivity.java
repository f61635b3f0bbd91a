/*
 * Screen that lists subscription products in a four-column grid, shows the signed-in user's
 * profile and subscription status, and starts a purchase when a product is picked. getData fills
 * the shared resourceData list that the adapter renders, and OnItemViewClicked reads from that
 * same list by position. For the isXiaoMi flavor, a click stores price and title in fields,
 * requests a server order in goMiPay, then pays through ThirdPayProxy in miPay, and validates the
 * result with the server. Other flavors hand the product to a separate pay-way screen.
 */
package com.garveto.baitingtv.ui.my.vip;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingsdk.entity.HisenseOrderEntity;
import com.garveto.baitingsdk.entity.HttpExceptionEntity;
import com.garveto.baitingsdk.entity.ProductsEntity;
import com.garveto.baitingsdk.entity.SubscriptionProductEntity;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.rawbody.HisenseOrderRawEntity;
import com.garveto.baitingsdk.rawbody.OrderValidateEntity;
import com.garveto.baitingsdk.to.LoginTo;
import com.garveto.baitingsdk.to.SubscriptionProductTo;
import com.garveto.baitingsdk.util.GetNetTimeCallBack;
import com.garveto.baitingsdk.util.TimeHelper;
import com.garveto.baitingtv.ActivityRequest;
import com.garveto.baitingtv.Constant;
import com.garveto.baitingtv.MyApplication;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.PayProductAdapter;
import com.garveto.baitingtv.base.BaseActivity;
import com.garveto.baitingtv.listener.OnItemViewClickedListener;
import com.garveto.baitingtv.utils.FlavorUtil;
import com.garveto.baitingtv.widget.CircleImageView;
import com.garveto.baitingtv.widget.FocusRecyclerView;
import com.garveto.baitingtv.widget.GlideCircleTransform;
import com.xiaomi.mitv.osspay.sdk.data.PayOrder;
import com.xiaomi.mitv.osspay.sdk.proxy.PayCallback;
import com.xiaomi.mitv.osspay.sdk.proxy.ThirdPayProxy;

import java.util.ArrayList;
import java.util.List;

public class VipPurchaseActivity extends BaseActivity implements OnItemViewClickedListener {
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.mRecycleView)
    FocusRecyclerView mRecycleView;
    PayProductAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * replaced, or the grid would stop reflecting updates.
     */
    private List<ProductsEntity> resourceData;
    /**
     * price, product_name and order_desc are set on click and read later in the asynchronous
     * miPay, so a second click before the order returns overwrites them.
     */
    private double price;
    private String product_name;
    private String order_desc;
    ThirdPayProxy thirdPayProxy;
    HisenseOrderRawEntity hisenseOrderRawEntity;
    @Bind(R.id.iv_vip)
    ImageView iv_vip;
    @Bind(R.id.tv_vip_expiried)
    TextView tv_vip_expiried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_purchase);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {

        thirdPayProxy = ThirdPayProxy.instance(mContext);
        resourceData = new ArrayList<>();
        // The adapter is created over the still-empty list, and getData fills it afterwards.
        adapter = new PayProductAdapter(mContext, R.layout.item_pay_product, resourceData);
        GridLayoutManager mgr = new GridLayoutManager(mContext, 4);
        mRecycleView.setLayoutManager(mgr);
        adapter.setListener(this);
        mRecycleView.setAdapter(adapter);
        getData();

    }

    @Override
    public String setVbText() {
        return null;
    }


    private void getData() {
        // Products arrive asynchronously; until onNext runs, the grid is empty.
        mSdkPresenter.getSubscribtionProducts(new DataCallback<SubscriptionProductTo>() {
            @Override
            public void onNext(SubscriptionProductTo subscriptionProductTo) {
                // Clearing first prevents duplicates if the callback delivers more than once.
                resourceData.clear();
                for (SubscriptionProductEntity subscription : subscriptionProductTo.subscriptions) {
                    ProductsEntity productsEntity = new ProductsEntity();
                    productsEntity.title = subscription.title;
                    productsEntity.price = subscription.price;
                    productsEntity.description = subscription.description;
                    // Integer.parseInt throws NumberFormatException for a non-numeric or empty
                    // product_id, which aborts the whole refill partway through.
                    productsEntity.id = Integer.parseInt(subscription.product_id);
                    resourceData.add(productsEntity);
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than once at creation picks up a login or a purchase made on
        // another screen.
        initUserInfo();
    }

    public void initUserInfo() {

        if (MyApplication.checkLogin(mContext)) {
            iv_vip.setVisibility(View.GONE);
            final LoginTo userData = UserInfoDao.getUserData(mContext);
            Glide.with((Activity) mContext).load(userData.account.head)
                    .transform(new GlideCircleTransform(mContext))
                    .crossFade().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivHead);
            tvNickName.setText(userData.account.nickname);
            // Expiry is compared against network time rather than the device clock, and the views
            // update only when that callback fires.
            TimeHelper.getNetTime(new GetNetTimeCallBack() {
                @Override
                public void setTime(long netTime) {

                    if(userData.subscription!=null) {
                        // The subscription counts as active only while its expiry, converted to
                        // milliseconds, lies strictly after the network time.
                        if (TimeHelper.timeToMillis(userData.subscription.expired_at) > netTime) {
                            iv_vip.setVisibility(View.VISIBLE);
                            tvNickName.setTextColor(mContext.getResources().getColor(R.color._ff865f));
                            // substring(0, 10) keeps the first ten characters of expired_at, for
                            // example the date part of a date-time string, and throws if the
                            // string is shorter.
                            tv_vip_expiried.setText(getString(R.string.tv_expired_at) + userData.subscription.expired_at.substring(0, 10));
                        } else {
                            iv_vip.setVisibility(View.GONE);
                            tv_vip_expiried.setText(R.string.no_subcription);
                        }
                    }else{
                        iv_vip.setVisibility(View.GONE);
                        tv_vip_expiried.setVisibility(View.VISIBLE);
                        tv_vip_expiried.setText(R.string.no_subcription);
                    }

                }
            });

        } else {
            // The logged-out branch resets only the avatar and the name, leaving the VIP badge and
            // the expiry text as they were.
            ivHead.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tou_big));
            tvNickName.setText("");
        }
    }

    @Override
    public void OnItemViewClicked(int pos) {
        // pos indexes resourceData directly, so it must lie within the list as it stands at the
        // time of the click.
        ProductsEntity entity = resourceData.get(pos);
        if (FlavorUtil.isXiaoMi(mContext)) {
            String product_id = entity.id + "";
            price = entity.price;
            order_desc = entity.title;
            product_name = entity.title;
            // Only product_id is set on the order request body; the price and title travel in
            // fields instead.
            hisenseOrderRawEntity = new HisenseOrderRawEntity();
            hisenseOrderRawEntity.product_id = product_id;
            goMiPay(hisenseOrderRawEntity);
        } else {
            ActivityRequest.goPayWayActivity(mContext, entity);
        }

    }

    private void goMiPay(HisenseOrderRawEntity hisenseOrderRawEntity) {
        Log.e("goMiPay", "====");
        // When the pay proxy reports no support, the click does nothing and shows no message.
        if (thirdPayProxy.isSupportFeature()) {
            Log.e("isSupportFeature", "====");
            // Both onError overrides only log after calling super, so a failed order request ends
            // the flow.
            mSdkPresenter.getMiOrder(hisenseOrderRawEntity, new DataCallback<HisenseOrderEntity>() {
                @Override
                public void onNext(HisenseOrderEntity result) {
                    Log.e("out_trade_no", "====" + result.out_trade_no);
                    miPay(result);
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    Log.e("onError", "====" + message);
                }

                @Override
                public void onError(HttpExceptionEntity mHttpExceptionBean) {
                    super.onError(mHttpExceptionBean);
                    Log.e("onError", "====" + mHttpExceptionBean.getMsg());
                }
            });
        }
    }

    /**
     * Pays for the order, then on success sends the customer order id to the server for
     * validation. The validated user data is saved and the screen closes. Math.round converts
     * price to whole units correctly, for example 0.29 * 100 gives 28.999999999999996 and rounds
     * to 29, where truncation would give 28.
     */
    private void miPay(HisenseOrderEntity orderEntity) {
        thirdPayProxy.setUsePreview(false);
        // price is in yuan, the pay SDK expects fen
        thirdPayProxy.createOrderAndPay(Long.parseLong(Constant.MI_APP_ID), orderEntity.out_trade_no,
                product_name, Math.round(price * 100), "百听听书" + order_desc, "extra_test_data", new PayCallback() {
                    @Override
                    public void onSuccess(PayOrder payOrder) {
                        Log.e("onSuccess","====" + payOrder.getPayTime());

                        OrderValidateEntity validateEntity = new OrderValidateEntity();
                        // The id sent for validation is the one the pay SDK reports back, not the
                        // out_trade_no kept from the order request.
                        validateEntity.out_trade_no = payOrder.getCustomerOrderId();
                        mSdkPresenter.miOrderValidate(validateEntity, new DataCallback<LoginTo>() {
                            @Override
                            public void onNext(LoginTo loginTo) {
                                // Saving the returned LoginTo lets the next screen's initUserInfo
                                // show the new subscription. finish() then closes this screen.
                                UserInfoDao.saveUserData(mContext,loginTo);
                                mContext.finish();
                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("code","" + s);

                    }
                });

    }


}
