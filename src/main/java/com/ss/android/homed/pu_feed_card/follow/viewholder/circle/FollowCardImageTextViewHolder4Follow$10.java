/*
 * Click listener that bindHotComment puts on each hot-comment line. A click reports onSectionClick
 * with the holder's current item, which is the same adapter call the share row makes. onClick
 * builds a join point from the static part made at class load. It packs the listener, view and
 * join point into an array and gives the wrapping closure to the aspect's aroundViewClick.
 * handleClick receives those three values and performs the adapter call.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Follow$10 implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Read at click time, so the reported item is whichever item the holder bound last.
     */
    final FollowCardImageTextViewHolder4Follow holder;

    FollowCardImageTextViewHolder4Follow$10(FollowCardImageTextViewHolder4Follow holder) {
        this.holder = holder;
    }

    static final void handleClick(FollowCardImageTextViewHolder4Follow$10 holder, View view, JoinPoint dob) {
        if (PatchProxy.proxy(new Object[]{holder, view, dob}, null, changeRedirect, true, 67952).isSupported) {
            return;
        }

        // The click is dropped while the holder has no adapter.
        if (holder.holder.adapter != null) {
            holder.holder.adapter.onSectionClick(holder.holder.currentItem);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A supported proxy result ends the click with no join point or advice involved.
            if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 67951).isSupported) {
                return;
            }

            JoinPoint dob = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspectj = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] objA = {this, v, dob};
            aspectj.aroundViewClick(new FollowCardImageTextFollow10ClickAspect(objA).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice threw; sneakyThrow never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the around advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static part shared by every instance and filled once by the static block below.
     */
    private static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        // An early return here leaves joinPoint null.
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 67950).isSupported) {
            return;
        }

        Factory factory = new Factory("FollowCardImageTextViewHolder4Follow.java", FollowCardImageTextViewHolder4Follow$10.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Follow$18", "android.view.View", "v", "", "void"), 733);
    }
}
