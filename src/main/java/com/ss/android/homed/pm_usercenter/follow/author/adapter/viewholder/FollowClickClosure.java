/*
 * Carries a follow-button click as saved state into the double-click intercept aspect. When the
 * aspect proceeds, run unpacks that state and calls the real follow handler on
 * FollowListUserViewHolder$2.
 */
package com.ss.android.homed.pm_usercenter.follow.author.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FollowClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55252);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // FollowListUserViewHolder$2.onClick fills this array in the order listener, view, join
        // point, and the casts below depend on that order.
        Object[] state = this.state;
        FollowListUserViewHolder$2.onFollowClick((FollowListUserViewHolder$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
