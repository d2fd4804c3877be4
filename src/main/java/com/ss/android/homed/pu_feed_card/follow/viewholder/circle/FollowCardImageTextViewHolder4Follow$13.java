/*
 * Click listener on the avatar, set again in every full bind. A click asks the adapter's
 * onTagClickWithCallback to handle the bound item's user id and passes null for the callback.
 * onClick wraps the listener, view and a new join point in a closure for the aspect's
 * aroundViewClick. handleClick takes the same three values and makes the adapter call.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Follow$13 implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * The user id is taken from this holder's currentItem when the click is handled, not when the
     * listener was made.
     */
    final FollowCardImageTextViewHolder4Follow holder;

    FollowCardImageTextViewHolder4Follow$13(FollowCardImageTextViewHolder4Follow holder) {
        this.holder = holder;
    }

    static final void handleClick(FollowCardImageTextViewHolder4Follow$13 holder, View view, JoinPoint dob) {
        if (PatchProxy.proxy(new Object[]{holder, view, dob}, null, changeRedirect, true, 67964).isSupported) {
            return;
        }

        // Nothing happens when the holder has no adapter.
        if (holder.holder.adapter != null) {
            holder.holder.adapter.onTagClickWithCallback(holder.holder.currentItem.getUserId(), null);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A supported proxy result ends the click before a join point is built.
            if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 67963).isSupported) {
                return;
            }

            JoinPoint dob = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspectj = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] objA = {this, v, dob};
            aspectj.aroundViewClick(new FollowCardImageTextFollow13ClickAspect(objA).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so Throwables from the advice leave onClick as they are.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the around advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Built once when the class loads; every click's makeJP call uses it.
     */
    private static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        // An early return leaves joinPoint null.
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 67962).isSupported) {
            return;
        }

        Factory factory = new Factory("FollowCardImageTextViewHolder4Follow.java", FollowCardImageTextViewHolder4Follow$13.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Follow$4", "android.view.View", "v", "", "void"), 342);
    }
}
