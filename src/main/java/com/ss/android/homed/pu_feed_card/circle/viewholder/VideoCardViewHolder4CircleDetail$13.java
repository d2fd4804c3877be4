/*
 * Click listener for the share icon. onClick hands the click to ViewDoubleClickInterceptAspect,
 * and handleClick sends actionListener.onCardRefreshed the holder's current item together with a
 * state listener from access$1700. bindCardData passes shareIcon in as iconView.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoCardViewHolder4CircleDetail$13 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart joinPoint12;
    final VideoCardViewHolder4CircleDetail holder;
    /**
     * Captured at construction. bindCardData gives this listener the same shareIcon it is attached
     * to, after tagging that icon with the item's title.
     */
    final ImageView iconView;

    static {
        initJoinPoint();
    }

    VideoCardViewHolder4CircleDetail$13(VideoCardViewHolder4CircleDetail holder, ImageView iconView) {
        this.holder = holder;
        this.iconView = iconView;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 66091).isSupported) {
            return;
        }
        Factory factory = new Factory("VideoCardViewHolder4CircleDetail.java", VideoCardViewHolder4CircleDetail$13.class);
        joinPoint12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 365);
    }

    static final void handleClick(VideoCardViewHolder4CircleDetail$13 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, changeQuickRedirect, true, 66093).isSupported) {
            return;
        }
        // Without an actionListener the tap has no effect and access$1700 is not called.
        if (listener.holder.actionListener != null) {
            // iconView fills the fifth view slot of access$1700, which buildActionArgs receives as
            // thirdIconView; the other five slots are null.
            listener.holder.actionListener.onCardRefreshed(listener.holder.currentItem, VideoCardViewHolder4CircleDetail.access$1700(listener.holder, listener.holder.currentItem, null, null, null, null, listener.iconView, null));
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 66092).isSupported) {
                return;
            }
            // The join point carries this listener as both this and target, and the clicked view
            // as its one argument.
            JoinPoint joinPoint = Factory.makeJP(joinPoint12, this, this, view);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new VideoCardDetailAdvice13(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op, so the throwable is rethrown undeclared and
        // unchanged.
        throw (T) thrown;
    }
}
