/*
 * Completes a home topic-list click after ViewDoubleClickInterceptAspect's aroundViewClick
 * proceeds: TopicListViewHolder.onClick builds this closure with the holder, view and join point,
 * and run passes them to the holder's static onItemClick.
 */
package com.ss.android.homed.pu_feed_card.follow.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicListHomeClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public TopicListHomeClickClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] closureArgs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{closureArgs}, this, patchRedirect, false, 67333);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // Returning null suits the void handler it wraps.
        TopicListAdapter4Home.TopicListViewHolder.onItemClick((TopicListAdapter4Home.TopicListViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
