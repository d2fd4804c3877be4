/*
 * Around-closure whose run resumes the click advice of MessageAtPersonInCommentViewHolder4Mc$5
 * from the state array given to the constructor, then returns null because that advice is void.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentViewHolder4Mc5ClickRunner extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public CommentViewHolder4Mc5ClickRunner(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported patch redirect returns its own result and skips the advice.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 48972);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // args is ignored; state must hold listener, View and JoinPoint in that order, or a cast
        // throws.
        MessageAtPersonInCommentViewHolder4Mc$5.onClickAdvice((MessageAtPersonInCommentViewHolder4Mc$5) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
