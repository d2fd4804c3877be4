/*
 * Retry listener for the fragment's load layout. A retry from the empty state or from the error
 * state gets the fragment's view model through a static accessor. It passes that view model, with
 * a join point built from a static part made at class load, to NotNullGetViewModelAspect's around
 * advice. adviceRefresh and adviceReload hold the plain body for each path, a refresh() call on
 * the view model, and take the same values each retry method packs into its closure array.
 */
package com.ss.android.homed.pm_im.clue.write;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.evsaria.android.uikit.view.LoadLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DecorationWriteFragment$1 implements LoadLayout.RetryListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The host fragment; its static accessors are this listener's only route to the view model.
     */
    final DecorationWriteFragment fragment;

    DecorationWriteFragment$1(DecorationWriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmptyRetry() {
        try {
            // When the hotfix proxy reports the call as supported, patched code has handled it and
            // the original body is skipped.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47146).isSupported) {
                return;
            }
            DecorationWriteViewModel4Fragment viewModel = (DecorationWriteViewModel4Fragment) DecorationWriteFragment.access$1700(this.fragment);
            JoinPoint joinPoint = Factory.makeJP(emptyRetryJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // Ordered to match the advice method's parameters: listener, view model, join point.
            Object[] closureArgs = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new DecorationWriteAdvice1(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Receives the closure values, so viewModel is whatever the accessor returned at retry time.
     */
    static final void adviceRefresh(DecorationWriteFragment$1 thiz, DecorationWriteViewModel4Fragment viewModel, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{thiz, viewModel, jp}, null, changeQuickRedirect, true, 47147).isSupported) {
            return;
        }
        viewModel.refresh();
    }

    @Override
    public void onErrorRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47148).isSupported) {
                return;
            }
            DecorationWriteViewModel4Fragment viewModel = (DecorationWriteViewModel4Fragment) DecorationWriteFragment.access$2000(this.fragment);
            JoinPoint joinPoint = Factory.makeJP(errorRetryJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new DecorationWriteAdvice2(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    static final void adviceReload(DecorationWriteFragment$1 thiz, DecorationWriteViewModel4Fragment viewModel, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{thiz, viewModel, jp}, null, changeQuickRedirect, true, 47144).isSupported) {
            return;
        }
        viewModel.refresh();
    }

    /**
     * Both are set once in the static initializer, before any retry can build a join point from
     * them.
     */
    private static JoinPoint.StaticPart emptyRetryJoinPoint;
    private static JoinPoint.StaticPart errorRetryJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 47145).isSupported) {
            return;
        }
        Factory factory = new Factory("DecorationWriteFragment.java", DecorationWriteFragment$1.class);
        emptyRetryJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "refresh", "com.ss.android.homed.pm_im.clue.write.DecorationWriteViewModel4Fragment", "", "", "", "void"), 178);
        errorRetryJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "refresh", "com.ss.android.homed.pm_im.clue.write.DecorationWriteViewModel4Fragment", "", "", "", "void"), 183);
    }

    /**
     * Throws the given Throwable unchanged, checked or not, without wrapping. The RuntimeException
     * return type only lets callers write throw rethrow(t); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
