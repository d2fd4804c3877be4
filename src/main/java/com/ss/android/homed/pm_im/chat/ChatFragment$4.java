/*
 * Handles the two active entries in the chat's more panel. The design product entry opens the
 * combo chooser, and the send image entry opens the picture chooser; both pass the fragment's
 * activity as the Context. Each click builds a join point from a static part made at class load,
 * packs listener, view model, activity and join point into a closure, and passes it to the
 * NotNullGetViewModelAspect around advice. The static handle methods make the direct view-model
 * calls, and the decoration info entry has no action.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_im.chat.view.ChatMoreLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatFragment$4 implements ChatMoreLayout.ChatMoreClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only by initPointcuts in the static initializer; both click methods read these to
     * build their join points.
     */
    private static JoinPoint.StaticPart selectDesignProductPoint;
    private static JoinPoint.StaticPart openImageChooserPoint;
    final ChatFragment chatFragment;

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44599).isSupported) {
            return;
        }
        Factory factory = new Factory("ChatFragment.java", ChatFragment$4.class);
        selectDesignProductPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "openSelectDesignProductDialog", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.content.Context", "context", "", "void"), 850);
        openImageChooserPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "openImageChooser", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.content.Context", "context", "", "void"), 855);
    }

    ChatFragment$4(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    /**
     * Calls chooseCombo with the given context, which is not checked for null here.
     */
    static final void handleOpenSelectDesignProductDialog(ChatFragment$4 listener, ChatViewModel4Fragment chatViewModel4Fragment, Context context, JoinPoint callPoint) {
        if (PatchProxy.proxy(new Object[]{listener, chatViewModel4Fragment, context, callPoint}, null, changeQuickRedirect, true, 44602).isSupported) {
            return;
        }
        chatViewModel4Fragment.chooseCombo(context);
    }

    @Override // com.ss.android.homed.pm_im.chat.view.ChatMoreLayout.ChatMoreClickListener
    public void onDesignProductClick() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44600).isSupported) {
                return;
            }
            ChatViewModel4Fragment viewModel = this.chatFragment.getViewModel();
            // getActivity returns null if the fragment is detached, and that null reaches the
            // handler unchanged.
            FragmentActivity activity = this.chatFragment.getActivity();
            JoinPoint callPoint = Factory.makeJP(selectDesignProductPoint, this, viewModel, activity);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, callPoint};
            // The array order listener, view model, activity, join point matches the handler's
            // parameter order.
            aspect.aroundGetViewModel(new ChatFragment4ContextInvoker(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void handleOpenImageChooser(ChatFragment$4 listener, ChatViewModel4Fragment chatViewModel4Fragment, Context context, JoinPoint callPoint) {
        if (PatchProxy.proxy(new Object[]{listener, chatViewModel4Fragment, context, callPoint}, null, changeQuickRedirect, true, 44601).isSupported) {
            return;
        }
        // Uses openPictureChooser2, not the choosePictureForInput call that the input bar's image
        // button reaches.
        chatViewModel4Fragment.openPictureChooser2(context);
    }

    @Override // com.ss.android.homed.pm_im.chat.view.ChatMoreLayout.ChatMoreClickListener
    public void onSendImageClick() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44603).isSupported) {
                return;
            }
            ChatViewModel4Fragment viewModel = this.chatFragment.getViewModel();
            // Same activity-as-context choice as onDesignProductClick, so both entries act on the
            // same host.
            FragmentActivity activity = this.chatFragment.getActivity();
            JoinPoint callPoint = Factory.makeJP(openImageChooserPoint, this, viewModel, activity);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, callPoint};
            // Returns normally whether or not the advice runs the handler; any throwable from it
            // is rethrown through sneakyThrow.
            aspect.aroundGetViewModel(new ChatFragment4BContextInvoker(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override // com.ss.android.homed.pm_im.chat.view.ChatMoreLayout.ChatMoreClickListener
    public void onDecorationInfoClick() {
    }

    // Rethrows a checked throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
