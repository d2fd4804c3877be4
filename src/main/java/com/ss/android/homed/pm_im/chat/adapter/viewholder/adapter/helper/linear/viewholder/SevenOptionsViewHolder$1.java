/*
 * Handles a click on the seven-option row. onClick wraps itself, the view and a fresh join point
 * in a SevenOptionsClickClosure and hands it to the double-click aspect. The aspect proceeds into
 * handleClick only for clicks it lets through, and handleClick then reports the bound section to
 * the holder's listener. The static join-point part is built once, when the class loads, and every
 * click reuses it.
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

public class SevenOptionsViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by initJoinPoints from the static initializer, so it is ready before any onClick runs.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Holder and section are fixed when bind creates this instance. A rebind installs a new
     * instance rather than changing these.
     */
    final SevenOptionsViewHolder holder;
    final UILinearMessage.Section section;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, (boolean) true, 45925).isSupported) {
            return;
        }
        Factory factory = new Factory("SevenOptionsViewHolder.java", SevenOptionsViewHolder$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder.SevenOptionsViewHolder$1", "android.view.View", "v", "", "void"), 47);
    }

    SevenOptionsViewHolder$1(SevenOptionsViewHolder holder, UILinearMessage.Section section) {
        this.holder = holder;
        this.section = section;
    }

    // Click body, run by the double-click aspect once the click is let through.
    static final void handleClick(SevenOptionsViewHolder$1 instance, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{instance, view, joinPoint}, null, changeQuickRedirect, (boolean) true, 45926).isSupported) {
            return;
        }
        // When the holder has no listener, the click does nothing.
        if (instance.holder.listener != null) {
            instance.holder.listener.onSectionSelected(instance.section);
        }
    }

    @Override
    @DoubleClickInterceptView
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, (boolean) false, 45927).isSupported) {
                return;
            }
            // The state array order must match the casts in SevenOptionsClickClosure.run:
            // listener, then view, then join point.
            ViewDoubleClickInterceptAspect.aspectOf().aroundDoubleClickView(new SevenOptionsClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping it. The RuntimeException return
     * type only lets callers write throw; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
