/*
 * Base for login caches: holds a user id and client id, and loginOut runs the subclass cleanup
 * before resetting both to logged-out values.
 */
package com.garveto.baitingsdk.cache;

import android.content.Context;

public abstract class UserInfoCacheL {

    public boolean islocalLogin = false;
    public String clientID = "1";
    public long userid = -1;

    public abstract String getAuthorization(Context c);

    public abstract String getLang(Context c);

    public void loginOut(Context c) {
        onLoginOut(c);
        userid = -1;
        clientID = "";
    }

    public abstract void onLoginOut(Context c);

    public abstract boolean IsLogin();

}
