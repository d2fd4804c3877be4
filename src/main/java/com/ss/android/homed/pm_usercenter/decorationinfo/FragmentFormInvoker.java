/*
 * Carries the arguments of a data-helper binding join point and, when run, passes them to
 * DecorationInfoFragment.callBindDataHelper.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.decoration.view.form.DecorationFormView;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure that unpacks its captured state and runs the woven data-helper binding body.
 */
public class FragmentFormInvoker extends AroundClosure {

public static ChangeQuickRedirect quickRedirect;
public FragmentFormInvoker(Object[] args) {
// The superclass keeps args as the state array that run reads back.
super(args);
}

@Override
public Object run(Object[] args) {
// A supported PatchProxy result is returned as is, and the binding call does not happen.
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53567);
if (patchProxyResult.isSupported) {
return patchProxyResult.result;
}
// State layout: [0] fragment, [1] view model, [2] the boxed new-or-edit flag, [3]
// DecorationFormView, [4] JoinPoint.
Object[] state = this.state;
// Conversions.booleanValue turns slot 2 back into a primitive, for example Boolean.TRUE arrives as
// true.
DecorationInfoFragment.callBindDataHelper((DecorationInfoFragment)state[0], (DecorationInfoViewModel4Fragment)state[1], Conversions.booleanValue(state[2]), (DecorationFormView)state[3], (org.aspectj.lang.JoinPoint) state[4]);
return null;
}
}
