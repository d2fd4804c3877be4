/*
 * Callback contract through which chat message views report user actions, taking the UI message
 * beans as parameters: select, long-click, check and text-change hooks for each message kind, plus
 * URL, link, share, query and logging hooks. Nine methods are abstract, so every implementer must
 * handle message clicks, state toggling, control and image selection, retry, both URL variants and
 * the two deprecated log methods. Every other method defaults to doing nothing or to returning
 * null, an empty string or zero, so callers cannot assume the helper getters return an object.
 */
package com.ss.android.homed.pm_im.chat.adapter.callback;

import com.ss.android.homed.pi_basemodel.info.MediaInfo2;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.query.QueryParams;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIArrayMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactGetMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactWriteMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentGuideMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIControlMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDecorationMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDemandAskMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDemandGuideMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIGenericMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UISystemMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UITextMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIRichMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UISubmitBtn;
import com.ss.android.homed.pu_feed_card.decoration.bean.MetaItem;

public interface ChatMessageListener {

    void onMessageClick(UIMessage message);

    /**
     * Default returns null, as do the three helper getters below and getPresenter, so any caller
     * must null-check before delegating to the returned listener.
     */
    default TextMessageListener getNavigation() {
        return null;
    }

    default MessageActionListener getCallbackHelper() {
        return null;
    }

    default PositionActionListener getBaseHelper() {
        return null;
    }

    default ChatActionListener getDelegate() {
        return null;
    }

    /**
     * Abstract: each implementer decides how show, showInput and requestFocus combine, since the
     * interface puts no constraint on which pairings are valid.
     */
    void onToggleState(boolean show, boolean showInput, boolean requestFocus, ILogParams extra);

    void onControlsSelected(UIControlMessage message);

    default void onControlsLongClick(UIControlMessage message) {}

    default void onGroupSelected(UIGenericMessage message) {}

    default void onGroupLongClick(UIGenericMessage message) {}

    default void onHeaderSelected(UIContactGetMessage message) {}

    default void onSectionSelected(UILinearMessage.Section section) {}

    default void onMessageSelected(UIRichMessage message) {}

    default void onAttachmentSelected(UISubmitBtn attachment) {}

    default void onDemandAskSelected(UIDemandAskMessage message) {}

    default void onRefresh() {}

    /**
     * Checked-state companion of onDemandAskSelected; both default to no-ops, so a view reporting
     * a check has no effect unless the implementer overrides this.
     */
    default void onAttachmentChecked(UIDemandAskMessage message, boolean checked) {}

    default void onTagChanged(int index, String tag) {}

    default void onInputSelected(UIContactWriteMessage message) {}

    default void onInputLongClick(UIContactWriteMessage message) {}

    default void onDataSelected(UIContentGuideMessage message) {}

    default void onDataLongClick(UIContentGuideMessage message) {}

    default void onQuery(QueryParams params) {}

    default void onAdAction(UISystemMessage message) {}

    default void onAdActionWithData(UISystemMessage message, MediaInfo2 info) {}

    /**
     * Abstract, unlike onImageLongClick below, so every implementer must react to an image tap.
     */
    void onImageSelected(UIImageMessage message);

    default void onImageLongClick(UIImageMessage message) {}

    /**
     * Abstract: every implementer must handle a retry request for a message.
     */
    void onMessageRetry(UIMessage message);

    default void onSubmit(UITextMessage message) {}

    default QuoteMessageListener getPresenter() {
        return null;
    }

    /**
     * Marked deprecated yet still abstract, so implementers must still provide it, while logClick
     * beside it defaults to a no-op.
     */
    @Deprecated
    void logEvent(ILogParams params);

    default void logClick(ILogParams params) {}

    /**
     * Same pattern as logEvent: deprecated but abstract, with logDisplay as the defaulted
     * counterpart.
     */
    @Deprecated
    void logExposure(ILogParams params);

    default void logDisplay(ILogParams params) {}

    void onUrlClick(String url);

    /**
     * Abstract together with onUrlClick, whereas logLinkClick and onLinkAction below default to
     * no-ops, so implementers must supply both URL variants.
     */
    void onUrlClickWithLog(String url, ILogParams params);

    default void logLinkClick(String link, ILogParams params) {}

    default void onLinkAction(String link, ILogParams params) {}

    default void onDecorationChanged(int index, MetaItem item) {}

    default void onDecorationSelected(UIDecorationMessage message) {}

    default void onDecorationLongClick(UIDecorationMessage message) {}

    default void onShareRequested(String name, String link, String text, ILogParams params) {}

    default void onKeySelected(UIContentMessage message) {}

    default void onKeyLongClick(UIContentMessage message) {}

    default void onFooterSelected(UIDemandGuideMessage message) {}

    default void onFooterChecked(UIDemandGuideMessage message, boolean checked) {}

    default void onArraySelected(UIArrayMessage message) {}

    default void onItemTextChanged(int index,  String value) {}

    /**
     * Default delay is zero; the unit is not fixed by this interface.
     */
    default long getDelay() { return 0; }

    /**
     * Title, subtitle and description default to empty strings rather than null, so callers can
     * use them directly unless an implementer returns null.
     */
    default String getTitle() {
        return "";
    }

    default String getSubtitle() {
        return "";
    }

    default String getDescription() {
        return "";
    }

    default void onDismiss() {}
}
