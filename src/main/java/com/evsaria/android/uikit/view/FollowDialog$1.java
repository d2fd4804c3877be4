/*
 * Click handler for the dialog's close button. Each click builds an AspectJ join point and passes
 * a closure to the double-click interceptor aspect instead of acting directly. The close behaviour
 * itself lives in onClickAdvice.
 */
package com.evsaria.android.uikit.view;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowDialog$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final FollowDialog followDialog;
    private static JoinPoint.StaticPart joinPoint;

    /**
     * Runs once from the static initializer, so every click reuses the same static join-point
     * description.
     */
    private static void initJoinPoint() {
        // When PatchProxy reports the call as supported, the normal body is skipped and joinPoint
        // stays null.
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 80646).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowDialog.java", FollowDialog$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.evsaria.android.uikit.view.FollowDialog$1", "android.view.View", "v", "", "void"), 138);
    }
    static {
        initJoinPoint();
    }

    FollowDialog$1(FollowDialog followDialog) {
        this.followDialog = followDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 80647).isSupported) {
                return;
            }
            // Binds the shared static part to this listener and the clicked view, so the aspect
            // sees this particular call.
            JoinPoint joinPoint2 = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FollowDialogFirstClickClosure(new Object[]{this, v, joinPoint2}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // onClick declares no checked exceptions, so any throwable from the aspect is rethrown
            // unchanged through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    static final void onClickAdvice(FollowDialog$1 followDialog$1, View view, JoinPoint joinPoint2) {
        if (PatchProxy.proxy(new Object[]{followDialog$1, view, joinPoint2}, null, patchRedirect, true, 80648).isSupported) {
            return;
        }
        // The dialog is dismissed whether or not a listener is set. The close report and the reset
        // of shown happen only when a listener exists.
        followDialog$1.followDialog.dismiss();
        if (followDialog$1.followDialog.listener != null) {
            followDialog$1.followDialog.listener.onClose(followDialog$1.followDialog.ruleId);
            followDialog$1.followDialog.shown = false;
        }
    }

    /**
     * The unchecked generic cast lets a checked throwable escape without a throws clause. The
     * method always throws and never actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
