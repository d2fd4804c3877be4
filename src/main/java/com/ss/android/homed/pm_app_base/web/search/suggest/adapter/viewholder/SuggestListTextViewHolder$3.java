/*
 * Click listener for a suggestion row whose item has no URL. onClick builds a join point from the
 * static part made at class load and passes an ItemClickClosure to ViewDoubleClickInterceptAspect,
 * which decides whether handleClick runs. handleClick calls onItemClick with the bound item.
 */
package com.ss.android.homed.pm_app_base.web.search.suggest.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_app_base.web.search.suggest.adapter.SuggestDataSource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SuggestListTextViewHolder$3 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built once in the static initializer and reused by every onClick.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    final SuggestListTextViewHolder this$0;
    /**
     * Captured at bind time. bind sets a new listener each time it runs, so this item always
     * matches the row the listener was attached for.
     */
    final SuggestDataSource.SuggestItem val$item;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43264).isSupported) {
            return;
        }

        Factory factory = new Factory("SuggestListTextViewHolder.java", SuggestListTextViewHolder$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.web.search.suggest.adapter.viewholder.SuggestListTextViewHolder$3", "android.view.View", "v", "", "void"), 121);
    }

    SuggestListTextViewHolder$3(SuggestListTextViewHolder this$0, SuggestDataSource.SuggestItem item) {
        this.this$0 = this$0;
        this.val$item = item;
    }

    static final void handleClick(SuggestListTextViewHolder$3 clickListener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, joinPoint}, null, changeQuickRedirect, true, 43265).isSupported) {
            return;
        }

        // Without a listener the click is dropped silently.
        if (clickListener.this$0.listener != null) {
            clickListener.this$0.listener.onItemClick(clickListener.val$item);
        }
    }

    // 点击经防双击切面转发到 handleClick
    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43266).isSupported) {
                return;
            }

            // The join point carries this listener as this and target, and the view as its
            // argument, matching the state the closure unpacks.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ItemClickClosure(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the aspect pass through without a throws clause on onClick.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明地重新抛出异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
