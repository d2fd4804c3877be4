/*
 * Carries a pending click from SpaceListViewHolder.onClick into the around advice of
 * ViewDoubleClickInterceptAspect, so the advice decides whether the click goes ahead. When run, it
 * ignores its arguments and calls handleClick with the values stored at construction.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpaceListClickClosure extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SpaceListClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 63677);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The state order must match the array built in onClick, holder then view then join point;
        // any other order fails these casts.
        SpaceListAdapter.SpaceListViewHolder.handleClick((SpaceListAdapter.SpaceListViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
