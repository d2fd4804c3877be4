/*
 * Click listener for the image-favorite entry row, routed through a double-click interception
 * aspect before the holder's listener fires. onClick builds a join point from the static part
 * prepared in the static initializer and wraps this listener, the view and that join point in an
 * EnterClickClosure. The aspect's aroundViewClick decides whether to proceed; proceeding calls
 * performClick, which invokes onEnterClick on the holder's listener when one is set. Any Throwable
 * from that chain is rethrown unchecked.
 */
package com.ss.android.homed.pm_usercenter.favorite.article.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageFavoriteEnterAdapter$ImageFavoriteEnterViewHolder$1 implements View.OnClickListener{
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built once by initStaticParts in the static block and shared by every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    final ImageFavoriteEnterAdapter.ImageFavoriteEnterViewHolder viewHolder;

    ImageFavoriteEnterAdapter$ImageFavoriteEnterViewHolder$1(ImageFavoriteEnterAdapter.ImageFavoriteEnterViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 53944).isSupported) {
                return;
            }
            // The closure's state order (this, then v, then the join point) is exactly what
            // EnterClickClosure.run unpacks.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            // 点击经防重复点击切面转发后再执行
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new EnterClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns normally; it throws the original throwable, so checked
            // exceptions pass through without being wrapped.
            throw rethrow(throwable);
        }
    }

    static final void performClick(ImageFavoriteEnterAdapter$ImageFavoriteEnterViewHolder$1 clickListener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, joinPoint}, null, patchRedirect, true, 53945).isSupported) {
            return;
        }
        // A holder without a listener turns the click into a no-op.
        if (clickListener.viewHolder.listener != null) {
            clickListener.viewHolder.listener.onEnterClick();
        }
    }

    private static void initStaticParts() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 53943).isSupported) {
            return;
        }
        Factory factory = new Factory("ImageFavoriteEnterAdapter.java", ImageFavoriteEnterAdapter$ImageFavoriteEnterViewHolder$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.favorite.article.adapter.ImageFavoriteEnterAdapter$ImageFavoriteEnterViewHolder$1", "android.view.View", "v", "", "void"), 95);
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave without a throws clause; the declared
     * RuntimeException return value is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs at class initialization, so onClickStaticPart is non-null before the first onClick.
        initStaticParts();
    }
}
