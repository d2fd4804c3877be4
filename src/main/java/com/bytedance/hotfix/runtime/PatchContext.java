package com.bytedance.hotfix.runtime;

import android.content.Context;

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
}
