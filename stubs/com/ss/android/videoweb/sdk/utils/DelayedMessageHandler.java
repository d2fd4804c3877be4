// Stand-in for the video landing-page SDK's message handler (com.ss.android.videoweb.sdk.utils, outside code):
// a main-thread Handler that hands each message to its listener, held weakly.
package com.ss.android.videoweb.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.lang.ref.WeakReference;

public class DelayedMessageHandler extends Handler {
    private final WeakReference<MessageListener> listener;

    public DelayedMessageHandler(MessageListener listener) {
        super(Looper.getMainLooper());
        this.listener = new WeakReference<>(listener);
    }

    public DelayedMessageHandler(Looper looper, MessageListener listener) {
        super(looper);
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener l = listener.get();
        if (l != null) {
            l.handleMessage(msg);
        }
    }

    public interface MessageListener {
        void handleMessage(Message msg);
    }
}
