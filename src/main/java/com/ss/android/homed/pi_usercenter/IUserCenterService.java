package com.ss.android.homed.pi_usercenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.ss.android.homed.pi_basemodel.ad.ADLogReporter;
import com.ss.android.homed.impression.ImpressionCallback;
import com.ss.android.homed.logger.LogManager;
import com.ss.android.homed.pi_basemodel.ActionCallback;
import com.ss.android.homed.pi_basemodel.IFeedImage;
import com.ss.android.homed.pi_basemodel.IImage;
import com.ss.android.homed.pi_basemodel.ad.AdService;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.advisoryinfo.IAdvisoryInfoHelper;
import com.ss.android.homed.pi_basemodel.axbPhone.IAXBPhoneHelper;
import com.ss.android.homed.pi_basemodel.browser.ImageBrowser;
import com.ss.android.homed.pi_basemodel.comment.CommentManager;
import com.ss.android.homed.pi_basemodel.config.ConfigProvider;
import com.ss.android.homed.pi_basemodel.annualaward.AnnualAwardSource;
import com.ss.android.homed.pi_basemodel.guide.GuideConfig;
import com.ss.android.homed.pi_basemodel.guide.GuideController;
import com.ss.android.homed.pi_basemodel.guide.GuideDialog;
import com.ss.android.homed.pi_basemodel.jsbridge.JsCallback;
import com.ss.android.homed.pi_basemodel.collection.ItemCollection;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.input.InputPanel;
import com.ss.android.homed.pi_basemodel.publish.EditorCallback;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;
import com.ss.android.homed.pi_basemodel.publish.PublishListener;
import com.ss.android.homed.pi_basemodel.logging.LogReporter;
import com.ss.android.homed.pi_basemodel.share.ShareInfo;
import com.ss.android.homed.pi_basemodel.upload.UploadInfo;
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList;
import com.ss.android.homed.pi_basemodel.upload.UploadListener;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.ss.android.homed.pi_basemodel.player.PlayerEngine;
import com.ss.android.homed.pi_basemodel.video.VideoFeedFullHelper;
import com.ss.android.homed.pi_basemodel.watermark.WaterMarkFetcher;
import com.ss.android.homed.pi_basemodel.ag.StringResolver;
import com.evsaria.android.utils.common.ImageUrlUtil.ImageSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Facade the user center module exposes to other modules. It covers login state, navigation by URL
 * or scheme, tracking, publishing and media helpers.
 */
public interface IUserCenterService {

    void initModule(Context pContext);

    Application getApplication();

    ADLogReporter getAdTracker();

    /**
     * The context is passed along so the implementation can act on the caller's page when login is
     * required.
     */
    void setLoginRequired(Context pContext, boolean pIsRequired);

    boolean isLoggedIn();

    String getCurrentUserId();

    boolean isTeenagerMode();

    /**
     * The content is shown with the given confirm label. When pCancelable is false the user can
     * only leave through that button.
     */
    void showConfirmDialog(final Activity pActivity, final String pTitle, final String pContent, final String pConfirmBtnText, final boolean pCancelable);

    /**
     * Tied to the given lifecycle, so the helper is expected to follow that owner's lifetime.
     */
    IAXBPhoneHelper createAXBPhoneHelper(final Lifecycle pLifecycle);

    IAdvisoryInfoHelper createAdvisoryHelper(final Lifecycle pLifecycle);

    /**
     * Each add call has a matching remove call; listeners should be removed with the same instance
     * that was added to avoid leaks.
     */
    void addPublishListener(final PublishListener pListener);

    void removePublishListener(final PublishListener pListener);

    void addTabListener(final ITabCallback pListener);

    void removeTabListener(final ITabCallback pListener);

    void addDateListener(final IDateCallback pListener);

    void removeDateListener(final IDateCallback pListener);

    /**
     * pTabType selects which picker is shown; its valid values are not defined here.
     */
    InputPanel getPickerDialog(final Context pContext, final int pTabType);

