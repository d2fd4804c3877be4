/*
 * Delivers messages from this handler's Looper to a listener that it reaches only through a
 * WeakReference. Each message reaches the listener only while something else still keeps the
 * listener alive.
 */
package com.ss.android.downloadlib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.ref.WeakReference;

// Holds its listener weakly so the handler does not keep the listener alive.
public class WeakMessageHandler extends Handler {
   public static ChangeQuickRedirect changeQuickRedirect;
   WeakReference<WeakMessageHandler.MessageListener> listenerRef;
   public WeakMessageHandler(Looper looper, WeakMessageHandler.MessageListener listener) {
      super(looper);
      this.listenerRef = new WeakReference<>(listener);
   }

   @Override
   public void handleMessage(Message message) {
      if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 37053).isSupported) {
         // get() returns null once the listener has been collected, and then the message is
         // silently dropped, as is a null message.
         MessageListener listener = (MessageListener)this.listenerRef.get();
         if (listener != null && message != null) {
            listener.onMessageReceived(message);
         }
      }

   }

   public interface MessageListener {
      void onMessageReceived(Message message);
   }
}
