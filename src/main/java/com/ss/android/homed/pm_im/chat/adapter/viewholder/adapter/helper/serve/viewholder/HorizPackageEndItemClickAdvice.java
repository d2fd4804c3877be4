/*
 * Bridges the aspect's around advice back to the end card's click handling: run unpacks the state
 * captured in the end listener's onClick and calls that listener's onClickAdvice.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.serve.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HorizPackageEndItemClickAdvice extends AroundClosure {
    public HorizPackageEndItemClickAdvice(Object[] state) {
        super(state);
    }

    public static ChangeQuickRedirect quickRedirect;

    @Override
    public Object run(Object[] state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { state }, this, quickRedirect, false, 45965);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Reads the array stored at construction, not the run argument; slots 0, 1 and 2 must stay
        // the listener, view and join point in the order onClick builds them.
        Object[] closureState = this.state;
        HorizPackageEndItemViewHolder$1.onClickAdvice((HorizPackageEndItemViewHolder$1) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
