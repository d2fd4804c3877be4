/*
 * Around-closure for a "more replies" click. When run, it takes the listener, view and join point
 * captured at construction and forwards them to MoreRepliesClickListener.onClickAdvice, then
 * returns null.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentClickAdvice4 extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public CommentClickAdvice4(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 66187);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // state is the constructor's array; the element order must be listener, view, join point,
        // or the casts throw ClassCastException.
        Object[] state = this.state;
        MoreRepliesClickListener.onClickAdvice((MoreRepliesClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
