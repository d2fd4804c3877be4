/*
 * Click listener for the top article card that sends each click through the double-click
 * interception aspect before acting. onClick builds a join point from the static part prepared at
 * class load. It packs this listener, the view and the join point into an array and passes an
 * ArticleCardClickClosure over that array to aroundViewClick. When the aspect lets the click
 * through, the closure calls onClickIntercepted, which reports the holder's cardData to
 * actionListener. Every method first asks the PatchProxy hook and returns early if the hook
 * handles the call.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ArticleCardViewHolder4CircleDetailTop$1 implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart clickJoinPoint;
    final ArticleCardViewHolder4CircleDetailTop viewHolder;

    static {
        // Runs once at class load, so clickJoinPoint exists before any onClick builds a join point
        // from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 65670).isSupported) {
            return;
        }
        Factory factory = new Factory("ArticleCardViewHolder4CircleDetailTop.java",
                ArticleCardViewHolder4CircleDetailTop$1.class);
        // Describes onClick as a public void method that takes a View parameter named v.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pu_feed_card.circle.viewholder.ArticleCardViewHolder4CircleDetailTop$1",
                        "android.view.View", "v", "", "void"), 56);
    }

    ArticleCardViewHolder4CircleDetailTop$1(ArticleCardViewHolder4CircleDetailTop viewHolder) {
        this.viewHolder = viewHolder;
    }

    static final void onClickIntercepted(ArticleCardViewHolder4CircleDetailTop$1 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, quickRedirect, true, 65671).isSupported) {
            return;
        }
        // cardData is read when the click happens, so the listener reports whatever the holder
        // bound last, null included; the second argument is always null.
        if (listener.viewHolder.actionListener != null) {
            listener.viewHolder.actionListener.onCardUpdated(listener.viewHolder.cardData, null);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 65672).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // If the aspect suppresses the click, for example a repeated tap, onClickIntercepted
            // is not reached.
            aspect.aroundViewClick(new ArticleCardClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked ones included, escape onClick even though
            // onClick declares none.
            throw rethrow(throwable);
        }
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
