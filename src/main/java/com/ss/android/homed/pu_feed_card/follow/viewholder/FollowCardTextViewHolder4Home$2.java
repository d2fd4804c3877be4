/*
 * Click listener that bindData sets on overTextContent. A per-click AspectJ join point is built
 * from a signature made once at class load, and the click is handed to the double-click intercept
 * aspect instead of being handled inline. Throwables are passed through unwrapped.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardTextViewHolder4Home$2 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart signature;
    /**
     * Owning view holder, kept so that the click handler can reach its adapter field.
     */
    final FollowCardTextViewHolder4Home holder;

    static {
        initJoinPointSignature();
    }

    private static void initJoinPointSignature() {
        // If a patch takes over this initialization, the factory steps are skipped and signature
        // stays unset.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67556).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardTextViewHolder4Home.java", FollowCardTextViewHolder4Home$2.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardTextViewHolder4Home$10", "android.view.View", "v", "", "void"), 309);
    }

    FollowCardTextViewHolder4Home$2(FollowCardTextViewHolder4Home holder) {
        this.holder = holder;
    }

    static final void handleClick(FollowCardTextViewHolder4Home$2 listener, View v, JoinPoint joinPoint) {
        FollowActionListener actionListener = listener.holder.adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            // When a patch supports onClick, it handles the click and nothing below runs, not even
            // the join point creation.
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 67557).isSupported) {
                return;
            }
            JoinPoint makeJP = Factory.makeJP(signature, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] linkClosureAndJoinPoint = new Object[]{this, v, makeJP};
            // As with any around advice, aroundViewClick decides whether the wrapped click body
            // runs after this.
            aspectOf.aroundViewClick(new FollowCardTextHome2Aspect(linkClosureAndJoinPoint).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The return type RuntimeException only lets callers write throw sneakyThrow(...); the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
