/*
 * Forwards a click to MessageLikeCommentViewHolder4McNew$4.handleClick, using the state array
 * stored at construction, unless PatchProxy supplies a result first.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure: runs the original click body with the captured target, view and join point.
public class LikeCommentNew4ClickAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LikeCommentNew4ClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // A supported proxy result is returned as is, and handleClick is skipped entirely.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 49138);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Reads the constructor's array, not run's argument; slots 0 to 2 must hold target, View
        // and JoinPoint, or the casts or indexing throw.
        Object[] state2 = this.state;
        MessageLikeCommentViewHolder4McNew$4.handleClick((MessageLikeCommentViewHolder4McNew$4) state2[0], (View) state2[1],
                (JoinPoint) state2[2]);
        return null;
    }
}
