/*
 * Click listener for the favor create item that sends each click through
 * ViewDoubleClickInterceptAspect instead of acting on it directly. onClick builds a join point
 * from the shared static part and packs itself, the view and that join point into a
 * HoriFavorCreateItemClickClosure. It then hands the linked ProceedingJoinPoint to
 * aroundViewClick. If the aspect proceeds, the closure calls handleClickAdvice, which does the
 * work through the outer holder's adapter.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder.favor;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HoriFavorCreateItemViewHolder$1 implements View.OnClickListener {
  public static ChangeQuickRedirect hotfixRedirect;

  /**
   * Describes the execution of onClick(View); it is built once when the class loads and reused for
   * every click on every instance.
   */
  private static JoinPoint.StaticPart clickJoinPoint;

  final HoriFavorCreateItemViewHolder outer;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    if (PatchProxy.proxy(new Object[0], null, hotfixRedirect, true, 57255).isSupported)
      return;
    Factory factory = new Factory("HoriFavorCreateItemViewHolder.java", HoriFavorCreateItemViewHolder$1.class);
    clickJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick",
            "com.ss.android.homed.pm_usercenter.my.viewholder.favor.HoriFavorCreateItemViewHolder$1",
            "android.view.View", "v", "", "void"), 33);
  }

  HoriFavorCreateItemViewHolder$1(HoriFavorCreateItemViewHolder holder) {
    this.outer = holder;
  }

  /**
   * Reached only through the closure when the aspect proceeds; with no adapter set, the click does
   * nothing.
   */
  static final void handleClickAdvice(HoriFavorCreateItemViewHolder$1 clickListener, View view, JoinPoint joinPoint) {
    if (PatchProxy.proxy(new Object[] { clickListener, view, joinPoint }, null, hotfixRedirect, true, 57256).isSupported)
      return;
    if (clickListener.outer.adapter != null)
      clickListener.outer.adapter.onRefresh2();
  }

  @Override
  public void onClick(View view) {
    try {
      if (PatchProxy.proxy(new Object[] { view }, this, hotfixRedirect, false, 57257).isSupported)
        return;
      JoinPoint.StaticPart staticPart = clickJoinPoint;
      // Each click gets a new join point that records this listener as both this and target, with
      // the clicked view as its argument.
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
      ViewDoubleClickInterceptAspect viewDoubleClickInterceptAspect = ViewDoubleClickInterceptAspect.aspectOf();
      Object[] args = { this, view, joinPoint };
      HoriFavorCreateItemClickClosure horiFavorCreateItemClickClosure = new HoriFavorCreateItemClickClosure(args);
      ProceedingJoinPoint proceedingJoinPoint = horiFavorCreateItemClickClosure.linkClosureAndJoinPoint(69648);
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
