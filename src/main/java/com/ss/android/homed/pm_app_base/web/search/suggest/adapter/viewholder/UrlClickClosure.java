/*
 * Closure handed to ViewDoubleClickInterceptAspect for a click on a row with a URL. When run is
 * invoked, it forwards to SuggestListTextViewHolder$1.handleClick, which appends the enter_from
 * parameter and reports the click.
 */
package com.ss.android.homed.pm_app_base.web.search.suggest.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包，执行 SuggestListTextViewHolder$1 的点击逻辑
 */
public class UrlClickClosure extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public UrlClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 43257);
        if (proxy.isSupported) {
            return proxy.result;
        }

        // The state order listener, view, join point is fixed by
        // SuggestListTextViewHolder$1.onClick; args is ignored.
        Object[] state = this.state;
        SuggestListTextViewHolder$1.handleClick((SuggestListTextViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
