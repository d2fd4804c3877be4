/*
 * Handles a click on the tips dialog's button by first passing it through an AspectJ around
 * advice. A static join-point descriptor is built once when the class loads. Each click builds a
 * join point from that descriptor, packs the listener, view and join point into a closure, and
 * hands the closure to the double-click intercept aspect. Only if the aspect runs the closure does
 * dismissOnClick get called. Every method here first asks the hotfix patch proxy and returns early
 * if it reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.data.view;

import android.app.Dialog;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Dismisses the tips dialog; the click is routed through the double-click intercept aspect.
public final class DismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart onClickStaticPart;
    final Dialog dialog;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 53538).isSupported) {
            return;
        }
        Factory factory = new Factory("DataTipsDialog.java", DismissClickListener.class);
        // The signature names onClick on the dialog's anonymous listener class with one View
        // parameter, so the aspect sees each click as an execution of that method.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.data.view.DataTipsDialog$1", "android.view.View", "v", "", "void"), 21);
    }

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    static final void dismissOnClick(DismissClickListener listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, patchRedirect, true, 53539).isSupported) {
            return;
        }
        // This dismisses the dialog passed at construction, which is the only effect of a click
        // that gets through.
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 53540).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            // If the aspect decides not to proceed, for example on a repeated click, the closure
            // never runs and the dialog stays open.
            aspect.aroundViewClick(new DialogClickRunner(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the proxy or the aspect, checked or not, propagates unchanged
            // instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
