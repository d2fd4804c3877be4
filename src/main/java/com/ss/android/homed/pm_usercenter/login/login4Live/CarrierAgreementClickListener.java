/*
 * Opens the carrier agreement when that link in the login screen's agreement text is tapped, by
 * calling agreementCarrier on the fragment's view model with the carrier stored at construction. A
 * tap enters onClick, which hands the call to ViewDoubleClickInterceptAspect's around advice.
 * onClickAroundBody then fetches the view model through
 * Login4LiveFragment.viewModelForCarrierClick and hands the agreementCarrier call to
 * NotNullGetViewModelAspect. agreementCarrierAroundBody holds that final call. Most methods first
 * ask PatchProxy whether a redirect handles the call, and return at once if it does.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CarrierAgreementClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Static join point descriptions, built once when the class loads; Factory.makeJP pairs them
     * with the runtime this, target and arguments on each tap.
     */
    private static JoinPoint.StaticPart agreementCarrierCallPart;
    private static JoinPoint.StaticPart onClickExecutionPart;
    final Login4LiveFragment fragment;
    /**
     * Set once by the constructor and forwarded unchanged to agreementCarrier, so one listener
     * instance serves one carrier.
     */
    final String carrier;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // When a redirect handles this, both static parts stay null, and later makeJP calls
        // receive null descriptions.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 55928).isSupported) {
            return;
        }
        Factory factory = new Factory("Login4LiveFragment.java", CarrierAgreementClickListener.class);
        agreementCarrierCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "agreementCarrier",
                "com.ss.android.homed.pm_usercenter.login.login4Live.Login4LiveFragmentViewModel", "java.lang.String",
                "carrier", "", "void"), 133);
        onClickExecutionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "",
                "android.view.View", "", "", "void"), 133);
    }

    CarrierAgreementClickListener(Login4LiveFragment client, String carrier) {
        this.fragment = client;
        this.carrier = carrier;
    }

    /**
     * Body of the click after the double-click aspect. The view argument is not read. It only
     * builds the agreementCarrier call join point and passes it on, so the not-null aspect decides
     * whether the view model call happens.
     */
    static final void onClickAroundBody(CarrierAgreementClickListener listener, View v, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, quickRedirect, true, 55930).isSupported) {
            return;
        }
        Login4LiveFragmentViewModel viewModel = (Login4LiveFragmentViewModel) Login4LiveFragment.viewModelForCarrierClick(listener.fragment);
        String carrier = listener.carrier;
        JoinPoint callJoinPoint = Factory.makeJP(agreementCarrierCallPart, listener, viewModel, carrier);
        NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
        // The order listener, view model, carrier, join point matches the parameter order of
        // agreementCarrierAroundBody.
        Object[] args = {listener, viewModel, carrier, callJoinPoint};
        aspect.aroundGetViewModel(new Fragment3ClickAdvice(args).linkClosureAndJoinPoint(4112));
    }

    static final void agreementCarrierAroundBody(CarrierAgreementClickListener listener, Login4LiveFragmentViewModel viewModel,
            String carrier, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, carrier, joinPoint}, null, quickRedirect, true, 55931).isSupported) {
            return;
        }
        // The only place the view model is actually asked to open the carrier agreement; any null
        // check on viewModel is left to the surrounding aspect.
        viewModel.agreementCarrier(carrier);
    }

    @Override
    public void onClick(View v) {
        // Anything thrown by the aspect chain, checked or not, is caught here and rethrown
        // unchanged through sneakyThrow, so onClick needs no throws clause.
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 55929).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickExecutionPart, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundViewClick(new Fragment3ViewClickAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the checked-exception check is
     * satisfied. The cast is erased and the original Throwable is thrown as is. The method never
     * returns normally, so the caller's throw statement is never reached.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
