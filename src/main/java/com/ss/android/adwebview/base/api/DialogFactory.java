package com.ss.android.adwebview.base.api;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog生成接口
 */
public interface DialogFactory {

    /**
     * 创建对话框
     *
     * @param context        context
     * @param title          title
     * @param content        content
     * @param positiveButton positiveButton
     * @param negativeButton negativeButton
     * @param listener       listener
     * @return dialog
     */
    Dialog createDialog(Context context, String title, String content, String positiveButton, String negativeButton, DialogClickListener listener);

    /**
     * 确认、取消点击事件
     */
    interface DialogClickListener {

        /**
         * Called from the positive button; the dialog is passed so the listener can dismiss it.
         */
        void onPositive(DialogInterface dialog);

        void onNegative(DialogInterface dialog);
    }
}
