/*
 * Carries one click on an inner cover item of a circle-friend list through AspectJ around advice;
 * run unpacks the holder, view and join point stored at construction and forwards them to the
 * cover holder's static onItemClick.
 */
package com.ss.android.homed.pu_feed_card.follow.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CircleFriendInnerClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public CircleFriendInnerClickClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] closureArgs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{closureArgs}, this, patchRedirect, false, 67288);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // The state must be ordered holder, view, join point, as the casts below expect; another
        // order fails with ClassCastException.
        Object[] state = this.state;
        CircleFriendListAdapter4Follow.CircleFriendListViewHolder.CircleFirendCoverViewHolder.onItemClick((CircleFriendListAdapter4Follow.CircleFriendListViewHolder.CircleFirendCoverViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
