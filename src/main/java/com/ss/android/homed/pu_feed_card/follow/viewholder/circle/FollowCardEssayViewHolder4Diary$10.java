/*
 * Click listener that bindItem sets on the card's header layout, one new instance per bind.
 * onClick hands the click to the double-click intercept aspect, wrapped in a closure with this
 * listener, the view and a join point built from the static part set up at class load;
 * onClick_aroundBody0 is the static click body, which takes the listener as an explicit argument.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardEssayViewHolder4Diary$10 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Holder captured at construction; the body reads its adapter field when the click runs.
     */
    final FollowCardEssayViewHolder4Diary holder;

    FollowCardEssayViewHolder4Diary$10(FollowCardEssayViewHolder4Diary holder) {
        this.holder = holder;
    }

    static final void onClick_aroundBody0(FollowCardEssayViewHolder4Diary$10 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, quickRedirect, true, 67622).isSupported) {
            return;
        }
        FollowActionListener adapter = listener.holder.adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            // When the hotfix PatchProxy reports the call as handled, the click stops here and the
            // aspect is never reached.
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 67623).isSupported) {
                return;
            }
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FollowCardEssayViewHolder4Diary$10$AjcClosure1(new Object[]{this, v,
                    Factory.makeJP(FollowCardEssayViewHolder4Diary$10.ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static {
        // Runs once at class load so ajc$tjp_0 is set before any click builds a join point from
        // it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67621).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardEssayViewHolder4Diary.java", FollowCardEssayViewHolder4Diary$10.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 385);
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
