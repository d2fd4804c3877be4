/*
 * Sends taps on the home-feed author card's avatar through an AspectJ around advice. The static
 * part for onClick is made once when the class loads; each click wraps this listener, the view and
 * a fresh join point into a HomeAvatarClickClosure for
 * ViewDoubleClickInterceptAspect.aroundViewClick. onClick_aroundBody0 holds the click work: it
 * passes the item's user id and a Callback2 built for the card's follow button to the holder's
 * adapter through onTagClickWithCallback.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.model.FollowChildItemData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Avatar click listener of the home author card; the click runs through the double-click aspect.
 */
public class FollowCardAuthorGroupViewHolder4Home$2 implements View.OnClickListener {
    /**
     * Shared by every PatchProxy.proxy call in this class; when isSupported is set, the caller
     * returns at once.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created once by ajc$preClinit and reused for every click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final FollowCardAuthorGroupViewHolder4Home holder;
    final FollowChildItemData item;
    final TextView followButton;

    static {
        ajc$preClinit();
    }

    // Builds the static join point describing onClick.
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67502).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardAuthorGroupViewHolder4Home.java",
                FollowCardAuthorGroupViewHolder4Home$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardAuthorGroupViewHolder4Home$2",
                "android.view.View", "v", "", "void"), 117);
    }

    /**
     * A new listener is made on every bindData call, so the item and button belong to the latest
     * bind of this row.
     */
    FollowCardAuthorGroupViewHolder4Home$2(FollowCardAuthorGroupViewHolder4Home holder,
            FollowChildItemData item, TextView followButton) {
        this.holder = holder;
        this.item = item;
        this.followButton = followButton;
    }

    static final void onClick_aroundBody0(FollowCardAuthorGroupViewHolder4Home$2 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, quickRedirect, true, 67504).isSupported) {
            return;
        }
        // The adapter is read when the click happens; while it is null the tap does nothing.
        if (listener.holder.adapter != null) {
            // The callback receives the follow button as its text view and no image view, and a
            // new one is built on every click.
            listener.holder.adapter.onTagClickWithCallback(listener.item.getUserId(),
                    FollowCardAuthorGroupViewHolder4Home.access$1700(listener.holder, listener.item, null, listener.followButton));
        }
    }

    @Override
    public void onClick(View view) {
        // Anything thrown here leaves onClick unchanged through sneakyThrow, including checked
        // exceptions from the aspect.
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 67503).isSupported) {
                return;
            }
            // This listener is both this and target, and the view is the only argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundViewClick(new HomeAvatarClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The generic cast is erased, so nothing is converted: the same Throwable object leaves the
     * method as thrown.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
