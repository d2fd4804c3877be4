/*
 * Implements the IM host interface by forwarding each request to another part of the app and
 * holding no per-instance state. Most methods fetch a service from ServiceLocator (user center,
 * favorite, notification, message center, guide, uploader, actions, ad), call one method on it,
 * and quietly do nothing or return null, false or -1 when that service is absent. Other methods go
 * straight to static helpers such as WebRouter, SchemeEntry, the image choosers, the log service
 * proxy, or the settings accessor `c.a`. A few return fixed values. Because nothing is cached,
 * each call sees the current service and settings, and no call order is required.
 */
package com.ss.android.homed.pm_app_base.im.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.settings.c;
import com.ss.android.homed.f.ADService;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.favorite.FavoriteService;
import com.ss.android.homed.pi_guide.GuideService;
import com.ss.android.homed.im.IMServiceHost;
import com.ss.android.homed.im.ImPictureInfo;
import com.ss.android.homed.im.PicturesChosenCallback;
import com.ss.android.homed.im.model.ImUserInfoModel;
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback;
import com.ss.android.homed.message.MessageCenterService;
import com.ss.android.homed.pi_actions.IActionsService;
import com.ss.android.homed.pi_basemodel.account.AccountStateListener;
import com.ss.android.homed.pi_basemodel.ah.ActionListener;
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.axbPhone.IAXBPhoneHelper;
import com.ss.android.homed.pi_basemodel.callback.MaskCallback;
import com.ss.android.homed.pi_basemodel.callback.TokenCallback;
import com.ss.android.homed.pi_basemodel.im.IMConversation;
import com.ss.android.homed.pi_basemodel.im.IMFilterConfig;
import com.ss.android.homed.pi_basemodel.im.IMSessionInfo;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.notification.NotificationInfo;
import com.ss.android.homed.pi_basemodel.publishing.PublishParams;
import com.ss.android.homed.pi_basemodel.listener.PlayerCallbacks.PlayerCallback;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.ss.android.homed.pi_basemodel.upload.UploadInfo;
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList;
import com.ss.android.homed.pi_basemodel.upload.UploadListener;
import com.ss.android.homed.pi_basemodel.upload.UploadSettings;
import com.ss.android.homed.pi_basemodel.ag.StringResolver;
import com.ss.android.homed.pi_notification.INotificationService;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.MainTabActivity;
import com.ss.android.homed.pm_app_base.im.ImChooserLauncher;
import com.ss.android.homed.pm_app_base.im.ImPictureChooser;
import com.ss.android.homed.pm_app_base.im.network.api.WeChatBandApi;
import com.ss.android.homed.pm_app_base.login.LoginSettings;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.upload.UploadConfig2;
import com.ss.android.homed.pm_app_base.url.UrlConfigSettings;
import com.ss.android.homed.pm_app_base.web.WebRouter;
import com.ss.android.homed.project.debug.DebugServerConfig;
import com.ss.android.homed.shell.applog.LogServiceProxy;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.ss.android.homed.uploader.UploaderService;
import com.evsaria.android.utils.ThreadUtils2;
import com.evsaria.android.utils.common.AppContext2;
import com.evsaria.android.utils.constants.ConstantsHM;

import java.util.List;

import org.json.JSONObject;

/**
 * IM 业务封装
 */
public class ImServiceImpl implements IMServiceHost {


    public static ChangeQuickRedirect quickRedirect;


    @Override
    public Application getApplication() {
        // Returns the process-wide Application from AppContext2 rather than from any context
        // handed in by the caller.
        return AppContext2.getApplication2();
    }

    @Override
    public boolean isDebug() {
        // Fixed to false whatever the build; the debug-only getters further down check
        // ConstantsHM.DEBUG themselves instead of calling this.
        return false;
    }

    @Override
    public boolean isOnline() {
        // Fixed to true; no network or environment check is made.
        return true;
    }

    @Override
    public int getCount() {
        // The value is the app version code from HomeAppContext, not a count of anything in IM.
        return HomeAppContext.getInstance().getVersionCode();
    }

    @Override
    public String getUserId() {
        // Supplies the server-side device id from the log service, so the value does not depend on
        // the logged-in account.
        return LogServiceProxy.get().getServerDeviceId();
    }

    @Override
    public String getNickname() {
        // Supplies the install id from the log service.
        return LogServiceProxy.get().getInstallId();
    }

