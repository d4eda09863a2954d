package com.dalvevan.drum2;

import android.os.Environment;

public class StorageUtils {
    public static boolean isExternalStorageMounted() {
        // MEDIA_MOUNTED means readable and writable; a read-only mount gives false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}
