/*
 * Click listener for the footer layout of SpaceCardEssayViewHolder4MyHome. onClick wraps the click
 * as an AspectJ join point and passes it, inside a LayoutClickClosure, to
 * ViewDoubleClickInterceptAspect.aroundViewClick. Proceeding through that closure calls
 * handleClick, which routes through dispatchCoverClick to listener.onCardClick with cover index 0
 * and the owner's essayData. The static join-point part is built once at class load and shared by
 * every instance.
 */
package com.ss.android.homed.pu_feed_card.space.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpaceCardEssayViewHolder4MyHome$3 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    SpaceCardEssayViewHolder4MyHome$3(SpaceCardEssayViewHolder4MyHome owner) {
        this.owner = owner;
    }
    private static JoinPoint.StaticPart joinPoint;

    static {initPointcut();}

    /**
     * Builds the static part that describes onClick's signature, for use by Factory.makeJP. When
     * the proxy reports isSupported it returns first, and joinPoint stays null.
     */
    private static void initPointcut() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 68425).isSupported) {
            return;
        }
        Factory factory = new Factory("SpaceCardEssayViewHolder4MyHome.java", SpaceCardEssayViewHolder4MyHome$3.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.space.viewholder.SpaceCardEssayViewHolder4MyHome$3", "android.view.View", "v", "", "void"), 117);
    }

    /**
     * A footer click has no cover of its own, so it reports index 0, as if the first cover had
     * been tapped. The listener is checked here and again in notifyCoverClick.
     */
    static final void handleClick(SpaceCardEssayViewHolder4MyHome$3 clickListener, View v, JoinPoint point) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, point}, null, patchRedirect, true, 68427).isSupported) {
            return;
        }
        if (clickListener.owner.listener != null) {
            SpaceCardEssayViewHolder4MyHome holder = clickListener.owner;
            SpaceCardEssayViewHolder4MyHome.dispatchCoverClick(holder, 0, holder.essayData);
        }
    }

    @Override
    public void onClick(View finalV) {
        try {
            if (PatchProxy.proxy(new Object[]{finalV}, this, patchRedirect, false, 68426).isSupported) {
                return;
            }
            JoinPoint pointd = Factory.makeJP(joinPoint, this, this, finalV);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The order must match the casts in LayoutClickClosure.run: listener, clicked view,
            // join point.
            Object[] args = {this, finalV, pointd};
            aspect.aroundViewClick(new LayoutClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwables) {
            throw rethrow(throwables);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holder whose listener and essayData are read on each click.
     */
    final SpaceCardEssayViewHolder4MyHome owner;
}
