/*
 * Click listener for a normal card's contact view: it calls onLinkAction with the item's userId
 * and a null second argument. Unlike the container listener, it goes through
 * ViewDoubleClickInterceptAspect.aroundViewClick with a NormalItemSecondClickClosure, whose run
 * calls the static handleClick, and its onClick has no DoubleClickInterceptView annotation.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.viewholer;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.chat.datahelper.DesignerSectionHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HorizDesignerNormalItemViewHolder$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static part of the JoinPoint, created once when the class loads and shared by every click.
     */
    private static JoinPoint.StaticPart joinPoint;
    final HorizDesignerNormalItemViewHolder holder;
    final DesignerSectionHelper.DesignerItem item;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45856).isSupported) {
            return;
        }
        Factory factory = new Factory("HorizDesignerNormalItemViewHolder.java", HorizDesignerNormalItemViewHolder$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.viewholer.HorizDesignerNormalItemViewHolder$2", "android.view.View", "v", "", "void"), 124);
    }

    HorizDesignerNormalItemViewHolder$2(HorizDesignerNormalItemViewHolder holder, DesignerSectionHelper.DesignerItem designerItem) {
        this.holder = holder;
        this.item = designerItem;
    }

    static final void handleClick(HorizDesignerNormalItemViewHolder$2 listener, View view, JoinPoint point) {
        // Skipped entirely when the holder has no listener.
        if (!PatchProxy.proxy(new Object[]{listener, view, point}, null, changeQuickRedirect, true, 45857).isSupported && listener.holder.listener != null) {
            // No tracking data goes with the contact click; the second argument is always null.
            listener.holder.listener.onLinkAction(listener.item.userId, null);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45858).isSupported) {
                JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
                // The actual handler runs through the view click aspect.
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new NormalItemSecondClickClosure(new Object[]{this, view, clickPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the given throwable as-is; the RuntimeException return type only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
