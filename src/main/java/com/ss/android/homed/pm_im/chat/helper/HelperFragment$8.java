/*
 * Pull-to-refresh listener for the helper chat fragment. Each refresh reads the fragment's view
 * model and builds an AspectJ join point from the static part made once at class load. It then
 * packs the listener, the view model and that join point into an array and hands a closure over it
 * to NotNullGetViewModelAspect's around advice, instead of calling the view model directly.
 */
package com.ss.android.homed.pm_im.chat.helper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HelperFragment$8 implements SwipeRefreshLayout.OnRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart nextSig;
    final HelperFragment helper;

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static initializer, because onRefresh builds its join point from nextSig
     * without a null check.
     */
    private static void initJoinPoints() {
        // When the hotfix proxy reports isSupported, the body is skipped and the method returns at
        // once; the other guarded methods here follow the same pattern.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 46230).isSupported) {
            return;
        }
        Factory factory;
        nextSig = (factory = new Factory("HelperFragment.java", HelperFragment$8.class))
                .makeSJP("method-call",
                factory.makeMethodSig("0", "next", "com.ss.android.homed.pm_im.chat.helper.HelperViewModel4Fragment", "", "", "", "void"),
                543);
    }

    HelperFragment$8(HelperFragment fragment) {
        helper = fragment;
    }

    /**
     * Static body a closure can run: calls show() on the given view model.
     */
    static final void refreshAdvice(HelperFragment$8 listener, HelperViewModel4Fragment viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, joinPoint}, null, changeQuickRedirect, true, 46232).isSupported) {
            return;
        }
        viewModel.show();
    }

    @Override
    public void onRefresh() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46231).isSupported) {
                return;
            }
            HelperViewModel4Fragment viewModel = helper.getViewModel();
            JoinPoint joinPoint = Factory.makeJP(nextSig, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new HelperFragment8Advice(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Throws any Throwable unchecked. The RuntimeException return type only lets callers write
     * throw rethrow(e); nothing is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
