/*
 * Routes an around closure to FavorGoodsListFragment.adviceSaveState with the four values held in
 * state; the args given to run are used only for the PatchProxy check.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorGoodsListBundleLoadClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FavorGoodsListBundleLoadClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54258);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Expected slots are fragment, view model, Bundle, join point; run returns null after the
        // call whatever the advice does.
        FavorGoodsListFragment.adviceSaveState((FavorGoodsListFragment) state[0], (FavorGoodsListViewModel4Fragment) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
