/*
 * Click listener set on a card's user-info layout. onClick wraps the listener, the tapped view and
 * a fresh join point in a closure and passes it to ViewDoubleClickInterceptAspect.aroundViewClick.
 * The static part of that join point is built once, when the class is initialized. Every method
 * first asks PatchProxy whether to skip its own body.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Person$10 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder whose fields are read when the listener runs; it is set once in the constructor.
     */
    final FollowCardImageTextViewHolder4Person holder;

    FollowCardImageTextViewHolder4Person$10(FollowCardImageTextViewHolder4Person holder) {
        this.holder = holder;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68037).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardImageTextViewHolder4Person.java", FollowCardImageTextViewHolder4Person$10.class);
        // makeSJP records the join point kind and method signature once. makeJP in onClick pairs
        // that static part with this listener as both this and target, and with the tapped view as
        // the argument.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Person$4", "android.view.View", "v", "", "void"), 365);
    }

    static final void onClickAspect(FollowCardImageTextViewHolder4Person$10 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 68038).isSupported) {
            return;
        }

        FollowActionListener actionListener = listener.holder.adapter;
    }

    /**
     * Declared above the static block on purpose: initializers run in text order, so this null
     * comes before initJoinPoint's assignment and cannot overwrite it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 68039).isSupported) {
            return;
        }

        JoinPoint joinPoint = null;

        try {
            joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            // An exception thrown here, checked or not, goes to the catch and is rethrown
            // unchanged.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ImageTextPersonHolder10Closure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow's generic cast lets a checked Throwable escape a method that declares none.
            // It never returns, so the throw here only closes the path.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        initJoinPoint();
    }

}
