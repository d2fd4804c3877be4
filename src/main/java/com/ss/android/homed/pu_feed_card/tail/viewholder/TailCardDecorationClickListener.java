/*
 * Handles clicks on a decoration tail card by passing each click through the double-click
 * interception aspect; the click body forwards the bound cover item to the holder's event
 * listener. A static join-point description is built once at class load. Each onClick makes a
 * per-call join point from it, wraps the listener, view and join point in a closure, and hands
 * that to the aspect.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.tail.contract.TailCoverItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TailCardDecorationClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart joinPoint;
    /**
     * Holder and item are fixed when the holder binds, so each bind's listener carries the item of
     * that bind.
     */
    final TailCardDecorationViewHolder holder;
    final TailCoverItem item;

    static {
        // Runs once when the class loads, before any instance can receive a click.
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 68543).isSupported) {
            return;
        }
        Factory factory = new Factory("TailCardDecorationViewHolder.java", TailCardDecorationClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.tail.viewholder.TailCardDecorationViewHolder$1", "android.view.View", "v", "", "void"), 52);
    }

    TailCardDecorationClickListener(TailCardDecorationViewHolder holder, TailCoverItem item) {
        this.holder = holder;
        this.item = item;
    }

    // Click body, run through the double-click interception aspect.
    static final void handleClick(TailCardDecorationClickListener listener, View view, JoinPoint clickJoinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, clickJoinPoint}, null, quickRedirect, true, 68545).isSupported) {
            return;
        }
        // With no event listener on the holder, the click does nothing.
        if (listener.holder.adapter != null) {
            listener.holder.adapter.onCoverClick(listener.item);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // When the PatchProxy call reports isSupported, the click returns at once and the
            // aspect is never reached.
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 68544).isSupported) {
                return;
            }
            // A fresh join point is built for each click, with this listener as this and target
            // and the view as the argument.
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, clickJoinPoint};
            // Whether and when the click body runs is left to aroundViewClick.
            aspect.aroundViewClick(new TailCardDecorationClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Any Throwable, checked ones included, is rethrown unwrapped through rethrow$.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Casting to the type parameter lets a checked Throwable leave a method that declares none;
     * the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
