/*
 * Click listener for a whole case card. onClick builds a join point from the static part prepared
 * in the static initializer. It passes that join point, the listener and the view inside a
 * CaseImageGatherClickInvoker1 closure to ViewDoubleClickInterceptAspect.aroundViewClick.
 * invokeOnClick takes those same three values and forwards the captured card data to the holder's
 * adapter.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedCardCaseImageGatherViewHolder4Feed$1 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once when the class loads by initJoinPoints, and read by onClick for every click.
     */
    private static JoinPoint.StaticPart joinPoint;

    @Override
    public void onClick(View view) {
        try {
            // When PatchProxy reports the call as supported, nothing below runs.
            if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 66969).isSupported) {
                JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
                // The array order, listener then view then join point, matches the parameter order
                // of invokeOnClick.
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new CaseImageGatherClickInvoker1(new Object[]{this, view, clickPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked ones included, leaves onClick without a
            // throws clause.
            throw sneakyThrow(throwable);
        }
    }

    final FeedCardCaseImageGatherViewHolder4Feed holder;
    /**
     * Captured when bindInfo created this listener; each bind sets a new listener, so a click
     * reports the item last bound.
     */
    final FeedCardData item;

    final static void invokeOnClick(FeedCardCaseImageGatherViewHolder4Feed$1
                                             listener, View view, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, quickRedirect, true, 66970).isSupported) {
            // With no adapter the click is dropped.
            if (listener.holder.adapter != null) {
                listener.holder.adapter.onFeedCardData(listener.item);
            }
        }
    }


    FeedCardCaseImageGatherViewHolder4Feed$1(FeedCardCaseImageGatherViewHolder4Feed holder, FeedCardData item) {
        this.holder = holder;
        this.item = item;
    }


    private static void initJoinPoints() {
        if (!PatchProxy.proxy(new Object[0], null, quickRedirect, true, 66968).isSupported) {
            Factory factory = new Factory("FeedCardCaseImageGatherViewHolder4Feed.java", FeedCardCaseImageGatherViewHolder4Feed$1.class);
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardCaseImageGatherViewHolder4Feed$1", "android.view.View", "v", "", "void"), 211);
        }
    }

    static {
        initJoinPoints();
    }

    // Rethrows whatever the around advice throws without declaring it on onClick.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
