/*
 * Handles taps on the report submit button through an AspectJ around advice that filters repeated
 * clicks. The static part describing onClick is built once at class load; each onClick makes a
 * join point, packs it with this listener and the view into a ReportSubmitClickClosure, and passes
 * that to ViewDoubleClickInterceptAspect, which decides whether to run the closure. When it does,
 * onClickInternal calls the holder's listener onReset.
 */
package com.ss.android.homed.pm_app_base.report.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 提交按钮点击监听，点击经防连续点击切面分发<br>
 */
public class ReportSubmitClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 插桩防止连续点击
    private static JoinPoint.StaticPart onClickStaticPart;

    final ReportSubmitButtonViewHolder holder;

    static {
        initStaticParts();
    }

    /**
     * Runs from the static block, so onClickStaticPart is ready before any onClick; if the patch
     * branch returns early, it stays null.
     */
    private static void initStaticParts() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41456).isSupported) {
            return;
        }
        Factory factory = new Factory("ReportSubmitButtonViewHolder.java", ReportSubmitClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.report.viewholder.ReportSubmitButtonViewHolder$1", "android.view.View", "v", "", "void"), 26);
    }

    ReportSubmitClickListener(ReportSubmitButtonViewHolder holder) {
        this.holder = holder;
    }

    /**
     * submitButton 被点击事件回调
     */
    static final void onClickInternal(ReportSubmitClickListener listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, changeQuickRedirect, true, 41458).isSupported) {
            return;
        }
        // The listener is optional; with none attached the click does nothing.
        if (listener.holder.adapter != null) {
            listener.holder.adapter.onReset();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41457).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundViewClick(new ReportSubmitClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the aspect or the closure leaves onClick as the same object,
            // without wrapping.
            throw rethrow(throwable);
        }
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so even a checked Throwable leaves
        // onClick without being declared or wrapped.
        throw (T) thrown;
    }
}
