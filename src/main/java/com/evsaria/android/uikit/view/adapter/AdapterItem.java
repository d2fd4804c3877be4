package com.evsaria.android.uikit.view.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsaria.android.uikit.view.textcopy.TextCopyCallback;

/**
 * Selectable-text helper shared by the chat rows: a long-pressed TextView gets its whole text
 * highlighted in the selection colour and a "复制" popup above it; tapping the popup copies the text
 * to the clipboard and tells the copy callback. Built once per list with {@link Builder}.
 */
public class AdapterItem {
    private int selectionColor = 0x8073B8FD;
    private int cursorHandleSize;
    private int cursorHandleColor = 0xFF73B8FD;
    private int maxWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int topOffset;

    private TextView textView;
    private CharSequence originalText;
    private PopupWindow popupWindow;
    private TextCopyCallback copyCallback;

    /** Highlights the whole text of the view and shows the copy popup over it. */
    public void attachTextView(TextView view) {
        dismiss();
        if (view == null || view.getText() == null) {
            return;
        }
        textView = view;
        originalText = view.getText();
        SpannableString selected = new SpannableString(originalText);
        selected.setSpan(new BackgroundColorSpan(selectionColor), 0, selected.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(selected);
        showPopup(view);
    }

    public void setCopyCallback(TextCopyCallback callback) {
        copyCallback = callback;
    }

    /** Removes the highlight and hides the popup. */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (textView != null && originalText != null) {
            textView.setText(originalText);
        }
        textView = null;
        originalText = null;
    }

    /** Same as {@link #dismiss()}, also forgetting the copy callback. */
    public void reset() {
        dismiss();
        copyCallback = null;
    }

    private void showPopup(final TextView view) {
        Context context = view.getContext();
        TextView copy = new TextView(context);
        copy.setText("复制");
        copy.setTextColor(Color.WHITE);
        copy.setBackgroundColor(cursorHandleColor);
        int pad = cursorHandleSize > 0 ? cursorHandleSize / 2 : 16;
        copy.setPadding(pad * 2, pad, pad * 2, pad);
        copy.setMaxWidth(maxWidth > 0 ? maxWidth : Integer.MAX_VALUE);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence content = originalText;
                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && content != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", content.toString()));
                }
                TextCopyCallback callback = copyCallback;
                dismiss();
                if (callback != null) {
                    callback.onCopy(content);
                }
            }
        });
        popupWindow = new PopupWindow(copy, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                if (textView != null && originalText != null) {
                    textView.setText(originalText);
                    textView = null;
                    originalText = null;
                }
            }
        });
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int y = Math.max(topOffset, location[1] - view.getLineHeight() * 2);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], y);
    }

    public static class Builder {
        private final AdapterItem item = new AdapterItem();

        public Builder setSelectionColor(int color) {
            item.selectionColor = color;
            return this;
        }

        public Builder setCursorHandleSize(int size) {
            item.cursorHandleSize = size;
            return this;
        }

        public Builder setCursorHandleColor(int color) {
            item.cursorHandleColor = color;
            return this;
        }

        /** Widest the copy popup may grow. */
        public Builder setMaxWidth(int width) {
            item.maxWidth = width;
            return this;
        }

        /** Lowest window y the popup may use, so it stays below the title bar. */
        public Builder setTopOffset(int offset) {
            item.topOffset = offset;
            return this;
        }

        public AdapterItem build() {
            return item;
        }
    }
}
