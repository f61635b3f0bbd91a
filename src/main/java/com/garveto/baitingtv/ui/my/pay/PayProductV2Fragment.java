/*
 * Lists purchasable products in a four-column grid and, when one is clicked, starts a payment
 * through the channel that the build flavor selects. initView connects the adapter to a list that
 * getData fills from the server, and OnItemViewClicked routes each click. Hisense builds go
 * through a server order and the external Hisense payment app, Xiaomi builds go through a server
 * order and the Xiaomi pay proxy, and other builds open a separate pay-way screen. Per-click
 * values are kept in fields that the asynchronous callbacks read later. A Xiaomi payment is
 * validated in the proxy callback and a Hisense payment in onActivityResult, and both save the
 * returned user data.
 */
package com.garveto.baitingtv.ui.my.pay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingsdk.entity.HisenseOrderEntity;
import com.garveto.baitingsdk.entity.HttpExceptionEntity;
import com.garveto.baitingsdk.entity.ProductsEntity;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.rawbody.HisenseOrderRawEntity;
import com.garveto.baitingsdk.rawbody.OrderValidateEntity;
import com.garveto.baitingsdk.to.LoginTo;
import com.garveto.baitingsdk.to.ProductsTo;
import com.garveto.baitingtv.ActivityRequest;
import com.garveto.baitingtv.Constant;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.PayProductAdapter;
import com.garveto.baitingtv.base.BaseFragment;
import com.garveto.baitingtv.listener.OnItemViewClickedListener;
import com.garveto.baitingtv.utils.FlavorUtil;
import com.garveto.baitingtv.utils.MD5Signature;
import com.garveto.baitingtv.widget.FocusRecyclerView;
import com.xiaomi.mitv.osspay.sdk.data.PayOrder;
import com.xiaomi.mitv.osspay.sdk.proxy.PayCallback;
import com.xiaomi.mitv.osspay.sdk.proxy.ThirdPayProxy;

import java.util.ArrayList;
import java.util.List;

public class PayProductV2Fragment extends BaseFragment implements OnItemViewClickedListener {


    @Bind(R.id.listview)
    FocusRecyclerView recyclerView;
    /**
     * Backing list shared with the adapter, so the positions the adapter reports index straight
     * into it.
     */
    private List<ProductsEntity> resourceData;
    PayProductAdapter adapter;

    HisenseOrderRawEntity hisenseOrderRawEntity;

