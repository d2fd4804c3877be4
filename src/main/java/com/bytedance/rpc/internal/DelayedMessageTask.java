/*
 * Wraps a message send as a Runnable: when run it sends a message with its what and arg1 to its
 * handler, and cancel marks it cancelled and removes it from that handler's queue. Unless
 * retainHandler is set, both paths drop the handler reference afterwards.
 */
package com.bytedance.rpc.internal;

import android.os.Handler;

public class DelayedMessageTask implements Runnable {
    private int what;
    private int arg1;
    private Handler handler;

    private long delayMillis;
    private boolean pending;
    private boolean cancelled;
    private boolean retainHandler;

    public void cancel() {
        if (!cancelled) {
            // The handler queue is only searched when a positive delay was used, which is the case
            // where the task can still be waiting there.
            if (delayMillis > 0 && handler != null) {
                handler.removeCallbacks(this);
            }
            cancelled = true;
            pending = false;
            if (!retainHandler) {
                handler = null;
            }
        }
    }

    @Override
    public void run() {
        if (handler != null) {
            // arg2 is always 0; nothing is sent once run or cancel has cleared the handler.
            handler.obtainMessage(what, arg1, 0).sendToTarget();
        }
        if (!retainHandler) {
            handler = null;
        }
        pending = false;
    }
}
