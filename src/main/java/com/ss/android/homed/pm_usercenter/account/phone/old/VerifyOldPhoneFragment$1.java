/*
 * Closes the old-phone check when its toolbar back button is tapped. onClick builds an AspectJ
 * join point for its own execution and passes it, inside an OnClickAspect closure, through the
 * double-click aspect. onClickAroundBody holds the finishing step, which ends the fragment's
 * activity if it still has one.
 */
package com.ss.android.homed.pm_usercenter.account.phone.old;

import android.view.View;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Back-button listener for the toolbar of the old-phone check; closes the screen.
 */
public class VerifyOldPhoneFragment$1 implements View.OnClickListener {

    /**
     * Built once in the static block below and shared by every instance of this listener.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * The fragment whose activity gets closed; the listener holds it for as long as the toolbar
     * keeps the listener.
     */
    final VerifyOldPhoneFragment fragment;

    static {
        Factory factory = new Factory("VerifyOldPhoneFragment.java", VerifyOldPhoneFragment$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pm_usercenter.account.phone.old.VerifyOldPhoneFragment$1", "android.view.View", "v", "", "void"), 0);
    }

    VerifyOldPhoneFragment$1(VerifyOldPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            // Slots are listener, clicked view, join point, in the order onClickAroundBody takes
            // them. The aspect may drop a quick repeat tap.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new OnClickAspect(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from the aspect leave onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    static final void onClickAroundBody(VerifyOldPhoneFragment$1 listener, View v, JoinPoint joinPoint) {
        // getActivity() is null once the fragment has left its activity, and then the tap does
        // nothing.
        if (listener.fragment.getActivity() != null) {
            listener.fragment.getActivity().finish();
        }
    }

    /**
     * Generic type erasure lets any Throwable be thrown unwrapped here; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
