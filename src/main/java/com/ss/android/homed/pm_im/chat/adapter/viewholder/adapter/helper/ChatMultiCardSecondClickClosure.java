/*
 * Holds the state of one intercepted click and, when an around-advice proceeds it, replays that
 * click by passing the stored listener, view and join point to
 * ChatMultiCardViewHolder$2.handleClick.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that runs the woven click body of ChatMultiCardViewHolder$2.
public class ChatMultiCardSecondClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object run(Object[] array) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 45742);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The state array must keep the order listener, View, JoinPoint; any other order throws
        // ClassCastException at these casts.
        ChatMultiCardViewHolder$2.handleClick((ChatMultiCardViewHolder$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

    public ChatMultiCardSecondClickClosure(Object[] objects) {
        super(objects);
    }
}
