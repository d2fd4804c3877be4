/*
 * Gives each waiting Flutter answer a unique id, taken from an AtomicLong that starts at 1, and
 * keeps the answer in a map until onResult delivers a value. onResult removes the entry under the
 * lock and calls success outside it, so each id is answered at most once and unknown ids are
 * ignored.
 */
package com.j.flutterplugin.channel;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps the answers Flutter pages wait for by call id until the host answers them
 * (IFlutterDepend.invokeResultSuccess).
 */
public class ResultCallbackHub {
    private static final ResultCallbackHub sInstance = new ResultCallbackHub();
    private final AtomicLong mNextId = new AtomicLong(1);
    private final Map<Long, MethodChannel.Result> mPending = new HashMap<>();

    public static ResultCallbackHub getInstance() {
        return sInstance;
    }

    public synchronized long add(MethodChannel.Result result) {
        long id = mNextId.getAndIncrement();
        mPending.put(id, result);
        return id;
    }

    public void onResult(long callId, Object result) {
        MethodChannel.Result pending;
        synchronized (this) {
            pending = mPending.remove(callId);
        }
        if (pending != null) {
            pending.success(result);
        }
    }
}
