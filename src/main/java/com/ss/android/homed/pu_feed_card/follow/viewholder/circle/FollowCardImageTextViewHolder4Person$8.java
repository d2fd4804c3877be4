/*
 * Click listener for the join button, attached by a full bind when the item has a circle name and
 * is not joined. A tap reports onItemAction with the bound position and the holder's current item.
 * onClick passes itself, the view and a join point to
 * ViewDoubleClickInterceptAspect.aroundViewClick in a closure. The join point's static part is
 * prepared once per class.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Person$8 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowCardImageTextViewHolder4Person holder;
    /**
     * Position from bindFeed at the moment the listener was created. The item, by contrast, is
     * read from the holder at tap time.
     */
    final int position;

    FollowCardImageTextViewHolder4Person$8(FollowCardImageTextViewHolder4Person holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68030).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardImageTextViewHolder4Person.java", FollowCardImageTextViewHolder4Person$8.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Person$2", "android.view.View", "v", "", "void"), 308);
    }

    static final void onClickAspect(FollowCardImageTextViewHolder4Person$8 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 68029).isSupported) {
            return;
        }

        // The adapter is called only when both it and an item are present, so a holder whose last
        // bind found no item ignores the tap.
        if (listener.holder.adapter != null && listener.holder.feedItem != null) {
            listener.holder.adapter.onItemAction(listener.position, listener.holder.feedItem);
        }

    }

    /**
     * Must stay above the static block, or this initializer would reset what initJoinPoint stored.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 68031).isSupported) {
            return;
        }

        JoinPoint joinPoint = null;

        try {
            joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            // Exceptions from makeJP or from the aspect go to the catch below.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ImageTextPersonHolder8Closure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable escape onClick through a generic cast. It never
            // returns normally.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        initJoinPoint();
    }

}
