/*
 * Carries the arguments of a stay-time join point and, when run, passes them to
 * DecorationInfoFragment.callSendStayTime.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure that unpacks its captured state and runs the woven stay-time body.
 */
public class FragmentLogInvoker extends AroundClosure {

public static ChangeQuickRedirect quickRedirect;
public FragmentLogInvoker(Object[] args) {
super(args);
}

@Override
public Object run(Object[] args) {
// A supported PatchProxy result short-circuits run and is returned in place of the call.
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53568);
if (patchProxyResult.isSupported) {
return patchProxyResult.result;
}
// State layout: [0] fragment, [1] view model, [2] the boxed stay time, [3] JoinPoint;
// Conversions.longValue unboxes slot 2, so a Long 1500 arrives as 1500L.
Object[] state = this.state;
DecorationInfoFragment.callSendStayTime((DecorationInfoFragment)state[0], (DecorationInfoViewModel4Fragment)state[1], Conversions.longValue(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
return null;
}
}