    @Override
    public boolean isLogin() {

        // When the user center service cannot be located, the user is reported as logged out.
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            return userCenterService.isLoggedIn();
        }
        return false;
    }

    @Override
    public long getCreateTime() {

        // Returns the user center uid; -1 stands for an unavailable service, so callers should
        // read any negative value as "unknown".
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            return userCenterService.getUid();
        }
        return -1;
    }

    @Override
    public String getSession() {

        // A null result can mean either that no user center exists or that getToken threw; the
        // exception is printed and swallowed, so neither case reaches the caller.
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            try {
                return userCenterService.getToken();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public ImUserInfoModel getChannel(String value) {
        // The call's data is cast to ImUserInfoModel. A null payload comes back as null, and any
        // exception thrown by getBatchUserInfo propagates, because nothing here catches it.
        return (ImUserInfoModel) WeChatBandApi.getBatchUserInfo(value).getData();
    }

    @Override
    public void runOnMain(Runnable runnable) {

        // Posting is handled by the ThreadUtils2 singleton; this class does no thread checks of
        // its own.
        ThreadUtils2.getInstance().runOnMain(runnable);
    }

    @Override
    public void openUrl(Context context, String url, ILogParams logParams) {

        // A null callback is passed, so the caller gets no completion signal; without a user
        // center the URL is dropped silently.
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            userCenterService.openPageWithLogAndCallback(context, url, logParams,
                    null);
        }
    }

    @Override
    public void openSchema(Context context, String url, String source) {

        // Goes through WebRouter rather than the user center, with source forwarded as the third
        // argument.
        WebRouter.getInstance().openWebPage(context, url, source);
    }

    @Override
    public void reportImpression(String tag, JSONObject jsonObject, ImpressionCallback impressionCallback) {

        // The impression is logged as a V3 event, using tag as the event name and passing the
        // callback to the log service.
        LogServiceProxy.get().onEventV3(tag, jsonObject, impressionCallback);
    }

    @Override
    public void openDeepLink(Context context, String s, String s1, String s2, String s3, ILogParams iLogParams, String s4) {

        // All five strings and the log params are passed positionally and unchanged to
        // openFavoriteScheme; nothing happens if the favorite service is missing.
        FavoriteService favoriteService = ServiceLocator.getFavoriteService();
        if (favoriteService != null) {
            favoriteService.openFavoriteScheme(context, s, s1, s2, s3, iLogParams, s4);
        }
    }

    @Override
    public void openCityPage(Context context, ICity iCity, ILogParams iLogParams, String s) {
        // City navigation is delegated to the favorite service with the same arguments in the same
        // order.
        FavoriteService favoriteService = ServiceLocator.getFavoriteService();
        if (favoriteService != null) {
            favoriteService.openCity(context, iCity, iLogParams, s);
        }
    }

    @Override
    public void registerQuestionListener(NotificationInfo notificationInfo) {

        // The payload is handed to the notification service's handlePayload; no listener is stored
        // here.
        INotificationService notificationService = ServiceLocator.getNotificationService();
        if (notificationService != null) {
            notificationService.handlePayload(notificationInfo);
        }
    }

    @Override
    public Fragment createFragment(String pagerId, String query, String suppleDataKey, boolean dark, String leaveLabel, ILogParams logParam) {

        // Always returns null, so callers must cope with having no fragment to attach.
        return null;
    }

    @Override
    public void openMain(Context context, ILogParams paramObj) {

        // getShopService yields a MessageCenterService here; this path opens the message center.
        MessageCenterService messageCenterService = ServiceLocator.getShopService();
        if (messageCenterService != null) {
            messageCenterService.openMessageCenter(context, paramObj);
        }
    }

    @Override
    public void openSettings(Context context, ILogParams paramObj) {

        // Takes the same arguments as openMain but calls closeMessageCenter on the message center
        // service.
        MessageCenterService messageCenterService = ServiceLocator.getShopService();
        if (messageCenterService != null) {
            messageCenterService.closeMessageCenter(context, paramObj);
        }
    }

    @Override
    public void openWithFlag(Context context, Boolean arg2, String arg3, boolean arg4, ILogParams paramObj) {

    }

    @Override
    public void openUrlWithLog(Context context, String rawUrl, ILogParams paramObj) {

        // The raw URL is passed unparsed to the message center's openScheme.
        MessageCenterService messageCenterService = ServiceLocator.getShopService();
        if (messageCenterService != null) {
            messageCenterService.openScheme(context, rawUrl, paramObj);
        }
    }

    @Override
    public void openPageById(Context context, String rawUrl, ILogParams paramObj) {

        // Same service and arguments as openUrlWithLog, but the call is closeScheme.
        MessageCenterService messageCenterService = ServiceLocator.getShopService();
        if (messageCenterService != null) {
            messageCenterService.closeScheme(context, rawUrl, paramObj);
        }
    }

    @Override
    public void finishActivity(Activity activity) {

    }


    @Override
    public void setActionCallback(String requestKey, ActionListener listener) {

        // The listener is registered through the user center's requestData, keyed by requestKey.
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            userCenterService.requestData(requestKey, listener);
        }
    }

    @Override
    public void refresh() {

        // Refreshing here clears the account held by the user center.
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            userCenterService.clearAccount();
        }
    }

    @Override
    public void chooseImage(Context context, int count, String chooseAction, ILogParams logParams, PicturesChosenCallback callback) {

        // The count, action, log params and callback are forwarded unchanged; the result arrives
        // through the callback, not a return value.
        ImChooserLauncher.showChooser(context, count, chooseAction, logParams, callback);
    }

    @Override
    public PublishParams getUserInfo() {

        // Returns the PublishParams config held by the UploadConfig2 singleton.
        return UploadConfig2.getInstance().getConfig();
    }

    @Override
    public UriHandler openUri(Context context, Uri uri, ILogParams logParams) {

        // Uses the SchemeEntry overload without ad params; the returned handler comes directly
        // from SchemeEntry.
        return SchemeEntry.open(context, uri, logParams);
    }

    @Override
    public UriHandler openUriWithAd(Context context, Uri uri, ILogParams logParams, IADLogParams adParams) {

        // Same entry point as openUri, with ad log params added.
        return SchemeEntry.open(context, uri, logParams, adParams);
    }

    @Override
    public void openPage(Activity activity, String rawUrl, String enterFrom, ILogParams logParams, int bottomToTopAnim) {

        // An Activity is needed because the user center opens the page for a result;
        // bottomToTopAnim is forwarded as given.
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            userCenterService.openPageForResult(activity, rawUrl, enterFrom, logParams, bottomToTopAnim);
        }
    }

    @Override
    public IAXBPhoneHelper getAXBPhoneHelper(Lifecycle lifecycle) {

        // Null when no user center is available, so callers must null-check before using the
        // helper.
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            return userCenterService.getAxbPhoneHelper(lifecycle);
        }
        return null;
    }

    @Override
    public void openMainWithCallback(Context context, ILogParams params, AccountStateListener listener) {

        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            // Login outcomes are remapped to listener calls: success goes to onLogin, logout to
            // onCancel, and failure to onLogout, with the failure message dropped. Each branch
            // null-checks the listener, so a null listener is allowed.
            userCenterService.loginWithCallback(context, params, new ILoginCallback() {

                @Override
                public void onLoginSuccess() {

                    if (listener != null) {
                        listener.onLogin();
                    }
                }

                @Override
                public void onLogout() {

                    if (listener != null) {
                        listener.onCancel();
                    }
                }

                @Override
                public void onLoginFailed(String s) {

                    if (listener != null) {
                        listener.onLogout();
                    }
                }
            });
        }
    }

    @Override
    public void openUrlWithCallback(Context context, String rawUrl, ILogParams params, AccountStateListener listener) {

        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            // Uses the same outcome mapping as openMainWithCallback, but goes through
            // loginWithCallbackAndSource with rawUrl passed after the callback.
            userCenterService.loginWithCallbackAndSource(context, params, new ILoginCallback() {

                @Override
                public void onLoginSuccess() {

                    if (listener != null) {
                        listener.onLogin();
                    }
                }

                @Override
                public void onLogout() {

                    if (listener != null) {
                        listener.onCancel();
                    }
                }

                @Override
                public void onLoginFailed(String s) {

                    if (listener != null) {
                        listener.onLogout();
                    }
                }
            }, rawUrl);
        }
    }

    @Override
    public void openPageWithFlag(Activity activity, String groupKey, String eventKey, String url, boolean isSimple) {

        // All five arguments are passed to showGuide in the same order.
        GuideService guideService = ServiceLocator.getGuideService();
        if (guideService != null) {
            guideService.showGuide(activity, groupKey, eventKey, url, isSimple);
        }
    }

    @Override
    public void loadData(UploadInfoList<? extends UploadInfo> uploadInfoList, UploadListener listener) {

        // getFeedService yields the UploaderService, and the whole list is submitted as one task,
        // with progress reported to listener.
        UploaderService uploaderService = ServiceLocator.getFeedService();
        if (uploaderService != null) {
            uploaderService.submitTask(uploadInfoList, listener);
        }
    }

    @Override
    public void registerRecordCallback(MaskCallback callback) {

        // The MaskCallback is registered as an account observer on the user center.
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            userCenterService.addAccountObserver(callback);
        }
    }

    @Override
    public void setImCallback(String key, IMConversation info) {

        // Key and conversation are sent as a service-score result action.
        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            actionsService.sendServiceScoreResultAction(key, info);
        }
    }

    @Override
    public void sendMessage(String actionKey, String cardId, String cardType) {

        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            // The first argument to sendContentScoreAction is passed as null; only the action key,
            // card id and card type come from the caller.
            actionsService.sendContentScoreAction(null, actionKey, cardId, cardType);
        }
    }

    @Override
    public IMSessionInfo getIMConfig() {

        // Always null; no session config is supplied.
        return null;
    }

    @Override
    public IMFilterConfig getIMTask() {

        // Always null; no filter config is supplied.
        return null;
    }

    @Override
    public void startTaskStub() {

    }

    @Override
    public void registerTokenCallback(TokenCallback callback) {

        // Token callbacks are registered on the user center, and nothing is registered if it is
        // missing.
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            userCenterService.addTokenCallback(callback);
        }
    }

    @Override
    public void chooseImages(Context context, int sceneType, String action, List<PublishItem> data, ILogParams defaultLogParams, ImPictureInfo from, boolean continuedCreate) {
        // All seven arguments are forwarded to ImPictureChooser; unlike chooseImage, this goes
        // through launchChooser with a list of PublishItem.
        ImPictureChooser.launchChooser(context, sceneType, action, data, defaultLogParams, from, continuedCreate);
    }

    @Override
    public String getAvatar() {
        // Debug server values are exposed only when ConstantsHM.DEBUG is set; other builds get
        // null.
        if (ConstantsHM.DEBUG) {
            return DebugServerConfig.getXUsePpe();
        }
        return null;
    }

    @Override
    public String getPhone() {
        if (ConstantsHM.DEBUG) {
            // Debug-only, like getAvatar; otherwise null.
            return DebugServerConfig.getXTtEnv();
        }
        return null;
    }

    @Override
    public String getEmail() {
        if (ConstantsHM.DEBUG) {
            // Debug-only, like getAvatar; otherwise null.
            return DebugServerConfig.getImHttpSwitch();
        }
        return null;
    }

    @Override
    public boolean isVip() {
        try {
            // Reads the half-screen flag of the login style from LoginSettings through the
            // settings accessor `c.a`. Any Throwable, including a NullPointerException from a null
            // step in the chain, yields false.
            return c.a(LoginSettings.class).getLoginStyle().getHalfScreen();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setToken(String token) {

        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            // The string is passed to the user center's setUserId.
            userCenterService.setUserId(token);
        }
    }

    @Override
    public ADLogReporter getAdService() {

        // getShareCardService yields the ADService; its ADConfig reporter is returned, or null if
        // the service is absent.
        ADService adService = ServiceLocator.getShareCardService();
        if (adService != null) {
            return adService.getADConfig();
        }
        return null;
    }

    @Override
    public void setName(String name) {

        IActionsService actionsService = ServiceLocator.getActionsService();
        if (actionsService != null) {
            // The name is sent as an IM decoration message action.
            actionsService.sendIMDecorationMessageAction(name);
        }
    }

    @Override
    public void bindActivity(Activity activity) {
        // Launches through MainTabActivity.launchInspiration with the flags set to false and null
        // extras; the activity is not kept.
        MainTabActivity.launchInspiration(activity, false, null,null,false);
    }

    @Override
    public void registerListener(int type, PlayerCallback callback) {

        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            // Type and callback go to the user center's privacy-setting query, whose answer
            // arrives through the callback.
            userCenterService.queryPrivacySetting(type, callback);
        }
    }

    @Override
    public void startTask() {

        // Starts the uploader service; nothing happens if it is unavailable.
        UploaderService uploaderService = ServiceLocator.getFeedService();
        if (uploaderService != null) {
            uploaderService.start();
        }
    }

    @Override
    public void stopTask() {

    }

    @Override
    public void requestData(int settingType, ResultCallback<UploadSettings> listener) {

        UploaderService uploaderService = ServiceLocator.getFeedService();
        if (uploaderService != null) {
            // The upload settings for settingType are fetched by the uploader, and the result
            // reaches the caller only through listener.
            uploaderService.fetchList(settingType, listener);
        }
    }

    @Override
    public StringResolver getLocation() {

        // Unlike isVip, nothing guards this chain: if the settings object is null, the
        // NullPointerException propagates to the caller.
        UrlConfigSettings settings = c.a(UrlConfigSettings.class);
        return settings.getUrlConfig();
    }
}
