/*
 * Carries one text-suggestion click through the double-click aspect: the text row's onClick packs
 * the listener, view and join point into this closure. When the aspect proceeds, run unpacks them
 * and calls the text handler, which sends the label on.
 */
package com.ss.android.homed.pm_im.chat.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TextSuggestClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextSuggestClickClosure(Object[] data) {
        super(data);

    }

    @Override
    public Object run(Object[] objects) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 44990);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // The index order must match the array built in onClick; the handler returns nothing, so
        // run returns null.
        MessageSuggestAdapter$TextViewHolder$1.handleClick((MessageSuggestAdapter$TextViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
