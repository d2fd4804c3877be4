/*
 * Handles a tap on a person gallery card's collect area by calling the adapter's
 * onTopicClickWithCallback with the card's item. It also passes a callback built to update the
 * collect icon and count. The collect views are captured when bindItem makes the listener. The
 * animation state is read from the holder on each tap. onClick passes the tap, with a join point
 * whose static part initJoinPoint fills at class load, to the double-click intercept aspect.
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

public class FollowCardGalleryViewHolder4Person$14 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static JoinPoint.StaticPart staticPart;

    final FollowCardGalleryViewHolder4Person holder;
    /**
     * Collect icon and count text from the bind that made this listener. The callback checks the
     * icon's tag against the returned topic id.
     */
    final ImageView collectIcon;
    final TextView collectCount;

    static {
        initJoinPoint();
    }

    FollowCardGalleryViewHolder4Person$14(FollowCardGalleryViewHolder4Person holder, ImageView collectIcon, TextView collectCount) {
        this.holder = holder;
        this.collectIcon = collectIcon;
        this.collectCount = collectCount;
    }

    @Override
    public void onClick(View v) {
        try {
            // If the hotfix proxy handles the call, nothing else runs.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67905).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FollowCardGalleryPerson14ClickAspect(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows any throwable as is.
            throw sneakyThrow(thrown);
        }
    }

    static final void handleClick(FollowCardGalleryViewHolder4Person$14 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 67906).isSupported) {
            return;
        }
        // A tap is ignored while the collect animation is playing, so taps during it send no extra
        // requests. It is also ignored when no adapter is set.
        if (listener.holder.adapter != null && !listener.holder.collectAnimation.isAnimating()) {
            // Only the collect slots of the callback are filled. The like and share slots are
            // passed as null.
            listener.holder.adapter.onTopicClickWithCallback(listener.holder.item, FollowCardGalleryViewHolder4Person.callCreateCountCallback(listener.holder, listener.holder.item, null,  null, listener.collectIcon, listener.collectCount,null, null));
        }
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 67904).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardGalleryViewHolder4Person.java", FollowCardGalleryViewHolder4Person$14.class);

        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardGalleryViewHolder4Person$9", "android.view.View", "v", "", "void"), 401);
    }

    // Rethrows any throwable unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