    void updateParams(final Map<String, String> pParams);

    void bindView(final ImageSource pSource, final String pKey, final WaterMarkFetcher pWaterMarkFetcher);

    void saveKeyValue(final String pKey, final String pValue);

    /**
     * The fragment is chosen by class name, so the string must match an existing class name
     * exactly.
     */
    Fragment createFragment(final String pClassName);

    Set<String> getTagSet();

    LogManager getLogManager();

    CommentManager getBottomDialog(final Context pContext);

    void clearCache();

    StringResolver getTaskManager();

    ImageBrowser createImageAdapter(final ItemCollection<? extends IFeedImage> pItems, final String pCategoryName, final IParams pLogParams);

    ImageBrowser createImageBrowser(final ArrayList<? extends IImage> pImages);

    GuideDialog createGuide(final Context pContext, final GuideConfig pGuideConfig, final String pFrom);

    GuideController getGuideManager();

    PlayerEngine getBrowserConfig();

    /**
     * Same as openUrl, but reports back through the listener.
     */
    void openUrlWithCallback(final Context pContext, final String pUrl, final ILogParams pLogParams, final ActionCallback pListener);

    void openUrl(final Context pContext, final String pUrl, final ILogParams pLogParams);

    void openAdUrl(final Context pContext, final String pUrl, final ILogParams pLogParams, final IADLogParams pAdLogParams);

    /**
     * pMaxCount caps the selection and pSelected holds the images already chosen. The result
     * reaches pListener, and pNeedCrop asks for a crop step.
     */
    void openPicturePicker(final Context pContext, final int pMaxCount, final String pFrom, final List<PublishItem> pSelected, final ILogParams pLogParams, final IPictureChooserListener pListener, boolean pNeedCrop);

    /**
     * pIndex picks the starting image within pSaveImages, so it should lie between 0 and size
     * minus 1.
     */
    void saveImageToGallery(final Activity pActivity, final List<PublishItem> pSaveImages, final int pIndex, final IUserCenterCallback pCallback, final ILogParams pLogParams);

    /**
     * pVideoPosition is the only numeric field; every other tracking field is a string.
     */
    void trackEventDetail(final String pEvent, final String pCategory, final String pCustom, final String pLabel, final String pValue, final String pName, final String pClickType, final int pVideoPosition);

    void trackImpression(final String pEvent, final JSONObject pJson, final ImpressionCallback pCallback);

    void showChooser(Activity pActivity, IChooserCallback pCallback, int pTabType);

    void trackEvent(final String pEvent, final String pCategory, final String pCustom, final String pLabel, final String pValue);

    void openUrlForBrand(final Context pContext, final String pUrl, final ILogParams pLogParams);

    void openPlayer(final Context pContext, final PlayerEngine pEngine, final ILogParams pLogParams);

    void share(Context pContext, final ShareInfo pShareInfo, final LogReporter pLogger);

    VideoFeedFullHelper getVideoFeedFullHelper(final Context pActivityContext);

    String getCachedCity();

    /**
     * pUgcTabIndex selects the publish tab and pTabName labels it for logging.
     */
    void openPublish(final Context pContext, final int pUgcTabIndex, final String pTabName, final ILogParams pLogParams, final ActionCallback pListener);

    void openPublishWithAd(final Context pContext, final int pUgcTabIndex, final String pTabName, final ILogParams pLogParams, final IADLogParams pAdLogParams, final ActionCallback pListener);

    void openPublishWithParams(final Context pContext, final int pIndex, final String pTabName, final IParams pParams, final ILogParams pLogParams, final ActionCallback pListener);

    void openWithParams(final Context pContext, final IParams pParams, final ILogParams pLogParams, final ActionCallback pListener);

    void openCityPage(Context pContext, ICity pCity, ILogParams pLogParams, String pFrom);

