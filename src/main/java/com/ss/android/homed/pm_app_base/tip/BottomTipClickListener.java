/*
 * Handles a click on the tip popup by first handing it to ViewDoubleClickInterceptAspect. onClick
 * builds an AspectJ join point from the static part prepared at class load and packs this
 * listener, the view and that join point into a ClickClosure for aroundViewClick. If the aspect
 * proceeds, ClickClosure.run unpacks the array and calls handleClick, which dismisses the outer
 * popup and then reports the key and anchor to its callback.
 */
package com.ss.android.homed.pm_app_base.tip;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener of the tip popup; clicks are routed through the double-click intercept aspect.
 */
public class BottomTipClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0;
    final BottomTipPopupWindow outer;
    final String key;
    final View anchor;

    static {
        // ajc$tjp_0 must exist before any onClick runs, so it is built once in the static
        // initializer.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 41748).isSupported) {
            return;
        }
        Factory factory = new Factory("BottomTipPopupWindow.java", BottomTipClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.tip.BottomTipPopupWindow$1", "android.view.View", "v", "", "void"), 100);
    }

    BottomTipClickListener(BottomTipPopupWindow outer, String key, View anchor) {
        this.outer = outer;
        this.key = key;
        this.anchor = anchor;
    }

    static final void handleClick(BottomTipClickListener listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, patchRedirect, true, 41750).isSupported) {
            return;
        }
        // The popup is dismissed even when no callback is set. The callback gets the key and
        // anchor captured at construction, not the clicked view v.
        listener.outer.dismiss();
        if (listener.outer.clickListener != null) {
            listener.outer.clickListener.onClick2(listener.key, listener.anchor);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 41749).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The order is fixed: ClickClosure.run reads element 0 as this listener, 1 as the view
            // and 2 as the join point.
            Object[] state = {this, v, joinPoint};
            aspect.aroundViewClick(new ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables leave onClick
        // unchanged; the return type only lets the caller write throw.
        throw (T) thrown;
    }
}
