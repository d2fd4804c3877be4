/*
 * Opens the "//project" route from the settings fragment's activity when the debug entry is
 * clicked. The fragment passed to the constructor is kept and is read only when the click body
 * runs. onClick first lets PatchProxy take the call. It then builds a join point from the static
 * part made at class load and hands a closure to the double-click intercept aspect, whose around
 * advice runs openProjectRoute_aroundBody0 through that closure.
 */
package com.ss.android.homed.pm_usercenter.setting;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.router.RouteBuilder;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DebugEntryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * Set once in the constructor. Its activity is fetched at click time, not when the listener is
     * made.
     */
    final SettingFragment fragment;

    static {
        initJoinPoint();
    }

    DebugEntryClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 63978).isSupported) {
            return;
        }
        // Runs once from the static block, before any click can happen. The static part it stores
        // describes the onClick execution from which every click's join point is built. It stays
        // null if PatchProxy takes the call.
        Factory factory = new Factory("SettingFragment.java", DebugEntryClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.setting.SettingFragment$5", "android.view.View", "v", "", "void"), 217);
    }

    // Body of onClick, run by the double-click aspect: opens the project page.
    static final void openProjectRoute_aroundBody0(DebugEntryClickListener listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, quickRedirect, true, 63980).isSupported) {
            return;
        }
        RouteBuilder.buildRoute(listener.fragment.getActivity(), "//project").open();
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 63979).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new SettingFragment5ClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advised call, checked or not, leaves onClick unchanged and
            // unwrapped. The rethrow call never returns, so the throw keyword only satisfies the
            // compiler.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
