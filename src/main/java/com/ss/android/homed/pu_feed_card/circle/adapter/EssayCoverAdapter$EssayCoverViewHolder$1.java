/*
 * Click listener for one cover image that sends each click through ViewDoubleClickInterceptAspect
 * rather than handling it directly. onClick builds an AspectJ join point from the static signature
 * created once at class load and wraps itself, the view and that join point in a
 * ClickJoinPointClosure. The aspect's around advice decides whether to proceed; if it does,
 * onClick_aroundBody0 reports the stored position and image to the adapter's itemClickListener.
 */
package com.ss.android.homed.pu_feed_card.circle.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.image.ImageInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 封面点击，经由双击拦截切面后回调 itemClickListener
 */
public class EssayCoverAdapter$EssayCoverViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static signature of onClick, built once in the static initializer and shared by every
     * instance when it makes a join point.
     */
    private static JoinPoint.StaticPart member;
    final EssayCoverAdapter adapter;
    final ImageInfo info;
    final int position;

    private static void initJoinPointSignature() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 65600).isSupported) {
            return;
        }
        Factory factory = new Factory("EssayCoverAdapter.java", EssayCoverAdapter$EssayCoverViewHolder$1.class);
        member = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.circle.adapter.EssayCoverAdapter$EssayCoverViewHolder$1", "android.view.View", "v", "", "void"), 71);
    }

    static {
        initJoinPointSignature();
    }

    EssayCoverAdapter$EssayCoverViewHolder$1(EssayCoverAdapter adapter, int position, ImageInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    /**
     * Body that runs only when the aspect proceeds; it reads itemClickListener at click time, so a
     * listener set after binding still gets the click, and a null listener drops it.
     */
    static final void onClick_aroundBody0(EssayCoverAdapter$EssayCoverViewHolder$1 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, patchRedirect, true, 65601).isSupported) {
            return;
        }
        if (listener.adapter.itemClickListener != null) {
            listener.adapter.itemClickListener.onCoverClick(listener.position, listener.info);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 65602).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(member, this, this, view);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            // The aspect receives the closure rather than the view, so whether onClick_aroundBody0
            // runs at all depends on the aspect's double-click check.
            aspectOf.aroundViewClick(new ClickJoinPointClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Declares a generic Throwable type and casts to it, so any checked or unchecked throwable is
     * rethrown unwrapped without a throws clause on onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
