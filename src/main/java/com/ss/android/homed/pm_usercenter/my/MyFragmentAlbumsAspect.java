package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MyFragment.initAppInfoProviders. Slot 2 holds an AppInfoProvider array.
 */
public class MyFragmentAlbumsAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentAlbumsAspect(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A supported patch result bypasses provider initialisation.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 56950);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // The array is cast whole, so its element type must already be AppInfoProvider.
        MyFragment.initAppInfoProviders((MyFragment) objArr2[0], (MyViewModel) objArr2[1], (AppInfoProvider[]) objArr2[2], (JoinPoint) objArr2[3]);
        return (Object) null;
    }
}
