package com.bytedance.rpc.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler bound to the given looper that passes each message to a listener held only weakly, so
 * once the listener is garbage collected its messages are silently dropped.
 */
public class WeakHandler2 extends Handler {
    WeakReference<MessageListener> listenerRef;

    public WeakHandler2(Looper looper, MessageListener listener) {
        super(looper);
        listenerRef = new WeakReference<>(listener);
    }


    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();
        if (listener != null && msg != null) {
            listener.onMessage(msg);
        }
    }

    /**
     * Receives every non-null message while the listener is still reachable.
     */
    public interface MessageListener {
        void onMessage(Message msg);
    }
}
