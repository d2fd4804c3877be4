/*
 * Relays each non-null level from the view model's reward count LiveData back to the same view
 * model's onPageChanged, together with the fragment's activity; TaskFragment registers it in
 * observeViewModel.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class TaskFragment$4 implements Observer<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TaskFragment this$0;

    TaskFragment$4(TaskFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onChanged(Integer level) {
        if (PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 52019).isSupported) {
            return;
        }
        // Null emissions are dropped, so onPageChanged only receives a real level.
        if (level != null) {
            TaskViewModel4Fragment viewModel = (TaskViewModel4Fragment) TaskFragment.access$1800(this$0);
            viewModel.onPageChanged(this$0.getActivity(), level);
        }
    }

    /**
     * Makes the same call as onChanged, but with a context from the caller and a plain int level,
     * so no null check is needed.
     */
    static final void pageChangeAroundBody(TaskFragment$4 observer, TaskViewModel4Fragment viewModel, android.content.Context context, int level, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onPageChanged(context, level);
    }
}
