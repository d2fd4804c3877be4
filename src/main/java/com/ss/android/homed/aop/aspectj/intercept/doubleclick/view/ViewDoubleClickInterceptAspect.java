/*
 * Runs view and span click handlers only when DoubleClickGuard does not flag the click as a repeat
 * within 500 ms. Join points under the view pointcut are timed per View, and the rest, unless
 * under the none pointcut, per Context; join points under the none pointcut but not the view one
 * get no advice. The static initializer builds the singleton that aspectOf returns.
 */
package com.ss.android.homed.aop.aspectj.intercept.doubleclick.view;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.DoubleClickGuard;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.ProceedingJoinPoint;

@Aspect
public class ViewDoubleClickInterceptAspect {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ViewDoubleClickInterceptAspect instance;
    /**
     * Kept as the cause reported by aspectOf if the static initializer threw.
     */
    private static Throwable initError;

    public static ViewDoubleClickInterceptAspect aspectOf() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37123);
        if (proxy.isSupported) {
            return (ViewDoubleClickInterceptAspect) proxy.result;
        }
        ViewDoubleClickInterceptAspect viewDoubleClickInterceptAspect = instance;
        if (viewDoubleClickInterceptAspect != null) {
            return viewDoubleClickInterceptAspect;
        }
        // Reached when creation failed, or when a patch intercepted initInstance and left instance
        // null.
        throw new NoAspectBoundException("com.ss.android.homed.aop.aspectj.intercept.doubleclick.aspcet.ViewDoubleClickInterceptAspect", initError);
    }

    private static void initInstance() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37121).isSupported) {
            instance = new ViewDoubleClickInterceptAspect();
        }
    }

    static {
        // Catching Throwable keeps class loading from failing; the error surfaces later through
        // aspectOf instead.
        try {
            initInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }

    // Double clicks are detected per context of the clicked view
    @Around("(viewClickPointCut() || spanClickPointCut()) && !doubleClickInterceptViewPointCut() && !doubleClickInterceptNonePointCut()")
    public void aroundViewClick(ProceedingJoinPoint pJP) throws Throwable {
        if (!PatchProxy.proxy(new Object[]{pJP}, this, changeQuickRedirect, false, 37124).isSupported) {
            Object[] args = pJP.getArgs();
            boolean shouldProceed = true;
            // Other argument shapes leave shouldProceed true, so the handler runs unchecked.
            if (!(args == null || args.length <= 0 || args[0] == null || !(args[0] instanceof View))) {
                // true ^ x is just !x; e.g. two buttons whose getContext returns the same object,
                // tapped 300 ms apart, share the key, so the second tap is dropped.
                shouldProceed = true ^ DoubleClickGuard.isDoubleClick(((View) args[0]).getContext());
            }
            if (shouldProceed) {
                pJP.proceed();
            }
        }
    }

    // Double clicks are detected per clicked view
    @Around("(viewClickPointCut() || spanClickPointCut()) && doubleClickInterceptViewPointCut()")
    public void aroundDoubleClickView(ProceedingJoinPoint pJP) throws Throwable {
        if (!PatchProxy.proxy(new Object[]{pJP}, this, changeQuickRedirect, false, 37122).isSupported) {
            Object[] args = pJP.getArgs();
            boolean shouldProceed = true;
            if (!(args == null || args.length <= 0 || args[0] == null || !(args[0] instanceof View))) {
                // Keyed by the View itself, so tapping one button then another within 500 ms lets
                // both through.
                shouldProceed = true ^ DoubleClickGuard.isDoubleClick(args[0]);
            }
            if (shouldProceed) {
                pJP.proceed();
            }
        }
    }
}
