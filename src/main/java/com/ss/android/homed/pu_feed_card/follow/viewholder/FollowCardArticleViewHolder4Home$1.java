/*
 * Handles clicks on the collect area of a home follow-feed article card. onClick builds a runtime
 * join point from the static one and hands it, with itself and the clicked view, to the
 * double-click intercept aspect as a closure. handleClick takes those same three values. When the
 * holder has an adapter, it calls onFavorClick with the bound item and a callback built around the
 * collect icon and count views captured at bind time.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardArticleViewHolder4Home$1 implements View.OnClickListener {
    /**
     * Consulted by every PatchProxy.proxy call in this class; whenever a call reports isSupported,
     * the local body after it is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built once during class initialisation and combined with each click's target and view in
     * onClick.
     */
    private static JoinPoint.StaticPart joinPoint;
    final FollowCardArticleViewHolder4Home holder;
    final FollowItemData itemData;
    final ImageView collectIcon;
    final TextView collectCountText;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], (Object) null, patchRedirect, true, 67428).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardArticleViewHolder4Home.java", FollowCardArticleViewHolder4Home$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardArticleViewHolder4Home$1", "android.view.View", "v", "", "void"), 354);
    }

    static final void handleClick(FollowCardArticleViewHolder4Home$1 listener, View view, JoinPoint clickPoint) {
        // Does nothing when the call is patched or the holder has no adapter, so a card bound
        // without an action listener ignores the click.
        if (!PatchProxy.proxy(new Object[]{listener, view, clickPoint}, (Object) null, patchRedirect, true, 67427).isSupported && listener.holder.adapter != null) {
            FollowActionListener followActionListener = listener.holder.adapter;
            FollowItemData followItemData = listener.itemData;
            // The like views are passed as null and only the collect icon and count text reach the
            // callback. Its collect handler compares the icon's tag with the returned tag before
            // touching the item or views.
            followActionListener.onFavorClick(followItemData, FollowCardArticleViewHolder4Home.accessCreateCallback(listener.holder, followItemData, (ImageView) null, (TextView) null, listener.collectIcon, listener.collectCountText));
        }
    }

    FollowCardArticleViewHolder4Home$1(FollowCardArticleViewHolder4Home holder, FollowItemData itemData, ImageView collectIcon, TextView collectCountText) {
        this.holder = holder;
        this.itemData = itemData;
        this.collectIcon = collectIcon;
        this.collectCountText = collectCountText;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 67429).isSupported) {
                JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
                // The aspect receives the closure and decides whether the click goes on; the
                // closure carries exactly the arguments handleClick takes.
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ArticleHomeClickClosure1(new Object[]{this, view, clickPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to T is unchecked under erasure, so any Throwable, checked or not, leaves onClick
     * unchanged without being wrapped or declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
