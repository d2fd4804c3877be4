/*
 * Click listener for a recommend special card, holding the holder and the CoverItem it was created
 * with. On a click it builds an AspectJ join point from the static part prepared at class load. It
 * hands a closure over this listener, the view and that join point to
 * ViewDoubleClickInterceptAspect.aroundViewClick, rather than running the click logic inline.
 * onClickBody holds that logic: it forwards the captured item to the holder's adapter with a
 * callback from createRebindCallback. Each method returns early when PatchProxy.proxy reports
 * isSupported.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CoverItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedCardSpecialViewHolder4Recommend$1 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart joinPoint;
    /**
     * Both fields are final and set in the constructor, so a click acts on the item bound when the
     * listener was made, not on whatever the holder shows later.
     */
    final FeedCardSpecialViewHolder4Recommend holder;
    final CoverItem item;

    static {
        // joinPoint must be filled before any onClick, because makeJP builds every click join
        // point from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 67148).isSupported) {
            return;
        }
        Factory factory = new Factory("FeedCardSpecialViewHolder4Recommend.java", FeedCardSpecialViewHolder4Recommend$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardSpecialViewHolder4Recommend$1", "android.view.View", "v", "", "void"), 59);
    }

    FeedCardSpecialViewHolder4Recommend$1(FeedCardSpecialViewHolder4Recommend holder, CoverItem item) {
        this.holder = holder;
        this.item = item;
    }

    // Original click body, invoked through the double-click intercept aspect
    static final void onClickBody(FeedCardSpecialViewHolder4Recommend$1 listener, View view, JoinPoint clickJoinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, clickJoinPoint}, null, changeQuickRedirect, true, 67147).isSupported) {
            return;
        }
        // With no adapter the click does nothing, and no rebind callback is built.
        if (listener.holder.adapter != null) {
            FeedCardActionListener adapter = listener.holder.adapter;
            CoverItem item = listener.item;
            adapter.onCoverItem(item, listener.holder.createRebindCallback(item));
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 67149).isSupported) {
                return;
            }
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FeedCardSpecialRecommend1Aspect(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Since T is erased, the cast checks nothing, so any Throwable, checked ones included, leaves
     * onClick without a wrapper even though onClick declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
