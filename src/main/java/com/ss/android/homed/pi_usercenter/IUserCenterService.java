/*
 * Single entry point to the user-center module: login state, opening pages by URL, scheme or item
 * id, picking and publishing pictures, event and impression tracking, and factories for helpers
 * and views. Results come back through this package's callback types (IPictureChooserListener,
 * IUserCenterCallback, IChooserCallback, ITabCallback, IDateCallback) and through shared types
 * such as ResultListener2, JsCallback and PublishResultListener. Most open methods take an
 * ILogParams next to their target, and every open method with Ad in its name takes an
 * IADLogParams. The resolveScheme overloads return a UriHandler, which the caller can check with
 * isValid and rewrite with transformUrl.
 */
package com.ss.android.homed.pi_usercenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.ss.android.homed.pi_basemodel.ad.ADLogReporter;
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback;
import com.ss.android.homed.pi_basemodel.IFeedImage;
import com.ss.android.homed.pi_basemodel.IImage;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.advisoryinfo.IAdvisoryInfoHelper;
import com.ss.android.homed.pi_basemodel.axbPhone.IAXBPhoneHelper;
import com.ss.android.homed.pi_basemodel.comment.CommentManager;
import com.ss.android.homed.pi_basemodel.annualaward.AnnualAwardSource;
import com.ss.android.homed.pi_basemodel.guide.GuideConfig;
import com.ss.android.homed.pi_basemodel.guide.GuideController;
import com.ss.android.homed.pi_basemodel.jsbridge.JsCallback;
import com.ss.android.homed.pi_basemodel.collection.ItemCollection;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.input.InputPanel;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;
import com.ss.android.homed.pi_basemodel.logging.LogReporter;
import com.ss.android.homed.pi_basemodel.upload.UploadInfo;
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList;
import com.ss.android.homed.pi_basemodel.upload.UploadListener;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.ss.android.homed.pi_basemodel.player.PlayerEngine;
import com.ss.android.homed.pi_basemodel.watermark.WaterMarkFetcher;
import com.ss.android.homed.pi_basemodel.ag.StringResolver;
import com.evsaria.android.utils.common.ImageUrlUtil.ImageSource;

import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.f.LogBuilder;
import com.ss.android.homed.pi_basemodel.guide.GuideFilter;
import com.ss.android.homed.pi_basemodel.guide.GuideHandler;
import com.ss.android.homed.pi_basemodel.logging.ShareInfo2;
import com.ss.android.homed.pi_basemodel.player.PlayerHolder;
import com.ss.android.homed.pi_basemodel.publish.PublishCallback;
import com.ss.android.homed.pi_basemodel.publish.PublishResultListener;
import com.ss.android.homed.pi_douyin.DouyinService;
import com.ss.android.homed.qq.QQService;
import com.ss.android.homed.wechat.WXService;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Every member is abstract with no default body, so any implementation must supply all of them.
 */
public interface IUserCenterService {

    void performContextAction(Context pContext);

    Application getApplication();

    ADLogReporter getAdTracker();

    void setLoginRequired(Context pContext, boolean pIsRequired);

    boolean isLoggedIn();

    String getAppVersion();

    boolean isTeenagerMode();

    /**
     * Returns void, so no confirm or cancel result reaches the caller through this call.
     */
    void showConfirmDialog(final Activity pActivity, final String pTitle, final String pContent, final String pConfirmBtnText, final boolean pCancelable);

    /**
     * Both helper factories take only a Lifecycle, so the returned helper gets no Context or
     * Activity from this call.
     */
    IAXBPhoneHelper createAXBPhoneHelper(final Lifecycle pLifecycle);

    IAdvisoryInfoHelper createAdvisoryHelper(final Lifecycle pLifecycle);

    /**
     * Paired with removePublishListener, which is the only method here that unregisters a
     * PublishCallback.
     */
    void addPublishListener(final PublishCallback pListener);

    void removePublishListener(final PublishCallback pListener);

    /**
     * Paired with removeTabListener; a registered ITabCallback receives a tab position through
     * onTabSelected(int).
     */
    void addTabListener(final ITabCallback pListener);

    void removeTabListener(final ITabCallback pListener);

    /**
     * Paired with removeDateListener; a registered IDateCallback receives year, month and day as
     * separate ints through onDateSelected.
     */
    void addDateListener(final IDateCallback pListener);

    void removeDateListener(final IDateCallback pListener);

    /**
     * Takes an int tab type, as showChooser does.
     */
    InputPanel getPickerDialog(final Context pContext, final int pTabType);

    void updateParams(final Map<String, String> pParams);

    void bindView(final ImageSource pSource, final String pKey, final WaterMarkFetcher pWaterMarkFetcher);

    void saveKeyValue(final String pKey, final String pValue);

