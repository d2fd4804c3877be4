/*
 * Handles clicks on the full content text of a home follow-feed article card, used for posts with
 * images, videos, articles, galleries and image posts. onClick passes a closure over itself, the
 * view and a runtime join point to the double-click intercept aspect. handleClick forwards to the
 * holder's dispatchAction, which asks the adapter for onTopicUnfollowClickWithCallback with a
 * callback for the like and collect views.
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

public class FollowCardArticleViewHolder4Home$3 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Initialised once by the static block and combined with the listener and view on each click.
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
        if (PatchProxy.proxy(new Object[0], (Object) null, patchRedirect, true, 67436).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardArticleViewHolder4Home.java", FollowCardArticleViewHolder4Home$3.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardArticleViewHolder4Home$11", "android.view.View", "v", "", "void"), 458);
    }

    static final void handleClick(FollowCardArticleViewHolder4Home$3 listener, View view, JoinPoint clickPoint) {
        // Does nothing when the call is patched or the holder has no adapter.
        if (!PatchProxy.proxy(new Object[]{listener, view, clickPoint}, (Object) null, patchRedirect, true, 67435).isSupported && listener.holder.adapter != null) {
            FollowCardArticleViewHolder4Home holder = listener.holder;
            // The like views come from bind time. The collect views are taken from the holder's
            // public fields as they are when the click is handled.
            FollowCardArticleViewHolder4Home.accessDispatchAction(holder, listener.itemData, listener.likeIcon, listener.likeCountText, holder.collectIcon, listener.holder.collectCountText);
        }
    }

    FollowCardArticleViewHolder4Home$3(FollowCardArticleViewHolder4Home holder, FollowItemData itemData, ImageView likeIcon, TextView likeCountText) {
        this.holder = holder;
        this.itemData = itemData;
        this.likeIcon = likeIcon;
        this.likeCountText = likeCountText;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 67437).isSupported) {
                JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
                // The aspect receives the closure; handleClick takes the same listener, view and
                // join point.
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ArticleHomeClickClosure3(new Object[]{this, view, clickPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged, relying on the unchecked generic cast to bypass
     * checked-exception rules.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
