/*
 * Click listener that bindData sets on overTextDescription. onClick does not act on the click
 * itself. It builds an AspectJ join point from the static signature, packs it with the listener
 * and the view, and passes the linked closure to the intercept aspect's around advice. The class
 * initializer creates the signature before any click.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardTextViewHolder4Home$10 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart signature;
    final FollowCardTextViewHolder4Home holder;

    static {
        // Runs once when the class loads, so the signature exists before the first onClick builds
        // a join point from it.
        initJoinPointSignature();
    }

    private static void initJoinPointSignature() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67578).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardTextViewHolder4Home.java", FollowCardTextViewHolder4Home$10.class);
        // Describes the execution of a public void onClick(View v); makeSJP wraps that method
        // signature into the static part that every click reuses.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardTextViewHolder4Home$9", "android.view.View", "v", "", "void"), 300);
    }

    FollowCardTextViewHolder4Home$10(FollowCardTextViewHolder4Home holder) {
        this.holder = holder;
    }

    static final void handleClick(FollowCardTextViewHolder4Home$10 listener, View v, JoinPoint joinPoint) {
        FollowActionListener actionListener = listener.holder.adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 67579).isSupported) {
                return;
            }
            JoinPoint makeJP = Factory.makeJP(signature, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            // Packed in the order listener, view, join point, and handed to the closure as one
            // array.
            Object[] linkClosureAndJoinPoint = new Object[]{this, v, makeJP};
            aspectOf.aroundViewClick(new TextHomeClickClosure10(linkClosureAndJoinPoint).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is inferred at the call site, so the compiler treats the throw as unchecked; at run time
     * the cast is erased and the original throwable is thrown as is.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
