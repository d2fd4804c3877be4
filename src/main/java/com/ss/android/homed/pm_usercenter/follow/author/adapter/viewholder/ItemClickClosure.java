/*
 * Carries a row click as saved state into the double-click intercept aspect. When the aspect
 * proceeds, run unpacks the state and invokes FollowListUserViewHolder$1.onItemClick, returning
 * null because the click has no result.
 */
package com.ss.android.homed.pm_usercenter.follow.author.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55248);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // These indices match the array built in FollowListUserViewHolder$1.onClick: listener,
        // view, join point.
        Object[] state = this.state;
        FollowListUserViewHolder$1.onItemClick((FollowListUserViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
