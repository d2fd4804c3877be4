/*
 * Click listener for the circle-style card layout. Each tap first goes through the hotfix redirect
 * check. It then builds an AspectJ join point and hands it to the double-click intercept aspect,
 * which may drop the tap. When the tap is allowed, the invoker closure reaches onClickAdvice,
 * which forwards the bound card to the holder's adapter. The static join-point descriptor is built
 * once, when the class is initialized, and reused for every click.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedCardCircleViewHolder4Feed$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Fixed at construction. The holder creates a new listener on every circle bind, so this
     * always matches the item the view shows.
     */
    final /* synthetic */ CardData card;
    final /* synthetic */ FeedCardCircleViewHolder4Feed holder;

    FeedCardCircleViewHolder4Feed$1(FeedCardCircleViewHolder4Feed holder, CardData card) {
        this.holder = holder;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        try {
            Object[] objArr = {v};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // A supported result means the patch redirect has handled the click, so neither the
            // aspect nor the advice runs.
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 67004).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = {this, v, joinPoint};
            // 交给防双击切面处理，放行时执行 onClickAdvice
            aspect.aroundViewClick(new CircleClickInvoker1(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect call threw, checked or not, without onClick having to
            // declare it.
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickAdvice(FeedCardCircleViewHolder4Feed$1 listener, View v, JoinPoint jp) {
        // Does nothing when the adapter or the card is null, so a tap on a holder built without an
        // adapter is ignored.
        if (!PatchProxy.proxy(new Object[]{listener, v, jp}, null, patchRedirect, true, 67005).isSupported && listener.holder.adapter != null && listener.card != null) {
            listener.holder.adapter.onCardData(listener.card);
        }
    }

    private static /* synthetic */ void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 67003).isSupported) {
            return;
        }
        Factory factory = new Factory("FeedCardCircleViewHolder4Feed.java", FeedCardCircleViewHolder4Feed$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardCircleViewHolder4Feed$1", "android.view.View", "v", "", "void"), 109);
    }

    static {
        // Runs during class initialization, so ajc$tjp_0 is set before any onClick can build a
        // join point from it.
        ajc$preClinit();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged while
        // the signature only claims a RuntimeException.
        throw (T) thrown;
    }
}
