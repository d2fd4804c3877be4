/*
 * Click listener for an RpAdapter row. A click builds an AspectJ join point and packs the
 * listener, view and join point into an RpClickClosure. It hands that closure to
 * ViewDoubleClickInterceptAspect's aroundViewClick advice. The work in onClickBody runs only when
 * that closure is run: it hides the holder's badge and then notifies the optional callback. The
 * static part of the join point is built once, when the class is initialised, and every instance
 * shares it.
 */
package com.ss.android.homed.pm_message.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RpAdapter$RpViewHolder$1 implements View.OnClickListener {
   public static ChangeQuickRedirect patchRedirect;
   /**
    * Built by initJoinPoints and reused by every click; it stays null if PatchProxy reports that
    * call as supported.
    */
   private static JoinPoint.StaticPart joinPoint;
   final RpAdapter.RpViewHolder viewHolder;
   final RpAdapter.RpClickCallback clickCallback;

   static {
      initJoinPoints();
   }

   RpAdapter$RpViewHolder$1(RpAdapter.RpViewHolder viewHolder, RpAdapter.RpClickCallback clickCallback) {
      this.viewHolder = viewHolder;
      this.clickCallback = clickCallback;
   }

   private static void initJoinPoints() {
      if(!PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, 48479).isSupported) {
         Factory factory = new Factory("RpAdapter.java", RpAdapter$RpViewHolder$1.class);
         joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.adapter.RpAdapter$RpViewHolder$1", "android.view.View", "v", "", "void"), 92);
      }

   }

   /**
    * Reached through RpClickClosure.run, not from onClick directly; the join point argument is
    * accepted but not read.
    */
   static final void onClickBody(RpAdapter$RpViewHolder$1 listener, View view, JoinPoint clickJoinPoint) {
      if(!PatchProxy.proxy(new Object[]{listener, view, clickJoinPoint}, (Object)null, patchRedirect, true, 48480).isSupported) {
         // The badge is hidden before the callback check, so it disappears even when no callback
         // was given.
         listener.viewHolder.badgeView.setVisibility(View.GONE);
         RpAdapter.RpClickCallback callback = listener.clickCallback;
         if(callback != null) {
            callback.onClicked();
         }

      }
   }

   public void onClick(View view) {
      try {
         if(!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 48481).isSupported) {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
            // The state order {listener, view, join point} must match the indexes that
            // RpClickClosure.run reads back.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick((new RpClickClosure(new Object[]{this, view, clickJoinPoint})).linkClosureAndJoinPoint(69648));
         }
      } catch (Throwable throwable) {
         // Any throwable from the advice, checked ones included, is rethrown unchanged, so onClick
         // needs no throws clause.
         throw sneakyThrow(throwable);
      }

   }

   // Rethrows checked exceptions from the woven advice without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original object is thrown and this never
      // returns normally.
      throw (T) thrown;
   }
}
