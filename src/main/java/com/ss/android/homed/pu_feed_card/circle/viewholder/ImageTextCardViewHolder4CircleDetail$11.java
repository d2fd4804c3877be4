/*
 * Reports a click on the fav area to the holder's action listener as a card removal. onClick wraps
 * the click in an AspectJ join point and passes a closure to the double-click interception aspect.
 * handleClick passes the holder's current cardData to onCardRemovedWithState, along with a state
 * listener from access$1700. Every view argument is null, so no card views are handed to
 * buildCardAction. The click is ignored while the holder has no action listener.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.datahelper.impl.CircleFeedCardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageTextCardViewHolder4CircleDetail$11 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart signature;
    final ImageTextCardViewHolder4CircleDetail holder;

    static {
        // The signature must be assigned before any onClick uses it to build a join point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // When PatchProxy reports the call as supported, patched code runs instead and signature
        // is not assigned here.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 65937).isSupported) {
            return;
        }
        Factory factory = new Factory("ImageTextCardViewHolder4CircleDetail.java",
            ImageTextCardViewHolder4CircleDetail$11.class);
        signature = factory.
            makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss" +
                ".android.homed.pu_feed_card.circle.viewholder.ImageTextCardViewHolder4CircleDetail$7",
                "android.view.View", "v", "", "void"), 365);
    }

    ImageTextCardViewHolder4CircleDetail$11(ImageTextCardViewHolder4CircleDetail holder) {
        this.holder = holder;
    }

    /**
     * Static with an explicit listener, so its parameters match the args array built in onClick.
     */
    static final void handleClick(ImageTextCardViewHolder4CircleDetail$11 listener, View v, JoinPoint jpa) {
        if (PatchProxy.proxy(new Object[]{listener, v, jpa}, null, changeQuickRedirect, true, 65938).isSupported) {
            return;
        }
        if (listener.holder.actionListener != null) {
            CircleCardCallback callback = listener.holder.actionListener;
            CircleFeedCardData cardData = listener.holder.cardData;
            ImageTextCardViewHolder4CircleDetail detail = listener.holder;
            // access$1700 defers to buildCardAction. Unless patched code answers, that returns a
            // fresh CardStateListener with no overridden methods.
            callback.onCardRemovedWithState(cardData, ImageTextCardViewHolder4CircleDetail.access$1700(detail,
                detail.cardData, null, null, null, null, null, null));
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 65939).isSupported) {
                return;
            }
            JoinPoint jpa = Factory.makeJP(signature, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The order listener, view, join point matches handleClick's parameters.
            Object[] args = {this, v, jpa};
            aspect.aroundViewClick(new ImageTextCardDetail11Aspect(args).
                linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked ones included, propagates from onClick
            // unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the aspect throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
