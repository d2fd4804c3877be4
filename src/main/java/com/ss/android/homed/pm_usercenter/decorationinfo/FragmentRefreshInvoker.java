/*
 * Carries the arguments of a join point and, when run, passes them to
 * DecorationInfoFragment.callSendEntry.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that unpacks its captured state and runs the woven enter-page body.
 */
public class FragmentRefreshInvoker extends AroundClosure {

public static ChangeQuickRedirect quickRedirect;
public FragmentRefreshInvoker(Object[] args) {
super(args);
}

@Override
public Object run(Object[] args) {
// A supported PatchProxy result is returned in place of the callSendEntry call.
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53569);
if (patchProxyResult.isSupported) {
return patchProxyResult.result;
}
// State layout: [0] fragment, [1] view model, [2] JoinPoint; the casts need exactly this order.
Object[] state = this.state;
DecorationInfoFragment.callSendEntry((DecorationInfoFragment)state[0], (DecorationInfoViewModel4Fragment)state[1], (org.aspectj.lang.JoinPoint) state[2]);
return null;
}
}
