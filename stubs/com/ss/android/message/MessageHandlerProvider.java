// Stand-in for the push SDK's message handler provider (outside code): one handler on a background looper thread ("push-message") for the push pieces to post to.
package com.ss.android.message;

import android.os.HandlerThread;

import com.bytedance.common.utility.collection.WeakHandler;

public class MessageHandlerProvider {
    private static volatile MessageHandlerProvider instance;
    private final WeakHandler handler;

    private MessageHandlerProvider() {
        HandlerThread thread = new HandlerThread("push-message");
        thread.start();
        handler = new WeakHandler(thread.getLooper(), null);
    }

    public static MessageHandlerProvider getInstance() {
        if (instance == null) {
            synchronized (MessageHandlerProvider.class) {
                if (instance == null) {
                    instance = new MessageHandlerProvider();
                }
            }
        }
        return instance;
    }

    public WeakHandler getHandler() {
        return handler;
    }
}
