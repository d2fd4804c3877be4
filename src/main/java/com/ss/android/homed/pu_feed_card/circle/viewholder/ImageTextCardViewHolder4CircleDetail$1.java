/*
 * Sends a user-page route for the card's commenter to the holder's action listener when the footer
 * comment area is clicked. The holder and user id are fixed at construction. onClick builds an
 * AspectJ join point from the static signature and passes a closure over the listener, view and
 * join point to the double-click interception aspect. handleClick does the actual work and does
 * nothing while the holder has no action listener.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageTextCardViewHolder4CircleDetail$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart signature;
    final ImageTextCardViewHolder4CircleDetail holder;
    final String userId;

    static {
        // The static signature must be set before any onClick builds a join point from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // When PatchProxy reports the call as supported, patched code runs instead and signature
        // is not assigned here.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 65905).isSupported) {
            return;
        }
        Factory factory = new Factory("ImageTextCardViewHolder4CircleDetail.java",
            ImageTextCardViewHolder4CircleDetail$1.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
            "com.ss" + ".android.homed.pu_feed_card.circle.viewholder.ImageTextCardViewHolder4CircleDetail" +
                "$1", "android.view" + ".View", "v", "", "void"), 274);
    }

    ImageTextCardViewHolder4CircleDetail$1(ImageTextCardViewHolder4CircleDetail holder, String userId) {
        this.holder = holder;
        this.userId = userId;
    }

    /**
     * Static and takes the listener explicitly, so its parameters line up with the args array
     * built in onClick.
     */
    static final void handleClick(ImageTextCardViewHolder4CircleDetail$1 listener, View v, JoinPoint jpa) {
        if (PatchProxy.proxy(new Object[]{listener, v, jpa}, null, changeQuickRedirect, true, 65904).isSupported) {
            return;
        }
        if (listener.holder.actionListener != null) {
            listener.holder.actionListener.onStringCardAction("homed://page_user_info?user_id" +
                "=" + listener.userId + "&is_select_dynamic=2&is_fold_up=1", "diary", listener.holder.cardData);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 65906).
                isSupported) {
                return;
            }
            JoinPoint jpa = Factory.makeJP(signature, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The order listener, view, join point matches handleClick's parameter list.
            Object[] args = {this, v, jpa};
            aspect.aroundViewClick(new ImageTextCardDetail1Aspect(args).
                linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked ones included, leaves onClick unchanged and
            // unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the aspect throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
