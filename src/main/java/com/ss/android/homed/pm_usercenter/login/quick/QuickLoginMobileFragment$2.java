/*
 * Makes the second clickable span in the agreement text open the privacy policy. onClick wraps
 * this listener, the view and an execution join point in a closure for the double-click intercept
 * around advice. onAgreementPrivateClick reads the view model through the fragment's access$2000
 * accessor and takes the activity as Context. It wraps both with a call join point for the
 * not-null view-model advice. agreementPrivate receives the same values and calls
 * showPrivacyPolicy on the model. The static initializer builds both join-point parts once, before
 * any click can use them.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class QuickLoginMobileFragment$2 implements View.OnClickListener {
    /**
     * Consulted by each PatchProxy.proxy call below; a supported result makes that method return
     * early, skipping its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Describes the call to agreementPrivate(Context) on QuickLoginMobileViewModel; assigned only
     * in initJoinPoints.
     */
    private static JoinPoint.StaticPart agreementPrivateJoinPoint;
    /**
     * Describes the execution of onClick(View) here; assigned only in initJoinPoints.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Fragment that built this span; it supplies the view model and activity.
     */
    final QuickLoginMobileFragment this$0;

    static {
        // Class-load initialization, so both static parts are ready before the first click on any
        // instance.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // When the proxy handles this call, both static parts are left null.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56181).isSupported) {
            return;
        }
        Factory factory = new Factory("QuickLoginMobileFragment.java", QuickLoginMobileFragment$2.class);
        agreementPrivateJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "agreementPrivate",
                "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginMobileViewModel", "android.content.Context",
                "context", "", "void"), 252);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "",
                "android.view.View", "", "", "void"), 252);
    }

    QuickLoginMobileFragment$2(QuickLoginMobileFragment fragment) {
        this$0 = fragment;
    }

    static final void onAgreementPrivateClick(QuickLoginMobileFragment$2 listener, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, changeQuickRedirect, true, 56184).isSupported) {
            return;
        }
        // access$2000 returns the fragment's getViewModel() unless the proxy gives back its own
        // result.
        QuickLoginMobileViewModel model = (QuickLoginMobileViewModel) QuickLoginMobileFragment.access$2000(listener.this$0);
        // Null when the fragment is detached; the value is forwarded unchanged as the Context
        // argument.
        FragmentActivity activity = listener.this$0.getActivity();
        JoinPoint callJoinPoint = Factory.makeJP(agreementPrivateJoinPoint, listener, model, activity);
        NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
        Object[] args = {listener, model, activity, callJoinPoint};
        // args repeats agreementPrivate's parameter list in order: listener, model, activity, then
        // the call join point.
        aspect.aroundGetViewModel(new QuickLoginMobileFragment2ContextAspect(args).linkClosureAndJoinPoint(4112));
    }

    static final void agreementPrivate(QuickLoginMobileFragment$2 listener, QuickLoginMobileViewModel model, Context context,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, model, context, joinPoint}, null, changeQuickRedirect, true, 56182).isSupported) {
            return;
        }
        model.showPrivacyPolicy(context);
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 56183).isSupported) {
                return;
            }
            // This listener appears as both this and target, and the clicked view is the single
            // argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // Hands the click to the around advice; args lines up with onAgreementPrivateClick's
            // parameters.
            aspect.aroundViewClick(new QuickLoginMobileFragment2ViewAspect(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Since onClick cannot declare Throwable, rethrow$ passes whatever was thrown straight
            // through.
            throw rethrow$(thrown);
        }
    }

    /**
     * The cast to T hides a checked Throwable from the compiler; nothing is wrapped, and the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
