/*
 * Listener that bindData places on the avatar layout around the avatar image. Its onClick has no
 * inline body. It builds a join point from the descriptor prepared once at class load, puts the
 * listener, view and join point in a closure, and gives the linked closure to the double-click
 * intercept aspect. PatchProxy may short-circuit either step first.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardTextViewHolder4Follow$6 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final FollowCardTextViewHolder4Follow holder;
    private static JoinPoint.StaticPart staticPart;

    static {
        // Class-load hook that prepares staticPart once.
        initStaticPart();
    }

    private static void initStaticPart() {
        // A supported PatchProxy result leaves staticPart unset.
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 67528).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardTextViewHolder4Follow.java", FollowCardTextViewHolder4Follow$6.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardTextViewHolder4Follow$4", "android.view.View", "v", "", "void"), 303);
    }

    FollowCardTextViewHolder4Follow$6(FollowCardTextViewHolder4Follow holder) {
        this.holder = holder;
    }

    static final void onClickBody(FollowCardTextViewHolder4Follow$6 listener, View v, JoinPoint joinPoint) {
        FollowActionListener followActionListener = listener.holder.adapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 67529).isSupported) {
                return;
            }
            // One join point is made per click, naming this listener and the clicked view.
            JoinPoint makeJoinPoint = Factory.makeJP(staticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = {this, view, makeJoinPoint};
            // The closure order (listener, view, join point) mirrors onClickBody's parameters.
            aspectOf.aroundViewClick(new FollowCardTextFollow6Aspect(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the caught throwable as is; the generic cast is erased and never checked.
        throw (T) thrown;
    }
}
