/*
 * Handles a tap on a person gallery card's share area by calling the adapter's
 * onTopicFollowClickWithCallback with the card's item. It also passes a callback that can update
 * the share count. The share icon and count come from the bind that made the listener. onClick
 * routes the tap through the double-click intercept aspect's aroundViewClick, with a join point
 * built from the static part that initJoinPoint sets when the class loads.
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

public class FollowCardGalleryViewHolder4Person$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static JoinPoint.StaticPart staticPart;

    final FollowCardGalleryViewHolder4Person holder;
    /**
     * Share views captured during bindItem. The icon's tag is the item id the callback matches
     * against.
     */
    final ImageView shareIcon;
    final TextView shareCount;

    static {
        initJoinPoint();
    }

    FollowCardGalleryViewHolder4Person$2(FollowCardGalleryViewHolder4Person holder, ImageView shareIcon, TextView shareCount) {
        this.holder = holder;
        this.shareIcon = shareIcon;
        this.shareCount = shareCount;
    }

    @Override
    public void onClick(View v) {
        try {
            // A supported hotfix proxy result ends the method before any join point is made.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67851).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FollowCardGalleryPerson2ClickAspect(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables pass out unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    static final void handleClick(FollowCardGalleryViewHolder4Person$2 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 67849).isSupported) {
            return;
        }
        if (listener.holder.adapter != null) {
            // Only the last two slots, the share icon and count, are filled. The callback's
            // onSuccess updates the share count text when the share icon's tag equals the returned
            // topic id.
            listener.holder.adapter.onTopicFollowClickWithCallback(listener.holder.item, FollowCardGalleryViewHolder4Person.callCreateCountCallback(listener.holder, listener.holder.item, null, null, null, null,listener.shareIcon, listener.shareCount));
        }
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 67850).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardGalleryViewHolder4Person.java", FollowCardGalleryViewHolder4Person$2.class);

        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardGalleryViewHolder4Person$10", "android.view.View", "v", "", "void"), 410);
    }

    // Rethrows any throwable unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
