/*
 * Full-screen, bottom-anchored dialog in which a logged-in user names a new favorites packet.
 * Typing enables the confirm button. Clicks go through ViewDoubleClickInterceptAspect by way of
 * FavorPacketCreateDialogClickClosure and reach onClick_aroundBody0. Confirm calls submitFavor,
 * which sends FavorPacketApi.createFavorPacket and posts each callback's UI work to a main-looper
 * WeakHandler; the dialog then closes and may finish its host activity. When a
 * PacketCreatedListener is set, the created entry goes to it; otherwise the dialog broadcasts the
 * favor change, shows a one-time guide or a toast, and ends the loading callback.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.createpacket;

import android.app.Activity;
import android.app.Dialog;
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
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.status.LoadCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.favorpacket.api.FavorPacketApi;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketListEntry;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.FavorPacketListDialogActivity;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.FavorSuccessGuideDialogActivity;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.ImpressionHelper;
import com.evsaria.android.utils.common.OnceFlags;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FavorPacketCreateDialog extends Dialog implements TextWatcher, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static part of the onClick join point. It is built once by the static initializer and reused
     * for every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private ImageView backButton;
    private TextView confirmButton;
    private EditText contentInput;
    public String extraId;
    public String feedType;
    /**
     * Stays "be_null" unless the log params carry a non-empty enter_from. It is sent with the
     * page-enter report in onCreate.
     */
    private String enterFrom = "be_null";
    public String groupId;
    /**
     * Main-looper handler whose message callback does nothing; it only runs posted runnables. The
     * API callbacks in submitFavor use it to move their UI work onto the main thread, and
     * onBackPressed clears whatever is still queued.
     */
    public WeakHandler handler;
    private Activity hostActivity;
    public String imageUri;
    /**
     * Set only through the three-argument constructor. When it is non-null it receives the created
     * packet, and the default notify and guide/toast handling is skipped.
     */
    public PacketCreatedListener listener;
    /**
     * Supplied only by the eight-argument constructor. Each use is null-guarded and calls onFinish
     * when a create request reports back.
     */
    public LoadCallback loadingCallback;
    private ILogParams logParams;
    public String prePage;
    public String updateFavorUi;

    static {
        initJoinPoints();
    }

    /**
     * Static route to the private getPageName, used by the anonymous runnables in submitFavor. It
     * returns the redirect's result instead when one handles the call.
     */
    static String getPageNameStatic(FavorPacketCreateDialog favorPacketCreateDialog) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{favorPacketCreateDialog}, null, changeQuickRedirect, true, 54351);
        return proxy.isSupported ? (String) proxy.result : favorPacketCreateDialog.getPageName();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * Shared constructor behind both public ones, which fill the arguments they don't use with
     * empty strings or null. prePage and a non-empty enterFrom are taken from the log params only
     * when log params are given.
     */
    private FavorPacketCreateDialog(Activity activity, String updateFavorUi, PacketCreatedListener listener, int themeResId, String extraId, String groupId, String imageUri, String feedType, ILogParams logParams, LoadCallback loadingCallback) {
        super(activity, themeResId);
        this.handler = new WeakHandler(Looper.getMainLooper(), new WeakHandler.IHandler() {
            @Override
            public void handleMsg(Message message) {
            }
        });
        this.hostActivity = activity;
        this.extraId = extraId;
        this.groupId = groupId;
        this.imageUri = imageUri;
        this.feedType = feedType;
        this.updateFavorUi = updateFavorUi;
        this.listener = listener;
        this.loadingCallback = loadingCallback;
        this.logParams = logParams;
        ILogParams iLogParams = this.logParams;
        if (iLogParams != null) {
            this.prePage = iLogParams.get("pre_page");
            if (!TextUtils.isEmpty(this.logParams.get("enter_from"))) {
                this.enterFrom = this.logParams.get("enter_from");
            }
        }
    }

    /**
     * Listener form: the ids and the update flag are empty and there is no loading callback, so a
     * created packet goes only to the listener.
     */
    public FavorPacketCreateDialog(Activity activity, PacketCreatedListener packetCreatedListener, ILogParams logParams) {
        this(activity, "", packetCreatedListener, R.style.alert_dialog, "", "", "", "", logParams, null);
    }

    /**
     * Form used by FavorPacketCreateActivity: the ids come from the caller and the listener is
     * null, so success takes the favor-notify and guide/toast path.
     */
    public FavorPacketCreateDialog(Activity hostActivity, String updateFavorUi, String extraId, String groupId, String imageUri, String feedType, ILogParams logParams, LoadCallback callback) {
        this(hostActivity, updateFavorUi, null, R.style.alert_dialog, extraId, groupId, imageUri, feedType, logParams, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 54354).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_favor_packet_create);
        // Touching outside the content or pressing back cancels the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width and height are both MATCH_PARENT, so the window spans the whole screen, and bottom
        // gravity and the slide animation apply to that full window.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.dialog_slide_animation);
        // Must follow setContentView, because bindViews looks the views up by id in that layout.
        bindViews();
        String prePage = this.prePage;
        String pageName = getPageName();
        // Sends a page-enter report using the prePage and enterFrom resolved in the constructor,
        // this dialog's page name and the host's impression data.
        UserCenterLogHelper.reportEnterPageNoSub(prePage, pageName, "be_null", this.enterFrom, "", ImpressionHelper.getImpression(getContext()));
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54352).isSupported) {
            return;
        }
        this.backButton = (ImageView) findViewById(R.id.back_button);
        this.confirmButton = (TextView) findViewById(R.id.packet_create_button);
        this.contentInput = (EditText) findViewById(R.id.packet_create_content_input);
        // The name input takes focus as soon as the dialog opens. The dialog then registers itself
        // as click listener for both buttons and as text watcher, so onClick and afterTextChanged
        // receive these events.
        this.contentInput.requestFocus();
        this.contentInput.setFocusableInTouchMode(true);
        this.backButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.contentInput.addTextChangedListener(this);
    }

    /**
     * Enables confirm while the input is non-empty and disables it when the input is empty. At 10
     * or more characters it also shows a short toast that at most 10 characters may be entered.
     * For example, typing a 10th character keeps the button enabled and shows the toast, and so
     * does each later edit while the length stays at 10 or more.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 54359).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(editable)) {
            this.confirmButton.setEnabled(true);
            if (editable.length() >= 10) {
                Toast.makeText(getContext(), "最多只能输入10个字哦", 0).show();
                return;
            }
            return;
        }
        this.confirmButton.setEnabled(false);
    }

    /**
     * Click body that the closure runs. The back button only closes the dialog. Confirm first
     * submits, then closes the dialog, which finishes a FavorPacketCreateActivity host inside
     * onBackPressed, and here also finishes a FavorPacketListDialogActivity host. Any other view
     * is ignored.
     */
    static final void onClick_aroundBody0(FavorPacketCreateDialog favorPacketCreateDialog, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{favorPacketCreateDialog, view, joinPoint}, null, changeQuickRedirect, true, 54358).isSupported) {
            return;
        }
        if (view == favorPacketCreateDialog.backButton) {
            favorPacketCreateDialog.onBackPressed();
        } else if (view == favorPacketCreateDialog.confirmButton) {
            // This only sends the request; its callbacks arrive later and post their work to the
            // handler, so they can run after the dialog has closed.
            favorPacketCreateDialog.submitFavor();
            favorPacketCreateDialog.onBackPressed();
            Activity activity = favorPacketCreateDialog.hostActivity;
            if (activity instanceof FavorPacketListDialogActivity) {
                activity.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Wraps the click in a join point and a FavorPacketCreateDialogClickClosure holding this
        // dialog, the view and the join point, then hands the closure to the double-click aspect;
        // the closure's run calls onClick_aroundBody0. Any throwable from that chain is rethrown
        // unchecked through sneakyThrow.
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 54355).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspectOf.aroundViewClick(new FavorPacketCreateDialogClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void submitFavor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54357).isSupported) {
            return;
        }
        // Uses the typed name as entered. The request is sent only when the user is logged in;
        // when logged out this method does nothing. onStart takes the returned entry and posts the
        // created-packet handling, while onSuccess and onError each end the loading callback and
        // post a toast of the message from result.getError().
        final String packetName = this.contentInput.getText().toString();
        if (UserCenterManager.getInstance().isLoggedIn()) {
            FavorPacketApi.createFavorPacket(packetName, this.groupId, this.imageUri, this.feedType, new EmptyResultCallback<FavorPacketListEntry>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStart(final ApiResult<FavorPacketListEntry> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 54349).isSupported) {
                        return;
                    }
                    final FavorPacketListEntry data = result.getData();
                    FavorPacketCreateDialog.this.handler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54344).isSupported) {
                                return;
                            }
                            // With a listener, the result's entry goes to onSelected and the
                            // notify and guide/toast steps are skipped. The click report at the
                            // end runs in both cases.
                            PacketCreatedListener packetCreatedListener = FavorPacketCreateDialog.this.listener;
                            String defaultPacketId = "";
                            if (packetCreatedListener != null) {
                                FavorPacketCreateDialog.this.listener.onSelected(result.getData());
                            } else {
                                if (FavorPacketCreateDialog.this.loadingCallback != null) {
                                    FavorPacketCreateDialog.this.loadingCallback.onFinish();
                                }
                                // Broadcasts the favor change only when the caller passed
                                // "has_not_update_favor_ui". It sends the new packet id, or an
                                // empty id when no entry came back.
                                if ("has_not_update_favor_ui".equals(FavorPacketCreateDialog.this.updateFavorUi)) {
                                    FavorPacketListEntry entry = data;
                                    String createdPacketId = entry != null ? entry.getId() : "";
                                    UserCenterManager.getInstance().notifyFavorStateChanged(FavorPacketCreateDialog.this.groupId, FavorPacketCreateDialog.this.imageUri, "1", createdPacketId, "0", FavorPacketCreateDialog.this.extraId, FavorPacketCreateDialog.this.feedType, -1);
                                }
                                // The guide dialog is shown only once, plain toasts afterwards.
                                if (OnceFlags.getOnceFlag("favor_success_guide_dialog")) {
                                    // Cleared before the guide starts, so every later success
                                    // falls through to the toast.
                                    OnceFlags.setOnceFlag("favor_success_guide_dialog", false);
                                    LogParams params = LogParams.create("pre_page", FavorPacketCreateDialog.getPageNameStatic(FavorPacketCreateDialog.this));
                                    FavorSuccessGuideDialogActivity.start(FavorPacketCreateDialog.this.getContext(), FavorPacketCreateDialog.this.groupId, params);
                                } else {
                                    ToastUtils.showToast(FavorPacketCreateDialog.this.getContext(), "收藏成功！在\"我的-我的收藏\"查看");
                                }
                            }
                            FavorPacketListEntry entry = data;
                            // Falls back to the empty id when the response has no entry.
                            String packetId = entry != null ? entry.getId() : defaultPacketId;
                            UserCenterLogHelper.reportClickWithIdsPartial(FavorPacketCreateDialog.this.prePage, FavorPacketCreateDialog.getPageNameStatic(FavorPacketCreateDialog.this), "btn_create_favourites", packetId, "", "be_null", "", ImpressionHelper.getImpression(FavorPacketCreateDialog.this.getContext()));
                        }
                    });
                }

                @Override
                public void onSuccess(final ApiResult<FavorPacketListEntry> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 54348).isSupported) {
                        return;
                    }
                    // The loading callback ends right away, while the toast waits for the handler.
                    if (FavorPacketCreateDialog.this.loadingCallback != null) {
                        FavorPacketCreateDialog.this.loadingCallback.onFinish();
                    }
                    FavorPacketCreateDialog.this.handler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            // Skips the toast when the dialog has no context, and uses the
                            // application context to show it.
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54345).isSupported || FavorPacketCreateDialog.this.getContext() == null) {
                                return;
                            }
                            Toast.makeText(FavorPacketCreateDialog.this.getContext().getApplicationContext(), result.getError().getMessage(), 0).show();
                        }
                    });
                }

                @Override
                public void onError(final ApiResult<FavorPacketListEntry> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 54347).isSupported) {
                        return;
                    }
                    if (FavorPacketCreateDialog.this.loadingCallback != null) {
                        FavorPacketCreateDialog.this.loadingCallback.onFinish();
                    }
                    FavorPacketCreateDialog.this.handler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54346).isSupported || FavorPacketCreateDialog.this.getContext() == null) {
                                return;
                            }
                            Toast.makeText(FavorPacketCreateDialog.this.getContext().getApplicationContext(), result.getError().getMessage(), 0).show();
                        }
                    });
                }
            });
        }
    }

    /**
     * Runs the default back handling, dismisses the dialog if it is still showing, and drops work
     * queued on the handler. It finishes a FavorPacketCreateActivity host, so closing the dialog
     * also closes the screen that hosts it.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54356).isSupported) {
            return;
        }
        super.onBackPressed();
        if (isShowing()) {
            dismiss();
        }
        // Removes every pending runnable and message, because the null token matches all of them.
        this.handler.removeCallbacksAndMessages(null);
        Activity activity = this.hostActivity;
        if (activity instanceof FavorPacketCreateActivity) {
            activity.finish();
        }
    }

    private String getPageName() {
        return "page_new_favourites";
    }

    /**
     * Called from the static initializer, so onClickStaticPart is ready before any click. It
     * describes the execution of the public onClick(View) method of this class.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 54353).isSupported) {
            return;
        }
        Factory factory = new Factory("FavorPacketCreateDialog.java", FavorPacketCreateDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.favorpacket.createpacket.FavorPacketCreateDialog", "android.view.View", "v", "", "void"), 177);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
