package com.bytedance.hotfix.runtime;

import android.content.Context;

import java.io.File;

/**
 * What the patch loaders work in: the application context.
 */
public class PatchContext {
    private final Context context;

    public PatchContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The output file of a patch directory for an environment key: the file named by the key in that directory. */
    public File resolveOutputFile(File dir, String envKey) {
        return new File(dir, envKey);
    }

    /** The dex-opt folder of a patch directory (a dex patch's `getMd5()`, which the Java loader creates): `opt` inside it. */
    public String getMd5(File dir) {
        return new File(dir, "opt").getAbsolutePath();
    }
}
