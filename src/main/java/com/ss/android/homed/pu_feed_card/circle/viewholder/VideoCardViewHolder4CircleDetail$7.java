/*
 * Click listener that bindCardData puts on the avatar view. onClick wraps the click for
 * ViewDoubleClickInterceptAspect, and handleClick passes the current item's category to
 * actionListener.onTagAction with a null second argument. The avatar layout gets an identical
 * listener, VideoCardViewHolder4CircleDetail$8.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoCardViewHolder4CircleDetail$7 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart joinPoint6;
    final VideoCardViewHolder4CircleDetail holder;

    static {
        initJoinPoint();
    }

    /**
     * Keeps only the holder; everything else is read from holder.currentItem when the click is
     * handled.
     */
    VideoCardViewHolder4CircleDetail$7(VideoCardViewHolder4CircleDetail holder) {
        this.holder = holder;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 66067).isSupported) {
            return;
        }
        Factory factory = new Factory("VideoCardViewHolder4CircleDetail.java", VideoCardViewHolder4CircleDetail$7.class);
        joinPoint6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 310);
    }

    static final void handleClick(VideoCardViewHolder4CircleDetail$7 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, changeQuickRedirect, true, 66068).isSupported) {
            return;
        }
        if (listener.holder.actionListener != null) {
            // getCategory() is read from the item that is current at tap time, and a null category
            // is passed on as it is.
            listener.holder.actionListener.onTagAction(listener.holder.currentItem.getCategory(), null);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 66069).isSupported) {
                return;
            }
            // The runtime join point describes this onClick call and uses the static part made in
            // initJoinPoint.
            JoinPoint joinPoint = Factory.makeJP(joinPoint6, this, this, view);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new VideoCardDetailAdvice7(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Relies on erasure: the cast to T never fails, so the throwable leaves unchanged.
        throw (T) thrown;
    }
}
