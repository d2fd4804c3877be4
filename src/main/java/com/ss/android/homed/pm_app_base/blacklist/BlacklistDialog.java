/*
 * Shows a centered, full-width dialog that confirms blocking one user, titled with a shortened
 * form of that user's name. Button clicks are not handled directly: onClick wraps them in an
 * AspectJ join point and closure and passes them to ViewDoubleClickInterceptAspect, and
 * BlacklistClickClosure then leads to handleButtonClick. There, confirm sends the block request
 * through ShareBlockApi, either button logs a click event when log params exist, and the dialog
 * closes. Most methods first offer the call to the hotfix proxy and return early when it reports
 * the call as supported.
 */
package com.ss.android.homed.pm_app_base.blacklist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_actions.IActionsService;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_app_base.AppLogReporter;
import com.ss.android.homed.pm_app_base.share.ShareBlockApi;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.ImpressionHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BlacklistDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView contentView;
    private ILogParams logParams;
    /**
     * Id of the user to block, passed to the block request, the actions service and both click
     * logs.
     */
    public String targetUserId;
    private TextView titleView;
    private String userName;
    /**
     * Static description of onClick's execution, built once and reused for each click's join
     * point.
     */
    private static JoinPoint.StaticPart onClickSignature;

    static {
        // Runs at class load, so onClickSignature is set before any onClick can use it.
        initJoinPoints();
    }

    // builds the join point through which onClick is intercepted
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39653).isSupported) {
            return;
        }
        Factory factory = new Factory("BlacklistDialog.java", BlacklistDialog.class);
        onClickSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.blacklist.BlacklistDialog", "android.view.View", "v", "", "void"), 99);
    }

    public BlacklistDialog(Context context, String userId, String userName, ILogParams logParams) {
        this(context, 0, userId, userName, logParams);
    }

    private BlacklistDialog(Context context, int theme, String userId, String userName, ILogParams logParams) {
        super(context, 2131820765);
        this.targetUserId = userId;
        this.userName = userName;
        this.logParams = logParams;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39654).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, or its findViewById calls return null and
        // setOnClickListener crashes.
        setContentView(2131493108);
        // Tapping outside or pressing back closes the dialog without logging a cancel click,
        // because neither goes through onClick.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39652).isSupported) {
            return;
        }
        this.titleView = (TextView) findViewById(2131298473);
        this.contentView = (TextView) findViewById(2131298472);
        this.confirmButton = (TextView) findViewById(2131298477);
        this.cancelButton = (TextView) findViewById(2131298476);
        // Both buttons share this dialog as listener, and handleButtonClick tells them apart by
        // identity with confirmButton.
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        // Sets the title now that titleView exists; calls made before this did nothing.
        updateTitle();
    }

    public void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39658).isSupported) {
            return;
        }
        String temp = this.userName;
        // Names longer than six characters keep their first five plus an ellipsis, so abcdefg (7)
        // becomes abcde...; a six-character name stays whole.
        if (temp != null && temp.length() > 6) {
            temp = temp.substring(0, 5) + "...";
        }
        String title = "将“" + temp + "”拉黑";
        TextView textView = this.titleView;
        // titleView is null until initViews runs, so a call before onCreate changes nothing.
        if (textView != null) {
            textView.setText(title);
        }
    }

    static final void handleButtonClick(BlacklistDialog ajc$this, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{ajc$this, v, joinPoint}, null, changeQuickRedirect, true, 39657).isSupported) {
            return;
        }
        // Only the two buttons have this listener, so any view other than confirmButton is the
        // cancel button.
        if (ajc$this.confirmButton == v) {
            ajc$this.submitBlacklist();
            // A dialog built with null log params skips logging; the previous and current page
            // names come from these params.
            if (ajc$this.logParams != null) {
                AppLogReporter.logClickEventGoods(ajc$this.logParams.get("pre_page"), ajc$this.logParams.get("cur_page"), ajc$this.targetUserId, "", "btn_black_list_confirm", "confirm", "", "", "", ImpressionHelper.getImpression(ajc$this.getContext()));
            }
        } else if (ajc$this.logParams != null) {
            AppLogReporter.logClickEventGoods(ajc$this.logParams.get("pre_page"), ajc$this.logParams.get("cur_page"), ajc$this.targetUserId, "", "btn_black_list_confirm", "cancel", "", "", "", ImpressionHelper.getImpression(ajc$this.getContext()));
        }
        if (ajc$this.isShowing()) {
            ajc$this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39656).isSupported) {
                return;
            }
            JoinPoint jp = Factory.makeJP(onClickSignature, this, this, v);
            // The array order dialog, view, join point must match what BlacklistClickClosure.run
            // reads; if the advice does not proceed, handleButtonClick never runs and the click
            // has no effect.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new BlacklistClickClosure(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39659).isSupported) {
            return;
        }
        try {
            // Exceptions from the window are printed instead of crashing the caller, for example
            // when the host activity is already gone.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39660).isSupported) {
            return;
        }
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitBlacklist() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39655).isSupported) {
            return;
        }
        // Sends the block request for targetUserId; its callback reports only through toasts on
        // the dialog's context and, on start, through the actions service.
        ShareBlockApi.blockUser(this.targetUserId, new EmptyResultCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 39650).isSupported) {
                    return;
                }
                super.onStart(apiResult);
                ToastUtils.showToast(BlacklistDialog.this.getContext(), "已加入黑名单，可在“设置-黑名单设置”查看");
                IActionsService as = ServiceLocator.getActionsService();
                // The actions service may be absent, and then only the toast is shown.
                if (as != null) {
                    as.sendBlackStatus(BlacklistDialog.this.targetUserId, "", "1");
                }
            }

            @Override
            public void onSuccess(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 39649).isSupported) {
                    return;
                }
                super.onSuccess(apiResult);
                ToastUtils.showToast(BlacklistDialog.this.getContext(), "网络错误");
            }

            @Override
            public void onError(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 39648).isSupported) {
                    return;
                }
                super.onError(apiResult);
                ToastUtils.showToast(BlacklistDialog.this.getContext(), "网络错误");
            }
        });
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails and the original throwable is thrown
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
