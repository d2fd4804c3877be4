/*
 * Completes the around closure built in GoodsFavorListAdapter$GoodsFavorViewHolder$1.onClick by
 * calling its onClickAdvice with the listener, the clicked View and the join point taken from
 * state; run returns null.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsFavorItemClickClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public GoodsFavorItemClickClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54325);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The slot order matches the array {this, view, joinPoint} that onClick packs, so both
        // sides must change together.
        GoodsFavorListAdapter$GoodsFavorViewHolder$1.onClickAdvice((GoodsFavorListAdapter$GoodsFavorViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
