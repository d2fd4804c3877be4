/*
 * Click listener for the side-style card layout. It takes the same route as the circle listener:
 * the hotfix redirect check, then an AspectJ join point handed to the double-click intercept
 * aspect. When the aspect lets the tap through, onClickAdvice passes the captured card to the
 * holder's adapter. Its own static join-point descriptor is created once when the class loads.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedCardCircleViewHolder4Feed$2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Captured when bindSideText installs this listener. A later bind replaces the listener rather
     * than updating this field.
     */
    final /* synthetic */ CardData card;
    final /* synthetic */ FeedCardCircleViewHolder4Feed holder;

    FeedCardCircleViewHolder4Feed$2(FeedCardCircleViewHolder4Feed holder, CardData card) {
        this.holder = holder;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        try {
            Object[] objArr = {v};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // When the redirect reports the call as supported, the body is skipped and no click
            // reaches the adapter.
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 67009).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = {this, v, joinPoint};
            // 交给防双击切面处理，放行时执行 onClickAdvice
            aspect.aroundViewClick(new CircleClickInvoker2(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any throwable from the aspect escape onClick unchanged, even though onClick
            // declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickAdvice(FeedCardCircleViewHolder4Feed$2 listener, View v, JoinPoint jp) {
        // A null adapter or a null card turns the tap into a no-op instead of a
        // NullPointerException.
        if (!PatchProxy.proxy(new Object[]{listener, v, jp}, null, patchRedirect, true, 67008).isSupported && listener.holder.adapter != null && listener.card != null) {
            listener.holder.adapter.onCardData(listener.card);
        }
    }

    private static /* synthetic */ void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 67007).isSupported) {
            return;
        }
        Factory factory = new Factory("FeedCardCircleViewHolder4Feed.java", FeedCardCircleViewHolder4Feed$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardCircleViewHolder4Feed$2", "android.view.View", "v", "", "void"), 158);
    }

    static {
        // Must complete before the first click, because onClick reads ajc$tjp_0 to build its join
        // point.
        ajc$preClinit();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast a no-op at runtime, so the caller's throw statement is
        // never reached.
        throw (T) thrown;
    }
}
