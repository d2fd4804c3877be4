/*
 * Scroll listener that asks the fragment's view model for the next page when the list comes to
 * rest with its last row in view. The check reads the delegate adapter and layout manager that the
 * fragment sets up. The load call is wrapped in an AspectJ join point and passed to
 * NotNullGetViewModelAspect. adviceNextPage takes the same three arguments and calls onLoadMore.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FavorGoodsListFragment$8 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static initializer; it stays null when PatchProxy handles initJoinPoints.
     */
    private static JoinPoint.StaticPart nextJoinPoint;
    /**
     * Owning fragment; its adapter and layout manager fields are read on each state change, so
     * they must be set before this listener is attached.
     */
    final FavorGoodsListFragment this$0;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 54243).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("FavorGoodsListFragment.java", FavorGoodsListFragment$8.class);
        nextJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "next", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorGoodsListViewModel4Fragment", "", "", "", "void"), 286);
    }

    FavorGoodsListFragment$8(FavorGoodsListFragment favorGoodsListFragment) {
        this.this$0 = favorGoodsListFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        try {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(i)}, this, changeQuickRedirect, false, 54242).isSupported) {
                return;
            }
            // Load the next page once scrolling stops at the last item.
            if (i == 0 && this.this$0.mDelegateAdapter.getItemCount() == this.this$0.mLayoutManager.findLastVisibleItemPosition() + 1) {
                // Example: 20 goods rows plus the footer row give the delegate adapter 21 items,
                // so loading fires only when position 20, the footer, is the last visible row.
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so drags and flings in progress never
                // trigger it.
                FavorGoodsListViewModel4Fragment viewModel = (FavorGoodsListViewModel4Fragment) FavorGoodsListFragment.access$1700(this.this$0);
                JoinPoint joinJoinPoint = Factory.makeJP(nextJoinPoint, this, viewModel);
                NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
                Object[] argArray = {this, viewModel, joinJoinPoint};
                aspectOf.aroundGetViewModel(new FavorGoodsListFragment8Call(argArray).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Gets the values packed in onScrollStateChanged's argument array, in order, and starts
     * loading more items.
     */
    static final void adviceNextPage(FavorGoodsListFragment$8 favorGoodsListFragment$8, FavorGoodsListViewModel4Fragment favorGoodsListViewModel4Fragment, JoinPoint joinJoinPoint) {
        if (PatchProxy.proxy(new Object[]{favorGoodsListFragment$8, favorGoodsListViewModel4Fragment, joinJoinPoint}, null, changeQuickRedirect, true, 54244).isSupported) {
            return;
        }
        favorGoodsListViewModel4Fragment.onLoadMore();
    }

    /**
     * Per-pixel movement is ignored; only a change of scroll state can load more.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
