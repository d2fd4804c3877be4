/*
 * Handles a click on the digg area of a circle card. Holds the holder plus the digg icon and count
 * views chosen at bind time. onClick wraps the call in an AspectJ join point and hands a closure
 * to the double-click interception aspect. handleClick then has the holder send a digg event
 * through access$1800, which calls sendDiggEvent with those same views. Nothing happens while the
 * holder has no action listener. sendDiggEvent also skips while the digg animation is running.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageTextCardViewHolder4CircleDetail$10 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart signature;
    final ImageTextCardViewHolder4CircleDetail holder;
    final ImageView diggIcon;
    final TextView diggCountText;

    static {
        // The signature must exist before the first onClick, which passes it to Factory.makeJP.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // When PatchProxy reports the call as supported, patched code runs instead and signature
        // is not assigned here.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 65933).isSupported) {
            return;
        }
        Factory factory = new Factory("ImageTextCardViewHolder4CircleDetail.java",
            ImageTextCardViewHolder4CircleDetail$10.class);
        signature = factory.
            makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss" +
                ".android.homed.pu_feed_card.circle.viewholder.ImageTextCardViewHolder4CircleDetail$6",
                "android.view.View", "v", "", "void"), 356);
    }

    ImageTextCardViewHolder4CircleDetail$10(ImageTextCardViewHolder4CircleDetail holder, ImageView diggIcon, TextView diggCountText) {
        this.holder = holder;
        this.diggIcon = diggIcon;
        this.diggCountText = diggCountText;
    }

    /**
     * Static with an explicit listener parameter, matching the args order built in onClick.
     */
    static final void handleClick(ImageTextCardViewHolder4CircleDetail$10 listener, View v, JoinPoint jpa) {
        if (PatchProxy.proxy(new Object[]{listener, v, jpa}, null, changeQuickRedirect, true, 65935).isSupported) {
            return;
        }
        if (listener.holder.actionListener != null) {
            ImageTextCardViewHolder4CircleDetail detail = listener.holder;
            // The digg event uses detail.cardData as read at click time, so a later rebind of the
            // holder changes which card is affected.
            ImageTextCardViewHolder4CircleDetail.access$1800(detail, detail.cardData, listener.diggIcon, listener.diggCountText);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 65934).
                isSupported) {
                return;
            }
            JoinPoint jpa = Factory.makeJP(signature, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The order listener, view, join point matches handleClick's parameters.
            Object[] args = {this, v, jpa};
            aspect.aroundViewClick(new ImageTextCardDetail10Aspect(args).
                linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the aspect without wrapping, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the aspect throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
