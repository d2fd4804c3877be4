/*
 * Handles a click on the six-option row by passing the section's hint and optional log parameters
 * to the listener's onUrlClickWithLog. onClick wraps itself, the view and a fresh join point in a
 * SixOptionsClickClosure and passes it to the double-click aspect. The aspect proceeds into
 * handleClick only for clicks it lets through. The join-point static part is built once, when the
 * class loads.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SixOptionsViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by initJoinPoints from the static initializer, so it is ready before any onClick runs.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Holder and section are fixed when bind creates this instance. A rebind installs a new
     * instance.
     */
    final SixOptionsViewHolder holder;
    final UILinearMessage.Section section;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, (boolean) true, 45932).isSupported) {
            return;
        }
        Factory factory = new Factory("SixOptionsViewHolder.java", SixOptionsViewHolder$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder.SixOptionsViewHolder$1", "android.view.View", "v", "", "void"), 49);
    }

    SixOptionsViewHolder$1(SixOptionsViewHolder holder, UILinearMessage.Section section) {
        this.holder = holder;
        this.section = section;
    }

    // Click body, run by the double-click aspect once the click is let through.
    static final void handleClick(SixOptionsViewHolder$1 instance, View view, JoinPoint joinPoint) {
        // Stays null unless attrsJson is present and parses, so the listener can receive null
        // params.
        LogParams params = null;
        if (PatchProxy.proxy(new Object[]{instance, view, joinPoint}, null, changeQuickRedirect, (boolean) true, 45931).isSupported) {
            return;
        }
        // Nothing is sent when there is no listener or when the hint is null or empty.
        if (instance.holder.listener != null && !TextUtils.isEmpty(instance.section.hint)) {
            try {
                // For example, a null attrsJson skips parsing, and the hint is sent with null
                // params. A parse that throws has the same result.
                if (instance.section.attrsJson != null) {
                    params = LogParams.create(instance.section.attrsJson);
                }
            } catch (Throwable e) {
                // malformed log params are ignored, the click still goes through
            }
            instance.holder.listener.onUrlClickWithLog(instance.section.hint, params);
        }
    }

    @Override
    @DoubleClickInterceptView
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, (boolean) false, 45933).isSupported) {
                return;
            }
            // The state array order must match the casts in SixOptionsClickClosure.run: listener,
            // then view, then join point.
            ViewDoubleClickInterceptAspect.aspectOf().aroundDoubleClickView(new SixOptionsClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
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
