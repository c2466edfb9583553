/*
 * Stand-in for the iFlytek speech SDK's file helper (not served).
 */
package com.iflytek.cloud.msc.util;

import android.os.MemoryFile;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /** Writes the first size bytes of the memory file to path. */
    public static boolean saveFile(MemoryFile file, long size, String path) {
        if (file == null) {
            return false;
        }
        byte[] bytes = new byte[(int) size];
        try (FileOutputStream out = new FileOutputStream(path)) {
            file.readBytes(bytes, 0, 0, bytes.length);
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
