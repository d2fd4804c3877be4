/*
 * Click listener on the fav row of a fully bound card. handleClick calls the holder's
 * accessNotifyDiggClick with the digg icon and digg count view. That method forwards to
 * notifyDiggClick, which drops the click while the digg animation is running. Otherwise
 * notifyDiggClick builds a Callback2 over those two views and calls the adapter's
 * onTopicShareClick. onClick reaches this through a closure handed to the aspect's
 * aroundViewClick.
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

public class FollowCardImageTextViewHolder4Follow$17 implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    final FollowCardImageTextViewHolder4Follow holder;
    /**
     * These are the digg icon and count, not the fav ones, so a successful result updates the digg
     * state.
     */
    final ImageView diggIcon;
    final TextView diggCountView;

    FollowCardImageTextViewHolder4Follow$17(FollowCardImageTextViewHolder4Follow holder, ImageView diggIcon, TextView diggCountView) {
        this.holder = holder;
        this.diggIcon = diggIcon;
        this.diggCountView = diggCountView;
    }

    static final void handleClick(FollowCardImageTextViewHolder4Follow$17 holder, View view, JoinPoint dob) {
        if (PatchProxy.proxy(new Object[]{holder, view, dob}, null, changeRedirect, true, 67979).isSupported) {
            return;
        }

        if (holder.holder.adapter != null) {
            // The adapter is checked here and again in notifyDiggClick.
            FollowCardImageTextViewHolder4Follow.accessNotifyDiggClick(holder.holder, holder.holder.currentItem, holder.diggIcon, holder.diggCountView);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A supported proxy result ends the click at once.
            if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 67980).isSupported) {
                return;
            }

            JoinPoint dob = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspectj = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] objA = {this, v, dob};
            aspectj.aroundViewClick(new FollowCardImageTextFollow17ClickAspect(objA).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so Throwables from the advice pass through unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the around advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static part built once per class load and shared by all clicks.
     */
    private static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        // If this returns early, joinPoint stays null.
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 67978).isSupported) {
            return;
        }

        Factory factory = new Factory("FollowCardImageTextViewHolder4Follow.java", FollowCardImageTextViewHolder4Follow$17.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Follow$8", "android.view.View", "v", "", "void"), 381);
    }
}
