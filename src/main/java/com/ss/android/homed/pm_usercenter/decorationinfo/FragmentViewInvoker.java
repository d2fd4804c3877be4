/*
 * Carries the arguments of a click join point and, when run, passes them to
 * DecorationInfoFragment$2.callOnClick.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that unpacks its captured state and runs the woven click body.
 */
public class FragmentViewInvoker extends AroundClosure {

public static ChangeQuickRedirect quickRedirect;
public FragmentViewInvoker(Object[] args) {
super(args);
}

@Override
public Object run(Object[] args) {
// A supported PatchProxy result is returned and the click body is skipped.
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53554);
if (patchProxyResult.isSupported) {
return patchProxyResult.result;
}
// Unlike the other closures here, the state holds no view model: [0] the DecorationInfoFragment$2
// instance, [1] View, [2] JoinPoint.
Object[] state = this.state;
DecorationInfoFragment$2.callOnClick((DecorationInfoFragment$2)state[0], (View)state[1], (org.aspectj.lang.JoinPoint) state[2]);
return null;
}
}
