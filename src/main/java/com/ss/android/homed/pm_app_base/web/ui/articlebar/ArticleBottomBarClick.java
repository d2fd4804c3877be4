/*
 * Carries the bar, the clicked view and the join point from ArticleBottomBar.onClick into the
 * double-click aspect, and runs handleClick if the aspect proceeds.
 */
package com.ss.android.homed.pm_app_base.web.ui.articlebar;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure through which the click aspect proceeds into ArticleBottomBar.handleClick.
public class ArticleBottomBarClick extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public ArticleBottomBarClick(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 43315);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        // Reads the stored state in the order onClick packed it and ignores the args passed in; it
        // returns null because handleClick returns nothing.
        Object[] state = this.state;
        ArticleBottomBar.handleClick((ArticleBottomBar) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
