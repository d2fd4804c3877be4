/*
 * Serves two roles. Built with a popup, key and anchor, it is the content view's click listener
 * set in show: onClick packs itself, the view and a join point into a ClickAroundClosure for
 * ViewDoubleClickInterceptAspect, and handleClick dismisses the popup and passes key and anchor to
 * its callback. Built from a state array, it is an AspectJ around closure whose run forwards that
 * array to BottomTipClickListener.handleClick. In that second form, popupWindow, key and anchor
 * are null.
 */
package com.ss.android.homed.pm_app_base.tip;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import com.bytedance.hotfix.PatchProxyResult;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for the popup content. Clicks go through a double-click intercept aspect before
 * dismissing the popup and calling back with the key and anchor. Made from a state array, it is
 * instead the closure that runs the tip click handler when the intercept aspect proceeds.
 */
public class ClickClosure extends AroundClosure implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart joinPointSignature;

    final BottomTipPopupWindow popupWindow;

    final String key;
    final View anchor;

    static {
        // joinPointSignature must be ready before the first onClick, so it is built when the class
        // loads.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], (Object) null, patchRedirect, true, 41813).isSupported) {
            return;
        }
        Factory factory = new Factory("NewBottomTipPopupWindow.java", ClickClosure.class);
        joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.tip.NewBottomTipPopupWindow$1", "android.view.View", "v", "", "void"), 118);
    }

    public ClickClosure(Object[] state) {
        super(state);
        // With these fields null, this instance can serve only as a closure for run, not as a
        // click listener.
        this.popupWindow = null;
        this.key = null;
        this.anchor = null;
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 41747);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // BottomTipClickListener.onClick fixes the order as listener, view, join point; any other
        // layout fails these casts.
        BottomTipClickListener.handleClick((BottomTipClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // The wrapped handler returns void, so the closure yields null.
        return null;
    }

    ClickClosure(BottomTipPopupWindow popupWindow, String key, View anchor) {
        // AroundClosure's no-argument constructor leaves state unset, so run must not be called on
        // an instance built here.
        this.popupWindow = popupWindow;
        this.key = key;
        this.anchor = anchor;
    }

    static final void handleClick(ClickClosure closure, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{closure, view, joinPoint}, (Object) null, patchRedirect, true, 41815).isSupported) {
            return;
        }
        // The popup is dismissed even with no callback set, and the callback gets the key and
        // anchor captured in show.
        closure.popupWindow.dismiss();
        if (closure.popupWindow.clickListener != null) {
            closure.popupWindow.clickListener.onClick2(closure.key, closure.anchor);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 41814).isSupported) {
                return;
            }
            JoinPoint joinPointFactory = Factory.makeJP(joinPointSignature, this, this, view);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPointFactory};
            aspectOf.aroundViewClick(new ClickAroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass through
        // onClick; the return type only lets the caller write throw.
        throw (T) thrown;
    }
}
