/*
 * Toolbar back-button click listener for VerifyCodeFragment, routed through a click aspect.
 * onClick builds an AspectJ join point from the static part prepared in the static initializer. It
 * then hands a VerifyCodeFragmentOnClickInvoker closure to ViewDoubleClickInterceptAspect, while
 * backClickAdvice holds the actual back action.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VerifyCodeFragment$1 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    // ---------- AOP start ----------

    static {
        initClickJoinPoint();
    }

    private static JoinPoint.StaticPart sClickJoinPointJPS451998;
    final VerifyCodeFragment fragment;

    private static void initClickJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50739).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("VerifyCodeFragment.java", VerifyCodeFragment$1.class);
        sClickJoinPointJPS451998 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.phone.VerifyCodeFragment$1", "android.view.View", "v", "", "void"), 101);
    }

    // ---------- AOP end ----------

    VerifyCodeFragment$1(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 50740).isSupported) {
                return;
            }
            // The join point carries this listener as both this and target, plus the clicked view,
            // so the aspect sees the same arguments onClick received.
            JoinPoint joinPoint = Factory.makeJP(sClickJoinPointJPS451998, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            aspect.aroundViewClick(new VerifyCodeFragmentOnClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(0x11010));
        } catch (Throwable throwable) {
            // Anything thrown by the aspect or the closure, checked or not, propagates unchanged
            // through rethrow.
            throw rethrow(throwable);
        }
    }

    static final void backClickAdvice(VerifyCodeFragment$1 _lis, View v, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{_lis, v, jp}, null, changeQuickRedirect, true, 50738).isSupported) {
            return;
        }
        // Sends back to the hosting activity. In PhoneActionActivity this pops its fragment stack,
        // returning to the phone fragment or finishing.
        _lis.fragment.getActivity().onBackPressed();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
