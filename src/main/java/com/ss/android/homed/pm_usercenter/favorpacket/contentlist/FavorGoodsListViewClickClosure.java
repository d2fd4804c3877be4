/*
 * Runs FavorGoodsListFragment.adviceOnClick for an around closure with the fragment, the clicked
 * View and the join point captured in state. Unlike the other goods-list closures here, it passes
 * no view model.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorGoodsListViewClickClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FavorGoodsListViewClickClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54253);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // When a PatchProxy result is returned above, it replaces this call entirely and
        // adviceOnClick does not run.
        FavorGoodsListFragment.adviceOnClick((FavorGoodsListFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
