/*
 * Click listener for a row's avatar view. A click sends the row entry's id to the holder's
 * listener through onEvent. onClick does not call the handler directly: it packs itself, the view
 * and a join point into a ViewClickClosure2 and passes that to
 * ViewDoubleClickInterceptAspect.aroundViewClick, which decides whether the closure runs and so
 * whether handleClick is reached. The static join-point descriptor is built once in the static
 * initializer, so each click only creates the per-call join point.
 */
package com.ss.android.homed.pm_usercenter.blacklist.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.blacklist.BlackListCache;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BlackListViewHolder$2 implements View.OnClickListener {
   public static ChangeQuickRedirect patchRedirect;
   private static JoinPoint.StaticPart joinPoint;

   final BlackListViewHolder holder;
   final BlackListCache.Entry entry;

   BlackListViewHolder$2(BlackListViewHolder holder, BlackListCache.Entry entry) {
      this.holder = holder;
      this.entry = entry;
   }

   /**
    * Click body, reached only through ViewClickClosure2.run. If the holder's listener is null,
    * nothing happens.
    */
   static final void handleClick(BlackListViewHolder$2 target, View view, JoinPoint point) {
      if (!PatchProxy.proxy(new Object[]{target, view, point}, (Object)null, patchRedirect, true, 52683).isSupported) {
         if (target.holder.listener != null) {
            target.holder.listener.onEvent(target.entry.id);
         }

      }
   }

   private static void initJoinPoint() {
      if (!PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, 52682).isSupported) {
         Factory factory = new Factory("BlackListViewHolder.java", BlackListViewHolder$2.class);
         joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.blacklist.adapter.BlackListViewHolder$2", "android.view.View", "v", "", "void"), 64);
      }
   }

   @Override
   public void onClick(View view) {
      try {
         if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 52684).isSupported) {
            // The click is routed through the double-click intercepting aspect.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = new Object[]{this, view, point};
            aspect.aroundViewClick((new ViewClickClosure2(args)).linkClosureAndJoinPoint(69648));
         }

      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   /**
    * Throws the caught Throwable unchanged, checked ones included, because the cast to T is
    * erased. The return type exists only so the caller can write throw.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      initJoinPoint();
   }
}
