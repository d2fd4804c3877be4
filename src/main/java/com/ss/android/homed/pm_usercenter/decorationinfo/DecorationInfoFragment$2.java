/*
 * Click listener for the submit button. On a click it wraps the event in a method-execution join
 * point and hands it to ViewDoubleClickInterceptAspect's around advice, together with a closure
 * holding this listener, the view and the join point. callOnClick holds the click's effect: it
 * submits the fragment's form view, but only when the clicked view is the fragment's submitView.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DecorationInfoFragment$2 implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;

    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 53555).isSupported) {
            return;
        }
        Factory factory = new Factory("DecorationInfoFragment.java", DecorationInfoFragment$2.class);
        // This static part describes the execution of onClick itself, with its View parameter
        // named v, rather than a call made from inside it.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.decorationinfo.DecorationInfoFragment$2", "android.view.View", "v", "", "void"), 126);
    }

    private final DecorationInfoFragment fragment;

    DecorationInfoFragment$2(DecorationInfoFragment decorationInfoFragment) {
        this.fragment = decorationInfoFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 53557).isSupported) {
                return;
            }
            // The listener is passed as both this and target, because the join point is the
            // execution of its own method.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FragmentViewInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void callOnClick(DecorationInfoFragment$2 _this, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{_this, view, joinPoint}, null, quickRedirect, true, 53556).isSupported) {
            return;
        }
        // Identity check: a click from any other view this listener might be attached to does
        // nothing.
        if (_this.fragment.submitView == view) {
            _this.fragment.formView.submit();
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast erases at run time, so the caught throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
