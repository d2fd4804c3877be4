/*
 * Closure handed to the click aspect for ArticleImagesFragment: run unpacks its stored state as
 * target object, view model and join point, passes them to ArticleImagesFragment.invokeLoadNext,
 * and returns null.
 */
package com.ss.android.homed.pm_usercenter.author.imagelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

public class ArticleImagesClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleImagesClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 51462);
        if (proxy.isSupported) return proxy.result;

        // Uses the state array from the constructor rather than the run argument.
        Object[] objects = this.state;
        ArticleImagesFragment.invokeLoadNext(objects[0], (ArticleImagesViewModel4Fragment) objects[1], (org.aspectj.lang.JoinPoint) objects[2]);
        return null;
    }
}
