/*
 * Gathers file-system helpers: free-space queries through StatFs, a check for mounted external
 * storage, cleanup of file names, recursive size totals, and the app's files and cache directory
 * paths. The string save, read and copy methods forward unchanged to FileHandle. Directory lookup
 * prefers external storage and falls back to internal storage. When no Context is given, the path
 * is built from a static package name that the two setters can switch beforehand.
 */
package com.garveto.baitingsdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public class FileUtil {
    /**
     * These package names are used only to build fallback paths when no Context is available.
     * PACKAGR_NAME is mutable shared state that getDiskFileDir and getDiskCacheDir read.
     */
    private static String PACKAGR_NAME_HUAWEI = "com.garveto.baiting.overseas.HUAWEI";
    private static String PACKAGR_NAME_TV = "com.garveto.baitingtv";
    private static String PACKAGR_NAME = "com.lkm.langrui";

    /**
     * Affects only paths built after the call, since each path is composed anew on every request.
     */
    public static void setHuaweiPackageName() {
        PACKAGR_NAME = PACKAGR_NAME_HUAWEI;
    }

    public static void setTvPackageName() {
        PACKAGR_NAME = PACKAGR_NAME_TV;
    }

    /**
     * 返回指定路径所在存储空间的可用大小
     */
    @SuppressLint("NewApi")
    public static long getAvailableMemorySize(String path) {
        StatFs stat = new StatFs(path);
        long blockSize = 0;
        long availableBlocks = 0;
        // The long getters are tried first. On older platforms that lack them, the resulting error
        // is caught as a Throwable and the int getters are used instead.
        try {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } catch (Throwable e) {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        // Free bytes are available blocks times block size, e.g. 1000 blocks of 4096 bytes give
        // 4,096,000.
        return availableBlocks * blockSize;
    }

    /**
     * 返回内部存储空间的可用大小
     */
    @SuppressLint("NewApi")
    public static long getAvailableInternalMemorySize() {
        // Uses the same calculation as getAvailableMemorySize, applied to the internal data
        // directory.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = 0;
        long availableBlocks = 0;
        try {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } catch (Throwable e) {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        return availableBlocks * blockSize;
    }

    /**
     * 返回内存卡的可用大小
     */
    @SuppressLint("NewApi")
    public static long getAvailableExternalMemorySize() {
        // Returns 0 when external storage is not mounted, without querying it.
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = 0;
            long availableBlocks = 0;
            try {
                blockSize = stat.getBlockSizeLong();
                availableBlocks = stat.getAvailableBlocksLong();
            } catch (Throwable e) {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
            }
            return availableBlocks * blockSize;
        } else {
            return 0;
        }
    }

    /**
     * @return 判断sdcard是否挂载
     */
    public static boolean externalMemoryAvailable() {
        // True only for the fully mounted state; read-only mounts and every other state count as
        // unavailable.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 修改文件名 ：去除文件中不符合windows命名规范的字符
     */
    public static String reviseFileName(String fileName) {
        try {
            // The character class removes / : * ? " < > |, and the second replace removes
            // backslashes, so a:b\c?.txt becomes abc.txt. A null name throws inside the try, the
            // exception is swallowed, and null is returned.
            fileName = fileName.replaceAll("[\\/:*?\"<>|]", "").replace("\\", "");
        } catch (Exception e) {

        }
        return fileName;
    }

    /**
     * 递归求取目录文件大小
     */
    public static long getFilesSize(String f) {
        long size = 0;
        File file = new File(f);
        // A missing path yields 0, and a plain file yields its own length.
        if (file.exists()) {
            if (!file.isDirectory()) {
                size = size + file.length();
            } else {
                String flist[] = null;
                flist = file.list();
                // list() returns null when the directory cannot be read, and the loop condition
                // treats that as empty.
                for (int i = 0; flist != null && i < flist.length; i++) {
                    File file2;
                    // Avoids a doubled separator when the given path already ends with one.
                    if (f.endsWith(File.separator)) {
                        file2 = new File(f + flist[i]);
                    } else {
                        file2 = new File(f + File.separator + flist[i]);
                    }

                    if (file2.isFile()) {
                        size = size + file2.length();
                    }
                    if (file2.isDirectory()) {
                        // Each subdirectory recurses, so the total includes every nested file the
                        // walk can list.
                        size = size + getFilesSize(f + "/" + flist[i]);
                    }
                }
            }
        }
        return size;
    }

    /**
     * FileHandle is package-private, so code outside this package reaches these three operations
     * through FileUtil.
     */
    public static boolean SaveString(String content, String path, String fileName, Charset charset, boolean isclearOld) {
        return FileHandle.SaveString(content, path, fileName, charset, isclearOld);
    }

    public static String getString(String filePath, Charset charset) throws IOException {
        return FileHandle.getString(filePath, charset);
    }

    public static boolean CopyTo(Context mContext, Uri filePath, String targetPath) {
        return FileHandle.CopyTo(mContext, filePath, targetPath);
    }

    public static String getDiskFileDir(Context context) {
        String cachePath;
        // External storage is used when it is mounted, or when it is built in and not removable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            if (context != null) {
                // getExternalFilesDir may return null, and then the usual
                // Android/data/<package>/files path is composed by hand.
                File externalDir = context.getExternalFilesDir(null);
                cachePath = externalDir == null ? null : externalDir.getPath();
                if (cachePath == null) {
                    cachePath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/files";
                }
            } else {
                // Without a Context, the static package name decides the path.
                cachePath = Environment.getExternalStorageDirectory() + "/Android/data/" + PACKAGR_NAME + "/files";
            }
        } else {
            if (context != null) {
                // When external storage cannot be used, the internal files directory is used
                // instead.
                cachePath = context.getFilesDir().getPath();
                if (cachePath == null) {
                    cachePath = "/data/data/" + PACKAGR_NAME + "/files";
                }
            } else {
                cachePath = "/data/data/" + PACKAGR_NAME + "/files";
            }
        }

        return cachePath;
    }
    /**
     * Works like getDiskFileDir but resolves the cache directory, so every branch ends in /cache
     * instead of /files.
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            if (context != null) {
                File externalDir = context.getExternalCacheDir();
                cachePath = externalDir == null ? null : externalDir.getPath();
                if (cachePath == null) {
                    cachePath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/cache";
                }
            } else {
                cachePath = Environment.getExternalStorageDirectory() + "/Android/data/" + PACKAGR_NAME + "/cache";
            }
        } else {
            if (context != null) {
                cachePath = context.getCacheDir().getPath();
                if (cachePath == null) {
                    cachePath = "/data/data/" + PACKAGR_NAME + "/cache";
                }
            } else {
                cachePath = "/data/data/" + PACKAGR_NAME + "/cache";
            }
        }

        return cachePath;
    }
}
