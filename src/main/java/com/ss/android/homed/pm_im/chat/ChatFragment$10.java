/*
 * Listens to the message suggestion list: tapping a suggestion sends its text as common words, and
 * the edit entry opens the common-words settings with the fragment's activity. Neither click calls
 * the view model directly. Each builds a join point from a static part made at class load, packs
 * listener, view model, argument and join point into a closure, and hands it to the
 * NotNullGetViewModelAspect around advice. The static handle methods hold the plain view-model
 * calls, and all methods return early when PatchProxy reports isSupported.
 */
package com.ss.android.homed.pm_im.chat;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_im.chat.adapter.MessageSuggestAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatFragment$10 implements MessageSuggestAdapter.SuggestClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both static parts describe view-model calls and must be set by the static initializer before
     * either click builds its join point.
     */
    private static JoinPoint.StaticPart suggestClickPoint;
    private static JoinPoint.StaticPart editSuggestClickPoint;
    final ChatFragment chatFragment;

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44619).isSupported) {
            return;
        }
        Factory factory = new Factory("ChatFragment.java", ChatFragment$10.class);
        suggestClickPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onSuggestClick", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "java.lang.String", "text", "", "void"), 586);
        editSuggestClickPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onEditSuggestClick", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.app.Activity", "context", "", "void"), 591);
    }

    ChatFragment$10(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    /**
     * Passes the clicked suggestion text to sendCommonWords unchanged, with no trimming or empty
     * check here.
     */
    static final void handleSuggestClick(ChatFragment$10 listener, ChatViewModel4Fragment chatViewModel4Fragment, String text, JoinPoint callPoint) {
        if (PatchProxy.proxy(new Object[]{listener, chatViewModel4Fragment, text, callPoint}, null, changeQuickRedirect, true, 44620).isSupported) {
            return;
        }
        chatViewModel4Fragment.sendCommonWords(text);
    }

    @Override // com.ss.android.homed.pm_im.chat.adapter.MessageSuggestAdapter.SuggestClickListener
    public void onTextClick(String text) {
        try {
            if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 44622).isSupported) {
                return;
            }
            ChatViewModel4Fragment viewModel = this.chatFragment.getViewModel();
            JoinPoint callPoint = Factory.makeJP(suggestClickPoint, this, viewModel, text);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // The closure state order is listener, view model, text, join point, the same order as
            // the parameters of handleSuggestClick.
            Object[] args = {this, viewModel, text, callPoint};
            aspect.aroundGetViewModel(new ChatFragment10StringInvoker(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void handleEditSuggestClick(ChatFragment$10 listener, ChatViewModel4Fragment chatViewModel4Fragment, Activity activity, JoinPoint callPoint) {
        if (PatchProxy.proxy(new Object[]{listener, chatViewModel4Fragment, activity, callPoint}, null, changeQuickRedirect, true, 44621).isSupported) {
            return;
        }
        chatViewModel4Fragment.openCommonWordsSetting(activity);
    }

    @Override // com.ss.android.homed.pm_im.chat.adapter.MessageSuggestAdapter.SuggestClickListener
    public void onEditClick() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44623).isSupported) {
                return;
            }
            ChatViewModel4Fragment viewModel = this.chatFragment.getViewModel();
            // getActivity returns null when the fragment is not attached to an activity, and that
            // value is passed on as is.
            FragmentActivity activity = this.chatFragment.getActivity();
            JoinPoint callPoint = Factory.makeJP(editSuggestClickPoint, this, viewModel, activity);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, callPoint};
            // Unlike onTextClick, the argument here is the activity itself, matching the Activity
            // parameter of handleEditSuggestClick.
            aspect.aroundGetViewModel(new ChatFragment10ActivityInvoker(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override // com.ss.android.homed.pm_im.chat.adapter.MessageSuggestAdapter.SuggestClickListener
    public void onEditShown() {
    }

    // Rethrows a checked throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
