package com.ss.android.homed.pi_basemodel.tips;

import android.view.View;

/**
 * A tips bubble shown next to an anchor view.
 */
public interface TipsPopup {

    void show(String text, View anchorView, String extraData, boolean autoDismiss);

    void dismiss(String reason);

    boolean isShowing();

    void setOnTipsClickListener(OnTipsClickListener listener);

    interface OnTipsClickListener {
        void onTipsClick(String clickPos, View v);
    }
}
