/*
 * Click listener for the favorite row. The click goes through ViewDoubleClickInterceptAspect, and
 * handleClick passes the holder's current item and the captured icon and count views to
 * dispatchCommentAction via access$2000. bindCardData passes favoriteIcon and favoriteCountText,
 * the same pair the whole-card listener receives.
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

public class VideoCardViewHolder4CircleDetail$9 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart joinPoint8;
    final VideoCardViewHolder4CircleDetail holder;
    final ImageView iconView;
    /**
     * Both views are fixed at construction and reused on every tap. A later bind installs a new
     * listener rather than changing these.
     */
    final TextView countView;

    static {
        initJoinPoint();
    }

    VideoCardViewHolder4CircleDetail$9(VideoCardViewHolder4CircleDetail holder, ImageView iconView, TextView countView) {
        this.holder = holder;
        this.iconView = iconView;
        this.countView = countView;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 66075).isSupported) {
            return;
        }
        Factory factory = new Factory("VideoCardViewHolder4CircleDetail.java", VideoCardViewHolder4CircleDetail$9.class);
        joinPoint8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 328);
    }

    static final void handleClick(VideoCardViewHolder4CircleDetail$9 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, changeQuickRedirect, true, 66077).isSupported) {
            return;
        }
        // actionListener is checked here and again in dispatchCommentAction; either check ends the
        // tap when it is null.
        if (listener.holder.actionListener != null) {
            // The second icon and count slots are null, so dispatchCommentAction passes nulls for
            // them into buildActionArgs.
            VideoCardViewHolder4CircleDetail.access$2000(listener.holder, listener.holder.currentItem, listener.iconView, listener.countView, null, null);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 66076).isSupported) {
                return;
            }
            // The join point uses this listener as this and target, and the clicked view as its
            // argument.
            JoinPoint joinPoint = Factory.makeJP(joinPoint8, this, this, view);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new VideoCardDetailAdvice9(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets the caught throwable escape onClick unchanged.
        throw (T) thrown;
    }
}
