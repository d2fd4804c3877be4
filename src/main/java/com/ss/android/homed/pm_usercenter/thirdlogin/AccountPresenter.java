/*
 * Connects the account SDK's listener callbacks to the app's login, authorization and binding
 * callbacks. startLogin, startAuth, startAuthorize, registerAwemeLogin and registerAwemeBind each
 * store the caller's callback in a field and then start their flow. The matching listener field
 * reads that field only when the result arrives, so a newer call replaces an older callback before
 * its result is delivered. accountListener finishes a login through AccountHelper, sends a
 * pending-deletion binding to the cancel dialog, or reports the error by toast and loginCallback.
 * The context is held through a WeakReference, so the presenter does not keep it alive.
 */
package com.ss.android.homed.pm_usercenter.thirdlogin;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.api.a.a;
import com.bytedance.sdk.account.api.a.b;
import com.bytedance.sdk.account.api.a.e;
import com.bytedance.sdk.account.api.a.f;
import com.bytedance.sdk.account.api.i;
import com.ss.android.account.g;
import com.ss.android.homed.pi_douyin.DouyinConfig;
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

public class AccountPresenter {
    /**
     * PatchProxy redirect slot for the instance methods; each anonymous listener declares its own.
     */
    public static  ChangeQuickRedirect redirect;
    /**
     * Created from the application context in the constructor; registerAwemeLogin and
     * registerAwemeBind use it.
     */
    public i accountService;
    private WeakReference<Context> contextRef;
    /**
     * Forwards each of the three authorize outcomes to the authCallback set by startAuth, and
     * drops the outcome while authCallback is null. Method c hands the manager's "aweme_v2" config
     * value to loginWith.
     */
    public g authorizeListener = new g() {
        public static  ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void a(f response, String userId, String userName, String platform) {
            if (PatchProxy.proxy(new Object[]{response, userId, userName, platform}, this, changeQuickRedirect, false, 56348).isSupported) {
                return;
            }
            if (AccountPresenter.this.authCallback != null) {
                AccountPresenter.this.authCallback.loginWithCredentials(userId, userName, platform);
            }
        }

        @Override
        public void b(f response) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 56349).isSupported) {
                return;
            }
            if (AccountPresenter.this.authCallback != null) {
                AccountPresenter.this.authCallback.login();
            }
        }

        @Override
        public void c(f response) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 56347).isSupported) {
                return;
            }
            if (AccountPresenter.this.authCallback != null) {
                AccountPresenter.this.authCallback.loginWith(UserCenterManager.getInstance().getConfigValue("aweme_v2"));
            }
        }
    };
    public AccountActions authCallback;
    public AccountCallback awemeBindCallback;
    /**
     * Result of registerAwemeLogin's "aweme_v2" call. When the error's e field is 0, the
     * "aweme_v2" binding is removed from the cached user, if one exists, and onPrepare fires. Any
     * other value passes g to onCodeSent.
     */
    private a<b> awemeLoginListener = new a<b>() {
        public static  ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void a(b apiError) {
            if (PatchProxy.proxy(new Object[]{apiError}, this, changeQuickRedirect, false, 56350).isSupported) {
                return;
            }
            if (apiError.e == 0) {
                UserAccount res = UserCenterManager.getInstance().getUserInfo();
                if (res != null) {
                    res.removeBinding("aweme_v2");
                }
                if (AccountPresenter.this.awemeLoginCallback != null) {
                    AccountPresenter.this.awemeLoginCallback.onPrepare();
                }
            } else if (AccountPresenter.this.awemeLoginCallback != null) {
                AccountPresenter.this.awemeLoginCallback.onCodeSent(apiError.g);
            }
        }
    };
    /**
     * Result of registerAwemeBind. When c is true, onBind receives the "aweme_v2" config value;
     * otherwise onUnbind receives g. Nothing happens while awemeBindCallback is null.
     */
    private a<f> awemeBindListener = new a<f>() {
        public static  ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void a(f bindResponse) {
            if (PatchProxy.proxy(new Object[]{bindResponse}, this, changeQuickRedirect, false, 56351).isSupported) {
                return;
            }
            if (bindResponse.c) {
                if (AccountPresenter.this.awemeBindCallback != null) {
                    AccountPresenter.this.awemeBindCallback.onBind(UserCenterManager.getInstance().getConfigValue("aweme_v2"));
                }
            } else if (AccountPresenter.this.awemeBindCallback != null) {
                AccountPresenter.this.awemeBindCallback.onUnbind(bindResponse.g);
            }
        }
    };
    public ActionCallback authorizeCallback;
    public a<f> accountListener = new a<f>() {
        public static  ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void a(f response) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 56355).isSupported) {
                return;
            }
            if (response.c) {
                // On success, loginCallback is passed on without being cleared, and AccountHelper
                // notifies it once the user detail arrives.
                AccountHelper.loadUserDetail("", AccountPresenter.this.loginCallback);
                return;
            }
            Context context = AccountPresenter.this.getContext();
            // The binding is built from the response's p to t fields before any context check. If
            // the context is gone, handleAccountCancel shows nothing and the login simply stops.
            PlatformBinding binding = new PlatformBinding(response.p, response.q, response.r, response.s,
                    response.t);
            // The account is pending deletion: ask the user before continuing
            if (binding.hasLabel()) {
                AccountHelper.handleAccountCancel(context, binding);
                return;
            }
            // A mapped string resource wins; a result of 0 means there is no mapping, so the raw
            // message g is shown instead. No toast appears when the weak context has been
            // collected.
            int res = AccountErrorMapper.getErrorStringRes(response);
            if (context != null) {
                if (res == 0) {
                    ToastUtils.show(context, response.g);
                } else {
                    ToastUtils.show(context, res);
                }
            }
            // The field is cleared before the call, so a later failure cannot notify the same
            // callback a second time; the callback receives g as the reason.
            ILoginCallback callback = AccountPresenter.this.loginCallback;
            AccountPresenter.this.loginCallback = null;
            if (callback != null) {
                callback.onLoginFailed(response.g);
            }
            AccountPresenter.this.refreshLoginState();
        }
    };
    public a<e> loginListener = new a<e>() {
        public static  ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void a(e response) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 56354).isSupported) {
                return;
            }
            // A c value of true delivers k through onResult, and false calls onStart. Either way
            // authorizeCallback is set to null, so it fires at most once. A null response leaves
            // the callback in place.
            if (response != null) {
                if (response.c) {
                    if (AccountPresenter.this.authorizeCallback != null) {
                        AccountPresenter.this.authorizeCallback.onResult(response.k);
                        AccountPresenter.this.authorizeCallback = null;
                    }
                } else if (AccountPresenter.this.authorizeCallback != null) {
                    AccountPresenter.this.authorizeCallback.onStart();
                    AccountPresenter.this.authorizeCallback = null;
                }
            }
        }
    };
    public ILoginCallback loginCallback;
    public VerifyCallback awemeLoginCallback;

    /**
     * The context must be non-null, because its application context is read right away.
     */
    public AccountPresenter(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.accountService = com.bytedance.sdk.account.b.e.d(context.getApplicationContext());
    }

    public void startLogin(Context context, ILoginCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, redirect, false, 56358).isSupported) {
            return;
        }
        // Stored for accountListener. The config passed below overrides nothing, unlike the one in
        // startAuth.
        this.loginCallback = callback;
        UserCenterManager.getInstance().loginWithDouyin(context, new DouyinConfig() {
        });
    }

    public void startAuth(Context context, AccountActions callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, redirect, false, 56356).isSupported) {
            return;
        }
        this.authCallback = callback;
        // Overriding getAuthListener sends this flow's outcomes to authorizeListener, which
        // forwards them to authCallback.
        UserCenterManager.getInstance().loginWithDouyin(context, new DouyinConfig() {
            @Override
            public g getAuthListener() {
                return authorizeListener;
            }
        });
    }

    public void registerAwemeLogin(VerifyCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, redirect, false, 56361).isSupported) {
            return;
        }
        // Stored before the call so awemeLoginListener can reach it when the "aweme_v2" request
        // completes.
        this.awemeLoginCallback = callback;
        this.accountService.a("aweme_v2", this.awemeLoginListener);
    }

    public void registerAwemeBind(AccountCallback callback, String token) {
        if (PatchProxy.proxy(new Object[]{callback, token}, this, redirect, false, 56363).isSupported) {
            return;
        }
        this.awemeBindCallback = callback;
        // The result reaches awemeBindListener, which reads the awemeBindCallback stored on the
        // line above; the token comes from the caller.
        this.accountService.a("453", "aweme_v2", token, 0L, null, null, this.awemeBindListener);
    }

    public void startAuthorize(Context context, ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, redirect, false, 56359).isSupported) {
            return;
        }
        // Stored for loginListener, which clears it after the first non-null response.
        this.authorizeCallback = callback;
        UserCenterManager.getInstance().loginWithDouyin(context, new DouyinConfig() {
        });
    }

    public void openUserCenter(Context context, ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, redirect, false, 56364).isSupported) {
            return;
        }
        UserCenterManager.getInstance().loginWithDouyin(context, new DouyinConfig() {
        });
    }

    private Context getContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 56362);
        // Returns null when the reference field is null or the Context has been collected, so
        // callers must check for null.
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        } else if (this.contextRef == null) {
            return null;
        } else {
            Context context = this.contextRef.get();
            if (context != null) {
                return context;
            }
            return null;
        }
    }

    /**
     * Public copy of AccountHelper's private refreshLoginState decision, used by accountListener
     * after a failed login.
     */
    public void refreshLoginState() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 56357).isSupported) {
            return;
        }
        if (UserCenterManager.getInstance().isLoggedIn()) {
            UserCenterManager.getInstance().onRefreshPage();
        } else {
            UserCenterManager.getInstance().onLogoutCallbackFailed();
        }
    }
}
