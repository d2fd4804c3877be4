/*
 * AspectJ around-closure that replays a float-button click: run forwards the five captured state
 * slots to OtherFragment$1.dispatchFloatButtonClick, in this order: an OtherFragment$1, the view
 * model, the activity, the ranked item and the join point.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.RankedItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentAnonymousCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentAnonymousCall(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The patch hook is asked first; when it reports isSupported, its result replaces the
        // whole body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62775);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The slot order must match how the state array was filled, or a cast fails.
        OtherFragment$1.dispatchFloatButtonClick((OtherFragment$1) state[0], (OtherViewModel4Fragment) state[1], (Activity) state[2], (RankedItem) state[3], (JoinPoint) state[4]);
        return null;
    }
}
