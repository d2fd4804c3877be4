/*
 * Back-button listener for the give-up screen's toolbar. onClick does not act directly. It builds
 * a join point, wraps itself, the view and that join point in a BackClickClosure, and hands the
 * linked closure to ViewDoubleClickInterceptAspect. When the aspect proceeds, the call leads to
 * onBackClicked, which presses back on the fragment's activity. The static join-point descriptor
 * is built once, in the class initializer.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.logincheck;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CancelGiveUpFragment$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built by initJoinPoints when the class loads and reused by every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    final CancelGiveUpFragment fragment;

    CancelGiveUpFragment$1(CancelGiveUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 50403).isSupported) {
                return;
            }
            // The join point names this listener as both the executing object and the target, and
            // carries the clicked view as its argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            BackClickClosure closure = new BackClickClosure(new Object[]{this, v, joinPoint});
            ViewDoubleClickInterceptAspect aspectOfDoubleClickView = ViewDoubleClickInterceptAspect.aspectOf();
            aspectOfDoubleClickView.aroundViewClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onBackClicked(CancelGiveUpFragment$1 param, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{param, view, joinPoint}, null, changeQuickRedirect, true, 50402).isSupported) {
            return;
        }
        // Delegates to the hosting activity's back handling rather than removing the fragment
        // itself.
        param.fragment.getActivity().onBackPressed();

    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50401).isSupported) {
            return;
        }
        Factory factory = new Factory("CancelGiveUpFragment.java", CancelGiveUpFragment$1.class);

        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.logincheck.CancelGiveUpFragment$1", "android.view.View", "v", "", "void"), 78);
    }

    static {
        initJoinPoints();
    }

    // Rethrows a checked throwable from a method that does not declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
