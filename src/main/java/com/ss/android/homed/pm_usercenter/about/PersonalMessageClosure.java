/*
 * Proceed path for the around advice on the personal-information-collection page call. run
 * forwards the four captured state entries to AboutFragment.openPersonalMessageCollectAdvice and
 * returns null.
 */
package com.ss.android.homed.pm_usercenter.about;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalMessageClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public PersonalMessageClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // If the patch proxy reports isSupported, its result is returned and
        // openPersonalMessageCollectAdvice is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50084);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The state order is index 0 fragment, 1 view model, 2 context, 3 join point.
        Object[] state = this.state;
        AboutFragment.openPersonalMessageCollectAdvice((AboutFragment) state[0], (AboutViewModel4Fragment) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
