/*
 * Around-closure whose run forwards the captured fragment, view model, Context, string and join
 * point, at indexes 0 to 4, to BrowsingHistoryFragment.stringAroundBody.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentStringClosure extends AroundClosure {
    public static ChangeQuickRedirect redirector;

    public FragmentStringClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, redirector, false, 55500);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The string at index 3 is cast, not converted, so a value of another type there fails the
        // cast, while a null passes through.
        BrowsingHistoryFragment.stringAroundBody((BrowsingHistoryFragment) state[0], (BrowsingHistoryFragmentViewModel) state[1], (Context) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
