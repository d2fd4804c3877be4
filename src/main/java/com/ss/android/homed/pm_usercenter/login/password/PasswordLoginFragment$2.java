/*
 * Click handler for the first clickable span in the fragment's agreement text. A click first goes
 * to ViewDoubleClickInterceptAspect.aroundViewClick with a method-execution join point. The static
 * handleClick body then fetches the fragment's ViewModel and host activity and passes them to
 * NotNullGetViewModelAspect with a method-call join point. openUserAgreement is the body for that
 * second stage and calls showUserAgreement with the given context. The static initializer creates
 * both static parts before the first click can use them.
 */
package com.ss.android.homed.pm_usercenter.login.password;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PasswordLoginFragment$2 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Call-site static part describing agreementUser(Context) on PasswordLoginViewModel.
     */
    private static JoinPoint.StaticPart agreementUserPoint;
    /**
     * Execution static part for this listener's own onClick(View), consumed by the double-click
     * aspect.
     */
    private static JoinPoint.StaticPart agreementUserClickPoint;
    final PasswordLoginFragment fragment;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56078).isSupported) {
            return;
        }
        Factory factory = new Factory("PasswordLoginFragment.java", PasswordLoginFragment$2.class);
        agreementUserPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "agreementUser", "com.ss.android.homed.pm_usercenter.login.password.PasswordLoginViewModel", "android.content.Context", "context", "", "void"), 243);
        agreementUserClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 243);
    }

    PasswordLoginFragment$2(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static body for the click stage. The view argument is not used; only the listener's fragment
     * matters.
     */
    static final void handleClick(PasswordLoginFragment$2 listener, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, changeQuickRedirect, true, 56079).isSupported) {
            return;
        }
        PasswordLoginViewModel viewModel = (PasswordLoginViewModel) PasswordLoginFragment.getViewModelForUserAgreement(listener.fragment);
        // getActivity returns null when the fragment is detached, and that value is passed on
        // unchanged as the context argument.
        FragmentActivity activity = listener.fragment.getActivity();
        // The join point records the listener as this, the ViewModel as target and the activity as
        // its single argument.
        JoinPoint callJoinPoint = Factory.makeJP(agreementUserPoint, listener, viewModel, activity);
        NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
        Object[] args = {listener, viewModel, activity, callJoinPoint};
        // The args order (listener, ViewModel, activity, join point) matches the parameters of
        // openUserAgreement.
        aspect.aroundGetViewModel(new PasswordLoginFragment2ContextAspect(args).linkClosureAndJoinPoint(4112));
    }

    static final void openUserAgreement(PasswordLoginFragment$2 listener, PasswordLoginViewModel viewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, context, joinPoint}, null, changeQuickRedirect, true, 56081).isSupported) {
            return;
        }
        viewModel.showUserAgreement(context);
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 56080).isSupported) {
                return;
            }
            // This and target are both the listener, because the join point describes execution of
            // the listener's own onClick.
            JoinPoint joinPoint = Factory.makeJP(agreementUserClickPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The click is handed entirely to the aspect; nothing here calls handleClick directly.
            aspect.aroundViewClick(new PasswordLoginFragment2ViewAspect(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the aspect escape through sneakyThrow, because onClick
            // cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast performs no check, so the original throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
