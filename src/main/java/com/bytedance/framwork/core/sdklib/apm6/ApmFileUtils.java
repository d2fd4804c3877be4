package com.bytedance.framwork.core.sdklib.apm6;

import java.io.File;

/**
 * Files of the SDK library under the app's files directory.
 */
public class ApmFileUtils {
    /** The file whose lock marks the process that owns the header cache (its directory made when missing). */
    public static File getLockFile() {
        File dir = new File(ApmContext.getContext().getFilesDir(), "apm6");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "header.lock");
    }
}
