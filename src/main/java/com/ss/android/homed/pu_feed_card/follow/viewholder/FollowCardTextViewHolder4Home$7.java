/*
 * Click listener on the whole card (itemView). Instead of acting directly, onClick creates an
 * AspectJ join point from a class-wide signature and gives the around advice of the double-click
 * intercept aspect a closure holding the listener, the view and that join point. Exceptions are
 * passed through unchanged.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardTextViewHolder4Home$7 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart signature;
    /**
     * Owning holder, shared by every listener that bindData creates.
     */
    final FollowCardTextViewHolder4Home holder;

    static {
        // Runs once when the class loads; all instances share the signature it sets.
        initJoinPointSignature();
    }

    private static void initJoinPointSignature() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67569).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardTextViewHolder4Home.java", FollowCardTextViewHolder4Home$7.class);
        // The join point signature is created here once, not per click.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardTextViewHolder4Home$6", "android.view.View", "v", "", "void"), 273);
    }

    FollowCardTextViewHolder4Home$7(FollowCardTextViewHolder4Home holder) {
        this.holder = holder;
    }

    static final void handleClick(FollowCardTextViewHolder4Home$7 listener, View v, JoinPoint joinPoint) {
        FollowActionListener actionListener = listener.holder.adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 67570).isSupported) {
                // A patch that supports onClick replaces the whole body.
                return;
            }
            JoinPoint makeJP = Factory.makeJP(signature, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] linkClosureAndJoinPoint = new Object[]{this, v, makeJP};
            aspectOf.aroundViewClick(new TextHomeClickClosure7(linkClosureAndJoinPoint).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the original throwable without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
