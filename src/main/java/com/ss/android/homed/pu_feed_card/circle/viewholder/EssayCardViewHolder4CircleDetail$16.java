/*
 * Handles taps on the more icon by calling onCardRefreshed with the bound card and a card state
 * listener. The holder builds that listener with this icon in its moreImage slot. onClick wraps
 * itself, the view and a join point in a closure handed to the around advice of the double-click
 * interception aspect, and handleClick takes the same three values in order. The join-point
 * description is prepared once, when the class loads.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.datahelper.impl.CircleFeedCardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EssayCardViewHolder4CircleDetail$16 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart clickStaticPart;
    /**
     * This is the holder's moreIconView, captured by bindData; its tag holds the card's title from
     * that bind.
     */
    final ImageView moreIcon;
    final EssayCardViewHolder4CircleDetail viewHolder;

    static {
        initStaticPart();
    }

    // Prepares the join point used by the click interception aspect.
    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 65811).isSupported) {
            return;
        }
        Factory factory;
        clickStaticPart = (factory = new Factory("EssayCardViewHolder4CircleDetail.java",
                EssayCardViewHolder4CircleDetail$16.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "",
                "android.view.View", "", "", "void"), 410);
    }

    EssayCardViewHolder4CircleDetail$16(EssayCardViewHolder4CircleDetail viewHolder, ImageView moreIcon) {
        this.viewHolder = viewHolder;
        this.moreIcon = moreIcon;
    }

    static final void handleClick(EssayCardViewHolder4CircleDetail$16 listener, View view, JoinPoint joinPoint) {
        // A missing action listener ends the tap before any state listener is built.
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, quickRedirect, true, 65813).isSupported || listener.viewHolder.actionListener == null) {
            return;
        }
        CircleCardCallback circleCardCallback = listener.viewHolder.actionListener;
        CircleFeedCardData circleFeedCardData = listener.viewHolder.cardData;
        EssayCardViewHolder4CircleDetail essayCardViewHolder4CircleDetail = listener.viewHolder;
        // Of the six view arguments only moreImage is set; likeImage, replyCount, refreshImage,
        // status and extTv are null.
        circleCardCallback.onCardRefreshed(circleFeedCardData, EssayCardViewHolder4CircleDetail.callCreateCardAction(essayCardViewHolder4CircleDetail, essayCardViewHolder4CircleDetail.cardData, null, null, null, null, listener.moreIcon, null));
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 65812).isSupported) {
                return;
            }
            // This listener is both this and target; the view is the single argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundViewClick(new EssayCardDetailClickClosure16(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any throwable as is, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure of T lets the original throwable through unchanged.
        throw (T) thrown;
    }
}
