/*
 * Click listener installed on every footer holder. The class's static initializer builds the
 * static join point for onClick. Each click combines that static part with this listener and the
 * clicked view, wraps them in a ClickClosure, and passes the closure to
 * ViewDoubleClickInterceptAspect.aroundViewClick. When the closure runs, onClickAdvice forwards
 * the holder's current state code to the holder's listener.
 */
package com.evsaria.android.uikit.recyclerview.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

public class FooterViewAdapter$FooterViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    static {
        // The static part must exist before the first click, because onClick passes it to
        // Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Builds the static join point describing onClick.
     **/
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 80344).isSupported) {
            return;
        }

        Factory factory = new Factory("FooterViewAdapter.java", FooterViewAdapter$FooterViewHolder$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter$FooterViewHolder$1", "android.view.View", "v", "", "void"), 194);
    }

    static final void onClickAdvice(FooterViewAdapter$FooterViewHolder$1 clickListener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, joinPoint}, null, patchRedirect, true, 80343).isSupported) {
            return;
        }

        // The holder's listener is null when the adapter was built with its no-argument
        // constructor, so the click is then dropped.
        if (clickListener.holder.listener != null) {
            // The state passed is the holder's last status code, for example 1 after showLoading;
            // before any show call it is 0.
            clickListener.holder.listener.onFooterClick(clickListener.holder.state);
        }
    }

    private static JoinPoint.StaticPart joinPoint;

    /**
     * Set once in the constructor; it gives the static advice method access to the clicked holder.
     */
    final FooterViewAdapter.FooterViewHolder holder;

    FooterViewAdapter$FooterViewHolder$1(FooterViewAdapter.FooterViewHolder footerViewHolder) {
        this.holder = footerViewHolder;
    }

    /**
     * Routes the click through the double-click intercept aspect.
     **/
    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 80345).isSupported) {
                return;
            }
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            // The closure's state array order must match the casts in ClickClosure.run.
            aspectOf.aroundViewClick(new ClickClosure(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * T is erased to Throwable, so the cast never fails and the original throwable escapes
     * unchanged, checked or not, without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
