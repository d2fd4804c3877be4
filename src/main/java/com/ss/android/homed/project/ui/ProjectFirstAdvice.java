/*
 * Lets an around advice decide when ProjectViewModel.goToDownload runs: run reads only the view
 * model and context slots of the captured state, makes that single call and returns null because
 * the call yields nothing.
 */
package com.ss.android.homed.project.ui;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for ProjectActivity's call to ProjectViewModel.goToDownload. state holds {activity, viewModel,
 * context, joinPoint}.
 */
public class ProjectFirstAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProjectFirstAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When the patch proxy reports support, its result is returned and goToDownload is not
        // called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64823);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        ((ProjectViewModel) state[1]).goToDownload((Context) state[2]);

        return null;
    }

}
