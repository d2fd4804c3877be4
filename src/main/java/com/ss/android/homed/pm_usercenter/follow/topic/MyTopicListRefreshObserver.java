/*
 * Reacts to the view model's empty-visibility LiveData by asking MyTopicListViewModel to refresh.
 * onChanged casts the value to Boolean and passes it on to onRefreshNeeded. That method fetches
 * the view model through the fragment's static accessor, builds a JoinPoint from the StaticPart
 * made once in the static initializer, and hands a closure to NotNullGetViewModelAspect.
 * adviseRefresh holds the direct refresh call.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyTopicListRefreshObserver implements Observer {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart refreshStaticPart;
    /**
     * Back-reference used only to reach the fragment's view model.
     */
    final MyTopicListFragment fragment;

    static {
        initStaticParts();
    }

    // Join point descriptor for the woven refresh call
    private static void initStaticParts() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 55360).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("MyTopicListFragment.java", MyTopicListRefreshObserver.class);
        refreshStaticPart = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.follow.topic.MyTopicListViewModel", "", "", "", "void"), 152);
    }

    MyTopicListRefreshObserver(MyTopicListFragment myTopicListFragment) {
        this.fragment = myTopicListFragment;
    }

    @Override
    public void onChanged(Object value) {
        // A value that is not a Boolean fails here with a ClassCastException.
        onRefreshNeeded((Boolean) value);
    }

    static final void adviseRefresh(MyTopicListRefreshObserver observer, MyTopicListViewModel myTopicListViewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{observer, myTopicListViewModel, joinPoint}, null, patchRedirect, true, 55362).isSupported) {
            return;
        }
        myTopicListViewModel.refresh();
    }

    /**
     * The Boolean itself is not read, so every change, true or false, triggers a refresh.
     */
    public void onRefreshNeeded(Boolean emptyVisible) {
        try {
            if (PatchProxy.proxy(new Object[]{emptyVisible}, this, patchRedirect, false, 55361).isSupported) {
                return;
            }
            MyTopicListViewModel myTopicListViewModel = (MyTopicListViewModel) MyTopicListFragment.getViewModelForRefreshObserver(this.fragment);
            JoinPoint joinPoint = Factory.makeJP(refreshStaticPart, this, myTopicListViewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            aspect.aroundGetViewModel(new MyTopicRefreshAspect(new Object[]{this, myTopicListViewModel, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked, erased cast lets any throwable leave the method unchanged without being
        // declared.
        throw (T) thrown;
    }
}
