package com.ss.android.homed.pi_basemodel.popup.dialog;

/**
 * Details of the popup dialog.
 */
public interface PopupContent {

    /**
     * @return title of the popup dialog.
     */
    String getTitle();

    /**
     * @return sub-title of the popup dialog.
     */
    String getSubtitle();

    /**
     * @return whether the dialog is cancelable.
     */
    boolean isCancelable();

    /**
     * @return actions of the dialog.
     */
    Actions getActions();

    /**
     * Actions bound to the popup dialog.
     */
    interface Actions {
        /**
         * Invoked when the dialog is confirmed.
         */
        void onConfirm();

        /**
         * Invoked when the dialog is cancelled.
         */
        void onCancel();
    }
}
