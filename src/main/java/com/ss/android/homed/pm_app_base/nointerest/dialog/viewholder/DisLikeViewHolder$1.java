/*
 * Click listener for one dislike row that routes each click through ViewDoubleClickInterceptAspect
 * before notifying the row's listener. onClick builds a JoinPoint from the static part prepared
 * when the class loads, wraps itself, the view and that JoinPoint in a DisLikeClickClosure and
 * passes it to aroundViewClick. The aspect then decides whether the closure runs handleClick,
 * which reports the bound item through onSelected.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_app_base.nointerest.dialog.DisLikeDataHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DisLikeViewHolder$1 implements View.OnClickListener
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Describes the onClick method signature; created once in the static initializer and reused to
     * build the JoinPoint for every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Read on each click rather than copied, so a listener replaced on the view holder later is
     * the one notified.
     */
    final DisLikeViewHolder viewHolder;
    final DisLikeDataHelper.UINoInterest item;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41102).isSupported) {
            return;
        }
        Factory factory = new Factory("DisLikeViewHolder.java", DisLikeViewHolder$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.nointerest.dialog.viewholder.DisLikeViewHolder$1", "android.view.View", "v", "", "void"), 42);
    }

    DisLikeViewHolder$1(DisLikeViewHolder viewHolder, DisLikeDataHelper.UINoInterest uINoInterest) {
        this.viewHolder = viewHolder;
        this.item = uINoInterest;
    }

    /**
     * Actual click body; when the view holder's listener is null the click is dropped, so rows
     * bound without a listener do nothing.
     */
    static final void handleClick(DisLikeViewHolder$1 clickListener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, joinPoint}, null, changeQuickRedirect, true, 41104).isSupported) {
            return;
        }
        if (clickListener.viewHolder.listener != null) {
            clickListener.viewHolder.listener.onSelected(clickListener.item);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41103).isSupported) {
                return;
            }
            // Each click gets its own JoinPoint carrying this listener as both this and target
            // plus the clicked view as the argument.
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            // The closure's state order must match DisLikeClickClosure.run: this, v, then the
            // JoinPoint.
            aspectOf.aroundViewClick(new DisLikeClickClosure(new Object[]{this, v, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Throws the given Throwable unchanged; the unchecked cast to T lets a checked exception leave
     * onClick, which declares none, without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
