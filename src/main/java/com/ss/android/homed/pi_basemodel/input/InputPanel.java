/*
 * Contract for an input panel whose text can be read and set. It is shown for a tag at an anchor
 * view, with tip content and a delete-control switch, and reports clicks with text and view to its
 * Listener.
 */
package com.ss.android.homed.pi_basemodel.input;

import android.view.View;

public interface InputPanel {

    String getText();

    void setText(String txt);

    void show(String tag, View anchor, String tipContent, boolean showDelete);

    void setListener(Listener listener);

    boolean isVisible();

    interface Listener {

        void onClick(String txt, View v);
    }
}
