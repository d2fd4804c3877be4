/*
 * Back-button listener for CancelCheckDetailFragment. onClick first lets the hotfix PatchProxy
 * take over the call. Otherwise it packs itself, the clicked view and a per-click join point into
 * a closure and passes that to the double-click intercept aspect's around advice. The static join
 * point, built once when the class loads, describes onClick for that advice. handleClick holds the
 * click body, which sends the host activity back through onBackPressed.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CancelCheckDetailFragment$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart joinPoint;
    final CancelCheckDetailFragment fragment;

    static {
        initJoinPoints();
    }

    // Static join point describing onClick for the woven double-click advice
    private static void initJoinPoints() {
        // When an installed patch reports the call as supported, the patch has handled it and the
        // join point stays unset.
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 50324).isSupported) {
            return;
        }
        Factory factory;
        // This is built once per class load, and each onClick combines it with the current target
        // and view through Factory.makeJP.
        joinPoint = (factory = new Factory("CancelCheckDetailFragment.java", CancelCheckDetailFragment$1.class)).makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.CancelCheckDetailFragment$1", "android.view.View", "v", "", "void"), 64);
    }

    CancelCheckDetailFragment$1(CancelCheckDetailFragment fragment) {
        this.fragment = fragment;
    }

    static final void handleClick(CancelCheckDetailFragment$1 closure, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{closure, v, joinPoint}, null, patchRedirect, true, 50326).isSupported) {
            return;
        }
        closure.fragment.getActivity().onBackPressed();
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 50325).isSupported) {
                return;
            }
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new CancelCheckDetailClickClosure(new Object[]{this, view, Factory.makeJP(joinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, leave onClick without being declared.
     * The RuntimeException return type lets the caller write "throw rethrow(...)" so the compiler
     * sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
