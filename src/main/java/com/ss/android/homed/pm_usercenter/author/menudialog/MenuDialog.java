/*
 * Centered confirmation dialog for deleting one feed item. The cancel button only closes it; the
 * confirm button first sends a delete request for the stored user id, item id and type. Clicks go
 * through ViewDoubleClickInterceptAspect: onClick wraps the dialog, the view and a join point into
 * a MenuDialogClickInvoker. The real work in handleClick runs only when the aspect executes that
 * closure. The static initializer builds the join point's static part once, and each request
 * callback clears the listener after using it.
 */
package com.ss.android.homed.pm_usercenter.author.menudialog;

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
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.request.UserApi;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MenuDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Describes onClick(View) for the aspect; it is set once by initJoinPoints when the class
     * loads.
     */
    private static JoinPoint.StaticPart joinPoint;
    public String itemId;
    private String type;
    private String userId;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Cleared to null by the first request callback that runs, so later callbacks notify no one.
     */
    public MenuDialogListener listener;

    public interface MenuDialogListener {
        void onConfirmed(String feedId);
        void onCancelled(String feedId);
    }

    /**
     * submitAction uses the item id, type and user id; the listener gets the item id back.
     */
    public MenuDialog(Context context, String feedId, String itemType, MenuDialogListener l, String userId) {
        this(context, 0);
        itemId = feedId;
        type = itemType;
        listener = l;
        this.userId = userId;
    }

    private MenuDialog(Context context, int themeResId) {
        super(context, 2131820769);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 51545).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Views exist only after setContentView, so bindViews has to come after it.
        setContentView(2131493122);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        bindViews();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51546).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51540).isSupported) {
            return;
        }
        super.onStop();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51541).isSupported) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51549).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51542).isSupported) {
            return;
        }
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51547).isSupported) {
                return;
            }
            // handleClick runs only if the aspect's aroundViewClick executes this closure.
            JoinPoint proxy = Factory.makeJP(joinPoint,this,this,v);
            ViewDoubleClickInterceptAspect aspectObject = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] objects = new Object[]{this, v, proxy};
            aspectObject.aroundViewClick(new MenuDialogClickInvoker(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51544).isSupported) {
            return;
        }
        Factory factory = new Factory("MenuDialog.java", MenuDialog.class);
        // Signature of public void onClick(View v) in this class, matching the join point built in
        // onClick.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.author.menudialog.MenuDialog", "android.view.View", "v", "", "void"), 91);
    }

    static final void handleClick(MenuDialog obj, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{obj, view, joinPoint}, null, changeQuickRedirect, true, 51548).isSupported) {
            return;
        }
        // Every click ends in dismiss, including a click on the cancel button; only the confirm
        // button sends the delete request first.
        if (obj.cancelButton == view) {
        }  else if (obj.confirmButton == view) {
            obj.submitAction();

        }
        obj.dismiss();
    }

    private void submitAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51543).isSupported) {
            return;
        }
        UserApi.deleteFeedItemByType(userId, itemId, type, new ResultCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51538).isSupported) {
                    return;
                }
                // If onStart runs first, the item is reported as confirmed. Clearing the listener
                // then means onSuccess and onError find it null and notify nothing.
                if (listener != null) {
                    listener.onConfirmed(itemId);
                }
                listener = null;
            }

            @Override
            public void onSuccess(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51537).isSupported) {
                    return;
                }
                // Has a listener to notify only if no earlier callback used it; the item id is
                // then passed to onCancelled.
                if (listener != null) {
                    listener.onCancelled(itemId);
                }
                listener = null;
            }

            @Override
            public void onError(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51536).isSupported) {
                    return;
                }
                // Same rule as onSuccess: it notifies only when the listener has not already been
                // cleared.
                if (listener != null) {
                    listener.onCancelled(itemId);
                }
                listener = null;
            }
        });
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
        // unchanged.
        throw (T) thrown;
    }

    static {
        // Runs at class load, so joinPoint is set before any onClick builds a join point from it.
        initJoinPoints();
    }

}
