/*
 * Click listener shared by the fragment's back icon, header submit text and bottom confirm button.
 * Each click first passes through ViewDoubleClickInterceptAspect's around advice with a join
 * point. adviceOnClick, whose parameters match the closure, then routes by view identity. The
 * confirm button submits the form view, while the back icon and header submit text both call the
 * fragment's hasDefaultFlag.
 */
package com.ss.android.homed.pm_im.clue.write;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DecorationWriteFragment$9 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final DecorationWriteFragment fragment;

    DecorationWriteFragment$9(DecorationWriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 47160).isSupported) {
                return;
            }
            // The listener is both this and the target; the clicked view is the single argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = {this, view, joinPoint};
            aspect.aroundViewClick(new DecorationWriteAdvice4(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void adviceOnClick(DecorationWriteFragment$9 thiz, View v, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{thiz, v, jp}, null, changeQuickRedirect, true, 47161).isSupported) {
            return;
        }
        // Compares references, so only the exact view instances stored in the fragment match; any
        // other view does nothing.
        if (thiz.fragment.confirmButton == v) {
            thiz.fragment.formView.submit();
        } else if (thiz.fragment.backView == v || thiz.fragment.submitView == v) {
            // The boolean returned by hasDefaultFlag is not used here.
            thiz.fragment.hasDefaultFlag();
        }
    }

    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Builds the single static part once at class load.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 47159).isSupported) {
            return;
        }
        Factory factory = new Factory("DecorationWriteFragment.java", DecorationWriteFragment$9.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.clue.write.DecorationWriteFragment$8", "android.view.View", "v", "", "void"), 300);
    }

    /**
     * Rethrows any Throwable unchanged without wrapping; the RuntimeException return type exists
     * only so callers can write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
