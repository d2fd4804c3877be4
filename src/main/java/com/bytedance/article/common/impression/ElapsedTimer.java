/*
 * Measures the length of one running time segment with SystemClock.elapsedRealtime, which keeps
 * counting while the device sleeps. start clears the state and opens a segment, resume opens a new
 * one only when the timer is stopped, and pause closes the open segment and returns its length in
 * milliseconds.
 */
package com.bytedance.article.common.impression;

import android.os.SystemClock;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ElapsedTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long startTime;
    private long segmentStart;
    private boolean running;

    ElapsedTimer() {
        startTime = 0;
        segmentStart = 0;
        running = false;
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5261).isSupported) {
            return;
        }
        reset();
        running = true;
        startTime = SystemClock.elapsedRealtime();
        segmentStart = startTime;
    }

    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5264).isSupported) {
            return;
        }
        if (!running) {
            running = true;
            segmentStart = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Returns only the segment since the last start or resume, not a running total: resume at 1000
     * ms and pause at 1500 ms returns 500, and a second pause right after returns 0.
     */
    public long pause() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5262);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long elapsed;
        if (running) {
            running = false;
            elapsed = SystemClock.elapsedRealtime() - segmentStart;
        } else {
            elapsed = 0;
        }

        return elapsed;
    }

    public boolean isRunning() {
        return running;
    }

    private void reset() {
        running = false;
        startTime = 0;
        segmentStart = 0;
    }
}
