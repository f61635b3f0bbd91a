/*
 * Keeps the login token and a language code on top of UserInfoCacheL, persisting the token through
 * UserInfoDao. Token reads and writes share one lock, and each read refreshes the cached field
 * from storage.
 */
package com.garveto.baitingsdk.cache;

import android.content.Context;

import com.garveto.baitingsdk.to.LoginTo;

import java.util.concurrent.locks.ReentrantLock;

public class UserInfoCache extends UserInfoCacheL {
    private final ReentrantLock lockAuthorization = new ReentrantLock();

    private String Authorization = null;


    public void setAuthorizationInvalid(Context c) {
        setAuthorization(c,"");
    }

    @Override
    public   String getAuthorization(Context c){
        lockAuthorization.lock();
        try {
            // Reloads from storage on every call; a missing token comes back as an empty string,
            // never null.
            Authorization = UserInfoDao.getAuthorization(c);
            if (Authorization == null) {
                Authorization = "";
            }
            return Authorization;
        } finally {
            lockAuthorization.unlock();
        }
    }

    public void setAuthorization(Context c, String Authorization) {
        lockAuthorization.lock();
        try {

            // Null and empty input both end up saved as an empty string, so the key is kept rather
            // than removed.
            if (Authorization != null && Authorization.length() == 0) {
                Authorization = null;
            }
            this.Authorization = Authorization;
            if (this.Authorization == null) {
                this.Authorization = "";
            }
            UserInfoDao.saveAuthorization(c, this.Authorization);
        } finally {
            lockAuthorization.unlock();
        }
    }

    public boolean isAuthorization() {
        // Reads the cached field without the lock or storage, so it reflects only the last
        // getAuthorization or setAuthorization on this instance.
        return null!=Authorization&&Authorization.length()>0;
    }

    public void loginFina(Context activity,LoginTo loginTo, boolean isShowtip) {

    }

    public String lang ;

    @Override
    public String getLang(Context c) {
        // Defaults to "zhs" on first read; this lang is separate from the one held by BaiTingSDK.
        if (lang == null) {
            setLang(true);
        }
        return lang;
    }
    public String getLang() {
        if (lang == null) {
            setLang(true);
        }
        return lang;
    }

    public synchronized void setLang(boolean isZhs) {
        lang = isZhs ? "zhs" : "zht";
    }


    public synchronized void setLang(String lang) {
        this.lang=lang;
    }

    @Override
    public void onLoginOut(Context c) {
        UserInfoDao.loginOut(c);
    }

    @Override
    public boolean IsLogin() {
        // -1 is the logged-out value that UserInfoCacheL starts with and restores in loginOut.
        return userid != -1;
    }


}
