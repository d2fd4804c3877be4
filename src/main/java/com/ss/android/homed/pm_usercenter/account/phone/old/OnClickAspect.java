/*
 * Packs a listener, a clicked view and a join point into an AspectJ closure, so that around advice
 * can proceed into the listener's real click handling by calling run.
 */
package com.ss.android.homed.pm_usercenter.account.phone.old;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven click body of the fragment's first listener.
public class OnClickAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public OnClickAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hot patch registered in quickRedirect may take over the call. When it reports support,
        // its result is returned and the normal body is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50785);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The state slots must hold the listener at 0, the view at 1 and the join point at 2, or
        // these casts throw ClassCastException.
        VerifyOldPhoneFragment$1.onClickAroundBody((VerifyOldPhoneFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
