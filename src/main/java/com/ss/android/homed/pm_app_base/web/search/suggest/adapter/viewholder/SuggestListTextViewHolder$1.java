/*
 * Click listener for a suggestion row whose item has a URL. onClick builds a join point from the
 * static part prepared at class load and hands a UrlClickClosure to
 * ViewDoubleClickInterceptAspect. When the closure runs, handleClick appends an enter_from
 * parameter to the item URL. It then reports the click through the holder's listener as
 * onTagClick, with the keyword as the subtitle.
 */
package com.ss.android.homed.pm_app_base.web.search.suggest.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_app_base.web.search.suggest.adapter.SuggestDataSource;
import com.evsaria.android.utils.common.UrlUtils2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SuggestListTextViewHolder$1 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static description of onClick, created once when the class loads and reused for every
     * click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * The holder supplies the listener, and the item is the row captured at bind time, so a click
     * reports the item this listener was created with.
     */
    final SuggestListTextViewHolder this$0;
    final SuggestDataSource.SuggestItem val$item;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43258).isSupported) {
            return;
        }

        Factory factory = new Factory("SuggestListTextViewHolder.java", SuggestListTextViewHolder$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.web.search.suggest.adapter.viewholder.SuggestListTextViewHolder$1", "android.view.View", "v", "", "void"), 66);
    }

    SuggestListTextViewHolder$1(SuggestListTextViewHolder this$0, SuggestDataSource.SuggestItem item) {
        this.this$0 = this$0;
        this.val$item = item;
    }

    static final void handleClick(SuggestListTextViewHolder$1 clickListener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, joinPoint}, null, changeQuickRedirect, true, 43260).isSupported) {
            return;
        }

        // An empty URL makes the click do nothing.
        String url = clickListener.val$item.url;
        if (!TextUtils.isEmpty(url)) {
            try {
                // Appends enter_from with the value click_search_sug through UrlUtils2. An
                // exception here or in the listener is printed and the click is dropped.
                url = UrlUtils2.appendParam(url, "enter_from", "click_search_sug");
                if (clickListener.this$0.listener != null) {
                    clickListener.this$0.listener.onTagClick(clickListener.val$item.keyword, clickListener.val$item, url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // 点击经防双击切面转发到 handleClick
    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43259).isSupported) {
                return;
            }

            // The join point carries this listener as both this and target, and the clicked view
            // as its argument.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new UrlClickClosure(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect are rethrown unchanged, checked ones included, even
            // though onClick declares none.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明地重新抛出异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
