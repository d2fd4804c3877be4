/*
 * Click listener for the whole body of a text feed card, holding the holder and the FollowableCard
 * captured at bind time. onClick wraps this listener, the clicked view and a join point made from
 * the class-load static part into a closure for ViewDoubleClickInterceptAspect.aroundViewClick.
 * The click logic itself sits in onClickBody, which calls the adapter's onFollowableCardUpdate
 * with the card and a callback that can redraw the holder. Every method is skipped when
 * PatchProxy.proxy reports isSupported.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedCardTextViewHolder4Feed$2 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart joinPoint;
    /**
     * Captured at bind time, so a click reports that card even if the holder was rebound since.
     */
    final FeedCardTextViewHolder4Feed holder;
    final FollowableCard item;

    static {
        // Must run before any click, since onClick reads joinPoint to build each join point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 67171).isSupported) {
            return;
        }
        Factory factory = new Factory("FeedCardTextViewHolder4Feed.java", FeedCardTextViewHolder4Feed$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardTextViewHolder4Feed$2", "android.view.View", "v", "", "void"), 138);
    }

    FeedCardTextViewHolder4Feed$2(FeedCardTextViewHolder4Feed holder, FollowableCard item) {
        this.holder = holder;
        this.item = item;
    }

    // Original click body, invoked through the double-click intercept aspect
    static final void onClickBody(FeedCardTextViewHolder4Feed$2 listener, View view, JoinPoint clickJoinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, clickJoinPoint}, null, changeQuickRedirect, true, 67173).isSupported) {
            return;
        }
        // Nothing happens when the holder has no adapter.
        if (listener.holder.adapter != null) {
            FeedCardActionListener adapter = listener.holder.adapter;
            FollowableCard item = listener.item;
            adapter.onFollowableCardUpdate(item, listener.holder.createRebindCallback(item));
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 67172).isSupported) {
                return;
            }
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FeedCardTextFeed2Aspect(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The erased generic cast lets any Throwable, checked or not, be rethrown from onClick
     * unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
