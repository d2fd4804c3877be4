/*
 * Listener for the back button on NewPasswordFragment's toolbar. onClick builds an AspectJ join
 * point from the static part prepared when the class loads and passes the listener, view and join
 * point to ViewDoubleClickInterceptAspect.aroundViewClick. onBackClickAspect does the click's work
 * by calling onBackPressed on the fragment's activity. onClick, onBackClickAspect and
 * ajc$preClinit each return at once when PatchProxy.proxy reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewPasswordFragment$1
  implements View.OnClickListener
{
  public static ChangeQuickRedirect patchRedirect;
  private static JoinPoint.StaticPart ajc$tjp_0;
  /**
   * Outer fragment captured at construction; onBackClickAspect reaches the host activity through
   * it.
   */
  final NewPasswordFragment this$0;

  static
  {
    // Runs once when the class loads, so ajc$tjp_0 exists before any onClick builds a join point
    // from it.
    ajc$preClinit();
  }
  
  private static void ajc$preClinit()
  {
    if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 50547).isSupported) {
      return;
    }
    Factory factory = new Factory("NewPasswordFragment.java", NewPasswordFragment$1.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.password.NewPasswordFragment$1", "android.view.View", "v", "", "void"), 120);
  }

  NewPasswordFragment$1(NewPasswordFragment fragment)
  {
    this$0 = fragment;
  }
  
  static final void onBackClickAspect(NewPasswordFragment$1 listener, View view, JoinPoint joinPoint)
  {
    if (PatchProxy.proxy(new Object[] { listener, view, joinPoint }, null, patchRedirect, true, 50549).isSupported) {
      return;
    }
    // Passes the toolbar back press to the host activity's own back handling.
    listener.this$0.getActivity().onBackPressed();
  }
  
  @Override
  public void onClick(View view)
  {
    try {
      if (PatchProxy.proxy(new Object[] { view }, this, patchRedirect, false, 50548).isSupported) {
        return;
      }
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
      // Packed in the order of onBackClickAspect's parameters: listener, view, join point.
      Object[] args = { this, view, joinPoint };
      aspect.aroundViewClick(new NewPasswordClickClosure(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Through sneakyThrow, any throwable from the advice propagates unchanged and unwrapped.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows the advice's checked throwables without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
