/*
 * AroundClosure that, unless PatchProxy returns a supported result, passes its four captured state
 * slots to MyFragment.initAppInfoProviders and then yields null.
 */
package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentAlbumsAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentAlbumsAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56950);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Slot 2 must be an AppInfoProvider array, not a single provider, and slot 3 the
        // JoinPoint; any other layout throws at the cast.
        Object[] state = this.state;
        MyFragment.initAppInfoProviders((MyFragment) state[0], (MyViewModel) state[1], (AppInfoProvider[]) state[2], (JoinPoint) state[3]);
        return (Object) null;
    }
}
