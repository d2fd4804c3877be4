/*
 * Click listener for the fragment's submit button. Each click becomes an AspectJ execution join
 * point and, together with the listener and view, goes as a closure to
 * ViewDoubleClickInterceptAspect.aroundViewClick. The clickAdvice method holds the click body,
 * which submits the form only when the clicked view is the fragment's submitView.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.v2;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DecorationInfoV2Fragment$2 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Static description of this listener's own onClick execution, created once by the static
     * initializer.
     */
    private static JoinPoint.StaticPart clickPoint;
    final DecorationInfoV2Fragment fragment;

    DecorationInfoV2Fragment$2(DecorationInfoV2Fragment decorationinfov2fragment) {
        super();
        this.fragment = decorationinfov2fragment;
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 53650).isSupported) {
            return;
        }
        Factory factory = new Factory("DecorationInfoV2Fragment.java", DecorationInfoV2Fragment$2.class);
        // Unlike the method-call points in the other listeners, this one is a method-execution
        // point for onClick itself, taking one View parameter named v.
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.decorationinfo.v2.DecorationInfoV2Fragment$2", "android.view.View", "v", "", "void"), 133);
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 53651).isSupported) {
                return;
            }
            // For an execution join point, this listener is passed as both the executing object
            // and the target, followed by the clicked view.
            JoinPoint jointpoint = Factory.makeJP(clickPoint, this, this, view);
            ViewDoubleClickInterceptAspect annotation = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = new Object[]{this, view, jointpoint};
            // The argument array mirrors the parameters of clickAdvice: listener, view, join
            // point.
            annotation.aroundViewClick(new ClickTrackAdvice(args).linkClosureAndJoinPoint(69648));
        }
        catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Advice body for a click; it reaches the form through the fragment's public fields.
     */
    static final void clickAdvice(DecorationInfoV2Fragment$2 decorationinfov2fragment$2, View view, JoinPoint jointpoint) {
        if (PatchProxy.proxy(new Object[]{decorationinfov2fragment$2, view, jointpoint}, null, quickRedirect, true, 53652).isSupported) {
            return;
        }
        // Compares by reference, so a click from any view other than the one stored in submitView
        // does nothing; submitView is assigned in onCoverClick before this listener is attached to
        // it.
        if (decorationinfov2fragment$2.fragment.submitView == view) {
            decorationinfov2fragment$2.fragment.formView.submit();
        }
    }

    static {
        // Fills clickPoint before the first click can reach makeJP.
        initJoinPoints();
    }

    /**
     * Rethrows the caught Throwable unchanged, whether checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
