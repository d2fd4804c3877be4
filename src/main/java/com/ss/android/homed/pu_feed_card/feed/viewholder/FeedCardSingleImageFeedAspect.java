/*
 * AspectJ around closure whose run method, unless PatchProxy reports a supported redirect, hands
 * its stored arguments to FeedCardSingleImageViewHolder4Feed.handleClick and then returns null.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedCardSingleImageFeedAspect  extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedCardSingleImageFeedAspect(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 67116);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // Arguments come from the state array given to the constructor, not from run's parameter.
        // Index 0 must be the holder, 1 the View and 2 the JoinPoint, or the casts throw
        // ClassCastException.
        Object[] paramsArr = this.state;
        FeedCardSingleImageViewHolder4Feed.handleClick((FeedCardSingleImageViewHolder4Feed) paramsArr[0], (View) paramsArr[1], (JoinPoint) paramsArr[2]);
        return null;
    }
}
