/*
 * Handles the toolbar back button of PasswordVerifyFragment. onClick wraps the click in a join
 * point and hands it to the double-click intercept aspect. That aspect decides whether
 * onClickAdvice runs, and onClickAdvice sends the fragment's activity a back press. The static
 * initializer builds the join-point static part that onClick reads, before any click can arrive.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PasswordVerifyFragment$1 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    public void onClick(View v) {
        try {
            // When PatchProxy reports the call as supported, the rest of the method is skipped;
            // every method here opens with the same check.
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 50426).isSupported) {
                return;
            }
            // The closure carries this, the clicked view and the join point, so aroundViewClick
            // can proceed into onClickAdvice.
            ProceedingJoinPoint closureJoinPoint = new PasswordVerifyClickAdvice(new Object[]{this, v, Factory.makeJP(onClickPointcut, this, this, v)}).linkClosureAndJoinPoint(69648);

            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(closureJoinPoint);
        } catch (Throwable e) {
            // A checked throwable leaves unchanged through rethrow's unchecked cast, so the throw
            // of the returned value is never reached.
            RuntimeException runtimeException = rethrow(e);
            throw runtimeException;
        }
    }

    static final void onClickAdvice(PasswordVerifyFragment$1 _this, View v, JoinPoint onClickInject) {
        if (PatchProxy.proxy(new Object[]{_this, v, onClickInject}, null, quickRedirect, true, 50424).isSupported) {
            return;
        }
        // Requires the fragment to be attached, since the result of getActivity is used without a
        // null check.
        _this.fragment.getActivity().onBackPressed();
    }
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 50425).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("PasswordVerifyFragment.java", PasswordVerifyFragment$1.class);
        onClickPointcut = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.PasswordVerifyFragment$1", "android.view.View", "v", "", "void"), 66);
    }

    private static JoinPoint.StaticPart onClickPointcut;

    /**
     * Keeps the owning fragment so the static advice can reach its activity.
     */
    PasswordVerifyFragment$1(PasswordVerifyFragment fragment) {
        this.fragment = fragment;
    }

    final PasswordVerifyFragment fragment;

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
