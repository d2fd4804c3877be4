/*
 * Asks the fragment's view model for the next page when the list stops scrolling with its last
 * item on screen. The call goes through the not-null view-model aspect. A static join point
 * describing the call is built once when the class loads. Each time the load is triggered, the
 * listener, the view model and a fresh join point are packed into an invoker closure, which is
 * handed to the aspect's around advice.
 */
package com.ss.android.homed.pm_usercenter.blacklist;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BlackListFragment$6 extends RecyclerView.OnScrollListener {

    /**
     * Patch hook checked at the top of each method; when the proxy reports the call as supported,
     * the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static JoinPoint.StaticPart nextPageJoinPoint;

    /**
     * The owning fragment, whose delegateAdapter, layoutManager and view model are read on each
     * scroll-state change.
     */
    final BlackListFragment blackListFragment;

    static {
        initJoinPoint();
    }

    BlackListFragment$6(final BlackListFragment blackListFragment) {
        super();
        this.blackListFragment = blackListFragment;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 52614).isSupported) {
            return;
        }
        Factory factory = new Factory("BlackListFragment.java", BlackListFragment$6.class);
        // Built once by the static initializer and shared by every scroll event; only the per-call
        // join point made in onScrollStateChanged differs between calls.
        nextPageJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "next", "com.ss.android.homed.pm_usercenter.blacklist.BlackListViewModel4Fragment", "", "", "", "void"), 185);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        try {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 52612).isSupported) {
                return;
            }
            // Only the idle state counts, so a page load is tried when a scroll settles rather
            // than on every scrolled frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Bottom check: the delegate adapter's count includes the footer row, so with 20
                // rows plus a footer (count 21), last visible position 20 gives 20 + 1 == 21 and a
                // load starts.
                if (blackListFragment.delegateAdapter.getItemCount() == blackListFragment.layoutManager.findLastVisibleItemPosition() + 1) {
                    // 到达底部
                    BlackListViewModel4Fragment viewModel = blackListFragment.getViewModel();
                    JoinPoint joinPoint = Factory.makeJP(nextPageJoinPoint, this, viewModel);
                    NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                    Object[] args = { this, viewModel, joinPoint };
                    aspect.aroundGetViewModel(new BlackListFragment6Invoker(args).linkClosureAndJoinPoint(4112));
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static form of the next-page call: runs loadMore on the given view model, unless the patch
     * hook takes the call first.
     */
    static final void invokeNextPage(BlackListFragment$6 receiver, BlackListViewModel4Fragment viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{receiver, viewModel, joinPoint}, null, changeQuickRedirect, true, 52613).isSupported) {
            return;
        }
        viewModel.loadMore();
    }

    /**
     * The cast to T is erased, so the original throwable is rethrown unchanged, even a checked
     * one; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
