/*
 * Drives carrier one-key login and phone verification through a shared platform API held by a
 * singleton. oneKeyLogin first installs a fresh platformHandler, then asks the platform for a
 * carrier access token and exchanges it through the account API. Success and failure both go back
 * into that handler, which shows toasts, reports to the LoginResultCallback and refreshes login
 * state. qzoneLogin and authorizeWithToken make plain platform requests whose results go straight
 * to the caller's callback. Every method first offers its call to PatchProxy and returns early
 * when the proxy handles it, and release() ends the platform session and drops the handler and
 * stored callback so late results are ignored.
 */
package com.ss.android.homed.pm_usercenter.thirdlogin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.api.g;
import com.bytedance.sdk.account.platform.j;
import com.ss.android.homed.pi_basemodel.onekey.OneKeyTokenCallback;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.shell.appstate.AppVersion;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.ss.android.homed.uikit.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 一键登录
 */
public class OneKeyLoginManager {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Looked up once in the constructor by interface class. Every login entry point skips its work
     * when this is null, and release() ends its session without clearing it, so the singleton
     * stays reusable.
     */
    private com.bytedance.sdk.account.platform.api.d platformApi;
    /**
     * oneKeyLogin's nested callbacks read this field only when results arrive. A second
     * oneKeyLogin call replaces it, so answers still pending from the first go to the newer
     * handler, and after release() the null checks drop them.
     */
    public j platformHandler;
    /**
     * Held so release() can drop the callback that qzoneLogin registered.
     */
    private com.bytedance.sdk.account.platform.a.a loginCallback;

    private OneKeyLoginManager() {
        platformApi = com.bytedance.sdk.account.platform.a.c.a(com.bytedance.sdk.account.platform.api.d.class);
    }
    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and class
     * initialisation guarantees that happens once.
     */
    public static class InstanceHolder {
        public static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    }
    public static OneKeyLoginManager getInstance() {
        // When the patch proxy handles the call, its result replaces the holder instance.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 56389);
        if (proxyResult.isSupported) {
            return (OneKeyLoginManager) proxyResult.result;
        }
        return InstanceHolder.INSTANCE;
    }

    public void startLogin(Context context, JSONObject params) {
        if (PatchProxy.proxy(new Object[]{context, params}, this, quickRedirect, false, 56394).isSupported) {
            return;
        }
        // This is a separate API obtained from the context on each call; when none is available
        // the params are dropped without any signal.
        com.bytedance.sdk.account.platform.api.a api = com.bytedance.sdk.account.b.e.c(context);
        if (null != api) {
            api.a(params);
        }
    }

