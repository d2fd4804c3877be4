/*
 * Click listener for a card's favor layout: a tap calls the adapter's onFavorClick with the
 * holder's current item and a count callback. onClick wraps itself, the view and a join point in a
 * closure and passes it to ViewDoubleClickInterceptAspect.aroundViewClick. onClickAspect holds the
 * action with the same arguments. The join point's static part is built once, in the static block.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Person$15 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gives access to the adapter and to the item that is current at tap time.
     */
    final FollowCardImageTextViewHolder4Person holder;

    FollowCardImageTextViewHolder4Person$15(FollowCardImageTextViewHolder4Person holder) {
        this.holder = holder;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68057).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardImageTextViewHolder4Person.java", FollowCardImageTextViewHolder4Person$15.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Person$9", "android.view.View", "v", "", "void"), 411);
    }

    static final void onClickAspect(FollowCardImageTextViewHolder4Person$15 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 68059).isSupported) {
            return;
        }

        // No adapter means no favor request and no callback.
        if (listener.holder.adapter != null) {
            FollowActionListener actionListener = listener.holder.adapter;
            // The callback comes from access$1700 with every view argument null, built for the
            // item current at tap time.
            actionListener.onFavorClick(listener.holder.feedItem, FollowCardImageTextViewHolder4Person.access$1700(listener.holder, listener.holder.feedItem, null, null, null, null, null, null));
        }

    }

    /**
     * Kept above the static block so initJoinPoint's assignment is not undone by this initializer.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 68058).isSupported) {
            return;
        }

        JoinPoint joinPoint = null;

        try {
            joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            // Exceptions thrown while building the join point or inside the aspect go to the catch
            // below.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ImageTextPersonHolder15Closure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked included, leave onClick without a declaration.
            // It never returns, so this throw only closes the path.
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
