/*
 * Carries one edit-entry click through the double-click aspect: the listener's onClick packs the
 * listener, view and join point into this closure, and when the aspect proceeds, run unpacks them
 * by index and calls the edit handler.
 */
package com.ss.android.homed.pm_im.chat.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditSuggestClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EditSuggestClickClosure(Object[] data) {
        super(data);

    }

    @Override
    public Object run(Object[] objects) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 44982);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // The indices must match the array order built in onClick; the handler returns nothing, so
        // run yields null.
        MessageSuggestAdapter$EditSuggestViewHolder$1.handleClick((MessageSuggestAdapter$EditSuggestViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
