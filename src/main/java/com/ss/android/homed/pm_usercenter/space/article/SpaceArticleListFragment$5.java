/*
 * Scroll listener that requests the next page of articles once the fragment's list settles with
 * its last item in view. It reads the owner's delegateAdapter and layoutManager, which the
 * fragment creates in initRecyclerView just before it registers this listener. It fetches the view
 * model through SpaceArticleListFragment.getViewModelOf and routes the page request through
 * NotNullGetViewModelAspect.
 */
package com.ss.android.homed.pm_usercenter.space.article;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpaceArticleListFragment$5 extends RecyclerView.OnScrollListener {
    private static JoinPoint.StaticPart joinPointNextPage;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment whose adapters, layout manager and view model are read on each scroll-state change.
     */
    final SpaceArticleListFragment owner;

    SpaceArticleListFragment$5(SpaceArticleListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        try {
            if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 64074).isSupported) {
                // Load the next page once the list is idle at its last item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && this.owner.delegateAdapter.getItemCount() == this.owner.layoutManager.findLastVisibleItemPosition() + 1) {
                    // Reached when the check passes. For example, 21 items with last visible
                    // position 20 gives 20 + 1 = 21, so the next page is requested. An empty
                    // adapter with a position of -1 also passes, since -1 + 1 = 0.
                    SpaceArticleListViewModel4Fragment viewModel = (SpaceArticleListViewModel4Fragment) SpaceArticleListFragment.getViewModelOf(this.owner);
                    JoinPoint joinPoint = Factory.makeJP(joinPointNextPage, this, viewModel);
                    // The load is not called directly: the closure carries this listener, the view
                    // model and the join point into aroundGetViewModel.
                    NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new LoadNextPageClosure(new Object[]{this, viewModel, joinPoint}).linkClosureAndJoinPoint(4112));
                }

            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Unless the patch proxy reports the call as supported, asks the given view model for its next
     * page.
     */
    static final void advisedNextPage(SpaceArticleListFragment$5 listener, SpaceArticleListViewModel4Fragment viewModel, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{listener, viewModel, joinPoint}, null, changeQuickRedirect, true, 64076).isSupported) {
            viewModel.loadNextPage();
        }

    }

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 64075).isSupported) {
            return;
        }
        // Runs once at class load, so joinPointNextPage is set before any scroll event builds a
        // join point from it.
        Factory factory = new Factory("SpaceArticleListFragment.java", SpaceArticleListFragment$5.class);
        joinPointNextPage = factory.makeSJP("method-call", factory.makeMethodSig("1", "next", "com.ss.android.homed.pm_usercenter.space.article.SpaceArticleListViewModel4Fragment", "", "", "", "void"), 204);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable leave unwrapped; the RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
