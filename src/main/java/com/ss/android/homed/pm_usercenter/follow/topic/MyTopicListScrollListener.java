/*
 * Loads the next page of followed topics when the list comes to rest with its last row visible.
 * MyTopicListFragment creates the listener with a back-reference, and the listener reads the
 * fragment's delegateAdapter and layoutManager. It therefore needs onCoverClick to have set them
 * before any scroll event arrives. The next-page call goes through NotNullGetViewModelAspect with
 * a JoinPoint built from the StaticPart made in the static initializer, and adviseLoadNext holds
 * the direct loadNextPage call.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyTopicListScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart nextStaticPart;
    final MyTopicListFragment fragment;

    static {
        initStaticParts();
    }

    // Join point descriptor for the woven next-page call
    private static void initStaticParts() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 55368).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("MyTopicListFragment.java", MyTopicListScrollListener.class);
        nextStaticPart = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "next", "com.ss.android.homed.pm_usercenter.follow.topic.MyTopicListViewModel", "", "", "", "void"), 202);
    }

    MyTopicListScrollListener(MyTopicListFragment myTopicListFragment) {
        this.fragment = myTopicListFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        try {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, patchRedirect, false, 55367).isSupported) {
                return;
            }
            // Load the next page once scrolling stops on the last item
            if (newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.delegateAdapter.getItemCount() == this.fragment.layoutManager.findLastVisibleItemPosition() + 1) {
                MyTopicListViewModel myTopicListViewModel = (MyTopicListViewModel) MyTopicListFragment.getViewModelForScrollListener(this.fragment);
                JoinPoint joinPoint = Factory.makeJP(nextStaticPart, this, myTopicListViewModel);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                aspect.aroundGetViewModel(new MyTopicLoadAspect(new Object[]{this, myTopicListViewModel, joinPoint}).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Direct call for the next-page site, asking the view model for the following page.
     */
    static final void adviseLoadNext(MyTopicListScrollListener listener, MyTopicListViewModel myTopicListViewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, myTopicListViewModel, joinPoint}, null, patchRedirect, true, 55369).isSupported) {
            return;
        }
        myTopicListViewModel.loadNextPage();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked, erased cast lets any throwable leave onScrollStateChanged unchanged
        // without being declared.
        throw (T) thrown;
    }
}
