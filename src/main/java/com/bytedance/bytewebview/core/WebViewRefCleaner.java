/*
 * Runs a dedicated background thread that waits on a ReferenceQueue for ManagedWebView phantom
 * references. Once the garbage collector enqueues one, the thread removes it from pendingRefs. The
 * constructor builds a single-thread executor whose factory lowers each thread's priority, then
 * immediately submits the cleanup loop, which keeps that one thread busy until stopped is set.
 */
package com.bytedance.bytewebview.core;

import android.os.Process;

import com.bytedance.bytewebview.ManagedWebView;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class WebViewRefCleaner {
   public static ChangeQuickRedirect patchRedirect;
   private ReferenceQueue<ManagedWebView> refQueue = new ReferenceQueue<>();
   /**
    * The cleanup thread modifies this list, and ArrayList is not synchronized, so other threads
    * touching it need their own locking.
    */
   private List<WebViewRefCleaner.PhantomWebViewRef> pendingRefs = new ArrayList<>();
   /**
    * The field is volatile so the cleanup thread sees a stop request. The loop checks it only
    * after remove returns.
    */
   private volatile boolean stopped;
   private Executor executor;
   private final boolean enabled;

   public WebViewRefCleaner(boolean enabled) {
      this.enabled = enabled;
      // There is a single thread, and the cleanup loop does not return while running, so any
      // further task would wait behind it.
      this.executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
         public static ChangeQuickRedirect patchRedirect;

         @Override
         public Thread newThread(final Runnable runnable) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{runnable}, this, patchRedirect, false, 6089);
            // Each thread is named "WebViewSupplier-active", and its body lowers its own priority
            // before running the task.
            return result.isSupported ? (Thread)result.result : new Thread(new Runnable() {
               public static ChangeQuickRedirect patchRedirect;

               @Override
               public void run() {
                  if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6088).isSupported) {
                     // background priority
                     Process.setThreadPriority(10);
                     runnable.run();
                  }
               }
            }, "WebViewSupplier-active");
         }
      });
      this.executor.execute(new Runnable() {
         public static ChangeQuickRedirect patchRedirect;

         @Override
         public void run() {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6090).isSupported) {
               WebViewRefCleaner.this.runCleanupLoop();
            }
         }
      });
   }

   // Drops references enqueued by the GC until stopped.
   private void runCleanupLoop() {
      if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6091).isSupported) {
         while(!this.stopped) {
            try {
               // remove blocks until the GC enqueues a reference. The cast assumes that every
               // reference registered with this queue is a PhantomWebViewRef.
               Reference<? extends ManagedWebView> ref = this.refQueue.remove();
               this.removeRef((WebViewRefCleaner.PhantomWebViewRef)ref);
            } catch (InterruptedException e) {
               // The interrupt flag is restored instead of swallowed, and the loop then re-checks
               // stopped.
               Thread.currentThread().interrupt();
            }
         }

      }
   }

   private void removeRef(WebViewRefCleaner.PhantomWebViewRef ref) {
      if (!PatchProxy.proxy(new Object[]{ref}, this, patchRedirect, false, 6094).isSupported) {
         this.pendingRefs.remove(ref);
      }
   }

   /**
    * PhantomReference.get always returns null, so an entry serves only as an identity token in
    * pendingRefs.
    */
   static final class PhantomWebViewRef extends PhantomReference<ManagedWebView> {
      protected PhantomWebViewRef() {
         super(null, null);
      }
   }
}
