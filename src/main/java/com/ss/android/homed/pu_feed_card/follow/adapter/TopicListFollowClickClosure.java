/*
 * Carries a click in the followed-topic list through AspectJ around advice; run takes the holder,
 * view and join point from its state and forwards them to that holder's static handleClick.
 */
package com.ss.android.homed.pu_feed_card.follow.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicListFollowClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public TopicListFollowClickClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] closureArgs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{closureArgs}, this, patchRedirect, false, 67325);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // state is the array passed to the constructor, read here in holder, view, join point
        // order.
        Object[] state = this.state;
        TopicListAdapter4Follow.TopicListViewHolder.handleClick((TopicListAdapter4Follow.TopicListViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
