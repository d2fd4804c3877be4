package com.ss.android.homed.pm_basic_version;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.homed.basicversion.BasicVersionService;
import com.ss.android.homed.basicversion.VersionListener;

/**
 * The basic (trial) version: the splash starts it for a launch that does not go on to the main
 * screen, and the full-version switch starts it again with isOpen set when the user turns to the
 * basic version. The state is kept in its own preferences so it survives a restart.
 */
public class BasicVersionManager implements BasicVersionService {
    private static final String SP_NAME = "basic_version";
    private static final String KEY_OPEN = "is_open";
    private static final String KEY_INIT_COUNT = "init_count";

    private static class InstanceHolder {
        static final BasicVersionManager INSTANCE = new BasicVersionManager();
    }

    private VersionListener listener;
    private boolean initialized;
    private boolean open;

    private BasicVersionManager() {
    }

    public static BasicVersionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void initialize(Context context, boolean isOpen) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(KEY_OPEN, isOpen).putInt(KEY_INIT_COUNT, sp.getInt(KEY_INIT_COUNT, 0) + 1).apply();
        this.open = isOpen;
        this.initialized = true;
    }

    @Override
    public void setListener(VersionListener listener) {
        this.listener = listener;
    }

    public VersionListener getListener() {
        return listener;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Whether the basic version was last started by the user's switch, read back from the
     * preferences when this process has not started it yet.
     */
    public boolean isOpen(Context context) {
        if (!initialized && context != null) {
            return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(KEY_OPEN, false);
        }
        return open;
    }
}
