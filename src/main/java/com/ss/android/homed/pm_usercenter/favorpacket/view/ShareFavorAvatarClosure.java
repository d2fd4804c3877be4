/*
 * An AspectJ around-closure that sends a captured click on to ShareFavorAvatarView$2.handleClick.
 * Its state array must hold the listener, the clicked view and the join point, in that order,
 * because run casts each slot to that type.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.view;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareFavorAvatarClosure extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareFavorAvatarClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If the patch redirect reports that it handled the call, its result is returned and
        // handleClick is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 54744);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        ShareFavorAvatarView$2.handleClick((ShareFavorAvatarView$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
