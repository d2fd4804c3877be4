/*
 * Click listener on the more row, set again in every full bind. handleClick builds a Callback2
 * through the holder's accessCreateActionCallback with the current item and every view argument
 * null. It then passes the item and that callback to the adapter's onTopicClickWithCallback.
 * onClick reaches this through a closure over the listener, view and a new join point, given to
 * the aspect's aroundViewClick.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Follow$18 implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Read at click time, so the callback and the adapter call use the item the holder bound last.
     */
    final FollowCardImageTextViewHolder4Follow holder;

    FollowCardImageTextViewHolder4Follow$18(FollowCardImageTextViewHolder4Follow holder) {
        this.holder = holder;
    }

    static final void handleClick(FollowCardImageTextViewHolder4Follow$18 holder, View view, JoinPoint dob) {
        if (PatchProxy.proxy(new Object[]{holder, view, dob}, null, changeRedirect, true, 67984).isSupported) {
            return;
        }

        if (holder.holder.adapter != null) {
            // Every view slot is null, so the callback is tied to the item alone.
            FollowActionListener.Callback2 callback = FollowCardImageTextViewHolder4Follow.accessCreateActionCallback(holder.holder, holder.holder.currentItem, null, null, null, null, null, null);
            holder.holder.adapter.onTopicClickWithCallback(holder.holder.currentItem, callback);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A supported proxy result returns before any join point is built.
            if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 67983).isSupported) {
                return;
            }

            JoinPoint dob = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspectj = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] objA = {this, v, dob};
            aspectj.aroundViewClick(new FollowCardImageTextFollow18ClickAspect(objA).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws; whatever the advice raised leaves onClick unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the around advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Set once in the static block and reused by every click.
     */
    private static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        // Returning early leaves joinPoint null.
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 67982).isSupported) {
            return;
        }

        Factory factory = new Factory("FollowCardImageTextViewHolder4Follow.java", FollowCardImageTextViewHolder4Follow$18.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Follow$9", "android.view.View", "v", "", "void"), 390);
    }
}
