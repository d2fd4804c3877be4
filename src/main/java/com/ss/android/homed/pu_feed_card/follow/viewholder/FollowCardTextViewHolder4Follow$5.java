/*
 * Listener that bindData sets on the avatar image; it captures both the holder and the bound item.
 * A click goes through AspectJ: onClick builds a join point, closes over the listener, view and
 * join point, and hands the closure to the double-click intercept aspect. onClickBody holds the
 * work, which reports the item's user id to the holder's adapter.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowUserCardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardTextViewHolder4Follow$5 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final FollowCardTextViewHolder4Follow holder;
    /**
     * The item from the bind that created this listener; a later bind makes a new listener rather
     * than changing this one.
     */
    final FollowUserCardData item;
    private static JoinPoint.StaticPart staticPart;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 67524).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardTextViewHolder4Follow.java", FollowCardTextViewHolder4Follow$5.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardTextViewHolder4Follow$3", "android.view.View", "v", "", "void"), 290);
    }

    FollowCardTextViewHolder4Follow$5(FollowCardTextViewHolder4Follow holder, FollowUserCardData item) {
        this.holder = holder;
        this.item = item;
    }

    static final void onClickBody(FollowCardTextViewHolder4Follow$5 listener, View v, JoinPoint joinPoint) {
        // The body is static, so PatchProxy gets a null receiver and the arguments in the
        // closure's order.
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, patchRedirect, true, 67525).isSupported) {
            return;
        }
        // The adapter may be null, in which case the click does nothing.
        if (listener.holder.adapter != null) {
            // Passes the user id with a null second argument, so no callback is supplied.
            listener.holder.adapter.onTagClickWithCallback(listener.item.getUserId(), null);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 67526).isSupported) {
                return;
            }
            JoinPoint makeJoinPoint = Factory.makeJP(staticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = {this, view, makeJoinPoint};
            aspectOf.aroundViewClick(new FollowCardTextFollow5Aspect(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast never checks, so the original throwable leaves unchanged.
        throw (T) thrown;
    }
}