    /**
     * The fragment is chosen by a class-name string, so nothing at compile time ties that string
     * to a Fragment class.
     */
    Fragment createFragment(final String pClassName);

    Set<String> getTagSet();

    DouyinService getLogManager();

    CommentManager getBottomDialog(final Context pContext);

    void clearCache();

    StringResolver getTaskManager();

    /**
     * The wildcard ItemCollection<? extends IFeedImage> accepts a collection of any IFeedImage
     * subtype without a cast.
     */
    LogBuilder createImageAdapter(final ItemCollection<? extends IFeedImage> pItems, final String pCategoryName, final IParams pLogParams);

    /**
     * Requires a concrete ArrayList, not a List, of any IImage subtype, so any other List
     * implementation must first be copied into an ArrayList.
     */
    LogBuilder createImageBrowser(final ArrayList<? extends IImage> pImages);

    GuideHandler createGuideView(final Context pContext, final GuideFilter pGuideConfig, final String pFrom);

    GuideController getGuideManager();

    PlayerEngine getBrowserConfig();

    /**
     * Differs from openUrl only by the trailing ResultListener2 parameter.
     */
    void openUrlWithCallback(final Context pContext, final String pUrl, final ILogParams pLogParams, final ResultListener2 pListener);

    void openUrl(final Context pContext, final String pUrl, final ILogParams pLogParams);

    /**
     * Adds an IADLogParams to openUrl's parameter list.
     */
    void openAdUrl(final Context pContext, final String pUrl, final ILogParams pLogParams, final IADLogParams pAdLogParams);

    /**
     * Takes the PublishItem list already selected and a crop flag; the listener method
     * IPictureChooserListener.onChoosePictureFinish receives a Context, an ActivityCallback and a
     * PublishItem list.
     */
    void openPicturePicker(final Context pContext, final int pMaxCount, final String pFrom, final List<PublishItem> pSelected, final ILogParams pLogParams, final IPictureChooserListener pListener, boolean pNeedCrop);

    /**
     * IUserCenterCallback's only method, onCancelChoose, has an empty default body, so a callback
     * that overrides nothing does nothing when it is called.
     */
    void publishPictures(final Activity pActivity, final List<PublishItem> pSaveImages, final int pIndex, final IUserCenterCallback pCallback, final ILogParams pLogParams);

    /**
     * Takes the five strings of trackEvent plus a name, a click type and an int video position.
     */
    void trackEventDetail(final String pEvent, final String pCategory, final String pCustom, final String pLabel, final String pValue, final String pName, final String pClickType, final int pVideoPosition);

    /**
     * Same parameter list as INotificationRouter.trackImpression: an event name, a JSONObject and
     * an ImpressionCallback.
     */
    void trackImpression(final String pEvent, final JSONObject pJson, final ImpressionCallback pCallback);

    /**
     * showChooser and showChooserDialog share the shape (Activity, IChooserCallback, int); the
     * callback's onChooserItems receives an Activity and a List of IChooserModel.
     */
    void showChooser(Activity pActivity, IChooserCallback pCallback, int pTabType);

    void trackEvent(final String pEvent, final String pCategory, final String pCustom, final String pLabel, final String pValue);

    void openNoticeUrl(final Context pContext, final String pUrl, final ILogParams pLogParams);

    /**
     * Takes a PlayerEngine, the type that getBrowserConfig returns.
     */
    void openBrowser(final Context pContext, final PlayerEngine pEngine, final ILogParams pLogParams);

    void openSettings(Context pContext, final ShareInfo2 pShareInfo, final LogReporter pLogger);

    PlayerHolder getVideoHelper(final Context pActivityContext);

    String getChannel();

    /**
     * The three openPublishPage methods take an int index and a tab name; the WithAd form adds an
     * IADLogParams and the WithParams form adds an IParams, and all three take a ResultListener2.
     */
    void openPublishPage(final Context pContext, final int pUgcTabIndex, final String pTabName, final ILogParams pLogParams, final ResultListener2 pListener);

    void openPublishPageWithAd(final Context pContext, final int pUgcTabIndex, final String pTabName, final ILogParams pLogParams, final IADLogParams pAdLogParams, final ResultListener2 pListener);

    void openPublishPageWithParams(final Context pContext, final int pIndex, final String pTabName, final IParams pParams, final ILogParams pLogParams, final ResultListener2 pListener);

    void openParamsPage(final Context pContext, final IParams pParams, final ILogParams pLogParams, final ResultListener2 pListener);

    void openCityPage(Context pContext, ICity pCity, ILogParams pLogParams, String pFrom);

    void openSchemeWithParams(Context pActivity, String pRedirectScheme, String pName, String pValue, String pCircleSchemeParams);

    /**
     * Takes a PublishResultListener rather than the ResultListener2 used by the publish-page
     * methods; the boolean pIsNeedQuit is also taken by openSchemeFlag.
     */
    void openEditor(Context pContext, int pIndex, String pSoid, boolean pIsNeedQuit, String pContent, ILogParams pLogParams, PublishResultListener pListener);

