/*
 * Home screen for a focus-driven TV interface. A login block shows either a login prompt or the
 * user's nickname, avatar and VIP badge, and a category entry opens the VIP book list. User
 * details are redrawn on create, on every resume, and when the login or profile screen returns its
 * matching result code. bindEvent registers the click and focus listeners, and a focus change
 * swaps the background of the selected view. Back asks for confirmation and then ends the whole
 * process.
 */
package com.garveto.baitingtv;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingsdk.play.PlayManager;
import com.garveto.baitingsdk.to.LoginTo;
import com.garveto.baitingsdk.util.GetNetTimeCallBack;
import com.garveto.baitingsdk.util.TimeHelper;
import com.garveto.baitingtv.base.BaseActivity;
import com.garveto.baitingtv.help.ViewHelp;
import com.garveto.baitingtv.ui.my.PhoneLoginActivity;
import com.garveto.baitingtv.ui.my.data.MyV2Activity;
import com.garveto.baitingtv.utils.FlavorUtil;
import com.garveto.baitingtv.widget.CircleImageView;
import com.garveto.baitingtv.widget.GlideCircleTransform;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import java.util.Timer;

public class MainActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    @Bind(R.id.btn_login)
    TextView btn_login;
    @Bind(R.id.tv_all_catagory)
    TextView tv_all_catagory;
    @Bind(R.id.iv_head)
    CircleImageView iv_head;
    @Bind(R.id.iv_vip)
    ImageView iv_vip;
    @Bind(R.id.rl_main_login)
    RelativeLayout rl_main_login;
    private Drawable mDefaultBackground;
    private static final int BACKGROUND_UPDATE_DELAY = 300;
    private Timer mBackgroundTimer;
    private Handler mHandler = new Handler();
    private DisplayMetrics mMetrics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();

        // mContext must be set before initUserInfo, which reads it for the login check, for
        // resources and for Glide.
        mContext = this;

        initUserInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayManager.getInstance().release();
    }

    @Override
    public String setVbText() {
        return null;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-start recording happens only for the matching build flavor, and onPause ends it
        // under the same check, so start and end stay paired.
        if (FlavorUtil.isXiaoMi(this)) {
            MiStatInterface.recordPageStart(this, "MainActivity");
        }
        rl_main_login.setFocusableInTouchMode(true);
        rl_main_login.setFocusable(true);
        tv_all_catagory.setFocusable(true);


        initUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (FlavorUtil.isXiaoMi(mContext)) {
            MiStatInterface.recordPageEnd();
        }
    }

    private void initUserInfo() {
        if (!MyApplication.checkLogin(mContext)) {
            btn_login.setTextColor(mContext.getResources().getColor(R.color._ffffff));
            btn_login.setText(getString(R.string.login));

            iv_head.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tou_big));
            iv_head.setBorderWidth(0);
            iv_vip.setVisibility(View.GONE);

        } else {
            LoginTo userData = UserInfoDao.getUserData(mContext);
            btn_login.setText(userData.account.nickname);

            // The VIP check compares against time fetched from the network rather than the device
            // clock. This callback only ever shows the badge and never hides it.
            TimeHelper.getNetTime(new GetNetTimeCallBack() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void setTime(long time) {
                    // A null subscription or an empty expired_at leaves the badge as it was. The
                    // check is strictly greater-than: an expiry parsed to 5000 ms against a
                    // network time of 4000 shows VIP, while equal values do not.
                    if (userData.subscription != null && !userData.subscription.expired_at.equals("")) {

                        //vip到期时间晚于网络时间
                        if (TimeHelper.timeToMillis(userData.subscription.expired_at) > time) {
                            btn_login.setTextColor(mContext.getResources().getColor(R.color._ff865f));
                            iv_vip.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // Memory and disk caching are both off, so the avatar is downloaded again on every
            // refresh, and a new head image at the same URL appears at once.
            Glide.with(mContext).load(userData.account.head)
                    .transform(new GlideCircleTransform(mContext))
                    .crossFade()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_head);
        }

    }

    @Override
    public void bindEvent() {

        // One listener object handles both views. onClick and onFocusChange switch on the view id,
        // so any view added here also needs its own case there.
        rl_main_login.setOnClickListener(this);
        tv_all_catagory.setOnClickListener(this);
        rl_main_login.setOnFocusChangeListener(this);
        tv_all_catagory.setOnFocusChangeListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_main_login:

                Intent intent = new Intent();

                //判断是否已经登陆
                if (!MyApplication.checkLogin(mContext)) {
                    //没登录
                    intent.setClass(mContext, PhoneLoginActivity.class);
                    // Request code 10 marks the login screen and 11 marks the profile screen.
                    // onActivityResult refreshes only when the result code equals the request
                    // code.
                    mContext.startActivityForResult(intent, 10);

                } else {
                    //已登录
                    intent.setClass(mContext, MyV2Activity.class);
                    mContext.startActivityForResult(intent, 11);

                }
                break;
            case R.id.tv_all_catagory:
                // Constant.CATEGORY is passed as the value as well, so VipBooksActivity receives
                // the extra "category" set to "category".
                ActivityRequest.goVipBooksActivity(mContext, Constant.CATEGORY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, login returning result code 10 triggers a refresh here, while RESULT_OK
        // (-1) does not. onResume runs after this and refreshes again in either case.
        if (requestCode == 10 && resultCode == 10) {

            data.getStringExtra("username");
            initUserInfo();
        }
        if (requestCode == 11 && resultCode == 11) {
            initUserInfo();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes Back, so the activity does not finish. The dialog's confirm
        // action kills this app's process outright, skipping the normal lifecycle callbacks, and
        // cancel is given no action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ViewHelp.showAlertDialog(mContext, getString(R.string.exit), getResources().getString(R.string.confirm), getResources().getString(R.string.cancel),
                    new Runnable() {
                        @Override
                        public void run() {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    },
                    null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused view gets the bg_box_corners_ff865f_2 frame and goes back to
        // bg_box_corners_0000000_2 when focus moves away; this frame is how the D-pad selection is
        // shown.
        switch (v.getId()) {
            case R.id.rl_main_login:
                if (hasFocus) {
                    rl_main_login.setBackground(mContext.getResources().getDrawable(R.drawable.bg_box_corners_ff865f_2));
                } else {
                    rl_main_login.setBackground(mContext.getResources().getDrawable(R.drawable.bg_box_corners_0000000_2));
                }
                break;
            case R.id.tv_all_catagory:

                if (hasFocus) {
                    tv_all_catagory.setBackground(mContext.getResources().getDrawable(R.drawable.bg_box_corners_ff865f_2));
                } else {
                    tv_all_catagory.setBackground(mContext.getResources().getDrawable(R.drawable.bg_box_corners_0000000_2));
                }
                break;
        }
    }

}
