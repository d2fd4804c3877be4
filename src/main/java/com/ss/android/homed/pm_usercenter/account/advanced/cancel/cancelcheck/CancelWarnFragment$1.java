/*
 * Forwards the toolbar back click of the cancel warning screen to the host activity's back
 * handling. onClick wraps the call in a join point and hands it, with this listener and the view,
 * to the double-click interception aspect, and handleOnClick holds the body that calls
 * onBackPressed on the fragment's activity. The static join point is built once in the class
 * initializer. Each method first asks the patch proxy and returns early when it reports a patched
 * body.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CancelWarnFragment$1 implements View.OnClickListener {
  public static ChangeQuickRedirect patchRedirect;
  private static JoinPoint.StaticPart onClickJoinPoint;
  /**
   * Fragment given at construction; handleOnClick reaches the activity through it.
   */
  final CancelWarnFragment this$0;

  static {
    ajc$preClinit();
  }

  // Builds the static join point used by the click interception aspect.
  private static void ajc$preClinit() {
    if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 50347).isSupported)
      return; 
    Factory factory = new Factory("CancelWarnFragment.java", CancelWarnFragment$1.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.CancelWarnFragment$1", "android.view.View", "v", "", "void"), 64);
  }

  CancelWarnFragment$1(CancelWarnFragment fragment) {
    this$0 = fragment;
  }

  static final void handleOnClick(CancelWarnFragment$1 listener, View view, JoinPoint joinPoint) {
    if (PatchProxy.proxy(new Object[] { listener, view, joinPoint }, null, patchRedirect, true, 50346).isSupported)
      return; 
    // Routes through the activity's own back handling rather than finishing it directly.
    listener.this$0.getActivity().onBackPressed();
  }

  // The click body runs through the double-click interception aspect.
  @Override
  public void onClick(View view) {
    try {
      if (PatchProxy.proxy(new Object[] { view }, this, patchRedirect, false, 50348).isSupported)
        return; 
      JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
      ViewDoubleClickInterceptAspect viewDoubleClickInterceptAspect = ViewDoubleClickInterceptAspect.aspectOf();
      // Order matches handleOnClick's parameters: listener, view, join point.
      Object[] closureArgs = { this, view, joinPoint };
      viewDoubleClickInterceptAspect.aroundViewClick(new CancelWarnFragmentClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
