/*
 * Backs an account-settings screen: it loads the signed-in user's account and turns it into
 * LiveData rows for the phone and three third-party platforms (keys weixin, qzone_sns and
 * aweme_v2), plus a has-password flag, and it routes the bind, unbind, verify and dialog-confirm
 * actions. init must run before anything else, because it fills userInfo, accountApi,
 * installedApps, context and the three auth helpers that the other methods read. Platform
 * callbacks report results through showMessage and UserCenterLogHelper, then call fetchUserInfo,
 * whose onStart calls refreshBindStates to repost every row. Dialogs chain by tag: a
 * loginWithCredentials callback posts a tag_give_up_* dialog, handleGiveUpTag turns it into
 * tag_switch_bind_*, and handleSwitchBindTag performs the switch with the stored auth code.
 */
package com.ss.android.homed.pm_usercenter.account;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.api.a.b;
import com.bytedance.sdk.account.api.a.d;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.account.AccountActions;
import com.ss.android.homed.pi_basemodel.account.AccountCallback;
import com.ss.android.homed.pi_basemodel.account.VerifyCallback;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.UserCenterUtils;
import com.ss.android.homed.pm_usercenter.account.dialog.CenterTipDialog;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.ss.android.homed.pm_usercenter.request.UserApi;
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountPresenter;
import com.ss.android.homed.pm_usercenter.thirdlogin.QzoneLoginManager;
import com.ss.android.homed.pm_usercenter.thirdlogin.WeixinLoginHelper;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

import java.util.HashMap;
import java.util.Map;

public class AccountSettingFragmentViewModel extends LoadingViewModel {

    /**
     * Passed to every PatchProxy.proxy call in this class; each method returns at once, without
     * running its body, when that call reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each row value is a two-element array: index 0 is "1" or "0", and index 1 is the text for
     * the row (a phone number, a binding token, a label or ""); refreshPhoneState and
     * updateBindState choose each pair.
     */
    private MutableLiveData<String[]> phoneBindState = new MutableLiveData<>();
    private MutableLiveData<String[]> douyinBindState = new MutableLiveData<>();
    private MutableLiveData<String[]> weixinBindState = new MutableLiveData<>();
    private MutableLiveData<String[]> qqBindState = new MutableLiveData<>();
    /**
     * Posted only by fetchHasPassword.
     */
    public MutableLiveData<Boolean> hasPassword = new MutableLiveData<>();

    /**
     * The subtitle of each posted Info carries a tag string; the screen hands that tag back to
     * handleGiveUpTag or handleSwitchBindTag, which is how one dialog leads to the next.
     */
    public MutableLiveData<CenterTipDialog.Info> dialogData = new MutableLiveData<>();
    /**
     * Receives "phone", "password" or a platform key such as "weixin", depending on which start
     * method posted it.
     */
    private MutableLiveData<String> verifyType = new MutableLiveData<>();
    /**
     * Posted both after a successful password verify and directly by startPasswordVerify when the
     * user has no phone.
     */
    public MutableLiveData<Void> passwordEvent = new MutableLiveData<>();
    public MutableLiveData<Void> phoneEvent = new MutableLiveData<>();
    /**
     * Posted only by startPhoneVerify, when the user has no phone to verify against.
     */
    private MutableLiveData<Void> bindPhoneEvent = new MutableLiveData<>();
    /**
     * Each value is a pair of {kind, message}, where kind is "password" or "phone" depending on
     * which verify callback posted it.
     */
    public MutableLiveData<String[]> verifyError = new MutableLiveData<>();

    /**
     * Handed to accountApi.a by verifyPasswordCode; its a and d methods call showContent to clear
     * the loading state set there.
     */
    private com.bytedance.sdk.account.f.b.a.i passwordVerifyCallback = new com.bytedance.sdk.account.f.b.a.i() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void a(d<com.bytedance.sdk.account.f.a.l> data, int errorCode) {
            if (PatchProxy.proxy(new Object[]{data, new Integer(errorCode)}, this, changeQuickRedirect, false, 50198).isSupported) {
                return;
            }
            if (data != null) {
                if (!TextUtils.isEmpty(data.g)) {
                    showMessage(data.g);
                } else {
                    showMessage("网络开小差了");
                }
            }
            showContent();
        }

