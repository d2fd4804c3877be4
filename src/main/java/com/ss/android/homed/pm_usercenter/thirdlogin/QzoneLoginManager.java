/*
 * Drives third-party login, binding and unbinding for the "qzone_sns" platform through an account
 * API and a set of public listener fields. Callers install a listener with a setter, which either
 * starts the QQ login through UserCenterManager or calls the account API directly. The prebuilt
 * callback objects read those fields only when results arrive, so the most recent setter wins.
 * loginResultCallback loads the user on success and otherwise shows or routes the failure,
 * clearing uiCallback so it fires once; logoutCallback likewise clears bindingListener after one
 * delivery.
 */
package com.ss.android.homed.pm_usercenter.thirdlogin;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.api.a.a;
import com.bytedance.sdk.account.api.a.f;
import com.bytedance.sdk.account.api.i;
import com.ss.android.account.g;
import com.ss.android.homed.qq.QQCallback;
import com.ss.android.homed.pi_basemodel.account.AccountActions;
import com.ss.android.homed.pi_basemodel.account.AccountCallback;
import com.ss.android.homed.pi_basemodel.account.ActionCallback;
import com.ss.android.homed.pi_basemodel.account.VerifyCallback;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.account.bean.PlatformBinding;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.ss.android.homed.pm_usercenter.login.AccountErrorMapper;
import com.ss.android.homed.uikit.toast.ToastUtils;

import java.lang.ref.WeakReference;

public class QzoneLoginManager {

    public static ChangeQuickRedirect quickRedirect;
    public i accountApi;
    public VerifyCallback authListener;
    public AccountCallback bindListener;
    public ILoginCallback uiCallback;
    public AccountActions loginListener;
    public ActionCallback bindingListener;
    /**
     * Weak, so the manager does not keep the passed context reachable; getContext returns null
     * once the context is collected.
     */
    private WeakReference<Context> contextRef;
    public QzoneLoginManager(Context context) {
        contextRef = new WeakReference<>(context);
        // The account API is built from the application context rather than the caller's context.
        accountApi = com.bytedance.sdk.account.b.e.d(context.getApplicationContext());
    }

    /**
     * Each sign-in outcome maps to one AccountActions call. Credentials go to
     * loginWithCredentials, the b case to plain login(), and the c case to loginWith with the
     * configured qzone_sns value.
     */
    public g snsListener = new g() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void a(f result, String source, String token, String site) {
            if (PatchProxy.proxy(new Object[]{result, source, token, site}, this, changeQuickRedirect, false, 56401).isSupported) {
                return;
            }
            if (loginListener != null) {
                loginListener.loginWithCredentials(source, token, site);
            }

        }

