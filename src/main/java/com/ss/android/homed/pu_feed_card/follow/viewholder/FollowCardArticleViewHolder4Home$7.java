/*
 * Handles clicks on the outside-comment area of a home follow-feed article card, which bindData
 * only shows when both a comment text and a commenter name exist. onClick wraps itself, the view
 * and a runtime join point into a closure for the double-click intercept aspect. handleClick, when
 * the holder has an adapter, passes the bound item to the adapter's onSectionClick.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardArticleViewHolder4Home$7 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once during class initialisation and paired with each click's listener and view.
     */
    private static JoinPoint.StaticPart joinPoint;
    final FollowCardArticleViewHolder4Home holder;
    final FollowItemData itemData;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], (Object) null, patchRedirect, true, 67448).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardArticleViewHolder4Home.java", FollowCardArticleViewHolder4Home$7.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardArticleViewHolder4Home$4", "android.view.View", "v", "", "void"), 392);
    }

    static final void handleClick(FollowCardArticleViewHolder4Home$7 listener, View view, JoinPoint clickPoint) {
        // Returns without action if the call is patched or no adapter is set.
        if (!PatchProxy.proxy(new Object[]{listener, view, clickPoint}, (Object) null, patchRedirect, true, 67449).isSupported && listener.holder.adapter != null) {
            // The enter-from value is not set here. The item carries whatever was last written to
            // it: area_comment_outside from bindData, or btn_comment_list if the comment layout
            // was clicked afterwards.
            listener.holder.adapter.onSectionClick(listener.itemData);
        }
    }

    FollowCardArticleViewHolder4Home$7(FollowCardArticleViewHolder4Home holder, FollowItemData itemData) {
        this.holder = holder;
        this.itemData = itemData;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 67450).isSupported) {
                JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
                // The aspect receives the closure and decides whether the click proceeds.
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ArticleHomeClickClosure7(new Object[]{this, view, clickPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets onClick rethrow a checked Throwable unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
