/*
 * Handles clicks on the task fragment's close button: it fetches the fragment's view model through
 * TaskFragment.access$1700 and asks it to open its default link in the fragment's activity, with
 * null log parameters.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class TaskFragment$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TaskFragment this$0;

    TaskFragment$1(TaskFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onClick(View view) {
        // A supported PatchProxy result ends the click before any link is opened.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 52013).isSupported) {
            return;
        }
        TaskViewModel4Fragment viewModel = (TaskViewModel4Fragment) TaskFragment.access$1700(this$0);
        viewModel.openDefaultLink(this$0.getActivity(), null);
    }

    /**
     * Forwards to openDefaultLink with a context and log parameters chosen by the caller.
     */
    static final void openLinkAroundBody(TaskFragment$1 listener, TaskViewModel4Fragment viewModel, android.content.Context context, com.ss.android.homed.pi_basemodel.log.ILogParams logParams, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openDefaultLink(context, logParams);
    }

    /**
     * Repeats the onClick body for a given listener; the JoinPoint argument is not read.
     */
    static final void viewClickAroundBody(TaskFragment$1 listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        TaskViewModel4Fragment viewModel = (TaskViewModel4Fragment) TaskFragment.access$1700(listener.this$0);
        viewModel.openDefaultLink(listener.this$0.getActivity(), null);
    }
}
