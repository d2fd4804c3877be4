/*
 * Click listener for the media tail card that routes each click through
 * ViewDoubleClickInterceptAspect instead of acting at once. onClick builds a runtime join point
 * from the static part made once in the class initializer, packs itself, the view and that join
 * point into a TailCardSpecialClickClosure, and passes the linked join point to aroundViewClick.
 * If the advice proceeds, the closure calls handleClick, which forwards the bound TailMediaItem to
 * the holder's adapter.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.tail.contract.TailMediaItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TailCardSpecialViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once by createJoinPoints in the static initializer and shared by all instances; it
     * must exist before any onClick runs.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    final TailCardSpecialViewHolder holder;
    /**
     * Captured at bind time; bind creates a new listener for each bind, so this item stays fixed
     * for the listener's life.
     */
    final TailMediaItem item;

    static {
        createJoinPoints();
    }

    // Static join point describing onClick, passed to the double-click interceptor.
    private static void createJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68593).isSupported) {
            return;
        }
        Factory factory = new Factory("TailCardSpecialViewHolder.java", TailCardSpecialViewHolder$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.tail.viewholder.TailCardSpecialViewHolder$1", "android.view.View", "v", "", "void"), 58);
    }

    TailCardSpecialViewHolder$1(TailCardSpecialViewHolder holder, TailMediaItem item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * Reached only through the closure once the advice proceeds; a null adapter on the holder
     * makes the click do nothing.
     */
    static final void handleClick(TailCardSpecialViewHolder$1 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, changeQuickRedirect, true, 68595).isSupported) {
            return;
        }
        if (listener.holder.adapter != null) {
            listener.holder.adapter.onMediaClick(listener.item);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 68594).isSupported) {
                return;
            }
            // Each click gets its own join point tying the shared static part to this listener and
            // the clicked view.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // Order matters: TailCardSpecialClickClosure.run casts state[0], [1] and [2] to this
            // listener, the View and the JoinPoint.
            Object[] closureArgs = {this, view, joinPoint};
            aspect.aroundViewClick(new TailCardSpecialClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The original throwable propagates unchanged, checked or not; rethrow never returns,
            // so the throw keyword only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
