/*
 * Lets an around-advice resume a BrowsingHistoryFragment data-binding call: run unpacks the state
 * array and calls BrowsingHistoryFragment.invokeBindDataAlt with it. The order is fixed: 0
 * fragment, 1 view model, 2 DataCallback, 3 join point.
 */
package com.ss.android.homed.pm_usercenter.history;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrowsingHistoryFragmentClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object run(Object[] parms) {
        // A patch redirect that supports this call returns its own result, and the binding body is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parms}, this, patchRedirect, false, 55506);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        BrowsingHistoryFragment.invokeBindDataAlt((BrowsingHistoryFragment) state[0], (BrowsingHistoryFragmentViewModel) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }

    public BrowsingHistoryFragmentClosure(Object[] state) {
        super(state);
    }
}
