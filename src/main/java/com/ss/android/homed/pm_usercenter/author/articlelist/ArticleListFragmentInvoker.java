package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the aspect runs to carry on to ArticleListFragment.onViewModelBound. state holds
 * {fragment, viewModel, bundle, joinPoint} in that order.
 */
public class ArticleListFragmentInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleListFragmentInvoker(Object[] objectArr) {
        super(objectArr);
    }

    @Override
    public Object run(Object[] objArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 50873);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // The casts depend on the array order built where this invoker is created. A mismatch
        // throws a ClassCastException when the view model is bound.
        ArticleListFragment.onViewModelBound((ArticleListFragment) objArr2[0], (ArticleListViewModel4Fragment) objArr2[1], (Bundle) objArr2[2], (JoinPoint) objArr2[3]);
        return null;
    }
}
