/*
 * Handles taps on the retry button inside the empty view. onClick passes a closure to
 * ViewDoubleClickInterceptAspect. callOnClick fetches the fragment's view model through
 * SpaceTagListFragment.accessViewModel and hands a closure with a join point from errRefreshPoint
 * to NotNullGetViewModelAspect. callErrRefresh calls refresh on the view model. Both static parts
 * are set once in the static initializer.
 */
package com.ss.android.homed.pm_usercenter.space.tag;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpaceTagListRetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart errRefreshPoint;
    private static JoinPoint.StaticPart clickPoint;
    /**
     * Holds the fragment for as long as the retry view keeps this listener.
     */
    final SpaceTagListFragment fragment;

    SpaceTagListRetryClickListener(SpaceTagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 64238).isSupported) {
                // The state order, listener then view then join point, matches callOnClick's
                // parameters.
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick((new SpaceTagListFragment3ViewClosure(new Object[]{this, view, Factory.makeJP(clickPoint, this, this, view)})).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void callOnClick(SpaceTagListRetryClickListener listener, View v, JoinPoint clickJoinPoint) throws Throwable {
        if (!PatchProxy.proxy(new Object[]{listener, v, clickJoinPoint}, null, changeQuickRedirect, true, 64240).isSupported) {
            // The view model is fetched at click time rather than captured when the listener is
            // built.
            SpaceTagListViewModel4Fragment vm = (SpaceTagListViewModel4Fragment)SpaceTagListFragment.accessViewModel(listener.fragment);
            JoinPoint joinPoint = Factory.makeJP(errRefreshPoint, listener, vm);
            // The state order, listener then view model then join point, matches callErrRefresh;
            // the clicked view is not used.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel((new SpaceTagListFragment3Closure(new Object[]{listener, vm, joinPoint})).linkClosureAndJoinPoint(4112));
        }
    }

    static final void callErrRefresh(SpaceTagListRetryClickListener listener, SpaceTagListViewModel4Fragment vm, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{listener, vm, joinPoint}, null, changeQuickRedirect, true, 64239).isSupported) {
            // Reloads the list; the listener and join point parameters are not read.
            vm.refresh();
        }
    }

    private static void initJoinPoints() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 64237).isSupported) {
            Factory factory = new Factory("SpaceTagListFragment.java", SpaceTagListRetryClickListener.class);
            errRefreshPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "errRefresh", "com.ss.android.homed.pm_usercenter.space.tag.SpaceTagListViewModel4Fragment", "", "", "", "void"), 196);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.space.tag.SpaceTagListFragment$3", "android.view.View", "v", "", "void"), 196);
        }
    }

    static {
        // Runs at class load, so errRefreshPoint and clickPoint exist before the first click.
        initJoinPoints();
    }

    /**
     * Same unchecked rethrow as in the fragment: the throwable is thrown unchanged and nothing is
     * returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
