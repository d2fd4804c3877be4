/*
 * Resumes FavorContentListFragment.onViewClick for an AspectJ around advice; unlike its siblings
 * the stored state holds no view model, only the fragment, a View and the join point.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕闭包,转调原方法体
 */
public class FavorContentListViewCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavorContentListViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54098);
        // A supported PatchProxy result is returned instead of calling the fragment.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Three slots: fragment, View, join point.
        FavorContentListFragment.onViewClick(((FavorContentListFragment) tmp[0]), ((View) tmp[1]), ((JoinPoint) tmp[2]));
        return null;
    }
}
