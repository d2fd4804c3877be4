/*
 * Runs the click advice for a preview pager page as an AspectJ around closure, forwarding the
 * stored listener, View and JoinPoint unless the hotfix proxy answers first.
 */
package com.ss.android.homed.pm_chooser.preview.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PagerClickClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public PagerClickClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        // A supported proxy result replaces the body, so the click method is then not called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 43786);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        PreviewImageViewPagerAdapter$1.onViewClicked((PreviewImageViewPagerAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
