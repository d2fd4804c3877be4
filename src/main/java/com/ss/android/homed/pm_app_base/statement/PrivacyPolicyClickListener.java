/*
 * Opens the privacy policy page when its link span in PersonalInfoProtectDialog is tapped. onClick
 * builds a join point from the static part set at class load, packs itself, the view and that join
 * point into a PrivacyClickClosure and hands it to the click intercept aspect; when the closure
 * runs, handleClick calls the dialog's openPrivacyPolicy. PatchProxy lets a hot patch replace each
 * step.
 */
package com.ss.android.homed.pm_app_base.statement;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart clickStaticPart;
    /**
     * The dialog whose privacy page this link opens; it is set once in the constructor and never
     * changed.
     */
    final PersonalInfoProtectDialog dialog;

    static {
        // Runs once at class load, so clickStaticPart is set before any onClick builds a join
        // point.
        initStaticPart();
    }

    // Builds the join point static part describing onClick for the click intercept aspect.
    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 41699).isSupported) {
            return;
        }
        Factory factory = new Factory("PersonalInfoProtectDialog.java", PrivacyPolicyClickListener.class);
        // The signature names PersonalInfoProtectDialog$2 and the source file
        // PersonalInfoProtectDialog.java rather than this class, so anything reading the join
        // point's signature sees those names.
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.statement.PersonalInfoProtectDialog$2",
                        "android.view.View", "v", "", "void"), 112);
    }

    PrivacyPolicyClickListener(PersonalInfoProtectDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Reached from PrivacyClickClosure.run; the view and join point are not used here.
     */
    static final void handleClick(PrivacyPolicyClickListener listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, patchRedirect, true, 41700).isSupported) {
            return;
        }
        listener.dialog.openPrivacyPolicy();
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 41701).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // Routing through aroundViewClick lets the aspect suppress rapid repeat taps before the
            // page opens.
            aspect.aroundViewClick(new PrivacyClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown inside the try, checked or not, leaves onClick as the same object
            // rather than wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to an erased T leaves the throwable unchanged, so checked exceptions
        // pass out of onClick undeclared.
        throw (T) thrown;
    }
}
