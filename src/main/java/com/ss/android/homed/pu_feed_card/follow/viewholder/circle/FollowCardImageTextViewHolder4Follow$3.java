/*
 * Click listener set on the whole card view in every full bind. It behaves like the cover
 * listener. handleClick calls accessNotifyCommentClick with the digg icon and digg count view as
 * the first pair and nulls as the second. notifyCommentClick then builds a Callback2 over those
 * digg views and calls onTopicUnfollowClickWithCallback. onClick reaches this through a closure
 * passed to the aspect's aroundViewClick.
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

public class FollowCardImageTextViewHolder4Follow$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    final FollowCardImageTextViewHolder4Follow holder;
    /**
     * Digg icon captured at bind time; its tag is compared with the feed id that a success result
     * reports.
     */
    final ImageView diggIcon;
    /**
     * Digg count label that a successful callback updates, or clears for counts of zero or less.
     */
    final TextView diggCountView;

    FollowCardImageTextViewHolder4Follow$3(FollowCardImageTextViewHolder4Follow holder, ImageView diggIcon, TextView diggCountView) {
        this.holder = holder;
        this.diggIcon = diggIcon;
        this.diggCountView = diggCountView;
    }

    static final void handleClick(FollowCardImageTextViewHolder4Follow$3 holder, View view, JoinPoint dob) {
        if (PatchProxy.proxy(new Object[]{holder, view, dob}, null, changeRedirect, true, 67931).isSupported) {
            return;
        }

        if (holder.holder.adapter != null) {
            // The adapter is checked here and again in notifyCommentClick.
            FollowCardImageTextViewHolder4Follow.accessNotifyCommentClick(holder.holder, holder.holder.currentItem, holder.diggIcon, holder.diggCountView, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A supported proxy result returns before a join point is made.
            if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 67930).isSupported) {
                return;
            }

            JoinPoint dob = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspectj = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] objA = {this, v, dob};
            aspectj.aroundViewClick(new FollowCardImageTextFollow3ClickAspect(objA).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this outer throw never completes.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the around advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static part filled once by the static block.
     */
    private static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        // If this returns early, joinPoint remains null.
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 67929).isSupported) {
            return;
        }

        Factory factory = new Factory("FollowCardImageTextViewHolder4Follow.java", FollowCardImageTextViewHolder4Follow$3.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Follow$11", "android.view.View", "v", "", "void"), 408);
    }
}