    ThirdPayProxy thirdPayProxy;
    private double price;
    private String product_name;
    private String order_desc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained once per fragment and reused by every Xiaomi payment.
        thirdPayProxy = ThirdPayProxy.instance(mContext);
    }
    private void getData() {
        mSdkPresenter.getProductsList(new DataCallback<ProductsTo>() {
            @Override
            public void onNext(ProductsTo productsEntities) {
                // Entries are appended to whatever the list already holds, then the whole grid is
                // redrawn.
                resourceData.addAll(productsEntities);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The list must exist before the adapter wraps it, and the adapter must be set before
        // getData's callback calls notifyDataSetChanged on it.
        resourceData = new ArrayList<>();
        adapter = new PayProductAdapter(mContext, R.layout.item_pay_product, resourceData);
        GridLayoutManager focusGridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(focusGridLayoutManager);
        // Item clicks come back to OnItemViewClicked with the clicked position.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_pay_product;
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void OnItemViewClicked(int position) {
        ProductsEntity entity = resourceData.get(position);
        // Hisense is checked first, so a device matching both flavors takes the Hisense path.
        if (FlavorUtil.isHisense(mContext)) {
            // Kept in fields because hisensePay's callback reads them later; the MD5 is taken over
            // the package name followed by Constant.MD5Key.
            packageName = "com.garveto.baitingtv";
            paymentMD5 = MD5Signature.md5(packageName + Constant.MD5Key);
            hisensePay(entity);
        } else if (FlavorUtil.isXiaoMi(mContext)) {
            Log.e("==", "小米支付  " );
            String product_id = "" + entity.id;
            // miPay reads these fields when the order arrives, so another click before then would
            // replace them.
            price = entity.price;
            order_desc = entity.description;
            product_name = entity.title;
            hisenseOrderRawEntity = new HisenseOrderRawEntity();
            hisenseOrderRawEntity.product_id = product_id;
            goMiPay(hisenseOrderRawEntity);
        } else {
            // Any other flavor hands the product to a separate payment-way screen.
            ActivityRequest.goPayWayActivity(mContext, entity);

        }
    }
    private void goMiPay(HisenseOrderRawEntity hisenseOrderRawEntity) {
        Log.e("goMiPay", "====");
        // Without feature support nothing happens except the log line above.
        if (thirdPayProxy.isSupportFeature()) {
            Log.e("isSupportFeature", "====");
            mSdkPresenter.getMiOrder(hisenseOrderRawEntity, new DataCallback<HisenseOrderEntity>() {
                @Override
                public void onNext(HisenseOrderEntity hisenseOrderEntity) {
                    Log.e("out_trade_no", "====" + hisenseOrderEntity.out_trade_no);
                    miPay(hisenseOrderEntity);
                }
                // Both error overloads run the DataCallback default first and then only log, so no
                // payment is started.
                @Override
                public void onError(String exception) {
                    super.onError(exception);
                    Log.e("onError", "====" + exception);
                }
                @Override
                public void onError(HttpExceptionEntity mHttpExceptionBean) {
                    super.onError(mHttpExceptionBean);
                    Log.e("onError", "====" + mHttpExceptionBean.getMsg());
                }
            });
        }

    }

    private void miPay(HisenseOrderEntity orderEntity) {
        thirdPayProxy.setUsePreview(false);
        // Amount in fen, rounded as VipPurchaseActivity does (19.9 * 100 is 1989.999..., 1990
        // fen). The description gets a fixed prefix.
        thirdPayProxy.createOrderAndPay(Long.parseLong(Constant.MI_APP_ID), orderEntity.out_trade_no, product_name, Math.round(price * 100), "百听听书" + order_desc, "extra_test_data", new PayCallback() {
            @Override
            public void onSuccess(PayOrder payOrder) {
                Log.e("onSuccess", "====" + payOrder.getPayTime());
                OrderValidateEntity entity = new OrderValidateEntity();
                // Validation uses the order id that the proxy reports; on success the user data is
                // saved before finish closes mContext.
                entity.out_trade_no = payOrder.getCustomerOrderId();
                mSdkPresenter.miOrderValidate(entity, new DataCallback<LoginTo>() {
                    @Override
                    public void onNext(LoginTo loginTo) {
                        UserInfoDao.saveUserData(mContext, loginTo);
                        mContext.finish();
                    }
                });

            }
            @Override
            public void onError(int code, String message) {

                // Failures are only logged and no validation is sent.
                Log.e("code", "" + message);
            }
        });
    }

    private void hisensePay(ProductsEntity entity) {
        // A local request separate from the field the Xiaomi path uses, so the two channels do not
        // share it.
        HisenseOrderRawEntity hisenseOrderRawEntity = new HisenseOrderRawEntity();
        hisenseOrderRawEntity.product_id =""+entity.id;
        mSdkPresenter.getHisenseOrder(hisenseOrderRawEntity, new DataCallback<HisenseOrderEntity>() {
            @Override
            public void onNext(HisenseOrderEntity hisenseOrderEntity) {

                // If the payment app is not installed, the user is sent to its himarket store page
                // instead.
                if (checkPackageInfo(mContext, "com.hisense.hitv.payment")) {
                    Intent intent = new Intent();
                    intent.setAction("com.hisense.hitv.payment.QC");
                    intent.putExtra("platformId", "");
                    //支付结果回调需要，应用名称
                    intent.putExtra("appName", mContext.getResources().getString(R.string.app_name));
                    //支付结果回调需要，应用包名，用于支付完成后跳转同时下发
                    intent.putExtra("packageName", packageName);
                    //支付结果回调需要，应用通过收集的包名 MD5 加密后得到的结果,用后台下发的 MD5 key 与应用包名加密后得到
                    intent.putExtra("paymentMD5Key", paymentMD5);
                    //支付结果回调需要，应用第 三方产生的订单号
                    intent.putExtra("tradeNum", hisenseOrderEntity.out_trade_no);
                    // 支付结果回调需要，应用作品的价格(单位：元)
                    intent.putExtra("goodsPrice", entity.price);
                    // goodsName 支付结果回调需要，应用作品的名称
                    intent.putExtra("goodsName",entity.title);
                    intent.putExtra("alipayUserAmount", "payee@pay.example");
                    intent.putExtra("notifyUrl", hisenseOrderEntity.notify_url);
                    try {
                        // onActivityResult does not check this request code; it reacts to any
                        // result whose code is -1.
                        startActivityForResult(intent, 1);
                    } catch (ActivityNotFoundException e) {
                        Log.d("TAG", "出现异常版本过低，进入市场升级");
                        e.printStackTrace();
                        Intent it = new Intent("android.intent.action.VIEW");
                        it.setData(Uri.parse("himarket://details?id=com.hisense.hitv.payment&isAutoDownload=1"));
                        mContext.startActivity(it);
                    }
                } else {
                    Log.d("TAG", "未找到支付程序");
                    Intent it = new Intent("android.intent.action.VIEW");
                    // Same store page as the catch branch, but without the auto-download
                    // parameter.
                    it.setData(Uri.parse("himarket://details?id=com.hisense.hitv.payment"));
                    mContext.startActivity(it);
                }

            }
        });
    }

    /**
     * Set on each Hisense click in OnItemViewClicked and read inside hisensePay's callback.
     */
    private String packageName;
    private String paymentMD5;

    /**
     * 校验包名对应的应用是否已安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean checkPackageInfo(Context context, String packageName) {
        // A null or empty name counts as not installed.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also finds apps that were uninstalled with their data kept,
            // so those count as present.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (null != info) {
                Log.d("TAG", "App info: " + info.flags);
                // The printed value is true for an updated system app or any non-system app; it is
                // only logged and does not change the result.
                Log.d("TAG", "System App: " + ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 || (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0));
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    /**
     * Filled from the payment app's result; only trade_no is sent for validation.
     */
    private String payResult, trade_no;
    private String platformId;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other result code skips validation.
        super.onActivityResult(requestCode, resultCode, data);
        //支付成功或者失败回传给应用
        if (resultCode == -1) {
            // 应用收到的支付结果
            payResult = data.getStringExtra("payResult");
            Log.d("test", "payResult is " + payResult);
            platformId = data.getStringExtra("platformId");
            Log.d("test", "platformId is " + platformId);
            // payResult is only logged, so validation runs with this trade_no whatever payResult
            // says.
            trade_no = data.getStringExtra("trade_no");
            Log.d("test", "trade_no is " + trade_no);
            OrderValidateEntity entity = new OrderValidateEntity();
            entity.out_trade_no = trade_no;
            mSdkPresenter.hisenseOrderValidate(entity, new DataCallback<LoginTo>() {
                @Override
                public void onNext(LoginTo loginTo) {
                    // Unlike the Xiaomi path, the activity is not finished after the data is
                    // saved.
                    UserInfoDao.saveUserData(mContext, loginTo);
                }
            });
        }

    }

}
