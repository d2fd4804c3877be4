/*
 * Click listener created each time a simple image card is bound; it keeps the holder, position and
 * item seen at that bind. onClick does not call the action listener directly. It builds an AspectJ
 * join point, wraps itself, the view and that join point in an ImageCardClickClosure, and hands
 * the closure to ViewDoubleClickInterceptAspect.aroundViewClick. When the closure runs,
 * handleClick passes the position and item to the holder's listener.
 */
package com.ss.android.homed.pu_feed_card.image.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.image.list.FeedImageDetail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageCardSimpleViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static initializer and shared by every instance; onClick needs it to
     * create each join point.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final ImageCardSimpleViewHolder holder;
    /**
     * Holds the position passed to the bind that created this listener, so it is only as current
     * as that bind.
     */
    final int position;
    final FeedImageDetail detail;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68338).isSupported) {
            return;
        }
        Factory factory = new Factory("ImageCardSimpleViewHolder.java", ImageCardSimpleViewHolder$1.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.image.viewholder.ImageCardSimpleViewHolder$1",
                        "android.view.View", "v", "", "void"), 48);
    }

    ImageCardSimpleViewHolder$1(ImageCardSimpleViewHolder holder, int position, FeedImageDetail detail) {
        this.holder = holder;
        this.position = position;
        this.detail = detail;
    }

    static final void handleClick(ImageCardSimpleViewHolder$1 clickListener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, joinPoint}, null, changeQuickRedirect, true, 68337).isSupported) {
            return;
        }
        // If the holder was built with a null listener, the click does nothing.
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onItemClick(clickListener.position, clickListener.detail);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 68339).isSupported) {
                return;
            }
            // The click is routed through the double-click intercept aspect before reaching handleClick.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundViewClick(new ImageCardClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the caught throwable is thrown unchanged; the
        // RuntimeException return type only lets onClick write a throw statement.
        throw (T) thrown;
    }
}
