/*
 * Acts as the single entry point of the user centre: it caches the signed-in UserAccount, runs
 * login and logout, tells registered AccountObserver instances about login, logout and account
 * changes, and opens this module's pages. addUserCenterListener has to run first, because it
 * stores the Context, the IUserCenterService delegate and accountApi, and then restores a cached
 * session. Account data moves from UserCenterStorage through loadUserInfo into getUserInfo, and
 * changes go through setUserInfo, updateUserHomeDetail and resetUserInfo, which fire the
 * observers. Many members simply forward to the delegate and, where they check it, do nothing
 * while it is null. When a PatchProxy.proxy call reports isSupported, the method returns the
 * proxy's result (or returns at once) instead of running its own body.
 */
package com.ss.android.homed.pm_usercenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.router.i;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.homed.qq.QQCallback;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_douyin.DouyinConfig;
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback;
import com.ss.android.homed.pi_basemodel.ActivityCallback;
import com.ss.android.homed.pi_basemodel.IAccount;
import com.ss.android.homed.pi_basemodel.IFeedImage;
import com.ss.android.homed.pi_basemodel.IImage;
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.account.AccountActions;
import com.ss.android.homed.pi_basemodel.account.AccountCallback;
import com.ss.android.homed.pi_basemodel.account.AccountObserver;
import com.ss.android.homed.pi_basemodel.account.ActionCallback;
import com.ss.android.homed.pi_basemodel.ah.ActionListener;
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.advisoryinfo.IAdvisoryInfoHelper;
import com.ss.android.homed.pi_basemodel.advisoryinfo.ICommentPermission;
import com.ss.android.homed.pi_basemodel.popup.dialog.Displayable;
import com.ss.android.homed.pi_basemodel.popup.dialog.PopupContent;
import com.ss.android.homed.pi_basemodel.annualaward.AnnualAwardSource;
import com.ss.android.homed.pi_basemodel.axbPhone.IAXBPhoneHelper;
import com.ss.android.homed.pi_basemodel.comment.CommentManager;
import com.ss.android.homed.pi_basemodel.logging.LogReporter;
import com.ss.android.homed.pi_basemodel.logging.ShareInfo2;
import com.ss.android.homed.pi_basemodel.status.ProgressCallback;
import com.ss.android.homed.pi_basemodel.status.StatusCallback;
import com.ss.android.homed.pi_basemodel.collection.ItemCollection;
import com.ss.android.homed.pi_basemodel.guide.GuideController;
import com.ss.android.homed.pi_basemodel.guide.GuideFilter;
import com.ss.android.homed.pi_basemodel.guide.GuideHandler;
import com.ss.android.homed.pi_basemodel.f.LogBuilder;
import com.ss.android.homed.pi_basemodel.input.InputPanel;
import com.ss.android.homed.pi_basemodel.location.CityService;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.callback.MaskCallback;
import com.ss.android.homed.pi_basemodel.callback.TokenCallback;
import com.ss.android.homed.pi_basemodel.onekey.OneKeyTokenCallback;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.player.PlayerEngine;
import com.ss.android.homed.pi_basemodel.player.PlayerHolder;
import com.ss.android.homed.pi_basemodel.listener.PlayerCallbacks.PlayerCallback;
import com.ss.android.homed.pi_basemodel.json.ReportLogger;
import com.ss.android.homed.pi_basemodel.publish.PublishResultListener;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;
import com.ss.android.homed.pi_basemodel.publish.PublishCallback;
import com.ss.android.homed.pi_basemodel.ag.StringResolver;
import com.ss.android.homed.pi_basemodel.upload.UploadInfo;
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList;
import com.ss.android.homed.pi_basemodel.upload.UploadListener;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.ss.android.homed.pi_basemodel.watermark.WaterMarkFetcher;
import com.ss.android.homed.pi_basemodel.jsbridge.JsCallback;
import com.ss.android.homed.pi_usercenter.IChooserCallback;
import com.ss.android.homed.pi_usercenter.IDateCallback;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pi_usercenter.IPageLifecycleListener;
import com.ss.android.homed.pi_usercenter.IProgressListener;
import com.ss.android.homed.pi_usercenter.IUserCenterCallback;
import com.ss.android.homed.pi_usercenter.IResultCallback;
import com.ss.android.homed.pi_usercenter.ITabCallback;
import com.ss.android.homed.pi_usercenter.UserCenterCallback;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_usercenter.author.menudialog.MenuOptimizeDialog;
import com.ss.android.homed.pm_usercenter.bean.MerchantsItemInfo;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.ss.android.homed.pm_usercenter.creatorcenter.CreatorCenterActivity;
import com.ss.android.homed.pm_usercenter.decorationinfo.v2.DecorationInfoV2Activity;
import com.ss.android.homed.pm_usercenter.draft.cache.DraftFlags;
import com.ss.android.homed.pm_usercenter.favorpacket.api.FavorPacketApi;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.FavorPacketListDialogActivity;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.FavorSuccessGuideDialogActivity;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.popwindow.FavorPacketGuidePopWindow;
import com.ss.android.homed.pm_usercenter.favorpacket.presenter.FavorPacketPresenter;
import com.ss.android.homed.pm_usercenter.login.LoginActivity;
import com.ss.android.homed.pm_usercenter.login.LoginErrorHelper;
import com.ss.android.homed.pm_usercenter.login.UserCenterStorage;
import com.ss.android.homed.pm_usercenter.loginmini.LoginMiniActivity;
import com.ss.android.homed.pm_usercenter.modify.AvatarModifyManager;
import com.ss.android.homed.pm_usercenter.modify.ModifyActivity;
import com.ss.android.homed.pm_usercenter.my.MyFragment;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.activity.WriteCommentActivity;
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity;
import com.ss.android.homed.pm_usercenter.privacy.bean.PrivacySettingList;
import com.ss.android.homed.pm_usercenter.privacy.api.PrivacySettingApi;
import com.ss.android.homed.pm_usercenter.phone.PhoneRecorder;
import com.ss.android.homed.pm_usercenter.setting.SettingActivity;
import com.ss.android.homed.pm_usercenter.setting.UserInfoHolder;
import com.ss.android.homed.pm_usercenter.share.WxShareModel;
import com.ss.android.homed.pm_usercenter.share.WxShareTask;
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountHelper;
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountPresenter;
import com.ss.android.homed.pm_usercenter.thirdlogin.OneKeyLoginManager;
import com.ss.android.homed.pm_usercenter.thirdlogin.QzoneLoginManager;
import com.ss.android.homed.pm_usercenter.thirdlogin.WeixinLoginHelper;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.ss.android.homed.wechat.WXCallback;
import com.evsaria.android.uikit.dialog.DialogCreator;
import com.evsaria.android.utils.common.AppContext2;
import com.evsaria.android.utils.common.OnceFlags;
import com.evsaria.android.utils.common.UrlUtils2;
import com.evsaria.android.utils.common.ImageUrlUtil.ImageSource;
import com.evsaria.android.utils.cookie.CookieUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.bytedance.ies.sm.ServiceManager;
import com.evsaria.android.tracking.update.UpdateManager;
import com.ss.android.homed.setting.SettingService;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pi_actions.IActionsService;

import org.json.JSONObject;

/**
 * 个人中心管理器
 */
public class UserCenterManager implements IUserCenterService {
    /**
     * Passed to each PatchProxy.proxy call of the outer class. The nested and anonymous classes
     * declare their own field of the same name, and their own proxy calls use that one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Private so that SingletonHolder creates the only instance.
     */
    private UserCenterManager() {
    }


    /**
     * The JVM initialises this holder class only when getInstance first reads INSTANCE, and it
     * initialises a class once under its own lock. The instance is therefore built lazily and
     * exactly once, with no explicit synchronisation.
     */
    private static class SingletonHolder { //  “懒汉式单例类.(也叫：静态内部类方式) ”
        public static final UserCenterManager INSTANCE = new UserCenterManager();
    }

