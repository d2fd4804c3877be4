/*
 * Handles taps on the description text by calling the holder's item-click path at position 0. It
 * passes on the like image and comment count views fixed at bind time. onClick hands the
 * double-click interception aspect a closure over itself, the view and a new join point, and
 * handleClick accepts those three values in order. The join-point description is made once, in the
 * static block.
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

public class EssayCardViewHolder4CircleDetail$3 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart clickStaticPart;
    /**
     * Both views come from bindData and go to callItemClick unchanged.
     */
    final TextView commentCount;
    final ImageView likeImage;
    final EssayCardViewHolder4CircleDetail viewHolder;

    static {
        initStaticPart();
    }

    // Prepares the join point used by the click interception aspect.
    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 65766).isSupported) {
            return;
        }
        Factory factory;
        clickStaticPart = (factory = new Factory("EssayCardViewHolder4CircleDetail.java",
                EssayCardViewHolder4CircleDetail$3.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "",
                "android.view.View", "", "", "void"), 428);
    }

    EssayCardViewHolder4CircleDetail$3(EssayCardViewHolder4CircleDetail viewHolder, ImageView likeImage, TextView commentCount) {
        this.viewHolder = viewHolder;
        this.likeImage = likeImage;
        this.commentCount = commentCount;
    }

    static final void handleClick(EssayCardViewHolder4CircleDetail$3 listener, View view, JoinPoint joinPoint) {
        // A missing action listener makes the tap a no-op.
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, quickRedirect, true, 65768).isSupported || listener.viewHolder.actionListener == null) {
            return;
        }
        EssayCardViewHolder4CircleDetail holder = listener.viewHolder;
        // Fixed position 0 with a null refresh image and status, the same arguments the whole-card
        // listener passes.
        EssayCardViewHolder4CircleDetail.callItemClick(holder, holder.cardData, 0, listener.likeImage, listener.commentCount, null, null);
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 65767).isSupported) {
                return;
            }
            // One join point per click: this listener as this and target, and the view as its only
            // argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundViewClick(new DescriptionClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any throwable, checked ones included, unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure of T skips the cast check.
        throw (T) thrown;
    }
}
