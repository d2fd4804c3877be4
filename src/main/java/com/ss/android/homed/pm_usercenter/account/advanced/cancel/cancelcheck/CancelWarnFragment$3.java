/*
 * Handles confirmation in the cancel-account dialog by sending the request through the fragment's
 * view model. onConfirm picks the path from CancelAccountManager's isFollowed flag: when it is set
 * it calls requestWhiteUserCancel, and otherwise it calls cancelConfirm with the host activity as
 * context. Either call is wrapped in a join point and passed, together with a closure, to the
 * not-null view model aspect. The static callRequestWhiteUserCancel and callCancelConfirm hold the
 * actual calls, and the two static join points are built once in the class initializer.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountManager;
import com.ss.android.homed.pm_usercenter.account.dialog.CenterTipDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CancelWarnFragment$3 implements CenterTipDialog.OnConfirmListener {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Static part for the requestWhiteUserCancel call site; cancelConfirmJoinPoint below is its twin
   * for cancelConfirm.
   */
  private static JoinPoint.StaticPart requestWhiteUserCancelJoinPoint;
  private static JoinPoint.StaticPart cancelConfirmJoinPoint;
  final CancelWarnFragment this$0;

  static {
    ajc$preClinit();
  }

  // Builds the static join points used by the view model call aspect.
  private static void ajc$preClinit() {
    if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 50353).isSupported)
      return; 
    Factory factory = new Factory("CancelWarnFragment.java", CancelWarnFragment$3.class);
    requestWhiteUserCancelJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "requestWhiteUserCancel", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.CancelWarnFragmentViewModel", "", "", "", "void"), 145);
    cancelConfirmJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "cancelConfirm", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.CancelWarnFragmentViewModel", "android.content.Context", "context", "", "void"), 147);
  }

  CancelWarnFragment$3(CancelWarnFragment fragment) {
    this$0 = fragment;
  }

  @Override
  public void onConfirm() {
    try {
      if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50354).isSupported)
        return; 
      // Mirrors showCancelDialog, which shows the message without a waiting period in this same
      // followed case and the seven-day message otherwise.
      if (CancelAccountManager.getInstance().isFollowed()) {
        // access$1700 reads the fragment's view model; the same kind of accessor, access$1800,
        // serves the other branch.
        CancelWarnFragmentViewModel model = (CancelWarnFragmentViewModel) CancelWarnFragment.access$1700(this$0);
        JoinPoint joinPoint = Factory.makeJP(requestWhiteUserCancelJoinPoint, this, model);
        NotNullGetViewModelAspect notNullGetViewModelAspect = NotNullGetViewModelAspect.aspectOf();
        Object[] closureArgs = { this, model, joinPoint };
        notNullGetViewModelAspect.aroundGetViewModel(new CancelWarnViewModelClosure(closureArgs).linkClosureAndJoinPoint(4112));
      } else {
        CancelWarnFragmentViewModel model = (CancelWarnFragmentViewModel) CancelWarnFragment.access$1800(this$0);
        // The host activity becomes the context that cancelConfirm later uses to open a page after
        // logout.
        FragmentActivity activity = this$0.getActivity();
        JoinPoint joinPoint = Factory.makeJP(cancelConfirmJoinPoint, this, model, activity);
        NotNullGetViewModelAspect notNullGetViewModelAspect = NotNullGetViewModelAspect.aspectOf();
        // Order matches callCancelConfirm's parameters: listener, model, context, join point.
        Object[] closureArgs = { this, model, activity, joinPoint };
        notNullGetViewModelAspect.aroundGetViewModel(new CancelWarnContextClosure(closureArgs).linkClosureAndJoinPoint(4112));
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  static final void callRequestWhiteUserCancel(CancelWarnFragment$3 listener, CancelWarnFragmentViewModel model, JoinPoint joinPoint) {
    if (PatchProxy.proxy(new Object[] { listener, model, joinPoint }, null, patchRedirect, true, 50352).isSupported)
      return; 
    // Runs only when the patch proxy reports no patched body; the model does its own loading and
    // result handling.
    model.requestWhiteUserCancel();
  }

  static final void callCancelConfirm(CancelWarnFragment$3 listener, CancelWarnFragmentViewModel model, Context context, JoinPoint joinPoint) {
    if (PatchProxy.proxy(new Object[] { listener, model, context, joinPoint }, null, patchRedirect, true, 50355).isSupported)
      return; 
    model.cancelConfirm(context);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
