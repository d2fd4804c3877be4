/*
 * Handler that forwards each message to a listener held only through a weak reference, so a
 * pending message does not keep the listener alive. Once the listener has been collected, or when
 * the message is null, handleMessage drops the message silently.
 */
package com.ss.android.ad.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.ref.WeakReference;

public class WeakHandler2 extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private WeakReference<MessageListener> listenerRef;

    public interface MessageListener {
        void onMessageReceived(Message msg);
    }

    public WeakHandler2(MessageListener aListener) {
        // Uses the calling thread's looper when it has one and falls back to the main looper, so
        // construction on a thread without a looper does not throw.
        this(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), aListener);
    }

    public WeakHandler2(Looper looper, MessageListener adListener) {
        super(looper);
        listenerRef = new WeakReference<>(adListener);
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 33161).isSupported) {
            return;
        }
        MessageListener listener = listenerRef.get();
        if (listener != null && msg != null) {
            listener.onMessageReceived(msg);
        }
    }
}
