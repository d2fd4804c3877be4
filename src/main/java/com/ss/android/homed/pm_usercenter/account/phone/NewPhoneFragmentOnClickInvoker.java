/*
 * Replays a captured back-click into NewPhoneBackClickListener.adviceBackClick as an AspectJ
 * around closure. run reads state as the listener, the clicked View and the JoinPoint, in that
 * order, and any other layout fails the casts.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewPhoneFragmentOnClickInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public NewPhoneFragmentOnClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect,
                false, 50691);
        // If PatchProxy reports isSupported, its result is returned and the listener is never
        // called.
        if(proxyResult.isSupported){
            return proxyResult.result;
        }
            Object[] state = this.state;
        NewPhoneBackClickListener.adviceBackClick((NewPhoneBackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
