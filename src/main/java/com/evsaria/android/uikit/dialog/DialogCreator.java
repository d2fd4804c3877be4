/*
 * Builds button-bearing dialogs from a title and message, from string resources, or from a
 * caller-supplied view. createDialog and createTextDialog fill a text layout, and
 * createResourceDialog turns resource ids into strings. All three feed createViewDialog, which
 * wraps the content above a button bar and lets bindButtons show the bar, set texts and attach one
 * Dismiss*ClickListener per visible button. createMessageDialog instead returns a MessageDialog
 * for a string resource. Every method first offers its arguments to PatchProxy.proxy and returns
 * that result instead of running its body when the result is marked supported.
 */
package com.evsaria.android.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.R;

public class DialogCreator {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Same as createTextDialog with clickDismiss fixed to true, so the top and left button
     * listeners dismiss the dialog before calling back.
     */
    public static Dialog createDialog(Context context, String title, String content, String confirmBtnText, DialogInterface.OnClickListener confirmBtnListener, String cancelBtnText, DialogInterface.OnClickListener cancelBtnListener, boolean cancelable) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits the Object[]
        // argument array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ context, title, content, confirmBtnText, confirmBtnListener, cancelBtnText, cancelBtnListener, new Byte(cancelable ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 79998);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        return createTextDialog(context, title, content, confirmBtnText, confirmBtnListener, cancelBtnText, cancelBtnListener, cancelable, true);
    }

    public static Dialog createTextDialog(Context context, String title, String content, String confirmBtnText, DialogInterface.OnClickListener confirmBtnListener, String cancelBtnText, DialogInterface.OnClickListener cancelBtnListener, boolean cancelable, boolean clickDismiss) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ context, title, content, confirmBtnText, confirmBtnListener, cancelBtnText, cancelBtnListener, new Byte(cancelable ? (byte) 1 : (byte) 0), new Byte(clickDismiss ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 80009);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        // Inflated with no parent; createViewDialog later inserts it into the wrapper layout.
        View textView = LayoutInflater.from(context).inflate(R.layout.uikit_alert_dialog_text, null);
        TextView tvTitle = textView.findViewById(R.id.dialog_alert_title);
        TextView tvContent = textView.findViewById(R.id.dialog_alert_message);
        // Title and message views are made visible only for non-empty text; a null or empty value
        // leaves them as the layout inflated them.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        return createViewDialog(context, textView, confirmBtnText, confirmBtnListener, cancelBtnText, cancelBtnListener, cancelable, clickDismiss);
    }

    /**
     * Button texts are resource ids, with 0 meaning no button. Example: negativeBtnText 0 becomes
     * a null text, which bindButtons treats as empty and so hides the right button.
     */
    public static Dialog createResourceDialog(Context context, View contentView, int postiveBtnText, DialogInterface.OnClickListener postiveBtnListener, int negativeBtnText, DialogInterface.OnClickListener negativeBtnListener, boolean cancelable, boolean clickDismiss) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ context, contentView, new Integer(postiveBtnText), postiveBtnListener, new Integer(negativeBtnText), negativeBtnListener, new Byte(cancelable ? (byte) 1 : (byte) 0), new Byte(clickDismiss ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 80007);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        return createViewDialog(context, contentView, postiveBtnText == 0 ? null : context.getString(postiveBtnText), postiveBtnListener, negativeBtnText == 0 ? null : context.getString(negativeBtnText), negativeBtnListener, cancelable, clickDismiss);
    }

    /**
     * Wraps contentView, sets it as the dialog content, then binds buttons. It must run in this
     * order because bindButtons finds the buttons inside the wrapper.
     */
    public static Dialog createViewDialog(Context context, View contentView, String postiveBtnText, DialogInterface.OnClickListener postiveBtnListener, String negativeBtnText, DialogInterface.OnClickListener negativeBtnListener, boolean cancelable, boolean clickDismiss) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ context, contentView, postiveBtnText, postiveBtnListener, negativeBtnText, negativeBtnListener, new Byte(cancelable ? (byte) 1 : (byte) 0), new Byte(clickDismiss ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 80005);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        Dialog dialog = new Dialog(context, R.style.dialog);
        // Controls whether the back key can cancel the dialog.
        dialog.setCancelable(cancelable);
        View contentLayout = wrapContentView(context, contentView);
        dialog.setContentView(contentLayout);
        // No top button is passed (null text and listener), so only the two bottom buttons can
        // appear; clickDismiss reaches bindButtons as onlyList.
        bindButtons(dialog, contentLayout, null, null, postiveBtnText, postiveBtnListener, negativeBtnText, negativeBtnListener, clickDismiss);
        return dialog;
    }

    /**
     * Returns the inflated alert LinearLayout with contentView inserted at index 0 and the button
     * layout added after the existing children.
     */
    private static View wrapContentView(Context context, View contentView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ context, contentView }, null, changeQuickRedirect, true, 80002);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        LinearLayout alertLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.uikit_alert_dialog, null);
        // Zero height plus weight 1 makes the content take the height left over by the other
        // children, not its own measured height.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        param.weight = 1f;
        alertLayout.addView(contentView, 0, param);
        // attachToRoot true adds the button views to alertLayout itself, so the ids bindButtons
        // looks up are found in the returned view.
        LayoutInflater.from(context).inflate(R.layout.uikit_alert_dialog_buttons, alertLayout, true);
        return alertLayout;
    }

    /**
     * contentView is the wrapper from wrapContentView. Each button view is null-checked, so a
     * layout lacking one of these ids is tolerated.
     */
    private static void bindButtons(Dialog dialog, View contentView, String topBtnText, DialogInterface.OnClickListener topBtnListener, String postiveBtnText, DialogInterface.OnClickListener postiveBtnListener, String negativeBtnText, DialogInterface.OnClickListener negativeBtnListener, boolean onlyList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ dialog, contentView, topBtnText, topBtnListener, postiveBtnText, postiveBtnListener, negativeBtnText, negativeBtnListener, new Byte(onlyList ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 80010);
        if (proxyResult.isSupported) {
            return;
        }
        LinearLayout bottomButtonsContainer = contentView.findViewById(R.id.ll_buttons_container);
        TextView tvTopBtn = contentView.findViewById(R.id.iv_top_btn);
        TextView tvLeftBtn = contentView.findViewById(R.id.iv_cancel);
        TextView tvRightBtn = contentView.findViewById(R.id.iv_confirm);
        // When all three texts are null or empty, the whole bar is hidden and the button texts and
        // visibilities are left as inflated.
        if (TextUtils.isEmpty(topBtnText) && TextUtils.isEmpty(postiveBtnText) && TextUtils.isEmpty(negativeBtnText)) {
            bottomButtonsContainer.setVisibility(View.GONE);
        } else {
            bottomButtonsContainer.setVisibility(View.VISIBLE);
            if (tvTopBtn != null) {
                tvTopBtn.setText(topBtnText);
                tvTopBtn.setVisibility(TextUtils.isEmpty(topBtnText) ? View.GONE : View.VISIBLE);
            }
            if (tvLeftBtn != null) {
                // The positive text goes on the left view and the negative text on the right view;
                // each view hides itself when its text is empty.
                tvLeftBtn.setText(postiveBtnText);
                tvLeftBtn.setVisibility(TextUtils.isEmpty(postiveBtnText) ? View.GONE : View.VISIBLE);
            }
            if (tvRightBtn != null) {
                tvRightBtn.setText(negativeBtnText);
                tvRightBtn.setVisibility(TextUtils.isEmpty(negativeBtnText) ? View.GONE : View.VISIBLE);
            }
        }
        // Listeners are attached only to visible buttons, so a hidden button keeps whatever
        // listener it already had, none for a freshly inflated layout.
        if (tvTopBtn != null && tvTopBtn.getVisibility() == View.VISIBLE) {
            tvTopBtn.setOnClickListener(new DismissFirstClickListener(onlyList, dialog, topBtnListener, tvLeftBtn));
        }
        if (tvLeftBtn != null && tvLeftBtn.getVisibility() == View.VISIBLE) {
            tvLeftBtn.setOnClickListener(new DismissSecondClickListener(onlyList, dialog, postiveBtnListener, tvLeftBtn));
        }
        if (tvRightBtn != null && tvRightBtn.getVisibility() == View.VISIBLE) {
            // Unlike the other two, the right button's listener takes no dismiss flag and always
            // dismisses the dialog.
            tvRightBtn.setOnClickListener(new DismissThirdClickListener(dialog, negativeBtnListener, tvRightBtn));
        }
    }

    /**
     * The string is resolved at call time, so an unknown id throws from getString before any
     * dialog is built.
     */
    public static Dialog createMessageDialog(Context context, int messageResId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ context, new Integer(messageResId) }, null, changeQuickRedirect, true, 80012);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        return new MessageDialog(context, context.getString(messageResId));
    }
}
