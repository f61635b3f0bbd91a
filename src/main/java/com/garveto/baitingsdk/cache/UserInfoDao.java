/*
 * Reads and writes user data in the private "UserInfo" SharedPreferences file: username and
 * password, the Authorization token, and a LoginTo stored as Gson JSON. Every write commits
 * synchronously, and save removes a key when given null.
 */
package com.garveto.baitingsdk.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garveto.baitingsdk.to.LoginTo;

public class UserInfoDao {
    private static final String SaveFileName="UserInfo";
    public static String[] getUser(Context c) {
        String[] u=new String[2];
        SharedPreferences sp = getSharedPreferences(c);
        // Either entry is null when nothing was saved under its key.
        u[0] = sp.getString("username", null);
        u[1] = sp.getString("userpwd", null);

        return u;
    }

    public static void saveUser(Context c,String name, String pass) {
        SharedPreferences sp = getSharedPreferences(c);
        sp.edit()
                .putString("username", name)
                .putString("userpwd", pass)
                .commit();
    }

    /**
     * Removes the password, the saved LoginTo and the token, but keeps the username.
     */
    public static void loginOut(Context c) {
        SharedPreferences sp = getSharedPreferences(c);
        sp.edit()
                .remove("userpwd")
                .remove(loginTo)
                .remove(Authorization)
                .commit();
    }

    public static void saveAuthorization(Context c,String Authorization) {
        save(c, UserInfoDao.Authorization, Authorization);
    }

    public static String getAuthorization(Context c) {
        return get(c, Authorization);
    }

    /**
     * Preference key under which the JSON form of LoginTo is kept.
     */
    private static final String loginTo="com.garveto.hdbaiting.to.LoginTo";
    public static void saveUserData(Context c,LoginTo mLoginTo) {
        if (mLoginTo != null) {
            save(c, loginTo, new Gson().toJson(mLoginTo));
        } else {
            save(c, loginTo, null);
        }
    }

    private static final String Authorization="Authorization";

    /**
     * Returns null when no LoginTo was saved; otherwise Gson rebuilds it from the stored JSON.
     */
    public static LoginTo getUserData(Context c) {
        String str = get(c, loginTo);
        if (str != null) {
            return new Gson().fromJson(str, LoginTo.class);
        } else {
            return null;
        }
    }

    public static void clearUserData(Context c) {
        save(c, loginTo, null);
    }

    private static String get(Context c,String key) {
        SharedPreferences sp = getSharedPreferences(c);
        String str = null;
        if (sp != null) {
            str = sp.getString(key, null);
        }
        return str;
    }

    private static void save(Context c,String key, String data) {

        // Null removes the key instead of storing a value, so get returns null for it afterwards.
        if (data == null) {
            SharedPreferences sp = getSharedPreferences(c);
            sp.edit()
                    .remove(key)
                    .commit();
        } else {
            SharedPreferences sp = getSharedPreferences(c);
            // commit writes synchronously and blocks the calling thread until the write finishes.
            sp.edit().putString(key, data).commit();
        }
    }
    private static SharedPreferences getSharedPreferences(Context c) {
        // Every access opens the same file by name in private mode.
        return c.getSharedPreferences(SaveFileName, Context.MODE_PRIVATE);
    }
}
