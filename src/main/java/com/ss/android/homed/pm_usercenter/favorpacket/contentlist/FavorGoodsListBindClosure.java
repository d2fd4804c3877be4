/*
 * Forwards an around closure's proceed call to FavorGoodsListFragment.adviceGoodsItemClick, taking
 * all six arguments from the state array fixed at construction. The run args only reach the
 * PatchProxy check, and run returns null.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.favorpacket.datahelper.GoodsFavorDataHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorGoodsListBindClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FavorGoodsListBindClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54252);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // state order is fragment, view model, Context, FavorGoodsItem, String, join point; a null
        // entry passes through its cast, but an entry of the wrong type throws ClassCastException.
        FavorGoodsListFragment.adviceGoodsItemClick((FavorGoodsListFragment) state[0], (FavorGoodsListViewModel4Fragment) state[1], (Context) state[2], (GoodsFavorDataHelper.FavorGoodsItem) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
