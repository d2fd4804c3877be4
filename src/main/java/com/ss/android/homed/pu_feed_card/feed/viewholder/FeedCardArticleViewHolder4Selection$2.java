/*
 * Handles clicks on the whole item view of a selection article card. onClick builds an AspectJ
 * join point and routes the click through ViewDoubleClickInterceptAspect, after which onClickBody
 * gives the bound card to the holder's adapter through onFeedCardData. Unlike the click-area
 * listener, it passes no refresh callback, so nothing rebinds the card afterwards. The static join
 * point part is created in the static initializer before any click can arrive. PatchProxy.proxy
 * checks skip a method body when the redirect reports the call as supported.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedCardArticleViewHolder4Selection$2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart joinPoint;
    /**
     * Holder and card are captured when the listener is created; bindCardInfo replaces the
     * listener on every bind, so the card is the one bound last.
     */
    final FeedCardArticleViewHolder4Selection holder;
    final FeedCardData card;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (!PatchProxy.proxy(new Object[0], null, patchRedirect, true, 66950).isSupported) {
            Factory factory = new Factory("FeedCardArticleViewHolder4Selection.java", FeedCardArticleViewHolder4Selection$2.class);
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardArticleViewHolder4Selection$2", "android.view.View", "v", "", "void"), 257);
        }

    }

    FeedCardArticleViewHolder4Selection$2(FeedCardArticleViewHolder4Selection holder, FeedCardData card) {
        this.holder = holder;
        this.card = card;
    }

    /**
     * Skipped when the holder has no adapter, so a holder built with a null adapter ignores item
     * clicks.
     */
    static final void onClickBody(FeedCardArticleViewHolder4Selection$2 listener, View view, JoinPoint clickJoinPoint) {
        if (!PatchProxy.proxy(new Object[]{listener, view, clickJoinPoint}, null, patchRedirect, true, 66952).isSupported) {
            if (listener.holder.adapter != null) {
                FeedCardActionListener actionListener = listener.holder.adapter;
                FeedCardData cardData = listener.card;
                actionListener.onFeedCardData(cardData);
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 66951).isSupported) {
                return;
            }
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The array holds the listener, the view and the join point, in the same order as
            // onClickBody's parameters.
            Object[] closureArgs = new Object[]{this, v, clickJoinPoint};
            // The click goes through the double-click intercept aspect before onClickBody runs.
            aspect.aroundViewClick(new ArticleSelectionClickInvoker2(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Casting to the inferred unchecked type rethrows any Throwable, checked ones included,
     * without wrapping; the RuntimeException return type only allows the throw expression in
     * onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
