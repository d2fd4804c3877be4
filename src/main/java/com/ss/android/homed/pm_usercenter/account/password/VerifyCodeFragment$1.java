/*
 * Back-button listener for VerifyCodeFragment's toolbar. Each click becomes an AspectJ join point
 * and is handed, with a closure over the listener, view and join point, to the around advice of
 * ViewDoubleClickInterceptAspect. The static onBackClick holds the click's own body, and the
 * join-point signature is built once when the class loads.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VerifyCodeFragment$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Describes the execution of onClick; it is built once by the static initializer and reused
     * for every click's JoinPoint.
     */
    private static JoinPoint.StaticPart backClickJoinPoint;
    final VerifyCodeFragment fragment;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50654).isSupported) {
            return;
        }
        Factory factory = new Factory("VerifyCodeFragment.java", VerifyCodeFragment$1.class);
        backClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.password.VerifyCodeFragment$1", "android.view.View", "v", "", "void"), 88);
    }

    VerifyCodeFragment$1(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static body of the back click: it reaches the activity through the listener's fragment and
     * calls onBackPressed, so the fragment must still be attached to an activity when this runs.
     */
    static final void onBackClick(VerifyCodeFragment$1 verifyCodeFragment$1, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{verifyCodeFragment$1, view, joinPoint}, null, changeQuickRedirect, true, 50656).isSupported) {
            return;
        }
        verifyCodeFragment$1.fragment.getActivity().onBackPressed();
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50655).isSupported) {
                return;
            }
            // Each click gets a fresh JoinPoint whose this and target are the listener and whose
            // single argument is the clicked view.
            JoinPoint joinPoint = Factory.makeJP(backClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The click is not handled here. The array and the join point go to the double-click
            // aspect's around advice, wrapped in a closure.
            Object[] state = {this, view, joinPoint};
            aspect.aroundViewClick(new VerifyCodeFragment1ViewClickAspect(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The aspect call is declared to throw Throwable, which onClick cannot declare, so
            // whatever it throws is passed on unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable object is thrown as it is.
        // The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
