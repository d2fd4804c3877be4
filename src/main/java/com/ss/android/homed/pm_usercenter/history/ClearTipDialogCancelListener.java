/*
 * Handles the cancel button of the prompt by routing each click through
 * ViewDoubleClickInterceptAspect. onClick builds a runtime join point from the static one prepared
 * at class load. It packs the listener, view and join point into a ClearTipDialogCancelClosure and
 * hands that to aroundViewClick. If the advice proceeds, the closure calls handleClick, which
 * dismisses the dialog.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.app.Dialog;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class ClearTipDialogCancelListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 55618).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("ClearTipDialog.java", ClearTipDialogCancelListener.class);
        // The static join point describes an onClick execution with a single View parameter named
        // v. It is built once at class load and reused for every click. If the patch redirect
        // takes over initJoinPoints, joinPoint stays null.
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.history.ClearTipDialog$1", "android.view.View", "v", "", "void"), 24);
    }

    final Dialog dialog;
    private static JoinPoint.StaticPart joinPoint;

    /**
     * Static click body that takes the listener explicitly as this_. The closure calls it with the
     * state array built in onClick.
     */
    static final void handleClick(ClearTipDialogCancelListener this_, View view, JoinPoint clickJoinPoint) {
        if (PatchProxy.proxy(new Object[]{this_, view, clickJoinPoint}, null, patchRedirect, true, 55617).isSupported) {
            return;
        }
        this_.dialog.dismiss();
    }

    ClearTipDialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 55619).isSupported) {
                return;
            }
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);

            ClearTipDialogCancelClosure closure = new ClearTipDialogCancelClosure(new Object[]
                    {
                            this,
                            v,
                            clickJoinPoint
                    });
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();

            // The around advice decides whether the click proceeds into handleClick. The state
            // array must stay in the order this, v, join point to match the casts in
            // ClearTipDialogCancelClosure.run.
            aspect.aroundViewClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The catch also covers the patch call and the join point construction, so their
            // failures are rethrown without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions from the around advice unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