        @Override
        public void a(d<com.bytedance.sdk.account.f.a.l> data, String errorMessage) {
            if (PatchProxy.proxy(new Object[]{data, errorMessage}, this, changeQuickRedirect, false, 50200).isSupported) {
                return;
            }
            super.a(data, errorMessage);
            verifyError.postValue(new String[]{"password", errorMessage});
        }

        @Override
        public void d(d<com.bytedance.sdk.account.f.a.l> data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 50199).isSupported) {
                return;
            }
            showContent();
            passwordEvent.postValue(null);
        }

        @Override
        public void e(b response) {
            d((d) response);
        }
    };

    /**
     * Mirrors passwordVerifyCallback for verifyPhoneCode, but tags errors "phone" and posts
     * phoneEvent when d runs.
     */
    private com.bytedance.sdk.account.f.b.a.i phoneVerifyCallback = new com.bytedance.sdk.account.f.b.a.i() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void a(d<com.bytedance.sdk.account.f.a.l> data, int errorCode) {
            if (PatchProxy.proxy(new Object[]{data, new Integer(errorCode)}, this, changeQuickRedirect, false, 50201).isSupported) {
                return;
            }
            if (data != null) {
                if (!TextUtils.isEmpty(data.g)) {
                    showMessage(data.g);
                } else {
                    showMessage("网络开小差了");
                }
            }
            showContent();
        }

        @Override
        public void a(d<com.bytedance.sdk.account.f.a.l> data, String errorMessage) {
            if (PatchProxy.proxy(new Object[]{data, errorMessage}, this, changeQuickRedirect, false, 50203).isSupported) {
                return;
            }
            super.a(data, errorMessage);
            verifyError.postValue(new String[]{"phone", errorMessage});

        }

        @Override
        public void d(d<com.bytedance.sdk.account.f.a.l> data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 50202).isSupported) {
                return;
            }
            showContent();
            phoneEvent.postValue(null);
        }

        @Override
        public void e(b response) {
            d((d) response);
        }
    };

    /**
     * Used for all three switch-bind paths in handleSwitchBindTag, not only weixin; onBind logs
     * currentPlatform, which handleSwitchBindTag sets just before each bind call.
     */
    private AccountCallback weixinBindCallback = new AccountCallback() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onBind(String nickname) {
            if (PatchProxy.proxy(new Object[]{nickname}, this, changeQuickRedirect, false, 50205).isSupported) {
                return;
            }
            // The empty platform matches no key in refreshBindStates, so no row is treated as in
            // progress.
            fetchUserInfo("");
            showMessage("绑定成功");
            UserCenterLogHelper.reportClickWithDefaultSub(eventPage, eventSource, "bind_third_party_account", "success", currentPlatform, "", getImpressionExtras());
        }

        @Override
        public void onUnbind(String errMsg) {
            if (PatchProxy.proxy(new Object[]{errMsg}, this, changeQuickRedirect, false, 50204).isSupported) {
                return;
            }
            showMessage(errMsg);
            // The failure report logs "be_null" in the platform slot rather than currentPlatform.
            UserCenterLogHelper.reportClickWithDefaultSub(eventPage, eventSource, "bind_third_party_account", "fail", "be_null", errMsg, getImpressionExtras());
        }
    };

    /**
     * Passed to weixinAuthManager.bind by bindPlatform, for a first-time bind started from
     * onPlatformClick.
     */
    private AccountActions weixinAuthCallback = new AccountActions() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void login() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50207).isSupported) {
                return;
            }
            // Shows the fixed message and logs the failure with the platform "weixin" and the
            // reason "error".
            showMessage("网络开小差了");
            UserCenterLogHelper.reportClickWithDefaultSub(eventPage, eventSource, "bind_third_party_account", "fail", "weixin", "error", getImpressionExtras());

        }

        @Override
        public void loginWith(String code) {
            if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 50208).isSupported) {
                return;
            }
            showMessage("绑定成功");
            fetchUserInfo("");
            UserCenterLogHelper.reportClickWithDefaultSub(eventPage, eventSource, "bind_third_party_account", "success", "weixin", "", getImpressionExtras());
        }

        @Override
        public void loginWithCredentials(String show, String confirm, String authToken) {
            if (PatchProxy.proxy(new Object[]{show, confirm, authToken}, this, changeQuickRedirect, false, 50206).isSupported) {
                return;
            }
            CenterTipDialog.Info info = new CenterTipDialog.Info();
            info.setButtonType(2);
            info.setMessage(show);
            info.setCancelText("取消");
            info.setConfirmText("放弃原账号");
            info.setSubtitle("tag_give_up_wx");
            Map<String, String> extra = new HashMap<>();
            extra.put("key_auth_code", authToken);
            extra.put("key_confirm_top", confirm);
            info.setExtras(extra);
            dialogData.postValue(info);
        }
    };

    /**
     * Passed to weixinAuthManager.unbind by unbindPlatform; onCodeSent logs an unbind failure
     * carrying the message, and onPrepare treats the unbind as done.
     */
    private VerifyCallback weixinUnbindCallback = new VerifyCallback() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCodeSent(String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 50209).isSupported) {
                return;
            }
            showMessage(message);
            UserCenterLogHelper.reportClickWithDefaultSub(eventPage, eventSource, "unbind_third_party_account", "fail", "weixin", message, getImpressionExtras());

        }

        @Override
        public void onPrepare() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50210).isSupported) {
                return;
            }
            showMessage("解绑成功");
            // Passing "weixin" marks the weixin row as in progress, so even when its app isn't
            // installed the row is posted as {"1", label} rather than hidden.
            fetchUserInfo("weixin");
            UserCenterLogHelper.reportClickWithDefaultSub(eventPage, eventSource, "unbind_third_party_account", "success", "weixin", "", getImpressionExtras());

        }
    };

    /**
     * Same flow as weixinAuthCallback, but it logs the platform "qq" and tags its dialog
     * tag_give_up_qq; it is passed to qqAuthManager.setLoginListener by bindPlatform.
     */
    private AccountActions qqAuthCallback = new AccountActions() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void login() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50212).isSupported) {
                return;
            }
            showMessage("网络开小差了");
            UserCenterLogHelper.reportClickWithDefaultSub(eventPage, eventSource, "bind_third_party_account", "fail", "qq", "error", getImpressionExtras());

        }

        @Override
        public void loginWith(String code) {
            if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 50213).isSupported) {
                return;
            }
            showMessage("绑定成功");
            fetchUserInfo("");
            UserCenterLogHelper.reportClickWithDefaultSub(eventPage, eventSource, "bind_third_party_account", "success", "qq", "", getImpressionExtras());

        }

        @Override
        public void loginWithCredentials(String show, String confirm, String authToken) {
            if (PatchProxy.proxy(new Object[]{show, confirm, authToken}, this, changeQuickRedirect, false, 50211).isSupported) {
                return;
            }
            CenterTipDialog.Info info = new CenterTipDialog.Info();
            info.setButtonType(2);
            info.setMessage(show);
            info.setCancelText("取消");
            info.setConfirmText("放弃原账号");
            info.setSubtitle("tag_give_up_qq");
            Map<String, String> extra = new HashMap<>();
            extra.put("key_auth_code", authToken);
            extra.put("key_confirm_top", confirm);
            info.setExtras(extra);
            dialogData.postValue(info);
        }
    };

    /**
     * Passed to qqAuthManager.setAuthListener by unbindPlatform; the refresh after success uses
     * the key "qzone_sns", while the logs use "qq".
     */
    private VerifyCallback qqUnbindCallback = new VerifyCallback() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCodeSent(String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 50214).isSupported) {
                return;
            }
            showMessage(message);
            UserCenterLogHelper.reportClickWithDefaultSub(eventPage, eventSource, "unbind_third_party_account", "fail", "qq", message, getImpressionExtras());

        }

        @Override
        public void onPrepare() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50215).isSupported) {
                return;
            }
            showMessage("解绑成功");
            fetchUserInfo("qzone_sns");
            UserCenterLogHelper.reportClickWithDefaultSub(eventPage, eventSource, "unbind_third_party_account", "success", "qq", "", getImpressionExtras());

        }
    };

    /**
     * Same flow as weixinAuthCallback, but it logs the platform "douyin" and tags its dialog
     * tag_give_up_dy; it is passed to douyinAuthManager.startAuth by bindPlatform.
     */
    private AccountActions douyinAuthCallback = new AccountActions() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void login() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50193).isSupported) {
                return;
            }
            showMessage("网络开小差了");
            UserCenterLogHelper.reportClickWithDefaultSub(eventPage, eventSource, "bind_third_party_account", "fail", "douyin", "error", getImpressionExtras());

        }

        @Override
        public void loginWith(String code) {
            if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 50194).isSupported) {
                return;
            }
            showMessage("绑定成功");
            fetchUserInfo("");
            UserCenterLogHelper.reportClickWithDefaultSub(eventPage, eventSource, "bind_third_party_account", "success", "douyin", "", getImpressionExtras());

        }

        @Override
        public void loginWithCredentials(String show, String confirm, String authToken) {
            if (PatchProxy.proxy(new Object[]{show, confirm, authToken}, this, changeQuickRedirect, false, 50192).isSupported) {
                return;
            }
            CenterTipDialog.Info info = new CenterTipDialog.Info();
            info.setButtonType(2);
            info.setMessage(show);
            info.setCancelText("取消");
            info.setConfirmText("放弃原账号");
            info.setSubtitle("tag_give_up_dy");
            Map<String, String> extra = new HashMap<>();
            extra.put("key_auth_code", authToken);
            extra.put("key_confirm_top", confirm);
            info.setExtras(extra);
            dialogData.postValue(info);
        }
    };

    /**
     * Passed to douyinAuthManager.registerAwemeLogin by unbindPlatform; the refresh after success
     * uses the key "aweme_v2", while the logs use "douyin".
     */
    private VerifyCallback douyinUnbindCallback = new VerifyCallback() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCodeSent(String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 50195).isSupported) {
                return;
            }
            showMessage(message);
            UserCenterLogHelper.reportClickWithDefaultSub(eventPage, eventSource, "unbind_third_party_account", "fail", "douyin", message, getImpressionExtras());
        }

        @Override
        public void onPrepare() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50196).isSupported) {
                return;
            }
            showMessage("解绑成功");
            fetchUserInfo("aweme_v2");
            UserCenterLogHelper.reportClickWithDefaultSub(eventPage, eventSource, "unbind_third_party_account", "success", "douyin", "", getImpressionExtras());

        }
    };

    /**
     * Keyed by package name; filled once in init and read by updateBindState for unbound
     * platforms.
     */
    Map<String, Boolean> installedApps;
    public String eventPage;
    public String eventSource;
    /**
     * Set only by handleSwitchBindTag, to "weixin", "qq" or "douyin", and read when
     * weixinBindCallback logs a success.
     */
    public String currentPlatform;

    private com.bytedance.sdk.account.api.f accountApi;
    /**
     * Set in init and replaced on each refresh that returns data; startPhoneVerify,
     * startPasswordVerify, onPlatformClick and unbindPlatform read it directly, so they expect a
     * non-null value.
     */
    public UserAccount userInfo;
    private Context context;
    private WeixinLoginHelper weixinAuthManager;
    private QzoneLoginManager qqAuthManager;
    private AccountPresenter douyinAuthManager;

    /**
     * Every field is assigned before the two fetches start, because their callbacks read userInfo
     * and installedApps through refreshBindStates.
     */
    public void init(Context context, String page, String eventSource) {
        if (PatchProxy.proxy(new Object[]{context, page, eventSource}, this, changeQuickRedirect, false, 50224).isSupported) {
            return;
        }
        userInfo = UserCenterManager.getInstance().getUserInfo();
        // Built from the application context rather than from the context passed in; the three
        // auth helpers and the context field get the passed context.
        accountApi = com.bytedance.sdk.account.b.e.b(context.getApplicationContext());
        eventPage = page;
        this.eventSource = eventSource;
        installedApps = UserCenterUtils.getInstalledSocialApps(context);
        this.context = context;
        weixinAuthManager = new WeixinLoginHelper(context);
        qqAuthManager = new QzoneLoginManager(context);
        douyinAuthManager = new AccountPresenter(context);
        fetchHasPassword();
        fetchUserInfo("");
    }

    /**
     * Does nothing when no one is logged in, so the rows keep their last values; platform is the
     * key of a platform just unbound, or "" for a plain refresh.
     */
    private void fetchUserInfo(String platform) {
        if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 50225).isSupported) {
            return;
        }
        if (UserCenterManager.getInstance().isLoggedIn()) {
            UserApi.getUserInfo(new ResultCallback<UserAccount>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStart(ApiResult<UserAccount> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 50191).isSupported) {
                        return;
                    }
                    // The fresh user info is taken and the rows are refreshed in onStart;
                    // onSuccess and onError do nothing. Null data leaves the previous userInfo in
                    // place.
                    UserAccount data = result.getData();
                    if (data != null) {
                        userInfo = data;
                    }
                    refreshBindStates(platform);
                }

                @Override
                public void onSuccess(ApiResult<UserAccount> result) {

                }

                @Override
                public void onError(ApiResult<UserAccount> apiResult) {

                }
            });
        }
    }

    /**
     * For each platform it passes the binding key, the app's package name, and whether that key
     * equals platform; for example "qzone_sns" marks only the qq row as in progress.
     */
    private void refreshBindStates(String platform) {
        if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 50228).isSupported) {
            return;
        }
        refreshPhoneState();
        updateBindState(douyinBindState, "aweme_v2", "com.ss.android.ugc.aweme", "aweme_v2".equals(platform));
        updateBindState(weixinBindState, "weixin", "com.tencent.mm", "weixin".equals(platform));
        updateBindState(qqBindState, "qzone_sns", "com.tencent.mobileqq", "qzone_sns".equals(platform));
    }

    /**
     * Posts {"1", phone number} when a phone is present and {"0", fixed label} otherwise; a null
     * userInfo posts nothing.
     */
    private void refreshPhoneState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50216).isSupported) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        if (userInfo.hasPhone()) {
            phoneBindState.postValue(new String[]{"1", userInfo.getPhone()});
        } else {
            phoneBindState.postValue(new String[]{"0", "绑定手机号"});
        }
    }

    /**
     * Three outcomes: a bound platform gets {"1", binding token}; an unbound one whose app is
     * installed gets {"1", label}; an unbound one whose app is missing gets {"0", ""}, unless
     * isInProgress is true, in which case it gets {"1", label}. For example, weixin unbound and
     * not installed gives {"0", ""} after init, but {"1", label} after fetchUserInfo("weixin").
     */
    private void updateBindState(MutableLiveData<String[]> signal, String platform, String pkg, boolean isInProgress) {
        if (PatchProxy.proxy(new Object[]{signal, platform, pkg, new Byte(isInProgress ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50223).isSupported) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        if (userInfo.hasBinding(platform)) {
            signal.postValue(new String[]{"1", userInfo.getBindingToken(platform)});
        } else if (!installedApps.get(pkg)) {
            if (isInProgress) {
                signal.postValue(new String[]{"1", "未绑定"});
            } else {
                signal.postValue(new String[]{"0", ""});
            }
        } else {
            signal.postValue(new String[]{"1", "未绑定"});
        }
    }

    /**
     * The flag is true only when the data string equals "true" exactly, so null or any other text
     * yields false; a null result posts nothing. Like fetchUserInfo, it acts in onStart.
     */
    private void fetchHasPassword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50222).isSupported) {
            return;
        }
        UserApi.hasSetPassword(new ResultCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 50197).isSupported) {
                    return;
                }
                if (result != null) {
                    hasPassword.postValue(TextUtils.equals(result.getData(), "true"));
                }
            }

            @Override
            public void onSuccess(ApiResult<String> result) {

            }

            @Override
            public void onError(ApiResult<String> apiResult) {

            }
        });
    }

    /**
     * With a phone, the screen is asked for a phone verify; without one, bindPhoneEvent is posted
     * instead.
     */
    public void startPhoneVerify() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50219).isSupported) {
            return;
        }
        if (userInfo.hasPhone()) {
            verifyType.postValue("phone");
        } else {
            bindPhoneEvent.postValue(null);
        }
    }

    /**
     * Without a phone, the verify step is skipped and passwordEvent, the same event a successful
     * verify posts, fires directly.
     */
    public void startPasswordVerify() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50220).isSupported) {
            return;
        }
        if (userInfo.hasPhone()) {
            verifyType.postValue("password");
        } else {
            passwordEvent.postValue(null);
        }
    }

    /**
     * setLoading(true) is undone by showContent in the a(int) and d paths of
     * passwordVerifyCallback; this call differs from verifyPhoneCode only in the int 13 (22 there)
     * and the callback it passes.
     */
    public void verifyPasswordCode(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 50226).isSupported) {
            return;
        }
        setLoading(true);
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("is6Digits", "1");
        accountApi.a("", code, 13, 0, null, 0, 0, null, null, extraParams, passwordVerifyCallback);
    }

    public void verifyPhoneCode(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 50221).isSupported) {
            return;
        }
        setLoading(true);
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("is6Digits", "1");
        accountApi.a("", code, 22, 0, null, 0, 0, null, null, extraParams, phoneVerifyCallback);
    }

    /**
     * A null or empty tag, or null extra, returns without action, and an unknown tag does nothing.
     * The auth code comes from the extras that loginWithCredentials stored.
     */
    public void handleSwitchBindTag(String tag, Map<String, String> extra) {
        if (PatchProxy.proxy(new Object[]{tag, extra}, this, changeQuickRedirect, false, 50231).isSupported) {
            return;
        }
        if (tag == null || TextUtils.isEmpty(tag) || extra == null) {
            return;
        }
        String authCode = extra.get("key_auth_code");
        if ("tag_switch_bind_wx".equals(tag)) {
            // currentPlatform is set before the bind call so that weixinBindCallback.onBind logs
            // the right platform.
            currentPlatform = "weixin";
            weixinAuthManager.switchBind(weixinBindCallback, authCode);
        } else if ("tag_switch_bind_qq".equals(tag)) {
            currentPlatform = "qq";
            qqAuthManager.requestQzoneBind(weixinBindCallback, authCode);
        } else if ("tag_switch_bind_dy".equals(tag)) {
            currentPlatform = "douyin";
            douyinAuthManager.registerAwemeBind(weixinBindCallback, authCode);
        }
    }

    /**
     * Converts a give-up tag into the matching switch-bind tag and reposts a confirm dialog, with
     * its message taken from key_confirm_top. An unmatched tag still posts the dialog, but with no
     * subtitle set.
     */
    public void handleGiveUpTag(String tag, Map<String, String> extra) {
        if (PatchProxy.proxy(new Object[]{tag, extra}, this, changeQuickRedirect, false, 50232).isSupported) {
            return;
        }
        if (tag == null || TextUtils.isEmpty(tag) || extra == null) {
            return;
        }
        CenterTipDialog.Info info = new CenterTipDialog.Info();
        if ("tag_give_up_wx".equals(tag)) {
            info.setSubtitle("tag_switch_bind_wx");
        } else if ("tag_give_up_qq".equals(tag)) {
            info.setSubtitle("tag_switch_bind_qq");
        } else if ("tag_give_up_dy".equals(tag)) {
            info.setSubtitle("tag_switch_bind_dy");
        }
        info.setButtonType(2);
        info.setMessage(extra.get("key_confirm_top"));
        // Reusing the same extras map carries key_auth_code on to handleSwitchBindTag.
        info.setExtras(extra);
        info.setCancelText("取消");
        info.setConfirmText("确定");
        dialogData.postValue(info);
    }

    /**
     * A bound platform posts its own key to verifyType, so a verify step comes before any unbind;
     * an unbound one starts the bind flow at once.
     */
    public void onPlatformClick(String source) {
        if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 50227).isSupported) {
            return;
        }
        if (userInfo.hasBinding(source)) {
            verifyType.postValue(source);
        } else {
            bindPlatform(source);
        }
    }

    /**
     * Only the exact keys weixin, qzone_sns and aweme_v2 start a flow; any other source does
     * nothing.
     */
    private void bindPlatform(String source) {
        if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 50229).isSupported) {
            return;
        }
        if (source.equals("weixin")) {
            weixinAuthManager.bind(context, weixinAuthCallback);
        } else if (source.equals("qzone_sns")) {
            qqAuthManager.setLoginListener(context, qqAuthCallback);
        } else if (source.equals("aweme_v2")) {
            douyinAuthManager.startAuth(context, douyinAuthCallback);
        }
    }

    /**
     * Without a phone, no unbind starts: a dialog tagged tag_bind_phone is posted and the method
     * returns. With a phone, only the three exact keys start an unbind.
     */
    public void unbindPlatform(String source) {
        if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 50230).isSupported) {
            return;
        }
        if (!userInfo.hasPhone()) {
            CenterTipDialog.Info info = new CenterTipDialog.Info();
            info.setMessage("绑定手机号才可以解绑账号");
            info.setCancelText("取消");
            info.setConfirmText("绑定手机号");
            info.setSubtitle("tag_bind_phone");
            info.setButtonType(2);
            dialogData.postValue(info);
            return;
        }
        if (source.equals("weixin")) {
            weixinAuthManager.unbind(weixinUnbindCallback);
        } else if (source.equals("qzone_sns")) {
            qqAuthManager.setAuthListener(qqUnbindCallback);
        } else if (source.equals("aweme_v2")) {
            douyinAuthManager.registerAwemeLogin(douyinUnbindCallback);
        }
    }

    /**
     * Each getter returns the LiveData instance itself, so the screen observes the same object
     * this class posts to.
     */
    public MutableLiveData<String[]> getPhoneBindState() {
        return phoneBindState;
    }

    public MutableLiveData<String[]> getDouyinBindState() {
        return douyinBindState;
    }

    public MutableLiveData<String[]> getWeixinBindState() {
        return weixinBindState;
    }

    public MutableLiveData<String[]> getQqBindState() {
        return qqBindState;
    }

    public MutableLiveData<Boolean> getHasPassword() {
        return hasPassword;
    }

    public MutableLiveData<CenterTipDialog.Info> getDialogData() {
        return dialogData;
    }

    public MutableLiveData<String> getVerifyType() {
        return verifyType;
    }

    public MutableLiveData<Void> getPasswordEvent() {
        return passwordEvent;
    }

    public MutableLiveData<String[]> getVerifyError() {
        return verifyError;
    }

    public MutableLiveData<Void> getPhoneEvent() {
        return phoneEvent;
    }

    public MutableLiveData<Void> getBindPhoneEvent() {
        return bindPhoneEvent;
    }
}
