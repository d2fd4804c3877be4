/*
 * Delivers error text to a wrapped ErrorInfoNotifier on the main thread: a call already on the
 * main looper is forwarded at once, and any other is posted to a Handler bound to the main looper.
 * A null delegate drops the message.
 */
package com.bytedance.flutter.dynamicart.download;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class MainThreadErrorNotifier implements ErrorInfoNotifier {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ErrorInfoNotifier delegate;

    /**
     * Bound to the main looper at construction, so the wrapper can be built on any thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadErrorNotifier(ErrorInfoNotifier delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onErrorInfo(final String error) {
        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9106).isSupported && this.delegate != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                this.delegate.onErrorInfo(error);
            } else {
                this.mainHandler.post(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9105).isSupported) {
                            // Reads delegate when the post runs, so a change to the public field
                            // in between takes effect.
                            MainThreadErrorNotifier.this.delegate.onErrorInfo(error);
                        }
                    }
                });
            }
        }
    }
}
