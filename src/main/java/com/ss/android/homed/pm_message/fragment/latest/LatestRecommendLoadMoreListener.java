/*
 * Triggers paging on the recommendation list. The fragment creates this scroll listener at
 * construction, adds it in initRecyclerView and removes it in onDestroy. When scrolling stops with
 * the last adapter position on screen, it fetches the fragment's view model and passes it with a
 * join point to NotNullGetViewModelAspect's around advice. loadNextPageModel has the matching
 * parameters and calls loadNextPage.
 */
package com.ss.android.homed.pm_message.fragment.latest;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LatestRecommendLoadMoreListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once in the static initializer; if a patch takes over initJoinPoints it stays null.
     */
    private static JoinPoint.StaticPart nextJoinPoint;
    /**
     * Read on every scroll-state change for its delegateAdapter and layoutManager, which must
     * already be set by initRecyclerView.
     */
    final LatestRecommendFragment fragment;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 48693).isSupported) {
            return;
        }
        Factory factory = new Factory("LatestRecommendFragment.java", LatestRecommendLoadMoreListener.class);
        nextJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "next", "com.ss.android.homed.pm_message.fragment.latest.LatestRecommendFragmentViewModel", "", "", "", "void"), 198);
    }

    LatestRecommendLoadMoreListener(LatestRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        try {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, quickRedirect, false, 48692).isSupported) {
                return;
            }
            // load the next page once the last item is visible and scrolling has stopped
            if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.delegateAdapter.getItemCount() == fragment.layoutManager.findLastVisibleItemPosition() + 1) {
                // Uses the fragment's static accessor, whose own patch hook may supply the model.
                LatestRecommendFragmentViewModel model = (LatestRecommendFragmentViewModel) LatestRecommendFragment.getViewModelForLoadMore(fragment);
                JoinPoint joinPoint = Factory.makeJP(nextJoinPoint, this, model);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {this, model, joinPoint};
                aspect.aroundGetViewModel(new RefreshAspect(args).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable ae) {
            // Rethrows any Throwable from the advice unchanged.
            throw sneakyThrow(ae);
        }
    }

    /**
     * Parameters line up with the args array in onScrollStateChanged; a supported patch skips the
     * loadNextPage call.
     */
    static final void loadNextPageModel(LatestRecommendLoadMoreListener listener, LatestRecommendFragmentViewModel model, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, model, joinPoint}, null, quickRedirect, true, 48694).isSupported) {
            return;
        }
        model.loadNextPage();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    /**
     * The erased cast lets any Throwable, checked included, leave unwrapped; the return type only
     * serves the "throw sneakyThrow(e)" form.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
