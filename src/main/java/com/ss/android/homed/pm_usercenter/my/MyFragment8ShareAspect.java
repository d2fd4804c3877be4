package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that replays MyFragmentLoginListener.share. The state slots are the listener,
 * view model, context, share info and join point.
 */
public class MyFragment8ShareAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragment8ShareAspect(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A supported patch result is returned as is, and the original share is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 56926);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Slot order must match the woven call site, because a mismatched cast fails with
        // ClassCastException.
        MyFragmentLoginListener.share((MyFragmentLoginListener) objArr2[0], (MyViewModel) objArr2[1], (Context) objArr2[2], (ShareInfo) objArr2[3], (JoinPoint) objArr2[4]);
        return (Object) null;
    }
}
