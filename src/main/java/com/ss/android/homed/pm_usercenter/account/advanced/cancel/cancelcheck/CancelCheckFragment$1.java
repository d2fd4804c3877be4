/*
 * Toolbar back-button listener for CancelCheckFragment. onClick first lets the hotfix PatchProxy
 * take over the call. Otherwise it wraps itself, the view and a per-click join point in a closure
 * for the double-click intercept aspect's around advice. The join point's static part is created
 * once in the static initializer. handleClick holds the click body, which calls onBackPressed on
 * the fragment's activity, so back goes through the activity's normal back handling.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CancelCheckFragment$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart joinPoint;
    final CancelCheckFragment fragment;

    static {
        initJoinPoints();
    }

    // Static join point describing onClick for the woven double-click advice
    private static void initJoinPoints() {
        // A supported patch result means the patch replaced this setup and the method returns
        // early.
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 50333).isSupported) {
            return;
        }
        Factory factory;
        // This is built once per class and reused for every click; Factory.makeJP adds the target
        // and view each time.
        joinPoint = (factory = new Factory("CancelCheckFragment.java", CancelCheckFragment$1.class)).makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.CancelCheckFragment$1", "android.view.View", "v", "", "void"), 82);
    }

    CancelCheckFragment$1(CancelCheckFragment fragment) {
        this.fragment = fragment;
    }

    static final void handleClick(CancelCheckFragment$1 closure, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{closure, v, joinPoint}, null, patchRedirect, true, 50332).isSupported) {
            return;
        }
        closure.fragment.getActivity().onBackPressed();
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 50334).isSupported) {
                return;
            }
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new CancelCheckClickClosure(new Object[]{this, view, Factory.makeJP(joinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked generic cast rethrows any Throwable without a throws clause. It is
        // declared to return RuntimeException only so the call site can be written as a throw.
        throw (T) thrown;
    }
}
