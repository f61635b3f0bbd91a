/*
 * Holds process-wide SDK state: init stores the Application and language, starts GobaitingDownload
 * and derives a device uuid, and getContext, getLang and getAcceptLanguage then serve that state
 * statically. Login state goes through the single BaiTingSDK instance's UserInfoCache, which reads
 * the stored Authorization token.
 */
package com.garveto.baitingsdk;

import android.app.Application;
import android.content.Context;

import com.garveto.baitingsdk.cache.UserInfoCache;
import com.garveto.baitingsdk.download.GobaitingDownload;
import com.garveto.baitingsdk.util.DeviceUuidFactory;

public class BaiTingSDK {


    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile BaiTingSDK mInstance;
    private static String lang;//语言

    private static Application context;

    private static DeviceUuidFactory deviceUuidFactory;//uid生成器 根据设备唯一 生成uid
    /**
     * Stays an empty string until init runs; getUuid returns it as is.
     */
    public static String uuid = "";

    private UserInfoCache mUserInfoCache = new UserInfoCache();

    private BaiTingSDK() {
    }

    public static BaiTingSDK getInstance() {
        if (mInstance == null) {
            synchronized (BaiTingSDK.class) {
                if (mInstance == null) {
                    mInstance = new BaiTingSDK();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化
     *
     * @param context application
     * @param lang    语言编码
     *                "zhs" 简体中文
     *                "zht" 繁体中文
     */
    public static void init(Application context, String lang) {
        // init must run before getContext, which throws while context is still null.
        BaiTingSDK.context = context;
        BaiTingSDK.lang = lang;
        GobaitingDownload.init(context);
        deviceUuidFactory = new DeviceUuidFactory(context);
        uuid = deviceUuidFactory.getDeviceUuid().toString();

    }

    public static String getUuid() {
        return uuid;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("请先在全局Application中调用 BaiTingSDK.init() 初始化！");
        }
        return context;
    }

    /**
     * 获取语言编码标记
     * "zhs"  简体中文
     * "zht"  繁体中文
     *
     * @return 默认 "zhs"
     */
    public static String getLang() {
        return null == lang ? "zhs" : lang;
    }
    /**
     * Maps the stored code to a language tag: null or "zhs" give "zh-Hans", "zht" gives "zh-Hant",
     * and any other code falls back to "zh-Hans".
     */
    public static String getAcceptLanguage() {
        if (null==lang){
            return  "zh-Hans";
        }else if (lang.equals("zhs")){
            return  "zh-Hans";
        }if (lang.equals("zht")){
            return  "zh-Hant";
        }else {
            return  "zh-Hans";
        }
    }

    /**
     * 设置语言标记
     *
     * @param lang
     */
    public static synchronized void setLang(String lang) {
        BaiTingSDK.lang = lang;
    }

    public static void unsubscribe(){

    }

    public UserInfoCache getUserInfoCache() {
        return mUserInfoCache;
    }

    /**
     * 判断是否登录
     * @return true  of false
     */
    public  boolean checkLogin(Context c) {
        // UserInfoCache.getAuthorization turns a missing token into an empty string, so an empty
        // token, such as the one setAuthorizationInvalid stores, counts as logged out.
        if (mUserInfoCache.getAuthorization(c)==null||mUserInfoCache.getAuthorization(c).equals("")){
            return false;
        }else {
            return  true;
        }
    }

    public void LoginOut(Context c){
        // Calls onLoginOut directly, so the userid and clientID held by UserInfoCacheL keep their
        // current values.
        mUserInfoCache.onLoginOut(c);

    }




}
