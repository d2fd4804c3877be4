/*
 * Lets an around advice decide when ProjectViewModel.goToServerDebug runs: run reads only slots 1
 * and 2 of the captured state, casts them to the view model and a Context, makes the call and
 * returns null.
 */
package com.ss.android.homed.project.ui;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for ProjectActivity's call to ProjectViewModel.goToServerDebug. state holds {activity, viewModel,
 * context, joinPoint}.
 */
public class ProjectSecondAdvice extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ProjectSecondAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported patch result is returned directly, so goToServerDebug is then never reached.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64824);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        ((ProjectViewModel) state[1]).goToServerDebug((Context) state[2]);

        return null;
    }

}
