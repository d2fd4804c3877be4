/*
 * Click listener for the strategy tail card that routes each click through
 * ViewDoubleClickInterceptAspect. onClick pairs the static join point, made once when the class
 * loads, with this listener and the clicked view, wraps them in a TailCardStrategyClickClosure and
 * passes the linked join point to aroundViewClick. Only if the advice proceeds does the closure
 * call handleClick, which forwards the bound TailVideoItem to the holder adapter's onVideoClick.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.tail.contract.TailVideoItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TailCardStrategyViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance and set in the static initializer, so it is ready before the first
     * click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    final TailCardStrategyViewHolder holder;
    /**
     * Fixed when the holder binds; each bind installs a new listener rather than updating this
     * one.
     */
    final TailVideoItem item;

    static {
        createJoinPoints();
    }

    // Static join point describing onClick, passed to the double-click interceptor.
    private static void createJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68600).isSupported) {
            return;
        }
        Factory factory = new Factory("TailCardStrategyViewHolder.java", TailCardStrategyViewHolder$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.tail.viewholder.TailCardStrategyViewHolder$1", "android.view.View", "v", "", "void"), 54);
    }

    TailCardStrategyViewHolder$1(TailCardStrategyViewHolder holder, TailVideoItem item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * Runs through the closure after the advice proceeds; with a null adapter the click is
     * dropped.
     */
    static final void handleClick(TailCardStrategyViewHolder$1 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, changeQuickRedirect, true, 68601).isSupported) {
            return;
        }
        if (listener.holder.adapter != null) {
            listener.holder.adapter.onVideoClick(listener.item);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 68602).isSupported) {
                return;
            }
            // A fresh join point per click links the shared static part to this listener and the
            // view.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // TailCardStrategyClickClosure.run reads these by index, so this order must not
            // change.
            Object[] closureArgs = {this, view, joinPoint};
            aspect.aroundViewClick(new TailCardStrategyClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The caught throwable is rethrown as is, without wrapping, even when it is a checked
            // exception.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
