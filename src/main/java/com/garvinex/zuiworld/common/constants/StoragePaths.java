/*
 * Path constants for app storage: an absolute root on external storage plus three relative
 * subfolders.
 */
package com.garvinex.zuiworld.common.constants;

import android.os.Environment;

import com.dodola.rocoo.Hack;

import java.io.File;

public interface StoragePaths {

    String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/studio/";
    /**
     * These three paths are relative and have no leading separator. Callers join them to a base
     * with File.separator, as saveImage does.
     */
    String imageDir = "zui" + File.separator + "images";
    String videoDir = "zui" + File.separator + "video";
    String patchDir = "zui" + File.separator + "patch";

    boolean initialized = begin();

    private static boolean begin() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        return true;
    }

}
