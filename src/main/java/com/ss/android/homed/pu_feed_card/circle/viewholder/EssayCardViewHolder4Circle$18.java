/*
 * Listener on the card's itemLayout; a tap reports the current essayItem to onCardSelected, the
 * same callback the info lines reach through $11. onClick builds a join point from clickPointcut
 * and passes this listener, the view and that join point as one closure to
 * ViewDoubleClickInterceptAspect.aroundViewClick. The static onClickAdvice holds the effect.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EssayCardViewHolder4Circle$18 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart clickPointcut;
    /**
     * Read at click time, so the item reported is the one bound most recently.
     */
    final EssayCardViewHolder4Circle holder;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        // A supporting patch runs in place of this method and leaves clickPointcut unset.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 65736).isSupported) {
            return;
        }
        Factory factory = new Factory("EssayCardViewHolder4Circle.java", EssayCardViewHolder4Circle$18.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 431);
    }

    EssayCardViewHolder4Circle$18(EssayCardViewHolder4Circle holder) {
        this.holder = holder;
    }

    static final void onClickAdvice(EssayCardViewHolder4Circle$18 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 65738).isSupported) {
            return;
        }
        // A null callback makes the tap a no-op; essayItem is passed through unchecked.
        if (listener.holder.actionListener != null) {
            listener.holder.actionListener.onCardSelected(listener.holder.essayItem);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 65737).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = {this, v, joinPoint};
            aspectOf.aroundViewClick(new CircleEssayCard18Invoker(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable as it is, since the cast to T is erased.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
