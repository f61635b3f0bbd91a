/*
 * Shows the signed-in account on the profile screen and lets the user log out or change their
 * nickname. initUserInfo reads the stored user data and fills the views, or blanks them when no
 * one is logged in. It runs at start, after a nickname change and after a logout. The VIP badge
 * depends on a network time check that reports through a callback. A nickname change goes from a
 * dialog to the SDK presenter; on success the new data is stored and the screen is refreshed.
 */
package com.garveto.baitingtv.ui.my.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingsdk.entity.HttpExceptionEntity;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.to.LoginTo;
import com.garveto.baitingsdk.util.GetNetTimeCallBack;
import com.garveto.baitingsdk.util.TimeHelper;
import com.garveto.baitingtv.MyApplication;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseFragment;
import com.garveto.baitingtv.help.ViewHelp;
import com.garveto.baitingtv.widget.CircleImageView;
import com.garveto.baitingtv.widget.GlideCircleTransform;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class MyFragment extends BaseFragment {

    @Bind(R.id.btn_logout)
    Button btnLogout;
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_user_info_sex)
    TextView tvUserInfoSex;
    @Bind(R.id.tv_user_info_location)
    TextView tvUserInfoLocation;
    @Bind(R.id.tv_user_info_phone)
    TextView tvUserInfoPhone;
    @Bind(R.id.rl_user_info_logout)
    RelativeLayout rl_user_info_logout;
    @Bind(R.id.rl_user_info_sex)
    RelativeLayout rl_user_info_sex;
    @Bind(R.id.iv_vip)
    ImageView iv_vip;
    @Bind(R.id.tv_vip_expiried)
    TextView tv_vip_expiried;

    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initUserInfo();
    }

    public void initUserInfo() {
        if (MyApplication.checkLogin(mContext)) {
            // The VIP views are hidden first and are shown again only when the network time check
            // below finds an unexpired subscription.
            iv_vip.setVisibility(View.GONE);
            tv_vip_expiried.setVisibility(View.GONE);
            LoginTo userData = UserInfoDao.getUserData(mContext);
            // Memory and disk caches are both skipped, so each call fetches the avatar again
            // instead of reusing an earlier image.
            Glide.with(mContext).load(userData.account.head)
                    .transform(new GlideCircleTransform(mContext))
                    .crossFade()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivHead);

            tvNickName.setText(userData.account.nickname);
            tvUserInfoSex.setText(userData.account.nickname);
            // Usernames that look like phone numbers are masked; for 13812345678 the pattern
            // matches 138, 123 and 456, giving 138***45678, so the last two digits stay visible.
            if (isChinaPhoneLegal(userData.account.username)) {
                tvUserInfoLocation.setText(userData.account.username.replaceAll("(\\d{3})\\d{3}(\\d{3})", "$1***$2"));
            } else {
                tvUserInfoLocation.setText(userData.account.username);
            }
            // The phone field is masked the same way and is not set at all when empty.
            if (!TextUtils.isEmpty(userData.account.phone)) {
                tvUserInfoPhone.setText(userData.account.phone.replaceAll("(\\d{3})\\d{3}(\\d{3})", "$1***$2"));
            }

            // The expiry is compared with the time handed to this callback, not with the device
            // clock.
            TimeHelper.getNetTime(new GetNetTimeCallBack() {
                @Override
                public void setTime(long l) {
                    if (userData.subscription != null && !userData.subscription.expired_at.equals("")) {
                        // Expiry is converted to milliseconds and must be later than that time for
                        // the nickname colour, the badge and the expiry line to change.
                        if (TimeHelper.timeToMillis(userData.subscription.expired_at) > l) {
                            tvNickName.setTextColor(mContext.getResources().getColor(R.color._ff865f));
                            iv_vip.setVisibility(View.VISIBLE);
                            tv_vip_expiried.setVisibility(View.VISIBLE);
                            // Only the first ten characters of expired_at are shown after the
                            // label.
                            tv_vip_expiried.setText(getString(R.string.tv_expired_at) + userData.subscription.expired_at.substring(0, 10));
                        }
                    }
                }
            });
        } else {
            // Logged-out state: default avatar, empty texts and a hidden logout row, so a refresh
            // after logout leaves no user data on screen.
            ivHead.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tou_big));
            tvNickName.setText("");
            tvUserInfoSex.setText("");
            tvUserInfoLocation.setText("");
            tvUserInfoPhone.setText("");
            rl_user_info_logout.setVisibility(View.GONE);
        }
    }

    /**
     * 判断手机格式是否正确
     */
    public static boolean isChinaPhoneLegal(String phone) throws PatternSyntaxException {
        // Accepts exactly eleven digits, one of the listed three-digit prefixes followed by eight
        // more; 13812345678 matches, while 12012345678 does not because 120 is not a listed
        // prefix.
        String regExp = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void bindEvent() {
        // Both rows share this fragment's onClick, which tells them apart by view id.
        rl_user_info_logout.setOnClickListener(this);
        rl_user_info_sex.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.rl_user_info_logout:
                if (MyApplication.checkLogin(mContext)) {
                    ViewHelp.showAlertDialog(mContext, getString(R.string.exit_this_user), getString(R.string.confirm), getString(R.string.cancel), new Runnable() {
                        @Override
                        public void run() {
                            // Stored login data is cleared first, so the refresh below comes after
                            // it is gone, and the activity then closes with result code 11.
                            UserInfoDao.loginOut(mContext);
                            Intent intent = mContext.getIntent();
                            mContext.setResult(11, intent);
                            initUserInfo();
                            mContext.finish();
                        }
                    }, null);
                }
                break;
            case R.id.rl_user_info_sex:
                if (MyApplication.checkLogin(mContext)) {
                    // This row opens the nickname dialog for a logged-in user and shows a login
                    // tip otherwise.
                    showChangeNicknameDialog();
                } else {
                    ViewHelp.showTips(mContext, getString(R.string.please_login));
                }
                break;
        }
    }

    //修改名字的dialog
    private void showChangeNicknameDialog() {
        ViewHelp.showEditerTextViewAlertDialog(mContext, getString(R.string.dialog_title_change_nickname),
                getString(R.string.confirm), getString(R.string.cancel), new ViewHelp.EditDialogCallBack() {
                    @Override
                    public void callback(String editContent) {
                        // Input is trimmed before both the check and the save, so whitespace-only
                        // names are refused and surrounding spaces are not stored.
                        if (!TextUtils.isEmpty(editContent.trim())) {
                            saveInfo(editContent.trim());
                        } else {
                            ViewHelp.showTips(mContext, getString(R.string.dialog_change_nickname_is_empty));
                        }
                    }
                }, null);
    }


    private void saveInfo(String nickname) {
        // The other profile fields are read from the stored data and sent back unchanged, so only
        // the nickname differs; the country is a fixed string.
        LoginTo userData = UserInfoDao.getUserData(mContext);
        String email = userData.account.email;
        String sex = userData.account.gender;
        String province = userData.account.province;
        String city = userData.account.city;
        showLoadingDialog(getString(R.string.changing));
        mSdkPresenter.changeUserInfo(nickname, sex, email, "中国", province, city, new DataCallback<LoginTo>() {
            @Override
            public void onNext(LoginTo loginTo) {
                // The returned user data replaces the stored copy before initUserInfo runs, so the
                // refresh shows the new nickname.
                UserInfoDao.saveUserData(mContext, loginTo);
                ViewHelp.showTips(mContext, getString(R.string.changed_success));
                initUserInfo();
                hideLoadingDialog();
            }

            // A failed change takes the "changing" dialog down too.
            @Override
            public void onError(HttpExceptionEntity mHttpExceptionBean) {
                hideLoadingDialog();
            }

            @Override
            public void onError(String exception) {
                hideLoadingDialog();
            }
        });
    }
}
