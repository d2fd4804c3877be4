/*
 * Around-closure whose run resumes the click handling of
 * MessageAtPersonInSecondaryCommentViewHolder4Mc$3 through handleClick, using the state array
 * given to the constructor, then returns null.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecondaryCommentViewHolder4Mc3ClickRunner extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public SecondaryCommentViewHolder4Mc3ClickRunner(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported patch redirect returns its own result and skips handleClick.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 49008);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // args is ignored; state must hold listener, View and JoinPoint in that order, or a cast
        // throws.
        MessageAtPersonInSecondaryCommentViewHolder4Mc$3.handleClick((MessageAtPersonInSecondaryCommentViewHolder4Mc$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
