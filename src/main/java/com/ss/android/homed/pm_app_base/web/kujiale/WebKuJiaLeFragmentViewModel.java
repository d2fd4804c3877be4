/*
 * Backs the detail page. init records page and log context, creates the favor reporter and phone
 * helper through WebRouter, and requests the detail. The request callback stores the DetailItem,
 * seeds favored and favorCount, and posts five LiveData values for the fragment to observe. The
 * click handlers share, onActionClick, openAuthor, onFavorClick and openRoomInfo all read
 * detailItem and do nothing while it is null, so they act only after a detail has loaded. Several
 * of them open another page and log a click carrying pageSource, prePage, groupId, requestId and
 * searchId. handleActions feeds favor changes from elsewhere back into favored, favorCount and
 * favorCountLiveData.
 */
package com.ss.android.homed.pm_app_base.web.kujiale;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.im.IIMService;
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.axbPhone.IAXBPhoneHelper;
import com.ss.android.homed.pi_basemodel.status.ProgressCallback;
import com.ss.android.homed.pi_basemodel.status.StatusCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pi_basemodel.logging.LogReporter;
import com.ss.android.homed.pm_app_base.AppLogReporter;
import com.ss.android.homed.pm_app_base.share.ShareHelper;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.web.WebRouter;
import com.ss.android.homed.pm_app_base.web.kujiale.button.ButtonBean;
import com.ss.android.homed.pm_app_base.web.kujiale.button.DetailItem;
import com.ss.android.homed.pm_app_base.web.kujiale.detail.request.DetailRequest;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.common.UrlUtils2;

import org.json.JSONObject;

public class WebKuJiaLeFragmentViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Posted true once a detail arrives and false when the request fails.
     */
    public final MutableLiveData<Boolean> loadSuccessLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> favoredLiveData = new MutableLiveData<>();
    /**
     * Pair of (favored, count), or null when the counter should be hidden: a negative count from
     * the server or a failed load.
     */
    public final MutableLiveData<Pair<Boolean, Integer>> favorCountLiveData = new MutableLiveData<>();
    /**
     * Pair of (avatar URL, VIP icon URL), or null when the avatar URL is empty.
     */
    public final MutableLiveData<Pair<String, String>> authorLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> titleLiveData2 = new MutableLiveData<>();
    /**
     * Null until the request delivers data, and reset to null on error; every click handler checks
     * it first.
     */
    public DetailItem detailItem;
    public ILogParams logParams;
    public String pageSource;
    public String prePage;
    /**
     * Local favor state. favored and favorCount are seeded from the detail and later changed by
     * handleFavorAction.
     */
    public boolean favored;
    public int favorCount;
    private String designId;
    private String groupId;
    private String requestId;
    private IAXBPhoneHelper phoneHelper;
    private StatusCallback favorHelper;
    private String sceneId;
    private String searchId;

    /**
     * Must run before any click handler, because it sets the helpers and ids they use. A null
     * logParams leaves groupId, requestId and searchId null, and they are passed as null to the
     * logging calls.
     */
    public void init(Context context, String pageSource, String prePage, String designId, String sceneId, String spaceId, String floorId, ILogParams logParams,
                     Lifecycle lifecycle) {
        if (!PatchProxy.proxy(new Object[]{context, pageSource, prePage, designId, sceneId, spaceId, floorId, logParams, lifecycle}, this, changeQuickRedirect, false, 42744).isSupported) {
            this.pageSource = pageSource;
            this.prePage = prePage;
            this.designId = designId;
            this.logParams = logParams;
            // If this comes back null, onFavorClick does nothing. Likewise, a null phoneHelper
            // makes openPhoneChat do nothing.
            this.favorHelper = WebRouter.getInstance().buildUserCenterComponent(context, (ProgressCallback) null, this.logParams);
            this.phoneHelper = WebRouter.getInstance().createPhoneHelper(lifecycle);
            this.sceneId = sceneId;
            // 处理统计参数
            ILogParams iLogParams = this.logParams;
            if (iLogParams != null) {
                this.groupId = iLogParams.get("group_id");
                this.requestId = this.logParams.get("request_id");
                this.searchId = this.logParams.get("search_id");
            }
            loadData(sceneId, spaceId, floorId);
        }
    }

    private void loadData(String sceneId, String spaceId, String floorId) {
        if (!PatchProxy.proxy(new Object[]{sceneId, spaceId, floorId}, this, changeQuickRedirect, false, 42736).isSupported) {
            // Every state change in the callback goes through postValue, so observers receive it
            // on the main thread whatever thread the callback runs on.
            DetailRequest.requestDetail(sceneId, spaceId, floorId, new ResultCallback<DetailItem>() {
                public static ChangeQuickRedirect quickRedirect;

                // Copies the delivered DetailItem into the view model. Null data leaves every
                // LiveData untouched.
                @Override // com.ss.android.homed.api.callback2.ResultCallback
                public void onStart(ApiResult<DetailItem> apiResult) {
                    if (!PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 42732).isSupported) {
                        WebKuJiaLeFragmentViewModel.this.detailItem = apiResult.getData();
                        if (WebKuJiaLeFragmentViewModel.this.detailItem != null) {
                            WebKuJiaLeFragmentViewModel webKuJiaLeFragmentViewModel = WebKuJiaLeFragmentViewModel.this;
                            webKuJiaLeFragmentViewModel.favored = webKuJiaLeFragmentViewModel.detailItem.getFavored();
                            WebKuJiaLeFragmentViewModel webKuJiaLeFragmentViewModel2 = WebKuJiaLeFragmentViewModel.this;
                            webKuJiaLeFragmentViewModel2.favorCount = webKuJiaLeFragmentViewModel2.detailItem.getFavorCount();
                            WebKuJiaLeFragmentViewModel.this.loadSuccessLiveData.postValue(true);
                            // A negative count hides the counter: -1 posts null, while 0 posts
                            // (favored, 0).
                            if (WebKuJiaLeFragmentViewModel.this.detailItem.getFavorCount() < 0) {
                                WebKuJiaLeFragmentViewModel.this.favorCountLiveData.postValue(null);
                            } else {
                                WebKuJiaLeFragmentViewModel.this.favorCountLiveData.postValue(new Pair<>(Boolean.valueOf(WebKuJiaLeFragmentViewModel.this.detailItem.getFavored()), Integer.valueOf(WebKuJiaLeFragmentViewModel.this.detailItem.getFavorCount())));
                            }
                            if (TextUtils.isEmpty(WebKuJiaLeFragmentViewModel.this.detailItem.getAvatarUrl())) {
                                WebKuJiaLeFragmentViewModel.this.authorLiveData.postValue(null);
                            } else {
                                WebKuJiaLeFragmentViewModel.this.authorLiveData.postValue(new Pair<>(WebKuJiaLeFragmentViewModel.this.detailItem.getAvatarUrl(), WebKuJiaLeFragmentViewModel.this.detailItem.getVipIconUrl()));
                            }
                            // The check is on displayUrl but the value posted is the subtitle, so
                            // an item with a subtitle but no display URL posts null.
                            if (TextUtils.isEmpty(WebKuJiaLeFragmentViewModel.this.detailItem.getDisplayUrl())) {
                                WebKuJiaLeFragmentViewModel.this.titleLiveData2.postValue(null);
                            } else {
                                WebKuJiaLeFragmentViewModel.this.titleLiveData2.postValue(WebKuJiaLeFragmentViewModel.this.detailItem.getSubtitle());
                            }
                            // Posts true only when a button exists and its type is above 0. A
                            // missing button, or a type of 0 or below, posts false.
                            if (WebKuJiaLeFragmentViewModel.this.detailItem.getButton() == null || WebKuJiaLeFragmentViewModel.this.detailItem.getButton().getButtonType() <= 0) {
                                WebKuJiaLeFragmentViewModel.this.favoredLiveData.postValue(false);
                            } else {
                                WebKuJiaLeFragmentViewModel.this.favoredLiveData.postValue(true);
                            }
                        }
                    }
                }

                @Override // com.ss.android.homed.api.callback2.ResultCallback
                public void onSuccess(ApiResult<DetailItem> apiResult) {
                    if (!PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 42731).isSupported) {
                        WebKuJiaLeFragmentViewModel.this.detailItem = null;
                        WebKuJiaLeFragmentViewModel.this.loadSuccessLiveData.postValue(false);
                        WebKuJiaLeFragmentViewModel.this.titleLiveData2.postValue(null);
                        WebKuJiaLeFragmentViewModel.this.authorLiveData.postValue(null);
                        WebKuJiaLeFragmentViewModel.this.favorCountLiveData.postValue(null);
                        WebKuJiaLeFragmentViewModel.this.favoredLiveData.postValue(false);
                    }
                }

                // On failure every LiveData is reset so observers show the unloaded state, and the
                // null detailItem turns the click handlers into no-ops.
                @Override // com.ss.android.homed.api.callback2.ResultCallback
                public void onError(ApiResult<DetailItem> apiResult) {
                    if (!PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 42730).isSupported) {
                        WebKuJiaLeFragmentViewModel.this.detailItem = null;
                        WebKuJiaLeFragmentViewModel.this.loadSuccessLiveData.postValue(false);
                        WebKuJiaLeFragmentViewModel.this.titleLiveData2.postValue(null);
                        WebKuJiaLeFragmentViewModel.this.authorLiveData.postValue(null);
                        WebKuJiaLeFragmentViewModel.this.favorCountLiveData.postValue(null);
                        WebKuJiaLeFragmentViewModel.this.favoredLiveData.postValue(false);
                    }
                }
            });
        }
    }

    /**
     * Needs both a detail and its share info. The share URL gets channel_source=android and
     * pre_page=app_ plus pageSource appended; for example, pageSource "design" gives
     * pre_page=app_design. The result is written back into the share info before sharing.
     */
    public void share(final Context context) {
        DetailItem item;
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42737).isSupported && (item = this.detailItem) != null && item.getShareInfo() != null) {
            String shareUrl = UrlUtils2.appendParam(UrlUtils2.appendParam(this.detailItem.getShareInfo().getShareUrl(), "channel_source", "android"), "pre_page", "app_" + this.pageSource);
            this.detailItem.getShareInfo().setShareUrl(shareUrl);
            ShareHelper.share(context, this.detailItem.getShareInfo(), new LogReporter() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onShow() {
                }

                // Only the per-platform event is logged; onShow and onEventWithParams do nothing.
                @Override
                public void onEvent(String platform, ILogParams iLogParams) {
                    if (!PatchProxy.proxy(new Object[]{platform, iLogParams}, this, quickRedirect, false, 42733).isSupported) {
                        AppLogReporter.logShareToPlatform(WebKuJiaLeFragmentViewModel.this.pageSource, WebKuJiaLeFragmentViewModel.this.prePage, platform, WebKuJiaLeFragmentViewModel.this.logParams, WebKuJiaLeFragmentViewModel.this.getLogContext());
                    }
                }

                @Override
                public void onEventWithParams(String platform, ILogParams iLogParams) {
                }
            });
        }
    }

    public boolean hasData() {
        return this.detailItem != null;
    }

    /**
     * Chooses the action by button type: 1 dials the company, 3 opens the button's jump URL, and
     * every other type, including 0 and 2, opens IM chat.
     */
    public void onActionClick(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42734).isSupported) {
            DetailItem item = this.detailItem;
            if (item != null && item.getButton() != null) {
                ButtonBean button = this.detailItem.getButton();
                if (button.getButtonType() == 1) {
                    openPhoneChat(context, this.detailItem.getCompanyId());
                } else if (button.getButtonType() == 3) {
                    openReservePage(context, button.getJumpUrl());
                } else {
                    openImChat(context);
                }
            }
        }
    }

    /**
     * Does nothing unless a phone helper exists, the company id is positive and the context is a
     * BaseActivity. The id is passed as its decimal string, so 1024 becomes "1024".
     */
    private void openPhoneChat(Context context, int i) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(i)}, this, changeQuickRedirect, false, 42741).isSupported && this.phoneHelper != null && i > 0 && (context instanceof BaseActivity)) {
            this.phoneHelper.dialPhoneWithSource((BaseActivity) context, null, String.valueOf(i), LogParams.create().setCurPage(this.pageSource).setPrePage(this.prePage).setGroupId(this.groupId).setControlsId(this.detailItem.getUserId()), null);
            // The room type in the log is "whole" when isWholeHouse() is true and "part"
            // otherwise, the same rule openReservePage, openImChat and openRoomInfo use.
            AppLogReporter.logClickEventSearch(this.prePage, this.pageSource, "phone", "be_null", "btn_im_chat", this.detailItem.getUserId(), this.groupId, "", this.detailItem.isWholeHouse() ? "whole" : "part", this.requestId, this.searchId, getLogContext());
        }
    }

    private void openReservePage(Context context, String scheme) {
        // An empty scheme or a null context skips both navigation and logging.
        if (!PatchProxy.proxy(new Object[]{context, scheme}, this, changeQuickRedirect, false, 42742).isSupported && !TextUtils.isEmpty(scheme) && context != null) {
            WebRouter.getInstance().resolveScheme(context, Uri.parse(scheme), null);
            AppLogReporter.logClickEventSearch(this.prePage, this.pageSource, "reserve_page", "be_null", "btn_im_chat", this.detailItem.getUserId(), this.groupId, "", this.detailItem.isWholeHouse() ? "whole" : "part", this.requestId, this.searchId, getLogContext());
        }
    }

    private void openImChat(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42738).isSupported && context != null && this.detailItem != null) {
            IIMService iMService = ServiceLocator.getIMService();
            // A missing IM service skips only the chat opening; the click is still logged.
            if (iMService != null) {
                iMService.openIM().setStringParam(this.detailItem.getUserId()).setCategory(this.detailItem.getGroupId()).setParentLogParams(LogParamsUtils.createEmptyLogParams().setGroupId(this.detailItem.getGroupId()).setFrom("content")).fillDecorationInfo(context);
            }
            AppLogReporter.logClickEventSearch(this.prePage, this.pageSource, "im_chat", "be_null", "btn_im_chat", this.detailItem.getUserId(), this.groupId, "", this.detailItem.isWholeHouse() ? "whole" : "part", this.requestId, this.searchId, getLogContext());
        }
    }

    public void openAuthor(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42739).isSupported && context != null && this.detailItem != null) {
            // Opens the author's page by the detail's user id, with no log params or result
            // listener.
            WebRouter.getInstance().openPageWithParams(context, this.detailItem.getUserId(), (ILogParams) null, (ResultListener2) null);
            AppLogReporter.logClickEventSearch(this.prePage, this.pageSource, "be_null", "be_null", "click_author_at_head", this.detailItem.getUserId(), this.groupId, "", "be_null", this.requestId, this.searchId, getLogContext());
        }
    }

    /**
     * Reports the opposite of the current favored state for the detail's group id, and logs either
     * a favourite or a cancel event to match. favored and favorCount are not changed here. Outside
     * the request callback, they change only through handleFavorAction.
     */
    public void onFavorClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42740).isSupported && this.favorHelper != null && this.detailItem != null) {
            this.favorHelper.report(!this.favored, this.detailItem.getGroupId(), null, String.valueOf(31), -1);
            if (!this.favored) {
                AppLogReporter.logRtFavourite(this.prePage, this.pageSource, "", (JSONObject) null, this.groupId, "", "", "", "", this.requestId, this.detailItem.isWholeHouse() ? "whole" : "part", this.searchId, getLogContext());
            } else {
                AppLogReporter.logCancelRtFavourite(this.prePage, this.pageSource, "", null, this.groupId, "", "", "", "", this.requestId, this.detailItem.isWholeHouse() ? "whole" : "part", this.searchId, getLogContext());
            }
        }
    }

    public void openRoomInfo(Context context) {
        DetailItem item;
        // Requires a non-empty display URL, which is opened through SchemeEntry.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42743).isSupported && context != null && (item = this.detailItem) != null && !TextUtils.isEmpty(item.getDisplayUrl())) {
            SchemeEntry.open(context, Uri.parse(this.detailItem.getDisplayUrl()));
            AppLogReporter.logClickEventSearch(this.prePage, this.pageSource, "be_null", "be_null", "btn_room_info", "be_null", this.groupId, "", this.detailItem.isWholeHouse() ? "whole" : "part", this.requestId, this.searchId, getLogContext());
        }
    }

    public MutableLiveData<Boolean> getLoadSuccessLiveData() {
        return this.loadSuccessLiveData;
    }

    public MutableLiveData<Pair<Boolean, Integer>> getFavorCountLiveData() {
        return this.favorCountLiveData;
    }

    public MutableLiveData<Pair<String, String>> getAuthorLiveData() {
        return this.authorLiveData;
    }

    public MutableLiveData<String> getTitleLiveData2() {
        return this.titleLiveData2;
    }

    public MutableLiveData<Boolean> getFavoredLiveData() {
        return this.favoredLiveData;
    }

    /**
     * providers must be non-null. Null entries are skipped, and only entries whose getUserId()
     * equals "action_user_favor" are treated as favor changes.
     */
    public void handleActions(AppInfoProvider[] providers) {
        if (!PatchProxy.proxy(new Object[]{providers}, this, changeQuickRedirect, false, 42745).isSupported) {
            for (AppInfoProvider provider : providers) {
                if (provider != null && "action_user_favor".equals(provider.getUserId())) {
                    handleFavorAction(provider);
                }
            }
        }
    }

    /**
     * favored becomes true only when the extra "favor" is exactly "1"; any other value, or a
     * missing one, counts as unfavor.
     */
    private void handleFavorAction(AppInfoProvider provider) {
        if (!PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 42735).isSupported) {
            this.favored = "1".equals(provider.getExtra("favor"));
            // 收藏加一，取消收藏时计数不低于 0
            int delta = this.favored ? 1 : (this.favorCount <= 0 ? 0 : -1);
            // For example, count 5 with favor "1" becomes 6, and with favor "0" it becomes 4. A
            // count of 0 with favor "0" stays 0.
            this.favorCount += delta;
            // A fresh Pair is posted so observers get the new state and count together.
            this.favorCountLiveData.postValue(new Pair<>(Boolean.valueOf(this.favored), Integer.valueOf(this.favorCount)));
        }
    }
}
