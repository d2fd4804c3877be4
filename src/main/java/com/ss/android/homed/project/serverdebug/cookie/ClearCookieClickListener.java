/*
 * Routes a click on the dialog's clear button through two around advices before the cookie host is
 * cleared. onClick builds an execution join point and hands an OnClickClosure to the double-click
 * aspect. When that advice proceeds, interceptClick builds a call join point for clearCookie and
 * hands a ClearCookieClosure to the not-null view-model aspect, which leads on to runClearCookie.
 * The static parts for both join points are built once at class load and shared by every instance.
 */
package com.ss.android.homed.project.serverdebug.cookie;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClearCookieClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;

    // Static parts of the woven clearCookie() call and onClick() execution
    private static JoinPoint.StaticPart clearCookieCallJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Read at click time rather than at construction, so the dialog's viewModel must be assigned
     * before the first click.
     */
    final SetDebugCookieDialog dialog;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // When a patch redirect reports this call as handled, both static parts stay unset.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 64783).isSupported) {
            return;
        }
        Factory factory = new Factory("SetDebugCookieDialog.java", ClearCookieClickListener.class);
        clearCookieCallJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "clearCookie", "com.ss.android.homed.project.serverdebug.cookie.SetDebugDialogViewModel", "",
                        "", "", "void"), 83);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.project.serverdebug.cookie.SetDebugCookieDialog$2",
                        "android.view.View", "v", "", "void"), 83);
    }

    ClearCookieClickListener(SetDebugCookieDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 64784).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            // The state order (listener, view, join point) must match the indices that
            // OnClickClosure.run casts.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(
                    new OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice chain, checked or not, leaves onClick as it is; the
            // throw keyword only tells the compiler that the statement ends here.
            throw rethrow(throwable);
        }
    }

    static final void interceptClick(ClearCookieClickListener listener, View v, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, quickRedirect, true, 64785).isSupported) {
            return;
        }
        // Reads the model at click time, so the call join point targets whatever model the dialog
        // holds now.
        SetDebugDialogViewModel target = listener.dialog.viewModel;
        JoinPoint callJoinPoint = Factory.makeJP(clearCookieCallJoinPoint, listener, target);
        // The state order (listener, model, join point) matches the casts in
        // ClearCookieClosure.run.
        NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(
                new ClearCookieClosure(new Object[]{listener, target, callJoinPoint}).linkClosureAndJoinPoint(4112));
    }

    static final void runClearCookie(ClearCookieClickListener listener, SetDebugDialogViewModel model, JoinPoint joinPoint){
        if (PatchProxy.proxy(new Object[]{listener, model, joinPoint}, null, quickRedirect, true, 64786).isSupported) {
            return;
        }
        // Sets the debug host to the cleared value and posts the cleared event, which the dialog
        // observes to rebuild its rows.
        model.clearCookie();
    }

    // Rethrows a throwable from the around advice without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
