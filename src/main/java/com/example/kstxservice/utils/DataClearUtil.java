/*
 * Sums the sizes of the app's internal and external cache directories recursively and formats the
 * total for display. Clearing empties both trees bottom-up and leaves the directories in place.
 * Either directory may be null.
 */
package com.example.kstxservice.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * Size and clearing of the app's cache folders, internal and external.
 */
public class DataClearUtil {

    public static String getTotalCacheSize(Context context) {
        // A missing external cache directory counts as zero bytes, so with nothing cached the
        // result is a zero-byte string.
        return Formatter.formatFileSize(context, size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void cleanAllCache(Context context) {
        clean(context.getCacheDir());
        clean(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null) {
            return 0;
        }
        // listFiles returns null for a plain file, so that case falls back to the file's own
        // length.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    //清空文件夹，保留文件夹本身
    private static void clean(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                clean(child);
                // The delete comes after the recursive call because a directory can only be
                // deleted once it is empty.
                child.delete();
            }
        }
    }
}
