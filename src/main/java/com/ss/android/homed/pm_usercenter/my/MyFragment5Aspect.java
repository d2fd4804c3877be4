package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.a.a.b;

/**
 * Around-closure that replays the captured call to MyFragmentLevelUpListener.showLevelUp. The
 * state array holds the listener, view model, context, a boxed int and the join point, in that
 * order.
 */
public class MyFragment5Aspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragment5Aspect(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // If a hot patch is registered for this id, its result replaces the original call
        // entirely.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 56920);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // b.a unboxes slot 3 to a primitive int, so that slot must hold a number wrapper
        // and not null.
        MyFragmentLevelUpListener.showLevelUp((MyFragmentLevelUpListener) objArr2[0], (MyViewModel) objArr2[1], (Context) objArr2[2], b.a(objArr2[3]), (JoinPoint) objArr2[4]);
        return (Object) null;
    }
}
