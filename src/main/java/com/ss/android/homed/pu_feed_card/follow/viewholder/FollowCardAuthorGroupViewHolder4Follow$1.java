/*
 * Sends taps on the follow-feed author card's avatar through an AspectJ around advice before any
 * click work runs. The static initializer builds one static join point for onClick when the class
 * loads. Each onClick makes a fresh join point and wraps this listener, the view and that join
 * point into a FollowAvatarClickClosure, which it hands to
 * ViewDoubleClickInterceptAspect.aroundViewClick. onClick_aroundBody0 holds the click work itself:
 * it passes the captured item's user id to the holder's adapter, with no callback.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.model.FollowChildItemData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Avatar click listener of the follow feed author card; the click runs through the double-click aspect.
 */
public class FollowCardAuthorGroupViewHolder4Follow$1 implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * calling method returns before running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once by ajc$preClinit and shared by every click, so only the per-click join point is
     * built in onClick.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final FollowCardAuthorGroupViewHolder4Follow holder;
    final FollowChildItemData item;

    static {
        ajc$preClinit();
    }

    // Builds the static join point describing onClick.
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67483).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardAuthorGroupViewHolder4Follow.java",
                FollowCardAuthorGroupViewHolder4Follow$1.class);
        // The signature records onClick with modifier value 1 (public), one View parameter named
        // v, no declared exceptions and a void return.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardAuthorGroupViewHolder4Follow$1",
                "android.view.View", "v", "", "void"), 135);
    }

    /**
     * A new listener is built on every full bind, so the captured item is the one bound most
     * recently to this row.
     */
    FollowCardAuthorGroupViewHolder4Follow$1(FollowCardAuthorGroupViewHolder4Follow holder,
            FollowChildItemData item) {
        this.holder = holder;
        this.item = item;
    }

    static final void onClick_aroundBody0(FollowCardAuthorGroupViewHolder4Follow$1 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, quickRedirect, true, 67484).isSupported) {
            return;
        }
        // The adapter is read when the click happens, not when the listener is built; while it is
        // null the click does nothing.
        if (listener.holder.adapter != null) {
            listener.holder.adapter.onTagClickWithCallback(listener.item.getUserId(), null);
        }
    }

    @Override
    public void onClick(View view) {
        // Any Throwable from the proxy check, the aspect or the closure reaches the caller through
        // sneakyThrow rather than being wrapped.
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 67485).isSupported) {
                return;
            }
            // The listener is both the this and the target of the join point, and the clicked view
            // is its single argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundViewClick(new FollowAvatarClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable, checked or not, propagates
     * unchanged; the RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
