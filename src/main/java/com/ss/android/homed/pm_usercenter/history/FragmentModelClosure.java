/*
 * Around-closure whose run forwards the captured fragment, view model, DataCallback and join
 * point, at indexes 0 to 3, to BrowsingHistoryFragment.dataCallbackAroundBody.
 */
package com.ss.android.homed.pm_usercenter.history;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentModelClosure extends AroundClosure {
    public static ChangeQuickRedirect redirector;

    public FragmentModelClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // A supported redirector result replaces the whole call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, redirector, false, 55505);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The DataCallback at index 2 is cast to the raw type, so its type argument is not checked
        // here.
        BrowsingHistoryFragment.dataCallbackAroundBody((BrowsingHistoryFragment) state[0], (BrowsingHistoryFragmentViewModel) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
