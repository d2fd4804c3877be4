/*
 * Retry listener that NewPasswordFragment installs on its load layout. The empty-state retry and
 * the error-state retry both fetch the fragment's view model through its static accessors. Each
 * wraps the model with a join point in a closure and hands it to
 * NotNullGetViewModelAspect.aroundGetViewModel. The matching static methods, firstRequestAspect
 * and secondRequestAspect, take the listener, model and join point in that order and call
 * verifyLoginStatus on the model. The two join point static parts are built once at class load,
 * and each entry point returns early when PatchProxy.proxy reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.evsaria.android.uikit.view.LoadLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewPasswordFragment$2
  implements LoadLayout.RetryListener
{
  public static ChangeQuickRedirect patchRedirect;
  private static JoinPoint.StaticPart ajc$tjp_0;
  private static JoinPoint.StaticPart ajc$tjp_1;
  /**
   * Outer fragment; both retries read its view model through the fragment's static accessors.
   */
  final NewPasswordFragment this$0;

  static
  {
    // Class-load initialisation, so ajc$tjp_0 and ajc$tjp_1 are set before either retry builds a
    // join point.
    ajc$preClinit();
  }
  
  private static void ajc$preClinit()
  {
    if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 50552).isSupported) {
      return;
    }
    Factory factory = new Factory("NewPasswordFragment.java", NewPasswordFragment$2.class);
    ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("1", "requestMerchantsInfo", "com.ss.android.homed.pm_usercenter.account.password.NewPasswordFragmentViewModel", "", "", "", "void"), 141);
    ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("1", "requestMerchantsInfo", "com.ss.android.homed.pm_usercenter.account.password.NewPasswordFragmentViewModel", "", "", "", "void"), 146);
  }

  NewPasswordFragment$2(NewPasswordFragment fragment)
  {
    this$0 = fragment;
  }
  
  static final void firstRequestAspect(NewPasswordFragment$2 listener, NewPasswordFragmentViewModel model, JoinPoint joinPoint)
  {
    if (PatchProxy.proxy(new Object[] { listener, model, joinPoint }, null, patchRedirect, true, 50554).isSupported) {
      return;
    }
    // The empty-state retry ends here and re-checks the login status rather than reloading
    // anything else.
    model.verifyLoginStatus();
  }
  
  @Override
  public void onEmptyRetry()
  {
    try {
      if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50553).isSupported) {
        return;
      }
      // access$1700 returns the fragment's getViewModel(). The cast holds because the fragment is
      // typed on NewPasswordFragmentViewModel.
      NewPasswordFragmentViewModel model = (NewPasswordFragmentViewModel)NewPasswordFragment.access$1700(this$0);
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, model);
      NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
      // Argument order matches firstRequestAspect: listener, model, join point.
      Object[] args = { this, model, joinPoint };
      aspect.aroundGetViewModel(new NewPasswordSubmitClosure(args).linkClosureAndJoinPoint(4112));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }
  
  static final void secondRequestAspect(NewPasswordFragment$2 listener, NewPasswordFragmentViewModel model, JoinPoint joinPoint)
  {
    if (PatchProxy.proxy(new Object[] { listener, model, joinPoint }, null, patchRedirect, true, 50556).isSupported) {
      return;
    }
    // Makes the same call as the empty-state case, so both retries behave alike.
    model.verifyLoginStatus();
  }

  @Override
  public void onErrorRetry()
  {
    try {
      if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50555).isSupported) {
        return;
      }
      // The error retry uses access$2000, which also returns getViewModel(), and its own static
      // part ajc$tjp_1.
      NewPasswordFragmentViewModel model = (NewPasswordFragmentViewModel)NewPasswordFragment.access$2000(this$0);
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, model);
      NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
      Object[] args = { this, model, joinPoint };
      // Argument order matches secondRequestAspect. Checked throwables from the advice leave
      // through sneakyThrow unwrapped.
      aspect.aroundGetViewModel(new NewPasswordFragment2Aspect(args).linkClosureAndJoinPoint(4112));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows the advice's checked throwables without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
