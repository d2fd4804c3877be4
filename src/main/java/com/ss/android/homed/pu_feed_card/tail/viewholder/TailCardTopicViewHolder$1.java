/*
 * Click listener for the topic tail card that sends each click through
 * ViewDoubleClickInterceptAspect before acting. onClick builds a join point from the static part
 * made once at class load, bundles itself, the view and that join point into a
 * TailCardTopicClickClosure, and passes the linked join point to aroundViewClick. When the advice
 * proceeds, the closure calls handleClick, which passes the bound TailPlaceholderItemImpl to the
 * holder adapter's onFooterClick.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.tail.contract.impl.TailPlaceholderItemImpl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TailCardTopicViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the static initializer and shared by all instances of this listener.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    final TailCardTopicViewHolder holder;
    /**
     * Bound when the holder binds; a later bind installs another listener with the new item.
     */
    final TailPlaceholderItemImpl item;

    static {
        createJoinPoints();
    }

    // Static join point describing onClick, passed to the double-click interceptor.
    private static void createJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68607).isSupported) {
            return;
        }
        Factory factory = new Factory("TailCardTopicViewHolder.java", TailCardTopicViewHolder$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.tail.viewholder.TailCardTopicViewHolder$1", "android.view.View", "v", "", "void"), 54);
    }

    TailCardTopicViewHolder$1(TailCardTopicViewHolder holder, TailPlaceholderItemImpl item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * Called only by the closure after the advice proceeds; a null adapter on the holder makes the
     * click do nothing.
     */
    static final void handleClick(TailCardTopicViewHolder$1 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, changeQuickRedirect, true, 68608).isSupported) {
            return;
        }
        if (listener.holder.adapter != null) {
            listener.holder.adapter.onFooterClick(listener.item);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 68609).isSupported) {
                return;
            }
            // Each click builds its own join point from the shared static part, this listener and
            // the view.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The closure casts these by position, so keep the order listener, View, JoinPoint.
            Object[] closureArgs = {this, view, joinPoint};
            aspect.aroundViewClick(new TailCardTopicClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice leaves onClick as is, without wrapping, including
            // checked ones onClick does not declare.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
