/*
 * Click listener for the circle join row of a fully bound card. A click asks the holder's adapter
 * to run onTopicUnfollowClick for the item bound most recently. onClick does not make that call
 * itself. It packs the listener, the clicked view and a new join point into an array and passes a
 * closure over that array to aroundViewClick on the aspect instance. handleClick takes those same
 * three values and makes the adapter call.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Follow$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Holder whose adapter and currentItem are read when the click is handled, not when the
     * listener is created.
     */
    final FollowCardImageTextViewHolder4Follow holder;

    FollowCardImageTextViewHolder4Follow$1(FollowCardImageTextViewHolder4Follow holder) {
        this.holder = holder;
    }

    static final void handleClick(FollowCardImageTextViewHolder4Follow$1 holder, View view, JoinPoint dob) {
        if (PatchProxy.proxy(new Object[]{holder, view, dob}, null, changeRedirect, true, 67923).isSupported) {
            return;
        }

        // With no adapter on the holder, the click does nothing.
        if (holder.holder.adapter != null) {
            holder.holder.adapter.onTopicUnfollowClick(holder.holder.currentItem);
        }
    }


    @Override
    public void onClick(View v) {
        try {
            // When the proxy reports the call as supported, the click ends before any join point
            // or closure is made.
            if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 67922).isSupported) {
                return;
            }

            JoinPoint dob = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspectj = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] objA = {this, v, dob};
            aspectj.aroundViewClick(new FollowCardImageTextFollow1ClickAspect(objA).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this outer throw never completes; Throwables from the
            // advice leave onClick unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the around advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Set once when the class loads and reused by every click's makeJP call.
     */
    private static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        // If this returns early, joinPoint stays null for every later click.
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 67921).isSupported) {
            return;
        }

        Factory factory = new Factory("FollowCardImageTextViewHolder4Follow.java", FollowCardImageTextViewHolder4Follow$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Follow$1", "android.view.View", "v", "", "void"), 263);
    }
}
