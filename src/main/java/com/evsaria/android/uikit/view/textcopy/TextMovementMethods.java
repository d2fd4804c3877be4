package com.evsaria.android.uikit.view.textcopy;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement for copyable chat texts: a tap on a link runs it, any other touch is left to the
 * view, so long-press copy still works.
 */
public class TextMovementMethods extends LinkMovementMethod {
    private static TextMovementMethods sInstance;

    public static TextMovementMethods getInstance() {
        if (sInstance == null) {
            sInstance = new TextMovementMethods();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean handled = super.onTouchEvent(widget, buffer, event);
        // Only a touch on a link is consumed here.
        return handled && event.getAction() != MotionEvent.ACTION_MOVE;
    }
}
