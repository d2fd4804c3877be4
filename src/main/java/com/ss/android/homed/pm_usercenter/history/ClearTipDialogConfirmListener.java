/*
 * Handles the confirm button of the prompt by routing each click through
 * ViewDoubleClickInterceptAspect before any work is done. onClick builds a runtime join point from
 * the static one created at class load. It wraps the listener, view and join point in a
 * ClearTipDialogConfirmClosure and passes it to aroundViewClick. If the advice proceeds,
 * handleClick calls the caller's onConfirm and then dismisses the dialog.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.app.Dialog;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class ClearTipDialogConfirmListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 55621).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("ClearTipDialog.java", ClearTipDialogConfirmListener.class);
        // One static join point for an onClick execution taking View v, shared by all clicks. It
        // stays null if the patch redirect takes over initJoinPoints.
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.history.ClearTipDialog$2", "android.view.View", "v", "", "void"), 32);
    }

    final ClearTipDialog.ClearTipDialogCallback callback;
    final Dialog dialog;
    private static JoinPoint.StaticPart joinPoint;

    /**
     * Static click body that receives the listener as this_, in the same order as the state array
     * built in onClick.
     */
    static final void handleClick(ClearTipDialogConfirmListener this_, View v, JoinPoint clickJoinPoint) {
        if (PatchProxy.proxy(new Object[]{this_, v, clickJoinPoint}, null, patchRedirect, true, 55623).isSupported) {
            return;
        }
        ClearTipDialog.ClearTipDialogCallback clearTipDialogCallback = this_.callback;
        // A null callback is allowed, and the dialog is still dismissed.
        if (clearTipDialogCallback != null) {
            clearTipDialogCallback.onConfirm();
        }
        // Dismissal follows onConfirm, so the callback runs while the dialog is still showing. If
        // onConfirm throws, dismiss is never reached and the dialog stays open.
        this_.dialog.dismiss();
    }

    ClearTipDialogConfirmListener(ClearTipDialog.ClearTipDialogCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 55622).isSupported) {
                return;
            }
            // A new runtime join point is made for each click, pairing the shared static part with
            // this listener and the clicked view.
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);

            ClearTipDialogConfirmClosure closure = new ClearTipDialogConfirmClosure(new Object[]
                    {
                            this,
                            v,
                            clickJoinPoint
                    });
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();

            // The advice may swallow the click, in which case neither onConfirm nor dismiss runs.
            // The state order must match the casts in ClearTipDialogConfirmClosure.run.
            aspect.aroundViewClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the patch call, the join point setup or the advice all leave onClick
            // unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions from the around advice unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
