/*
 * Click handler for the dialog's follow (confirm) button. Like the close handler, each click is
 * wrapped in a join point and closure and handed to the double-click interceptor aspect.
 * onClickAdvice holds the confirm behaviour.
 */
package com.evsaria.android.uikit.view;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowDialog$2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final FollowDialog followDialog;
    private static JoinPoint.StaticPart joinPoint;

    /**
     * Called once from the static initializer; the resulting static part is shared by every click
     * on any instance.
     */
    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 80650).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowDialog.java", FollowDialog$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.evsaria.android.uikit.view.FollowDialog$2", "android.view.View", "v", "", "void"), 150);
    }
    static {
        initJoinPoint();
    }

    FollowDialog$2(FollowDialog followDialog) {
        this.followDialog = followDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 80652).isSupported) {
                return;
            }
            // Ties the shared static part to this listener and the clicked view for this call.
            JoinPoint joinPoint2 = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FollowDialogSecondClickClosure(new Object[]{this, v, joinPoint2}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Lets checked throwables pass through onClick, which declares none.
            throw sneakyThrow(th);
        }
    }

    static final void onClickAdvice(FollowDialog$2 followDialog$2, View view, JoinPoint joinPoint2) {
        if (PatchProxy.proxy(new Object[]{followDialog$2, view, joinPoint2}, null, patchRedirect, true, 80651).isSupported) {
            return;
        }
        // dismissOnConfirm defaults to true. When false, the dialog stays open and shown stays
        // set, but the listener is still told about the confirm.
        if (followDialog$2.followDialog.dismissOnConfirm) {
            followDialog$2.followDialog.dismiss();
            followDialog$2.followDialog.shown = false;
        }
        // Unlike the close handler, this listener call does not depend on the dismiss branch. A
        // confirm is reported whenever a listener is set.
        if (followDialog$2.followDialog.listener != null) {
            followDialog$2.followDialog.listener.onConfirm(followDialog$2.followDialog.ruleId);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