        @Override
        public void b(f errorResult) {
            if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 56402).isSupported) {
                return;
            }
            if (loginListener != null) {
                loginListener.login();
            }
        }

        @Override
        public void c(f errorResult) {
            if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 56400).isSupported) {
                return;
            }

            if (loginListener != null) {
                loginListener.loginWith(UserCenterManager.getInstance().getConfigValue("qzone_sns"));
            }

        }
    };

    /**
     * Handles the answer to setAuthListener's request; e equal to 0 counts as success.
     */
    private a<com.bytedance.sdk.account.api.a.b> qzoneLoginCallback = new a<com.bytedance.sdk.account.api.a.b>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void a(com.bytedance.sdk.account.api.a.b errorResult) {
            if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 56403).isSupported) {
                return;
            }

            if (errorResult.e == 0) {
                UserAccount account = UserCenterManager.getInstance().getUserInfo();
                if (account != null) {
                    // The qzone_sns binding is removed from the cached user before the listener
                    // hears of it, so onPrepare sees the updated account.
                    account.removeBinding("qzone_sns");
                }
                if (authListener != null) {
                    authListener.onPrepare();
                }
            } else {
                if (authListener != null) {
                    // Any nonzero e passes the message field g to onCodeSent.
                    authListener.onCodeSent(errorResult.g);
                }
            }
        }
    };

    /**
     * Handles the answer to requestQzoneBind. When c is true, onBind receives the configured
     * qzone_sns value; otherwise g goes to onUnbind.
     */
    private a<f> qzoneAuthCallback = new a<f>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void a(f result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 56404).isSupported) {
                return;
            }

            if (result.c) {
                if (bindListener != null) {
                    bindListener.onBind(UserCenterManager.getInstance().getConfigValue("qzone_sns"));
                }
            } else {
                if (bindListener != null) {
                    bindListener.onUnbind(result.g);
                }
            }
        }
    };

    /**
     * Delivers at most once for each installed bindingListener, clearing it after onResult or
     * onStart. A null result delivers nothing and keeps the listener.
     */
    public a<com.bytedance.sdk.account.api.a.e> logoutCallback = new a<com.bytedance.sdk.account.api.a.e>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void a(com.bytedance.sdk.account.api.a.e result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 56407).isSupported) {
                return;
            }

            if (result != null) {
                if (result.c) {
                    if (bindingListener != null) {
                        bindingListener.onResult(result.k);
                        bindingListener = null;
                    }
                } else {
                    if (bindingListener != null) {
                        bindingListener.onStart();
                        bindingListener = null;
                    }
                }
            }
        }
    };

    public a<f> loginResultCallback = new a<f>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void a(f result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 56408).isSupported) {
                return;
            }

            // On success, user details load with the current uiCallback, which this path does not
            // clear.
            if (result.c) {
                AccountHelper.loadUserDetail("", uiCallback);
            } else {
                final Context context = getContext();
                // Failure fields p to t form a PlatformBinding. When it has a label, the
                // account-cancel handling takes over and the rest of this branch is skipped,
                // including the state refresh and the uiCallback notice.
                final PlatformBinding binding = new PlatformBinding(result.p, result.q, result.r, result.s, result.t);
                if (binding.hasLabel()) {
                    AccountHelper.handleAccountCancel(context, binding);
                } else {
                    final int stringRes = AccountErrorMapper.getErrorStringRes(result);
                    if (context != null) {
                        // A resource id of 0 means the mapper has no string, so the raw message g
                        // is shown; if the context has been collected, no toast appears.
                        if (stringRes == 0) {
                            ToastUtils.show(context, result.g);
                        } else {
                            ToastUtils.show(context, stringRes);
                        }
                    }
                    // uiCallback is cleared before onLoginFailed runs, so the old callback cannot
                    // fire twice, and a callback installed from inside onLoginFailed is kept.
                    ILoginCallback callback = uiCallback;
                    uiCallback = null;
                    if (callback != null) {
                        callback.onLoginFailed(result.g);
                    }
                    refreshLoginState();
                }
            }
        }
    };

    public void setUiCallback(Context context, ILoginCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, quickRedirect, false, 56410).isSupported) {
            return;
        }
        uiCallback = callback;
        // The listener is stored before the QQ login starts so later results find it; the
        // QQCallback passed in is empty.
        UserCenterManager.getInstance().loginWithQQ(context, new QQCallback() {});
    }

    public void setLoginListener(Context context, AccountActions actions) {
        if (PatchProxy.proxy(new Object[]{context, actions}, this, quickRedirect, false, 56409).isSupported) {
            return;
        }
        loginListener = actions;
        UserCenterManager.getInstance().loginWithQQ(context, new QQCallback() {});
    }

    public void setAuthListener(VerifyCallback authListener) {
        if (PatchProxy.proxy(new Object[]{authListener}, this, quickRedirect, false, 56411).isSupported) {
            return;
        }
        this.authListener = authListener;
        // The answer to this request arrives in qzoneLoginCallback, which reads the listener
        // stored just above.
        accountApi.a("qzone_sns", qzoneLoginCallback);
    }

    public void requestQzoneBind(AccountCallback bindListener, String token) {
        if (PatchProxy.proxy(new Object[]{bindListener, token}, this, quickRedirect, false, 56413).isSupported) {
            return;
        }
        this.bindListener = bindListener;
        // Binds the token for qzone_sns with the given app id string and 0 for the long argument;
        // the answer goes to qzoneAuthCallback.
        accountApi.a("YOUR_PLATFORM_APP_ID", "qzone_sns", token, 0L, null, null, qzoneAuthCallback);
    }

    public void setBindingListener(Context context, ActionCallback actionCallback) {
        if (PatchProxy.proxy(new Object[]{context, actionCallback}, this, quickRedirect, false, 56416).isSupported) {
            return;
        }
        this.bindingListener = actionCallback;
        UserCenterManager.getInstance().loginWithQQ(context, new QQCallback() {
        });
    }

    public void prepareBinding(Context context, final ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, quickRedirect, false, 56417).isSupported) {
            return;
        }
        // Only starts the QQ login; the callback argument is neither stored nor called here.
        UserCenterManager.getInstance().loginWithQQ(context, new QQCallback() {
        });
    }

    private Context getContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 56415);
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        }
        if (contextRef != null) {
            final Context context = contextRef.get();
            if (context != null) {
                return context;
            }
        }
        return null;
    }

    /**
     * Same rule as in OneKeyLoginManager: when logged in, the page is refreshed; otherwise the
     * logout-failure hook runs.
     */
    public void refreshLoginState() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 56412).isSupported) {
            return;
        }
        if (UserCenterManager.getInstance().isLoggedIn()) {
            UserCenterManager.getInstance().onRefreshPage();
        } else {
            UserCenterManager.getInstance().onLogoutCallbackFailed();
        }
    }
}
