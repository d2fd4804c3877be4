/*
 * A named HandlerThread whose Looper serves the cache dispatcher's queued tasks.
 */
package com.ss.android.homed.cache.executor;

import android.os.HandlerThread;

public class DispatchThread extends HandlerThread {
    public DispatchThread(String name) {
        super(name);
    }
}
