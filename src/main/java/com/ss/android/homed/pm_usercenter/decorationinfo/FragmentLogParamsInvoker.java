/*
 * Carries the arguments of a log-params join point and, when run, passes them to
 * DecorationInfoFragment.callStart.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that unpacks its captured state and runs the woven log-params body.
 */
public class FragmentLogParamsInvoker extends AroundClosure {

public static ChangeQuickRedirect quickRedirect;
public FragmentLogParamsInvoker(Object[] args) {
super(args);
}

@Override
public Object run(Object[] args) {
// When the PatchProxy guard isSupported, its result replaces the call.
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53566);
if (patchProxyResult.isSupported) {
return patchProxyResult.result;
}
// State layout: [0] fragment, [1] view model, [2] and [3] two ILogParams, [4] JoinPoint; since
// slots 2 and 3 share a type, packing them swapped would pass the casts and hand over the wrong
// params.
Object[] state = this.state;
DecorationInfoFragment.callStart((DecorationInfoFragment)state[0], (DecorationInfoViewModel4Fragment)state[1], (ILogParams)state[2], (ILogParams)state[3], (org.aspectj.lang.JoinPoint) state[4]);
return null;
}
}
