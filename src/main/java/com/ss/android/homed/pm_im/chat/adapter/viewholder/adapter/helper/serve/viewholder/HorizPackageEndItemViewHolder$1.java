/*
 * Click listener for the trailing end card of a package list: it remembers the holder, the bound
 * position and the item list. Each click is wrapped in a join point and closure and handed to
 * ViewDoubleClickInterceptAspect; the closure's run leads to onClickAdvice, which opens the item's
 * link. The static part the join point needs is built once when the class loads.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.serve.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.chat.datahelper.ServeSectionHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class HorizPackageEndItemViewHolder$1 implements android.view.View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart clickStaticPart;
    final HorizPackageEndItemViewHolder this$0;
    final int position;
    final List items;

    @Override // android.view.View.OnClickListener
    @DoubleClickInterceptView
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 45968).isSupported) {
                return;
            }
            // The state array below is unpacked by index in HorizPackageEndItemClickAdvice.run, so
            // its order matters.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundDoubleClickView(new HorizPackageEndItemClickAdvice(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect chain throws, checked exceptions included, without
            // wrapping.
            throw sneakyThrow(throwable);
        }
    }

    HorizPackageEndItemViewHolder$1(final HorizPackageEndItemViewHolder holder, final int position, final List items) {
        this.this$0 = holder;
        this.position = position;
        this.items = items;
    }

    static final void onClickAdvice(final HorizPackageEndItemViewHolder$1 $this, View view, JoinPoint joinPoint) {
        // The click is acted on only when no patch takes over, a listener exists, the position
        // lies in 0 to size minus one and that element is not null; position 3 in a list of three
        // items is dropped.
        if (!PatchProxy.proxy(new Object[]{$this, view, joinPoint}, null, quickRedirect, true, 45967).isSupported && $this.this$0.clickListener != null && $this.position >= 0 && $this.position < $this.items.size() && $this.items.get($this.position) != null) {
            LogParams endTrackInfo = null;
            // Any Throwable in this block is swallowed, whether from a failed cast, from building
            // tracking data or from the listener itself, so a bad item makes the click do nothing.
            try {
                if (((ServeSectionHelper.ServeItem) $this.items.get($this.position)).endExtra != null) {
                    // Tracking parameters come from endExtra when present; otherwise the link
                    // opens with null tracking.
                    endTrackInfo = LogParams.create(((ServeSectionHelper.ServeItem) $this.items.get($this.position)).endExtra);
                }
                $this.this$0.clickListener.onUrlClickWithLog(((ServeSectionHelper.ServeItem) $this.items.get($this.position)).link, endTrackInfo);
            } catch (Throwable t) {
            }
        }
    }

    static {
        // Builds clickStaticPart before any click can reach makeJP.
        initAspect();
    }

    private static void initAspect() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 45966).isSupported) {
            return;
        }
        Factory factory = new Factory("HorizPackageEndItemViewHolder.java", HorizPackageEndItemViewHolder$1.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.serve.viewholder.HorizPackageEndItemViewHolder$1", "android.view.View", "v", "", "void"), 37);
    }

    /**
     * The unchecked cast to T lets any Throwable escape without a throws clause at the call site,
     * and the RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
