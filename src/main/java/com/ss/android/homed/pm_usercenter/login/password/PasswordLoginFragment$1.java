/*
 * Retry listener that the fragment installs on its LoadLayout. Both onEmptyRetry and onErrorRetry
 * fetch the fragment's PasswordLoginViewModel through a static accessor on PasswordLoginFragment
 * and build an AspectJ join point from one of two static parts. They then hand the listener, the
 * ViewModel and the join point to NotNullGetViewModelAspect.aroundGetViewModel. The static
 * initializer runs first, so both static parts are set before any retry fires. The static bodies
 * requestMerchantsOnRefresh and requestMerchantsOnLoad each call handleLoginSuccess on the
 * ViewModel they receive. Most methods first ask the hotfix PatchProxy and return early when it
 * reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.login.password;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.evsaria.android.uikit.view.LoadLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PasswordLoginFragment$1 implements LoadLayout.RetryListener {

    /**
     * Shared by every instance of this listener; each guarded method passes it to
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static part for the empty-retry join point, assigned once in initJoinPoints; it describes a
     * requestMerchantsInfo call on PasswordLoginViewModel.
     */
    private static JoinPoint.StaticPart requestMerchantsPointA;
    /**
     * Static part used by onErrorRetry; it is built from the same method signature as the
     * empty-retry part and differs only in its location number.
     */
    private static JoinPoint.StaticPart requestMerchantsPointB;
    /**
     * Owning fragment, fixed at construction and passed to the static ViewModel accessors on every
     * retry.
     */
    final PasswordLoginFragment fragment;

    static {
        // Runs once when the class loads, so both static parts exist before any retry callback
        // builds a join point from them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // When a patch claims this initializer, neither static part is assigned here.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56071).isSupported) {
            return;
        }
        Factory factory = new Factory("PasswordLoginFragment.java", PasswordLoginFragment$1.class);
        requestMerchantsPointA = factory.makeSJP("method-call", factory.makeMethodSig("1", "requestMerchantsInfo", "com.ss.android.homed.pm_usercenter.login.password.PasswordLoginViewModel", "", "", "", "void"), 174);
        requestMerchantsPointB = factory.makeSJP("method-call", factory.makeMethodSig("1", "requestMerchantsInfo", "com.ss.android.homed.pm_usercenter.login.password.PasswordLoginViewModel", "", "", "", "void"), 179);
    }

    PasswordLoginFragment$1(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static body that takes the listener, ViewModel and join point as explicit arguments; it uses
     * only the ViewModel.
     */
    static final void requestMerchantsOnRefresh(PasswordLoginFragment$1 listener, PasswordLoginViewModel loginPasswordViewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, loginPasswordViewModel, joinPoint}, null, changeQuickRedirect, true, 56073).isSupported) {
            return;
        }
        loginPasswordViewModel.handleLoginSuccess();
    }

    @Override
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56072).isSupported) {
                return;
            }
            // The ViewModel is fetched anew on each retry rather than cached, so a retry uses
            // whatever getViewModel returns at that moment.
            PasswordLoginViewModel viewModel = (PasswordLoginViewModel) PasswordLoginFragment.getViewModelForEmptyRetry(fragment);
            JoinPoint joinPoint = Factory.makeJP(requestMerchantsPointA, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, joinPoint};
            // The args order (listener, ViewModel, join point) matches the parameter order of the
            // static bodies. This method makes no direct ViewModel call; it only passes the
            // closure to the aspect.
            aspect.aroundGetViewModel(new PasswordLoginFragment1Aspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, is rethrown as is, so the listener
            // interface does not need to declare it.
            throw sneakyThrow(throwable);
        }
    }

    static final void requestMerchantsOnLoad(PasswordLoginFragment$1 listener, PasswordLoginViewModel loginPasswordViewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, loginPasswordViewModel, joinPoint}, null, changeQuickRedirect, true, 56075).isSupported) {
            return;
        }
        loginPasswordViewModel.handleLoginSuccess();
    }

    @Override
    public void onErrorRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56074).isSupported) {
                return;
            }
            // Same flow as onEmptyRetry, but with the second static part and a different closure
            // class.
            PasswordLoginViewModel viewModel = (PasswordLoginViewModel) PasswordLoginFragment.getViewModelForErrorRetry(fragment);
            JoinPoint joinPoint = Factory.makeJP(requestMerchantsPointB, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new PasswordLoginFragment1AspectB(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it checks nothing and the original throwable propagates
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
