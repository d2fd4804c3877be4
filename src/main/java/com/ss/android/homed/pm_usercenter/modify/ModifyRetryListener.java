/*
 * Restarts the personal information page when its load layout asks for a retry. Both the empty
 * retry and the error retry get the fragment's view model and activity, build a join point, and
 * hand a closure to NotNullGetViewModelAspect's around advice. RetryStartClosure and
 * ReloadStartClosure then call retryStart or reloadStart, both of which call initialize on the
 * view model with the activity as context. That is the same call the fragment makes when it is
 * created.
 */
package com.ss.android.homed.pm_usercenter.modify;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_usercenter.modify.viewmodel.ModifyViewModel;
import com.evsaria.android.uikit.view.LoadLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModifyRetryListener implements LoadLayout.RetryListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Both parts share the same start signature but are kept apart, giving each retry kind its own
     * join point.
     */
    private static JoinPoint.StaticPart retryStartJoinPoint;
    private static JoinPoint.StaticPart reloadStartJoinPoint;
    /**
     * Set once from the fragment's own field initializer; each retry reads its view model and
     * activity through it.
     */
    final ModifyFragment fragment;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 56717).isSupported) {
            return;
        }
        // Join points from this class record the fragment's source file name, with this class as
        // the lexical class.
        Factory factory = new Factory("ModifyFragment.java", ModifyRetryListener.class);
        retryStartJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("11", "start", "com.ss.android.homed.pm_usercenter.modify.viewmodel.ModifyViewModel", "android.content.Context", "context", "", "void"), 223);
        reloadStartJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("11", "start", "com.ss.android.homed.pm_usercenter.modify.viewmodel.ModifyViewModel", "android.content.Context", "context", "", "void"), 228);
    }

    ModifyRetryListener(ModifyFragment modifyFragment) {
        this.fragment = modifyFragment;
    }

    @Override // com.evsaria.android.uikit.view.LoadLayout.RetryListener
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56719).isSupported) {
                return;
            }
            // The fragment's static accessor returns a plain ViewModel, which is cast back to
            // ModifyViewModel here.
            ModifyViewModel viewModel = (ModifyViewModel) ModifyFragment.getViewModelForEmptyRetry(this.fragment);
            FragmentActivity activity = this.fragment.getActivity();
            JoinPoint joinPoint = Factory.makeJP(retryStartJoinPoint, this, viewModel, activity);
            // This listener, not the fragment, is the first state element, matching the
            // ModifyRetryListener parameter that RetryStartClosure passes to retryStart.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new RetryStartClosure(new Object[]{this, viewModel, activity, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Real start call for an empty retry: the activity captured at the call site is the context.
     */
    static final void retryStart(ModifyRetryListener listener, ModifyViewModel modifyViewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, modifyViewModel, context, joinPoint}, null, quickRedirect, true, 56721).isSupported) {
            return;
        }
        modifyViewModel.initialize(context);
    }

    @Override // com.evsaria.android.uikit.view.LoadLayout.RetryListener
    public void onErrorRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56720).isSupported) {
                return;
            }
            ModifyViewModel viewModel = (ModifyViewModel) ModifyFragment.getViewModelForErrorRetry(this.fragment);
            FragmentActivity activity = this.fragment.getActivity();
            JoinPoint joinPoint = Factory.makeJP(reloadStartJoinPoint, this, viewModel, activity);
            // Same packing as the empty retry, but through ReloadStartClosure and the reload
            // static part.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new ReloadStartClosure(new Object[]{this, viewModel, activity, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Real start call for an error retry; it has the same body as retryStart.
     */
    static final void reloadStart(ModifyRetryListener listener, ModifyViewModel modifyViewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, modifyViewModel, context, joinPoint}, null, quickRedirect, true, 56718).isSupported) {
            return;
        }
        modifyViewModel.initialize(context);
    }

    // Rethrows a checked throwable from the woven advice without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
