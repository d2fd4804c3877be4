/*
 * Closure for an AspectJ around advice on the goods list: run replays
 * FavorGoodsListFragment.adviceInit with seven stored arguments, unless PatchProxy returns a
 * supported result first.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕闭包,转调原方法体
 */
public class FavorGoodsListContextStringsCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavorGoodsListContextStringsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54249);
        // Early return keeps the goods list fragment from being called.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Slots: FavorGoodsListFragment, its view model, Context, three Strings, join point;
        // unlike the content-list variant, no slot goes through org.aspectj.a.a.b.a.
        FavorGoodsListFragment.adviceInit(((FavorGoodsListFragment) tmp[0]), ((FavorGoodsListViewModel4Fragment) tmp[1]), ((Context) tmp[2]), ((String) tmp[3]), ((String) tmp[4]), ((String) tmp[5]), ((JoinPoint) tmp[6]));
        return null;
    }
}
