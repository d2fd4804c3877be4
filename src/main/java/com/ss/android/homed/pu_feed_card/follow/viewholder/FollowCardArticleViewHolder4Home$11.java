/*
 * Handles clicks on the summary text of a home follow-feed article card. Each click is handed,
 * with a runtime join point, to the double-click intercept aspect. handleClick, when the holder
 * has an adapter, opens the bound item through the holder's openArticle. That passes the item's
 * open URL to the adapter's onLinkClick.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardArticleViewHolder4Home$11 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once in the static initialiser and combined with the listener and view on each
     * click.
     */
    private static JoinPoint.StaticPart joinPoint;
    final FollowCardArticleViewHolder4Home holder;
    final FollowItemData itemData;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], (Object) null, patchRedirect, true, 67464).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardArticleViewHolder4Home.java", FollowCardArticleViewHolder4Home$11.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardArticleViewHolder4Home$8", "android.view.View", "v", "", "void"), 431);
    }

    static final void handleClick(FollowCardArticleViewHolder4Home$11 listener, View view, JoinPoint clickPoint) {
        // Returns without action when the call is patched or no adapter is set on the holder.
        if (!PatchProxy.proxy(new Object[]{listener, view, clickPoint}, (Object) null, patchRedirect, true, 67466).isSupported && listener.holder.adapter != null) {
            // Goes through the static accessor, which forwards to the holder's openArticle.
            FollowCardArticleViewHolder4Home.accessOpenArticle(listener.holder, listener.itemData);
        }
    }

    FollowCardArticleViewHolder4Home$11(FollowCardArticleViewHolder4Home holder, FollowItemData itemData) {
        this.holder = holder;
        this.itemData = itemData;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 67465).isSupported) {
                JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
                // The closure holds this listener, the clicked view and the join point, the same
                // values handleClick expects.
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FollowCardArticleHome11Aspect(new Object[]{this, view, clickPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Unchecked cast to T under erasure, so the caught Throwable is thrown as-is from onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