    void logout();

    void releaseResources();

    void openSchemeWithTitle(Context pContext, String pSchemeUrl, String pFrom, String pTitle);

    void openSchemeWithLog(Context pContext, String pSchemeUrl, String pFrom, String pTitle, ILogParams pLogParams);

    /**
     * The smallest scheme opener: a Context, the scheme URL and a from string. openSchemeWithTitle
     * adds a title to these, and openSchemeWithLog adds a title and an ILogParams.
     */
    void openScheme(Context pContext, String pSchemeUrl, String pFrom);

    /**
     * openAdItem and openItem take a JsCallback, while openItemWithLog and openAdItemWithLog take
     * a ResultListener2; the ad forms add an IADLogParams.
     */
    void openAdItem(Context pContext, String pId, String pType, IADLogParams pLogParams, JsCallback pJsCallback);

    void openItem(Context pContext, String pId, String pType, JsCallback pJsCallback);

    void openItemWithLog(Context pContext, String pId, String pType, ILogParams pLogParams, ResultListener2 pListener);

    void openAdItemWithLog(Context pContext, String pId, String pType, ILogParams pLogParams, IADLogParams pAdLogParams, ResultListener2 pListener);

    void setBooleanFlag(final String pKey, final boolean pValue);

    /**
     * First of three resolveScheme overloads; the later two add an ILogParams, then an
     * IADLogParams as well, and Java selects among them by argument count.
     */
    UriHandler resolveScheme(final Context pContext, final Uri pUri);

    /**
     * Through the wildcard, accepts an UploadInfoList of any UploadInfo subtype, paired with one
     * UploadListener.
     */
    void registerCallback(final UploadInfoList<? extends UploadInfo> pUploadInfos, final UploadListener pListener);

    /**
     * Takes the same parameters as INotificationRouter.resolveUriWithLog: a Context, a Uri and an
     * ILogParams.
     */
    UriHandler resolveScheme(final Context pContext, final Uri pUri, final ILogParams pLogParams);

    UriHandler resolveScheme(final Context pContext, final Uri pUri, final ILogParams pLogParams, final IADLogParams pAdLogParams);

    /**
     * In the tagged scheme family, openSchemeSimple takes a Context, a scheme URL and a tag.
     * openSchemeWithTag adds a title, openSchemeWithExtra adds a value and an extra string, and
     * openSchemeFull adds a title, a name, an ILogParams and a token.
     */
    void openSchemeWithTag(Context pContext, String pSchemeUrl, String pTag, String pTitle);

    void openSchemeFull(Context pContext, String pSchemeUrl, String pTag, String pTitle, String pName, ILogParams pLogParams, String pToken);

    /**
     * Same parameter list as openUrl, openNoticeUrl, openProfileUrl and openFeedbackUrl: a
     * Context, a URL string and an ILogParams.
     */
    void openLogUrl(final Context pContext, final String pUrl, final ILogParams pLogParams);

    void openSchemeSimple(Context pContext, String pSchemeUrl, String pTag);

    void openSchemeWithExtra(Context pContext, String pSchemeUrl, String pTag, String pValue, String pCircleExtra);

    boolean toggleFlag(boolean pPostNeedApproval);

    void openMain(Context pContext, ILogParams pLogParams);

    void showChooserDialog(Activity pActivity, IChooserCallback pChooserCallback, int pSettingFragmentType);

    AnnualAwardSource getFeedRepo();

    QQService getAdService();

    WXService getAppInfo();

    void openProfileUrl(Context pContext, String pUrl, ILogParams pLogParams);

    /**
     * In the notice scheme family, each later overload adds one more string: first a value, then a
     * name.
     */
    void openSchemeNotice(Context pContext, String pSchemeUrl, String pTag);

    void openSchemeNoticeTag(Context pContext, String pSchemeUrl, String pTag, String pValue);

    void openSchemeNoticeFull(Context pContext, String pSchemeUrl, String pTag, String pValue, String pName);

    /**
     * openFeedbackUrl takes a URL with an ILogParams, while openFeedbackScheme and
     * openFeedbackSchemeTag take a scheme URL and a tag, the latter with an extra value.
     */
    void openFeedbackUrl(Context pContext, String pUrl, ILogParams pLogParams);

    void openFeedbackScheme(Context pContext, String pSchemeUrl, String pTag);

    void openFeedbackSchemeTag(Context pContext, String pSchemeUrl, String pTag, String pValue);

    /**
     * The only scheme opener that takes a boolean, pIsNeedQuit, the same flag that openEditor
     * takes.
     */
    void openSchemeFlag(Context pContext, String pSchemeUrl, boolean pIsNeedQuit, ILogParams pLogParams);
}
