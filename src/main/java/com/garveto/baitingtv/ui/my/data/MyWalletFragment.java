/*
 * Shows the user's wallet: the coin balance, the VIP rank, and entries for top-up, redeem code,
 * coupon redemption and the transaction log. Each click handler first checks login and shows a
 * login tip otherwise. The code and coupon entries open an input dialog that passes the trimmed
 * text to the SDK presenter; on success the dialog closes and syncAccount refreshes the screen.
 * syncAccount runs on resume, when the fragment is shown again, and after each successful
 * redemption. It switches the views between logged-in and logged-out states and, when logged in,
 * fetches the account, caches it and renders it through checkBalance.
 */
package com.garveto.baitingtv.ui.my.data;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingsdk.entity.Couponlist;
import com.garveto.baitingsdk.entity.HttpExceptionEntity;
import com.garveto.baitingsdk.entity.PromoEntity;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.to.LoginTo;
import com.garveto.baitingtv.ActivityRequest;
import com.garveto.baitingtv.MyApplication;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseFragment;
import com.garveto.baitingtv.help.ViewHelp;
import com.garveto.baitingtv.utils.LogUtil;

/**
 * 我的钱包：余额、充值、兑换码、优惠券、交易记录
 * 没有登录的时候提示登录
 */
public class MyWalletFragment extends BaseFragment {

    /**
     * Balance amount, filled with HTML by checkBalance and hidden while logged out.
     */
    @Bind(R.id.tv_my_account_count)
    TextView tvMyAccountCount;
    @Bind(R.id.rl_my_account_log)
    RelativeLayout rlMyAccountLog;
    @Bind(R.id.rl_my_account_pay)
    RelativeLayout rlMyAccountPay;
    @Bind(R.id.rl_my_account_code)
    RelativeLayout rlMyAccountCode;
    @Bind(R.id.rl_my_account_coupon)
    RelativeLayout rlMyAccountCoupon;
    @Bind(R.id.rl_my_account_invitation_code)
    RelativeLayout rlMyAccountInvitationCode;
    /**
     * Rank line: the current_rank text followed by the VIP title or the normal-member text.
     */
    @Bind(R.id.tv_my_account_leave)
    TextView tvMyAccountLeave;
    /**
     * Top-up button; hidden while logged out, and opens the pay product screen when tapped.
     */
    @Bind(R.id.tv_go_pay2)
    Button tv_go_pay2;
    @Bind(R.id.rl_my_account_levae)
    RelativeLayout rlMyAccountLevae;
    @Bind(R.id.go_use)
    TextView go_use;
    /**
     * Heading above the balance; syncAccount swaps it between the wealth title and the login
     * prompt.
     */
    @Bind(R.id.tv_wealth)
    TextView tv_wealth;

    /**
     * Takes no arguments, so the fragment carries no Bundle state.
     */
    public static MyWalletFragment newInstance() {
        MyWalletFragment fragment = new MyWalletFragment();
        return fragment;
    }

    /**
     * Nothing is set up here; the views get their content from syncAccount when the fragment
     * resumes or is shown.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.activity_my_wallet;
    }

    /**
     * Only these four views get the fragment as their click listener, and onClick below handles
     * exactly these ids.
     */
    @Override
    public void bindEvent() {
        tv_go_pay2.setOnClickListener(this);
        rlMyAccountCode.setOnClickListener(this);
        rlMyAccountCoupon.setOnClickListener(this);
        rlMyAccountLog.setOnClickListener(this);
    }

