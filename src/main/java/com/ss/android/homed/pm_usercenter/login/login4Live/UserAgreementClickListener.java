/*
 * Opens the user agreement when that link in the login screen's agreement text is tapped, by
 * calling openUserAgreement on the fragment's view model. A tap enters onClick and goes through
 * ViewDoubleClickInterceptAspect. onClickAroundBody fetches the view model with
 * Login4LiveFragment.viewModelForUserClick and passes the call to NotNullGetViewModelAspect, and
 * agreementUserAroundBody makes the call itself. Most methods first check PatchProxy and return at
 * once when a redirect handles them.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserAgreementClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Static join point parts built once when the class loads; onClick and onClickAroundBody
     * combine them with runtime objects through Factory.makeJP.
     */
    private static JoinPoint.StaticPart agreementUserCallPart;
    private static JoinPoint.StaticPart onClickExecutionPart;
    /**
     * The fragment whose view model is used; set only by the constructor.
     */
    final Login4LiveFragment fragment;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // When redirected, neither static part is created, and both stay null.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 55935).isSupported) {
            return;
        }
        Factory factory = new Factory("Login4LiveFragment.java", UserAgreementClickListener.class);
        agreementUserCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "agreementUser",
                "com.ss.android.homed.pm_usercenter.login.login4Live.Login4LiveFragmentViewModel", "", "", "", "void"),
                142);
        onClickExecutionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "",
                "android.view.View", "", "", "void"), 142);
    }

    UserAgreementClickListener(Login4LiveFragment client) {
        this.fragment = client;
    }

    /**
     * Runs after the double-click aspect. The view argument is ignored. It only packages the
     * agreementUser call, so the not-null aspect controls whether the view model is reached.
     */
    static final void onClickAroundBody(UserAgreementClickListener listener, View v, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, quickRedirect, true, 55934).isSupported) {
            return;
        }
        Login4LiveFragmentViewModel viewModel = (Login4LiveFragmentViewModel) Login4LiveFragment.viewModelForUserClick(listener.fragment);
        JoinPoint callJoinPoint = Factory.makeJP(agreementUserCallPart, listener, viewModel);
        NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
        // The array order listener, view model, join point matches agreementUserAroundBody's
        // parameters.
        Object[] args = {listener, viewModel, callJoinPoint};
        aspect.aroundGetViewModel(new Fragment4Advice(args).linkClosureAndJoinPoint(4112));
    }

    static final void agreementUserAroundBody(UserAgreementClickListener listener, Login4LiveFragmentViewModel viewModel,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, joinPoint}, null, quickRedirect, true, 55937).isSupported) {
            return;
        }
        // The actual request to show the user agreement; nothing from the tap is passed along.
        viewModel.openUserAgreement();
    }

    @Override
    public void onClick(View v) {
        // Throwables raised in the aspect chain are caught and rethrown unchanged, so onClick
        // needs no throws clause.
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 55936).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickExecutionPart, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundViewClick(new Fragment4ViewClickAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException, so the cast lets any Throwable escape without wrapping,
     * and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
