/*
 * AspectJ around-closure that carries a row click through the advice. Its state array holds the
 * FollowTopicListSimpleViewHolder$1 listener, the clicked View and the JoinPoint. run ignores its
 * own args and calls that listener's onClickJoinPoint with these three.
 */
package com.ss.android.homed.pm_usercenter.follow.topic.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SimpleItemClickClosure extends AroundClosure {
    public static ChangeQuickRedirect redirector;

    public SimpleItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, redirector, false, 55445);
        if (result.isSupported) {
            return result.result;
        }
        // The order must match the array built in FollowTopicListSimpleViewHolder$1.onClick; any
        // other order fails the casts.
        Object[] state = this.state;
        FollowTopicListSimpleViewHolder$1.onClickJoinPoint((FollowTopicListSimpleViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
