/*
 * Carries the arguments of a submit join point and, when run, passes them to
 * DecorationInfoFragment$3.callSubmit.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that unpacks its captured state and runs the woven submit body.
 */
public class FragmentMapInvoker extends AroundClosure {

public static ChangeQuickRedirect quickRedirect;
public FragmentMapInvoker(Object[] args) {
super(args);
}

@Override
public Object run(Object[] args) {
// A supported PatchProxy result is returned and callSubmit is skipped.
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53558);
if (patchProxyResult.isSupported) {
return patchProxyResult.result;
}
// State layout: [0] the DecorationInfoFragment$3 instance, [1] view model, [2] Map, [3] JoinPoint;
// the raw Map cast leaves its key and value types unchecked here.
Object[] state = this.state;
DecorationInfoFragment$3.callSubmit((DecorationInfoFragment$3)state[0], (DecorationInfoViewModel4Fragment)state[1], (Map)state[2], (org.aspectj.lang.JoinPoint) state[3]);
return null;
}
}
