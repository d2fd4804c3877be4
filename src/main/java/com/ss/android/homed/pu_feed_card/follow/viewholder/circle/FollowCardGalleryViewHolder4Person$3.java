/*
 * Handles a tap anywhere on a person gallery card, outside areas with their own listeners, by
 * having the holder dispatch its item action. That sends the item to the adapter's
 * onTopicUnfollowClickWithCallback with a callback for the like and collect views. It does the
 * same work as the action area's listener. onClick goes through the double-click intercept aspect
 * with a join point whose static part initJoinPoint fills once per class load.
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

public class FollowCardGalleryViewHolder4Person$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static JoinPoint.StaticPart staticPart;

    final FollowCardGalleryViewHolder4Person holder;
    /**
     * Like views fixed at bind time. The collect views are instead read from the holder when the
     * card is tapped.
     */
    final ImageView likeIcon;
    final TextView likeCount;

    static {
        initJoinPoint();
    }

    FollowCardGalleryViewHolder4Person$3(FollowCardGalleryViewHolder4Person holder, ImageView likeIcon, TextView likeCount) {
        this.holder = holder;
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
    }

    @Override
    public void onClick(View v) {
        try {
            // When the hotfix proxy reports support, the click stops here.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67855).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FollowCardGalleryPerson3ClickAspect(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    static final void handleClick(FollowCardGalleryViewHolder4Person$3 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 67854).isSupported) {
            return;
        }
        if (listener.holder.adapter != null) {
            // Only the adapter is checked here. dispatchItemAction repeats that check and builds
            // the callback with no share views.
            FollowCardGalleryViewHolder4Person.callDispatchItemAction(listener.holder, listener.holder.item, listener.likeIcon, listener.likeCount, listener.holder.collectIcon, listener.holder.collectCountText);
        }
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 67853).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardGalleryViewHolder4Person.java", FollowCardGalleryViewHolder4Person$3.class);

        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardGalleryViewHolder4Person$11", "android.view.View", "v", "", "void"), 419);
    }

    // Rethrows any throwable unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