    /**
     * Returns the proxy's object when the proxy reports isSupported, otherwise the holder's single
     * instance. The one-key callback and setUserId reach the manager through this call rather than
     * through UserCenterManager.this.
     */
    public static UserCenterManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50059);
        return proxy.isSupported ? (UserCenterManager)proxy.result : SingletonHolder.INSTANCE;
    }

    /**
     * Backed by UserCenterStorage's subject id. While the field is "", getCity reads storage again
     * on every call, and setCityCode compares against this in-memory value, not the stored one.
     */
    private String cityCode = "";  // 城市编码
    private boolean flag = false;
    /**
     * Written by setNickname and read by getSessionId, and backed by the project id in
     * UserCenterStorage. While it is empty, getSessionId reloads it from storage.
     */
    private String countryCode = "";  // 国家编码
    /**
     * The cached account. It is null before loadUserInfo fills it and after resetUserInfo clears
     * it. Once initialized is true, getUserInfo no longer refills it from storage, so only
     * setUserInfo can make it non-null again.
     */
    private UserAccount userInfo;
    private boolean enabled;
    /**
     * Holds the account nickname after setUserInfo or a successful loadUserInfo. It holds the
     * stored session key when storage has no account, and the given id after resetUserInfo.
     * getCachedSession returns it.
     */
    private String userId;
    /**
     * The latest listener from openPageWithLogAndCallback or openOtherPage. notifyStatusChanged
     * reports to it, and nothing here clears it, so it keeps receiving reports until another page
     * call replaces it.
     */
    private ResultListener2 pageListener;//回调
    public List<MerchantsItemInfo> merchantsList;
    /**
     * Set by openFavorPacketList just before the favor packet dialog activity starts, and exposed
     * through getFavorCallback. showFavorPanel sets it to null.
     */
    private ProgressCallback favorCallback;
    /**
     * Becomes true only after loadUserInfo has run with a non-null context. Because it is
     * volatile, the write is visible to threads that call getUserInfo later.
     */
    private volatile boolean initialized;//是否初始化
    private String firstToken;
    private String secondToken;
    private String thirdToken;
    private String merchantImageUrl;
    /**
     * Holds the anonymous handler of the logout request in flight. The handler sets this field
     * back to null after it handles a response, so null means no logout response is pending.
     */
    public com.bytedance.sdk.account.api.a.a logoutCallback;
    /**
     * The Context given to addUserCenterListener, and null until then. Every UserCenterStorage
     * read and write uses it, and so does setUserId's web page.
     */
    private Context context;//上下文
    /**
     * Stored by setPendingCallback and returned unchanged by getPendingCallback; no other member
     * of this class reads it.
     */
    private IPageLifecycleListener pendingCallback;//页面声明周期回调
    private IResultCallback accountHelper;//结果回调
    /**
     * Created in addUserCenterListener. Its event method passes every event name and JSON object
     * to trackImpression with no impression callback.
     */
    private com.bytedance.sdk.account.platform.onekey.b_2 oneKeyCallback;//一键登录回调
    /**
     * A single slot for the pending login listener. Each login call overwrites it, and
     * onRefreshPage or onLogoutCallbackFailed call it once and then clear it.
     */
    private ILoginCallback loginCallback;//登录回调
    /**
     * Makes refresh send "boot" on its first call in this instance and "polling" on every later
     * call.
     */
    private boolean firstBoot = true;

    /**
     * Writes the privacy switch with shouldReport only once a device id exists: either
     * registration reports a non-empty device id, or a load from cache finds that TeaAgent already
     * has a server device id. setDebugMode creates it with its own argument.
     */
    static class DeviceRegisterListener implements com.ss.android.deviceregister.e.a {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The value both callbacks write to the privacy switch; it is set once in the constructor.
         */
        boolean shouldReport;

        public DeviceRegisterListener(boolean shouldReport) {
            this.shouldReport = shouldReport;
        }

        /**
         * Ignores events whose deviceId is null or empty, so the switch is never written before an
         * id is known. The iid value is not read.
         */
        @Override
        public void onDeviceRegistrationInfoChanged(String deviceId, String iid) {
            if (PatchProxy.proxy(new Object[]{deviceId, iid}, this, changeQuickRedirect, false, 49855).isSupported) {
                return;
            }
            if (!TextUtils.isEmpty(deviceId)) {
                PrivacySettingApi.setSwitch(30, this.shouldReport);
            }

        }

        /**
         * Remote config updates cause no action here.
         */
        @Override
        public void onRemoteConfigUpdate(boolean configOld, boolean configNew) {
        }

        /**
         * Acts only for a load from cache, and only when TeaAgent already reports a server device
         * id. A fresh load writes nothing here and leaves the write to
         * onDeviceRegistrationInfoChanged.
         */
        @Override
        public void onDidLoadLocally(boolean fromCache) {
            if (PatchProxy.proxy(new Object[]{new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49856).isSupported) {
                return;
            }
            if (fromCache && !TextUtils.isEmpty(TeaAgent.getServerDeviceId())) {
                PrivacySettingApi.setSwitch(30, this.shouldReport);
            }

        }
    }

    /**
     * The login-state observers. setUserInfo, updateUserHomeDetail, notifyUserInfoRefresh and
     * resetUserInfo iterate over it to send onLoggedIn, onAccountChanged and onLoggedOut. Being
     * final and initialised at declaration, the field itself is never null.
     */
    private final com.bytedance.common.utility.collection.c<AccountObserver> userInfoListeners = new com.bytedance.common.utility.collection.c<>();//账户信息监听列表
    /**
     * Holds the listener built by setDebugMode; each call replaces it with a new object.
     */
    private DeviceRegisterListener deviceRegisterListener;//设备注册监听器
    /**
     * Obtained from the context in addUserCenterListener and null until then. restoreAccountState,
     * refresh and syncUserData call into it.
     */
    private com.bytedance.sdk.account.api.e accountApi;//账户api
    /**
     * The account event handler built by init. Before building a new handler, init passes the old
     * value (null on the first call) to b.
     */
    private com.bytedance.sdk.account.api.c_2 accountCallback;//账户回调
    /**
     * Set by addUserCenterListener. Most forwarding methods below check it and do nothing while it
     * is null; the getters then return null, false, "" or an empty set.
     */
    private com.ss.android.homed.pi_usercenter.IUserCenterService userCenterDelegate;//用户中心代理

    /**
     * Stores the delegate, the context and accountApi, builds the one-key event callback, and
     * calls the platform setup with the application context and an empty handler array. Only after
     * all of that does it restore a stored session.
     */
    @Override
    public void addUserCenterListener(Context context, com.ss.android.homed.pi_usercenter.IUserCenterService userCenter) {
        if (!PatchProxy.proxy(new Object[]{context, userCenter}, this, changeQuickRedirect, false, 49922).isSupported) {
            this.userCenterDelegate = userCenter;
            this.context = context;
            this.accountApi = com.bytedance.sdk.account.b.e.a(context);
            this.oneKeyCallback = new com.bytedance.sdk.account.platform.onekey.b_2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void a(String eventName, JSONObject paramsObject) {
                    if (!PatchProxy.proxy(new Object[]{eventName, paramsObject}, this, changeQuickRedirect, false, 49841).isSupported) {
                        UserCenterManager.getInstance().trackImpression(eventName, paramsObject, null);
                    }
                }
            };
            com.bytedance.sdk.account.platform.a.c.a(context.getApplicationContext(), new com.bytedance.sdk.account.platform.onekey.f[]{});

            // Must stay last. restoreAccountState reads stored login data through this.context and
            // passes values to accountApi, and both are assigned just above.
            this.restoreAccountState();
        }
    }

    /**
     * Stores the listener before LoginActivity starts, because the outcome arrives later through
     * onRefreshPage or onLogoutCallbackFailed, which read loginCallback. If a second login call
     * comes first, it overwrites this listener, which is then never called.
     */
    @Override
    public void loginWithCallback(Context context, ILogParams params, ILoginCallback listener) {
        if (!PatchProxy.proxy(new Object[]{context, params, listener}, this, changeQuickRedirect, false, 49887).isSupported) {
            this.loginCallback = listener;
            LoginActivity.launch(context, params);
        }
    }

    /**
     * Handles the listener the same way as loginWithCallback, but starts LoginMiniActivity and
     * passes from as its source.
     */
    @Override
    public void loginWithCallbackAndSource(Context context, ILogParams params, ILoginCallback listener, String from) {
        if (!PatchProxy.proxy(new Object[]{context, params, listener, from}, this, changeQuickRedirect, false, 50058).isSupported) {
            this.loginCallback = listener;
            LoginMiniActivity.start(context, params, from);
        }
    }

    /**
     * Sends the logout request with a handler kept in logoutCallback. When the response's c flag
     * is true, local data is cleared through clearLocalData, then listener.onStart runs, then
     * onLogoutFinishedNotify tells the delegate. Otherwise LoginErrorHelper turns the response
     * into an error code for listener.onProgress. Either way the handler then clears
     * logoutCallback, and a null listener only skips the listener calls.
     */
    @Override
    public void logout(IAccount.LogoutScene scene, IProgressListener listener) {
        if (!PatchProxy.proxy(new Object[]{scene, listener}, this, changeQuickRedirect, false, 49862).isSupported) {
            String hint = "";
            // scene must not be null: a switch on a null enum reference throws
            // NullPointerException before any request is sent.
            switch (scene) {
                case CANCEL_LOGOUT:
                    //注销
                    hint = "";
                    break;
                case SESSION_EXPIRED_LOGOUT:
                    //session过期
                    hint = "";
                    break;
                default:
                    break;
            }
            this.logoutCallback = new com.bytedance.sdk.account.api.a.a<com.bytedance.sdk.account.api.a.c>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void a(com.bytedance.sdk.account.api.a.c response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 49842).isSupported) {
                        if (response.c) {
                            UserCenterManager.this.clearLocalData();
                            if (listener != null) {
                                listener.onStart();
                            }
                            UserCenterManager.this.onLogoutFinishedNotify();
                        } else {
                            int errorCode = LoginErrorHelper.getErrorCode(response);
                            if (listener != null) {
                                listener.onProgress(errorCode);
                            }
                        }

                        UserCenterManager.this.logoutCallback = null;
                    }
                }
            };
            // Built from AppContext2's application instead of a caller context, so this method
            // needs no Context parameter.
            com.bytedance.sdk.account.b.e.b(AppContext2.getApplication2()).a(hint, null, this.logoutCallback);
        }
    }

    /**
     * Replaces the account event handler: the old accountCallback is passed to b, then the new
     * handler is passed to a. The new handler reacts only to a non-null event whose a field is 2.
     * It then calls setEnabled with init's own context and true, which shows the expired-login
     * toast, calls AccountHelper.logout and makes the "//login" call on i.
     */
    @Override
    public void init(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 49872).isSupported) {
            com.bytedance.sdk.account.b.e.a(context).b(this.accountCallback);
            this.accountCallback = new com.bytedance.sdk.account.api.c_2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void a(com.bytedance.sdk.account.api.b_2 accountEvent) {
                    if (!PatchProxy.proxy(new Object[]{accountEvent}, this, changeQuickRedirect, false, 49843).isSupported) {
                        if (accountEvent != null && accountEvent.a == 2) {
                            UserCenterManager.this.setEnabled(context, true);
                        }

                    }
                }
            };
            com.bytedance.sdk.account.b.e.a(context).a(this.accountCallback);
        }
    }

    /**
     * Runs after a successful logout response. It resets the city code through clearLocalSession,
     * then calls CookieUtil.onInstallId with an empty string.
     */
    private void clearLocalData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49997).isSupported) {
            this.clearLocalSession();
            CookieUtil.onInstallId("");
        }
    }

    /**
     * 判断本地缓存的用户是否带有token
     */
    @Deprecated
    private boolean hasSessionId() {
        // True only when an account is cached and its getLegacyName is non-empty. With no account,
        // getUserToken returns null, which TextUtils.isEmpty treats as empty.
        return !TextUtils.isEmpty(this.getUserToken());
    }

    @Override
    public boolean isLoggedIn() {
        // Reads the login state from the account call on the application context each time; the
        // cached userInfo is not consulted.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50063);
        return result.isSupported ? (Boolean) result.result : com.bytedance.sdk.account.b.e.a(AppContext2.getApplication2()).d();
    }

    @Override
    public void setEnabled(Context context, boolean launch) {
        // launch only decides whether the expired-login toast shows. AccountHelper.logout and the
        // "//login" call on i run in both cases, with the two flag values passed through b.
        if (!PatchProxy.proxy(new Object[]{context, new Byte(launch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49988).isSupported) {
            if (launch) {
                ToastUtils.showToast(context, "登录已过期，请重新登录");
            }

            AccountHelper.logout();
            i.a(context, "//login").b(32768).b(268435456).a();
        }
    }

    @Override
    public void resetState(Context context) {
        // Hands the logout to AccountHelper.performLogout with a null argument.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 50035).isSupported) {
            AccountHelper.performLogout(null);
        }
    }

    public void clearUserInfo() {
        // Same as resetUserInfo with an empty id, so every observer receives onLoggedOut.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49888).isSupported) {
            this.resetUserInfo("");
        }
    }

    @Override
    public void addLoginStateListener(AccountObserver listener) {
        // Passes the observer to the userInfoListeners collection through a; from then on it
        // receives the login, change and logout notifications until removeLoginStateListener is
        // called with it.
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 50046).isSupported) {
            this.userInfoListeners.a(listener);
        }
    }

    @Override
    public void removeLoginStateListener(AccountObserver listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 49921).isSupported) {
            this.userInfoListeners.b(listener);
        }
    }

    @Deprecated
    private String getCachedSession() {
        // Called only for its side effect: getUserInfo may run loadUserInfo, which fills userId
        // from storage before userId is returned.
        this.getUserInfo();
        return this.userId;
    }

    @Override
    public String getToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49990);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Returns "" when not logged in. Otherwise it returns the result of passing
            // "sessionid" to the utility call on the account manager's value.
            return isLoggedIn() ? com.bytedance.sdk.account.utils.f.a(com.ss.android.account.f.a().a(), "sessionid") : "";
        }
    }

    @Override
    public void showLoginDialog(final Activity context, String title, final ILoginCallback listener) {
        // Clears the cached account first, so every observer receives onLoggedOut before the
        // dialog appears. The click listener handed to the dialog calls loginWithCallback with
        // null log params and the given listener; title and a string resource are passed as the
        // dialog's texts.
        if (!PatchProxy.proxy(new Object[]{context, title, listener}, this, changeQuickRedirect, false, 49971).isSupported) {
            this.resetUserInfo("");
            DialogCreator.createDialog(context, null, title, context.getString(2131755358), new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 49846).isSupported)
                        UserCenterManager.this.loginWithCallback(context, null, listener);
                }
            }, null, null, false).show();
        }
    }

    @Override
    public Fragment createFragment(boolean hasRedDot, ILogParams params) {
        // Builds a new MyFragment each call, with "has_red_dot" and the log params in its
        // arguments bundle. Fragment arguments survive recreation by the framework, unlike
        // constructor fields.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(hasRedDot ? (byte) 1 : 0), params}, this, changeQuickRedirect, false, 49863);
        if (result.isSupported) {
            return (Fragment) result.result;
        } else {
            MyFragment fragment = new MyFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("has_red_dot", hasRedDot);
            LogParams.insertToBundle(bundle, params);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void openPageWithLogAndCallback(Context context, String route, ILogParams params, ResultListener2 listener) {
        // Stores the listener for notifyStatusChanged, then opens OtherActivity with "0" for the
        // u, ui and uName values and no ad params. openOtherPage stores the same listener again.
        if (!PatchProxy.proxy(new Object[]{context, route, params, listener}, this, changeQuickRedirect, false, 49948).isSupported) {
            this.pageListener = listener;
            this.openOtherPage(context, route, "0", "0", "0", params, null, null, listener);
        }
    }

    public void openOtherPage(Context context, String route, String u, String ui, String uName, ILogParams logParams, IADLogParams adLogParams, String source, ResultListener2 callback) {
        // callback replaces any earlier pageListener. OtherActivity then receives route,
        // logParams, the three user values and adLogParams.
        if (!PatchProxy.proxy(new Object[]{context, route, u, ui, uName, logParams, adLogParams, source, callback}, this, changeQuickRedirect, false, 49858).isSupported) {
            this.pageListener = callback;
            OtherActivity.startWithExtras(context, route, logParams, u, ui, uName, adLogParams);
        }
    }

    public void openModifyPage(Context context, ILogParams params) {
        if (!PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 50020).isSupported) {
            ModifyActivity.start(context);
        }
    }

    @Override
    public void login(Context context, ILogParams logParams) {
        if (!PatchProxy.proxy(new Object[]{context, logParams}, this, changeQuickRedirect, false, 49866).isSupported) {
            // Starts SettingActivity with the context only.
            SettingActivity.start(context);
        }
    }

    @Override
    public void openPageForResult(Activity activity, String uid, String route, ILogParams params, int requestCode) {
        if (!PatchProxy.proxy(new Object[]{activity, uid, route, params, new Integer(requestCode)}, this, changeQuickRedirect, false, 49976).isSupported) {
            DecorationInfoV2Activity.start(activity, uid, route, params, requestCode);
        }
    }

    public UserAccount getUserInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50049);
        // A lazy read: a null cache triggers loadUserInfo, which reads storage at most once per
        // instance. After resetUserInfo clears the cache, this returns null until setUserInfo
        // supplies an account, so callers must handle null.
        if (result.isSupported) {
            return (UserAccount) result.result;
        } else {
            if (this.userInfo == null) {
                this.loadUserInfo();
            }

            return this.userInfo;
        }
    }

    @Override
    public IAccount getAccount() {
        // The same object getUserInfo returns, typed as IAccount, and it may be null.
        return this.getUserInfo();
    }

    @Override
    public ReportLogger getUserProfile() {
        // Always returns the PhoneRecorder singleton.
        return PhoneRecorder.INSTANCE;
    }

    @Override
    public void openPage(Activity activity, String type, String itemId, String listType, String home) {
        // Shows a favor guide for the item and does nothing for a null or finishing activity. When
        // the once-flag "favor_success_guide_dialog" reads true, it is set to false before the
        // dialog activity starts, so only that call starts it. Every other call shows
        // FavorPacketGuidePopWindow anchored at the window's root decor view. Any Throwable,
        // including one from the view lookup, is printed and not passed to the caller.
        if (!PatchProxy.proxy(new Object[]{activity, type, itemId, listType, home}, this, changeQuickRedirect, false, 49899).isSupported) {
            try {
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                if (OnceFlags.getOnceFlag("favor_success_guide_dialog")) {
                    OnceFlags.setOnceFlag("favor_success_guide_dialog", false);
                    FavorSuccessGuideDialogActivity.start(activity, type, LogParams.create("", home));
                } else {
                    View root = activity.getWindow().getDecorView().getRootView();
                    FavorPacketGuidePopWindow popWindow = new FavorPacketGuidePopWindow(activity, type, itemId, listType, home);
                    popWindow.show(root);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public StatusCallback createProvider(Context context, final ProgressCallback callback, ILogParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, callback, params}, this, changeQuickRedirect, false, 49992);
        // A new FavorPacketPresenter on each call, built from the caller's context, callback and
        // params; createFavorHelper also comes here.
        return result.isSupported ? (StatusCallback) result.result : new FavorPacketPresenter(context, callback, params);
    }

    @Override
    public void sync() {
        // Tells FavorPacketApi about the login only while isLoggedIn is true. The
        // EmptyResultCallback means the result is not used here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49983).isSupported) {
            if (this.isLoggedIn()) {
                FavorPacketApi.notifyLogin(new EmptyResultCallback<Void>());
            }

        }
    }

    @Override
    public void onJsonEvent(Context context, JSONObject params) {
        if (!PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 49939).isSupported) {
            // Starts one-key login with the JSON params through the OneKeyLoginManager singleton.
            OneKeyLoginManager.getInstance().startLogin(context, params);
        }
    }

    @Override
    public Map<String, String> parseQueryMap(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 50060);
        return result.isSupported ? (Map) result.result : com.ss.android.token.c.a(url);
    }

    public Displayable createPopup(Context context, PopupContent content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, content}, this, changeQuickRedirect, false, 49878);
        // A new MenuOptimizeDialog for the content on each call; createDialog also comes here.
        return result.isSupported ? (Displayable) result.result : new MenuOptimizeDialog(context, content);
    }

    @Override
    public void openPageWithLog(Context context, String route, ILogParams params) {
        if (!PatchProxy.proxy(new Object[]{context, route, params}, this, changeQuickRedirect, false, 49946).isSupported) {
            // Starts CreatorCenterActivity with the route and params.
            CreatorCenterActivity.start(context, route, params);
        }
    }

    @Override
    public String getConfigValue(String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 50007);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Returns the cached account's binding id for type, or "" when getUserInfo returns
            // null.
            UserAccount account = this.getUserInfo();
            return account != null ? account.getBindingId(type) : "";
        }
    }

    @Override
    public void addListener(Context context, AccountActions callback) {
        // Builds a new AccountPresenter on each call and passes the context and callback to its
        // startAuth.
        if (!PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 49944).isSupported) {
            (new AccountPresenter(context)).startAuth(context, callback);
        }
    }

    @Override
    public void openPageWithListener(Context context, String requestSource, AccountCallback callback) {
        // Uses the same one-off presenter, here for registerAwemeBind with callback and
        // requestSource.
        if (!PatchProxy.proxy(new Object[]{context, requestSource, callback}, this, changeQuickRedirect, false, 50013).isSupported) {
            (new AccountPresenter(context)).registerAwemeBind(callback, requestSource);
        }
    }

    @Override
    public IAXBPhoneHelper getAxbPhoneHelper(Lifecycle lifecycle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lifecycle}, this, changeQuickRedirect, false, 50044);
        // The delegate builds the helper for the given lifecycle; while the delegate is unset, the
        // result is null.
        return result.isSupported ? (IAXBPhoneHelper) result.result : this.userCenterDelegate != null ? this.userCenterDelegate.createAXBPhoneHelper(lifecycle) : null;
    }

    public String getUserIdString() {//通过accountSDK获取ID
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50009);
        // The same value getUid returns, written as decimal text; for example, 12345 becomes
        // "12345".
        return result.isSupported ? (String) result.result : String.valueOf(com.bytedance.sdk.account.b.e.a(AppContext2.getApplication2()).e());
    }

    @Deprecated
    private String getUserToken() {
        // Returns the cached account's getLegacyName, or null when no account is cached.
        // restoreAccountState parses this value as a long.
        UserAccount account = this.getUserInfo();
        if (account != null) {
            return account.getLegacyName();
        }
        return null;
    }

    public String getUserAccountName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49919);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Returns the cached account's getUserId, or null when no account is cached.
            UserAccount account = this.getUserInfo();
            return account != null ? account.getUserId() : null;
        }
    }

    public void openItemWithWechat(Context context, WXCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 49923).isSupported) {
            // Stops when the delegate has no app info; otherwise the app info's authorizeWX
            // receives the context and callback.
            if (this.userCenterDelegate.getAppInfo() == null) {
                return;
            }
            this.userCenterDelegate.getAppInfo().authorizeWX(context, callback);
        }
    }

    public void loginWithQQ(Context context, QQCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 49986).isSupported) {
            if (this.userCenterDelegate.getAdService() == null) {
                return;
            }
            // Needs an Activity. Any other context type, like a null ad service above, ends the
            // call without invoking the callback.
            if (context instanceof Activity) {
                this.userCenterDelegate.getAdService().login((Activity) context, null, null, callback);
            }
        }
    }

    public void loginWithDouyin(Context context, DouyinConfig config) {
        if (!PatchProxy.proxy(new Object[]{context, config}, this, changeQuickRedirect, false, 49861).isSupported) {
            // Stops when the delegate's log manager is null; otherwise its login receives the
            // context and config.
            if (this.userCenterDelegate.getLogManager() == null) {
                return;
            }
            this.userCenterDelegate.getLogManager().login(context, config);
        }
    }

    /**
     * Takes a new account and announces it. The previous account's home detail is copied onto
     * info, userId becomes the nickname, and the token, name and nickname are saved. Observers get
     * onLoggedIn when no account was cached, and onAccountChanged when Objects.equals finds old
     * and new different. A first login, where old is null, therefore fires both.
     * restoreAccountState passes the cached object itself, so old equals new and no observer
     * fires.
     */
    public void setUserInfo(String token, UserAccount info, String name) {
        if (!PatchProxy.proxy(new Object[]{token, info, name}, this, changeQuickRedirect, false, 49991).isSupported) {
            // A null account is ignored: nothing is saved and no observer hears of it. Clearing
            // goes through resetUserInfo instead.
            if (info == null) {
                return;
            }

            UserAccount oldInfo = this.userInfo;
            if (oldInfo != null) {
                info.setUserInfo(oldInfo.getUserInfo());
            }

            this.userInfo = info;
            this.userId = info.getNickname();
            //缓存用户信息
            UserCenterStorage.saveLoginInfo(this.context, token, name, info.getNickname());
            if (oldInfo == null) {
                com.bytedance.common.utility.collection.c<AccountObserver> listenerList = this.userInfoListeners;
                if (listenerList != null) {
                    for (AccountObserver listener : listenerList) {
                        listener.onLoggedIn();
                    }
                }
            }

            if (!Objects.equals(oldInfo, this.userInfo)) {
                com.bytedance.common.utility.collection.c<AccountObserver> listenerList = this.userInfoListeners;
                if (listenerList != null) {
                    for (AccountObserver listener : listenerList) {
                        listener.onAccountChanged(this.userInfo);
                    }
                }
            }

        }
    }

    public void notifyUserInfoRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50032).isSupported) {
            // Sends onLoggedIn again to every non-null observer. The cached account and storage
            // are left alone, and unlike setUserInfo this never sends onAccountChanged.
            com.bytedance.common.utility.collection.c<AccountObserver> listenerList = this.userInfoListeners;
            if (listenerList != null) {
                for (AccountObserver listener : listenerList) {
                    if (listener != null) {
                        listener.onLoggedIn();
                    }
                }
            }

        }
    }

    public void updateUserHomeDetail(UserHomeDetail info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 50061).isSupported) {
            // Ignored while no account is cached. Otherwise the detail is replaced in memory only,
            // without a storage write, and observers get onAccountChanged only when Objects.equals
            // finds the old and new details different.
            if (this.userInfo != null) {
                UserHomeDetail oldInfo = this.userInfo.getUserInfo();
                this.userInfo.setUserInfo(info);
                if (!Objects.equals(oldInfo, info)) {
                    com.bytedance.common.utility.collection.c<AccountObserver> listenerList = this.userInfoListeners;
                    if (listenerList != null) {
                        for (AccountObserver listener : listenerList) {
                            listener.onAccountChanged(this.userInfo);
                        }
                    }
                }

            }
        }
    }

    /**
     * Clears the cache on logout. In order: it drops the account, sets userId to id, asks the
     * delegate to release resources, saves a null token and name with id, clears the stored
     * mobile, and sends onLoggedOut to each observer. initialized stays true, so getUserInfo
     * afterwards returns null instead of reading storage again.
     */
    public void resetUserInfo(String id) {
        if (!PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 50056).isSupported) {
            this.userInfo = null;
            this.userId = id;
            this.releaseResources();
            UserCenterStorage.saveLoginInfo(this.context, null, null, id);//重制用户信息
            UserCenterStorage.clearCurMobile(this.context); //清理用户信息
            com.bytedance.common.utility.collection.c<AccountObserver> listenerList = this.userInfoListeners;
            if (listenerList != null) {
                for (AccountObserver listener : listenerList) {
                    listener.onLoggedOut();
                }
            }

        }
    }

    private void loadUserInfo() {//加载用户信息
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49989).isSupported) {
            // Reads storage at most once per instance: first the stored account, then, if none is
            // stored, the session key as userId. The flag is set only when context is non-null, so
            // a call made before addUserCenterListener leaves it false and a later call reads
            // storage again with the real context.
            if (!this.initialized) {
                this.userInfo = UserCenterStorage.getLoginAccount(this.context);
                if (this.userInfo == null) {
                    this.userId = UserCenterStorage.getSessionKey(this.context);
                } else {
                    this.userId = this.userInfo.getNickname();
                }

                if (this.context != null) {
                    this.initialized = true;
                }

            }
        }
    }

    public void onRefreshPage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49975).isSupported) {
            // Sets DraftFlags B to true, then calls onLoginSuccess on the pending login listener
            // and clears it, so each listener fires at most once.
            DraftFlags.setFlagB(true);
            if (this.loginCallback != null) {
                this.loginCallback.onLoginSuccess();
            }

            this.loginCallback = null;
        }
    }

    public void onLogoutCallbackFailed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49895).isSupported) {
            // Calls onLogout on the pending login listener and clears it. This method and
            // onRefreshPage share the same single slot, so only one of them ever reaches a given
            // listener.
            if (this.loginCallback != null) {
                this.loginCallback.onLogout();
            }

            this.loginCallback = null;
        }
    }

    public void showChooser(Activity activity, int from, IChooserCallback callback) {
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(from), callback}, this, changeQuickRedirect, false, 49894).isSupported) {
            // The delegate takes the callback before from. Without a delegate, nothing happens and
            // the callback is never called.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.showChooser(activity, callback, from);
            }

        }
    }

    public void showChooserDialog(Activity activity, int from, IChooserCallback callback) {
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(from), callback}, this, changeQuickRedirect, false, 49896).isSupported) {
            // Works like showChooser, but uses the delegate's dialog variant and the same argument
            // order.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.showChooserDialog(activity, callback, from);
            }

        }
    }

    public void trackImpression(String eventName, JSONObject params, ImpressionCallback callback) {
        if (!PatchProxy.proxy(new Object[]{eventName, params, callback}, this, changeQuickRedirect, false, 49917).isSupported) {
            // Receives the one-key login events from the callback built in addUserCenterListener,
            // and forwards the name, params and callback to the delegate.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.trackImpression(eventName, params, callback);
            }

        }
    }

    public void openWebPage(Context context, String url, String title, JsCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, url, title, callback}, this, changeQuickRedirect, false, 49911).isSupported) {
            // Forwards to the delegate's openItem, with url placed before title.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openItem(context, url, title, callback);
            }

        }
    }

    public void openAdWebPage(Context context, String url, String title, IADLogParams adLogParams, JsCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, url, title, adLogParams, callback}, this, changeQuickRedirect, false, 49925).isSupported) {
            // The ad variant of openWebPage; adLogParams sits between title and callback in the
            // delegate call.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openAdItem(context, url, title, adLogParams, callback);
            }

        }
    }

    public void openWebUrl(Context context, String title, String url) {
        if (!PatchProxy.proxy(new Object[]{context, title, url}, this, changeQuickRedirect, false, 49884).isSupported) {
            // Forwards to the delegate's openScheme, with title placed before url. setUserId uses
            // it for the carrier terms page, and openUrl makes the same delegate call.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openScheme(context, title, url);
            }

        }
    }

    public void openItemWithLog(Context context, String uri, String name, ILogParams params, ResultListener2 callback) {
        if (!PatchProxy.proxy(new Object[]{context, uri, name, params, callback}, this, changeQuickRedirect, false, 50034).isSupported) {
            // The shared base of most open*Page wrappers below. uri and name reach the delegate
            // unchanged, so the wrappers differ only in the name text they pass, such as "tag",
            // "category" or "case".
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openItemWithLog(context, uri, name, params, callback);
            }

        }
    }

    public void openAdItemWithLog(Context context, String uri, String name, ILogParams params, IADLogParams adLogParams, ResultListener2 callback) {
        if (!PatchProxy.proxy(new Object[]{context, uri, name, params, adLogParams, callback}, this, changeQuickRedirect, false, 49940).isSupported) {
            // The ad variant of openItemWithLog; it also forwards adLogParams.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openAdItemWithLog(context, uri, name, params, adLogParams, callback);
            }

        }
    }

    public LogBuilder createImageBrowser(ArrayList<? extends IImage> imageList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageList}, this, changeQuickRedirect, false, 49890);
        // Returns null while the delegate is unset; showImages comes through here.
        return result.isSupported ? (LogBuilder) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.createImageBrowser(imageList) : null);
    }

    public LogBuilder createImageAdapter(ItemCollection<? extends IFeedImage> itemList, String groupId, IParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemList, groupId, params}, this, changeQuickRedirect, false, 49958);
        // Returns the delegate's adapter for the feed images, group id and params, or null without
        // a delegate.
        return result.isSupported ? (LogBuilder) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.createImageAdapter(itemList, groupId, params) : null);
    }

    public void openPublishPage(Context context, int req, String category, ILogParams params, ResultListener2 callback) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(req), category, params, callback}, this, changeQuickRedirect, false, 50031).isSupported) {
            // Forwards the request code, category, log params and listener to the delegate's
            // publish page.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openPublishPage(context, req, category, params, callback);
            }

        }
    }

    public void openPublishPageWithAd(Context context, int uid, String ui, ILogParams params, IADLogParams adParams, ResultListener2 callback) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(uid), ui, params, adParams, callback}, this, changeQuickRedirect, false, 49879).isSupported) {
            // The ad variant of openPublishPage; uid is an int here and passes through unchanged.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openPublishPageWithAd(context, uid, ui, params, adParams, callback);
            }

        }
    }

    public void openPublishPageWithParams(Context context, int requestCode, String tags, IParams results, ILogParams params, ResultListener2 callback) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(requestCode), tags, results, params, callback}, this, changeQuickRedirect, false, 50004).isSupported) {
            // Also passes the tags string and the results params to the delegate.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openPublishPageWithParams(context, requestCode, tags, results, params, callback);
            }

        }
    }

    public void openUrlWithCallback(Context context, String url, ILogParams params, ResultListener2 callback) {
        if (!PatchProxy.proxy(new Object[]{context, url, params, callback}, this, changeQuickRedirect, false, 49920).isSupported) {
            // Forwards url, params and callback to the delegate's openUrlWithCallback.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openUrlWithCallback(context, url, params, callback);
            }

        }
    }

    public void openLogUrl(Context context, String url, ILogParams params) {
        if (!PatchProxy.proxy(new Object[]{context, url, params}, this, changeQuickRedirect, false, 50052).isSupported) {
            // Forwards url and params to the delegate's openLogUrl.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openLogUrl(context, url, params);
            }

        }
    }

    public void requestAdLogin(Context context, String user, ILogParams params, IADLogParams adLogParams) {
        if (!PatchProxy.proxy(new Object[]{context, user, params, adLogParams}, this, changeQuickRedirect, false, 49994).isSupported) {
            // Forwards user, params and adLogParams to the delegate's openAdUrl.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openAdUrl(context, user, params, adLogParams);
            }

        }
    }

    public void openParamsPage(Context context, IParams params, ILogParams logParams, ResultListener2 callback) {
        if (!PatchProxy.proxy(new Object[]{context, params, logParams, callback}, this, changeQuickRedirect, false, 49967).isSupported) {
            // The shared base of both openPageWithParams overloads and of openCircleDetail.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openParamsPage(context, params, logParams, callback);
            }

        }
    }

    public void openNoticeUrl(Context context, String desc, ILogParams params) {
        if (!PatchProxy.proxy(new Object[]{context, desc, params}, this, changeQuickRedirect, false, 49993).isSupported) {
            // Forwards desc and params to the delegate's openNoticeUrl.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openNoticeUrl(context, desc, params);
            }

        }
    }

    public UriHandler parseUri(Context context, Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 49978);
        // Returns the delegate's resolveScheme handler for the uri, or null without a delegate.
        // openUri, openSchema and openPage(Context, Uri) all end here.
        return result.isSupported ? (UriHandler) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.resolveScheme(context, uri) : null);
    }

    public UriHandler parseUriWithLog(Context context, Uri uri, ILogParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri, params}, this, changeQuickRedirect, false, 49965);
        // The log-params variant of parseUri; both openUri and openSchema overloads that take
        // ILogParams end here.
        return result.isSupported ? (UriHandler) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.resolveScheme(context, uri, params) : null);
    }

    public UriHandler parseAdUri(Context context, Uri uri, ILogParams params, IADLogParams adLogParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri, params, adLogParams}, this, changeQuickRedirect, false, 49868);
        // The ad variant; it adds adLogParams to the delegate's resolveScheme call.
        return result.isSupported ? (UriHandler) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.resolveScheme(context, uri, params, adLogParams) : null);

    }

    public void initModule(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 49968).isSupported) {
            if (this.userCenterDelegate != null) {
                // Hands the context to the delegate's performContextAction.
                this.userCenterDelegate.performContextAction(context);
            }

        }
    }

    public boolean isTeenagerFlag() {
        boolean result = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49980);
        // Returns the delegate's isTeenagerMode, or false without a delegate; isLoginRequired
        // gives the same value.
        return proxy.isSupported ? (Boolean) proxy.result : (this.userCenterDelegate != null ? this.userCenterDelegate.isTeenagerMode() : result);
    }

    public String getDomainConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50027);
        // Returns the delegate's getAppVersion, or "" without a delegate. getVersionName returns
        // the same value without the proxy check.
        return result.isSupported ? (String) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.getAppVersion() : "");
    }

    public void notifyStatusChanged(boolean fail, int code) {
        if (!PatchProxy.proxy(new Object[]{new Byte(fail ? (byte) 1 : (byte) 0), new Integer(code)}, this, changeQuickRedirect, false, 49871).isSupported) {
            // Reports fail and code to the latest page listener. With none stored, the call does
            // nothing; with one stored, it stays stored for later calls.
            if (this.pageListener != null) {
                this.pageListener.onResult(fail, code);
            }
        }
    }

    public boolean isVipUser() {
        boolean result = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49876);
        // True only when isLoggedIn is true, the cached account's home detail is non-null, and
        // that detail's isAnonymous is true; every other case gives false. && binds tighter than
        // ?:, so the whole condition decides the choice. hasBorder returns this value.
        return proxy.isSupported ? (Boolean) proxy.result : this.isLoggedIn() && this.getUserInfo().getUserInfo() != null ? this.getUserInfo().getUserInfo().isAnonymous() : result;
    }

    public void share(Context context, ShareInfo2 config, LogReporter callback) {
        if (!PatchProxy.proxy(new Object[]{context, config, callback}, this, changeQuickRedirect, false, 49959).isSupported) {
            if (this.userCenterDelegate != null) {
                // Passes the share config and reporter to the delegate's openSettings;
                // shareContent comes through here.
                this.userCenterDelegate.openSettings(context, config, callback);
            }

        }
    }

    public void openSchemeWithTitle(Context context, String url, String title, String content) {
        if (!PatchProxy.proxy(new Object[]{context, url, title, content}, this, changeQuickRedirect, false, 49961).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards url, title and content to the delegate's openSchemeWithTitle.
                this.userCenterDelegate.openSchemeWithTitle(context, url, title, content);
            }

        }
    }

    public void openSchemeWithTag(Context context, String url, String showTitle, String notice) {
        if (!PatchProxy.proxy(new Object[]{context, url, showTitle, notice}, this, changeQuickRedirect, false, 50012).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards url, showTitle and notice to the delegate's openSchemeWithTag.
                this.userCenterDelegate.openSchemeWithTag(context, url, showTitle, notice);
            }

        }
    }

    public void openSchemeSimple(Context context, String url, String showTitle) {
        if (!PatchProxy.proxy(new Object[]{context, url, showTitle}, this, changeQuickRedirect, false, 49902).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards url and showTitle to the delegate's openSchemeSimple.
                this.userCenterDelegate.openSchemeSimple(context, url, showTitle);
            }

        }
    }

    public void openSchemeNotice(Context context, String url, String showTitle) {
        if (!PatchProxy.proxy(new Object[]{context, url, showTitle}, this, changeQuickRedirect, false, 50025).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards url and showTitle to the delegate's openSchemeNotice.
                this.userCenterDelegate.openSchemeNotice(context, url, showTitle);
            }

        }
    }

    public void addDateListener(IDateCallback listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 49957).isSupported) {
            if (this.userCenterDelegate != null) {
                // Registers the date listener with the delegate. Without a delegate, the listener
                // is dropped and never called.
                this.userCenterDelegate.addDateListener(listener);
            }

        }
    }

    public void removeDateListener(IDateCallback listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 49924).isSupported) {
            if (this.userCenterDelegate != null) {
                // The counterpart of addDateListener, forwarding to the delegate's
                // removeDateListener.
                this.userCenterDelegate.removeDateListener(listener);
            }

        }
    }

    public void addSettingListener(ITabCallback listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 49912).isSupported) {
            if (this.userCenterDelegate != null) {
                // The setting listener pair maps to the delegate's tab listeners: this one calls
                // addTabListener.
                this.userCenterDelegate.addTabListener(listener);
            }

        }
    }

    public void removeSettingListener(ITabCallback listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 49996).isSupported) {
            if (this.userCenterDelegate != null) {
                // Calls the delegate's removeTabListener with the same listener object.
                this.userCenterDelegate.removeTabListener(listener);
            }

        }
    }

    public void onLogoutFinishedNotify() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49938).isSupported) {
            // The last step of a successful logout response, after local data is cleared and
            // listener.onStart has run: it tells the delegate to log out.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.logout();
            }

        }
    }

    public GuideHandler createGuideView(Context container, GuideFilter filter, String category) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, filter, category}, this, changeQuickRedirect, false, 50024);
        // Returns the delegate's guide view for the container, filter and category, or null.
        return result.isSupported ? (GuideHandler) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.createGuideView(container, filter, category) : null);
    }

    public InputPanel getPickerDialog(Context context, int source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(source)}, this, changeQuickRedirect, false, 49905);
        // Returns the delegate's picker panel for the context and source, or null.
        return result.isSupported ? (InputPanel) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.getPickerDialog(context, source) : null);
    }

    public void openSchemeFull(Context context, String uri, String consultId, String pageId, String url, ILogParams params) {
        if (!PatchProxy.proxy(new Object[]{context, uri, consultId, pageId, url, params}, this, changeQuickRedirect, false, 49981).isSupported) {
            if (this.userCenterDelegate != null) {
                // Adds a null last argument to the delegate's openSchemeFull call.
                this.userCenterDelegate.openSchemeFull(context, uri, consultId, pageId, url, params, null);
            }

        }
    }

    public void openCityPage(Context context, ICity city, ILogParams params) {
        if (!PatchProxy.proxy(new Object[]{context, city, params}, this, changeQuickRedirect, false, 50036).isSupported) {
            if (this.userCenterDelegate != null) {
                // Passes "" as the fourth argument of the delegate's openCityPage.
                this.userCenterDelegate.openCityPage(context, city, params, "");
            }

        }
    }

    public void trackEventDetail(String page, String id, String orderNumber, String currentNumber, String currentPrice, String wapStatus, String powerPackage, int level) {
        if (!PatchProxy.proxy(new Object[]{page, id, orderNumber, currentNumber, currentPrice, wapStatus, powerPackage, new Integer(level)}, this, changeQuickRedirect, false, 50002).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards all eight order and page values unchanged to the delegate's
                // trackEventDetail.
                this.userCenterDelegate.trackEventDetail(page, id, orderNumber, currentNumber, currentPrice, wapStatus, powerPackage, level);
            }

        }
    }

    public void trackEvent(String eventName, String page, String category, String id, String extra) {
        if (!PatchProxy.proxy(new Object[]{eventName, page, category, id, extra}, this, changeQuickRedirect, false, 49964).isSupported) {
            if (this.userCenterDelegate != null) {
                // notifyEvent comes here with an empty page, category and extra.
                this.userCenterDelegate.trackEvent(eventName, page, category, id, extra);
            }

        }
    }

    public void openSchemeNoticeTag(Context context, String url, String showTitle, String notice) {
        if (!PatchProxy.proxy(new Object[]{context, url, showTitle, notice}, this, changeQuickRedirect, false, 49901).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards url, showTitle and notice to the delegate's openSchemeNoticeTag.
                this.userCenterDelegate.openSchemeNoticeTag(context, url, showTitle, notice);
            }

        }
    }

    public void openFeedbackSchemeTag(Context context, String url, String showTitle, String notice) {
        if (!PatchProxy.proxy(new Object[]{context, url, showTitle, notice}, this, changeQuickRedirect, false, 50016).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards url, showTitle and notice to the delegate's openFeedbackSchemeTag.
                this.userCenterDelegate.openFeedbackSchemeTag(context, url, showTitle, notice);
            }

        }
    }

    public void openDetailUrl(Context context, String url, ILogParams params) {
        if (!PatchProxy.proxy(new Object[]{context, url, params}, this, changeQuickRedirect, false, 50014).isSupported) {
            if (this.userCenterDelegate != null) {
                // openAuthorDiaryPage comes here; it forwards to the delegate's openUrl.
                this.userCenterDelegate.openUrl(context, url, params);
            }

        }
    }

    public void openSchemeWithLog(Context context, String uri, String consultId, String pageId, ILogParams params) {
        if (!PatchProxy.proxy(new Object[]{context, uri, consultId, pageId, params}, this, changeQuickRedirect, false, 49891).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards uri, consultId, pageId and params to the delegate's openSchemeWithLog.
                this.userCenterDelegate.openSchemeWithLog(context, uri, consultId, pageId, params);
            }

        }
    }

    public IResultCallback getAccountHelper() {
        // Returns the stored value; no member of this class assigns it.
        return this.accountHelper;
    }

    public void setPendingCallback(IPageLifecycleListener listener) {
        // Stores one listener, replacing any earlier one.
        this.pendingCallback = listener;
    }

    public IPageLifecycleListener getPendingCallback() {
        return this.pendingCallback;
    }

    public ProgressCallback getFavorCallback() {
        // Returns what openFavorPacketList or showFavorPanel last stored, which may be null.
        return this.favorCallback;
    }

    public void addPublishListener(PublishCallback listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 49941).isSupported) {
            // publishDraft registers its callback here before opening the editor. It stays
            // registered until removePublishListener receives the same callback.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.addPublishListener(listener);
            }

        }
    }

    public void removePublishListener(PublishCallback listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 49985).isSupported) {
            // The counterpart of addPublishListener, forwarding to the delegate.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.removePublishListener(listener);
            }

        }
    }

    public void openFeedbackUrl(Context context, String url, ILogParams params) {
        if (!PatchProxy.proxy(new Object[]{context, url, params}, this, changeQuickRedirect, false, 49916).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards url and params to the delegate's openFeedbackUrl.
                this.userCenterDelegate.openFeedbackUrl(context, url, params);
            }

        }
    }

    public boolean toggleFlag(boolean b) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 50021);
        // Returns the delegate's toggleFlag result for b, or false without a delegate.
        return result.isSupported ? (Boolean) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.toggleFlag(b) : false);
    }

    public boolean isLoginRequired() {
        boolean result = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50062);
        // Returns the delegate's isTeenagerMode, the same value isTeenagerFlag gives, or false
        // without a delegate.
        return proxyResult.isSupported ? (Boolean) proxyResult.result : (this.userCenterDelegate != null ? this.userCenterDelegate.isTeenagerMode() : result);
    }

    public boolean isSettingEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50003);
        // Read from UserInfoHolder, not from the account call that isLoggedIn uses.
        return proxyResult.isSupported ? (Boolean) proxyResult.result : UserInfoHolder.isLoggedIn();
    }

    @Override
    public void requestData(String listType, ActionListener listener) {
        if (!PatchProxy.proxy(new Object[]{listType, listener}, this, changeQuickRedirect, false, 49882).isSupported) {
            // UserInfoHolder fetches the user info for listType and reports to listener.
            UserInfoHolder.fetchUserInfo(listType, listener);
        }
    }

    @Override
    public void clearAccount() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50028).isSupported) {
            // Clears UserInfoHolder's data only. The account cached here, storage and the
            // observers are left as they are.
            UserInfoHolder.clearUserInfo();
        }
    }

    public void openFavorPacketList(Context context, String wxCallback, String currentPrice, String orderNumber, String pageId, ProgressCallback callback) {
        // A null context turns the call into a no-op and leaves favorCallback unchanged. Otherwise
        // the callback is stored before the dialog activity starts, so getFavorCallback can return
        // it once the activity runs.
        if (!PatchProxy.proxy(new Object[]{context, wxCallback, currentPrice, orderNumber, pageId, callback}, this, changeQuickRedirect, false, 49974).isSupported && context != null) {
            this.favorCallback = callback;
            FavorPacketListDialogActivity.start(context, wxCallback, currentPrice, orderNumber, pageId);
        }
    }

    public void openSchemeFlag(Context context, String url, boolean showTitle, ILogParams params) {
        if (!PatchProxy.proxy(new Object[]{context, url, new Byte(showTitle ? (byte) 1 : (byte) 0), params}, this, changeQuickRedirect, false, 49977).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards url, showTitle and params to the delegate's openSchemeFlag.
                this.userCenterDelegate.openSchemeFlag(context, url, showTitle, params);
            }

        }
    }

    public void openEditor(Context context, int requestCode, String token, boolean pinned, String categoryId, ILogParams logParams, PublishResultListener callback) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(requestCode), token, new Byte(pinned ? (byte) 1 : (byte) 0), categoryId, logParams, callback}, this, changeQuickRedirect, false, 49880).isSupported) {
            // openReeditPage and publishDraft both reach the delegate's editor through here, with
            // all seven values passed unchanged.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openEditor(context, requestCode, token, pinned, categoryId, logParams, callback);
            }


        }
    }

    public void openSchemeWithParams(Context context, String url, String text, String businessIdentity, String jsonText) {
        if (!PatchProxy.proxy(new Object[]{context, url, text, businessIdentity, jsonText}, this, changeQuickRedirect, false, 49998).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards url, text, businessIdentity and jsonText to the delegate's
                // openSchemeWithParams.
                this.userCenterDelegate.openSchemeWithParams(context, url, text, businessIdentity, jsonText);
            }

        }
    }

    public Application getApplication() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49962);
        // Returns the delegate's Application, or null while the delegate is unset.
        return result.isSupported ? (Application) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.getApplication() : null);
    }

    public void openMain(Context context, ILogParams params) {
        if (!PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 49969).isSupported) {
            // Forwards the context and params to the delegate's openMain.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openMain(context, params);
            }

        }
    }

    public Set<String> getTagSet() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50018);
        // Returns a new empty HashSet without a delegate, so this path never returns null.
        return result.isSupported ? (Set) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.getTagSet() : new HashSet<>());
    }

    public void registerCallback(UploadInfoList<? extends UploadInfo> model, UploadListener listener) {
        if (!PatchProxy.proxy(new Object[]{model, listener}, this, changeQuickRedirect, false, 49949).isSupported) {
            // Forwards the upload model and listener to the delegate's registerCallback.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.registerCallback(model, listener);
            }

        }
    }

    public void publishPictures(Activity activity, List<PublishItem> editList, int category, IUserCenterCallback listener, ILogParams logParams) {
        if (!PatchProxy.proxy(new Object[]{activity, editList, new Integer(category), listener, logParams}, this, changeQuickRedirect, false, 49867).isSupported) {
            // Forwards the edit list, category, listener and log params to the delegate's
            // publishPictures.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.publishPictures(activity, editList, category, listener, logParams);
            }

        }
    }

    public void openPicturePicker(Context context, int contentType, List<PublishItem> editList, ILogParams logParams, boolean showConfirmDialog, ChooseCallback chooseCallback) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(contentType), editList, logParams, new Byte(showConfirmDialog ? (byte) 1 : (byte) 0), chooseCallback}, this, changeQuickRedirect, false, 50041).isSupported) {
            // Passes "" as the delegate's third argument and adapts its three-value result to
            // ChooseCallback through notifyChoose. Without a delegate, chooseCallback is never
            // called.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openPicturePicker(context, contentType, "", editList, logParams, (context1, callback, chosenList) -> {
                    notifyChoose(chooseCallback, context1, callback, chosenList);
                }, showConfirmDialog);
            }
        }
    }

    private static void notifyChoose(ChooseCallback listener, Context context, ActivityCallback callback, List chosenList) {
        // Copies the chosen items into a fresh list, so a null chosenList reaches the listener as
        // an empty list, and the listener never holds the delegate's own list.
        if (!PatchProxy.proxy(new Object[]{listener, context, callback, chosenList}, null, changeQuickRedirect, true, 49945).isSupported) {
            List publishItemList = new ArrayList<>();
            if (chosenList != null) {
                publishItemList.addAll(chosenList);
            }
            //先回调选择结果
            if (listener != null) {
                listener.onChoose(context, publishItemList);
            }
            //再关闭选择页
            if (callback != null) {
                callback.onDismiss();
            }
        }
    }
    /**
     * Runs only when the cached account has a non-empty legacy name. accountApi then receives, in
     * this order: true, the cached userId, the legacy name parsed as a long, and finally the
     * no-argument b call. Last, setUserInfo saves the account, with "" as the token and the
     * account's session token as the name.
     */
    private void restoreAccountState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49947).isSupported) {
            if (this.hasSessionId()) {
                this.accountApi.a(true);
                this.accountApi.b(this.getCachedSession());
                UserAccount account = this.getUserInfo();
                if (account != null) {
                    // Defaults to 0 when the legacy name is not a number. "12345" gives 12345;
                    // "abc" throws NumberFormatException, which is caught below and leaves 0.
                    long userId = 0L;

                    try {
                        if (this.getUserToken() != null) {
                            userId = Long.parseLong(this.getUserToken());
                        }
                    } catch (Exception e) {
                    }

                    this.accountApi.a(userId);
                    this.accountApi.b();
                    // account is the cached object itself, so setUserInfo sees old and new as the
                    // same object. The home detail copy changes nothing, neither observer event
                    // fires, and only the storage save runs.
                    this.setUserInfo("", account, account.getSessionToken());
                }

            }
        }
    }

    @Override
    public void refresh() {
        // firstBoot flips before the call, so even when the first call throws, later calls send
        // "polling". Exceptions, including a NullPointerException while accountApi is still unset,
        // are printed and not rethrown.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49910).isSupported) {
            try {
                if (this.firstBoot) {
                    this.firstBoot = false;
                    this.accountApi.a("boot");
                } else {
                    this.accountApi.a("polling");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void syncUserData() {
        // Calls accountApi with no arguments. Any Exception is printed and swallowed, so callers
        // get no failure signal.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50045).isSupported) {
            try {
                this.accountApi.a();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void publishComment(Context context, String groupId, String imprId, String feedId, String contentType, boolean commentPlaceFirst, ICommentPermission permission) {
        // Passes every comment argument unchanged to WriteCommentActivity.start.
        if (!PatchProxy.proxy(new Object[]{context, groupId, imprId, feedId, contentType, new Byte(commentPlaceFirst ? (byte) 1 : (byte) 0), permission}, this, changeQuickRedirect, false, 50042).isSupported) {
            WriteCommentActivity.start(context, groupId, imprId, feedId, contentType, commentPlaceFirst, permission);
        }
    }

    @Override
    public void addAccountObserver(final MaskCallback callback) {
        // Adapts the one-key manager's qzoneLogin callback to MaskCallback: onCancel goes to
        // onCancel, onTokenDetail passes its phone, mcc and token to onFailure, and
        // onPhoneVerified goes to onSuccess. A null callback makes every event a no-op.
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 49859).isSupported) {
            OneKeyLoginManager.getInstance().qzoneLogin(new OneKeyLoginManager.TokenCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCancel() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49847).isSupported)
                        if (callback != null) {
                            callback.onCancel();
                        }
                }

                @Override
                public void onTokenDetail(String phone, String mcc, String token) {
                    if (PatchProxy.proxy(new Object[]{phone, mcc, token}, this, changeQuickRedirect, false, 49848).isSupported)
                        return;
                    if (callback != null) {
                        callback.onFailure(phone, mcc, token);
                    }
                }

                @Override
                public void onPhoneVerified(String phone, String mcc) {
                    if (PatchProxy.proxy(new Object[]{phone, mcc}, this, changeQuickRedirect, false, 49849).isSupported)
                        return;
                    if (callback != null) {
                        callback.onSuccess(phone, mcc);
                    }
                }
            });
        }
    }

    @Override
    public void addTokenCallback(TokenCallback callback) {
        // Adapts authorizeWithToken's callback: a received token and network type go to onSuccess,
        // a cancel goes to onCancel, and the error code, message and detail go to onFailure. These
        // handlers have no PatchProxy check of their own.
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 49915).isSupported)
            OneKeyLoginManager.getInstance().authorizeWithToken(new OneKeyTokenCallback() {
                @Override
                public void onTokenReceived(String token, String netType) {
                    if (callback != null) {
                        callback.onSuccess(token, netType);
                    }
                }

                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }

                @Override
                public void onTokenDetail(String errorCode, String errorMsg, String detail) {
                    if (callback != null) {
                        callback.onFailure(errorCode, errorMsg, detail);
                    }
                }
            });
    }

    @Override
    public void setUserId(String carrier) {
        // Opens the service terms page for a carrier key. "mobile", "unicom" and "telecom" each
        // pick a fixed url and title, and any other value, null included, gives "" for both. The
        // page is opened with this.context, the field, because the method has no context
        // parameter; it stays null until addUserCenterListener runs.
        if (!PatchProxy.proxy(new Object[]{carrier}, this, changeQuickRedirect, false, 50064).isSupported) {
            String url = TextUtils.equals(carrier, "mobile") ? "https://wap.cmpassport.com/resources/html/contract.html" : (TextUtils.equals(carrier, "unicom") ? "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true" : (TextUtils.equals(carrier, "telecom") ? "https://e.189.cn/sdk/agreement/detail.do?hidetop=true" : ""));
            String title = TextUtils.equals(carrier, "mobile") ? "中国移动服务条款" : (TextUtils.equals(carrier, "unicom") ? "中国联通服务条款" : (TextUtils.equals(carrier, "telecom") ? "中国电信服务条款" : ""));
            // Adds enter_from=click_subject to the chosen url before it is opened.
            String clickSubjectUrl = UrlUtils2.appendParam(url, "enter_from", "click_subject");

            UserCenterManager.getInstance().openWebUrl(context, title, clickSubjectUrl);
        }
    }

    public void setBooleanFlag(String key, boolean flag) {
        // Forwards the key and flag only when a delegate is set.
        if (!PatchProxy.proxy(new Object[]{key, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50047).isSupported && this.userCenterDelegate != null) {
            this.userCenterDelegate.setBooleanFlag(key, flag);
        }

    }

    public void showConfirmDialog(Activity activity, String showTitle, String content, String business, boolean flag) {
        if (!PatchProxy.proxy(new Object[]{activity, showTitle, content, business, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49857).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards the titles, business and flag to the delegate's showConfirmDialog.
                this.userCenterDelegate.showConfirmDialog(activity, showTitle, content, business, flag);
            }

        }
    }

    public void saveKeyValue(String key, String value) {
        if (!PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 49984).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards the pair to the delegate's saveKeyValue.
                this.userCenterDelegate.saveKeyValue(key, value);
            }

        }
    }

    public IAdvisoryInfoHelper createAdvisoryInfoHelper(Lifecycle lifecycle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lifecycle}, this, changeQuickRedirect, false, 49909);
        // Returns the delegate's advisory helper for the lifecycle, or null.
        return result.isSupported ? (IAdvisoryInfoHelper) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.createAdvisoryHelper(lifecycle) : null);
    }

    public void openFeedbackScheme(Context context, String url, String notice) {
        if (!PatchProxy.proxy(new Object[]{context, url, notice}, this, changeQuickRedirect, false, 49970).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards url and notice to the delegate's openFeedbackScheme.
                this.userCenterDelegate.openFeedbackScheme(context, url, notice);
            }

        }
    }

    public void notifyConfigChanged() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49966).isSupported) {
            if (this.userCenterDelegate != null) {
                // Asks the delegate to clear its cache.
                this.userCenterDelegate.clearCache();
            }

        }
    }

    public GuideController getGuideController() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50037);
        // Returns the delegate's guide manager, or null.
        return result.isSupported ? (GuideController) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.getGuideManager() : null);
    }

    public void releaseResources() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50029).isSupported) {
            // Also the third step of resetUserInfo, so every local account reset asks the delegate
            // to release its resources.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.releaseResources();
            }

        }
    }

    public Fragment createFragmentByRoute(String route) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{route}, this, changeQuickRedirect, false, 49874);
        // Returns the delegate's fragment for the route, or null without a delegate.
        return result.isSupported ? (Fragment) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.createFragment(route) : null);
    }

    public  void openBrowser(Context context, PlayerEngine config, ILogParams params) {
        if (!PatchProxy.proxy(new Object[]{context, config, params}, this, changeQuickRedirect, false, 49952).isSupported) {
            // playVideo comes here; the engine and params go to the delegate's openBrowser.
            if (this.userCenterDelegate != null) {
                this.userCenterDelegate.openBrowser(context, config, params);
            }
        }
    }

    public void setLoginRequired(Context context, boolean launch) {
        if (!PatchProxy.proxy(new Object[]{context, new Byte(launch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49956).isSupported)
            if (this.userCenterDelegate != null) {
                // Forwards context and launch to the delegate's setLoginRequired.
                this.userCenterDelegate.setLoginRequired(context, launch);
            }
    }

    @Override
    public void setDebugMode(boolean enabled) {
        // A new listener is built on every call. If TeaAgent already has a server device id, the
        // switch is written with enabled at once. Otherwise the listener is passed to the call on
        // e, and its callbacks write the same value later.
        if (!PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49881).isSupported) {
            this.deviceRegisterListener = new DeviceRegisterListener(enabled);
            if (!TextUtils.isEmpty(TeaAgent.getServerDeviceId())) {
                PrivacySettingApi.setSwitch(30, enabled);
            } else {
                com.ss.android.deviceregister.e.a(this.deviceRegisterListener);
            }

        }
    }

    @Override
    public void queryPrivacySetting(int category, final PlayerCallback callback) {
        // Looks up one privacy switch by category. In onStart, the first non-null item whose id
        // equals category sends its switch state to onStateChanged and returns. When nothing
        // matches, or the data is null, onComplete is sent instead. onSuccess and onError only
        // send onComplete, and a null callback makes every path a no-op.
        if (!PatchProxy.proxy(new Object[]{new Integer(category), callback}, this, changeQuickRedirect, false, 50001).isSupported) {
            PrivacySettingApi.loadSettings(new ResultCallback<PrivacySettingList>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStart(ApiResult<PrivacySettingList> result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 49852).isSupported) {
                        if (callback != null) {
                            if (result.getData() != null) {
                                for (PrivacySettingList.Item item : result.getData()) {
                                    if (item != null && item.getItemId() == category) {
                                        callback.onStateChanged(item.getSwitchEnabled());
                                        return;
                                    }
                                }
                            }

                            callback.onComplete();
                        }
                    }
                }

                @Override
                public void onSuccess(ApiResult<PrivacySettingList> result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 49851).isSupported) {
                        if (callback != null) {
                            callback.onComplete();
                        }

                    }
                }

                @Override
                public void onError(ApiResult<PrivacySettingList> result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 49850).isSupported) {
                        if (callback != null) {
                            callback.onComplete();
                        }

                    }
                }
            });
        }
    }

    public void openSchemeWithExtra(Context context, String url, String showTitle, String extraParams, String extraData) {
        if (!PatchProxy.proxy(new Object[]{context, url, showTitle, extraParams, extraData}, this, changeQuickRedirect, false, 49950).isSupported)
            if (this.userCenterDelegate != null) {
                // Forwards url, showTitle and both extra strings to the delegate's
                // openSchemeWithExtra.
                this.userCenterDelegate.openSchemeWithExtra(context, url, showTitle, extraParams, extraData);
            }
    }

    public void openSchemeNoticeFull(Context context, String url, String showTitle, String extraParams, String extraData) {
        if (!PatchProxy.proxy(new Object[]{context, url, showTitle, extraParams, extraData}, this, changeQuickRedirect, false, 49864).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards url, showTitle and both extra strings to the delegate's
                // openSchemeNoticeFull.
                this.userCenterDelegate.openSchemeNoticeFull(context, url, showTitle, extraParams, extraData);
            }

        }
    }

    public void openProfileUrl(Context context, String url, ILogParams params) {
        if (!PatchProxy.proxy(new Object[]{context, url, params}, this, changeQuickRedirect, false, 49953).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards url and params to the delegate's openProfileUrl.
                this.userCenterDelegate.openProfileUrl(context, url, params);
            }

        }
    }

    public CommentManager getBottomDialog(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 50017);
        // Returns the delegate's comment manager for the context, or null.
        return result.isSupported ? (CommentManager) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.getBottomDialog(context) : null);
    }

    public PlayerHolder getVideoHelper(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 50005);
        // getPlayerHolder comes here; the result is null without a delegate.
        return result.isSupported ? (PlayerHolder) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.getVideoHelper(context) : null);
    }

    public PlayerEngine getBrowserConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50053);
        // Returns the delegate's browser config, or null without a delegate.
        return result.isSupported ? (PlayerEngine) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.getBrowserConfig() : null);
    }

    /**
     * Reads "ad_settings_route_url" from the delegate's channel string parsed as JSON. It returns
     * null when there is no delegate, the channel is empty, or parsing throws. A JSON object
     * without the key gives "", because optString returns an empty string for a missing key. For
     * example, {"ad_settings_route_url":"r"} gives "r", {} gives "", and abc gives null.
     */
    public String getAdSettingsRouteUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50000);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String adSettingsRouteUrl = null;
            if (this.userCenterDelegate != null) {
                String channel = this.userCenterDelegate.getChannel();
                if (!TextUtils.isEmpty(channel)) {
                    try {
                        JSONObject jsonObject = new JSONObject(channel);
                        adSettingsRouteUrl = jsonObject.optString("ad_settings_route_url");
                    } catch (Exception e) {
                    }
                }
            }

            return adSettingsRouteUrl;
        }
    }

    public StringResolver getAdSettings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50050);
        // Returns the delegate's task manager, or null without a delegate.
        return result.isSupported ? (StringResolver) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.getTaskManager() : null);
    }

    public ADLogReporter getAdProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49907);
        // Returns the delegate's ad tracker, or null without a delegate.
        return result.isSupported ? (ADLogReporter) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.getAdTracker() : null);
    }

    public void bindImage(ImageSource style, String url, WaterMarkFetcher fetcher) {
        if (!PatchProxy.proxy(new Object[]{style, url, fetcher}, this, changeQuickRedirect, false, 49951).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards the style, url and fetcher to the delegate's bindView.
                this.userCenterDelegate.bindView(style, url, fetcher);
            }

        }
    }

    public AnnualAwardSource getFeedRepo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49883);
        // Returns the delegate's feed repo, or null without a delegate.
        return result.isSupported ? (AnnualAwardSource) result.result : (this.userCenterDelegate != null ? this.userCenterDelegate.getFeedRepo() : null);
    }

    @Override
    public void openPageWithCallback(Context context, String type, final UserCenterCallback callback) {
        // Picks a helper by type: "weixin", "qzone_sns" and "aweme_v2" each start their own helper
        // with the adapter below. Any other type calls onStart at once, which reports null.
        // callback is used without a null check, so it must be non-null.
        if (!PatchProxy.proxy(new Object[]{context, type, callback}, this, changeQuickRedirect, false, 49937).isSupported) {
            // The adapter: onStart reports null, and onResult passes the code through, both to
            // UserCenterCallback.onResult.
            ActionCallback callBack = new ActionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStart() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49854).isSupported) {
                        callback.onResult(null);
                    }

                }

                @Override
                public void onResult(String code) {
                    if (!PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 49853).isSupported) {
                        callback.onResult(code);
                    }

                }
            };
            if ("weixin".equals(type)) {
                (new WeixinLoginHelper(context)).getWeChatCode(context, callBack);
            } else if ("qzone_sns".equals(type)) {
                (new QzoneLoginManager(context)).prepareBinding(context, callBack);
            } else if ("aweme_v2".equals(type)) {
                (new AccountPresenter(context)).openUserCenter(context, callBack);
            } else {
                callBack.onStart();
            }

        }
    }

    public void setCityCode(String code) {
        if (!PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 49972).isSupported) {
            // Storage is written only when code differs from the cached field. For example, "110"
            // after "" writes once, and a second "110" writes nothing.
            if (!TextUtils.equals(this.cityCode, code)) {
                this.cityCode = code;
                UserCenterStorage.saveSubjectId(this.context, this.cityCode);
            }

        }
    }

    public void clearLocalSession() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49987).isSupported) {
            // Resets the city code through setCityCode, which writes storage only when the cached
            // value differs.
            this.setCityCode("");
        }
    }

    public String getCity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49979);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // While the cache is empty, each call reloads it from storage, so a stored value
            // appears even if this instance never set one.
            if (TextUtils.isEmpty(this.cityCode)) {
                this.cityCode = UserCenterStorage.getSubjectId(this.context);
            }

            return this.cityCode;
        }
    }
    @Override
    public void setNickname(String name) {
        if (!PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 49865).isSupported) {
            // Stores name as countryCode and, when it changed, as the project id in storage;
            // getSessionId returns it.
            if (!TextUtils.equals(this.countryCode, name)) {
                this.countryCode = name;
                UserCenterStorage.saveProjectId(this.context, this.countryCode);
            }

        }
    }

    @Override
    public String getSessionId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50022);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Returns the cached project id, reloaded from storage while the cache is empty.
            if (TextUtils.isEmpty(this.countryCode)) {
                this.countryCode = UserCenterStorage.getProjectId(this.context);
            }

            return this.countryCode;
        }
    }

    @Override
    public long getUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49928);
        // Read from the account call on the application context; getUserIdString returns the same
        // value as text.
        return result.isSupported ? (Long) result.result : com.bytedance.sdk.account.b.e.a(AppContext2.getApplication2()).e();
    }

    @Override
    public void showLogin(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 49918).isSupported) {
            // Starts avatar selection from the gallery for this activity through the
            // AvatarModifyManager singleton.
            AvatarModifyManager.Companion.getInstance().pickAvatarFromGallery(activity);
        }

    }

    @Override
    public void bindActivity(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 49999).isSupported) {
            // Starts avatar capture from the camera for this activity.
            AvatarModifyManager.Companion.getInstance().pickAvatarFromCamera(activity);
        }

    }

    @Override
    public void setPhone(String phone) {
        if (!PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 49885).isSupported) {
            // Passes phone to AvatarModifyManager.updateUserName.
            AvatarModifyManager.Companion.getInstance().updateUserName(phone);
        }

    }

    @Override
    public boolean isVip() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49930);
        // Returns AvatarModifyManager's consumeUserInfoChanged result.
        return result.isSupported ? (Boolean) result.result : AvatarModifyManager.Companion.getInstance().consumeUserInfoChanged();
    }

    @Override
    public boolean hasConfig(Context context, String model) {
        // Parses model as WxShareModel JSON with Gson. When that yields an object, a WxShareTask
        // starts with its title, description, page url, path and image url; malformed JSON is
        // printed and skipped. The non-proxied path returns false in every case, whether a share
        // started or not.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, model}, this, changeQuickRedirect, false, 49935);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            WxShareModel wxShareModel = null;
            try {
                wxShareModel = (new Gson()).fromJson(model, WxShareModel.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            if (wxShareModel != null) {
                new WxShareTask(context, wxShareModel.title, wxShareModel.description, wxShareModel.webPageUrl, wxShareModel.path, wxShareModel.imageUrl).startShare();
            }
            return false;
        }
    }

    public double[] getLastLocation() {
        // Always returns null.
        return null;
    }

    public CityService getLocation() {
        // Uses com.ss.android.homed.manager.ServiceLocator, which is a different locator from the
        // imported one used for the actions and update services.
        return com.ss.android.homed.manager.ServiceLocator.getService(CityService.class);
    }

    public String getFirstToken() {
        return this.firstToken;
    }

    public String getSecondToken() {
        return this.secondToken;
    }

    public String getThirdToken() {
        return this.thirdToken;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void followAuthor(Context context, String groupId, String userId, String source) {
        // Does nothing when ServiceLocator has no actions service; the same guard applies to every
        // action sender below.
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.followAuthor(context, groupId, userId, source);
        }
    }

    public void unfollowAuthor(Context context, String groupId, String userId, String source) {
        // The counterpart of followAuthor, with the same four values in the same order.
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.unFollowAuthor(context, groupId, userId, source);
        }
    }

    /**
     * Tells the other pages that an item's favor state changed ("1" favored, "0" not).
     */
    public void notifyFavorStateChanged(String groupId, String itemType, String favorStatus, String packetId, String source, String groupSource, String extra, int favorType) {
        // Passes all eight favor values unchanged to sendUserFavorAction.
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.sendUserFavorAction(groupId, itemType, favorStatus, packetId, source, groupSource, extra, favorType);
        }
    }

    /**
     * Opens a homed:// scheme or url through the app's scheme router.
     */
    public UriHandler openUri(Context context, Uri uri) {
        // Takes the same path as openSchema(Context, Uri) and openPage(Context, Uri): the
        // delegate's resolveScheme, or null.
        return parseUri(context, uri);
    }

    public UriHandler openUri(Context context, Uri uri, ILogParams params) {
        // The log-params form, ending in parseUriWithLog.
        return parseUriWithLog(context, uri, params);
    }

    public UriHandler openSchema(Context context, Uri uri) {
        // Identical to openUri(Context, Uri).
        return parseUri(context, uri);
    }

    public UriHandler openSchema(Context context, Uri uri, ILogParams params) {
        // Identical to openUri(Context, Uri, ILogParams).
        return parseUriWithLog(context, uri, params);
    }

    /**
     * Tells the other pages that a favor packet changed (type: rename, delete, content count...).
     */
    public void sendFavorPacketEvent(String type, String packetId, String name, String count, String from) {
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            // Passes the five packet values unchanged to sendFavorPacketAction.
            actionsService.sendFavorPacketAction(type, packetId, name, count, from);
        }
    }

    public boolean isLogin() {
        // An alias of isLoggedIn, with no proxy check of its own.
        return isLoggedIn();
    }

    /**
     * Opens a web page (title, url) whose page may ask the user to sign in; the callback gets the
     * page's js results.
     */
    public void requestLoginWith(Context context, String title, String url, JsCallback callback) {
        openWebPage(context, title, url, callback);
    }

    public void followTopic(Context context, String from, String topicId) {
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            // The argument order changes here: topicId goes before from in the actions call.
            actionsService.followTopic(context, topicId, from);
        }
    }

    public void unfollowTopic(Context context, String from, String topicId) {
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            // The counterpart of followTopic, with the same reordering.
            actionsService.unFollowTopic(context, topicId, from);
        }
    }

    public String getMerchantImageUrl() {
        return this.merchantImageUrl;
    }

    public boolean isCanUpdate() {
        UpdateManager updateManager = ServiceLocator.getSupService();
        // False when no update manager is found; otherwise the manager's isUpdateAvailable.
        return updateManager != null && updateManager.isUpdateAvailable();
    }

    public String getVersionName() {
        // The same value getDomainConfig returns, without the proxy check.
        return this.userCenterDelegate != null ? this.userCenterDelegate.getAppVersion() : "";
    }

    /** A user's update check: the setting service asks the server and shows its answer. */
    public void checkUpdate(Context context) {
        ServiceManager.getService(SettingService.class).openSettings(context);
    }

    public void updateUserParams(Map<String, String> info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 49931).isSupported) {
            if (this.userCenterDelegate != null) {
                // Forwards the map to the delegate's updateParams.
                this.userCenterDelegate.updateParams(info);
            }

        }
    }

    /**
     * Receives the picked items from openPicturePicker, always as the non-null list that
     * notifyChoose builds.
     */
    public interface ChooseCallback {
        void onChoose(Context context, List<PublishItem> images);
    }

    // usercenter-account: members that the account, feedback and setting screens call.
    private String accountToken = "";

    /** The token the manager holds for the signed-in account; logout sets it to "" first. */
    public void setToken(String token) {
        // null is stored as "", so accountToken is never null.
        this.accountToken = token == null ? "" : token;
    }

    /** Reports an event of the user centre (feedback sent: event "leave_feedback"). */
    public void notifyEvent(String groupId, String event) {
        // groupId goes into trackEvent's id slot, with an empty page, category and extra.
        this.trackEvent(event, "", "", groupId, "");
    }

    // --- usercenter-profile (pm_usercenter/other): members its comment pages call ---

    /**
     * Likes a comment (evaluate) on the server ("/homed/api/web/digg/v2/" with the comment id as
     * group id); once accepted the other pages hear of it through the digg action.
     */
    public void diggComment(final Context context, final String channel, final String commentId, String groupId, String opType) {
        // Uses the same UserApi.diggArticle request as cancelDiggComment, with commentId and the
        // caller's opType. The two methods differ only in opType and in the action sent from
        // onStart.
        com.ss.android.homed.pm_usercenter.request.UserApi.diggArticle(commentId, opType, new EmptyResultCallback<String>() {
            @Override
            public void onStart(com.ss.android.homed.api.result.ApiResult<String> apiResult) {
                // The digg action is sent from the callback's onStart with commentId and channel,
                // and only when an actions service exists.
                IActionsService actionsService = ServiceLocator.getActionsService();
                if (actionsService != null) {
                    actionsService.diggArticle(context, commentId, channel);
                }
            }
        });
    }

    /** Takes a comment like back; the other pages hear of it through the undigg action. */
    public void cancelDiggComment(final Context context, final String channel, final String commentId, String groupId, String opType) {
        // The same request as diggComment; here onStart sends the undigg action instead.
        com.ss.android.homed.pm_usercenter.request.UserApi.diggArticle(commentId, opType, new EmptyResultCallback<String>() {
            @Override
            public void onStart(com.ss.android.homed.api.result.ApiResult<String> apiResult) {
                IActionsService actionsService = ServiceLocator.getActionsService();
                if (actionsService != null) {
                    actionsService.unDiggArticle(context, commentId, channel);
                }
            }
        });
    }

    /** Tells the other pages that a comment was published (the comment-create action). */
    public void onCommentPublished() {
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            // Sends the comment-create action without arguments, and only when an actions service
            // exists.
            actionsService.sendCommentCreateAction();
        }
    }

    public void openPageWithParams(Context context, IParams params, ILogParams logParams, ResultListener2 listener) {
        // Both overloads end in openParamsPage with the same three values.
        openParamsPage(context, params, logParams, listener);
    }

    public void openPageWithParams(Context context, int position, String groupId, IParams params, ILogParams logParams, ResultListener2 listener) {
        // Forwards only params, logParams and listener to openParamsPage.
        openParamsPage(context, params, logParams, listener);
    }

    public void openTagPage(Context context, String tagId, ILogParams logParams) {
        // Passes "tag" as openItemWithLog's name, with no listener.
        openItemWithLog(context, tagId, "tag", logParams, null);
    }

    public void openSubTagPage(Context context, String tagId, ILogParams logParams) {
        // Passes "sub_tag" as the name, with no listener.
        openItemWithLog(context, tagId, "sub_tag", logParams, null);
    }

    public void openSubDetailPage(Context context, String subId, ILogParams logParams, ResultListener2 listener) {
        // subId becomes OtherActivity's route, and the listener becomes pageListener for
        // notifyStatusChanged.
        openPageWithLogAndCallback(context, subId, logParams, listener);
    }

    public void openSubCategory(Context context, String subId, ILogParams logParams, ResultListener2 listener) {
        // The same path as openSubDetailPage.
        openPageWithLogAndCallback(context, subId, logParams, listener);
    }

    public void openUrl(Context context, String pageId, String url) {
        if (this.userCenterDelegate != null) {
            // Makes the same delegate call as openWebUrl, with pageId in the slot that openWebUrl
            // fills with title.
            this.userCenterDelegate.openScheme(context, pageId, url);
        }
    }

    public void joinCircle(Context context, ILogParams logParams, ILoginCallback callback) {
        // Opens LoginActivity through loginWithCallback and stores callback as the pending login
        // listener.
        loginWithCallback(context, logParams, callback);
    }

    public void joinCircle(Context context, String from, String categoryId, String extra) {
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            // The argument order changes here: categoryId goes before from in the actions call.
            actionsService.joinCircle(context, categoryId, from, extra);
        }
    }

    // The lists' join buttons hand the card's joined state on: joined leaves the circle (here), not joined joins it (joinCircle).
    public void quitCircle(Context context, String from, String categoryId, String extra) {
        // Reorders the values the same way as joinCircle before calling unJoinCircle.
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.unJoinCircle(context, categoryId, from, extra);
        }
    }

    /**
     * The request receives sourceId, groupId and feedType; from reaches only the delete action
     * sent from onStart.
     */
    public void deleteContent(Context context, String from, String sourceId, String groupId, String feedType) {
        // The page's delete request (by the page's style, as its list loads), then, on success, the delete action the lists update from.
        com.ss.android.homed.pm_usercenter.request.UserApi.deleteFeedItemByType(sourceId, groupId, feedType, new EmptyResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> result) {
                IActionsService actionsService = ServiceLocator.getActionsService();
                if (actionsService != null) {
                    actionsService.deleteArticle(context, from, sourceId, groupId, feedType);
                }
            }
        });
    }

    public void openReeditPage(Context context, String groupId, boolean isVideo, PublishResultListener listener) {
        // Opens the editor with request code 0, groupId as the token, isVideo as pinned, an empty
        // category and no log params.
        openEditor(context, 0, groupId, isVideo, "", null, listener);
    }

    public void openAuthorDiaryPage(Context context, String url, ILogParams logParams) {
        // Ends in the delegate's openUrl through openDetailUrl.
        openDetailUrl(context, url, logParams);
    }

    public void openPageWithTypeAndLog(Context context, int requestCode, String groupId, ILogParams logParams, ResultListener2 listener) {
        // The request code becomes the name text; for example, 3 becomes "3".
        openItemWithLog(context, groupId, String.valueOf(requestCode), logParams, listener);
    }

    public void openPageWithStyle(Context context, String from, String style, String groupId, String feedType) {
        // Builds log params with enter_from set to from and style set to style, and passes
        // feedType as the name.
        openItemWithLog(context, groupId, feedType, LogParams.create().put("enter_from", from).put("style", style), null);
    }

    public void openProfilePage(Context context, String groupId, boolean owner, ResultListener2 listener) {
        // Passes "owner" as the name when owner is true and "other" otherwise, with no log params.
        openItemWithLog(context, groupId, owner ? "owner" : "other", null, listener);
    }

    public void openGroupDetail(Context context, String groupId, ILogParams logParams) {
        // Passes "group" as the name, with no listener.
        openItemWithLog(context, groupId, "group", logParams, null);
    }

    public void openFeedDetail(Context context, String groupId, String itemId, ILogParams logParams, ResultListener2 listener) {
        // Passes itemId as openItemWithLog's name.
        openItemWithLog(context, groupId, itemId, logParams, listener);
    }

    public void openFeedWithPosition(Context context, int position, String groupId, ILogParams logParams, ResultListener2 listener) {
        // The position becomes the name text; for example, 2 becomes "2".
        openItemWithLog(context, groupId, String.valueOf(position), logParams, listener);
    }

    public void openCircleDetail(Context context, IParams params, ILogParams logParams, ResultListener2 listener) {
        // Ends in the delegate's openParamsPage.
        openParamsPage(context, params, logParams, listener);
    }

    public void openSpacePage(Context context, String spaceId, String spaceName, String userId, ILogParams logParams) {
        // Starts MineHomeActivity with userId, spaceName, false and the log params.
        com.ss.android.homed.pm_usercenter.space.mine.MineHomeActivity.start(context, userId, spaceName, false, logParams);
    }

    public boolean hasBorder() {
        // Gives the same result as isVipUser.
        return isVipUser();
    }

    public void publishDraft(androidx.fragment.app.FragmentActivity activity, int draftType, String groupId, boolean showFlag, String extra, ILogParams logParams, PublishCallback callback) {
        // Registers callback with the delegate before the editor opens, without a
        // PublishResultListener. It stays registered until removePublishListener receives it.
        addPublishListener(callback);
        openEditor(activity, draftType, groupId, showFlag, extra, logParams, null);
    }

    public Displayable createDialog(androidx.fragment.app.FragmentActivity activity, com.ss.android.homed.pi_basemodel.popup.dialog.PopupDialog dialog) {
        // Returns a new MenuOptimizeDialog through createPopup.
        return createPopup(activity, dialog);
    }

    public StatusCallback createFavorHelper(Context context, ProgressCallback callback, ILogParams logParams) {
        // Returns a new FavorPacketPresenter through createProvider.
        return createProvider(context, callback, logParams);
    }

    public UriHandler openScheme(Activity activity, Uri uri, ILogParams logParams) {
        // Ends in the delegate's resolveScheme with log params.
        return openSchema(activity, uri, logParams);
    }

    public LogBuilder showImages(ArrayList<com.ss.android.homed.pu_feed_card.bean.Image> imageList) {
        // Ends in the delegate's createImageBrowser, or null without a delegate.
        return createImageBrowser(imageList);
    }

    public void logout(Context context) {
        // Uses USER_LOGOUT with no progress listener: the switch takes its default branch, and the
        // handler skips both listener calls.
        logout(IAccount.LogoutScene.USER_LOGOUT, null);
    }

    public void doLogout(Context context, boolean silent) {
        logout(context);
    }

    public void login(Context context, ILogParams logParams, ILoginCallback callback) {
        // Stores callback as the pending login listener and starts LoginActivity.
        loginWithCallback(context, logParams, callback);
    }

    public UriHandler openPage(Context context, Uri uri) {
        // Ends in parseUri and the delegate's resolveScheme.
        return openUri(context, uri);
    }

    public void openArticleDetail(Context context, String groupId, String itemId, ILogParams logParams, ResultListener2 listener) {
        // Passes itemId as the name through openFeedDetail.
        openFeedDetail(context, groupId, itemId, logParams, listener);
    }

    public void openCommodityDetail(Context context, String groupId, ILogParams logParams) {
        // Passes "commodity" as the name, with no listener.
        openItemWithLog(context, groupId, "commodity", logParams, null);
    }

    public void openMicroArticleDetail(Context context, int requestCode, String groupId, ILogParams logParams, ResultListener2 listener) {
        // The request code becomes the name text through openPageWithTypeAndLog.
        openPageWithTypeAndLog(context, requestCode, groupId, logParams, listener);
    }

    public void openCategory(Context context, String categoryId, ILogParams logParams) {
        // Passes "category" as the name, with no listener; openCategoryPage and
        // openCategoryWithParams make the same call.
        openItemWithLog(context, categoryId, "category", logParams, null);
    }

    public void openCaseDetail(Context context, String groupId, ILogParams logParams, ResultListener2 listener) {
        // Passes "case" as the name and keeps the listener.
        openItemWithLog(context, groupId, "case", logParams, listener);
    }

    public void showFavorPanel(Activity activity, String itemId, String name, String schema, String curPage) {
        // Passes null as the callback, which clears any favorCallback set earlier. The four
        // strings go to the dialog activity in this order.
        openFavorPacketList(activity, itemId, name, schema, curPage, null);
    }

    public void playVideo(Context context, PlayerEngine engine, ILogParams logParams) {
        // Ends in the delegate's openBrowser.
        openBrowser(context, engine, logParams);
    }

    public void shareContent(Context context, ShareInfo2 shareInfo, LogReporter reporter) {
        // Ends in the delegate's openSettings.
        share(context, shareInfo, reporter);
    }

    public PlayerHolder getPlayerHolder(Context context) {
        // Ends in the delegate's getVideoHelper, or null without a delegate.
        return getVideoHelper(context);
    }

    public void openCategoryPage(Context context, String categoryId, ILogParams params) {
        // The same call as openCategory.
        openItemWithLog(context, categoryId, "category", params, null);
    }

    public void openCategoryWithParams(Context context, String categoryId, ILogParams params) {
        // The same call as openCategory.
        openItemWithLog(context, categoryId, "category", params, null);
    }
}
