/*
 * Handles a tap on the avatar that bindData wires up. The listener keeps both the view holder and
 * the card data captured at bind time. onClick routes the click through the AspectJ around advice
 * of the double-click intercept aspect. handleClick, which receives the listener explicitly,
 * forwards the card's user id to the adapter's onTagClickWithCallback.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.model.FollowUserCardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardTextViewHolder4Home$4 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart signature;
    final FollowCardTextViewHolder4Home holder;
    /**
     * Card that was bound when this listener was created. bindData makes a new listener on every
     * bind, so a click always uses the item shown at that bind.
     */
    final FollowUserCardData cardData;

    static {
        initJoinPointSignature();
    }

    private static void initJoinPointSignature() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67559).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardTextViewHolder4Home.java", FollowCardTextViewHolder4Home$4.class);
        // The signature is built once for the class and reused by each click's join point.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardTextViewHolder4Home$3", "android.view.View", "v", "", "void"), 242);
    }

    FollowCardTextViewHolder4Home$4(FollowCardTextViewHolder4Home holder, FollowUserCardData cardData) {
        this.holder = holder;
        this.cardData = cardData;
    }

    static final void handleClick(FollowCardTextViewHolder4Home$4 listener, View v, JoinPoint joinPoint) {
        // Skips the forward when a patch handles the call or when the holder has no adapter, so a
        // null adapter is ignored instead of being dereferenced.
        if (!PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, quickRedirect, true, 67561).isSupported && listener.holder.adapter != null) {
            // The second argument is passed as null, so no callback is given.
            listener.holder.adapter.onTagClickWithCallback(listener.cardData.getUserId(), null);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 67560).isSupported) {
                return;
            }
            JoinPoint makeJP = Factory.makeJP(signature, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] linkClosureAndJoinPoint = new Object[]{this, v, makeJP};
            // The closure gets listener, view and join point in one array before it is linked and
            // passed to the advice.
            aspectOf.aroundViewClick(new FollowCardTextHome4Aspect(linkClosureAndJoinPoint).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The generic cast is erased, so the caught throwable itself is rethrown with no wrapping.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
