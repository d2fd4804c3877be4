/*
 * Bottom-anchored dialog for renaming a favorites packet. The name field starts with the current
 * name, text changes switch the confirm and clear buttons, and confirm sends the new name to
 * FavorPacketApi.updateFavorPacket. Button clicks pass through a double-click interception aspect,
 * which receives a RenameClickClosure that calls back into the static handleClick dispatcher.
 * Network callbacks post their UI work to a main-looper WeakHandler, and closing through
 * onBackPressed clears whatever is still queued on that handler; the static initializer must build
 * the click join point before the first onClick reads it.
 */
package com.ss.android.homed.pm_usercenter.favorite.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.favorpacket.api.FavorPacketApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as its own text watcher and click listener; only afterTextChanged and onClick do any work.
 */
public class FavorPacketRenameDialog extends Dialog implements TextWatcher, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditText nameInput;
    private TextView confirmButton;
    private ImageView closeButton;
    private ImageView clearButton;
    private String packetId;
    private String originalName;

    public FavorPacketRenameDialog(Context context, String originalName, String packetId, OnRenameListener listener, ILogParams logParams) {
        // Convenience constructor that supplies a fixed theme resource.
        this(context, 2131820799, originalName, packetId, listener, logParams);
    }

    /**
     * Reads pre_page from the log params, and sets enterFrom only when enter_from is non-empty, so
     * an empty value leaves it null; with null log params neither field is set.
     */
    public FavorPacketRenameDialog(Context context, int themeResId, String originalName, String packetId, OnRenameListener listener, ILogParams logParams) {
        super(context, themeResId);
        this.packetId = packetId;
        this.originalName = originalName;
        this.logParams = logParams;
        this.listener = listener;
        if (this.logParams != null) {
            prePage = this.logParams.get("pre_page");
            if (!TextUtils.isEmpty(this.logParams.get("enter_from"))) {
                enterFrom = this.logParams.get("enter_from");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 53979).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById lookups depend on it.
        this.setContentView(2131493119);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        Window window = this.getWindow();
        // The window is anchored to the bottom and sized to match the parent in both directions;
        // the changed attributes are written back with setAttributes.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(2131820798);

        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53977).isSupported) {
            return;
        }
        closeButton = (ImageView)this.findViewById(R.id.close_button);
        confirmButton = (TextView)this.findViewById(R.id.confirm_button);
        nameInput = (EditText)this.findViewById(R.id.name_input);
        // Confirm starts enabled only when a non-empty original name is prefilled. The watcher is
        // attached after setText, so the prefill does not run afterTextChanged and the clear
        // button keeps its layout visibility.
        if (!TextUtils.isEmpty(originalName)) {
            nameInput.setText(originalName);
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
        clearButton = (ImageView)this.findViewById(R.id.clear_button);
        nameInput.requestFocus();
        nameInput.setFocusableInTouchMode(true);

        clearButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        nameInput.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 53985).isSupported) {
            return;
        }
        // A non-empty field enables confirm and shows the clear button; an empty one disables
        // confirm and hides the clear button as INVISIBLE, so it keeps its space.
        if (!TextUtils.isEmpty(s) && s.length() > 0) {
            this.confirmButton.setEnabled(true);
            this.clearButton.setVisibility(View.VISIBLE);
        } else {
            this.confirmButton.setEnabled(false);
            clearButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs once the aspect lets a click through. It compares the view by identity with the three
     * buttons and ignores any other view. Close goes through onBackPressed, so queued handler work
     * is dropped too. Clear empties the text, which fires afterTextChanged and disables confirm.
     * The join point is received but not read.
     */
    static final void handleClick(FavorPacketRenameDialog dialog, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{dialog, view, joinPoint}, null, changeQuickRedirect, true, 53984).isSupported) {
            return;
        }
        if (view == dialog.closeButton) {
            dialog.onBackPressed();
        } else if (view == dialog.confirmButton) {
            dialog.submitRename();
        } else if (view == dialog.clearButton) {
            dialog.nameInput.setText("");
        }

    }

    // The actual click handling runs through the double-click interceptor aspect.
    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 53981).isSupported) {
                return;
            }
            // Builds the runtime join point from the static part made in initJoinPoints, packs the
            // dialog, the view and the join point into the closure's state in that order, and
            // hands the closure to the aspect's aroundViewClick advice.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            RenameClickClosure closure = new RenameClickClosure(new Object[]{this, view, joinPoint});
            aspect.aroundViewClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged through the generic cast
            // helper.
            throw rethrow(throwable);
        }

    }

    private void submitRename() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53983).isSupported) {
            return;
        }
        // The text is captured once as a final local, untrimmed, so every callback reports the
        // name that was submitted even if the field changes afterwards.
        final String name = nameInput.getText().toString();
        FavorPacketApi.updateFavorPacket(packetId, name, new EmptyResultCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 53975).isSupported) {
                    return;
                }
                // Posts a runnable that shows the rename toast with the submitted name, notifies
                // the listener with that name and closes the dialog; the close also removes any
                // other runnables still queued.
                final String message = "已成功重命名：\"" + name + "\"";
                handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53970).isSupported) {
                            return;
                        }
                        // The toast is shown only while getContext is non-null, and it uses the
                        // application context rather than the dialog's.
                        if (getContext() != null) {
                            Toast.makeText(getContext().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }
                        if (listener != null) {
                            listener.onRenamed(name);
                        }
                        onBackPressed();
                    }
                });
            }

            @Override
            public void onSuccess(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 53974).isSupported) {
                    return;
                }
                handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53971).isSupported) {
                            return;
                        }
                        if (getContext() != null) {
                            Toast.makeText(getContext().getApplicationContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onError(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 53973).isSupported) {
                    return;
                }
                // Posts a toast with the result's error message; the dialog stays open, so the
                // user can edit the name and confirm again.
                handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53972).isSupported) {
                            return;
                        }
                        if (getContext() != null) {
                            Toast.makeText(getContext().getApplicationContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53982).isSupported) {
            return;
        }
        // The superclass cancel runs first, then dismiss, then the handler is emptied so runnables
        // posted but not yet run are dropped.
        super.onBackPressed();
        dismiss();

        clearPendingCallbacks();
    }

    private void clearPendingCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53980).isSupported) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so this compiles without a throws
        // clause; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private ILogParams logParams;
    /**
     * Main-looper handler used only to run posted runnables; its message callback ignores sent
     * messages.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), new WeakHandler.IHandler() {
        @Override
        public void handleMsg(Message msg) {
        }
    });

    /**
     * Called with the submitted name from the rename runnable, just before the dialog closes.
     */
    public interface OnRenameListener {
        void onRenamed(String name);
    }
    /**
     * May be null; it is checked before each use.
     */
    public OnRenameListener listener;
    private String prePage;
    private String enterFrom;
    /**
     * Static part of the onClick join point, built once in the static initializer and reused for
     * every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 53978).isSupported) {
            return;
        }
        Factory factory = new Factory("FavorPacketRenameDialog.java", FavorPacketRenameDialog.class);
        // These signature strings and the trailing number only describe the join point;
        // handleClick never reads the join point.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pm_usercenter.favorite.dailog.FavorPacketRenameDialog",
                        "android.view.View", "v", "", "void"), 143);
    }
}
