/*
 * Wraps a click on a row without a URL so ViewDoubleClickInterceptAspect can decide whether to
 * proceed. When run is invoked, it calls SuggestListTextViewHolder$3.handleClick, which reports
 * onItemClick.
 */
package com.ss.android.homed.pm_app_base.web.search.suggest.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包，执行 SuggestListTextViewHolder$3 的点击逻辑
 */
public class ItemClickClosure extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 43263);
        if (proxy.isSupported) {
            return proxy.result;
        }

        // Reads the state array built in SuggestListTextViewHolder$3.onClick, in the order
        // listener, view, join point; the args parameter is not used.
        Object[] state = this.state;
        SuggestListTextViewHolder$3.handleClick((SuggestListTextViewHolder$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