    /**
     * The name and value are passed as separate strings along with the redirect scheme.
     */
    void openSchemeWithParams(Context pActivity, String pRedirectScheme, String pName, String pValue, String pCircleSchemeParams);

    /**
     * pIsNeedQuit controls whether the editor exits after it finishes; the result reaches
     * pListener.
     */
    void openEditorForImage(Context pContext, int pIndex, String pSoid, boolean pIsNeedQuit, String pContent, ILogParams pLogParams, EditorCallback pListener);

    void logout();

    void releaseResources();

    void openSchemeWithTitle(Context pContext, String pSchemeUrl, String pFrom, String pTitle);

    void openSchemeWithLogs(Context pContext, String pSchemeUrl, String pFrom, String pTitle, ILogParams pLogParams);

    void openScheme(Context pContext, String pSchemeUrl, String pFrom);

    void openAdItem(Context pContext, String pId, String pType, IADLogParams pLogParams, JsCallback pJsCallback);

    /**
     * Two overloads of openItem exist; this one reports through a JS callback, the other through
     * an ActionCallback with log params.
     */
    void openItem(Context pContext, String pId, String pType, JsCallback pJsCallback);

    void openItem(Context pContext, String pId, String pType, ILogParams pLogParams, ActionCallback pListener);

    void openAdItem(Context pContext, String pId, String pType, ILogParams pLogParams, IADLogParams pAdLogParams, ActionCallback pListener);

    void setBooleanFlag(final String pKey, final boolean pValue);

    /**
     * The ...WithLog and ...WithAdLog variants below add logging parameters to the same parse.
     */
    UriHandler parseUri(final Context pContext, final Uri pUri);

    void registerCallback(final UploadInfoList<? extends UploadInfo> pUploadInfos, final UploadListener pListener);

    UriHandler parseUriWithLog(final Context pContext, final Uri pUri, final ILogParams pLogParams);

    UriHandler parseUriWithAdLog(final Context pContext, final Uri pUri, final ILogParams pLogParams, final IADLogParams pAdLogParams);

    void openSchemeWithTag(Context pContext, String pSchemeUrl, String pTag, String pTitle);

    void openSchemeFull(Context pContext, String pSchemeUrl, String pTag, String pTitle, String pName, ILogParams pLogParams, String pToken);

    void openLogUrl(final Context pContext, final String pUrl, final ILogParams pLogParams);

    void openSchemeSimple(Context pContext, String pSchemeUrl, String pTag);

    void openSchemeWithExtra(Context pContext, String pSchemeUrl, String pTag, String pValue, String pCircleExtra);

    /**
     * Takes the new state and returns a boolean result; the meaning of that result is set by the
     * implementation.
     */
    boolean toggleFlag(boolean pPostNeedApproval);

    void openMain(Context pContext, ILogParams pLogParams);

    void showChooserDialog(Activity pActivity, IChooserCallback pChooserCallback, int pSettingFragmentType);

    AnnualAwardSource getFeedRepo();

    AdService getAdService();

    ConfigProvider getConfigProvider();

    void openProfileUrl(Context pContext, String pUrl, ILogParams pLogParams);

    void openSchemeNotice(Context pContext, String pSchemeUrl, String pTag);

    void openSchemeNoticeTag(Context pContext, String pSchemeUrl, String pTag, String pValue);

    void openSchemeNoticeFull(Context pContext, String pSchemeUrl, String pTag, String pValue, String pName);

    void openFeedbackUrl(Context pContext, String pUrl, ILogParams pLogParams);

    void openFeedbackScheme(Context pContext, String pSchemeUrl, String pTag);

    void openFeedbackSchemeTag(Context pContext, String pSchemeUrl, String pTag, String pValue);

    /**
     * pIsNeedQuit carries the same flag name as in openEditorForImage.
     */
    void openSchemeFlag(Context pContext, String pSchemeUrl, boolean pIsNeedQuit, ILogParams pLogParams);
}
