package com.garveto.baitingtv;

import android.app.Application;
import android.content.Context;

import com.garveto.baitingsdk.BaiTingSDK;
import com.garveto.baitingsdk.play.PlayManager;
import com.garveto.baitingtv.utils.AppUtil;
import com.garveto.baitingtv.utils.ChannelUtil;
import com.garveto.baitingtv.utils.FlavorUtil;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

/**
 * The app's Application: initialises the SDK and the player (both refuse to work before), Xiaomi
 * statistics on the xiaomi channel, the player's notification and the tracking of the resumed
 * activity. Also answers whether a user is logged in.
 */
public class MyApplication extends Application {

    private static final String LANG = "zhs";

    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        BaiTingSDK.init(this, LANG);
        PlayManager.init(this, LANG);
        PlayManager.getInstance().setNotificationAgent(new PlayNotificationAgent());
        AppUtil.trackActivities(this);
        if (FlavorUtil.isXiaoMi(this)) {
            MiStatInterface.initialize(this, Constant.MI_APP_ID, Constant.MI_APP_KEY,
                    ChannelUtil.getChannel(this, "dev"));
        }
    }

    /**
     * Logged in means a non-empty Authorization token is stored, the same rule as
     * BaiTingSDK.checkLogin.
     */
    public static boolean checkLogin(Context context) {
        return BaiTingSDK.getInstance().checkLogin(context);
    }
}
