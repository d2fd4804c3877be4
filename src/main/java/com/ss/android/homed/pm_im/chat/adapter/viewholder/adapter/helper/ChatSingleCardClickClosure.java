/*
 * Resumes one deferred click for a single card: run takes the listener, View and JoinPoint from
 * the stored state and invokes ChatSingleCardViewHolder$1.handleClick, returning null unless the
 * patch proxy supplies a result.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that runs the woven click body of ChatSingleCardViewHolder$1.
public class ChatSingleCardClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object run(Object[] array) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 45750);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The array passed to run goes only to the patch proxy; the click itself uses the state
        // captured at construction.
        Object[] state = this.state;
        ChatSingleCardViewHolder$1.handleClick((ChatSingleCardViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

    public ChatSingleCardClickClosure(Object[] objects) {
        super(objects);
    }
}
