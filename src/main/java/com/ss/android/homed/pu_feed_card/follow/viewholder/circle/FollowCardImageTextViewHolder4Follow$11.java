/*
 * Click listener for the join button in a full bind. It keeps the adapter position it received
 * when bindItem created it. On click it passes that position and the holder's current item to the
 * adapter's onItemAction, but only when both the adapter and the item are non-null. onClick
 * forwards through a closure holding the listener, view and a fresh join point to the aspect's
 * aroundViewClick. handleClick takes the same three values.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Follow$11 implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    final FollowCardImageTextViewHolder4Follow holder;
    /**
     * Fixed at bind time; a later full bind or join payload bind replaces the button's listener
     * with one that carries the new position.
     */
    final int position;

    FollowCardImageTextViewHolder4Follow$11(FollowCardImageTextViewHolder4Follow holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    static final void handleClick(FollowCardImageTextViewHolder4Follow$11 holder, View view, JoinPoint dob) {
        if (PatchProxy.proxy(new Object[]{holder, view, dob}, null, changeRedirect, true, 67956).isSupported) {
            return;
        }

        // Both must be present; currentItem becomes null after a bind whose getItem returned null.
        if (holder.holder.adapter != null  &&  holder.holder.currentItem != null) {
            holder.holder.adapter.onItemAction(holder.position, holder.holder.currentItem);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The click returns before the join point is built when the proxy reports support.
            if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 67955).isSupported) {
                return;
            }

            JoinPoint dob = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspectj = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] objA = {this, v, dob};
            aspectj.aroundViewClick(new FollowCardImageTextFollow11ClickAspect(objA).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice, checked ones included, pass through unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the around advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Created once per class load by the static block.
     */
    private static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        // Returning early here leaves joinPoint null.
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 67954).isSupported) {
            return;
        }

        Factory factory = new Factory("FollowCardImageTextViewHolder4Follow.java", FollowCardImageTextViewHolder4Follow$11.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Follow$2", "android.view.View", "v", "", "void"), 280);
    }
}
