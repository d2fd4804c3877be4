/*
 * Around-closure that ConversationListSimpleViewHolder$3.onClick hands to the click aspect;
 * running it performs the original click body through onClickAdvice.
 */
package com.ss.android.homed.pm_im.conversationlist.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewHolderClickClosure3 extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public ViewHolderClickClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 47604);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Uses the state array saved at construction and ignores args: index 0 is the listener, 1
        // the view, 2 the join point.
        Object[] state = this.state;
        ConversationListSimpleViewHolder$3.onClickAdvice((ConversationListSimpleViewHolder$3) state[0], (View) state[1], (JoinPoint) state[2]);
        // Returns null because the wrapped onClick is void.
        return null;
    }
}
