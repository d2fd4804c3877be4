/*
 * Resumable click body for TopicListViewHolder$1. When AspectJ around advice proceeds, run unpacks
 * the listener, view and join point stored at construction and calls
 * TopicListViewHolder$1.onClickAroundBody.
 */
package com.ss.android.homed.pu_feed_card.topic.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicListClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TopicListClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports the call as supported, its own result is returned and the click
        // body is bypassed.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 68722);
        if (proxy.isSupported) {
            return proxy.result;
        }

        // Indexes 0, 1 and 2 must follow the array order built in TopicListViewHolder$1.onClick,
        // or the casts fail.
        Object[] state = this.state;
        TopicListViewHolder$1.onClickAroundBody((TopicListViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
