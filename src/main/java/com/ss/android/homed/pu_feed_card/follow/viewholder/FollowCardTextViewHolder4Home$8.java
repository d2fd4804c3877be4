/*
 * Click listener on tvReply, the reply text of the card. A static signature made at class load
 * feeds a join point for each click. The listener, the view and the join point are packed as a
 * closure for the around advice of the double-click intercept aspect, and throwables are rethrown
 * as they are.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardTextViewHolder4Home$8 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart signature;
    /**
     * View holder that created this listener.
     */
    final FollowCardTextViewHolder4Home holder;

    static {
        // Initializes the static signature once, when the class loads.
        initJoinPointSignature();
    }

    private static void initJoinPointSignature() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67572).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardTextViewHolder4Home.java", FollowCardTextViewHolder4Home$8.class);
        // Static part for the execution of onClick(View v), shared by every instance.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardTextViewHolder4Home$7", "android.view.View", "v", "", "void"), 282);
    }

    FollowCardTextViewHolder4Home$8(FollowCardTextViewHolder4Home holder) {
        this.holder = holder;
    }

    static final void handleClick(FollowCardTextViewHolder4Home$8 listener, View v, JoinPoint joinPoint) {
        FollowActionListener actionListener = listener.holder.adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 67573).isSupported) {
                // Returns at once when a patch supports this call, so no join point is built.
                return;
            }
            JoinPoint makeJP = Factory.makeJP(signature, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            // The closure gets listener, view and join point in this order.
            Object[] linkClosureAndJoinPoint = new Object[]{this, v, makeJP};
            aspectOf.aroundViewClick(new TextHomeClickClosure8(linkClosureAndJoinPoint).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast is erased, so the same throwable object is thrown.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
