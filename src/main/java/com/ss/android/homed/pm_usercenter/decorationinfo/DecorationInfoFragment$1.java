/*
 * Retry listener for the fragment's load layout: the empty-state retry and the error-state retry
 * both ask the fragment's view model to refresh. Each callback first gives PatchProxy the chance
 * to take over. It then fetches the view model through the fragment's static accessor and routes
 * the refresh through NotNullGetViewModelAspect's around advice. The advice receives a closure
 * holding this listener, the view model and a join point built from one of two static parts that
 * are set up when the class loads. callRetry and callRefresh hold the plain refresh call, taking
 * the same three values the closure carries.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.evsaria.android.uikit.view.LoadLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DecorationInfoFragment$1 implements LoadLayout.RetryListener {

    /**
     * Hook read by every PatchProxy.proxy call in this class. When a call reports supported, the
     * method returns before running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    private static JoinPoint.StaticPart refreshStartPoint;
    private static JoinPoint.StaticPart refreshEndPoint;

    static {
        // Runs once at class load, so both static parts exist before any retry builds a join point
        // from them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 53549).isSupported) {
            return;
        }
        Factory factory = new Factory("DecorationInfoFragment.java", DecorationInfoFragment$1.class);
        refreshStartPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "refresh", "com.ss.android.homed.pm_usercenter.decorationinfo.DecorationInfoViewModel4Fragment", "", "", "", "void"), 88);
        // Same refresh() signature as the previous static part. The two differ only in the
        // position recorded, so each callback reports its own call site.
        refreshEndPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "refresh", "com.ss.android.homed.pm_usercenter.decorationinfo.DecorationInfoViewModel4Fragment", "", "", "", "void"), 93);
    }

    private final DecorationInfoFragment fragment;

    DecorationInfoFragment$1(DecorationInfoFragment decorationInfoFragment) {
        this.fragment = decorationInfoFragment;
    }

    @Override
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53551).isSupported) {
                return;
            }
            // The accessor returns a plain ViewModel, so this cast depends on the fragment being
            // typed on DecorationInfoViewModel4Fragment.
            DecorationInfoViewModel4Fragment viewModel = (DecorationInfoViewModel4Fragment) DecorationInfoFragment.access$1700(fragment);

            JoinPoint joinPoint = Factory.makeJP(refreshStartPoint, this, viewModel);
            // The view model goes into the closure instead of being refreshed directly, so the
            // aspect decides whether the refresh goes ahead.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new FragmentMethodInvokerA(new Object[]{this, viewModel, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // rethrow lets a checked throwable from the advice leave this method unchanged, even
            // though the method declares none.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onErrorRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53552).isSupported) {
                return;
            }
            DecorationInfoViewModel4Fragment viewModel = (DecorationInfoViewModel4Fragment) DecorationInfoFragment.access$1800(fragment);

            JoinPoint joinPoint = Factory.makeJP(refreshEndPoint, this, viewModel);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new FragmentMethodInvokerB(new Object[]{this, viewModel, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Performs the refresh with the values the closure carries. _this and joinPoint are used only
     * for the PatchProxy check.
     */
    static final void callRetry(DecorationInfoFragment$1 _this, DecorationInfoViewModel4Fragment viewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{_this, viewModel4Fragment, joinPoint}, null, quickRedirect, true, 53550).isSupported) {
            return;
        }
        viewModel4Fragment.refresh();
    }

    static final void callRefresh(DecorationInfoFragment$1 _this, DecorationInfoViewModel4Fragment viewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{_this, viewModel4Fragment, joinPoint}, null, quickRedirect, true, 53553).isSupported) {
            return;
        }
        viewModel4Fragment.refresh();
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as is, and the
        // declared RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
