/*
 * Backs another user's profile page as a loading-aware view model. initPage stores the page ids
 * and the profile user id, builds the data helper, the advisory dialog helper and the guide
 * controller, and then starts loadData. The profile callback from loadData overwrites the shared
 * userInfo and dataHelper and pushes values into the LiveData fields the page observes. Click and
 * show handlers build log parameters from prePage, curPage, enterFrom and userId before reporting,
 * and the advisory paths open dialogs through advisoryInfoHelper, adding ad events when the page's
 * extras mark it as a fake designer. Guide methods forward to a GuideController that showGuide
 * fetches, and the GuideFilter overrides decide whether guides may appear.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_basemodel.ad.ADLogParamsFactory;
import com.ss.android.homed.pi_basemodel.ad.ADLogParamsKt;
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryCallback;
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryInfo;
import com.ss.android.homed.pi_basemodel.advisoryinfo.IAdvisoryInfoHelper;
import com.ss.android.homed.pi_basemodel.advisoryinfo.ICommentPermission;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.guide.GuideController;
import com.ss.android.homed.pi_basemodel.guide.GuideFilter;
import com.ss.android.homed.pi_basemodel.guide.GuideHandler;
import com.ss.android.homed.pi_basemodel.location.CityService;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.location.LocationInfo;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pi_basemodel.logging.LogReporter;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.params.impl.CommonParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.bean.AdvisoryBubbleList;
import com.ss.android.homed.pm_usercenter.bean.AdvisoryParams;
import com.ss.android.homed.pm_usercenter.bean.CommentPermission;
import com.ss.android.homed.pm_usercenter.bean.LabeledItem;
import com.ss.android.homed.pm_usercenter.bean.RankedItem;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;
import com.ss.android.homed.pm_usercenter.bean.SpaceList;
import com.ss.android.homed.pm_usercenter.bean.UserEntryItem;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.ss.android.homed.pm_usercenter.bean.UserTitleList;
import com.ss.android.homed.pm_usercenter.bean.datahelper.IOtherInfoDataHelper;
import com.ss.android.homed.pm_usercenter.bean.datahelper.OtherInfoDataHelperImpl;
import com.ss.android.homed.pm_usercenter.follow.author.FollowListActivity;
import com.ss.android.homed.pm_usercenter.request.DesignerApi;
import com.ss.android.homed.pm_usercenter.request.UserApi;
import com.ss.android.homed.pm_usercenter.other.data.model.CommentData;
import com.ss.android.homed.pm_usercenter.other.guide.AdvisoryBubbleGuide;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.activity.CommentListActivity;
import com.ss.android.homed.pm_usercenter.other.subpage.local.LocalRecommendActivity;
import com.evsaria.android.uikit.base.BaseFragment;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as the AdvisoryCallback to every showAdvisoryDialog call and as the GuideFilter
 * when the guide view is created, so the is* overrides near the end are what the guide code
 * consults for this page.
 */
public class OtherViewModel4Fragment extends LoadingViewModel implements AdvisoryCallback, com.ss.android.homed.pi_basemodel.guide.GuideFilter {

    /**
     * Static redirect handed to every PatchProxy.proxy guard below; when a guard's result reports
     * isSupported, the method returns at once, and methods with a return value return
     * result.result instead of running their own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Base log parameters built in initPage and wrapped by the chat-send and question-tips
     * reporters; setCurPage3 keeps its cur page in step with the curPage field.
     */
    private ILogParams logParams;
    /**
     * Created only in initPage, and only when the extras carry ad log params, so a non-null
     * adLogger there means adLogParams was also non-null at that time.
     */
    private ADLogReporter adLogger;
    /**
     * Ad parameters read from the extras bundle; on fake designer pages they are forwarded to
     * parseAdUri and to the advisory dialogs, and they seed every ad event.
     */
    private IADLogParams adLogParams;
    /**
     * Fixed click template (ad event "1", category "umeng", nt "4", tag "deco_designer_ad") filled
     * into a copyOrCreate of adLogParams for each ad event before refer and the event type are
     * set.
     */
    private IADLogParams adClickParams;
    /**
     * Posted true by loadAdvisoryInfo after a profile response, and by loadSpaceList when the
     * helper accepts a new space list.
     */
    public final MutableLiveData<Boolean> userLoadedData = new MutableLiveData<>();
    private final MutableLiveData<String> titleData = new MutableLiveData<>(); // 标题
    private final MutableLiveData<String> signatureData = new MutableLiveData<>(); //签名
    private final MutableLiveData<Integer> followerCountData = new MutableLiveData<>(); //粉丝数量
    private final MutableLiveData<Boolean> relatedData = new MutableLiveData<>(); // 关联状态
    private final MutableLiveData<ArrayList<String>> listData = new MutableLiveData<>(); // 列表数据
    private final MutableLiveData<List<RankedItem>> advisoryListData = new MutableLiveData<>(); //顾问数据
    private final MutableLiveData<RankedItem> advisoryData = new MutableLiveData<>(); //顾问数据
    private final MutableLiveData<Void> emptyData = new MutableLiveData<>(); //空数据
    /**
     * Five-element array posted by loadData: actor style, "yes" or "no" for recommended, user
     * name, then the CommentData experiment mode and tip message, both null when no CommentData
     * arrived.
     */
    public final MutableLiveData<String[]> cardData = new MutableLiveData<>();

    /**
     * Filled lazily by getLocation and getCity; once non-null they are reused by every later load.
     */
    private LocationInfo location;
    private ICity city;

    /**
     * Profile owner's id as a string; openImChat parses it as a long, and most log events send it
     * as the author id.
     */
    private String userId;
    public String prePage;
    public String curPage;
    private String enterFrom;
    private IAdvisoryInfoHelper advisoryInfoHelper; //顾问弹窗
    /**
     * Created in initPage; the loaders store the profile, space list, CommentData and comment
     * permission in it, and the advisory, comment and capsule paths read them back.
     */
    public IOtherInfoDataHelper dataHelper;
    /**
     * Replaced by every loadData and loadAdvisoryInfo response, possibly with null, and null
     * before the first one, which is why each reader checks it first.
     */
    public UserHomeDetail userInfo; //用户信息
    /**
     * Value returned by isEnabled to the guide code; only setGuideEnabled changes it.
     */
    private boolean backEnabled = true;
    /**
     * Set by reportEnterHomepage so that the enter_homepage guide is requested at most once per
     * view model.
     */
    private boolean guideShown = false;
    /**
     * Set by finishGuide; once true, isExpired always returns false.
     */
    private boolean guideDismissed = false;
    public static class GuideBubbleInfo {
        public int type;
        public String title;
        public String content;
    }
    MutableLiveData<GuideBubbleInfo> guideData = new MutableLiveData<>();
    /**
     * The three bubble LiveData fields are fed by the AdvisoryBubbleGuide listener installed in
     * initPage.
     */
    MutableLiveData<AdvisoryBubbleList> bubbleListData = new MutableLiveData<>();
    MutableLiveData<Void> bubbleShowData = new MutableLiveData<>();
    MutableLiveData<Void> bubbleCloseData = new MutableLiveData<>();

    /**
     * Read from the "is_fake_designer" extra; every ad event in this class, and every hand-off of
     * adLogParams, requires it to be true.
     */
    private boolean fakeDesigner = false;

