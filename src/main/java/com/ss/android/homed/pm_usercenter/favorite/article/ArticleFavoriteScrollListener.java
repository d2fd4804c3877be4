/*
 * Triggers paging for the favorites list. When scrolling comes to rest with the last item visible,
 * it asks the fragment's view model to load more, and it passes every scroll-state change on to
 * the fragment's optional scroll callback. It reads the fragment's delegateAdapter, layoutManager
 * and scrollCallback fields directly, so initRecyclerView must have run before the first scroll
 * event. The load request goes through a static join point and NotNullGetViewModelAspect, the same
 * way the fragment makes its view-model calls.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ArticleFavoriteScrollListener extends RecyclerView.OnScrollListener {

    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart loadNextJoinPoint;
    /**
     * Reference back to the fragment, set at construction. The fragment creates this listener in
     * its own field initialiser.
     */
    final ArticleFavoriteFragment fragment;

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], (Object) null, quickRedirect, true, 53828).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("ArticleFavoriteFragment.java", ArticleFavoriteScrollListener.class);
        loadNextJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "next", "com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteViewModel4Fragment", "", "", "", "void"), 244);
    }

    static {
        initJoinPoint();
    }

    ArticleFavoriteScrollListener(ArticleFavoriteFragment articleFavoriteFragment) {
        super();
        this.fragment = articleFavoriteFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        try {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, quickRedirect, false, 53827).isSupported) {
                return;
            }
            // Idle with the last item visible: load the next page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.delegateAdapter.getItemCount() == this.fragment.layoutManager.findLastVisibleItemPosition() + 1) {
                // Example: with 25 items across the four sub-adapters and a last visible position
                // of 24, 25 == 24 + 1 and more items are requested; at a position of 22, nothing
                // loads. The check runs on every idle, so each stop at the end sends another
                // request.
                ArticleFavoriteViewModel4Fragment viewModel = ArticleFavoriteFragment.getViewModelOf(this.fragment);
                ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment = viewModel;
                JoinPoint joinPoint = Factory.makeJP(loadNextJoinPoint, this, articleFavoriteViewModel4Fragment);
                NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
                aspectOf.aroundGetViewModel(new ArticleFavoriteFragment5Invoker(new Object[]{this, articleFavoriteViewModel4Fragment, joinPoint}).linkClosureAndJoinPoint(4112));
            }
            // Forwarded on every state change, including the non-idle ones, after any load
            // request.
            if (this.fragment.scrollCallback != null) {
                this.fragment.scrollCallback.onPageSelected(newState);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static bridge for the load join point: calls loadMore on the view model carried in the
     * closure.
     */
    static final void adviseLoadNextPage(ArticleFavoriteScrollListener scrollListener, ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{scrollListener, articleFavoriteViewModel4Fragment, joinPoint}, null, quickRedirect, true, 53829).isSupported) {
            return;
        }
        articleFavoriteViewModel4Fragment.loadMore();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Same rethrow as the fragment's helper, so onScrollStateChanged can pass on checked
        // throwables from the aspect chain.
        throw (T) thrown;
    }
}