    /**
     * Every case uses the same guard: without a login, a please_login tip is shown and nothing
     * else happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_pay2:// 前往充值
                if (MyApplication.checkLogin(mContext)) {
                    ActivityRequest.goPayProductActivity(mContext);
                } else {
                    ViewHelp.showTipsView(mContext, getString(R.string.please_login));
                }
                break;
            case R.id.rl_my_account_coupon:// 兑换优惠券
                if (MyApplication.checkLogin(mContext)) {
                    exchangeCoupon();
                } else {
                    ViewHelp.showTipsView(mContext, getString(R.string.please_login));
                }
                break;
            case R.id.rl_my_account_code:// 兑换码
                if (MyApplication.checkLogin(mContext)) {
                    exchangeCode();
                } else {
                    ViewHelp.showTipsView(mContext, getString(R.string.please_login));
                }
                break;
            case R.id.rl_my_account_log:// 交易记录
                if (MyApplication.checkLogin(mContext)) {
                    ActivityRequest.goTranslationRecordActivity(mContext);
                } else {
                    ViewHelp.showTipsView(mContext, getString(R.string.please_login));
                }
                break;
            default:
                break;
        }
    }

    public void exchangeCode() {
        // R.style.dialog themes the window. Tapping outside cancels the dialog, which closes it
        // without redeeming anything.
        final AlertDialog ad = new AlertDialog.Builder(mContext, R.style.dialog).create();// 创建对话框
        ad.setCanceledOnTouchOutside(true);
        ad.show();
        Window window = ad.getWindow();
        // The custom layout is set after show(), because an AlertDialog installs its own content
        // when it is first shown and would replace a layout set earlier. The views are then found
        // through the dialog's window.
        ad.setContentView(R.layout.view_common_editview_alert);
        TextView tv_tips = (TextView) window.findViewById(R.id.tv_tips);
        final EditText mEditText = (EditText) window.findViewById(R.id.mEditText);
        // The title is set only when the layout has a tv_tips view.
        if (tv_tips != null) {
            tv_tips.setText(R.string.dialog_title_input_code);
        }
        final TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        final TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
        tv_ok.setText(R.string.confirm);
        tv_cancle.setText(R.string.cancel);

        // One listener serves both buttons and tells them apart by id. Input is trimmed first, so
        // "  " becomes empty, shows the input_can_not_empty tip and leaves the dialog open.
        View.OnClickListener oc = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tv_ok) {
                    String code = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ViewHelp.showTips(mContext, getString(R.string.input_can_not_empty));
                        return;
                    }
                    // The dialog is passed on so that it is closed only once the server accepts
                    // the code.
                    goExchangeCode(code, ad);

                } else if (view.getId() == R.id.tv_cancle) {
                    ad.dismiss();
                }
            }
        };

        tv_ok.setOnClickListener(oc);
        tv_cancle.setOnClickListener(oc);
    }

    /**
     * Same dialog flow as exchangeCode. Only the title text differs, and the code goes to
     * goExchangeCoupon.
     */
    public void exchangeCoupon() {
        final AlertDialog ad = new AlertDialog.Builder(mContext, R.style.dialog).create();// 创建对话框
        ad.setCanceledOnTouchOutside(true);
        ad.show();
        Window window = ad.getWindow();
        ad.setContentView(R.layout.view_common_editview_alert);
        TextView tv_tips = (TextView) window.findViewById(R.id.tv_tips);
        final EditText mEditText = (EditText) window.findViewById(R.id.mEditText);
        if (tv_tips != null) {
            tv_tips.setText(R.string.dialog_title_input_coupon_code);
        }
        final TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        final TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
        tv_ok.setText(R.string.confirm);
        tv_cancle.setText(R.string.cancel);

        View.OnClickListener oc = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_ok) {
                    String code = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ViewHelp.showTips(mContext, getString(R.string.input_can_not_empty));
                        return;
                    }
                    goExchangeCoupon(code, ad);

                } else if (v.getId() == R.id.tv_cancle) {
                    ad.dismiss();
                }
            }
        };

        tv_ok.setOnClickListener(oc);
        tv_cancle.setOnClickListener(oc);
    }

    /**
     * 兑换优惠券
     *
     * @param code
     * @param ad
     */
    public void goExchangeCoupon(String code, final AlertDialog ad) {
        // Redeems the code through the SDK presenter. On success the dialog closes and the balance
        // is refreshed. On either error path, super's onError runs and the loading dialog is
        // hidden, but the input dialog stays open so the user can correct the code.
        mSdkPresenter.couponsRedeem(code, new DataCallback<Couponlist>() {
            @Override
            public void onNext(Couponlist couponlist) {
                hideLoadingDialog();
                ad.dismiss();
                syncAccount();
                ViewHelp.showTips(mContext, getString(R.string.verify_success));
            }

            @Override
            public void onError(String exception) {
                super.onError(exception);
                hideLoadingDialog();
            }

            @Override
            public void onError(HttpExceptionEntity mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                hideLoadingDialog();
            }
        });
    }

    /**
     * 兑换促销码
     *
     * @param code
     * @param ad
     */
    public void goExchangeCode(String code, final AlertDialog ad) {
        // Works like goExchangeCoupon but calls redeemPromoCode, and here the account is resynced
        // before the dialog is dismissed.
        mSdkPresenter.redeemPromoCode(code, new DataCallback<PromoEntity>() {
            @Override
            public void onNext(PromoEntity promoEntity) {
                hideLoadingDialog();
                syncAccount();
                ad.dismiss();
                ViewHelp.showTips(mContext, getResources().getString(R.string.verify_success));
            }

            @Override
            public void onError(String exception) {
                super.onError(exception);
            }

            // After an HTTP error the input dialog stays open for another try.
            @Override
            public void onError(HttpExceptionEntity mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each time the fragment resumes, so a top-up made on the pay screen shows on
        // return.
        syncAccount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("onHiddenChanged", hidden);
        if (!hidden) {
            syncAccount();
        }
    }

    /**
     * 同步账户信息
     */
    private void syncAccount() {
        // When logged out, a login prompt takes the place of the balance, and the pay button and
        // amount are hidden; when logged in, the title, button and amount are back.
        if (MyApplication.checkLogin(mContext)) {
            tv_wealth.setText(getString(R.string.my_wealth));
            tv_go_pay2.setVisibility(View.VISIBLE);
            tvMyAccountCount.setVisibility(View.VISIBLE);
            // The request is made only when logged in. The views have already switched to the
            // logged-in state, so the old amount text stays until the reply arrives.
            mSdkPresenter.syncAccount(new DataCallback<LoginTo>() {
                @Override
                public void onNext(LoginTo loginTo) {
                    // The reply is written to the UserInfoDao cache before it is shown.
                    UserInfoDao.saveUserData(mContext, loginTo);
                    checkBalance(loginTo);
                }
            });
        } else {
            tv_wealth.setText(getString(R.string.please_login));
            tv_go_pay2.setVisibility(View.GONE);
            tvMyAccountCount.setVisibility(View.GONE);
        }
    }

    /**
     * 资产金额的刷新
     */
    private void checkBalance(LoginTo userinfo) {
        // A null user or account leaves both text views unchanged.
        if (userinfo != null && userinfo.account != null) {
            // For a balance of 120, the markup is "<font>120 </font>" followed by the lang_bi unit
            // inside two small tags, so the unit renders smaller than the amount.
            String htmlText = "<font>" + userinfo.account.balance + " " + "</font>"
                    + "<font><small><small>" + getResources().getString(R.string.lang_bi) + "</small></small></font>";
            tvMyAccountCount.setText(Html.fromHtml(htmlText));
            // With vip set, the line reads current_rank plus the VIP title; without it,
            // current_rank plus the tips_vip_normal text.
            if (userinfo.vip != null) {
                tvMyAccountLeave.setText(getResources().getString(R.string.current_rank) + userinfo.vip.title);
            } else {
                tvMyAccountLeave.setText(getResources().getString(R.string.current_rank)
                        + getResources().getString(R.string.tips_vip_normal));
            }
        }
    }
}
