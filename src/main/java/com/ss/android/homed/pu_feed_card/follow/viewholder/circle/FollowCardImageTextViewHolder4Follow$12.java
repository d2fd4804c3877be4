/*
 * Click listener for the diary-info row. bindItem creates it only when the item has both diary
 * text and a user id. A click calls the adapter's onCommentClick with a user-page URI built from
 * that id, the fixed tag "diary" and the holder's current item. onClick hands the listener, view
 * and a new join point to the aspect's aroundViewClick inside a closure, and handleClick takes
 * those three values and builds the URI.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Follow$12 implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    final FollowCardImageTextViewHolder4Follow holder;
    /**
     * Captured at bind time from currentItem.getUserId(); bindItem creates this listener only when
     * that id is non-empty.
     */
    final String userId;

    FollowCardImageTextViewHolder4Follow$12(FollowCardImageTextViewHolder4Follow holder, String userId) {
        this.holder = holder;
        this.userId = userId;
    }

    static final void handleClick(FollowCardImageTextViewHolder4Follow$12 holder, View view, JoinPoint dob) {
        if (PatchProxy.proxy(new Object[]{holder, view, dob}, null, changeRedirect, true, 67960).isSupported) {
            return;
        }

        if (holder.holder.adapter != null) {
            // The id is appended as is, before two fixed query flags; for id 42 the query starts
            // user_id=42.
            holder.holder.adapter.onCommentClick("homed://page_user_info?user_id=" + holder.userId + "&is_select_dynamic=2&is_fold_up=1", "diary", holder.holder.currentItem);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A supported proxy result stops the click here.
            if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 67959).isSupported) {
                return;
            }

            JoinPoint dob = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspectj = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] objA = {this, v, dob};
            aspectj.aroundViewClick(new FollowCardImageTextFollow12ClickAspect(objA).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow throws by itself, so nothing after it runs.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the around advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        // Returning early leaves joinPoint null.
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 67958).isSupported) {
            return;
        }

        Factory factory = new Factory("FollowCardImageTextViewHolder4Follow.java", FollowCardImageTextViewHolder4Follow$12.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Follow$3", "android.view.View", "v", "", "void"), 296);
    }
}
