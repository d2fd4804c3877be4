/*
 * Handles a tap on the clickable agreement text of the cancel-account page. onClick does not act
 * directly: it builds a join point and hands a closure to the double-click aspect. The aspect may
 * run AgreementClickClosure, which calls aspectOnClick, and that opens the logout page when the
 * host activity is a CancelAccountActivity. The static part used for each join point is built
 * once, when the class loads.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AgreementClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static description of the onClick execution join point, shared by all instances. It is set
     * by initJoinPoints and stays null if a patch redirect skipped that method.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50294).isSupported) {
            return;
        }
        Factory factory = new Factory("CancelAccountPageFragment.java", AgreementClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 90);
    }

    final CancelAccountPageFragment fragment;

    AgreementClickListener(CancelAccountPageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick (View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50296).isSupported)
                return;
            // The join point carries this listener as both this and target, with the view as its
            // one argument.
            JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, currentJoinPoint};
            // The state array order (listener, view, join point) must match the casts in
            // AgreementClickClosure.run, or the closure fails with ClassCastException.
            aspect.aroundViewClick(new AgreementClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Woven body of onClick, run through the double-click aspect
    static final void aspectOnClick(AgreementClickListener agreementClickListener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{agreementClickListener, view, joinPoint}, null, changeQuickRedirect, true, 50295).isSupported) {
            return;
        }
        // A null activity or any other activity type fails the instanceof test, so the tap then
        // does nothing.
        if (agreementClickListener.fragment.getActivity() instanceof CancelAccountActivity) {
            ((CancelAccountActivity) agreementClickListener.fragment.getActivity()).openLogoutPage();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
