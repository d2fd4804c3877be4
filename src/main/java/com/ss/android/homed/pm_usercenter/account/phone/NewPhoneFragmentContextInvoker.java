/*
 * Replays a captured call into NewPhoneFragment.startBody as an AspectJ around closure. run
 * unpacks the state array by position as fragment, view model, Context, three Strings and
 * JoinPoint, so the array must be built in that order or the casts throw ClassCastException.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewPhoneFragmentContextInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public NewPhoneFragmentContextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect,
                false, 50701);
        // A supported PatchProxy result is returned as is, and startBody is not reached.
        if(proxyResult.isSupported){
            return proxyResult.result;
        }
            Object[] state = this.state;
        NewPhoneFragment.startBody((NewPhoneFragment) state[0], (NewPhoneFragmentViewModel) state[1], (Context) state[2], (String) state[3], (String) state[4], (String) state[5], (JoinPoint) state[6]);
        return null;
    }
}
