/*
 * A debug-panel row with a title, a multi-line body built from a list of strings, and a toggle
 * that shows or hides the body. A long press on the body copies its text to the system clipboard
 * and shows a toast.
 */
package com.bytedance.flutter.vessel.panel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class ExpandItem implements EntryItem {

    /**
     * Toggle state is kept on the item, not the view, so views made from the same item share one
     * flag; it starts false.
     */
    public boolean isExpand;
    public List<String> content;
    public String titleText;

    public ExpandItem(String titleText, List<String> content) {
        this.titleText = titleText;
        this.content = content;
    }

    /**
     * Joins lines with "\n" without a trailing newline: ["a","b","c"] gives "a\nb\nc", and an
     * empty list gives "".
     */
    private String getContentText() {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (String line : content) {
            // The index only tells the first line apart, so the separator goes before every later
            // line.
            if (index != 0) {
                builder.append("\n");
            }
            builder.append(line);
            index++;
        }
        return builder.toString();
    }

    @Override
    public View makeItemView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.debug_item_container, null);
        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(titleText);
        final TextView switcher = (TextView) view.findViewById(R.id.switcher);
        final TextView content = (TextView) view.findViewById(R.id.content);
        // The body text is fixed at inflation time; later changes to the content list do not
        // update this view.
        content.setText(getContentText());
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The view is cast back to TextView because the listener is attached only to the
                // content TextView.
                setClipboardText(v.getContext(), "", ((TextView) v).getText());
                Toast.makeText(v.getContext(), "已复制到剪贴板",
                    Toast.LENGTH_SHORT).show();
                // Returning false leaves the long press unconsumed, so the view can still handle
                // it in other ways.
                return false;
            }
        });
        switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip first, then drive both the label and the body visibility from the new value
                // so they stay in step; GONE also frees the body's space.
                isExpand = !isExpand;
                switcher.setText(isExpand ? "收起" : "展开");
                content.setVisibility(isExpand ? View.VISIBLE : View.GONE);
            }
        });
        return view;
    }

    /**
     * 复制到剪切板
     *
     * @param label   用户key
     * @param text    内容
     */
    private void setClipboardText(Context context, CharSequence label, CharSequence text) {
        // The clipboard is written only when the service is available; otherwise the copy does
        // nothing.
        ClipboardManager systemService = (ClipboardManager) context
            .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(label, text);
        if (systemService != null)
            systemService.setPrimaryClip(clipData);
    }
}
