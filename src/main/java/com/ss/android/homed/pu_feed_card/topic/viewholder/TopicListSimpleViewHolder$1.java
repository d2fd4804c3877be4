/*
 * Click listener for one compact topic row. onClick wraps itself, the view and a new join point in
 * a TopicListSimpleClickClosure and passes it to ViewDoubleClickInterceptAspect's around advice.
 * Only if the advice proceeds does onClickAroundBody hand the captured TopicItemData to the
 * holder's clickListener. Every method first lets PatchProxy claim the call and return early.
 */
package com.ss.android.homed.pu_feed_card.topic.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.topic.source.TopicListProvider.TopicItemData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TopicListSimpleViewHolder$1 implements View.OnClickListener {
    final TopicListSimpleViewHolder holder;
    /**
     * The item captured at bind time, so a click reports what this row showed when the listener
     * was installed.
     */
    final TopicItemData topicItem;

    TopicListSimpleViewHolder$1(TopicListSimpleViewHolder holder, TopicItemData topicItem) {
        this.holder = holder;
        this.topicItem = topicItem;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built once at class load and reused as the static part of every onClick join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68715).isSupported) {
            return;
        }

        Factory factory = new Factory("TopicListSimpleViewHolder.java", TopicListSimpleViewHolder$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.topic.viewholder.TopicListSimpleViewHolder$1", "android.view.View", "v", "", "void"), 84);
    }

    static {
        // Class initialization sets onClickStaticPart before any instance can receive a click.
        initStaticPart();
    }

    /**
     * The real click body. v and joinPoint are unused; only the listener's holder and captured
     * item are read.
     */
    static final void onClickAroundBody(TopicListSimpleViewHolder$1 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 68717).isSupported) {
            return;
        }

        // A null callback on the holder makes a click do nothing rather than throw.
        if (listener.holder.clickListener != null) {
            listener.holder.clickListener.onSelected(listener.topicItem);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 68716).isSupported) {
                return;
            }

            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            // Click handling is deferred: onClickAroundBody runs only through
            // TopicListSimpleClickClosure.run when the advice proceeds.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new TopicListSimpleClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Since onClick cannot declare checked exceptions, rethrow lets any throwable escape
            // unchanged and unwrapped.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
