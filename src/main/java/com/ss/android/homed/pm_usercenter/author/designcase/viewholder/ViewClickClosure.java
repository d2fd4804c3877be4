/*
 * Bridges the click aspect back to FollowCardArticleViewHolder4Company: run unpacks the state
 * array given at construction as holder, view and join point, calls the holder's handleClick, and
 * returns null.
 */
package com.ss.android.homed.pm_usercenter.author.designcase.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 51450);
        if (proxy.isSupported) return proxy.result;

        // Reads the state stored by the constructor, not the run argument, so the array's order
        // must match onClick's.
        Object[] objects = this.state;
        FollowCardArticleViewHolder4Company.handleClick((FollowCardArticleViewHolder4Company) objects[0], (View) objects[1], (org.aspectj.lang.JoinPoint) objects[2]);
        return null;
    }
}
