/*
 * Click listener that bindItem sets on the whole card view, holding the like icon and like count
 * views of that bind. onClick routes the click through the double-click intercept aspect; the
 * static onClick_aroundBody0 body calls the holder's dispatchItemClick via access$1800 so the
 * adapter opens the item with a callback that can refresh those like views.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardEssayViewHolder4Diary$2 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0;
    final FollowCardEssayViewHolder4Diary holder;
    /**
     * Like icon and text captured at bind; they are the views the callback updates when a like
     * result for the same item id arrives.
     */
    final ImageView likeIconView;
    final TextView likeTextView;

    FollowCardEssayViewHolder4Diary$2(FollowCardEssayViewHolder4Diary holder, ImageView likeIconView, TextView likeTextView) {
        this.holder = holder;
        this.likeIconView = likeIconView;
        this.likeTextView = likeTextView;
    }

    static final void onClick_aroundBody0(FollowCardEssayViewHolder4Diary$2 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, quickRedirect, true, 67594).isSupported) {
            return;
        }
        if (listener.holder.adapter != null) {
            FollowCardEssayViewHolder4Diary holder = listener.holder;
            // Same call as the content-layout and content-text listeners: position 0, the current
            // holder.item, and null comment views.
            FollowCardEssayViewHolder4Diary.access$1800(holder, 0, holder.item, listener.likeIconView, listener.likeTextView, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A hotfix redirect that handles onClick ends the click here.
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 67593).isSupported) {
                return;
            }
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FollowCardEssayViewHolder4Diary$2$AjcClosure1(new Object[]{this, v,
                    Factory.makeJP(FollowCardEssayViewHolder4Diary$2.ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static {
        // Sets the join point static part at class load.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67592).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardEssayViewHolder4Diary.java", FollowCardEssayViewHolder4Diary$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 449);
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable leaves onClick unchanged.
        throw (T) thrown;
    }
}
