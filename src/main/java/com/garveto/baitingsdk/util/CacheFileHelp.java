/*
 * Stores and reads text cache entries as UTF-8 files under a fixed subfolder of the cache
 * directory that FileUtil chooses. Saving creates that folder if needed and overwrites the named
 * file. Reading builds the same path from the key, so a save and a read match when they use the
 * same name.
 */
package com.garveto.baitingsdk.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Description: 缓存到Sdcard
 */
public class CacheFileHelp {
    public static final String charsetName = "UTF-8";
    public static final Charset charset = Charset.forName(charsetName);

    /**
     * The path ends with a slash, so a file name can be appended directly, e.g.
     * "<cacheDir>/bookDetail/" plus "x" gives "<cacheDir>/bookDetail/x".
     */
    public static String getDirectoryAtPhone(Context mContext) {
        return String.format("%s/%s/", FileUtil.getDiskCacheDir(mContext), SPUtils.BOOKDETAIL);
    }


    public static boolean saveCacheInFileAtPhone(Context mContext, String fileName, String content) {
        boolean isSaveSuccess = true;
        // A null content writes nothing and still reports true.
        if (content != null) {
            String localDirectoryPath = getDirectoryAtPhone(mContext);
            File localDirectory = new File(localDirectoryPath);
            if (!localDirectory.exists()) {
                localDirectory.mkdirs();
            }
            isSaveSuccess = FileUtil.SaveString(content, localDirectoryPath, fileName, charset, true);
        }
        return isSaveSuccess;
    }

    public static String getCacheInFileAtPhone(Context mContext, String key) {
        String conteString = null;
        try {
            String localDirectoryPath = getDirectoryAtPhone(mContext);
            conteString = FileUtil.getString(localDirectoryPath + key, charset);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when the file is absent or unreadable, because the exception is caught and
        // only printed.
        return conteString;
    }



}
