/*
 * Pages a task list as it scrolls. When the list comes to rest with its last visible row within
 * three of the end, the fragment's view model is told to load more. The call is wrapped in an
 * AspectJ join point and passed, inside a closure, to the not-null view-model advice.
 * viewModelAroundBody holds the plain call.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Scroll listener of a task list: when the list stops near its end, the next page is asked for
 * through the view model's loadMore, woven like the fragment's other view-model calls.
 */
public class TasksFragment$7 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static block from the loadMore signature; every runtime join point made in
     * onScrollStateChanged shares it.
     */
    private static JoinPoint.StaticPart loadMoreJoinPoint;
    /**
     * The fragment whose layoutManager, delegateAdapter and view model this listener reads.
     */
    final TasksFragment this$0;

    static {
        Factory factory = new Factory("TasksFragment.java", TasksFragment$7.class);
        loadMoreJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "loadMore", "com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list.TasksViewModel4Fragment", "", "", "", "void"), 0);
    }

    TasksFragment$7(TasksFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // When the proxy reports isSupported, the call has been served there and the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 52113).isSupported) {
            return;
        }
        // Only the change to idle is checked, not dragging or settling. Before initRecyclerView
        // runs, both fields are null and nothing happens.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || this$0.layoutManager == null || this$0.delegateAdapter == null) {
            return;
        }
        // Three rows before the end the next page is asked for.
        if (this$0.layoutManager.findLastVisibleItemPosition() >= this$0.delegateAdapter.getItemCount() - 3) {
            // Reached when, for example, the delegate adapter holds 20 rows across its adapters
            // and the last visible position is 17, 18 or 19.
            TasksViewModel4Fragment viewModel = this$0.getViewModel();
            JoinPoint joinPoint = Factory.makeJP(loadMoreJoinPoint, this, viewModel);
            try {
                NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new FragmentViewModelClosure(new Object[]{this, viewModel, joinPoint}).linkClosureAndJoinPoint(4112));
            } catch (Throwable throwable) {
                // rethrow lets any Throwable from the advice, checked or not, leave unchanged.
                throw TasksFragment.rethrow(throwable);
            }
        }
    }

    /**
     * Calls loadMore on the view model that the closure carried.
     */
    static final void viewModelAroundBody(TasksFragment$7 listener, TasksViewModel4Fragment viewModel, JoinPoint joinPoint) {
        viewModel.loadMore();
    }
}
