/*
 * Around-advice closure that hands the captured AppInfoProvider array to the fragment's onEvents,
 * after a PatchProxy check that may return a patch's result instead.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentItemsClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentItemsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A loaded hotfix patch may take over this call
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62825);
        if (result.isSupported) {
            return result.result;
        }
        // The fragment comes from slot 0 and the array from slot 2; slot 1 is skipped, so the
        // state needs at least three slots.
        Object[] state = this.state;
        ((OtherFragment) state[0]).onEvents((AppInfoProvider[]) state[2]);
        return null;
    }
}
