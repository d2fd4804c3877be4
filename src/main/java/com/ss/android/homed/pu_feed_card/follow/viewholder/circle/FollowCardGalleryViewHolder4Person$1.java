/*
 * Sends a tap on the join tip text of a person gallery card to the adapter's onTopicUnfollowClick,
 * along with the card's current item. onClick builds an AspectJ join point for the tap and passes
 * it, wrapped in a closure, to ViewDoubleClickInterceptAspect.aroundViewClick. handleClick does
 * the forwarding itself. The static initializer fills staticPart through initJoinPoint before any
 * onClick can build a join point.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardGalleryViewHolder4Person$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static JoinPoint.StaticPart staticPart;

    /**
     * The holder's adapter and item are read at click time. A tap therefore uses whatever the
     * holder holds then, not what it held when the listener was made.
     */
    final FollowCardGalleryViewHolder4Person holder;

    static {
        initJoinPoint();
    }

    FollowCardGalleryViewHolder4Person$1(FollowCardGalleryViewHolder4Person holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // When the hotfix proxy reports the call as supported, its handling replaces this body
            // and no join point is built.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67846).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FollowCardGalleryPerson1ClickAspect(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void handleClick(FollowCardGalleryViewHolder4Person$1 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 67847).isSupported) {
            return;
        }
        // If the holder has no adapter, the tap is dropped.
        if (listener.holder.adapter != null) {
            listener.holder.adapter.onTopicUnfollowClick(listener.holder.item);
        }
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 67845).isSupported) {
            return;
        }
        // Runs once per class load, from the static block, so staticPart is ready before the first
        // click.
        Factory factory = new Factory("FollowCardGalleryViewHolder4Person.java", FollowCardGalleryViewHolder4Person$1.class);

        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardGalleryViewHolder4Person$1", "android.view.View", "v", "", "void"), 269);
    }

    // Rethrows any throwable unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
