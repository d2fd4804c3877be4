/*
 * Routes a click on the like area (set on llLike in bindData) through an AspectJ around advice:
 * the class initializer builds one join point signature, and onClick builds a join point for each
 * click and passes it, with the listener and the view, to the double-click intercept aspect. Any
 * throwable is rethrown unchanged.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardTextViewHolder4Home$1 implements View.OnClickListener {
    /**
     * Hook read by PatchProxy.proxy; when the proxy reports the call as supported, the method
     * returns before its own body runs.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once when the class loads and shared by every instance; makeJP reads it on each click.
     */
    private static JoinPoint.StaticPart signature;
    final FollowCardTextViewHolder4Home holder;

    static {
        initJoinPointSignature();
    }

    private static void initJoinPointSignature() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67553).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardTextViewHolder4Home.java", FollowCardTextViewHolder4Home$1.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardTextViewHolder4Home$1", "android.view.View", "v", "", "void"), 222);
    }

    FollowCardTextViewHolder4Home$1(FollowCardTextViewHolder4Home holder) {
        this.holder = holder;
    }

    static final void handleClick(FollowCardTextViewHolder4Home$1 listener, View v, JoinPoint joinPoint) {
        FollowActionListener actionListener = listener.holder.adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 67554).isSupported) {
                return;
            }
            // The listener is both the this and the target object, and the clicked view is the
            // only argument.
            JoinPoint makeJP = Factory.makeJP(signature, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] linkClosureAndJoinPoint = new Object[]{this, v, makeJP};
            aspectOf.aroundViewClick(new FollowCardTextHome1Aspect(linkClosureAndJoinPoint).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the same object unwrapped, so checked throwables from the
            // advice leave onClick even though it declares none.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
