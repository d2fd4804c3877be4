/*
 * Click listener bound to one favor packet item; it keeps the holder and the item captured at bind
 * time. onClick does not act itself. It builds a join point, wraps itself, the view and that join
 * point in a HoriFavorListItemClickClosure, and passes the result to
 * ViewDoubleClickInterceptAspect.aroundViewClick. If the aspect proceeds, handleClickAdvice opens
 * the item's scheme URL through the holder's adapter.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder.favor;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.my.datahelper.FavorPacketItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HoriFavorListItemViewHolder$1 implements View.OnClickListener {
  public static ChangeQuickRedirect hotfixRedirect;

  /**
   * Static description of the execution of onClick(View); the static initializer creates it once
   * and every instance shares it.
   */
  private static JoinPoint.StaticPart clickJoinPoint;

  final HoriFavorListItemViewHolder outer;

  /**
   * Captured at bind time; bindItem creates a new listener on each bind that reaches it, so the
   * item follows the holder's latest data.
   */
  final FavorPacketItem item;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    if (PatchProxy.proxy(new Object[0], null, hotfixRedirect, true, 57260).isSupported)
      return;
    Factory factory = new Factory("HoriFavorListItemViewHolder.java", HoriFavorListItemViewHolder$1.class);
    clickJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick",
            "com.ss.android.homed.pm_usercenter.my.viewholder.favor.HoriFavorListItemViewHolder$1",
            "android.view.View", "v", "", "void"), 82);
  }

  HoriFavorListItemViewHolder$1(HoriFavorListItemViewHolder holder, FavorPacketItem favorPacketItem) {
    this.outer = holder;
    this.item = favorPacketItem;
  }

  /**
   * The item is non-null here because bindItem builds this listener only after its null check. A
   * null adapter turns the click into a no-op, and the second argument to openSchemeWithLog is
   * passed as null.
   */
  static final void handleClickAdvice(HoriFavorListItemViewHolder$1 clickListener, View view, JoinPoint joinPoint) {
    if (PatchProxy.proxy(new Object[] { clickListener, view, joinPoint }, null, hotfixRedirect, true, 57261).isSupported)
      return;
    if (clickListener.outer.adapter != null)
      clickListener.outer.adapter.openSchemeWithLog(clickListener.item.getSchemeUrl(), null); 
  }

  @Override
  public void onClick(View view) {
    try {
      if (PatchProxy.proxy(new Object[] { view }, this, hotfixRedirect, false, 57262).isSupported)
        return;
      JoinPoint.StaticPart staticPart = clickJoinPoint;
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
      ViewDoubleClickInterceptAspect viewDoubleClickInterceptAspect = ViewDoubleClickInterceptAspect.aspectOf();
      Object[] args = { this, view, joinPoint };
      HoriFavorListItemClickClosure horiFavorListItemClickClosure = new HoriFavorListItemClickClosure(args);
      ProceedingJoinPoint proceedingJoinPoint = horiFavorListItemClickClosure.linkClosureAndJoinPoint(69648);
      viewDoubleClickInterceptAspect.aroundViewClick(proceedingJoinPoint);
      return;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    } 
  }

  // Rethrows anything thrown by the advice without declaring it on onClick.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
