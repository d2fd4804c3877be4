/*
 * Handles taps on the share icon of a video card. onClick routes the tap through
 * ViewDoubleClickInterceptAspect.aroundViewClick by packing this listener, the view and a join
 * point into a closure. onClickBody gets a state listener from the holder's static
 * callCreateStateListener bridge, filling only the shareView slot, and sends it with the holder's
 * current card to onCardRefreshed. bindItem tags the share icon with the card's getTitle() value
 * before creating this listener.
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

public class VideoCardViewHolder4Circle$2 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart onClickJoinPoint;
    final VideoCardViewHolder4Circle holder;
    /**
     * The share icon itself, captured at bind time and passed as createActionParams' shareView
     * argument. The digg, collect and count arguments stay null.
     */
    final ImageView shareView;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 65975).isSupported) {
            return;
        }
        Factory factory;
        // Static part built once; onClick only makes the per-tap join point.
        onClickJoinPoint = (factory = new Factory("VideoCardViewHolder4Circle.java", VideoCardViewHolder4Circle$2.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "",
                "android.view.View", "", "", "void"), 415);
    }

    VideoCardViewHolder4Circle$2(VideoCardViewHolder4Circle holder, ImageView shareView) {
        this.holder = holder;
        this.shareView = shareView;
    }

    // 实际点击逻辑, 由防连点切面回调
    static final void onClickBody(VideoCardViewHolder4Circle$2 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, quickRedirect, true, 65977).isSupported) {
            return;
        }
        // Only the callback is checked; the card comes from the holder at click time.
        if (listener.holder.actionListener != null) {
            CircleCardCallback callback = listener.holder.actionListener;
            CircleFeedCardData item = listener.holder.cardData;
            VideoCardViewHolder4Circle holder = listener.holder;
            callback.onCardRefreshed(item, VideoCardViewHolder4Circle.callCreateStateListener(holder,
                    holder.cardData, null, null, null, null, listener.shareView, null));
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 65976).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundViewClick(new VideoCardClickClosure2(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows through the generic helper, so checked throwables pass unchanged.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
