/*
 * Handles clicks on the whole card item view of a home follow-feed article. onClick packs itself,
 * the view and a runtime join point into a closure for the double-click intercept aspect.
 * handleClick, given those values, forwards to the holder's dispatchAction. That calls the
 * adapter's onTopicUnfollowClickWithCallback with a callback for both the like and collect views.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardArticleViewHolder4Home$10 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static join point built once at class initialisation and reused for every click on this
     * listener.
     */
    private static JoinPoint.StaticPart joinPoint;
    final FollowCardArticleViewHolder4Home holder;
    final FollowItemData itemData;
    final ImageView likeIcon;
    final TextView likeCountText;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], (Object) null, patchRedirect, true, 67460).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardArticleViewHolder4Home.java", FollowCardArticleViewHolder4Home$10.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardArticleViewHolder4Home$7", "android.view.View", "v", "", "void"), 422);
    }

    static final void handleClick(FollowCardArticleViewHolder4Home$10 listener, View view, JoinPoint clickPoint) {
        // Skipped when the call is patched or the holder has no adapter; dispatchAction checks the
        // adapter again before calling it.
        if (!PatchProxy.proxy(new Object[]{listener, view, clickPoint}, (Object) null, patchRedirect, true, 67462).isSupported && listener.holder.adapter != null) {
            FollowCardArticleViewHolder4Home holder = listener.holder;
            // The like views come from the values captured when the card was bound. The collect
            // views are read from the holder's public fields at the moment of the click.
            FollowCardArticleViewHolder4Home.accessDispatchAction(holder, listener.itemData, listener.likeIcon, listener.likeCountText, holder.collectIcon, listener.holder.collectCountText);
        }
    }

    FollowCardArticleViewHolder4Home$10(FollowCardArticleViewHolder4Home holder, FollowItemData itemData, ImageView likeIcon, TextView likeCountText) {
        this.holder = holder;
        this.itemData = itemData;
        this.likeIcon = likeIcon;
        this.likeCountText = likeCountText;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 67461).isSupported) {
                JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
                // Whether handleClick's work happens is decided inside aroundViewClick, which gets
                // the closure over this, the view and the join point.
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FollowCardArticleHome10Aspect(new Object[]{this, view, clickPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws any Throwable unchanged through an unchecked generic cast, letting onClick rethrow
     * checked exceptions without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
