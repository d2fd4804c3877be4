/*
 * Asks the view model to load more messages once the chat list stops scrolling with its last
 * adapter item visible. The load goes through a join point built from a static part made at class
 * load and a closure handed to the NotNullGetViewModelAspect around advice. handleLoadMore holds
 * the direct loadMore call.
 */
package com.ss.android.homed.pm_im.chat;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatFragment$7 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the static initializer and read only when the load condition holds.
     */
    private static JoinPoint.StaticPart loadMorePoint;
    final ChatFragment chatFragment;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44615).isSupported) {
            return;
        }
        Factory factory = new Factory("ChatFragment.java", ChatFragment$7.class);
        loadMorePoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "next", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "", "", "", "void"), 578);
    }

    ChatFragment$7(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        try {
            // newState is boxed into an Integer to fit PatchProxy's argument array.
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 44614).isSupported) {
                return;
            }
            // Loads once scrolling has stopped. For example, 20 items with a last visible
            // position of 19 triggers a load.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && this.chatFragment.chatAdapter.getItemCount() == this.chatFragment.layoutManager.findLastVisibleItemPosition() + 1) {
                ChatViewModel4Fragment viewModel = this.chatFragment.getViewModel();
                JoinPoint callPoint = Factory.makeJP(loadMorePoint, this, viewModel);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {this, viewModel, callPoint};
                aspect.aroundGetViewModel(new ChatFragment7Invoker(args).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void handleLoadMore(ChatFragment$7 listener, ChatViewModel4Fragment chatViewModel4Fragment, JoinPoint callPoint) {
        if (PatchProxy.proxy(new Object[]{listener, chatViewModel4Fragment, callPoint}, null, changeQuickRedirect, true, 44616).isSupported) {
            return;
        }
        // Calls loadMore; this listener keeps no paging state of its own.
        chatViewModel4Fragment.loadMore();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    // Rethrows a checked throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
