/*
 * Routes actions from the chat input bar to the chat view model. A quick-operate tab becomes card
 * handling, the send button sends typed text, the image button opens the picture chooser, and the
 * suggest and more buttons switch the panel under the input. The two panel buttons first change
 * fragment views: they scroll to position 0, swap visibility of the more layout and the suggestion
 * list, and resize the soft input panel. Only then do they report to the view model. Each
 * view-model call goes through a join point built from a static part made at class load, plus a
 * closure handed to the NotNullGetViewModelAspect around advice; the static handle methods hold
 * the direct calls.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.android.material.tabs.TabLayout;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_im.bean.QuickOperateTab;
import com.ss.android.homed.pm_im.chat.view.ChatOperationBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

public class ChatFragment$3 implements ChatOperationBar.ChatOperationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * There are six static parts, one for each view-model call. All are assigned in initPointcuts,
     * so a new call needs both a field and an entry there.
     */
    private static JoinPoint.StaticPart quickOperateTabPoint;
    private static JoinPoint.StaticPart sendTextPoint;
    private static JoinPoint.StaticPart sendImagePoint;
    private static JoinPoint.StaticPart sendSuggestClickPoint;
    private static JoinPoint.StaticPart designProductShowPoint;
    private static JoinPoint.StaticPart moreStateClickPoint;
    final ChatFragment chatFragment;

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44587).isSupported) {
            return;
        }
        Factory factory = new Factory("ChatFragment.java", ChatFragment$3.class);
        quickOperateTabPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onQuickOperateTabClick", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.content.Context:com.ss.android.homed.pm_im.bean.QuickOperateTab", "context:tab", "", "void"), 802);
        sendTextPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "sendText", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "java.lang.String", "message", "", "void"), 807);
        sendImagePoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "sendImage", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.content.Context", "context", "", "void"), 813);
        sendSuggestClickPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "sendSuggestClickEvent", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pm_im.chat.view.ChatOperationBar$ButtonState", "state", "", "void"), 827);
        designProductShowPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "sendDesignProductShowEvent", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "", "", "", "void"), 839);
        moreStateClickPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "sendMoreStateClickEvent", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "", "", "", "void"), 841);
    }

    ChatFragment$3(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override // com.ss.android.homed.pm_im.chat.view.ChatOperationBar.ChatOperationListener
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 44586).isSupported) {
                return;
            }
            // The tab's tag is cast to QuickOperateTab. A null tag passes on as null, and a tag of
            // another type throws ClassCastException, which the catch rethrows.
            QuickOperateTab quickOperateTab = (QuickOperateTab) tab.getTag();
            ChatViewModel4Fragment viewModel = this.chatFragment.getViewModel();
            // The activity serves as the Context for handleCard and is null when the fragment is
            // detached.
            FragmentActivity activity = this.chatFragment.getActivity();
            JoinPoint callPoint = Factory.makeJP(quickOperateTabPoint, this, viewModel, activity, quickOperateTab);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // The state order is listener, view model, activity, tab, join point, matching the
            // parameters of handleQuickOperateTabClick.
            Object[] args = {this, viewModel, activity, quickOperateTab, callPoint};
            // The join point carries the activity and tab as its two arguments, matching the
            // two-parameter signature in quickOperateTabPoint.
            aspect.aroundGetViewModel(new ChatFragment3ContextInvoker(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Forwards the context and tab to handleCard; neither is checked for null here.
     */
    static final void handleQuickOperateTabClick(ChatFragment$3 listener, ChatViewModel4Fragment chatViewModel4Fragment, Context context, QuickOperateTab quickOperateTab, JoinPoint callPoint) {
        if (PatchProxy.proxy(new Object[]{listener, chatViewModel4Fragment, context, quickOperateTab, callPoint}, null, changeQuickRedirect, true, 44588).isSupported) {
            return;
        }
        chatViewModel4Fragment.handleCard(context, quickOperateTab);
    }

    static final void handleSendText(ChatFragment$3 listener, ChatViewModel4Fragment chatViewModel4Fragment, String text, JoinPoint callPoint) {
        if (PatchProxy.proxy(new Object[]{listener, chatViewModel4Fragment, text, callPoint}, null, changeQuickRedirect, true, 44592).isSupported) {
            return;
        }
        // The text reaches sendTypedTextInput as received, and this listener does not check for
        // empty input.
        chatViewModel4Fragment.sendTypedTextInput(text);
    }

    @Override // com.ss.android.homed.pm_im.chat.view.ChatOperationBar.ChatOperationListener
    public void onSendMessage(String text) {
        try {
            if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 44593).isSupported) {
                return;
            }
            ChatViewModel4Fragment viewModel = this.chatFragment.getViewModel();
            JoinPoint callPoint = Factory.makeJP(sendTextPoint, this, viewModel, text);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, text, callPoint};
            aspect.aroundGetViewModel(new ChatFragment3StringInvoker(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override // com.ss.android.homed.pm_im.chat.view.ChatOperationBar.ChatOperationListener
    public void onImageClick() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44591).isSupported) {
                return;
            }
            // The list scrolls to position 0 first, and this happens even if the advice never
            // opens the chooser.
            this.chatFragment.scrollToPosition(0);
            ChatViewModel4Fragment viewModel = this.chatFragment.getViewModel();
            Context context = this.chatFragment.getContext();
            JoinPoint callPoint = Factory.makeJP(sendImagePoint, this, viewModel, context);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, callPoint};
            aspect.aroundGetViewModel(new ChatFragment3ContextInvoker2(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Opens the input bar's picture chooser through choosePictureForInput, using the fragment's
     * context, which may be null when detached.
     */
    static final void handleSendImage(ChatFragment$3 listener, ChatViewModel4Fragment chatViewModel4Fragment, Context context, JoinPoint callPoint) {
        if (PatchProxy.proxy(new Object[]{listener, chatViewModel4Fragment, context, callPoint}, null, changeQuickRedirect, true, 44596).isSupported) {
            return;
        }
        chatViewModel4Fragment.choosePictureForInput(context);
    }

    @Override // com.ss.android.homed.pm_im.chat.view.ChatOperationBar.ChatOperationListener
    public void onSuggestButtonClick(ChatOperationBar.ButtonState buttonState) {
        try {
            if (PatchProxy.proxy(new Object[]{buttonState}, this, changeQuickRedirect, false, 44595).isSupported) {
                return;
            }
            // Only the ACTIVE state changes the panel; any other state skips straight to
            // reporting.
            if (buttonState == ChatOperationBar.ButtonState.ACTIVE) {
                this.chatFragment.scrollToPosition(0);
                this.chatFragment.moreLayout.setVisibility(View.GONE);
                // The suggestion list and the more layout share the panel, so one is shown and the
                // other is set to GONE.
                this.chatFragment.suggestList.setVisibility(View.VISIBLE);
                // 238.5 dp is converted to pixels for the current density and truncated by the int
                // cast; at density 2.0 this gives 477 pixels.
                this.chatFragment.softInputLayout.setPanelHeight((int) DimenUtils.dipToPx(this.chatFragment.getContext(), 238.5f));
            }
            // Unlike the more button, every state is reported here, ACTIVE or not.
            ChatViewModel4Fragment viewModel = this.chatFragment.getViewModel();
            JoinPoint callPoint = Factory.makeJP(sendSuggestClickPoint, this, viewModel, buttonState);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, buttonState, callPoint};
            aspect.aroundGetViewModel(new ChatFragment3ButtonStateInvoker(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Passes the state unchanged, so the view model gets ACTIVE and every other state alike.
     */
    static final void handleSendSuggestClickEvent(ChatFragment$3 listener, ChatViewModel4Fragment chatViewModel4Fragment, ChatOperationBar.ButtonState buttonState, JoinPoint callPoint) {
        if (PatchProxy.proxy(new Object[]{listener, chatViewModel4Fragment, buttonState, callPoint}, null, changeQuickRedirect, true, 44590).isSupported) {
            return;
        }
        chatViewModel4Fragment.onButtonStateChanged(buttonState);
    }

    @Override // com.ss.android.homed.pm_im.chat.view.ChatOperationBar.ChatOperationListener
    public void onMoreButtonClick(ChatOperationBar.ButtonState buttonState) {
        try {
            if (PatchProxy.proxy(new Object[]{buttonState}, this, changeQuickRedirect, false, 44585).isSupported) {
                return;
            }
            // States other than ACTIVE do nothing here, not even logging.
            if (buttonState == ChatOperationBar.ButtonState.ACTIVE) {
                // Same order as the suggest button: scroll, swap the panels, then resize.
                this.chatFragment.scrollToPosition(0);
                this.chatFragment.moreLayout.setVisibility(View.VISIBLE);
                this.chatFragment.suggestList.setVisibility(View.GONE);
                // 158 dp at density 3.0 becomes 474 pixels, a shorter panel than the 238.5 dp used
                // for the suggestion list.
                this.chatFragment.softInputLayout.setPanelHeight((int) DimenUtils.dipToPx(this.chatFragment.getContext(), 158.0f));
                // The design product exposure is logged only when the more layout shows that
                // entry, and it is logged before the more-click event, so one click can fire both
                // in that order.
                if (this.chatFragment.moreLayout.isDesignProductVisible()) {
                    ChatViewModel4Fragment viewModel = this.chatFragment.getViewModel();
                    JoinPoint callPoint = Factory.makeJP(designProductShowPoint, this, viewModel);
                    NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                    Object[] args = {this, viewModel, callPoint};
                    aspect.aroundGetViewModel(new ChatFragment3PlainInvoker(args).linkClosureAndJoinPoint(4112));
                }
                // The view model is fetched again in this outer scope instead of reusing the one
                // from the inner block.
                ChatViewModel4Fragment viewModel = this.chatFragment.getViewModel();
                JoinPoint callPoint = Factory.makeJP(moreStateClickPoint, this, viewModel);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {this, viewModel, callPoint};
                aspect.aroundGetViewModel(new ChatFragment3BInvoker(args).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void handleSendDesignProductShowEvent(ChatFragment$3 listener, ChatViewModel4Fragment chatViewModel4Fragment, JoinPoint callPoint) {
        if (PatchProxy.proxy(new Object[]{listener, chatViewModel4Fragment, callPoint}, null, changeQuickRedirect, true, 44594).isSupported) {
            return;
        }
        chatViewModel4Fragment.logComboShow();
    }

    /**
     * Logs the more-button click through logAdditionClick, once for each ACTIVE click.
     */
    static final void handleSendMoreStateClickEvent(ChatFragment$3 listener, ChatViewModel4Fragment chatViewModel4Fragment, JoinPoint callPoint) {
        if (PatchProxy.proxy(new Object[]{listener, chatViewModel4Fragment, callPoint}, null, changeQuickRedirect, true, 44589).isSupported) {
            return;
        }
        chatViewModel4Fragment.logAdditionClick();
    }

    // Rethrows a checked throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // As in the other listeners, the unchecked cast lets any throwable, checked or not, leave
        // the listener methods unchanged.
        throw (T) thrown;
    }
}
