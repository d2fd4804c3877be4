/*
 * Retry listener that the fragment installs on its load layout, where both the empty-state retry
 * and the error-state retry reload the fragment's view model. Each retry fetches the view model
 * through a static accessor on DecorationInfoV2Fragment, builds an AspectJ join point for the
 * call, and hands NotNullGetViewModelAspect a closure holding the listener, the view model and
 * that join point. The static advice methods hold the actual reload() call. The static initializer
 * fills refreshPoint and retryPoint before any retry can read them.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.v2;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.evsaria.android.uikit.view.LoadLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DecorationInfoV2Fragment$1 implements LoadLayout.RetryListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Static description of the empty-retry call, built once in initJoinPoints and reused by every
     * makeJP in onEmptyRetry.
     */
    private static JoinPoint.StaticPart refreshPoint;
    private static JoinPoint.StaticPart retryPoint;
    /**
     * Owning fragment, used only to reach its view model on each retry.
     */
    final DecorationInfoV2Fragment fragment;

    DecorationInfoV2Fragment$1(DecorationInfoV2Fragment decorationinfov2fragment) {
        super();
        this.fragment = decorationinfov2fragment;
    }

    private static void initJoinPoints() {
        // When a patch registered under quickRedirect reports this call as supported, the patch
        // has already run and the body is skipped; every method here starts with the same check.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 53644).isSupported) {
            return;
        }
        Factory factory = new Factory("DecorationInfoV2Fragment.java", DecorationInfoV2Fragment$1.class);
        // Both static parts describe the same no-argument refresh signature on the view model and
        // differ only in their last argument.
        refreshPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "refresh", "com.ss.android.homed.pm_usercenter.decorationinfo.v2.DecorationInfoV2ViewModel4Fragment", "", "", "", "void"), 92);
        retryPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "refresh", "com.ss.android.homed.pm_usercenter.decorationinfo.v2.DecorationInfoV2ViewModel4Fragment", "", "", "", "void"), 97);
    }

    @Override
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53645).isSupported) {
                return;
            }
            // The view model is read fresh on each retry instead of being cached, so a retry
            // always targets the fragment's current instance.
            DecorationInfoV2ViewModel4Fragment viewmodel4fragment = (DecorationInfoV2ViewModel4Fragment) DecorationInfoV2Fragment.getViewModelForEmptyRetry(this.fragment);
            JoinPoint jointpoint = Factory.makeJP(refreshPoint, this, viewmodel4fragment);
            NotNullGetViewModelAspect annotation = NotNullGetViewModelAspect.aspectOf();
            Object[] args = new Object[]{this, viewmodel4fragment, jointpoint};
            // The argument array matches the parameters of refreshAdvice in order: listener, view
            // model, join point.
            annotation.aroundGetViewModel(new ViewModelLoadAdvice(args).linkClosureAndJoinPoint(4112));
        }  catch(Throwable throwable) {
            // Rethrows any Throwable, checked ones included, without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Advice body for the empty retry; it reloads the view model, the same action as retryAdvice.
     */
    static final void refreshAdvice(DecorationInfoV2Fragment$1 decorationinfov2fragment$1, DecorationInfoV2ViewModel4Fragment decorationinfov2viewmodel4fragment, JoinPoint jointpoint) {
        if (PatchProxy.proxy(new Object[]{decorationinfov2fragment$1, decorationinfov2viewmodel4fragment, jointpoint}, null, quickRedirect, true, 53646).isSupported) {
            return;
        }
        decorationinfov2viewmodel4fragment.reload();
    }

    @Override
    public void onErrorRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53648).isSupported) {
                return;
            }
            DecorationInfoV2ViewModel4Fragment viewmodel4fragment = (DecorationInfoV2ViewModel4Fragment) DecorationInfoV2Fragment.getViewModelForErrorRetry(this.fragment);
            JoinPoint jointpoint = Factory.makeJP(retryPoint, this, viewmodel4fragment);
            NotNullGetViewModelAspect annotation = NotNullGetViewModelAspect.aspectOf();
            Object[] args = new Object[]{this, viewmodel4fragment, jointpoint};
            // Same packing as onEmptyRetry, but with retryPoint and the error-retry closure.
            annotation.aroundGetViewModel(new ViewModelRefreshAdvice(args).linkClosureAndJoinPoint(4112));
        }
        catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void retryAdvice(DecorationInfoV2Fragment$1 decorationinfov2fragment$1, DecorationInfoV2ViewModel4Fragment decorationinfov2viewmodel4fragment, JoinPoint jointpoint) {
        if (PatchProxy.proxy(new Object[]{decorationinfov2fragment$1, decorationinfov2viewmodel4fragment, jointpoint}, null, quickRedirect, true, 53647).isSupported) {
            return;
        }
        decorationinfov2viewmodel4fragment.reload();
    }

    static {
        // Must run before either retry method so that makeJP never receives a null static part.
        initJoinPoints();
    }

    /**
     * The unchecked cast to T is erased at runtime, so the original Throwable escapes unchanged;
     * the RuntimeException return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
