/*
 * Around-advice closure whose run makes the deferred dismissGuide call on the view model held in
 * its state, with PatchProxy given first refusal over the whole body.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentActivityModelDetachClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentActivityModelDetachClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A loaded hotfix patch may take over this call
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62821);
        if (result.isSupported) {
            return result.result;
        }
        // Uses the captured state rather than args, so the arguments passed to proceed do not
        // change which Activity dismissGuide receives.
        Object[] state = this.state;
        ((OtherViewModel4Fragment) state[1]).dismissGuide((Activity) state[2]);
        return null;
    }
}
