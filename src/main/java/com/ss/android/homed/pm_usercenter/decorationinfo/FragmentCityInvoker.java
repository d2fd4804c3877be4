/*
 * Carries the arguments of a city-selection join point and, when run, passes them to
 * DecorationInfoFragment$3.callCityClick.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.location.ICity;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that unpacks its captured state and runs the woven city-selection body.
 */
public class FragmentCityInvoker extends AroundClosure {

public static ChangeQuickRedirect quickRedirect;
public FragmentCityInvoker(Object[] args) {
super(args);
}

@Override
public Object run(Object[] args) {
// If the PatchProxy guard reports isSupported, its result is returned and the captured call is
// skipped.
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53559);
if (patchProxyResult.isSupported) {
return patchProxyResult.result;
}
// State layout: [0] the DecorationInfoFragment$3 instance, [1] the view model, [2] Context, [3]
// ICity, [4] JoinPoint; the casts throw ClassCastException if the array was packed in another
// order.
Object[] state = this.state;
DecorationInfoFragment$3.callCityClick((DecorationInfoFragment$3)state[0], (DecorationInfoViewModel4Fragment)state[1], (Context)state[2], (ICity)state[3], (org.aspectj.lang.JoinPoint) state[4]);
return null;
}
}
