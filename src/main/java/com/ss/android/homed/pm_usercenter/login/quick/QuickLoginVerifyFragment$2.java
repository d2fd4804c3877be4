/*
 * Handles the two retry callbacks of the fragment's load layout. Each callback fetches the
 * fragment's view model through a synthetic accessor, builds an AspectJ join point and passes a
 * closure of listener, view model and join point to NotNullGetViewModelAspect. The static body
 * methods take those same three values and call redirectAfterLogin on the view model. The
 * join-point parts are static, built once at class load and shared by all instances.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.evsaria.android.uikit.view.LoadLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Retry listener of the load layout: both retries request the merchants info again.
public class QuickLoginVerifyFragment$2 implements LoadLayout.RetryListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart emptyRetryJoinPoint;
    private static JoinPoint.StaticPart errorRetryJoinPoint;
    final QuickLoginVerifyFragment this$0;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // When PatchProxy.proxy reports the call as supported, the method returns without running
        // its own body; each retry callback and body method below opens with the same guard.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56276).isSupported) {
            return;
        }
        Factory factory = new Factory("QuickLoginVerifyFragment.java", QuickLoginVerifyFragment$2.class);
        emptyRetryJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "requestMerchantsInfo",
                "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginVerifyViewModel", "", "", "", "void"), 93);
        errorRetryJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "requestMerchantsInfo",
                "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginVerifyViewModel", "", "", "", "void"), 98);
    }

    QuickLoginVerifyFragment$2(QuickLoginVerifyFragment fragment) {
        this$0 = fragment;
    }

    /**
     * Parameters match the closure array built in onEmptyRetry; it acts on the view model passed
     * in rather than looking it up again.
     */
    static final void emptyRetryBody(QuickLoginVerifyFragment$2 listener, QuickLoginVerifyViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, joinPoint}, null, changeQuickRedirect, true, 56277).isSupported) {
            return;
        }
        viewModel.redirectAfterLogin();
    }

    @Override
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56278).isSupported) {
                return;
            }
            // The accessor returns the base ViewModel type, hence the cast; a view model of
            // another type would throw ClassCastException here.
            QuickLoginVerifyViewModel viewModel = (QuickLoginVerifyViewModel) QuickLoginVerifyFragment.access$1700(this$0);
            JoinPoint joinPoint = Factory.makeJP(emptyRetryJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, joinPoint};
            // The same three values go into the join point and the closure array, in the order the
            // body method's parameters expect.
            aspectOf.aroundGetViewModel(new QuickLoginVerifyCallbackSecondInvoker(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void errorRetryBody(QuickLoginVerifyFragment$2 listener, QuickLoginVerifyViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, joinPoint}, null, changeQuickRedirect, true, 56275).isSupported) {
            return;
        }
        viewModel.redirectAfterLogin();
    }

    @Override
    public void onErrorRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56279).isSupported) {
                return;
            }
            // Uses access$2000 instead of access$1700, though both return getViewModel(), and
            // wraps its closure in QuickLoginVerifyCallbackInvoker.
            QuickLoginVerifyViewModel viewModel = (QuickLoginVerifyViewModel) QuickLoginVerifyFragment.access$2000(this$0);
            JoinPoint joinPoint = Factory.makeJP(errorRetryJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, joinPoint};
            aspectOf.aroundGetViewModel(new QuickLoginVerifyCallbackInvoker(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The cast to the type parameter is erased at runtime, so any Throwable, checked or not,
     * propagates unwrapped; the RuntimeException return type only lets callers write throw so the
     * compiler treats the catch block as ending there.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
