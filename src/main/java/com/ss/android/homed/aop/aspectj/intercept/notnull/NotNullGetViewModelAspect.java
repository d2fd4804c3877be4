/*
 * Around advice for the notNullGetViewModel join points that lets the call run only when it has a
 * target object. It follows the same singleton pattern: the static initializer creates the
 * instance, keeping any thrown error for aspectOf.
 */
package com.ss.android.homed.aop.aspectj.intercept.notnull;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.ProceedingJoinPoint;

@Aspect
public class NotNullGetViewModelAspect {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static NotNullGetViewModelAspect instance;
    private static Throwable initError;

    public static NotNullGetViewModelAspect aspectOf() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37127);
        if (proxy.isSupported) {
            return (NotNullGetViewModelAspect) proxy.result;
        }
        NotNullGetViewModelAspect current = instance;
        if (current != null) {
            return current;
        }
        // Thrown when the static initializer failed or a patch left instance unset; initError is
        // the cause.
        throw new NoAspectBoundException("com.ss.android.homed.aop.aspectj.intercept.notnull.aspcet.NotNullGetViewModelCallAspect", initError);
    }

    private static void initInstance() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37125).isSupported) {
            instance = new NotNullGetViewModelAspect();
        }
    }

    static {
        try {
            initInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }

    // Proceeds only when the join point reports a non-null object
    @Around("notNullGetViewModel()")
    public void aroundGetViewModel(ProceedingJoinPoint pJP) throws Throwable {
        // getTarget is null at static join points, so those are skipped; a patch result also skips
        // the call, and the advice returns nothing either way.
        if (!PatchProxy.proxy(new Object[]{pJP}, this, changeQuickRedirect, false, 37126).isSupported && pJP.getTarget() != null) {
            pJP.proceed();
        }
    }
}