    public void qzoneLogin(final TokenCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, quickRedirect, false, 56393).isSupported) {
            return;
        }
        if (null != platformApi) {
            // Stored in the field before registration so release() can drop it later.
            loginCallback = new com.bytedance.sdk.account.platform.a.a() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void a(Bundle loginParams) {
                    if (PatchProxy.proxy(new Object[]{loginParams}, this, changeQuickRedirect, false, 56378).isSupported) {
                        return;
                    }
                    String phoneNum = "";
                    String netType = "";
                    // A null bundle leaves both values empty, and a missing key makes getString
                    // return null. Either gap suppresses onPhoneVerified, while the report below
                    // still runs.
                    if (loginParams != null) {
                        phoneNum = loginParams.getString("security_phone");
                        netType = loginParams.getString("net_type");
                        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(netType) && callback != null) {
                            callback.onPhoneVerified(phoneNum, netType);
                        }
                    }
                    // The profile report runs on every success, even when the caller was not
                    // notified.
                    UserCenterManager.getInstance().getUserProfile().report(phoneNum, netType);
                }

                @Override
                public void c(com.bytedance.sdk.account.platform.a.b error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 56379).isSupported) {
                        return;
                    }
                    // With a null error neither callback method runs, but the empty report below
                    // still goes out. When they do run, onCancel always comes before
                    // onTokenDetail.
                    if (error != null) {
                        if (callback != null) {
                            callback.onCancel();
                            callback.onTokenDetail(error.b, error.c, error.d);
                        }
                    }
                    UserCenterManager.getInstance().getUserProfile().report("", "");
                }
            };
            platformApi.a(loginCallback);
        }
    }

    //一键登录
    public void oneKeyLogin(Context context, final LoginResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, quickRedirect, false, 56388).isSupported) {
            return;
        }
        if (null != platformApi) {
            // Must run before the request, because the callbacks below reach the handler only
            // through the platformHandler field.
            createPlatformHandler(context, callback);
            platformApi.b(new com.bytedance.sdk.account.platform.a.a() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void a(Bundle loginParams) {
                    if (PatchProxy.proxy(new Object[]{loginParams}, this, changeQuickRedirect, false, 56382).isSupported) {
                        return;
                    }
                    String accessToken = loginParams.getString("access_token");
                    final String netType = loginParams.getString("net_type");
                    g api2 = com.bytedance.sdk.account.b.c.a();
                    // BOE being enabled selects the debug app ids below.
                    boolean isDebug = AppVersion.isBoeEnabled(HomeAppContext.getInstance().getContext());
                    // each carrier has its own app id, with a separate one for the BOE environment
                    String configId = "";
                    // netType picks the app id sent with the token. For example, "telecom_v2"
                    // shares the telecom branch and, with BOE enabled, yields the telecom debug
                    // id; any value outside the four listed leaves configId empty.
                    if (TextUtils.equals(netType, "telecom") 
                            || TextUtils.equals(netType, "telecom_v2")) 
                    {
                        configId = isDebug ? "YOUR_TELECOM_APP_ID_DEBUG" : "YOUR_TELECOM_APP_ID";
                    } else if (TextUtils.equals(netType, "unicom")) {
                        configId = isDebug ? "YOUR_UNICOM_APP_ID_DEBUG" : "YOUR_UNICOM_APP_ID";
                    } else if (TextUtils.equals(netType, "mobile")) {
                        configId = isDebug ? "YOUR_MOBILE_APP_ID_DEBUG" : "YOUR_MOBILE_APP_ID";
                    
                    }
                    // Exchanges the carrier access token, network type and chosen app id through
                    // the account API; its answers are forwarded to platformHandler.
                    api2.a(accessToken, netType, configId, null, new com.bytedance.sdk.account.api.b.c() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void e(com.bytedance.sdk.account.api.a.b response) {
                            // The generic response is cast and handled by the one-argument
                            // overload below; a response of any other type throws
                            // ClassCastException.
                            a((com.bytedance.sdk.account.api.d.c) response);
                        }

                        public void a(com.bytedance.sdk.account.api.d.c response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 56381).isSupported) {
                                return;
                            }
                            if (platformHandler != null) {
                                // In the handler built by createPlatformHandler this fires
                                // onSuccess and refreshes the profile.
                                platformHandler.a(response);
                            }
                        }

                        @Override
                        public void a(com.bytedance.sdk.account.api.d.c response, int type) {
                            if (PatchProxy.proxy(new Object[]{response, type}, this, changeQuickRedirect, false, 56380).isSupported) {
                                return;
                            }
                            if (platformHandler != null) {
                                // The handler builds a value from the failed response and the
                                // netType captured above, and that value is passed back to the
                                // handler's own a method for delivery.
                                platformHandler.a(platformHandler.a(response, netType));
                            }
                        }
                    });
                }

                @Override
                public void c(com.bytedance.sdk.account.platform.a.b error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 56383).isSupported) {
                        return;
                    }
                    if (platformHandler != null) {
                        // This is a platform-side failure before any token exchange. It goes to
                        // the handler's c method, which createPlatformHandler does not override.
                        platformHandler.c(error);
                    }
                }
            });
        }
    }

    public void authorizeWithToken(final OneKeyTokenCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, quickRedirect, false, 56397).isSupported) {
            return;
        }
        if (null == platformApi) {
            return;
        }
        // Same platform request as oneKeyLogin, but the token only reaches the caller, with no
        // account exchange and no handler.
        platformApi.b(new com.bytedance.sdk.account.platform.a.a() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void a(Bundle loginParams) {
                if (PatchProxy.proxy(new Object[]{loginParams}, this, changeQuickRedirect, false, 56384).isSupported) {
                    return;
                }
                String token = loginParams.getString("access_token");
                String netType = loginParams.getString("net_type");
                if (callback != null) {
                    callback.onTokenReceived(token, netType);
                }
            }

            @Override
            public void c(com.bytedance.sdk.account.platform.a.b error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 56385).isSupported) {
                    return;
                }
                // onCancel comes first, then error.b, error.c and error.d reach onTokenDetail as
                // code, message and detail.
                if (callback != null) {
                    callback.onCancel();
                    callback.onTokenDetail(error.b, error.c, error.d);
                }
            }
        });
    }

    private void createPlatformHandler(final Context context, final LoginResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, quickRedirect, false, 56395).isSupported) {
            return;
        }
        // The handler captures the context and callback of this login attempt; a handler replaced
        // by a later oneKeyLogin keeps its own captured values.
        platformHandler = new j(context) {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void a(com.bytedance.sdk.account.api.d.c response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 56387).isSupported) {
                    return;
                }
                if (callback != null) {
                    // The caller hears of success before the profile refresh starts.
                    callback.onSuccess();
                }
                AccountHelper.refreshMineInfo("");
            }

            @Override
            public void a(com.bytedance.sdk.account.platform.a.b error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 56386).isSupported) {
                    return;
                }
                // tip ends up empty for a null error, the raw JSON text for a typed error carrying
                // JSON, or the mapped message otherwise. For example, a plain error with code "-6"
                // toasts and passes on 数据网络没有打开 (mobile data is off).
                String tip = "";
                if (error != null) {
                    if (error instanceof com.bytedance.sdk.account.platform.a.f) {
                        if (((com.bytedance.sdk.account.platform.a.f) error).i != null) {
                            JSONObject jsonObject = ((com.bytedance.sdk.account.platform.a.f) error).i;
                            tip = jsonObject.toString();
                            try {
                                // The toast prefers resultDesc. If that key is missing, the mapped
                                // code message is toasted instead, while tip still holds the whole
                                // JSON text.
                                String resultDesc = jsonObject.getString("resultDesc");
                                ToastUtils.show(context, resultDesc);
                            } catch (JSONException e) {
                                ToastUtils.show(context, getErrorMessage(error.b));
                            }
                        } else {
                            tip = getErrorMessage(error.b);
                            ToastUtils.show(context, tip);
                        }
                    } else {
                        tip = getErrorMessage(error.b);
                        ToastUtils.show(context, tip);
                    }
                }
                if (callback != null) {
                    callback.onResult(tip);
                }
                // Runs after every failure, including a null error, so the page matches the
                // current login state.
                refreshLoginState();
            }
        };
    }

    /**
     * Maps known failure codes to user-facing text; for example, "-8" becomes 请求超时 (request timed
     * out), and any unlisted code gets the generic try-another-way message. errorCode must be
     * non-null, because a switch on String dereferences it.
     */
    private String getErrorMessage(String errorCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode}, this, quickRedirect, false, 56392);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = "";
        switch (errorCode) {
            case "-5":
                result = "当前运营商不可用";
                break;
            case "-6":
                result = "数据网络没有打开";
                break;
            case "-8":
                result = "请求超时";
                break;
            case "-2":
                result = "该运营商不支持";
                break;
            default:
                result = "一键登录失败，请尝试其他方式";
                break;
        }
        return result;
    }

    /**
     * When logged in, the page is refreshed; otherwise the logout-failure hook runs.
     */
    public void refreshLoginState() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 56391).isSupported) {
            return;
        }
        if (UserCenterManager.getInstance().isLoggedIn()) {
            UserCenterManager.getInstance().onRefreshPage();
        } else {
            UserCenterManager.getInstance().onLogoutCallbackFailed();
        }

    }

    public void release() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 56396).isSupported) {
            return;
        }
        if (null != platformApi) {
            // Ends the platform session; platformApi itself is kept so later login calls still
            // work.
            platformApi.a();
        }
        if (null != platformHandler) {
            platformHandler = null;
        }
        if (null != loginCallback) {
            loginCallback = null;
        }
    }

    /**
     * onTokenDetail has an empty default, so implementers override it only when they want the
     * failure fields that follow onCancel.
     */
    public interface TokenCallback {
        void onCancel();

        void onPhoneVerified(String phone, String netType);

        default void onTokenDetail(String errorCode, String errorMsg, String detail) {

        }
    }

    /**
     * onSuccess follows a completed token exchange; onResult carries the failure tip, which may be
     * empty.
     */
    public interface LoginResultCallback {
        void onSuccess();

        void onResult(String msg);
    }
}
