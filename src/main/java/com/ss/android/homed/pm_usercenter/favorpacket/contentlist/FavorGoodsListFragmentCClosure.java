/*
 * Closure for an AspectJ around advice on FavorGoodsListFragment. Its state array holds the
 * fragment, its FavorGoodsListViewModel4Fragment and the JoinPoint in slots 0 to 2. Its run method
 * passes them to FavorGoodsListFragment.adviceRefresh and returns null, unless the PatchProxy
 * check returns a result first.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorGoodsListFragmentCClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavorGoodsListFragmentCClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 54251);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        FavorGoodsListFragment.adviceRefresh((FavorGoodsListFragment) state[0], (FavorGoodsListViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
