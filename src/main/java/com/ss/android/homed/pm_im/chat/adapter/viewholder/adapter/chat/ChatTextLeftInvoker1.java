/*
 * Lets an AspectJ around advice resume an intercepted click by handing the holder, view and join
 * point kept in the closure state to the static ChatTextLeftViewHolder$1.onClickBody.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that forwards the woven click back to the original handler.
public class ChatTextLeftInvoker1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Expects state as [holder, View, JoinPoint]; any other order fails the casts in run.
     */
    public ChatTextLeftInvoker1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        // When a hotfix patch handles this call, its result is returned and the click is not
        // forwarded.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paramArrayOfObject}, this, changeQuickRedirect, false, 45558);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        Object[] state = this.state;
        ChatTextLeftViewHolder$1.onClickBody((ChatTextLeftViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;
    }
}
