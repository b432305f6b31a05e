/*
 * File helpers: app folders on external storage, reading a whole asset as text, taking a file name
 * from a url, opening a file in another app through a FileProvider, and measuring or deleting
 * directory trees.
 */
package com.vallatix.zbt.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Scanner;

public class FileUtil {
    public static final String APP_PATH = Environment.getExternalStorageDirectory() + File.separator + "zbt";
    /**
     * 下载的文件
     */
    public static final String DIR_FILE = APP_PATH + File.separator + "file";

    public static String readAssets(Context context, String fileName) {
        try (Scanner scanner = new Scanner(context.getAssets().open(fileName), "UTF-8")) {
            // The \A delimiter reads the whole asset as one token.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getHttpFileName(String url) {
        // A url ending in "/pkg/app.apk" gives "app.apk"; with no slash, lastIndexOf returns -1
        // and the whole string comes back.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * 用能打开该类型文件的应用打开
     */
    public static void openFile(Context context, String filePath) {
        File file = new File(filePath);
        // The authority string must match the FileProvider declared for the app.
        Uri uri = FileProvider.getUriForFile(context, "com.vallatix.zbt.fileprovider", file);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // The read grant lets the receiving app open the content uri, and NEW_TASK allows starting
        // from a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 内部缓存和外部缓存的大小, 如 "1.25M"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // 1310720 bytes divided by 1024 and again by 1024 is 1.25, giving "1.25M"; Locale.US keeps
        // the dot as the decimal separator.
        return String.format(Locale.US, "%.2fM", size / 1024f / 1024f);
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        // Directories add no size of their own; listFiles returns null for plain files, which ends
        // the recursion.
        long size = file.isFile() ? file.length() : 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static void deleteFile(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Children are deleted first because File.delete fails on a directory that is not
                // empty.
                deleteFile(child);
            }
        }
        file.delete();
    }
}
