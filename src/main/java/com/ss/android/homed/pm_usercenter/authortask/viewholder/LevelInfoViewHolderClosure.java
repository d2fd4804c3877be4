/*
 * Carries the state of an intercepted LevelInfoViewHolder click so that AspectJ's run can hand it
 * back to LevelInfoViewHolder.handleClick.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LevelInfoViewHolderClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public LevelInfoViewHolderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52313);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] onTouchListener = this.state;
        // state must hold the holder, the View and the JoinPoint at indexes 0, 1 and 2, in that
        // order; run's own args only go to PatchProxy, and null is returned once handleClick
        // finishes.
        LevelInfoViewHolder.handleClick((LevelInfoViewHolder) onTouchListener[0], (View) onTouchListener[1], (JoinPoint) onTouchListener[2]);
        return null;
    }
}
