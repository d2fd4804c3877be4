package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.RankedItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure that replays the float-button click; state holds, in order, the listener,
 * view model, activity, ranked item and join point.
 */
public class OtherFragmentAnonymousCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentAnonymousCall(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect2, false, 62775);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // The casts depend on the slot order the weaving site used to build state; reordering the
        // slots breaks them at runtime.
        OtherFragment$1.dispatchFloatButtonClick((OtherFragment$1) objArr2[0], (OtherViewModel4Fragment) objArr2[1], (Activity) objArr2[2], (RankedItem) objArr2[3], (JoinPoint) objArr2[4]);
        return null;
    }
}
