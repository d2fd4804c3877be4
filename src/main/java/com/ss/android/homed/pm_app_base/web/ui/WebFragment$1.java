/*
 * Handles the back button that buildJsBridgeEnvironment puts on the WebFragment toolbar. onClick
 * wraps each click in an AspectJ join point and passes a WebFragment1ClickClosure, holding this
 * listener, the view and that join point, to ViewDoubleClickInterceptAspect's around advice. The
 * click logic itself sits in the static onClickHandler: it presses back on the host activity, then
 * logs a goods click event from the fragment's tracking fields. The static join point part is
 * built once, in the static initializer, before any instance can receive a click.
 */
package com.ss.android.homed.pm_app_base.web.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_app_base.AppLogReporter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebFragment$1 implements View.OnClickListener {
    /**
     * Checked by every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method returns without running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart joinPoint;
    /**
     * The WebFragment that created this listener; the handler reads its activity and its tracking
     * fields through it.
     */
    final WebFragment fragment;

    private static void initJoinPoint() {
        // When a patch takes over this call, joinPoint is never assigned and stays null.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 43360).isSupported) {
            return;
        }
        Factory factory = new Factory("WebFragment.java", WebFragment$1.class);
        // Describes the execution of onClick(View), so the aspect sees the listener's own method
        // signature.
        WebFragment$1.joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.web.ui.WebFragment$1", "android.view.View", "v", "", "void"), 366);
    }

    WebFragment$1(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    /**
     * Static and given the listener as an argument, which matches the objects packed into the
     * closure in onClick.
     */
    static final void onClickHandler(WebFragment$1 webFragment$1, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{webFragment$1, view, joinPoint}, null, quickRedirect, true, 43362).isSupported) {
            return;
        }
        FragmentActivity activity = webFragment$1.fragment.getActivity();
        // getActivity returns null once the fragment is detached; the back press is skipped then,
        // but the log below still runs.
        if (activity != null) {
            activity.onBackPressed();
        }
        // pageId comes from the page_id entry of the argument log params; when it is null or
        // empty, no click event is logged.
        if (!TextUtils.isEmpty(webFragment$1.fragment.pageId)) {
            AppLogReporter.logClickEventGoods(webFragment$1.fragment.getDescription(), webFragment$1.fragment.pageId, webFragment$1.fragment.subId, "", webFragment$1.fragment.controlsName, "", webFragment$1.fragment.groupId, webFragment$1.fragment.goodsId, "", webFragment$1.fragment.getImpressionHelper());
        }
    }

    static {
        initJoinPoint();
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 43361).isSupported) {
                JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
                ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
                // The aspect gets the closure rather than the raw click, so whether the handler
                // runs is decided inside aroundViewClick.
                aspectOf.aroundViewClick(new WebFragment1ClickClosure(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable th) {
            // Any Throwable from the advice, checked or not, reaches the caller unchanged through
            // rethrow$.
            throw rethrow$(th);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without declaring it; the
     * RuntimeException return type only lets callers write it as a throw expression.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
