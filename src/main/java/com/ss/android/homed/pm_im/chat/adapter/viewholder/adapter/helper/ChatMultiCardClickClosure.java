/*
 * Lets an AspectJ around-advice resume a deferred click: the constructor keeps the state array,
 * and run later unpacks it and calls the static handleClick of ChatMultiCardViewHolder$1,
 * returning null.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that runs the woven click body of ChatMultiCardViewHolder$1.
public class ChatMultiCardClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object run(Object[] array) {
        // When the patch proxy reports isSupported, its result is returned and the click handler
        // is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 45738);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        ChatMultiCardViewHolder$1.handleClick((ChatMultiCardViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

    public ChatMultiCardClickClosure(Object[] objects) {
        super(objects);
    }
}
