/*
 * Wraps one SharedPreferences file in a shared singleton for storing and reading String, Boolean
 * and Integer values. getInstance must be called before any instance method, because it loads the
 * preferences into the static field they all use. Only the first Context supplied is used.
 */
package com.garveto.baitingsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
	
	private static SPUtils spUtils = new SPUtils();
	
	private static SharedPreferences mSp;

	public static final String BOOKDETAIL = "bookDetail";
	public static final String LRC_GUIDE = "LRC_GUIDE";
	public static final String ISPHONE = "ISPHONE";
	public static final String FLOAT_PLAY_TYPE = "FLOAT_PLAY_TYPE";
	public static final String FLOAT_PLAY_DETIAL = "FLOAT_PLAY_DETIAL";
	public static final String FLOAT_IS_PLAY = "FLOAT_IS_PLAY";
	public static final String FLOAT_PLAY_POSITION = "FLOAT_PLAY_POSITION";
	public static final String FLOAT_PLAY_DURATION = "FLOAT_PLAY_DURATION";
	public static final String FLOAT_PLAY_OFFSET = "FLOAT_PLAY_offset";
	
	public static SPUtils getInstance(Context mContext) {
		if (mSp == null) {
			mSp = mContext.getSharedPreferences("BT_DATA", Context.MODE_PRIVATE);
		}
		return spUtils;
	}
	/**
	 * Values of any other type, such as Long, are ignored and nothing is stored. commit writes
	 * synchronously.
	 */
	public void save(String key, Object values) {
		if (values instanceof String) {
			mSp.edit().putString(key, (String) values).commit();
		} else if (values instanceof Boolean) {
			mSp.edit().putBoolean(key, (Boolean) values).commit();
		} else if (values instanceof Integer) {
			mSp.edit().putInt(key, (Integer) values).commit();
		} 
	}
	/**
	 * The type of defValues picks the getter, and a null default is read as a String. A default of
	 * any other type makes the method return null.
	 */
	public <T> T getValues(String key,T defValues) {
		T result = null;
		if (defValues==null||defValues instanceof String) {
			result = (T) mSp.getString(key, (String) defValues);
	    }else if(defValues instanceof Boolean){
			Boolean result2 = mSp.getBoolean(key, (Boolean) defValues);
			result = (T) result2;
		}else if(defValues instanceof Integer){
			Integer result2 = mSp.getInt(key, (Integer) defValues);
			result = (T) result2;
		}
		return result;
	}
	
	public String getString(String key,String defValues) {
		String value = mSp.getString(key,defValues);
		return value;
	}
	public int getInt(String key,int defValues) {
		int value = mSp.getInt(key,defValues);
		return value;
	}
	public boolean getBoolean(String key,boolean defValues) {
		boolean value = mSp.getBoolean(key,defValues);
		return value;
	}
	
	public void remove(String key) {
		mSp.edit().remove(key).commit();
	}
	
	/**
	 * Removes and then saves in two separate commits, so a value of an unsupported type leaves the
	 * key removed.
	 */
	public void update(String key,Object values){
		remove(key);
		save(key, values);
	}
	


	
	
}
