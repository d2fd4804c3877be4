/*
 * Click listener for an SpAdapter row, created by each SpViewHolder for its container. onClick
 * does not do the work itself. It wraps this listener, the view and a fresh join point in an
 * SpClickClosure and passes that to ViewDoubleClickInterceptAspect's around advice. onClickBody
 * runs only if that closure is run; it hides the holder's badge and then calls the callback when
 * one exists. The static join-point descriptor is created once, when the class is initialised.
 */
package com.ss.android.homed.pm_message.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpAdapter$SpViewHolder$1 implements View.OnClickListener {
   public static ChangeQuickRedirect patchRedirect;
   /**
    * Shared by every instance and every click; it remains null when PatchProxy reports
    * initJoinPoints as supported.
    */
   private static JoinPoint.StaticPart joinPoint;
   final SpAdapter.SpViewHolder viewHolder;
   final SpAdapter.SpClickCallback clickCallback;

   static {
      initJoinPoints();
   }

   SpAdapter$SpViewHolder$1(SpAdapter.SpViewHolder viewHolder, SpAdapter.SpClickCallback clickCallback) {
      this.viewHolder = viewHolder;
      this.clickCallback = clickCallback;
   }

   private static void initJoinPoints() {
      if(!PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, 48487).isSupported) {
         Factory factory = new Factory("SpAdapter.java", SpAdapter$SpViewHolder$1.class);
         joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.adapter.SpAdapter$SpViewHolder$1", "android.view.View", "v", "", "void"), 92);
      }

   }

   /**
    * Invoked from SpClickClosure.run with the values onClick packed; clickJoinPoint is not read
    * here.
    */
   static final void onClickBody(SpAdapter$SpViewHolder$1 listener, View view, JoinPoint clickJoinPoint) {
      if(!PatchProxy.proxy(new Object[]{listener, view, clickJoinPoint}, (Object)null, patchRedirect, true, 48489).isSupported) {
         // Hiding comes first and does not depend on the callback, so a null callback still clears
         // the badge.
         listener.viewHolder.badgeView.setVisibility(View.GONE);
         SpAdapter.SpClickCallback callback = listener.clickCallback;
         if(callback != null) {
            callback.onClicked();
         }

      }
   }

   public void onClick(View view) {
      try {
         if(!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 48488).isSupported) {
            // The shared static part is combined with this listener as both this and target, and
            // with the clicked view as the argument.
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
            // The state order {listener, view, join point} is relied on by SpClickClosure.run's
            // indexes.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick((new SpClickClosure(new Object[]{this, view, clickJoinPoint})).linkClosureAndJoinPoint(69648));
         }
      } catch (Throwable throwable) {
         // Checked throwables from the advice escape unchanged through sneakyThrow.
         throw sneakyThrow(throwable);
      }

   }

   // Rethrows checked exceptions from the woven advice without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
