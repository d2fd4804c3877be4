/*
 * Shows an incoming helper text message in a chat list row. The constructor inflates the row
 * layout and finds the text view. bind then fetches the row's UITextMessage from the
 * ChatMessageListBuilder and, on a full bind, sets its rich text and a long-press listener. A
 * non-empty payload list leaves the row as it is, so partial updates never redraw this holder. The
 * long-press handler hands the pressed text view to the row's AdapterItem for text copying.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.text;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;

public class HelperTextLeftViewHolder extends BaseChatViewHolder {

    public static ChangeQuickRedirect quickRedirect;

    private TextView textView;

    public HelperTextLeftViewHolder(ViewGroup parent, int adapterPosition, ChatMessageListener listener) {
        // The layout resource and adapter position go to BaseChatViewHolder, which must provide
        // itemView before initView looks up its children.
        super(parent, 2131493554, adapterPosition, listener);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45979).isSupported) {
            return;
        }

        textView = itemView.findViewById(2131298417);
        // LinkMovementMethod lets link spans in the rich text respond to taps; without it links
        // are drawn but do not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void bind(int position, ChatMessageListBuilder builder, List<Object> payloads, AdapterItem adapterItem) {
        // Each method first offers the call to PatchProxy; when the result reports isSupported,
        // the method returns without running its own body.
        if (PatchProxy.proxy(new Object[]{new Integer(position), builder, payloads, adapterItem}, this, quickRedirect, false, 45980).isSupported) {
            return;
        }

        // The cast assumes the builder holds a UITextMessage at this position; any other type
        // throws ClassCastException.
        final UITextMessage textMessage = (UITextMessage) builder.getItemGeneric(position);
        // Only a full bind, with empty payloads, draws the row; no partial-update payload is
        // handled here.
        if (payloads.isEmpty()) {
            bindItem(builder, textMessage, adapterItem);
        }

    }

    private void bindItem(ChatMessageListBuilder builder, UITextMessage textMessage, AdapterItem adapterItem) {
        if (PatchProxy.proxy(new Object[]{builder, textMessage, adapterItem}, this, quickRedirect, false, 45982).isSupported) {
            return;
        }

        bindText(textMessage, adapterItem);
    }

    public void bindText(UITextMessage textMessage, final AdapterItem item) {
        if (PatchProxy.proxy(new Object[]{textMessage, item}, this, quickRedirect, false, 45981).isSupported) {
            return;
        }

        textView.setText(textMessage.getRichText());
        // The listener is replaced on every bind, so it captures the AdapterItem of the current
        // row rather than one from a recycled row.
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 45978);
                if (proxy.isSupported) {
                    // When the call is patched, the patch's boolean result decides whether the
                    // long press is consumed.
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
}
