package com.evsaria.android.uikit.view;

/**
 * A view that reports when it comes on screen and leaves it; both callbacks are optional.
 */
public interface ShowListenerView {

    interface OnShowListener {
        default void onShow() {
        }

        default void onHide() {
        }
    }

    void setShowListener(OnShowListener listener);
}
