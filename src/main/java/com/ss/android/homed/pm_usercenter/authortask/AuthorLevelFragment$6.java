/*
 * Watches the task list's scroll state. When scrolling settles with the last adapter item on
 * screen, it asks the view model for more data, and it forwards every scroll state to the
 * fragment's scrollHandler when one is set. The fragment keeps one instance in its scrollListener
 * field, adds it in initRecyclerView and removes it in onDestroy. The view model call is wrapped
 * in an AspectJ join point passed to NotNullGetViewModelAspect, and loadNextPageOnScroll holds the
 * refreshQuietly call itself.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AuthorLevelFragment$6 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static join point for the paging call, built once by the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final AuthorLevelFragment fragment;

    AuthorLevelFragment$6(AuthorLevelFragment authorLevelFragment) {
        this.fragment = authorLevelFragment;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51653).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("AuthorLevelFragment.java", AuthorLevelFragment$6.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "next", "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelViewModel4Fragment", "", "", "", "void"), 283);
    }

    /**
     * Takes the values packed into the closure array in onScrollStateChanged, in the same order,
     * and refreshes the view model quietly.
     */
    static final void loadNextPageOnScroll(AuthorLevelFragment$6 authorLevelFragment$6, AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{authorLevelFragment$6, authorLevelViewModel4Fragment, joinPoint}, null, changeQuickRedirect, true, 51654).isSupported) {
            return;
        }
        authorLevelViewModel4Fragment.refreshQuietly();
    }

    /**
     * Scroll deltas are not used; only state changes drive paging.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    // Loads the next page once scrolling stops with the last item visible.
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        try {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 51652).isSupported) {
                return;
            }
            // Paging fires only when the last adapter item is the last visible position. For
            // example, with 20 items and the last visible position at 19, next is called.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.taskAdapter.getItemCount() == this.fragment.layoutManager.findLastVisibleItemPosition() + 1) {
                // The fragment's accessor returns the ViewModel supertype, hence the cast.
                AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment = (AuthorLevelViewModel4Fragment) AuthorLevelFragment.access$1800(this.fragment);
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, authorLevelViewModel4Fragment);
                NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
                Object[] objArr = {this, authorLevelViewModel4Fragment, joinPoint};
                aspectOf.aroundGetViewModel(new AuthorLevelFragment6Call(objArr).linkClosureAndJoinPoint(4112));
            }
            // Runs for every state, idle or not, after any paging request has been made.
            if (this.fragment.scrollHandler != null) {
                this.fragment.scrollHandler.onPageSelected(newState);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged, checked or not; the cast to T does nothing at run
     * time.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
