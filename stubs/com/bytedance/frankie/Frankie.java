// Stand-in for the Frankie hot-patch SDK (outside code): keeps the config; no remote patches are fetched or applied.
package com.bytedance.frankie;

import android.util.Log;

public class Frankie {
    private static final Frankie INSTANCE = new Frankie();
    private volatile IFrankieConfig config;

    public static Frankie getInstance() {
        return INSTANCE;
    }

    public void init(IFrankieConfig config) {
        this.config = config;
    }

    public IFrankieConfig getConfig() {
        return config;
    }

    /** Patch loading is not part of this build, so nothing is downloaded. */
    public void loadRemotePatch() {
        Log.i("Frankie", "remote patches are not loaded in this build");
    }
}
