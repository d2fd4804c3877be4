/*
 * Replays a captured call into NewPhoneFragment.sendVerifyCodeBody as an AspectJ around closure.
 * run reads six state slots as fragment, view model, three Strings and JoinPoint. A wrong order
 * fails at a cast, and a shorter array fails at an index.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewPhoneFragmentThreeStringInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public NewPhoneFragmentThreeStringInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect,
                false, 50704);
        // When PatchProxy handles the call, its result is returned and sendVerifyCodeBody is
        // skipped.
        if(proxyResult.isSupported){
            return proxyResult.result;
        }
            Object[] state = this.state;
        NewPhoneFragment.sendVerifyCodeBody((NewPhoneFragment) state[0], (NewPhoneFragmentViewModel) state[1], (String) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
