/*
 * Sends taps on the follow-feed card's follow button through an AspectJ around advice. The static
 * part for onClick is built once in the static initializer. Each click wraps this listener, the
 * view and a new join point into a FollowButtonClickClosure for
 * ViewDoubleClickInterceptAspect.aroundViewClick. onClick_aroundBody0 holds the click work: it
 * reports the captured item's follow state, user id and source type to the holder's adapter
 * through onFollowResult.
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
 * Follow button click listener of the follow feed author card; the click runs through the double-click aspect.
 */
public class FollowCardAuthorGroupViewHolder4Follow$3 implements View.OnClickListener {
    /**
     * Handed to each PatchProxy.proxy call here; a result with isSupported set makes the caller
     * return at once.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Shared by all instances and created before any click, so onClick only builds the per-click
     * join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final FollowCardAuthorGroupViewHolder4Follow holder;
    final FollowChildItemData item;

    static {
        ajc$preClinit();
    }

    // Builds the static join point describing onClick.
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67488).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardAuthorGroupViewHolder4Follow.java",
                FollowCardAuthorGroupViewHolder4Follow$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardAuthorGroupViewHolder4Follow$3",
                "android.view.View", "v", "", "void"), 249);
    }

    /**
     * bindFollowButton makes a new listener each time it runs, including payload-only refreshes,
     * so the item's follow state is read from the latest bound item.
     */
    FollowCardAuthorGroupViewHolder4Follow$3(FollowCardAuthorGroupViewHolder4Follow holder,
            FollowChildItemData item) {
        this.holder = holder;
        this.item = item;
    }

    static final void onClick_aroundBody0(FollowCardAuthorGroupViewHolder4Follow$3 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, quickRedirect, true, 67489).isSupported) {
            return;
        }
        // A null adapter turns the click into a no-op.
        if (listener.holder.adapter != null) {
            // Position is passed as 0 and the callback as null; isFollowed is read at click time,
            // so it is the item's state when tapped, before any change the adapter makes.
            listener.holder.adapter.onFollowResult(0, listener.item.isFollowed(), listener.item.getUserId(), null,
                    listener.item.getSourceType());
        }
    }

    @Override
    public void onClick(View view) {
        // Failures from the proxy, the aspect or the closure leave onClick through sneakyThrow,
        // keeping their original type.
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 67490).isSupported) {
                return;
            }
            // makeJP uses this listener as both this and target, with the clicked view as the only
            // argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundViewClick(new FollowButtonClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Because T is erased, the cast never fails and the same Throwable object is thrown; the
     * declared return value exists only so callers can write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
