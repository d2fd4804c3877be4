/*
 * Lets AspectJ around advice resume a task-topic click: the state array holds the listener, the
 * clicked View and the JoinPoint, and run unpacks them into
 * TaskTopicListViewHolder$1.onClickAroundBody.
 */
package com.ss.android.homed.pu_feed_card.topic.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskTopicClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TaskTopicClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports the call as supported, its result is returned and the click body
        // is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 68706);
        if (proxy.isSupported) {
            return proxy.result;
        }

        // The order must match the array built in TaskTopicListViewHolder$1.onClick (0 listener, 1
        // view, 2 join point), or the casts fail.
        Object[] state = this.state;
        TaskTopicListViewHolder$1.onClickAroundBody((TaskTopicListViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
