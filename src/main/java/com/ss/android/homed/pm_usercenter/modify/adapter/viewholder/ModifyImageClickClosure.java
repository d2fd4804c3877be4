/*
 * AspectJ around-closure that replays a left-image click. The constructor's array becomes its
 * state, and run forwards those saved values to ModifyImageLeftClickListener.onClick when the
 * closure is proceeded.
 */
package com.ss.android.homed.pm_usercenter.modify.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyImageClickClosure extends AroundClosure {

    public ModifyImageClickClosure(Object[] args) {
        super(args);
    }

    public static ChangeQuickRedirect quickRedirect;

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports isSupported, the proxied result is returned and the saved click
        // is not forwarded.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56773);
        if (result.isSupported) {
            return result.result;
        }
        // run ignores its own args. state must hold the listener, the clicked View and the
        // JoinPoint in that order, or these casts throw ClassCastException.
        Object[] state = this.state;
        ModifyImageLeftClickListener.onClick((ModifyImageLeftClickListener) state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
