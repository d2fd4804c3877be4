/*
 * A debug-panel row that shows one line of text and, when given a click listener, becomes a
 * clickable entry.
 */
package com.bytedance.flutter.vessel.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class ArrowItem implements EntryItem {
    View.OnClickListener listener;
    String text;

    public ArrowItem(String text, View.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    @Override
    public View makeItemView(Context context) {
        // Inflating with a null parent means the root layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.debug_item_single, null);
        TextView textView = (TextView) view.findViewById(R.id.item_title);
        textView.setText(text);
        // Without a listener the row is not made clickable, and the arrow is set INVISIBLE instead
        // of GONE, so it keeps its space and rows stay aligned.
        if (listener == null) {
            view.findViewById(R.id.next).setVisibility(View.INVISIBLE);
        } else {
            view.setOnClickListener(listener);
        }
        return view;
    }
}
