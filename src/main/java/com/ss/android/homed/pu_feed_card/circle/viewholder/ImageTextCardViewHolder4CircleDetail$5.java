/*
 * Selects the card when a rendered comment line is clicked. bindComment attaches it to each
 * comment text view it fills. onClick wraps the click in an AspectJ join point and passes a
 * closure to the double-click interception aspect. handleClick then calls onCardSelected on the
 * holder's action listener with the holder's current cardData. The click is ignored while the
 * holder has no action listener.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageTextCardViewHolder4CircleDetail$5 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart signature;
    final ImageTextCardViewHolder4CircleDetail holder;

    static {
        // The signature must exist before the first onClick passes it to Factory.makeJP.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // When PatchProxy reports the call as supported, patched code runs instead and signature
        // is not assigned here.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 65913).
            isSupported) {
            return;
        }
        Factory factory = new Factory("ImageTextCardViewHolder4CircleDetail.java",
            ImageTextCardViewHolder4CircleDetail$5.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android" +
                ".homed.pu_feed_card.circle.viewholder.ImageTextCardViewHolder4CircleDetail$13",
            "android.view.View", "v", "", "void"), 649);
    }

    ImageTextCardViewHolder4CircleDetail$5(ImageTextCardViewHolder4CircleDetail holder) {
        this.holder = holder;
    }

    /**
     * Static with an explicit listener parameter, matching the args order built in onClick.
     */
    static final void handleClick(ImageTextCardViewHolder4CircleDetail$5 listener, View v, JoinPoint jpa) {
        if (PatchProxy.proxy(new Object[]{listener, v, jpa}, null, changeQuickRedirect, true, 65914).isSupported) {
            return;
        }
        if (listener.holder.actionListener != null) {
            // cardData is read at click time, so it is whatever card the holder was last bound to.
            listener.holder.actionListener.onCardSelected(listener.holder.cardData);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 65915).isSupported) {
                return;
            }
            JoinPoint jpa = Factory.makeJP(signature, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The order listener, view, join point matches handleClick's parameters.
            Object[] args = {this, v, jpa};
            aspect.aroundViewClick(new ImageTextCardDetail5Aspect(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the aspect as is, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the aspect throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
