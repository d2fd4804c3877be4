/*
 * Shows debug info on a long click by having the chat view model call showDebugInfo with the
 * fragment's context. The click builds a join point from a static part made at class load and
 * packs listener, view model, context and join point into a LongClickClosure. It then passes that
 * closure to the NotNullGetViewModelAspect around advice, and the closure calls
 * handleDebugTopTitleClick. Each method first returns early when PatchProxy reports isSupported.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatFragment$1 implements View.OnLongClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the static initializer, so it exists before any click builds a join point.
     */
    private static JoinPoint.StaticPart joinPoint;
    final ChatFragment chatFragment;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44576).isSupported) {
            return;
        }
        Factory factory = new Factory("ChatFragment.java", ChatFragment$1.class);
        joinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "debugTopTitleClick", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.content.Context", "context", "", "void"), 224);
    }

    ChatFragment$1(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    /**
     * LongClickClosure.run calls this with its state array in the same order as args in
     * onLongClick, so changing one order means changing the other.
     */
    static final void handleDebugTopTitleClick(ChatFragment$1 listener, ChatViewModel4Fragment chatViewModel4Fragment, Context context, JoinPoint callPoint) {
        if (PatchProxy.proxy(new Object[]{listener, chatViewModel4Fragment, context, callPoint}, null, changeQuickRedirect, true, 44578).isSupported) {
            return;
        }
        chatViewModel4Fragment.showDebugInfo(context);
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        try {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 44577);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            ChatViewModel4Fragment viewModel = this.chatFragment.getViewModel();
            Context context = this.chatFragment.getContext();
            JoinPoint callPoint = Factory.makeJP(joinPoint, this, viewModel, context);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, callPoint};
            aspect.aroundGetViewModel(new LongClickClosure(args).linkClosureAndJoinPoint(4112));
            // Returning true marks the long click as consumed, whether or not the advice ran the
            // handler.
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast goes unchecked at runtime and the throwable propagates as is;
        // the return type only lets callers write throw.
        throw (T) thrown;
    }
}
