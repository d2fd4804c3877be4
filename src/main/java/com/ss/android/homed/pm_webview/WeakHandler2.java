/*
 * Handler that holds its MessageListener only through a WeakReference, so a queued message does
 * not keep the listener reachable. handleMessage passes each message on while the listener is
 * alive, and drops it once the listener has been collected or when msg is null.
 */
package com.ss.android.homed.pm_webview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.ref.WeakReference;

public class WeakHandler2 extends Handler {

    public static ChangeQuickRedirect changeQuickRedirect;

    public interface MessageListener {
        void onMessage(Message msg);
    }

    WeakReference<MessageListener> listenerRef;

    /**
     * No looper is passed, so the plain Handler constructor binds to the calling thread's Looper.
     */
    public WeakHandler2(MessageListener messageListener) {
        listenerRef = new WeakReference<>(messageListener);
    }

    public WeakHandler2(Looper looper, MessageListener messageListener) {
        super(looper);
        listenerRef = new WeakReference<>(messageListener);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 64365).isSupported) {
            MessageListener listener = listenerRef.get();
            if (listener == null || msg == null) {
                return;
            }
            listener.onMessage(msg);
        }
    }
}
