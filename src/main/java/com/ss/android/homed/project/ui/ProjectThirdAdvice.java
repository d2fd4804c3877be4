/*
 * Lets an around advice decide when ProjectViewModel.openWebEntrance runs: run reads the view
 * model from slot 1 and the activity from slot 2, makes the call and returns null for the void
 * result.
 */
package com.ss.android.homed.project.ui;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for ProjectActivity's call to ProjectViewModel.openWebEntrance. state holds {activity, viewModel,
 * baseActivity, joinPoint}.
 */
public class ProjectThirdAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProjectThirdAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64825);
        if (result.isSupported) {
            return result.result;
        }
        // Slot 2 must hold a BaseActivity, not just any Context, or the cast below fails.
        Object[] state = this.state;
        ((ProjectViewModel) state[1]).openWebEntrance((BaseActivity) state[2]);

        return null;
    }
}
