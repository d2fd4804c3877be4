/*
 * Around-advice closure that replays onClick on the fragment in state slot 0 with the View from
 * slot 1, after a PatchProxy check that may answer instead.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentViewClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A loaded hotfix patch may take over this call
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62816);
        if (result.isSupported) {
            return result.result;
        }
        // The View is taken from captured state slot 1, not from args, so the click target is
        // fixed when the closure is built.
        Object[] state = this.state;
        ((OtherFragment) state[0]).onClick((View) state[1]);
        return null;
    }
}
