/*
 * Click listener for the tip popup whose clicks pass through ViewDoubleClickInterceptAspect
 * instead of being handled directly. onClick packs itself, the view and a join point into a
 * TopTipClickClosure and gives it to the aspect's around advice. When the aspect runs the closure,
 * handleClick dismisses the popup and then notifies the popup's callback with the stored tag and
 * anchor.
 */
package com.ss.android.homed.pm_app_base.tip;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TopTipClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once in the static initializer and reused for the join point of every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    final TopTipPopupWindow popupWindow;
    final String tag;
    final View anchor;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 41907).isSupported) {
            return;
        }
        Factory factory = new Factory("TopTipPopupWindow.java", TopTipClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.tip.TopTipPopupWindow$1", "android.view.View",
                        "v", "", "void"), 103);
    }

    TopTipClickListener(TopTipPopupWindow popupWindow, String tag, View anchor) {
        this.popupWindow = popupWindow;
        this.tag = tag;
        this.anchor = anchor;
    }

    static final void handleClick(TopTipClickListener listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, quickRedirect, true, 41909).isSupported) {
            return;
        }
        // The popup is dismissed before the callback runs, and with a null callback the click only
        // dismisses.
        listener.popupWindow.dismissPopup();
        if (listener.popupWindow.callback != null) {
            listener.popupWindow.callback.onClick(listener.tag, listener.anchor);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 41908).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // 点击经防重复点击切面转发到 handleClick
            aspect.aroundViewClick(new TopTipClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the patch check or the aspect is rethrown unchanged, checked ones
            // included.
            throw rethrow(throwable);
        }
    }

    /**
     * An unchecked cast to the type parameter lets a checked throwable leave without being
     * declared; the throw always happens, so no value is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
