/*
 * Lets an around-advice resume a BrowsingHistoryFragment save-state call: run unpacks the captured
 * state array and calls BrowsingHistoryFragment.invokeSaveState with it. The array order is fixed:
 * 0 fragment, 1 view model, 2 Bundle, 3 join point.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrowsingHistoryBundleClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object run(Object[] parms) {
        // When the patch redirect reports this call as supported, its result is returned and the
        // save-state body does not run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parms}, this, patchRedirect, false, 55507);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        BrowsingHistoryFragment.invokeSaveState((BrowsingHistoryFragment) state[0], (BrowsingHistoryFragmentViewModel) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }

    public BrowsingHistoryBundleClosure(Object[] state) {
        super(state);
    }
}
