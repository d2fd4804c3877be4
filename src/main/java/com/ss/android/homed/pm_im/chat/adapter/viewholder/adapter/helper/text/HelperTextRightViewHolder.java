/*
 * Shows an outgoing helper text message together with its send status. A full bind sets the rich
 * text, the long-press copy hook and the status. A payload whose first element equals
 * "unAccountSupplement" reruns only updateStatus. updateStatus clears the icon click handler and
 * hides the status text, then picks one of three states from the message. mute shows the retry
 * icon, or shows the localId text instead of retry when localId is non-empty. enabled shows the
 * progress bar. Otherwise both are hidden, and a non-empty tag is shown as status text.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.text;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UITextMessage;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder;
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder;
import com.evsaria.android.uikit.view.adapter.AdapterItem;
import com.evsaria.android.uikit.view.textcopy.TextCopyCallback;
import com.evsaria.android.uikit.view.textcopy.TextMovementMethods;

import java.util.List;

public class HelperTextRightViewHolder extends BaseChatViewHolder {

    public static ChangeQuickRedirect quickRedirect;

    private TextView textView;
    private ImageView iconView;
    private ProgressBar progressBar;
    private TextView statusText;

    public HelperTextRightViewHolder(ViewGroup parent, int adapterPosition, ChatMessageListener listener) {
        super(parent, 2131493555, adapterPosition, listener);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45989).isSupported) {
            return;
        }

        textView = itemView.findViewById(2131298417);
        iconView = itemView.findViewById(2131296977);
        progressBar = itemView.findViewById(2131297946);
        statusText = itemView.findViewById(2131298511);
        // The status text starts hidden; updateStatus shows it only when there is text to show.
        statusText.setVisibility(View.GONE);
        // Taps on spans in the rich text are routed through TextMovementMethods instead of
        // LinkMovementMethod.
        textView.setMovementMethod(TextMovementMethods.getInstance());
    }

    @Override
    public void bind(int position, ChatMessageListBuilder builder, List<Object> payloads, AdapterItem adapterItem) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), builder, payloads, adapterItem}, this, quickRedirect, false, 45990).isSupported) {
            return;
        }

        final UITextMessage textMessage = (UITextMessage) builder.getItemGeneric(position);
        // Empty payloads mean a full rebind of text and status.
        if (payloads.isEmpty()) {
            bindItem(textMessage, builder, adapterItem);
        } else if ("unAccountSupplement".equals((String) payloads.get(0))) {
            updateStatus(textMessage);
        }
    }

    private void bindItem(UITextMessage textMessage, ChatMessageListBuilder builder, AdapterItem adapterItem) {
        if (PatchProxy.proxy(new Object[]{textMessage, builder, adapterItem}, this, quickRedirect, false, 45992).isSupported) {
            return;
        }

        bindText(textMessage, adapterItem);
        // The status is redrawn on every full bind because the holder may be recycled from a row
        // in a different state.
        updateStatus(textMessage);
    }

    public void bindText(UITextMessage textMessage, final AdapterItem item) {
        if (PatchProxy.proxy(new Object[]{textMessage, item}, this, quickRedirect, false, 45991).isSupported) {
            return;
        }

        textView.setText(textMessage.getRichText());
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 45983);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }

                // The cast holds because this listener is only ever set on textView.
                item.attachTextView((TextView) v);
                item.setCopyCallback(new TextCopyCallback() {
                    @Override
                    public void onCopy(CharSequence text) {

                    }
                });
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
    }

    private void updateStatus(UITextMessage textMessage) {
        if (PatchProxy.proxy(new Object[]{textMessage}, this, quickRedirect, false, 45988).isSupported) {
            return;
        }

        // Resetting the handler and the status text first matters for recycled holders: without
        // it, a retry listener or text from an earlier message could stay on this row.
        iconView.setOnClickListener(null);
        statusText.setVisibility(View.GONE);

        // mute takes precedence over enabled; for example, a message with both flags set shows the
        // retry icon, not the progress bar.
        if (textMessage.mute) {
            iconView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // Tapping the icon goes through HelperTextRightViewHolder$2 to listener.onMessageRetry
            // for this message.
            iconView.setOnClickListener(new HelperTextRightViewHolder$2(this, textMessage));

            String localId = textMessage.localId;
            // A non-empty localId replaces the retry action: the text is shown as status, and the
            // icon click handler set just above is removed again.
            if (!TextUtils.isEmpty(localId)) {
                statusText.setText(localId);
                statusText.setVisibility(View.VISIBLE);
                iconView.setOnClickListener(null);

                if (listener != null) {
                    // This runs on every bind or status update that reaches this branch, not just
                    // once per message.
                    listener.onToggleState(false, false, false, null);
                }
            }
        } else if (textMessage.enabled) {
            // While enabled and not muted, only the progress bar is shown.
            iconView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
            // With neither flag set, no icon or progress bar is shown, and status text appears
            // only when the tag is non-empty.
            progressBar.setVisibility(View.GONE);

            String tag = textMessage.tag;
            if (!TextUtils.isEmpty(tag)) {
                statusText.setText(tag);
                statusText.setVisibility(View.VISIBLE);
            }
        }
    }
}
