/*
 * Handles a click on the two-option row. onClick passes itself, the view and a fresh join point
 * through a TwoOptionsClickClosure to the double-click aspect. handleClick runs only when the
 * aspect proceeds; it marks the section clickable and hands it to the holder's listener. The
 * join-point static part is built once, when the class loads.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TwoOptionsViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart onClickJoinPoint;
    final TwoOptionsViewHolder holder;
    /**
     * This is the same Section object the holder bound, so the flag set in handleClick is visible
     * to anything else that holds it.
     */
    final UILinearMessage.Section question;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, (boolean) true, 45937).isSupported) {
            return;
        }
        Factory factory = new Factory("TwoOptionsViewHolder.java", TwoOptionsViewHolder$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder.TwoOptionsViewHolder$1", "android.view.View", "v", "", "void"), 55);
    }

    TwoOptionsViewHolder$1(TwoOptionsViewHolder holder, UILinearMessage.Section question) {
        this.holder = holder;
        this.question = question;
    }

    // Click body, run by the double-click aspect once the click is let through.
    static final void handleClick(TwoOptionsViewHolder$1 instance, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{instance, view, joinPoint}, null, changeQuickRedirect, (boolean) true, 45939).isSupported) {
            return;
        }
        // Without a listener, the section's clickable flag is left unchanged.
        if (instance.holder.listener != null) {
            // Set before the callback, so the listener already sees clickable as true.
            instance.question.clickable = true;
            instance.holder.listener.onSectionSelected(instance.question);
        }
    }

    @Override
    @DoubleClickInterceptView
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, (boolean) false, 45938).isSupported) {
                return;
            }
            // The state array order must match the casts in TwoOptionsClickClosure.run: listener,
            // then view, then join point.
            ViewDoubleClickInterceptAspect.aspectOf().aroundDoubleClickView(new TwoOptionsClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping it. The RuntimeException return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
