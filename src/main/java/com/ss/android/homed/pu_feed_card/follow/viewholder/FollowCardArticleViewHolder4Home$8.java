/*
 * Handles clicks on the comment layout of a home follow-feed article card. Each click goes, with a
 * runtime join point, through the double-click intercept aspect. handleClick, when the holder has
 * an adapter, marks the bound item's enter-from as btn_comment_list and then passes the item to
 * the adapter's onSectionClick. The item object is shared with the other listeners of the same
 * bind.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardArticleViewHolder4Home$8 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static join point built once when the class is initialised.
     */
    private static JoinPoint.StaticPart joinPoint;
    final FollowCardArticleViewHolder4Home holder;
    final FollowItemData itemData;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], (Object) null, patchRedirect, true, 67452).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardArticleViewHolder4Home.java", FollowCardArticleViewHolder4Home$8.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardArticleViewHolder4Home$5", "android.view.View", "v", "", "void"), 403);
    }

    static final void handleClick(FollowCardArticleViewHolder4Home$8 listener, View view, JoinPoint clickPoint) {
        // No action when the call is patched or the holder's adapter is null.
        if (!PatchProxy.proxy(new Object[]{listener, view, clickPoint}, (Object) null, patchRedirect, true, 67454).isSupported && listener.holder.adapter != null) {
            // Written before onSectionClick so the adapter sees it. The value replaces
            // area_comment_outside set during bind, so a later click on the outside-comment area
            // also sends btn_comment_list.
            listener.itemData.setEnterFrom("btn_comment_list");
            listener.holder.adapter.onSectionClick(listener.itemData);
        }
    }

    FollowCardArticleViewHolder4Home$8(FollowCardArticleViewHolder4Home holder, FollowItemData itemData) {
        this.holder = holder;
        this.itemData = itemData;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 67453).isSupported) {
                JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
                // aroundViewClick receives the closure over this listener, the view and the join
                // point, the values handleClick takes.
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ArticleHomeClickClosure8(new Object[]{this, view, clickPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any caught Throwable unchanged via an unchecked generic cast.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
