/*
 * Click listener for the action row of a recommend article card. It follows the same path as the
 * item-view listener: a static join point built at class load, a runtime join point built per
 * click, and a closure passed to the double-click interception aspect, with dispatchClick doing
 * the work. That work hands the card to the adapter's onFeedCardAction together with a refresh
 * callback the holder creates for this card. The adapter can run that callback later to rebind the
 * card's info section, as long as the holder still shows the same card.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedCardArticleViewHolder4Recommend$2 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private static JoinPoint.StaticPart joinPoint;
    final FeedCardArticleViewHolder4Recommend holder;
    /**
     * Captured at bind time, so it stays the card that was bound when the listener was set, even
     * after the holder is rebound to another item.
     */
    final FeedCardData cardData;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {

        // When the patch proxy reports the call as handled, the method returns before any join
        // point is built.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 66926).isSupported) {
            return;
        }
        Factory factory = new Factory("FeedCardArticleViewHolder4Recommend.java", FeedCardArticleViewHolder4Recommend$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardArticleViewHolder4Recommend$2", "android.view.View", "v", "", "void"), 293);
    }

    FeedCardArticleViewHolder4Recommend$2(FeedCardArticleViewHolder4Recommend holder, FeedCardData cardData) {
        this.holder = holder;
        this.cardData = cardData;
    }

    static final void dispatchClick(FeedCardArticleViewHolder4Recommend$2 invoker, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{invoker, view, joinPoint}, null, quickRedirect, true, 66928).isSupported) {
            return;
        }
        if (invoker.holder.adapter != null) {
            // A new callback is created on every click. It holds the holder and the card only
            // weakly and rebinds only while the holder's title tag still matches the card's group
            // id.
            invoker.holder.adapter.onFeedCardAction(invoker.cardData, invoker.holder.createRefreshCallback(invoker.cardData));
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 66927).isSupported) {
                return;
            }
            // Pairs the shared static description of onClick with this listener as this and
            // target, and with the clicked view as the single argument.
            JoinPoint joinPoint2 = Factory.makeJP(joinPoint, (Object)this, (Object)this, (Object)view);

            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] data = new Object[] {this, view, joinPoint2};
            aspect.aroundViewClick(new ArticleRecommendClickInvoker2(data).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
