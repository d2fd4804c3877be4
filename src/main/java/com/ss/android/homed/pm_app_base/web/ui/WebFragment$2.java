/*
 * Handles the share icon that buildJsBridgeEnvironment adds to the WebFragment toolbar. A click
 * goes through ViewDoubleClickInterceptAspect as a WebFragment2ClickClosure, in the same way as
 * the back listener. The static onClickHandler then calls WebFragment.access$1700, which sends a
 * clickShare event to the page. The join point part is built once, in the static initializer.
 */
package com.ss.android.homed.pm_app_base.web.ui;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebFragment$2 implements View.OnClickListener {
    /**
     * Checked by every PatchProxy.proxy call here; a supported result makes the method return
     * early.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart joinPoint;
    final WebFragment fragment;

    private static void initJoinPoint() {
        // If a patch takes over, joinPoint stays null.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 43364).isSupported) {
            return;
        }
        Factory factory = new Factory("WebFragment.java", WebFragment$2.class);
        // Signature of onClick(View) on this class, used to build each click's join point.
        WebFragment$2.joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.web.ui.WebFragment$2", "android.view.View", "v", "", "void"), 382);
    }

    WebFragment$2(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    /**
     * Takes the listener, view and join point in the same order as the closure array built in
     * onClick.
     */
    static final void onClickHandler(WebFragment$2 webFragment$2, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{webFragment$2, view, joinPoint}, null, quickRedirect, true, 43366).isSupported) {
            return;
        }
        // The static bridge is needed to reach appendTrackingParams, which is package-private and
        // final on WebFragment.
        WebFragment.access$1700(webFragment$2.fragment);
    }

    static {
        initJoinPoint();
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 43365).isSupported) {
                JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
                ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
                // Whether onClickHandler runs is decided by the aspect's aroundViewClick.
                aspectOf.aroundViewClick(new WebFragment2ClickClosure(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * The generic cast rethrows checked Throwables without wrapping them.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
