/*
 * Click listener for the right icon (moreView) of SpaceCardEssayViewHolder4MyHome. onClick wraps
 * the click as an AspectJ join point and passes it, inside an ImageClickClosure, to
 * ViewDoubleClickInterceptAspect.aroundViewClick. Proceeding through that closure calls
 * handleClick, which reports the owner's essayData through onSectionClick. The static join-point
 * part is built once at class load and shared by every instance.
 */
package com.ss.android.homed.pu_feed_card.space.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpaceCardEssayViewHolder4MyHome$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    SpaceCardEssayViewHolder4MyHome$1(SpaceCardEssayViewHolder4MyHome owner) {
        this.owner = owner;
    }
    private static JoinPoint.StaticPart joinPoint;

    static {initPointcut();}

    /**
     * Builds the static part that describes onClick's signature, for use by Factory.makeJP. When
     * the proxy reports isSupported it returns first, and joinPoint stays null.
     */
    private static void initPointcut() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 68420).isSupported) {
            return;
        }
        Factory factory = new Factory("SpaceCardEssayViewHolder4MyHome.java", SpaceCardEssayViewHolder4MyHome$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.space.viewholder.SpaceCardEssayViewHolder4MyHome$1", "android.view.View", "v", "", "void"), 79);
    }

    /**
     * Reads listener and essayData from the owner at click time, so it reports the item the holder
     * was last bound to. With no listener it does nothing.
     */
    static final void handleClick(SpaceCardEssayViewHolder4MyHome$1 clickListener, View v, JoinPoint point) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, point}, null, patchRedirect, true, 68422).isSupported) {
            return;
        }
        if (clickListener.owner.listener != null) {
            clickListener.owner.listener.onSectionClick(clickListener.owner.essayData);
        }
    }

    @Override
    public void onClick(View finalV) {
        try {
            if (PatchProxy.proxy(new Object[]{finalV}, this, patchRedirect, false, 68421).isSupported) {
                return;
            }
            JoinPoint pointd = Factory.makeJP(joinPoint, this, this, finalV);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The order must match the casts in ImageClickClosure.run: listener, clicked view,
            // join point.
            Object[] args = {this, finalV, pointd};
            aspect.aroundViewClick(new ImageClickClosure(args).linkClosureAndJoinPoint(69648));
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
