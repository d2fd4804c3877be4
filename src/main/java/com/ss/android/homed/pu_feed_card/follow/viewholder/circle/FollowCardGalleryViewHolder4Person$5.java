/*
 * Sends a tap on the join button, as attached by a "join" payload rebind, to the adapter's
 * onItemAction with the stored position and the card's current item. onClick passes the tap, with
 * a join point built from the static part that initJoinPoint sets at class load, to the
 * double-click intercept aspect's aroundViewClick. handleClick does the forwarding.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardGalleryViewHolder4Person$5 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static JoinPoint.StaticPart staticPart;

    final FollowCardGalleryViewHolder4Person holder;
    /**
     * The position given to bindJoinButton. It is fixed when the listener is made and not re-read
     * at tap time.
     */
    final int position;

    static {
        initJoinPoint();
    }

    FollowCardGalleryViewHolder4Person$5(FollowCardGalleryViewHolder4Person holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // If the hotfix proxy handles the call, the rest is skipped.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67859).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FollowCardGalleryPerson5ClickAspect(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows any throwable without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    static final void handleClick(FollowCardGalleryViewHolder4Person$5 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 67860).isSupported) {
            return;
        }
        // Both adapter and item must be present. The item can be null when the feed list had no
        // item at the bound position.
        if (listener.holder.adapter != null && listener.holder.item != null) {
            listener.holder.adapter.onItemAction(listener.position, listener.holder.item);
        }
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 67858).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardGalleryViewHolder4Person.java", FollowCardGalleryViewHolder4Person$5.class);

        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardGalleryViewHolder4Person$13", "android.view.View", "v", "", "void"), 523);
    }

    // Rethrows any throwable unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
