/*
 * Click listener that bindJoinState puts on the join button when a "join" payload arrives for an
 * item not yet joined. It keeps the position from that payload bind. On click it passes the
 * position and the holder's current item to onItemAction, but only when both the adapter and the
 * item are non-null, exactly as the full-bind join listener does. onClick routes this through a
 * closure given to the aspect's aroundViewClick.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Follow$6 implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    final FollowCardImageTextViewHolder4Follow holder;
    /**
     * Fixed when bindJoinState creates the listener; the next bind of the button replaces it.
     */
    final int position;

    FollowCardImageTextViewHolder4Follow$6(FollowCardImageTextViewHolder4Follow holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    static final void handleClick(FollowCardImageTextViewHolder4Follow$6 holder, View view, JoinPoint dob) {
        if (PatchProxy.proxy(new Object[]{holder, view, dob}, null, changeRedirect, true, 67940).isSupported) {
            return;
        }

        // currentItem is null after a bind whose getItem returned null, so it is checked together
        // with the adapter.
        if (holder.holder.adapter != null  &&  holder.holder.currentItem != null) {
            holder.holder.adapter.onItemAction(holder.position, holder.holder.currentItem);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A supported proxy result returns before the join point is built.
            if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 67939).isSupported) {
                return;
            }

            JoinPoint dob = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspectj = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] objA = {this, v, dob};
            aspectj.aroundViewClick(new ImageTextFollowHolder6Closure(objA).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so Throwables from the advice leave onClick unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the around advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static part set once by the static block.
     */
    private static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        // Returning early leaves joinPoint null.
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 67938).isSupported) {
            return;
        }

        Factory factory = new Factory("FollowCardImageTextViewHolder4Follow.java", FollowCardImageTextViewHolder4Follow$6.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Follow$14", "android.view.View", "v", "", "void"), 522);
    }
}
