/*
 * Sends a tap on a person gallery card's comment area to the adapter's onSectionClick, along with
 * the card's current item. onClick does not call the adapter directly. It builds a join point and
 * passes a closure to the double-click intercept aspect's aroundViewClick, and handleClick holds
 * the forwarding step. staticPart is filled by initJoinPoint in the static initializer.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardGalleryViewHolder4Person$12 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static JoinPoint.StaticPart staticPart;

    /**
     * The card whose adapter and item are read on each tap. The listener is replaced on every full
     * bind.
     */
    final FollowCardGalleryViewHolder4Person holder;

    static {
        initJoinPoint();
    }

    FollowCardGalleryViewHolder4Person$12(FollowCardGalleryViewHolder4Person holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // A supported hotfix proxy result replaces the rest of this method.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67897).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FollowCardGalleryPerson12ClickAspect(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike leave onClick as they are.
            throw sneakyThrow(thrown);
        }
    }

    static final void handleClick(FollowCardGalleryViewHolder4Person$12 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 67898).isSupported) {
            return;
        }
        // No adapter means the tap is ignored. The item is passed as the holder holds it at tap
        // time.
        if (listener.holder.adapter != null) {
            listener.holder.adapter.onSectionClick(listener.holder.item);
        }
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 67896).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardGalleryViewHolder4Person.java", FollowCardGalleryViewHolder4Person$12.class);

        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardGalleryViewHolder4Person$7", "android.view.View", "v", "", "void"), 383);
    }

    // Rethrows any throwable unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
