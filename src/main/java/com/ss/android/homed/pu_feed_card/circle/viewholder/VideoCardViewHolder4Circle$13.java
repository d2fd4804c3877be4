/*
 * Handles taps on the user-info area of a video card and behaves the same as the avatar listener.
 * The tap goes through ViewDoubleClickInterceptAspect.aroundViewClick via a closure holding this
 * listener, the view and a fresh join point. onClickBody passes the holder's current getCategory()
 * value to onTagAction with null as the second argument.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoCardViewHolder4Circle$13 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart onClickJoinPoint;
    final VideoCardViewHolder4Circle holder;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 66014).isSupported) {
            return;
        }
        Factory factory;
        onClickJoinPoint = (factory = new Factory("VideoCardViewHolder4Circle.java", VideoCardViewHolder4Circle$13.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "",
                "android.view.View", "", "", "void"), 369);
    }

    VideoCardViewHolder4Circle$13(VideoCardViewHolder4Circle holder) {
        this.holder = holder;
    }

    // 实际点击逻辑, 由防连点切面回调
    static final void onClickBody(VideoCardViewHolder4Circle$13 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, quickRedirect, true, 66013).isSupported) {
            return;
        }
        // Checks only actionListener. cardData is taken from the holder at the moment the click
        // body runs.
        if (listener.holder.actionListener != null) {
            listener.holder.actionListener.onTagAction(listener.holder.cardData.getCategory(), null);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 66015).isSupported) {
                return;
            }
            // A new join point is made per click. It pairs the static part built at class load
            // with this listener as both this and target, and the view as argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundViewClick(new VideoCardClickClosure13(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any throwable, checked ones included, leave onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
