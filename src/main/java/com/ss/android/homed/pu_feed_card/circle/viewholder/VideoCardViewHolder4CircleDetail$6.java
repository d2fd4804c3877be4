/*
 * Click listener that bindTagText attaches to each tag text view. onClick routes the click through
 * ViewDoubleClickInterceptAspect, and handleClick reports the holder's current item via
 * actionListener.onCardSelected. It performs the same action as the comment-row listener, but a
 * new one is created for each tag on every bind.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoCardViewHolder4CircleDetail$6 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart joinPoint7;
    final VideoCardViewHolder4CircleDetail holder;

    static {
        // Loads joinPoint7 once per class, before any click.
        initJoinPoint();
    }

    VideoCardViewHolder4CircleDetail$6(VideoCardViewHolder4CircleDetail holder) {
        this.holder = holder;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 66063).isSupported) {
            return;
        }
        Factory factory = new Factory("VideoCardViewHolder4CircleDetail.java", VideoCardViewHolder4CircleDetail$6.class);
        joinPoint7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 663);
    }

    static final void handleClick(VideoCardViewHolder4CircleDetail$6 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, changeQuickRedirect, true, 66065).isSupported) {
            return;
        }
        // With no actionListener set, the tap is ignored. Otherwise the item used is the one
        // stored by the most recent bindCardData or bindLikeState.
        if (listener.holder.actionListener != null) {
            listener.holder.actionListener.onCardSelected(listener.holder.currentItem);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // A supported PatchProxy result ends onClick here, so neither the aspect nor
            // handleClick runs.
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 66064).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(joinPoint7, this, this, view);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new VideoCardDetailAdvice6(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the caught throwable unchanged instead of wrapping it in a
        // RuntimeException.
        throw (T) thrown;
    }
}
