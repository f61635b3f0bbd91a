package com.garveto.baitingsdk.download.encrypt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Toast;

import com.garveto.baitingsdk.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESFileUtils {

	static SecretKey key_AES;

	/**
	 * commit writes synchronously and its result is ignored. A later call replaces the stored
	 * value.
	 */
	public static void setKeySet(Context context, String KEYSET)
	{
		SharedPreferences mKeySharedPreferences = context.getSharedPreferences("KEYSTORE", Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mKeySharedPreferences.edit();
		mEditor.putString("KEY",KEYSET);
		mEditor.commit();
	}

	/**
	 * Returns null when setKeySet has never run for this app.
	 */
	public static String getKeySet(Context context)
	{
		SharedPreferences mKeySharedPreferences = context.getSharedPreferences("KEYSTORE", Context.MODE_PRIVATE);
		return mKeySharedPreferences.getString("KEY", null);
	}




	private static String srcjiamiFile;
	private static String outjiemiFile;
	/**
	 * Returns [hex key, encrypted file path]. The list is empty when the source is missing, is a
	 * directory, or key creation or encryption throws.
	 */
	public static List<String> testAESJia(String srcpath, Context context) {

		List<String> ls = new ArrayList();
		File f = new File(srcpath);
		if(f.exists()&&!f.isDirectory()) {
			srcjiamiFile = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/files/" + f.getName();


			AESKeyModel model_aes = new AESKeyModel();
			model_aes.setSrcFile(srcpath);
			model_aes.setDestionFile(srcjiamiFile);
			// The source file is deleted only when encryptionFile returns without throwing.
			try {
				// 初始化 密钥
				byte[] secKey = model_aes.initSecretKey();
				ls.add(AESEncryptor.toHex(secKey));
				ls.add(srcjiamiFile);


				// 0. 转换为密钥类
				key_AES = new SecretKeySpec(secKey, "AES");

				// 1. 加密文件
				model_aes.encryptionFile(key_AES);


				//加密结束，删除源文件
				f.delete();
			} catch (Exception e) {
				e.printStackTrace();
				ls.clear();
			}
		}else {
			Toast.makeText(context, "该文件不合法!", Toast.LENGTH_SHORT).show();
		}


		return ls;

	}


	/**
	 * key must be hex text like element 0 of testAESJia's result. Output always goes to the same
	 * temp path, so each call overwrites the previous decrypted file. Returns null when the source
	 * is missing or a directory, or decryption throws.
	 */
	public static String testAESJieMi(String srcjiamiFile,String key, Context context) {
		File f = new File(srcjiamiFile);
		if(f.exists()&&!f.isDirectory()) {
			outjiemiFile = FileUtil.getDiskCacheDir(context) + "/temp/temp.mp3";

			AESKeyModel model_aes = new AESKeyModel();
			// 1. 解密文件
			model_aes.setSrcFile(srcjiamiFile);
			model_aes.setDestionFile(outjiemiFile);
			try {
				// This local shadows the static key_AES, so decrypting leaves the stored
				// encryption key as it was.
				SecretKey key_AES = new SecretKeySpec(AESEncryptor.toByte(key), "AES");

				model_aes.descryptionFile(key_AES);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}else {
			Toast.makeText(context, "该文件不合法!", Toast.LENGTH_SHORT).show();
			return null;
		}

		return outjiemiFile;
	}

	public interface GetJiaListCallback {
		void  getList(List<String> ls);
	}
}
