/*
 * Shows short, long or custom-duration toasts through the SDK's shared context. isShow acts as a
 * global switch that suppresses every toast while it is false.
 */
package com.garveto.baitingsdk.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.garveto.baitingsdk.BaiTingSDK;

public class ToastUtils {
	public static boolean isShow = true;

	public static void showShort(CharSequence message) {
		// Null or empty text is replaced by an empty string, so a blank toast is shown instead of
		// passing null.
		if (TextUtils.isEmpty(message)) {
			message = "";
		}
		if (isShow) {
			Toast.makeText(BaiTingSDK.getContext(), message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The int overloads take a string resource id, not a number to display.
	 */
	public static void showShort(int message) {
		if (isShow) {
			Toast.makeText(BaiTingSDK.getContext(), message, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showLong(CharSequence message) {
		if (TextUtils.isEmpty(message)) {
			message = "";
		}
		if (isShow) {
			Toast.makeText(BaiTingSDK.getContext(), message, Toast.LENGTH_LONG).show();
		}
	}

	public static void showLong(int message) {
		if (isShow) {
			Toast.makeText(BaiTingSDK.getContext(), message, Toast.LENGTH_LONG).show();
		}
	}

	public static void show(CharSequence message, int duration) {
		if (TextUtils.isEmpty(message)) {
			message = "";
		}
		if (isShow) {
			Toast.makeText(BaiTingSDK.getContext(), message, duration).show();
		}
	}

	public static void show(int message, int duration) {
		if (isShow) {
			Toast.makeText(BaiTingSDK.getContext(), message, duration).show();
		}
	}
}
