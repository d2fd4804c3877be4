/*
 * Click listener for a card's action layout. A tap sends a card click to the adapter with a count
 * callback tied to the digg icon and digg count views captured when the listener was created.
 * onClick hands itself, the tapped view and a join point to
 * ViewDoubleClickInterceptAspect.aroundViewClick inside a closure. The join point's static part is
 * set up once, when the class is initialized.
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

public class FollowCardImageTextViewHolder4Person$12 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowCardImageTextViewHolder4Person holder;
    /**
     * These two views are the holder's own digg icon and count text, passed in by bindFeed. The
     * callback built from them compares the icon's tag with the reply tag before changing
     * anything.
     */
    final ImageView diggIconView;
    final TextView diggCountView;

    FollowCardImageTextViewHolder4Person$12(FollowCardImageTextViewHolder4Person holder, ImageView diggIconView, TextView diggCountView) {
        this.holder = holder;
        this.diggIconView = diggIconView;
        this.diggCountView = diggCountView;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68045).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardImageTextViewHolder4Person.java", FollowCardImageTextViewHolder4Person$12.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Person$6", "android.view.View", "v", "", "void"), 383);
    }

    static final void onClickAspect(FollowCardImageTextViewHolder4Person$12 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 68047).isSupported) {
            return;
        }

        // Only the adapter is checked here. access$2000 passes null favor views, so the callback
        // is built around the digg views alone and dispatchFavClick reports the click through
        // onCardClick.
        if (listener.holder.adapter != null) {
            FollowCardImageTextViewHolder4Person.access$2000(listener.holder, listener.holder.feedItem, listener.diggIconView, listener.diggCountView, null, null);
        }

    }

    /**
     * Stays above the static block so its null initializer runs first and initJoinPoint's value is
     * the one kept.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 68046).isSupported) {
            return;
        }

        JoinPoint joinPoint = null;

        try {
            joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            // Errors from join point creation or from the aspect reach the catch below.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ImageTextPersonHolder12Closure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow's generic cast lets checked exceptions pass through onClick unwrapped; since
            // it never returns, the throw just ends the path.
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
