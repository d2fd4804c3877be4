/*
 * Replays a captured call into NewPhoneFragment.preCheckBody as an AspectJ around closure. run
 * casts state in order to fragment, view model, one String and JoinPoint, so the array must be
 * built with exactly that layout.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewPhoneFragmentStringInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public NewPhoneFragmentStringInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect,
                false, 50703);
        // A supported PatchProxy result ends the call early and is returned in its place.
        if(proxyResult.isSupported){
            return proxyResult.result;
        }
            Object[] state = this.state;
        NewPhoneFragment.preCheckBody((NewPhoneFragment) state[0], (NewPhoneFragmentViewModel) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
