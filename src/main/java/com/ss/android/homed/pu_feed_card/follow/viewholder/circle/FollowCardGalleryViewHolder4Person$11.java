/*
 * Handles a tap on a person gallery card's action area by asking the holder to dispatch its item
 * action. That calls the adapter's onTopicUnfollowClickWithCallback with a callback tied to the
 * like and collect views. The like icon and count are fixed when a bind makes the listener. The
 * collect icon and count text are read from the holder at tap time. onClick routes the tap through
 * the double-click intercept aspect, using a join point whose static part initJoinPoint sets at
 * class load.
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

public class FollowCardGalleryViewHolder4Person$11 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static JoinPoint.StaticPart staticPart;

    final FollowCardGalleryViewHolder4Person holder;
    /**
     * Like views captured during bindItem. The callback compares likeIcon's tag, the item id, with
     * the result's topic id before updating them.
     */
    final ImageView likeIcon;
    final TextView likeCount;

    static {
        initJoinPoint();
    }

    FollowCardGalleryViewHolder4Person$11(FollowCardGalleryViewHolder4Person holder, ImageView likeIcon, TextView likeCount) {
        this.holder = holder;
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
    }

    @Override
    public void onClick(View v) {
        try {
            // If the hotfix proxy handles the call, the tap goes no further.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67893).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FollowCardGalleryPerson11ClickAspect(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect chain throws, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    static final void handleClick(FollowCardGalleryViewHolder4Person$11 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 67894).isSupported) {
            return;
        }
        // This checks the adapter, and dispatchItemAction checks it again before calling it. The
        // call goes through the static entry point because dispatch and callback creation live on
        // the holder.
        if (listener.holder.adapter != null) {
            FollowCardGalleryViewHolder4Person.callDispatchItemAction(listener.holder, listener.holder.item, listener.likeIcon, listener.likeCount, listener.holder.collectIcon, listener.holder.collectCountText);
        }
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 67892).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardGalleryViewHolder4Person.java", FollowCardGalleryViewHolder4Person$11.class);

        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardGalleryViewHolder4Person$6", "android.view.View", "v", "", "void"), 373);
    }

    // Rethrows any throwable unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
