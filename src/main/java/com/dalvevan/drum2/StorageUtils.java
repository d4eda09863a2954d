package com.dalvevan.drum2;

import android.os.Environment;

public class StorageUtils {
    public static boolean isExternalStorageMounted() {
        // "mounted" means readable and writable; a read-only mount gives false.
        if (Environment.getExternalStorageState().equals("mounted")) {
            return true;
        }
        return false;
    }
}
