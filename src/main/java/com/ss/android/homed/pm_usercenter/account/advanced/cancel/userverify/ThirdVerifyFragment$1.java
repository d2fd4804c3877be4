/*
 * Click listener that ThirdVerifyFragment installs for its toolbar back button. onClick does not
 * act directly. It builds an AspectJ join point for its own execution and passes a closure holding
 * the listener, the view and the join point to the around advice of
 * ViewDoubleClickInterceptAspect. handleBackClick takes those same three values and calls
 * onBackPressed on the outer fragment's activity.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ThirdVerifyFragment$1 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once in the static initializer and reused for every click's join point.
     */
    private static JoinPoint.StaticPart backClickJoinPoint;
    final ThirdVerifyFragment outerFragment;

    ThirdVerifyFragment$1(ThirdVerifyFragment thirdVerifyFragment) {
        this.outerFragment = thirdVerifyFragment;
    }

    private static void initAspectJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 50493).isSupported) {
            return;
        }
        Factory factory = new Factory("ThirdVerifyFragment.java", ThirdVerifyFragment$1.class);
        // The signature strings describe this class's public void onClick(View v), the method
        // whose execution the join point stands for.
        backClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.ThirdVerifyFragment$1", "android.view.View", "v", "",
                "void"), 65);
    }

    static {
        initAspectJoinPoints();
    }

    @Override
    public void onClick(View view) {
        // The try block lets Throwables thrown by the advice, checked ones included, leave through
        // rethrow.
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 50494).isSupported) {
                return;
            }
            // Each click gets a fresh join point that pairs the static part with this listener and
            // the clicked view.
            JoinPoint joinPoint = Factory.makeJP(backClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            ThirdVerifyClickAdvice closure = new ThirdVerifyClickAdvice(new Object[]{this, view, joinPoint});
            aspect.aroundViewClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    static final void handleBackClick(ThirdVerifyFragment$1 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, quickRedirect, true, 50495).isSupported) {
            return;
        }
        // getActivity() is dereferenced without a check, so the fragment must still be attached.
        listener.outerFragment.getActivity().onBackPressed();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
