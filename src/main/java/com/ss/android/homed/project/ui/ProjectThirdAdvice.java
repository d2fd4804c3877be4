package com.ss.android.homed.project.ui;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for ProjectActivity.openWebEntranceAdvice. state holds {activity, viewModel,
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
        Object[] state = this.state;
        // The third element is cast to BaseActivity, not Context, so the caller must supply a
        // BaseActivity there.
        ProjectActivity.openWebEntranceAdvice(((ProjectActivity) state[0]), ((ProjectViewModel) state[1]), ((BaseActivity) state[2]), ((JoinPoint) state[3]));

        return null;
    }
}
