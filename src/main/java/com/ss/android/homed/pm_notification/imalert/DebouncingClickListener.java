/*
 * Debounces view clicks. onClick wraps the click in an AspectJ join point and closure and passes
 * them to the aspect's aroundViewClick; when the closure runs, it calls onSafeClickAdvice, which
 * may call the subclass's onSafeClick. The static initializer builds the shared join point before
 * any click.
 */
package com.ss.android.homed.pm_notification.imalert;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class DebouncingClickListener implements View.OnClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Static, so one accepted click on any listener of this type blocks every other instance until
   * RESET sets it back.
   */
  static boolean ready = true;

  private static final Runnable RESET = new Runnable() {
    @Override
    public void run() {
      ready = true;
    }
  };

  static {
    initJoinPoints();
  }

  private static JoinPoint.StaticPart joinPoint;

  private static void initJoinPoints() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 49310).isSupported) {
      return;
    }
    Factory factory = new Factory("DebouncingOnClickListener.java", DebouncingClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.ss.android.homed.pm_notification.imalert.DebouncingOnClickListener", "android.view.View", "v", "", "void"), 23);
  }

  // Ignores further clicks until RESET runs 500 ms later.
  static final void onSafeClickAdvice(DebouncingClickListener listener, View v, JoinPoint point) {
    if (PatchProxy.proxy(new Object[]{listener, v, point}, null, changeQuickRedirect, true, 49311).isSupported) {
      return;
    }
    if (ready) {
      ready = false;
      // The reset is posted on the clicked view's message queue. ready is cleared before
      // onSafeClick, so clicks raised during the callback are also dropped.
      v.postDelayed(RESET, 500L);
      listener.onSafeClick(v);
    }
  }

  @Override
  public final void onClick(View v) {
    try {
      if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 49312).isSupported) {
        return;
      }
      JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
      ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
      // The listener, the view and the join point go into the closure's state in the order that
      // DebouncingClickClosure.run reads them back.
      aspect.aroundViewClick(new DebouncingClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Lets checked throwables from the aspect pass out of onClick, which cannot declare them.
      throw sneakyThrow(throwable);
    }
  }

  public abstract void onSafeClick(View v);

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the compiler asks for no throws clause, and the RuntimeException
    // return type lets callers write throw in front of the call.
    throw (T) thrown;
  }
}
