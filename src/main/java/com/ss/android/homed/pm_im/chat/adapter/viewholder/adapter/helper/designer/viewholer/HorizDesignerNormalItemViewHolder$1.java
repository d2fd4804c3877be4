/*
 * Click listener for a normal designer card's container: it reports a link click for the card's
 * userId through logLinkClick, with LogParams built from the item's trackInfo. onClick builds a
 * JoinPoint and passes a NormalItemClickClosure to
 * ViewDoubleClickInterceptAspect.aroundDoubleClickView; the closure's run calls the static
 * handleClick. The item is captured at bind time, so a later reordering of the list does not
 * change which designer is logged.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.viewholer;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.chat.datahelper.DesignerSectionHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HorizDesignerNormalItemViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart joinPoint;
    final HorizDesignerNormalItemViewHolder holder;
    /**
     * Fixed at bind time, so unlike the end-card listener no position or bounds check is needed.
     */
    final DesignerSectionHelper.DesignerItem item;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45852).isSupported) {
            return;
        }
        Factory factory = new Factory("HorizDesignerNormalItemViewHolder.java", HorizDesignerNormalItemViewHolder$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.viewholer.HorizDesignerNormalItemViewHolder$1", "android.view.View", "v", "", "void"), 107);
    }

    HorizDesignerNormalItemViewHolder$1(HorizDesignerNormalItemViewHolder holder, DesignerSectionHelper.DesignerItem designerItem) {
        this.holder = holder;
        this.item = designerItem;
    }

    static final void handleClick(HorizDesignerNormalItemViewHolder$1 listener, View view, JoinPoint point) {
        LogParams logParams = null;
        // With no listener on the holder the click is dropped.
        if (!PatchProxy.proxy(new Object[]{listener, view, point}, null, changeQuickRedirect, true, 45854).isSupported && listener.holder.listener != null) {
            // If LogParams.create throws, the error is swallowed and logLinkClick receives null
            // log params.
            try {
                if (listener.item.trackInfo != null) {
                    logParams = LogParams.create(listener.item.trackInfo);
                }
            } catch (Throwable unused) {
            }
            listener.holder.listener.logLinkClick(listener.item.userId, logParams);
        }
    }

    @Override
    @DoubleClickInterceptView
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45853).isSupported) {
                JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
                // The actual handler runs through the double-click interception aspect.
                ViewDoubleClickInterceptAspect.aspectOf().aroundDoubleClickView(new NormalItemClickClosure(new Object[]{this, view, clickPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            // Whatever the aspect throws, checked or not, passes through unwrapped via rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
