/*
 * Builds a fixed-width alert dialog with a title, an optional message and two buttons, inflated
 * from a layout by initView when the constructor runs. Setters return the dialog, so text, message
 * and gravity can be chained before show. Both buttons use DebouncingClickListener, forward the
 * click to the single ButtonListener and then dismiss when dismissOnClick is true. show skips an
 * activity that is finishing or destroyed and swallows a bad-token failure, so a call can leave
 * the dialog unshown.
 */
package com.ss.android.homed.pm_notification.imalert.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import com.ss.android.homed.pm_notification.R;
import com.ss.android.homed.pm_notification.imalert.DebouncingClickListener;

/**
 * 站内信消息通知中心的dialog
 */

public class ImAlertDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private LinearLayout contentLayout;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;
    private LinearLayout bottomLayout;
    private View lineVerticalView;
    private View lineHorizontalView;

    /**
     * May be null; a click then only dismisses the dialog, if dismissOnClick allows it.
     */
    public ButtonListener listener;
    /**
     * 点击按钮之后是否dismiss，默认是true
     */
    public boolean dismissOnClick = true;

    public ImAlertDialog(Context context) {
        super(context, R.style.ImAlertDialog);
        initView(context);
    }

    /**
     * Public and called from the constructor; calling it again inflates a fresh layout and
     * replaces every view field and click listener.
     */
    public void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 49433).isSupported) {
            return;
        }

        setContentView(View.inflate(context, R.layout.pm_notification_layout_im_alert_dialog, null));
        titleView = findViewById(R.id.tv_dialog_title);
        contentLayout = findViewById(R.id.ll_content);
        messageView = findViewById(R.id.tv_dialog_message);
        positiveButton = findViewById(R.id.tv_btn_positive);
        negativeButton = findViewById(R.id.tv_btn_negative);
        bottomLayout = findViewById(R.id.ll_button);
        lineVerticalView = findViewById(R.id.v_line_vertical);
        lineHorizontalView = findViewById(R.id.v_line_horizontal);

        // The click is handled in onSafeClick, so a second tap within the shared 500 ms window is
        // dropped instead of firing the listener twice.
        positiveButton.setOnClickListener(new DebouncingClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSafeClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 49424).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onPositiveClick();
                }
                // With dismissOnClick false the dialog stays up and the caller must dismiss it,
                // for example from onPositiveClick.
                if (dismissOnClick) {
                    dismiss();
                }
            }
        });
        negativeButton.setOnClickListener(new DebouncingClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSafeClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 49425).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onNegativeClick();
                }
                if (dismissOnClick) {
                    dismiss();
                }
            }
        });
        // Width is 270 dp converted to pixels for the current density, e.g. 810 px at a density of
        // 3.0; height wraps the content.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) DimenUtils.dip2Px(context, 270.0f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public ImAlertDialog setPositiveText(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 49446);
        if (result.isSupported) {
            return (ImAlertDialog) result.result;
        }
        positiveButton.setText(text);
        return this;
    }

    public ImAlertDialog setNegativeText(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 49426);
        if (result.isSupported) {
            return (ImAlertDialog) result.result;
        }
        negativeButton.setText(text);
        return this;
    }

    public ImAlertDialog setTitle(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 49434);
        if (result.isSupported) {
            return (ImAlertDialog) result.result;
        }
        titleView.setText(text);
        return this;
    }

    public ImAlertDialog setMessage(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 49447);
        if (result.isSupported) {
            return (ImAlertDialog) result.result;
        }
        // Null or empty text returns early and leaves the message view's visibility and text as
        // they were.
        if (TextUtils.isEmpty(text)) {
            return this;
        }

        messageView.setVisibility(View.VISIBLE);
        messageView.setText(text);

        return this;
    }

    public ImAlertDialog setMessageGravity(int gravity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, 49428);
        if (result.isSupported) {
            return (ImAlertDialog) result.result;
        }
        // Takes android.view.Gravity flags such as Gravity.CENTER and applies them to the message
        // text only.
        messageView.setGravity(gravity);

        return this;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49436).isSupported) {
            return;
        }
        // A finishing or destroyed activity has no live window to show in, so the call returns
        // without showing; a context that is not an Activity skips this check.
        if(getContext() instanceof Activity && (((Activity) getContext()).isFinishing() || ((Activity) getContext()).isDestroyed())){
            return;
        }
        try{
            super.show();
        }catch (WindowManager.BadTokenException ignore){
            // the window token is no longer valid; the dialog is not shown
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks, while the buttons still
     * dismiss according to dismissOnClick.
     */
    public ImAlertDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * dialog中两个按钮的点击回调
     */
    public interface ButtonListener {
        /**
         * Called once for each accepted tap of the positive button, before the dialog dismisses
         * when dismissOnClick is true.
         */
        void onPositiveClick();

        void onNegativeClick();
    }
}
