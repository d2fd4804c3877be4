/*
 * Contract for a text-input control that is shown with text, an anchor view, a tag and a flag,
 * takes a hint, and reports clicks through Callback2 with the text and view.
 */
package com.ss.android.homed.pi_basemodel.input;

import android.view.View;

/**
 * 输入控件
 */
public interface InputBar {

    void show(String txt, View v, String tag, boolean flag);

    void setHint(String txt);

    void setCallback(Callback2 callback);

    boolean isShowing();

    interface Callback2 {

        void onClick2(String txt, View v);

    }
}
