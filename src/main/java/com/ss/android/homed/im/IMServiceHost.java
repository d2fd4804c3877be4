/*
 * Host-side contract the IM module gets through IIMService.init: app and account state, URL, page
 * and deep-link opening, image choosing and uploads, tokens, impressions, and player and record
 * callbacks.
 */
package com.ss.android.homed.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.im.model.ImUserInfoModel;
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback;
import com.ss.android.homed.pi_basemodel.account.AccountStateListener;
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.ag.StringResolver;
import com.ss.android.homed.pi_basemodel.ah.ActionListener;
import com.ss.android.homed.pi_basemodel.axbPhone.IAXBPhoneHelper;
import com.ss.android.homed.pi_basemodel.callback.MaskCallback;
import com.ss.android.homed.pi_basemodel.callback.TokenCallback;
import com.ss.android.homed.pi_basemodel.im.IMConversation;
import com.ss.android.homed.pi_basemodel.im.IMFilterConfig;
import com.ss.android.homed.pi_basemodel.im.IMSessionInfo;
import com.ss.android.homed.pi_basemodel.listener.PlayerCallbacks.PlayerCallback;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.notification.NotificationInfo;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;
import com.ss.android.homed.pi_basemodel.publishing.PublishParams;
import com.ss.android.homed.pi_basemodel.upload.UploadInfo;
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList;
import com.ss.android.homed.pi_basemodel.upload.UploadListener;
import com.ss.android.homed.pi_basemodel.upload.UploadSettings;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import java.util.List;
import org.json.JSONObject;

public interface IMServiceHost {

    Application getApplication();

    boolean isDebug();

    boolean isOnline();

    int getCount();

    String getUserId();

    String getNickname();

    boolean isLogin();

    long getCreateTime();

    String getSession();

    /**
     * Returns an ImUserInfoModel for the given string value.
     */
    ImUserInfoModel getChannel(String value);

    /**
     * Hands the host a Runnable to run; the host decides which thread it runs on.
     */
    void runOnMain(Runnable runnable);

    void openUrl(Context context, String url, ILogParams logParams);

    void openSchema(Context context, String url, String source);

    void reportImpression(String tag, JSONObject jsonObject, ImpressionCallback impressionCallback);

    /**
     * Takes five strings, s to s4, with the log params between s3 and s4; they all share one type,
     * so callers must keep them in this order.
     */
    void openDeepLink(Context context, String s, String s1, String s2, String s3, ILogParams iLogParams, String s4);

    void openCityPage(Context context, ICity iCity, ILogParams iLogParams, String s);

    void registerQuestionListener(NotificationInfo notificationInfo);

    /**
     * Builds a page fragment from a pager id, a query, a supplement data key, a dark flag and a
     * leave label.
     */
    Fragment createFragment(String pagerId, String query, String suppleDataKey, boolean dark, String leaveLabel, ILogParams logParam);

    void openMain(Context context, ILogParams paramObj);

    void openSettings(Context context, ILogParams paramObj);

    /**
     * arg2 is a boxed Boolean and can be null, while arg4 is a primitive boolean.
     */
    void openWithFlag(Context context, Boolean arg2, String arg3, boolean arg4, ILogParams paramObj);

    void openUrlWithLog(Context context, String rawUrl, ILogParams paramObj);

    void openPageById(Context context, String rawUrl, ILogParams paramObj);

    void finishActivity(Activity activity);

    void setActionCallback(String requestKey, ActionListener listener);

    void refresh();

    /**
     * There are two image pickers: this one takes a count and reports through
     * PicturesChosenCallback; chooseImages below works on a list of PublishItem with a scene type
     * and a continuation flag.
     */
    void chooseImage(Context context, int count, String chooseAction, ILogParams logParams, PicturesChosenCallback callback);

    PublishParams getUserInfo();

    /**
     * Both URI openers return a UriHandler; the second also carries IADLogParams.
     */
    UriHandler openUri(Context context, Uri uri, ILogParams logParams);

    UriHandler openUriWithAd(Context context, Uri uri, ILogParams logParams, IADLogParams adParams);

    void openPage(Activity activity, String rawUrl, String enterFrom, ILogParams logParams, int bottomToTopAnim);

    IAXBPhoneHelper getAXBPhoneHelper(Lifecycle lifecycle);

    /**
     * These two openers report back through an AccountStateListener.
     */
    void openMainWithCallback(Context context, ILogParams params, AccountStateListener listener);

    void openUrlWithCallback(Context context, String rawUrl, ILogParams params, AccountStateListener listener);

    void openPageWithFlag(Activity activity, String groupKey, String eventKey, String url, boolean isSimple);

    /**
     * Accepts an UploadInfoList of any UploadInfo subtype, and the UploadListener is told the
     * outcome.
     */
    void loadData(UploadInfoList<? extends UploadInfo> uploadInfoList, UploadListener listener);

    void registerRecordCallback(MaskCallback callback);

    void setImCallback(String key, IMConversation info);

    /**
     * All three card arguments are plain strings: an action key, a card id and a card type.
     */
    void sendMessage(String actionKey, String cardId, String cardType);

    IMSessionInfo getIMConfig();

    IMFilterConfig getIMTask();

    void startTaskStub();

    void registerTokenCallback(TokenCallback callback);

    void chooseImages(Context context, int sceneType, String action, List<PublishItem> data, ILogParams defaultLogParams, ImPictureInfo from, boolean continuedCreate);

    String getAvatar();

    String getPhone();

    String getEmail();

    boolean isVip();

    void setToken(String token);

    ADLogReporter getAdService();

    void setName(String name);

    void bindActivity(Activity activity);

    /**
     * Player callbacks are registered under an int type.
     */
    void registerListener(int type, PlayerCallback callback);

    void startTask();

    void stopTask();

    /**
     * ResultCallback is the interface ApiCallback implements, so an ApiCallback subclass can be
     * passed here and receives onSuccess, onError or onNetError with UploadSettings.
     */
    void requestData(int settingType, ResultCallback<UploadSettings> listener);

    StringResolver getLocation();
}
