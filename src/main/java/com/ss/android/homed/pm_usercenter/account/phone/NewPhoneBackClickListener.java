/*
 * Handles the back click in NewPhoneFragment's toolbar. onClick does not run the back action
 * itself: it builds an AspectJ join point and hands a closure holding the listener, the view and
 * the join point to ViewDoubleClickInterceptAspect.aroundViewClick. adviceBackClick holds the back
 * action, which forwards to the fragment's activity onBackPressed. The static initializer builds
 * the join point static part once, so it exists before any click.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewPhoneBackClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect quickRedirect;
  
  private static JoinPoint.StaticPart onClickJoinPoint;
  
  /**
   * Set once by the constructor; adviceBackClick reaches the activity through it.
   */
  final NewPhoneFragment fragment;
  
  static {
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 50692).isSupported)
      return; 
    Factory factory = new Factory("NewPhoneFragment.java", NewPhoneBackClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.phone.NewPhoneFragment$1",
        "android.view.View", "v", "", "void"), 95);
  }
  
  NewPhoneBackClickListener(NewPhoneFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view) {
    try {
      if (PatchProxy.proxy(new Object[] { view }, this, quickRedirect, false, 50694).isSupported)
        return; 
      // The listener is both this and the target of the join point. The invoker receives the
      // closure array in the order listener, view, join point.
      JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
      ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
      Object[] closureArgs = { this, view, joinPoint };
      aspect.aroundViewClick(new NewPhoneFragmentOnClickInvoker(closureArgs).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Checked throwables from the advice also leave unwrapped through rethrow; its return type
      // only lets this throw statement compile.
      throw rethrow(throwable);
    } 
  }
  
  static final void adviceBackClick(NewPhoneBackClickListener listener, View view, JoinPoint joinPoint) {
    if (PatchProxy.proxy(new Object[] { listener, view, joinPoint }, null, quickRedirect, true, 50693).isSupported)
      return; 
    listener.fragment.getActivity().onBackPressed();
  }
  
  // Rethrows any throwable from the aspect advice without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
