/*
 * Turns a tap on the verify page's toolbar back control into a back press on the host activity. A
 * click is not handled inline: onClick packs the listener, the view and a join point into an
 * advice closure for the double-click intercept aspect. onClick_aroundBody holds the work itself.
 * The join point's static part is built once when the class loads. Each method first asks
 * PatchProxy.proxy and returns early when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PhoneVerifyBackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once by initJoinPoints from the static initializer and shared by all instances;
     * onClick pairs it with the clicked view to make each click's join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    final PhoneVerifyFragment fragment;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 50450).isSupported) {
            return;
        }
        Factory factory = new Factory("PhoneVerifyFragment.java", PhoneVerifyBackClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.PhoneVerifyFragment$1", "android.view.View", "v", "", "void"), 79);
    }

    PhoneVerifyBackClickListener(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    // Body of the woven onClick: goes back from the verify page.
    static final void onClick_aroundBody(PhoneVerifyBackClickListener listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, quickRedirect, true, 50452).isSupported) {
            return;
        }
        // Reaches the activity through the stored fragment, so the fragment must still be attached
        // when this runs.
        listener.fragment.getActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 50451).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            aspect.aroundViewClick(new PhoneVerifyClickAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the caught throwable leave unchanged; callers write throw
        // sneakyThrow(th) so the catch block ends the method, and this never returns normally.
        throw (T) thrown;
    }
}
