package com.elrinex.utils.file;

import com.elrinex.utils.context.ApplicationProxy;

public class FileUtils {
    /** The app's own folder name on shared storage: its package name. */
    public static String getAppDirName() {
        return ApplicationProxy.getInstance().getApplication().getPackageName();
    }
}
