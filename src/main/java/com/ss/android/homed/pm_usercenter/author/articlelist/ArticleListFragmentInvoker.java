/*
 * Closure handed to an AspectJ around advice. When the advice proceeds, run unpacks the array
 * given to the constructor, in the order fragment, view model, bundle, join point, and calls
 * ArticleListFragment.onViewModelBound with them. The values come from that stored state, not from
 * args, and null is returned because the target returns nothing.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArticleListFragmentInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleListFragmentInvoker(Object[] objectArr) {
        super(objectArr);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 50873);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        ArticleListFragment.onViewModelBound((ArticleListFragment) state[0], (ArticleListViewModel4Fragment) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
