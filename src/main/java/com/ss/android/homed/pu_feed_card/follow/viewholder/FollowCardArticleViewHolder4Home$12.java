/*
 * Handles clicks on the video icon of a home follow-feed article card. onClick wraps the listener,
 * view and a runtime join point into a closure for the double-click intercept aspect. handleClick,
 * when the holder has an adapter, passes the bound item to the adapter's onTabUnselected2. The
 * icon is only made visible for posts when the list type matches the adapter's default version.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardArticleViewHolder4Home$12 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built once at class initialisation; onClick pairs it with each click's listener and view.
     */
    private static JoinPoint.StaticPart joinPoint;
    final FollowCardArticleViewHolder4Home holder;
    final FollowItemData itemData;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], (Object) null, patchRedirect, true, 67469).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardArticleViewHolder4Home.java", FollowCardArticleViewHolder4Home$12.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardArticleViewHolder4Home$9", "android.view.View", "v", "", "void"), 440);
    }

    static final void handleClick(FollowCardArticleViewHolder4Home$12 listener, View view, JoinPoint clickPoint) {
        // No action when the call is patched or the holder's adapter is null.
        if (!PatchProxy.proxy(new Object[]{listener, view, clickPoint}, (Object) null, patchRedirect, true, 67468).isSupported && listener.holder.adapter != null) {
            // The item reference is the one captured when the card was bound, not looked up again
            // at click time.
            listener.holder.adapter.onTabUnselected2(listener.itemData);
        }
    }

    FollowCardArticleViewHolder4Home$12(FollowCardArticleViewHolder4Home holder, FollowItemData itemData) {
        this.holder = holder;
        this.itemData = itemData;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 67470).isSupported) {
                JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
                // aroundViewClick receives the closure and decides whether the click proceeds.
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FollowCardArticleHome12Aspect(new Object[]{this, view, clickPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Generic unchecked cast lets a checked Throwable pass out of onClick unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