    /**
     * Bubble helper whose listener is set in initPage; showImGuide starts its advisory load, and
     * resumeGuide and pauseGuide drive its onResume and onPause.
     */
    private final AdvisoryBubbleGuide bubbleGuide = new AdvisoryBubbleGuide();
    /**
     * Page guide controller created in initPage with this class as its filter; it shows per-page
     * guides, reports guide events and records which keys have already been shown.
     */
    private GuideHandler guideController;
    /**
     * Stays null until showGuide fetches it, and every method that uses it first checks for null
     * and otherwise does nothing with it.
     */
    private GuideController guideManager = null;
    /**
     * Empty callback handed to the *WithCallback guide calls so they receive a non-null listener.
     */
    private final GuideController.GuideCallback guideListener = new GuideController.GuideCallback() {
    };

    /**
     * Must run before any other method, because the others read the ids, helpers and log params it
     * sets. It ends with loadData(true), so the loading state and the profile request start only
     * after everything those callbacks touch exists. When extra is null, the fake designer flag
     * stays false and no ad objects are created.
     */
    public void initPage(Activity activity, String preId, String curId, String userId, String from, boolean addEnabled, Lifecycle lifecycle, Bundle extra) {
        if (PatchProxy.proxy(new Object[]{activity, preId, curId, userId, from, new Byte(addEnabled ? (byte) 1 : (byte) 0), lifecycle, extra}, this, quickRedirect, false, 63012).isSupported) {
            return;
        }
        this.prePage = preId;
        this.curPage = curId;
        this.userId = userId;
        this.enterFrom = from;
        // These base params serve only the wrapLogParams reporters; most other events build fresh
        // LogParams from the same three page fields.
        this.logParams = LogParamsUtils.createEmptyLogParams()
                .setPrePage(preId)
                .setCurPage(curId)
                .setEnterFrom(from);
        // Passing this as the filter makes the guide controller call the GuideFilter overrides
        // below, so isExpired and isEnabled here decide when guides appear.
        guideController = UserCenterManager.getInstance().createGuideView(activity, this, curId);

        dataHelper = new OtherInfoDataHelperImpl(activity);
        dataHelper.setAddEnabled(addEnabled);
        advisoryInfoHelper = UserCenterManager.getInstance().createAdvisoryInfoHelper(lifecycle);

        // Each callback uses postValue, so a callback arriving off the main thread still reaches
        // observers; expand and auto-collapse post null because only the event matters, not a
        // value.
        bubbleGuide.setListener(new AdvisoryBubbleGuide.AdvisoryBubbleListener() {
            @Override
            public void onDataLoaded(AdvisoryBubbleList list) {
                if (PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 62994).isSupported) {
                    return;
                }
                bubbleListData.postValue(list);
            }

            @Override
            public void onExpand() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 62995).isSupported) {
                    return;
                }
                bubbleShowData.postValue(null);
            }

            @Override
            public void onAutoCollapse() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 62996).isSupported) {
                    return;
                }
                bubbleCloseData.postValue(null);
            }
        });

        // fakeDesigner and adLogParams are set separately, so a page can be a fake designer
        // without ad params; in that case the ad branches below skip, because they also test
        // adLogParams or adLogger.
        if(extra != null) {
            this.fakeDesigner = extra.getBoolean("is_fake_designer", false);
            adLogParams = com.ss.android.homed.pi_basemodel.ad.ADLogParamsKt.getParamsFromBundle(extra);
            if (adLogParams != null) {
                adClickParams = ADLogParamsFactory.create()
                        .isADEvent("1")
                        .category("umeng")
                        .nt("4")
                        .tag("deco_designer_ad");
                adLogger = UserCenterManager.getInstance().getAdProvider();
            }
        }

        // Shows the loading state, then loads the profile; see loadData for how the result is
        // applied.
        loadData(true);
    }

    /**
     * Reports a show event for the chat-send button, using the item's title as the extra param;
     * item must be non-null.
     */
    public void reportChatSendShow(int index, LabeledItem item) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), item}, this, quickRedirect, false, 63028).isSupported) {
            return;
        }
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
                .setControlsName("btn_chat_send")
                .setOrganizationId("be_null")
                .setAuthorId(userId)
                .setExtraParams(item.getTitle())
                .eventClientShow(),getImpressionExtras());
    }

    /**
     * Show event for the question tips button; organization id is fixed to "be_null".
     */
    public void reportQuestionTipsShow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63036).isSupported) {
            return;
        }
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
                .setControlsName("btn_question_tips")
                .setOrganizationId("be_null")
                .setAuthorId(userId)
                .eventClientShow(),getImpressionExtras());
    }

    /**
     * Does nothing when context is null or the item has no subtitle; otherwise the subtitle is
     * parsed as a URI and opened through parseAdUri, with ad params attached only on fake designer
     * pages. A click event follows, and when all ad pieces exist an IM-send ad event with refer
     * "im" is reported too.
     */
    public void onChatSendClick(Context context, int index, LabeledItem item) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(index), item}, this, quickRedirect, false, 63049).isSupported) {
            return;
        }
        if (context != null && !TextUtils.isEmpty(item.getSubtitle())) {
            UserCenterManager.getInstance().parseAdUri(context, Uri.parse(item.getSubtitle()), null, fakeDesigner ? adLogParams : null);
            UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
                    .setControlsName("btn_chat_send")
                    .setControlsId("send")
                    .setOrganizationId("be_null")
                    .setAuthorId(userId)
                    .setExtraParams(item.getTitle())
                    .eventClickEvent(),getImpressionExtras());
            if (fakeDesigner && adLogParams != null && adLogger != null) {
                IADLogParams params = com.ss.android.homed.pi_basemodel.ad.ADLogParamsKt.copyOrCreate(adLogParams)
                        .fill(adClickParams)
                        .refer("im")
                        .eventSendIM();
                adLogger.report(params);
            }
        }
    }

    /**
     * Only the click log depends on isClick; the ad event with refer "im_button" is reported on
     * fake designer pages even when isClick is false.
     */
    public void reportQuestionTipsClick(boolean isClick) {
        if (PatchProxy.proxy(new Object[]{new Byte(isClick ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 63030).isSupported) {
            return;
        }
        if (isClick) {
            UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
                    .setControlsName("btn_question_tips")
                    .setOrganizationId("be_null")
                    .setAuthorId(userId)
                    .eventClickEvent(),getImpressionExtras());
        }

        if (fakeDesigner && adLogParams != null) {
            if (adLogger != null) {
                IADLogParams params = ADLogParamsKt.copyOrCreate(adLogParams)
                        .fill(adClickParams)
                        .refer("im_button")
                        .eventOtherClick();
                adLogger.report(params);
            }
        }
    }

    /**
     * Fetches the guide controller and stores it in guideManager; until this runs, all the guide
     * forwarding methods below do nothing with the controller.
     */
    public void showGuide(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 63018).isSupported) {
            return;
        }
        guideManager = UserCenterManager.getInstance().getGuideController();
        GuideController manager = guideManager;
        if (manager != null) {
            manager.show(activity);
        }
    }

    /**
     * Resumes both the controller, with the empty listener, and the advisory bubble; the bubble
     * resumes even when no controller was fetched.
     */
    public void resumeGuide(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 63060).isSupported) {
            return;
        }
        GuideController manager = guideManager;
        if (manager != null) {
            manager.showWithCallback(activity, guideListener);
        }
        bubbleGuide.onResume();
    }

    /**
     * Mirror of resumeGuide: hides the controller with the listener and pauses the bubble
     * regardless of the controller.
     */
    public void pauseGuide(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 63026).isSupported) {
            return;
        }
        GuideController manager = guideManager;
        if (manager != null) {
            manager.hideWithCallback(activity, guideListener);
        }
        bubbleGuide.onPause();
    }

    /**
     * Hides the guide without the callback variant; the bubble is left untouched.
     */
    public void dismissGuide(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 63044).isSupported) {
            return;
        }
        GuideController manager = guideManager;
        if (manager != null) {
            manager.hide(activity);
        }
    }

    /**
     * Pauses the guide with the listener.
     */
    public void showGuideDetail(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 63037).isSupported) {
            return;
        }
        GuideController manager = guideManager;
        if (manager != null) {
            manager.pauseWithCallback(activity, guideListener);
        }
    }

    /**
     * Resumes the guide with the listener.
     */
    public void showGuideNext(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 63057).isSupported) {
            return;
        }
        GuideController manager = guideManager;
        if (manager != null) {
            manager.resumeWithCallback(activity, guideListener);
        }
    }

    /**
     * Shows the "homepage_im" guide with the helper's user id and name, which requires both the
     * controller and dataHelper; the bubble advisory load for userId starts in every case, and its
     * onDataLoaded later posts bubbleListData.
     */
    void showImGuide(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 63033).isSupported) {
            return;
        }
        GuideController manager = guideManager;
        if (manager != null && dataHelper != null) {
            manager.showGuideWithParams(activity, "homepage_im", dataHelper.getUserId(), dataHelper.getUserName(), "", "");
        }
        bubbleGuide.loadAdvisory(userId);
    }

    /**
     * Picks the advisory to chat with: the IM advisory if its type is 2, otherwise the floating
     * advisory if its type is 2. For example, an IM advisory of type 3 and a floating one of type
     * 2 selects the floating one. With a choice, it logs the greeting click, pauses the guide and
     * opens the chat with showDialog true; with none, nothing happens.
     */
    void startChatFromBubble(Activity activity, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{activity, logParams}, this, quickRedirect, false, 63038).isSupported) {
            return;
        }
        if (this.userInfo != null) {
            RankedItem item = null;
            if(this.userInfo.getImAdvisory()!=null&&this.userInfo.getImAdvisory().getType() == 2) {
                item = this.userInfo.getImAdvisory();
            }
            else if(this.userInfo.getFloatingAdvisory()!=null&&this.userInfo.getFloatingAdvisory().getType() == 2) {
                item = this.userInfo.getFloatingAdvisory();
            }
            if(item != null){
                reportImChatClick(logParams);
                if(guideManager != null) {
                    guideManager.pause(activity);
                }

                openImChat(activity,item,true, logParams);
            }
        }
    }

    /**
     * Resumes the guide and reports the greeting pop window show event, but only when a controller
     * was fetched; without one, no show is logged.
     */
    void showGreetingGuide(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 63048).isSupported) {
            return;
        }
        GuideController manager = guideManager;
        if (manager != null) {
            manager.resume(activity);
            UserCenterLogHelper.reportShowParams(LogParams.create()
                    .setPrePage(prePage)
                    .setCurPage(curPage)
                    .setEnterFrom(enterFrom)
                    .setControlsName("greeting_pop_window")
                    .setAuthorId(userId),getImpressionExtras());
        }
    }

    /**
     * Forwards to the controller's onCreate with the activity; nothing happens before showGuide.
     */
    void showGuideEnd(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 63064).isSupported) {
            return;
        }
        GuideController manager = guideManager;
        if (manager != null) {
            manager.onCreate(activity);
        }
    }

    /**
     * Forwards to the controller's onDestroy with the activity; nothing happens before showGuide.
     */
    void hideGuideTip(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 63063).isSupported) {
            return;
        }
        GuideController manager = guideManager;
        if (manager != null) {
            manager.onDestroy(activity);
        }
    }

    /**
     * Click event for the IM chat button with the extra fixed to "greeting_pop_window"; when
     * logParams is null, request and channel ids fall back to "be_null".
     */
    private void reportImChatClick(ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{logParams}, this, quickRedirect, false, 63041).isSupported) {
            return;
        }
        UserCenterLogHelper.reportClickEventParams(LogParams.create()
                .setPrePage(prePage)
                .setCurPage(curPage)
                .setEnterFrom(enterFrom)
                .setControlsName("btn_im_chat")
                .setAuthorId(userId)
                .setRequestId(logParams == null ? "be_null" : logParams.getRequestId())
                .setChannelId(logParams == null ? "be_null" : logParams.getChannelId())
                .setExtraParams("greeting_pop_window"),getImpressionExtras());
    }

    /**
     * Opens the advisory dialog and does nothing at all when advisoryInfoHelper is null. The
     * bundle is created after the id is parsed, so when userId is not a valid long the parse
     * throws and the dialog gets a null bundle. showDialog true sets check_clue false and from
     * "home_page_bubble"; false sets check_clue true and from null.
     */
    private void openImChat(Activity activity, AdvisoryInfo advisoryInfo, boolean showDialog, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{activity, advisoryInfo, new Byte(showDialog ? (byte) 1 : (byte) 0), logParams}, this, quickRedirect, false, 63056).isSupported) {
            return;
        }
        Bundle bundle = null;
        if (advisoryInfoHelper != null) {
            try {
                // This local long shadows the userId field only inside the try; later
                // setAuthorId(userId) calls use the string field again.
                long userId = Long.parseLong(this.userId);
                bundle =new Bundle();
                bundle.putLong("user_id", userId);
                bundle.putBoolean("from_user_center",true);
                if(showDialog) {
                    bundle.putBoolean("check_clue",false);
                    bundle.putString("from","home_page_bubble");
                }
                else {
                    bundle.putBoolean("check_clue",true);
                    bundle.putString("from",null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ILogParams forwardParams = null;
            // Forward params exist only for designer-style profiles; for any other style, or
            // before the profile loads, the dialog receives null for them.
            if (userInfo != null && UserHomeDetail.isDesignerStyle(userInfo.getActorStyle())) {
                forwardParams = LogParams.create()
                        .setCurPage(curPage)
                        .setEnterFrom(enterFrom)
                        .setPrePage(prePage)
                        .setSubId("bottom_menu")
                        .setControlsName("btn_im_chat");
                if (logParams != null) {
                    forwardParams.setFeedType(logParams.getFeedType());
                    forwardParams.setResourceID(logParams.getResourceID());
                    forwardParams.setResourceType(logParams.getResourceType());
                    forwardParams.setRequestId(logParams.getRequestId());
                    forwardParams.setChannelId(logParams.getChannelId());
                    forwardParams.setAuthorId(userId);
                    forwardParams.setExtraParams(logParams.getExtraParams());
                } else {
                    forwardParams.setFeedType("be_null");
                    forwardParams.setResourceID("be_null");
                    forwardParams.setResourceType("be_null");
                    forwardParams.setRequestId("be_null");
                    forwardParams.setChannelId("be_null");
                }
            }
            // Ad params reach the dialog only on fake designer pages; after the dialog opens, an
            // ad click event with refer "im_button" is reported when the logger exists.
            AdvisoryParams advisoryParams = new AdvisoryParams(bundle, forwardParams, null, fakeDesigner ? adLogParams : null);
            advisoryInfoHelper.showAdvisoryDialog(activity, advisoryInfo, advisoryParams, this);
            if(fakeDesigner && adLogParams != null) {
                if(adLogger != null) {
                    IADLogParams params = ADLogParamsKt.copyOrCreate(adLogParams)
                            .fill(adClickParams)
                            .refer("im_button")
                            .eventOtherClick();
                    adLogger.report(params);
                }
            }
        }
    }

    /**
     * isGreet does double duty: it decides whether the greeting click is logged and is passed to
     * openImChat as showDialog, which sets the check_clue and from bundle values.
     */
    void chatWithAdvisory(Activity activity, RankedItem item, boolean isGreet, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{activity, item, new Byte(isGreet ? (byte) 1 : (byte) 0), logParams}, this, quickRedirect, false, 63050).isSupported) {
            return;
        }
        if(isGreet) {
            reportImChatClick(logParams);
        }
        if(guideManager != null) {
            guideManager.pause(activity);
        }
        openImChat(activity,item,isGreet, logParams);
    }

    /**
     * Opens the advisory dialog for a bottom-menu item, and does nothing when advisoryInfoHelper
     * is null. The item's type selects the bundle contents, the controls name and, for type 3 on
     * fake designer pages, an ad event. Types other than 1, 3 and 4 open the dialog with an empty
     * bundle and the page-level params only.
     */
    void sendAdvisoryClick(Activity activity, RankedItem item, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{activity, item, logParams}, this, quickRedirect, false, 63034).isSupported) {
            return;
        }
        if (advisoryInfoHelper != null) {
            Bundle bundle = new Bundle();
            // Base params shared by every type; when the caller passes no logParams, the five feed
            // fields are filled with "be_null" and the author id is left unset.
            ILogParams xrLogParams = LogParams.create()
                    .setCurPage(curPage)
                    .setPrePage(prePage)
                    .setEnterFrom(enterFrom)
                    .setSubId("bottom_menu");
            if (logParams != null) {
                xrLogParams.setFeedType(logParams.getFeedType());
                xrLogParams.setResourceID(logParams.getResourceID());
                xrLogParams.setResourceType(logParams.getResourceType());
                xrLogParams.setRequestId(logParams.getRequestId());
                xrLogParams.setChannelId(logParams.getChannelId());
                xrLogParams.setAuthorId(userId);
                xrLogParams.setExtraParams(logParams.getExtraParams());
            } else {
                xrLogParams.setFeedType("be_null");
                xrLogParams.setResourceID("be_null");
                xrLogParams.setResourceType("be_null");
                xrLogParams.setRequestId("be_null");
                xrLogParams.setChannelId("be_null");
            }
            ILogParams forwardParams = LogParams.create();
            IADLogParams extraParams = null;
            // ad params handed to the dialog; only set for type 3 on a fake designer page
            IADLogParams adParams = null;
            // Worked case: type 3 on a designer profile whose button text contains
            // "page_keep_info" gets controls name "btn_leave_info" and, on a fake designer page,
            // an ad event with refer "clue_button".
            switch (item.getType()) {
                case 1:
                    // Type 1 puts the id in the bundle as a string, unlike openImChat, which
                    // stores a long.
                    bundle.putString("user_id", userId);
                    if(userInfo != null && UserHomeDetail.isDesignerStyle(userInfo.getActorStyle())) {
                        xrLogParams.setControlsName("btn_contact_ta");
                    }
                    if(userInfo != null && UserHomeDetail.isDesignerStyle(userInfo.getActorStyle())) {
                        forwardParams.setCurPage(curPage)
                        .setPrePage(prePage)
                        .setControlsId(userId);
                    }
                    break;
                case 3:
                    // extraParams is built only when both adParams and adLogger exist, so the
                    // report after the dialog fires only in that case; adParams itself is still
                    // handed to the dialog whenever this is a fake designer page.
                    if (fakeDesigner) {
                        adParams = adLogParams;
                        if (adParams != null && adLogger != null) {
                            extraParams = ADLogParamsKt.copyOrCreate(adParams)
                                    .fill(adClickParams)
                                    .eventOtherClick();
                        }
                    }
                    if(userInfo != null && UserHomeDetail.isDesignerStyle(userInfo.getActorStyle())) {
                        // "page_im_chat" is checked first, so text containing both markers counts
                        // as IM chat; text with neither keeps the base params and leaves refer
                        // unset. getButtonText must be non-null here.
                        if (item.getButtonText().contains("page_im_chat")) {
                            xrLogParams.setControlsName("btn_im_chat").setAuthorId(userId);
                            if (extraParams != null) {
                                extraParams.refer("im_button");
                            }
                        } else if (item.getButtonText().contains("page_keep_info")) {
                            xrLogParams.setControlsName("btn_leave_info").setAuthorId(userId);
                            if (extraParams != null) {
                                extraParams.refer("clue_button");
                            }
                        }
                    }
                    break;
                case 4:
                    // Type 4 passes the comment permission stored by loadCommentPermission; before
                    // that request answers, the helper may hold none.
                    if (userInfo != null) {
                        bundle.putString("actor_style", userInfo.getActorStyle());
                        bundle.putString("user_name", userInfo.getUserName());
                        bundle.putString("user_id", userId);
                        if (dataHelper != null) {
                            bundle.putParcelable("permission", dataHelper.getCommentPermission());
                        }
                    }
                    if(userInfo != null && UserHomeDetail.isDesignerStyle(userInfo.getActorStyle())) {
                        xrLogParams.setControlsName("btn_comment").setAuthorId(userId);
                    }
                    break;
            }

            // The four-argument form carries the ad params; evaluateAdvisory uses the
            // three-argument form without them.
            AdvisoryParams pmAdvisoryParams = new AdvisoryParams(bundle, xrLogParams, forwardParams, adParams);
            advisoryInfoHelper.showAdvisoryDialog(activity, item, pmAdvisoryParams, this);
            // Reported after the dialog call, so the ad click follows the dialog opening.
            if (extraParams != null && adLogger != null) {
                adLogger.report(extraParams);
            }
        }
    }

    /**
     * Opens the dialog from the floating evaluate button; only type 4 fills the bundle and, on
     * designer profiles, sets "hover_btn_evaluate"; other types open it with an empty bundle. No
     * ad params are involved on this path.
     */
    void evaluateAdvisory(Activity activity, RankedItem item) {
        if (PatchProxy.proxy(new Object[]{activity, item}, this, quickRedirect, false, 63031).isSupported) {
            return;
        }
        if (advisoryInfoHelper != null) {
            Bundle bundle = new Bundle();
            ILogParams xrLogParams = LogParams.create()
                    .setCurPage(curPage)
                    .setPrePage(prePage)
                    .setEnterFrom(enterFrom)
                    .setAuthorId(userId);
            LogParams forwardParams = LogParams.create();
            switch (item.getType()) {
                case 4:
                    if (userInfo != null) {
                        bundle.putString("actor_style", userInfo.getActorStyle());
                        bundle.putString("user_name", userInfo.getUserName());
                        bundle.putString("user_id", userId);
                        if (dataHelper != null) {
                            bundle.putParcelable("permission", dataHelper.getCommentPermission());
                        }
                    }
                    if(userInfo != null && UserHomeDetail.isDesignerStyle(userInfo.getActorStyle())) {
                        xrLogParams.setControlsName("hover_btn_evaluate").setAuthorId(userId);
                    }
                    break;
            }

            AdvisoryParams pmAdvisoryParams = new AdvisoryParams(bundle, xrLogParams, forwardParams);
            advisoryInfoHelper.showAdvisoryDialog(activity, item, pmAdvisoryParams, this);
        }
    }

    /**
     * Despite its name, this reports a show event, and only for designer-style profiles. Types map
     * to controls names: 1 to btn_contact_ta, 2 to btn_im_chat, 4 to btn_comment, and 3 to
     * btn_im_chat or btn_leave_info by the button-text marker, or an empty name when neither
     * marker is present.
     */
    void reportAdvisoryClick(RankedItem item, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{item, logParams}, this, quickRedirect, false, 63053).isSupported) {
            return;
        }
        if(this.userInfo != null && UserHomeDetail.isDesignerStyle(this.userInfo.getActorStyle())){
            // The page fields are copied into a fresh LogParams for each type so that the controls
            // name is set on a separate object.
            ILogParams enterParams = LogParams.create().setCurPage(curPage).setPrePage(prePage).setEnterFrom(enterFrom);
            if(logParams != null) {
                enterParams.setFeedType(logParams.getFeedType());
                enterParams.setResourceID(logParams.getResourceID());
                enterParams.setResourceType(logParams.getResourceType());
                enterParams.setAuthorId(userId);
                enterParams.setExtraParams(logParams.getExtraParams());
                enterParams.setSubId(logParams.getSubId());
            } else {
                enterParams.setFeedType("be_null");
                enterParams.setResourceID("be_null");
                enterParams.setResourceType("be_null");
            }

            ILogParams params = null;
            switch (item.getType()) {
                case 1:
                    params = LogParams.create(enterParams).setControlsName("btn_contact_ta");
                    break;
                case 3:
                    String newLabel = "";
                    if (item.getButtonText().contains("page_im_chat")) {
                        newLabel = "btn_im_chat";
                    } else if (item.getButtonText().contains("page_keep_info")) {
                        newLabel = "btn_leave_info";
                    }
                    params = LogParams.create(enterParams).setControlsName(newLabel);
                    break;
                case 4:
                    params = LogParams.create(enterParams).setControlsName("btn_comment");
                    break;
                case 2:
                    params = LogParams.create(enterParams).setControlsName("btn_im_chat");
                    break;
            }
            UserCenterLogHelper.reportShowParams(params,getImpressionExtras());
        }
    }

    /**
     * Needs the CommentData that loadData stored in dataHelper, and dataHelper is not
     * null-checked, so initPage must have run. The local recommend page opens with that data's
     * experiment mode, the value 1 and enter_from "offsite_recommend_tips", and then a click event
     * is logged.
     */
    void openOffsiteRecommend(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 63051).isSupported) {
            return;
        }
        if (context != null) {
            CommentData data = dataHelper.getCallback();
            if (data != null) {
                LocalRecommendActivity.start(context, data.getExperimentMode(), 1, userId, null, LogParams.create().setEnterFrom("offsite_recommend_tips"));
                UserCenterLogHelper.reportEventParams(LogParams.create()
                        .setPrePage(prePage)
                        .setCurPage(curPage)
                        .setEnterFrom(enterFrom)
                        .setControlsName("offsite_recommend_tips")
                        .setAuthorId(userId)
                        .setOrganizationId("be_null")
                        .eventClickEvent(),getImpressionExtras());
            }
        }
    }

    /**
     * Show counterpart of openOffsiteRecommend, with the same controls name and a "be_null"
     * organization id.
     */
    void reportOffsiteRecommendShow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63058).isSupported) {
            return;
        }
        UserCenterLogHelper.reportEventParams(LogParams.create()
                .setPrePage(prePage)
                .setCurPage(curPage)
                .setEnterFrom(enterFrom)
                .setControlsName("offsite_recommend_tips")
                .setAuthorId(userId)
                .setOrganizationId("be_null")
                .eventClientShow(),getImpressionExtras());
    }

    /**
     * Switches the current page id in three places: the field used by most reporters, the base
     * logParams used by the wrapped reporters, and the guide controller, which is asked to show
     * the guide for the new page.
     */
    void setCurPage3(String curPage) {
        if (PatchProxy.proxy(new Object[]{curPage}, this, quickRedirect, false, 63042).isSupported) {
            return;
        }
        this.curPage = curPage;
        if(logParams != null) {
            logParams.setCurPage(curPage);
        }
        if (this.guideController != null) {
            this.guideController.showGuide(curPage);
        }
    }

    /**
     * Hands the helper to the callback synchronously; a null callback is ignored, but a null
     * helper is passed through.
     */
    void fillDataHelper(DataCallback<IOtherInfoDataHelper> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, quickRedirect, false, 63017).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onData(dataHelper);
        }
    }

    /**
     * Reloads the profile without touching the loading state; the content or empty view is not
     * switched either, so only the LiveData fields are updated.
     */
    void reload() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63054).isSupported) {
            return;
        }
        loadData(false);
    }

    /**
     * Reloads with the loading state, then switches to content or empty according to the response.
     */
    void refresh() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63059).isSupported) {
            return;
        }
        loadData(true);
    }

    /**
     * The getters below return the live fields themselves, so observers see every later postValue
     * from the loaders and handlers.
     */
    MutableLiveData<String> getSignatureData() {
        return signatureData;
    }

    MutableLiveData<String> getTitleData() {
        return titleData;
    }

    MutableLiveData<Integer> getFollowerCountData() {
        return followerCountData;
    }

    public MutableLiveData<Void> getEmptyData() {
        return emptyData;
    }

    MutableLiveData<ArrayList<String>> getListData() {
        return listData;
    }

    MutableLiveData<Boolean> getRelatedData() {
        return relatedData;
    }

    MutableLiveData<List<RankedItem>> getAdvisoryListData() {
        return advisoryListData;
    }

    MutableLiveData<RankedItem> getAdvisoryData() {
        return advisoryData;
    }

    MutableLiveData<String[]> getCardData() {
        return cardData;
    }

    MutableLiveData<Boolean> getUserLoadedData() {
        return userLoadedData;
    }

    /**
     * Starts the login flow with the given log params and no result callback; onRelatedClick uses
     * it when the viewer is not logged in.
     */
    private void openUserCenter(Context context, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, logParams}, this, quickRedirect, false, 63032).isSupported) {
            return;
        }
        UserCenterManager.getInstance().loginWithCallback(context, logParams, null);
    }

    /**
     * Opens the list with startFollowedList, passing log params with enter_from "be_null",
     * tab_name "other" and sub_id set to the profile id.
     */
    void openFollowingList(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 63043).isSupported) {
            return;
        }
        LogParams logParams = LogParams.create()
                .put("enter_from", "be_null")
                .put("tab_name", "other")
                .put("sub_id", userId);
        FollowListActivity.startFollowedList(context, userId, logParams);
    }

    /**
     * Opens the list with startFollowingList, using the same log params as openFollowingList.
     */
    void openFollowerList(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 63039).isSupported) {
            return;
        }
        LogParams logParams = LogParams.create()
                .put("enter_from", "be_null")
                .put("tab_name", "other")
                .put("sub_id", userId);
        FollowListActivity.startFollowingList(context, userId, logParams);
    }

    /**
     * Caches the home city on the first non-null answer; when the service is missing or returns
     * null, city stays null and the next call asks again.
     */
    private ICity getCity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63022);
        if (result.isSupported) {
            return (ICity) result.result;
        }
        if (city == null) {
            final CityService cityService = UserCenterManager.getInstance().getLocation();
            if (cityService != null) {
                city = cityService.getCachedHomeLocation(null);
            }
        }
        return city;
    }

    /**
     * Same lazy caching as getCity, but reading the city store from the location service.
     */
    private LocationInfo getLocation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63062);
        if (result.isSupported) {
            return (LocationInfo) result.result;
        }
        if (location == null) {
            final CityService cityService = UserCenterManager.getInstance().getLocation();
            if (cityService != null) {
                location = cityService.getCityStore();
            }
        }
        return location;
    }

    /**
     * Requests the profile using the cached location and city, sending null coordinates or city
     * code when they are unknown. With showLoading true, the loading state is set first and the
     * callbacks later switch to content or empty; with false, the view state is never changed.
     * Because the callback reads showLoading, a refresh and a reload in flight at the same time
     * act independently.
     */
    private void loadData(boolean showLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(showLoading ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 63061).isSupported) {
            return;
        }
        if(showLoading) {
            setLoading(true);
        }

        ICity city = getCity();
        LocationInfo location = getLocation();

        // Longitude is sent as the x value and latitude as the y value, each converted with
        // String.valueOf.
        String xLoc = location != null ? String.valueOf(location.getLongitude()) : null;
        String yLoc = location != null ? String.valueOf(location.getLatitude()) : null;
        String cityCode = city != null ? city.getCityCode() : null;
        UserApi.loadUserProfile(xLoc, yLoc, userId, cityCode, new UserApi.UserInfoCombiner() {
            @Override
            public void onLoaded(boolean success, UserHomeDetail user, SpaceList spaceList, CommentData callback) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), user, spaceList, callback}, this, quickRedirect, false, 62997).isSupported) {
                    return;
                }
                // Stored even when user is null, so a failed profile clears userInfo and the
                // helper's copy; space list and CommentData are stored as given.
                userInfo = user;
                if (dataHelper != null) {
                    dataHelper.setUserInfo(userInfo);
                    dataHelper.setSpaceList(spaceList);
                    dataHelper.setCallback(callback);
                }
                if (userInfo != null) {
                    // Starts the comment permission request before posting the card, so the
                    // permission arrives asynchronously through its own callback.
                    loadCommentPermission(userInfo.getActorStyle());
                    String[] card = new String[]{
                            userInfo.getActorStyle(),
                            userInfo.isRecommended() ? "yes" : "no",
                            userInfo.getUserName(),
                            callback != null ? callback.getExperimentMode() : null,
                            callback != null ? callback.getTipMsg() : null
                    };
                    cardData.postValue(card);
                }
                // Runs on every response; with a null userInfo it posts nothing, so observers keep
                // their previous values.
                updateLiveData();
                // The success flag is not consulted: content is shown whenever a user object
                // arrived, and the empty view otherwise.
                if (showLoading) {
                    if (user != null) {
                        showContent();
                    } else {
                        showEmpty();
                    }
                }
            }

            @Override
            public void onNoData() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 62999).isSupported) {
                    return;
                }
                // Both onNoData and onError show the empty view only for loads that set the
                // loading state.
                if (showLoading) {
                    showEmpty();
                }
            }

            @Override
            public void onError() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 62998).isSupported) {
                    return;
                }
                if (showLoading) {
                    showEmpty();
                }
            }
        });
    }

    /**
     * Refreshes userInfo from the relation endpoint, applying the result in onStart while
     * onSuccess and onError do nothing. userLoadedData is posted true even when the result holds
     * no data, which also sets userInfo to null.
     */
    void loadAdvisoryInfo() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63052).isSupported) {
            return;
        }
        LocationInfo location = getLocation();
        String xLoc = location == null ? null : String.valueOf(location.getLongitude());
        String yLoc = location == null ? null : String.valueOf(location.getLatitude());
        UserApi.requestRelationUserInfo(xLoc, yLoc, userId, new ResultCallback<UserHomeDetail>() {
            @Override
            public void onStart(ApiResult<UserHomeDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 63000).isSupported) {
                    return;
                }
                userInfo = result.getData();
                if (dataHelper != null) {
                    dataHelper.setUserInfo(userInfo);
                }
                userLoadedData.postValue(true);
            }

            @Override
            public void onSuccess(ApiResult<UserHomeDetail> result) {
            }

            @Override
            public void onError(ApiResult<UserHomeDetail> result) {
            }
        });
    }

    /**
     * Posts userLoadedData only when setSpaceList returns true, so a space list the helper does
     * not accept produces no update.
     */
    void loadSpaceList() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63046).isSupported) {
            return;
        }
        UserApi.getSpaceList(userId, new EmptyResultCallback<SpaceList>() {
            @Override
            public void onStart(ApiResult<SpaceList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 63004).isSupported) {
                    return;
                }
                if (dataHelper != null && dataHelper.setSpaceList(result.getData())) {
                    userLoadedData.postValue(true);
                }
            }

            @Override
            public void onSuccess(ApiResult<SpaceList> result) {
            }

            @Override
            public void onError(ApiResult<SpaceList> result) {
            }
        });
    }

    /**
     * Does nothing for non-designer styles. For designers, the request key is the main advisory's
     * description if it is non-empty, otherwise the secondary advisory's, otherwise userId. For
     * example, a main advisory with an empty description and a secondary one described "x" sends
     * "x".
     */
    void loadCommentPermission(String actorStyle) {
        if (PatchProxy.proxy(new Object[]{actorStyle}, this, quickRedirect, false, 63013).isSupported) {
            return;
        }
        ResultCallback<CommentPermission> callback = new ResultCallback<CommentPermission>() {
            @Override
            public void onStart(ApiResult<CommentPermission> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 63003).isSupported) {
                    return;
                }
                if (dataHelper == null) {
                    return;
                }
                // A missing result or missing data clears the stored permission rather than
                // keeping the previous one.
                if (result == null || result.getData() == null) {
                    dataHelper.setCommentPermission((ICommentPermission) null);
                } else {
                    final CommentPermission permission = result.getData();
                    dataHelper.setCommentPermission(permission);
                }
            }

            @Override
            public void onSuccess(ApiResult<CommentPermission> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 63002).isSupported) {
                    return;
                }
                if (dataHelper != null) {
                    dataHelper.setCommentPermission((ICommentPermission) null);
                }
            }

            // On error, the stored permission is cleared to null.
            @Override
            public void onError(ApiResult<CommentPermission> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 63001).isSupported) {
                    return;
                }
                if (dataHelper != null) {
                    dataHelper.setCommentPermission((ICommentPermission) null);
                }
            }
        };
        if (UserHomeDetail.isDesignerStyle(actorStyle)) {
            if (userInfo != null && userInfo.getMainAdvisory() != null && !TextUtils.isEmpty(userInfo.getMainAdvisory().getDescription())) {
                DesignerApi.loadCommentPermission(userInfo.getMainAdvisory().getDescription(), callback);
            } else if (userInfo != null && userInfo.getSecondaryAdvisory() != null && !TextUtils.isEmpty(userInfo.getSecondaryAdvisory().getDescription())) {
                DesignerApi.loadCommentPermission(userInfo.getSecondaryAdvisory().getDescription(), callback);
            } else {
                DesignerApi.loadCommentPermission(userId, callback);
            }
        }
    }
    /**
     * Returns "user_layer_guide" only on the first call for a key, marking it shown in the same
     * step; later calls, and any call without a guide controller, return "be_null". onRelatedClick
     * relies on this so that only the first follow click is tagged with the guide.
     */
    private String checkUserLayerGuide(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, quickRedirect, false, 63008);
        if (result.isSupported) {
            return (String) result.result;
        }
        String sub = "be_null";
        if (guideController != null) {
            if (!guideController.isShown(key)) {
                guideController.markShown(key);
                sub = "user_layer_guide";
            }
        }
        return sub;
    }

    /**
     * Logged in with a profile loaded: calls unfollowAuthor when isVip is true and followAuthor
     * otherwise, then logs the click. Logged in without a profile: nothing happens. Not logged in:
     * only the login flow opens, with source_info "related", and the follow is not attempted.
     */
    public void onRelatedClick(Context context, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, logParams}, this, quickRedirect, false, 63040).isSupported) {
            return;
        }
        boolean isLogged = UserCenterManager.getInstance().isLoggedIn();
        if (isLogged) {
            if (userInfo != null) {
                if (!userInfo.isVip()) {
                    UserCenterManager.getInstance().followAuthor(context, "other_fragment", userId, "7006");
                } else {
                    UserCenterManager.getInstance().unfollowAuthor(context, "other_fragment", userId, "7006");
                }
                // isVip is read again here, after the follow call; the controls id is
                // "cancel_related" when it is true and "related" otherwise. Building these params
                // consumes the "guide_follow" key through checkUserLayerGuide.
                ILogParams xrLogParams = LogParams.create()
                        .setPrePage(prePage)
                        .setCurPage(curPage)
                        .setEnterFrom(enterFrom)
                        .setControlsName("btn_related")
                        .setControlsId(userInfo.isVip() ? "cancel_related" : "related")
                        .setExtraParams(checkUserLayerGuide("guide_follow"))
                        .setAuthorId(userId)
                        .eventClickEvent();
                if(logParams != null) {
                    xrLogParams.setFeedType(logParams.getFeedType());
                    xrLogParams.setResourceID(logParams.getResourceID());
                    xrLogParams.setResourceType(logParams.getResourceType());
                    xrLogParams.setRequestId(logParams.getRequestId());
                    xrLogParams.setChannelId(logParams.getChannelId());
                } else {
                    xrLogParams.setFeedType("be_null");
                    xrLogParams.setResourceID("be_null");
                    xrLogParams.setResourceType("be_null");
                    xrLogParams.setRequestId("be_null");
                    xrLogParams.setChannelId("be_null");
                }
                UserCenterLogHelper.reportEventParams(xrLogParams,getImpressionExtras());
            }
        } else {
            ILogParams xrLogParams = LogParams.create("source_info", "related");
            openUserCenter(context, xrLogParams);
        }
    }

    /**
     * Does nothing when no profile is loaded. For any actor style other than "style_other", a main
     * advisory goes to advisoryData; without one, the advisory list is posted, and emptyData is
     * posted when CommentData is missing, unsupported or has no tip message. Title, signature,
     * follower count and the isVip flag are posted for every style.
     */
    private void updateLiveData() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63009).isSupported) {
            return;
        }
        if (userInfo != null) {
            if (!"style_other".equals(userInfo.getActorStyle())) {
                final RankedItem item = userInfo.getMainAdvisory();
                if (item != null) {
                    advisoryData.postValue(item);
                } else {
                    advisoryListData.postValue(userInfo.getAdvisoryList());
                    if (dataHelper != null) {
                        CommentData data = dataHelper.getCallback();
                        if (data == null || !data.isSupported() || TextUtils.isEmpty(data.getTipMsg())) {
                            emptyData.postValue(null);
                        }
                    }
                }
            }
            titleData.postValue(userInfo.getTitle());
            signatureData.postValue(userInfo.getSignature());
            followerCountData.postValue(userInfo.getFollowerCount());
            relatedData.postValue(userInfo.isVip());
        }
    }

    /**
     * Opens the floating advisory chat with showDialog false and no log params, so designer
     * forward params fall back to "be_null" values; it does nothing without a floating advisory or
     * an activity.
     */
    void openAdvisoryBubble(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 63014).isSupported) {
            return;
        }
        RankedItem item = userInfo == null ? null : userInfo.getFloatingAdvisory();
        if(item != null && activity != null) {
            openImChat(activity,item,false,null);
        }
    }

    /**
     * Needs both a context and a loaded profile; the comment list opens with enter_from
     * "head_comment_area" and three null arguments.
     */
    void openCommentList(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 63016).isSupported) {
            return;
        }
        if (context != null && userInfo != null) {
            CommentListActivity.openCommentList(context, userInfo.getActorStyle(), userId, userInfo.getUserName(), null, null, null, LogParams.create().setEnterFrom("head_comment_area"));
        }
    }

    /**
     * Shares the profile's share info after decorating it. On another user's page it adds the user
     * id, report type "1", the user name and blacklist type "3" when blacked or "2" otherwise; on
     * the viewer's own page those are left alone. Page ids and the profile id are added to the
     * extra params, which are created when missing. A missing profile shows a failure message
     * instead.
     */
    public void share(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 63019).isSupported) {
            return;
        }
        if (userInfo != null) {
            ShareInfo shareInfo = userInfo.getShareInfo();
            if (!isSelf() && shareInfo != null) {
                shareInfo.setUserId(userId);
                shareInfo.setReportType("1");
                shareInfo.setUserName(userInfo.getUserName());
                if (userInfo.isBlacked()) {
                    shareInfo.setBlackListType("3");
                } else {
                    shareInfo.setBlackListType("2");
                }
            }
            if (shareInfo != null) {
                IParams params = shareInfo.getExtra();
                if (params == null) {
                    params = new CommonParams();
                }
                params.put("cur_page_id_log", curPage);
                params.put("from_page_id_log", prePage);
                params.put("group_id_log", userId);
                shareInfo.setExtraParams(params);
            }
            // Share info may still be null at this point and is passed on as is.
            UserCenterManager.getInstance().share(context, shareInfo, new LogReporter() {
                @Override
                public void onEvent(String label, ILogParams logParams) {
                    if (PatchProxy.proxy(new Object[]{label, logParams}, this, quickRedirect, false, 63005).isSupported) {
                        return;
                    }
                    // userInfo is read when the platform event fires, not when share was called,
                    // so it reflects any profile loaded in between.
                    UserCenterLogHelper.reportSharePlatform(prePage, curPage, label, userInfo.getUserId(), getImpressionExtras());
                }

                @Override
                public void onEventWithParams(String s, ILogParams iLogParams) {

                }

                @Override
                public void onShow() {

                }
            });
        } else {
            showMessage("分享失败");
        }
    }

    /**
     * Returns false for the three action keys that onUserActions handles and true for every other
     * value; the key is read through getUserId on the provider.
     */
    public boolean filterAction(AppInfoProvider provider) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{provider}, this, quickRedirect, false, 63011);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !"action_author_follow".equals(provider.getUserId()) && !"action_black_status".equals(provider.getUserId())&&!"action_comment_delete".equals(provider.getUserId());
    }

    /**
     * Applies user actions to the loaded profile, with the action key read from getUserId on each
     * provider. Follow and black-status actions apply only when their user_id extra matches this
     * profile and a profile is loaded; comment deletes reload the permission. actions must be
     * non-null.
     */
    public void onUserActions(AppInfoProvider[] actions) {
        if (PatchProxy.proxy(new Object[]{actions}, this, quickRedirect, false, 63023).isSupported) {
            return;
        }
        for (AppInfoProvider action : actions) {
            if ("action_author_follow".equals(action.getUserId())) {
                String oid = (String) action.getExtra("user_id");
                if (TextUtils.equals(userId, oid) && userInfo != null) {
                    // Example: follower count 10 with follow "1" becomes 11 and posts true to
                    // relatedData; any other follow value gives 9 and false. The count is adjusted
                    // locally, not reloaded.
                    boolean flag = "1".equals(action.getExtra("follow"));
                    int count = userInfo.getFollowerCount();
                    if (flag) {
                        count = count + 1;
                    } else {
                        count = count - 1;
                    }
                    userInfo.setVip(flag);
                    userInfo.setFollowerCount(count);
                    followerCountData.postValue(count);
                    relatedData.postValue(flag);
                }
            } else if ("action_black_status".equals(action.getUserId())) {
                String oid = (String) action.getExtra("user_id");
                // Black status applies only to other users' pages: "1" sets blacked, "0" clears
                // it, and any other value leaves it unchanged; share reads this flag to pick the
                // blacklist type.
                if (TextUtils.equals(userId, oid) && userInfo != null && !isSelf()) {
                    String blackStatus = (String) action.getExtra("black_status");
                    if (TextUtils.equals(blackStatus, "1")) {
                        userInfo.setBlacked(true);
                    } else if (TextUtils.equals(blackStatus, "0")) {
                        userInfo.setBlacked(false);
                    }
                }
            }else if ("action_comment_delete".equals(action.getUserId())) {
                // Deleting a comment can change the permission, so it is requested again for the
                // loaded actor style.
                if (userInfo != null) {
                    loadCommentPermission(userInfo.getActorStyle());
                }
            }
        }
    }

    /**
     * Treats the profile's isVip flag as the follow state; returns false before any profile loads.
     */
    private boolean isRelated() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63027);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isRelated = false;
        if (userInfo != null) {
            isRelated = userInfo.isVip();
        }
        return isRelated;
    }

    /**
     * Requests the enter_homepage guide once per view model, passing the profile's user id, or an
     * empty name when no profile has loaded yet; the flag is set even when no guide controller
     * exists.
     */
    void reportEnterHomepage() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63024).isSupported) {
            return;
        }
        if(guideShown) { //只曝光一次
            return;
        }
        guideShown = true;
        String name = "";
        if(userInfo != null) {
            name = userInfo.getUserId();
        }
        if(guideController != null) {
            guideController.showGuideWithParams("enter_homepage", name, "");
        }
    }

    /**
     * Shows the controller's guide and then sets guideDismissed, after which isExpired stops
     * allowing guides; without a controller, neither happens.
     */
    void finishGuide() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63047).isSupported) {
            return;
        }
        if(guideController != null) {
            guideController.show();
            guideDismissed = true;
        }
    }

    /**
     * Calls finish unless the new fragment is a BaseFragment with its default flag set; any other
     * fragment type also triggers finish.
     */
    void onFragmentChanged(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, quickRedirect, false, 63015).isSupported) {
            return;
        }
        if(!(fragment instanceof BaseFragment) || !((BaseFragment) fragment).hasDefaultFlag()) {
            finish();
        }
    }

    /**
     * Reports an ad detail-show event only on fake designer pages whose ad params and logger both
     * exist.
     */
    void reportDetailShow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63025).isSupported) {
            return;
        }
        if (fakeDesigner && adLogParams != null) {
            if (adLogger != null) {
                IADLogParams params = ADLogParamsKt.copyOrCreate(adLogParams)
                        .fill(adClickParams)
                        .eventDetailShow();
                adLogger.report(params);
            }
        }
    }

    /**
     * True only when the loaded profile has a non-empty id equal to the logged-in user's id
     * string; false before loading.
     */
    private boolean isSelf() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 63010);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isSelf = false;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
            isSelf = userInfo.getUserId().equals(UserCenterManager.getInstance().getUserIdString());
        }
        return isSelf;
    }

    /**
     * The guide filter answers false for every key list in this check, as it does for the other
     * constant checks below.
     */
    @Override
    public boolean isVisibleNow(ArrayList key) {
        return false;
    }

    /**
     * Returns false after finishGuide, or when the profile is followed or belongs to the viewer.
     * Otherwise it posts the keys to listData on every call and returns true, so observers get the
     * key list each time a guide is allowed.
     */
    @Override
    public boolean isExpired(ArrayList keys) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keys}, this, quickRedirect, false, 63045);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if(guideDismissed) {
            return false;
        }
        if (isRelated()||isSelf()) { //已关联、自己的页面
            return false;
        }
        listData.postValue(keys);
        return true;
    }

    @Override
    public boolean isCompleted(ArrayList key) {
        return false;
    }

    @Override
    public boolean isBlocked(ArrayList key) {
        return false;
    }

    @Override
    public boolean isTriggered(ArrayList key) {
        return false;
    }

    @Override
    public boolean isAllowed(ArrayList key) {
        return false;
    }

    /**
     * Sets the value that isEnabled reports to the guide code.
     */
    public void setGuideEnabled(boolean isEnable) {
        backEnabled = isEnable;
    }

    @Override
    public boolean isEnabled() {
        return backEnabled;
    }

    /**
     * Forwards a guide event to the page guide controller and does nothing without one.
     */
    public void reportGuideEvent(String guideKey, String control, String sub) {
        if (PatchProxy.proxy(new Object[]{guideKey, control, sub}, this, quickRedirect, false, 63029).isSupported) {
            return;
        }
        if(guideController != null) {
            guideController.reportGuide(guideKey, control, sub);
        }
    }

    @Override
    public boolean isReady(ArrayList key) {
        return false;
    }

    /**
     * True only when key is true and action is 4; for example (4, false) and (3, true) both give
     * false.
     */
    @Override
    public boolean onAction(int action, boolean key) {
        return key && action == 4;
    }

    /**
     * Logs the click with the caller's params before opening the URI; nothing happens when context
     * is null or the URI is empty.
     */
    void openUri(Context context, String uri, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, uri, logParams}, this, quickRedirect, false, 63021).isSupported) {
            return;
        }

        if (context != null && !TextUtils.isEmpty(uri)) {
            UserCenterLogHelper.reportClickEventParams(logParams,getImpressionExtras());
            UserCenterManager.getInstance().openSchema(context, Uri.parse(uri));
        }
    }

    /**
     * Reads the profile from dataHelper rather than the userInfo field and requires the position
     * to index the title list; with three entries, position 3 or -1 does nothing. An entry without
     * a schema is ignored.
     */
    void openTitleCapsule(Context context, int position) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(position)}, this, quickRedirect, false, 63055).isSupported) {
            return;
        }

        if (dataHelper != null) {
            UserHomeDetail userInfo = dataHelper.getUserInfo();
            if (userInfo == null) {
                return;
            }
            UserTitleList userTitleList = userInfo.getUserTitleList();
            if (userTitleList != null && position >= 0 && position < userTitleList.size()) {
                UserEntryItem item = userTitleList.get(position);
                if (item != null && !TextUtils.isEmpty(item.getSchema())) {
                    // Any exception from parsing or opening the schema is swallowed; since the
                    // report comes after the open, a failed open also skips the click log.
                    try {
                        LogParams logParams = LogParams.create("enter_from", "click_level_capsule");
                        UserCenterManager.getInstance().openSchema(context, Uri.parse(item.getSchema()), logParams);
                        UserCenterLogHelper.reportClickWithDefaultSub(prePage, curPage, "btn_user_icon",
                                item.getName(), "be_null", "be_null", getImpressionExtras());

                    } catch (Exception ignored) {

                    }
                }
            }
        }
    }

    /**
     * Click event with empty strings in the three trailing fields, whereas the capsule click
     * passes the item name and "be_null" values.
     */
    public void reportClick(String controlName) {
        if (PatchProxy.proxy(new Object[]{controlName}, this, quickRedirect, false, 63035).isSupported) {
            return;
        }
        UserCenterLogHelper.reportClickWithDefaultSub(prePage, curPage, controlName, "", "", "",getImpressionExtras());
    }
}
