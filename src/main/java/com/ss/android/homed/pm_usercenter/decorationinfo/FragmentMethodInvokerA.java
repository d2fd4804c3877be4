/*
 * Carries the arguments of a refresh join point and, when run, passes them to
 * DecorationInfoFragment$1.callRefresh.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that unpacks its captured state and runs the woven call body.
 */
public class FragmentMethodInvokerA extends AroundClosure {

public static ChangeQuickRedirect quickRedirect;
public FragmentMethodInvokerA(Object[] args) {
super(args);
}

@Override
public Object run(Object[] args) {
// A supported PatchProxy result is returned directly, skipping callRefresh.
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53547);
if (patchProxyResult.isSupported) {
return patchProxyResult.result;
}
// State layout: [0] the DecorationInfoFragment$1 instance, [1] view model, [2] JoinPoint; no slot
// needs unboxing.
Object[] state = this.state;
DecorationInfoFragment$1.callRefresh((DecorationInfoFragment$1)state[0], (DecorationInfoViewModel4Fragment)state[1], (org.aspectj.lang.JoinPoint) state[2]);
return null;
}
}
