/*
 * Handles the toolbar back click of CancelWhiteUserResultFragment by closing its activity with a
 * result code. onClick does not run that body directly: it builds an AspectJ join point, packs
 * this listener, the view and the join point into a CancelWhiteResultClickClosure, and passes the
 * closure to the double-click aspect, which may then invoke handleClick.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CancelWhiteUserResultFragment$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static description of onClick, built once in the static block and reused for every join
     * point made on a click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    final CancelWhiteUserResultFragment this$0;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 50377).isSupported) {
            return;
        }
        Factory factory = new Factory("CancelWhiteUserResultFragment.java", CancelWhiteUserResultFragment$1.class);
        // The signature names this class, one View parameter called v and a void return, matching
        // onClick below.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.CancelWhiteUserResultFragment$1", "android.view.View", "v", "", "void"), 42);
    }

    CancelWhiteUserResultFragment$1(CancelWhiteUserResultFragment fragment) {
        this$0 = fragment;
    }

    /**
     * Static so the closure can call it with the listener passed in explicitly; it does the real
     * work of a click.
     */
    static final void handleClick(CancelWhiteUserResultFragment$1 listener, View v, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{listener, v, jp}, null, patchRedirect, true, 50376).isSupported) {
            return;
        }
        // -1 is Activity.RESULT_OK, and it is set before finish so that the caller receives it.
        listener.this$0.getActivity().setResult(-1);
        listener.this$0.getActivity().finish();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 50378).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The aspect decides whether the click body runs (double-click guard)
            aspect.aroundViewClick(new CancelWhiteResultClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
