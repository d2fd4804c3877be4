/*
 * Shows a centred modal tip with an optional title, a content text and a cancel button, plus a
 * confirm button and divider depending on the mode taken from a TipInfo. The constructor copies
 * the TipInfo values into fields. onCreate sizes the window, then bindViews looks up the views and
 * fillContent applies the stored values, so fillContent must run after bindViews. Button clicks go
 * through onClick, which wraps them in an OnClickClosure for a double-click intercepting aspect,
 * and end in handleClick, which cancels, or confirms and dismisses.
 */
package com.ss.android.homed.pm_app_base.web.dycertificate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CenterTipDialog extends Dialog implements View.OnClickListener {
    /**
     * Join point describing execution of onClick(View); built once in the static initializer and
     * reused for every click.
     */
    private static JoinPoint.StaticPart onClickSignature;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        initJoinPointFactory();
    }

    private TextView titleView;
    private TextView confirmButton;
    private TextView cancelButton;
    private String cancelText;
    private TextView contentView;
    private String contentText;
    private String confirmText;
    /**
     * Copied from TipInfo.getMode(): 1 hides the confirm button and divider, 2 shows them, and any
     * other value leaves the layout's own visibility. This includes 0, which is what a missing
     * TipInfo gives.
     */
    private int buttonMode;

    private View dividerView;

    /**
     * Optional confirm callback set through setListener; while it is null, confirm only dismisses.
     */
    private ClickListener listener;

    private String titleText;

    private static void initJoinPointFactory() {
        // When the patch proxy reports the call as supported, no join point is built and
        // onClickSignature stays null.
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42649).isSupported) {
            Factory factory = new Factory("CenterTipDialog.java", CenterTipDialog.class);
            onClickSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.web.dycertificate.dialog.CenterTipDialog", "android.view.View", "v", "", "void"), 133);
        }
    }

    /**
     * A null info leaves every text null and buttonMode 0, so fillContent keeps whatever texts and
     * visibility the layout defines.
     */
    public CenterTipDialog(Context context, TipInfo info) {
        super(context, 2131820765);
        if (info != null) {
            this.titleText = info.getTitle();
            this.buttonMode = info.getMode();
            this.contentText = info.getContent();
            this.cancelText = info.getCancelText();
            this.confirmText = info.getConfirmText();
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42650).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131493757);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        // A transparent window background means only the layout's own shape shows around the
        // content.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Width is 72% of the screen width, truncated to int: a 1080 px wide screen gives 777.6,
        // stored as 777.
        layoutParams.width = (int) (DimenUtils.getScreenWidth(getContext()) * 0.72d);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        // Views must be bound before fillContent, which dereferences them.
        bindViews();
        fillContent();
    }

    private void bindViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42648).isSupported) {
            this.titleView = (TextView) findViewById(2131298921);
            this.cancelButton = (TextView) findViewById(2131298695);
            this.confirmButton = (TextView) findViewById(2131298741);
            this.contentView = (TextView) findViewById(2131298616);
            this.dividerView = findViewById(2131299358);
            this.cancelButton.setOnClickListener(this);
            this.confirmButton.setOnClickListener(this);
        }
    }

    /**
     * Null or empty content, cancel and confirm texts keep the layout defaults. An empty title
     * hides the title view instead of leaving a blank line.
     */
    private void fillContent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42647).isSupported) {
            int i = this.buttonMode;
            if (i == 1) {
                this.confirmButton.setVisibility(View.GONE);
                this.dividerView.setVisibility(View.GONE);
            } else if (i == 2) {
                this.confirmButton.setVisibility(View.VISIBLE);
                this.dividerView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(this.contentText)) {
                this.contentView.setText(this.contentText);
            }
            if (!TextUtils.isEmpty(this.cancelText)) {
                this.cancelButton.setText(this.cancelText);
            }
            if (!TextUtils.isEmpty(this.confirmText)) {
                this.confirmButton.setText(this.confirmText);
            }
            if (!TextUtils.isEmpty(this.titleText)) {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(this.titleText);
                return;
            }
            this.titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Reached only through the closure. The cancel button calls cancel(). The confirm button
     * notifies the listener, if any, before dismissing, so the callback runs while the dialog is
     * still showing. Clicks on any other view do nothing.
     */
    static final void handleClick(CenterTipDialog centerTipDialog, View view, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{centerTipDialog, view, joinPoint}, null, changeQuickRedirect, true, 42651).isSupported) {
            if (view == centerTipDialog.cancelButton) {
                centerTipDialog.cancel();
            } else if (view == centerTipDialog.confirmButton) {
                ClickListener clickListener = centerTipDialog.listener;
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
                centerTipDialog.dismiss();
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42652).isSupported) {
                JoinPoint joinPoint = Factory.makeJP(onClickSignature, this, this, v);
                // 点击经防重复点击切面分发
                ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
                // The order dialog, view, join point must match how OnClickClosure.run unpacks the
                // array.
                Object[] state = {this, v, joinPoint};
                // handleClick runs only if the aspect invokes the closure's run.
                aspectOf.aroundViewClick(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rethrows any Throwable unchanged without declaring it. The cast to T is unchecked and
     * erased, and at the call site T is inferred as RuntimeException, so checked exceptions pass
     * out of onClick, which cannot declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface ClickListener {
        void onConfirm();
    }

    /**
     * Settings holder that the constructor reads once; changing it after the dialog is built has
     * no effect on that dialog.
     */
    public static class TipInfo {
        private String cancelText;
        private String confirmText;
        /**
         * 弹窗内容
         */
        private String content;
        /**
         * 1 隐藏确认按钮
         * 2 显示确认按钮
         */
        private int mode;
        /**
         * 弹窗标题
         */
        private String title;

        public String getContent() {
            return this.content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return this.title;
        }

        public String getCancelText() {
            return this.cancelText;
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
        }

        public String getConfirmText() {
            return this.confirmText;
        }

        public void setConfirmText(String confirmText) {
            this.confirmText = confirmText;
        }

        public int getMode() {
            return this.mode;
        }

        public void setMode(int i) {
            this.mode = i;
        }
    }
}
