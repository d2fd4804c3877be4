/*
 * Carries a click on a circle-friend list row through AspectJ around advice, unpacking the holder,
 * view and join point from its state and forwarding them to the row holder's static onItemClick.
 */
package com.ss.android.homed.pu_feed_card.follow.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CircleFriendListClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public CircleFriendListClickClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] closureArgs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{closureArgs}, this, patchRedirect, false, 67287);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        CircleFriendListAdapter4Follow.CircleFriendListViewHolder.onItemClick((CircleFriendListAdapter4Follow.CircleFriendListViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        // Returns null because the forwarded handler is void, so proceeding from the advice yields
        // no value.
        return null;
    }
}
