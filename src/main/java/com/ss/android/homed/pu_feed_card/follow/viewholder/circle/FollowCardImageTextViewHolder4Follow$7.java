/*
 * Click listener that bindFollowState puts on the follow button each time it runs. A click calls
 * the adapter's onFollowResult with the constant 0, the item's current follow flag, its user id,
 * null and its source type. onClick passes a closure over the listener, view and a fresh join
 * point to the aspect's aroundViewClick. handleClick takes those three values and makes the call.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Follow$7 implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Holder whose currentItem supplies every value only when the click is handled.
     */
    final FollowCardImageTextViewHolder4Follow holder;

    FollowCardImageTextViewHolder4Follow$7(FollowCardImageTextViewHolder4Follow holder) {
        this.holder = holder;
    }

    static final void handleClick(FollowCardImageTextViewHolder4Follow$7 holder, View view, JoinPoint dob) {
        if (PatchProxy.proxy(new Object[]{holder, view, dob}, null, changeRedirect, true, 67944).isSupported) {
            return;
        }

        if (holder.holder.adapter != null) {
            // The arguments are evaluated before the call, so isFollowed() is the item's state as
            // it was before the adapter handles this click.
            holder.holder.adapter.onFollowResult(0, holder.holder.currentItem.isFollowed(), holder.holder.currentItem.getUserId(), null, holder.holder.currentItem.getSourceType());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // When the proxy reports support, the click stops here.
            if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 67943).isSupported) {
                return;
            }

            JoinPoint dob = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspectj = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] objA = {this, v, dob};
            aspectj.aroundViewClick(new ImageTextFollowHolder7Closure(objA).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the advice throws is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the around advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Built once by the static block and shared by every click.
     */
    private static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        // An early return leaves joinPoint null.
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 67942).isSupported) {
            return;
        }

        Factory factory = new Factory("FollowCardImageTextViewHolder4Follow.java", FollowCardImageTextViewHolder4Follow$7.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Follow$15", "android.view.View", "v", "", "void"), 566);
    }
}
