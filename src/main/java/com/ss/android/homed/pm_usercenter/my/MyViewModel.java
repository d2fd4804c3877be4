/*
 * Builds the data for the "my" page: list items, profile text, badge counts and a level-up prompt,
 * all pushed to observers through LiveData. refresh runs loadData, which chooses requests by login
 * state. Each response handler passes its result to the shared MyPageDataHelper and posts the
 * snapshot it returns to items, so the helper holds the page's combined state while responses
 * arrive in any order. Badge counts come from listeners registered on UserCenterManager, and the
 * log methods stamp events with curPage, prePage and the stored log parameters. Each method first
 * asks PatchProxy and returns early when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.guide.GuideHolder;
import com.ss.android.homed.pi_basemodel.guide.GuideInfo;
import com.ss.android.homed.pi_basemodel.location.CityService;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.logging.LogReporter;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pi_usercenter.IDateCallback;
import com.ss.android.homed.pi_usercenter.ITabCallback;
import com.ss.android.homed.pm_usercenter.GuideManager;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.account.phone.PhoneActionActivity;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelUp;
import com.ss.android.homed.pm_usercenter.authortask.levelapi.LevelRequests;
import com.ss.android.homed.pm_usercenter.authortask.tipdialog.UpgradeTipDialog;
import com.ss.android.homed.pm_usercenter.bean.CreatorInfo;
import com.ss.android.homed.pm_usercenter.bean.ReadOnlyServiceList;
import com.ss.android.homed.pm_usercenter.bean.SettingItem;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.ss.android.homed.pm_usercenter.bean.UserCardHeader;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.ss.android.homed.pm_usercenter.bean.UserProfileUpdate;
import com.ss.android.homed.pm_usercenter.favorpacket.api.FavorPacketApi;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketList;
import com.ss.android.homed.pm_usercenter.my.datahelper.MyPageDataHelper;
import com.ss.android.homed.pm_usercenter.request.UserApi;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.BaseViewModel;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;

import java.util.Objects;

public class MyViewModel extends BaseViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared page model. Each loader hands its result to it and gets back a full DataResult to
     * post. It stays null until initDataHelper runs.
     */
    public MyPageDataHelper dataHelper;
    /**
     * Set by loadLevelUp only when the server reports a level-up, and read by showLevelUpDialog.
     * It stays null until then.
     */
    public LevelUp levelUp;
    public String curPage; // 记录当前页面的page_name
    public String prePage;
    /**
     * Parameters passed to setPageInfo. onClickEvent and onShowEvent read only its enter-from
     * value from it, and use "be_null" while it is null.
     */
    private ILogParams logParams;

    /**
     * Receives every list snapshot through postData, so it holds the result of whichever request
     * was handled last.
     */
    public MutableLiveData<DataResult<RecyclerItem>> items = new MutableLiveData<>();
    /**
     * Cached dialog and the context it was built with. showLevelUpDialog builds a new dialog when
     * it is called with a different context.
     */
    private UpgradeTipDialog levelUpDialog;
    private Context levelUpDialogContext;
    /**
     * Array posted by updateUserInfo in the order city, signature, content. Any element may be
     * null.
     */
    private MutableLiveData<String[]> info = new MutableLiveData<>();
    /**
     * badgeCount carries a number to show and badgeVisible a plain dot. updateCounts never posts a
     * positive count together with true visibility.
     */
    private MutableLiveData<Integer> badgeCount = new MutableLiveData<>();
    private MutableLiveData<Boolean> badgeVisible = new MutableLiveData<>();
    /**
     * Public and also returned by getLevel. Only loadLevelUp posts to it.
     */
    public MutableLiveData<Integer> level = new MutableLiveData<>();

    /**
     * Last known counts from the listeners. updateCounts overwrites one only when its argument is
     * not -1, so each listener can change its own counts and keep the others.
     */
    private int orderCount = 0;
    private int collectCount = 0;
    private int favorCount = 0;
    private int couponCount = 0;

    /**
     * 初始化数据管理
     * @param context
     */
    public void initDataHelper(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 57048).isSupported) {
            return;
        }

        // Must run before refresh or showDefault, because the loaders and their callbacks use
        // dataHelper without a null check.
        dataHelper = new MyPageDataHelper(context);
    }

    /**
     * 设置埋点页面属性
     * @param context
     * @param curPage
     * @param prePage
     */
    public void setPageInfo(Context context, String curPage, String prePage, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, curPage, prePage, logParams}, this, changeQuickRedirect, false, 57033).isSupported) {
            return;
        }

        // Posts profile text from the cached account at once. That text does not depend on the
        // page names stored below.
        updateUserInfo();

        this.curPage = curPage;
        this.prePage = prePage;
        this.logParams = logParams;
    }

    /**
     * 把dataHelper交给回调处理
     * @param callback
     */
    public void fetchDataHelper(DataCallback<MyPageDataHelper> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 57064).isSupported) {
            return;
        }

        // Hands the helper over synchronously. The callback gets null if initDataHelper has not
        // run yet.
        callback.onData(dataHelper);
    }

    /**
     * 设置pre page名称
     * @param prePage
     */
    public void setPrePage(String prePage) {
        // Unlike the other methods it has no PatchProxy check. It changes only prePage, which the
        // later log calls read.
        this.prePage = prePage;
    }

    /**
     * 刷新页面数据
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57059).isSupported) {
            return;
        }

        loadData();
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57031).isSupported) {
            return;
        }

        // Logged-in users get the guide, account and profile requests. The profile handler then
        // starts privilege, level-up and either creator info or favor packets itself. Logged-out
        // users get favor packets and privilege directly.
        if (UserCenterManager.getInstance().isLoggedIn()) {
            loadGuide();
            loadUserInfo();
            loadUserProfile();
        } else {
            loadFavorPackets();
            loadPrivilege();
        }

        // City cards, banners and the activity card load in both states, so they appear even
        // without an account.
        loadCurrentCityCards();
        loadCurrentCityBanners();
        loadCardInfo();
    }

    private void loadUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57050).isSupported) {
            return;
        }

        UserApi.loadUserInfoWithDetail(new ResultCallback<UserAccount>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<UserAccount> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57009).isSupported) {
                    return;
                }

                // Only a non-null account replaces the cached user info. The whole list is then
                // rebuilt from the helper and the profile text posted again, so both match the new
                // account.
                if (result != null && result.getData() != null) {
                    UserCenterManager.getInstance().setUserInfo(null, result.getData(), result.getData().toJson());
                    postData(items, dataHelper.refresh());
                    updateUserInfo();
                }
            }

            // Results are handled only in onStart. As in most loaders below, onSuccess and onError
            // are empty here.
            @Override
            public void onSuccess(ApiResult<UserAccount> result) {

            }

            @Override
            public void onError(ApiResult<UserAccount> result) {

            }
        });
    }

    private void loadCardInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57036).isSupported) {
            return;
        }

        UserApi.getActivityInfo(new ResultCallback<UserCardHeader>() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<UserCardHeader> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57015).isSupported) {
                    return;
                }

                if (result != null && result.getData() != null) {
                    // A null response leaves items untouched. Otherwise the card is merged into
                    // the helper through setUserInfo.
                    postData(items, dataHelper.setUserInfo(result.getData()));
                }
            }

            @Override
            public void onSuccess(ApiResult<UserCardHeader> result) {

            }

            @Override
            public void onError(ApiResult<UserCardHeader> result) {

            }
        });
    }

    private void loadGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57026).isSupported) {
            return;
        }

        GuideManager.getInstance().fetchGuide(new GuideManager.GuideListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onSuccess(ApiResult<GuideHolder> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57016).isSupported) {
                    return;
                }

                // A guide counts only if its content text is non-empty. Otherwise any guide
                // already shown is cleared, so a bar from an earlier fetch does not stay after a
                // refresh.
                if (result.getData() != null && result.getData().getGuide() != null && !TextUtils.isEmpty(result.getData().getGuide().getContent())) {
                    postData(items, dataHelper.setGuide(result.getData().getGuide()));
                    // Shown is reported on each fetch that yields a guide. The impression log
                    // names which of the two known guide kinds was displayed; any other kind is
                    // shown but not logged.
                    GuideManager.getInstance().reportShown();
                    if (GuideManager.getInstance().isBindTelGuide()) {
                        UserCenterLogHelper.reportShowFeedSimple("tips_bind_phone", curPage, "be_null", "be_null", prePage, getLogExtras());
                    } else if (GuideManager.getInstance().isModifyNameGuide()) {
                        UserCenterLogHelper.reportShowFeedSimple("tips_change_nickname", curPage, "be_null", "be_null", prePage, getLogExtras());
                    }
                } else {
                    postData(items, dataHelper.clearGuide());
                }
            }

            @Override
            public void onFailure(ApiResult<GuideHolder> result) {

            }

            @Override
            public void onFinish(ApiResult<GuideHolder> result) {

            }
        });
    }

    /**
     * 关闭引导条
     */
    public void showDefault() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57045).isSupported) {
            return;
        }

        // Removes the bar locally and reports it as closed to GuideManager, which is a different
        // report from reportAccepted in onBindPhoneClick.
        postData(items, dataHelper.clearGuide());
        GuideManager.getInstance().reportClosed();
    }

    public void onBindPhoneClick(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 57037).isSupported) {
            return;
        }

        // Acceptance is reported before the guide type is checked, so it is recorded even if
        // neither branch below matches.
        GuideManager.getInstance().reportAccepted();
        if (GuideManager.getInstance().isBindTelGuide()) {
            PhoneActionActivity.start(context, "type_bind_phone", null, null);
            UserCenterLogHelper.reportClickWithDefaultSub(prePage, curPage, "tips_bind_phone", "be_null", "be_null", "be_null", getLogExtras());
        } else if (GuideManager.getInstance().isModifyNameGuide()) {
            // The nickname guide is handled in place by a request instead of by opening a page.
            changeNickname();
        }
    }

    private void changeNickname() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57065).isSupported) {
            return;
        }

        // Nothing happens when GuideManager holds no guide.
        GuideInfo guide = GuideManager.getInstance().getGuide();
        if (guide != null) {
            UserApi.updateUserInfo(guide.getTargetId(), "", "", new ResultCallback<SettingItem>() { // 自动修改用户昵称
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onStart(ApiResult<SettingItem> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57019).isSupported) {
                        return;
                    }

                    if (result != null && result.getData() != null) {
                        SettingItem setting = result.getData();
                        if (setting != null) {
                            if (setting.isDefaultType()) { // 修改成功
                                loadUserInfo(); // reload user info
                                postData(items, dataHelper.clearGuide());
                                UserCenterLogHelper.reportClickWithDefaultSub(prePage, curPage, "btn_change_nickname", "succeed", "be_null", "be_null", getLogExtras());
                            } else { // 提示用户改成新的
                                // On a conflict the server text is shown and the guide object is
                                // rewritten: its label becomes the target id and its hint goes
                                // into the image url field. The guide is then posted again, so the
                                // bar offers the new suggestion, and a second tap sends that new
                                // target id.
                                showMessage(setting.getValue());
                                GuideManager.getInstance().reportConflicted();
                                String label = setting.getLabel();
                                guide.setTargetId(label);
                                String hint = setting.getHint();
                                guide.setImageUrl(hint);
                                postData(items, dataHelper.setGuide(guide));
                                UserCenterLogHelper.reportClickWithDefaultSub(prePage, curPage, "btn_change_nickname", "failed", "be_null", setting.getValue(), getLogExtras());
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(ApiResult<SettingItem> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57018).isSupported) {
                        return;
                    }

                    showMessage("网络不给力");
                    UserCenterLogHelper.reportClickWithDefaultSub(prePage, curPage, "btn_change_nickname", "failed", "be_null", "网络不给力", getLogExtras());
                }

                @Override
                public void onError(ApiResult<SettingItem> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57017).isSupported) {
                        return;
                    }

                    // Failures are shown as a toast, and the same fixed message goes into the log
                    // as the failure value.
                    showMessage("网络不给力");
                    UserCenterLogHelper.reportClickWithDefaultSub(prePage, curPage, "btn_change_nickname", "failed", "be_null", "网络不给力", getLogExtras());
                }
            });
        }
    }

    private void loadUserProfile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57046).isSupported) {
            return;
        }

        // Requests the home detail for the logged-in user's id.
        UserApi.getRelationUserInfo(UserCenterManager.getInstance().getUserIdString(), new ResultCallback<UserHomeDetail>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<UserHomeDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57020).isSupported) {
                    return;
                }

                // The detail is stored and the list and profile text rebuilt even when the data is
                // null. The follow-up requests below start only when the data is present.
                UserCenterManager.getInstance().updateUserHomeDetail(result.getData());
                postData(items, dataHelper.refresh());
                updateUserInfo();
                if (result.getData() != null) {
                    // Online users load creator info. Offline users with user type 1 or a business
                    // flag get an empty favor packet list, and the rest request favor packets. For
                    // example, an offline user of type 1 posts setFavorPacketList(null), and no
                    // packet request is sent.
                    if (result.getData().isOnline()) {
                        loadUserStatus();
                    } else {
                        if (result.getData().getUserType() == 1 || result.getData().isBusiness()) {
                            postData(items, dataHelper.setFavorPacketList((FavorPacketList) null));
                        } else {
                            loadFavorPackets();
                        }
                    }

                    // Privilege and level-up run for every user with a detail, after the branch
                    // above.
                    loadPrivilege();
                    loadLevelUp();
                }
            }

            @Override
            public void onSuccess(ApiResult<UserHomeDetail> result) {

            }

            @Override
            public void onError(ApiResult<UserHomeDetail> result) {

            }
        });
    }

    private void loadPrivilege() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57062).isSupported) {
            return;
        }

        UserApi.getSettledStatus(new ResultCallback<UserProfileUpdate>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<UserProfileUpdate> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57021).isSupported) {
                    return;
                }

                // Whatever comes back, null included, goes to the helper. postData then drops a
                // null result.
                postData(items, dataHelper.setUserInfoData(result.getData()));
            }

            @Override
            public void onSuccess(ApiResult<UserProfileUpdate> result) {

            }

            @Override
            public void onError(ApiResult<UserProfileUpdate> result) {

            }
        });
    }

    private void loadCurrentCityCards() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57051).isSupported) {
            return;
        }

        // The city comes from the cached home location. If there is no CityService, no city
        // request is sent.
        CityService cityService = UserCenterManager.getInstance().getLocation();
        if (cityService != null) {
            ICity city = cityService.getCachedHomeLocation(null);
            loadCityCards(city);
        }
    }

    private void loadCityCards(ICity city) {
        if (PatchProxy.proxy(new Object[]{city}, this, changeQuickRedirect, false, 57057).isSupported) {
            return;
        }

        // getMineConfig fills the more-services section through setMoreData. onActions also calls
        // this method when the city changes.
        UserApi.getMineConfig(city, new ResultCallback<ReadOnlyServiceList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<ReadOnlyServiceList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57022).isSupported) {
                    return;
                }

                postData(items, dataHelper.setMoreData(result.getData()));
            }

            @Override
            public void onSuccess(ApiResult<ReadOnlyServiceList> result) {

            }

            @Override
            public void onError(ApiResult<ReadOnlyServiceList> result) {

            }
        });
    }

    private void loadCurrentCityBanners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57042).isSupported) {
            return;
        }

        CityService cityService = UserCenterManager.getInstance().getLocation();
        if (cityService != null) {
            ICity city = cityService.getCachedHomeLocation(null);
            loadCityBanners(city);
        }
    }

    private void loadCityBanners(ICity city) {
        if (PatchProxy.proxy(new Object[]{city}, this, changeQuickRedirect, false, 57025).isSupported) {
            return;
        }

        // getMyCenterConfig feeds setPublishData. Unlike city cards, banners are not reloaded by
        // onActions on a location change.
        UserApi.getMyCenterConfig(city, new ResultCallback<ReadOnlyServiceList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<ReadOnlyServiceList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57023).isSupported) {
                    return;
                }

                postData(items, dataHelper.setPublishData(result.getData()));
            }

            @Override
            public void onSuccess(ApiResult<ReadOnlyServiceList> result) {

            }

            @Override
            public void onError(ApiResult<ReadOnlyServiceList> result) {

            }
        });
    }

    public void loadFavorPackets() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 		57027).isSupported) {
            return;
        }

        // Public, so callers outside this class can reload the packets. The response replaces that
        // section through setFavorPacketList.
        FavorPacketApi.queryFavorPacketList("0", "5", "1", new ResultCallback<FavorPacketList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<FavorPacketList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57024).isSupported) {
                    return;
                }

                postData(items, dataHelper.setFavorPacketList(result.getData()));
            }

            @Override
            public void onSuccess(ApiResult<FavorPacketList> result) {

            }

            @Override
            public void onError(ApiResult<FavorPacketList> result) {

            }
        });
    }

    private void loadUserStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57054).isSupported) {
            return;
        }

        // Called only for online users, from loadUserProfile.
        UserApi.getAuthorCenter(new EmptyResultCallback<CreatorInfo>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<CreatorInfo> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57010).isSupported) {
                    return;
                }

                postData(items, dataHelper.setFavorPacketData(result.getData()));
            }
        });
    }

    private void loadLevelUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57061).isSupported) {
            return;
        }

        LevelRequests.checkLevelUp(new EmptyResultCallback<LevelUp>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<LevelUp> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 57011).isSupported) {
                    return;
                }

                LevelUp data = result.getData();
                // Only a confirmed level-up is kept, so an earlier levelUp survives a later
                // response without one. The user's level is then posted to level.
                if (data != null && data.isLevelUp()) {
                    levelUp = data;
                    level.postValue(data.getUserLevel());
                }
            }
        });
    }

    private void updateUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57038).isSupported) {
            return;
        }

        // Nothing is posted when logged out, so info keeps its last value.
        UserAccount userAccount = UserCenterManager.getInstance().getUserInfo();
        if (UserCenterManager.getInstance().isLoggedIn()) { // 使用account信息
            // The account itself keeps no city; only the home detail has one.
            String city = null;
            // Description is the fallback signature. When a home detail exists, all three fields
            // come from it, even if its signature is null.
            String signature = userAccount.getDescription();
            String content = null;
            UserHomeDetail userDetail = userAccount.getUserInfo();
            if (userDetail != null) {
                city = userDetail.getCity();
                signature = userDetail.getSignature();
                content = userDetail.getContent();
            }

            info.postValue(new String[]{city, signature, content});
        }
    }

    private void postData(MutableLiveData<DataResult<RecyclerItem>> liveData, DataResult<RecyclerItem> data) {
        if (PatchProxy.proxy(new Object[]{liveData, data}, this, changeQuickRedirect, false, 57058).isSupported) {
            return;
        }

        // Null results from the helper are dropped, so observers keep the last snapshot. postValue
        // may be called from background callbacks, and rapid posts can merge into the latest one.
        if (liveData != null && data != null) {
            liveData.postValue(data);
        }
    }

    /**
     * Maps the three counts to orders, collect and coupon, and leaves the task count alone by
     * passing -1.
     */
    private IDateCallback countListener = new IDateCallback() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onDateSelected(int likeCount, int focusCount, int fansCount) {
            if (PatchProxy.proxy(new Object[]{likeCount, focusCount, fansCount}, this, quickRedirect, false, 57012).isSupported) {
                return;
            }

            updateCounts(likeCount, focusCount, fansCount, -1);
        }
    };

    /**
     * Updates only the task count; the other three arguments are -1.
     */
    private ITabCallback taskListener = new ITabCallback() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onTabSelected(int count) {
            if (PatchProxy.proxy(new Object[]{count}, this, quickRedirect, false, 57013).isSupported) {
                return;
            }

            updateCounts(-1, -1, -1, count);
        }
    };

    /**
     * 移除订阅者
     */
    public void unregisterListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57032).isSupported) {
            return;
        }

        // Removes the same listener instances that registerListeners added, so the two calls
        // should be made in pairs.
        UserCenterManager.getInstance().removeDateListener(countListener);
        UserCenterManager.getInstance().removeSettingListener(taskListener);
    }

    /**
     * 添加订阅者
     */
    public void registerListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57063).isSupported) {
            return;
        }

        UserCenterManager.getInstance().addDateListener(countListener);
        UserCenterManager.getInstance().addSettingListener(taskListener);
    }

    /**
     * Counts use -1 to mean unchanged, and the parameter coupon is stored in favorCount and task
     * in couponCount. When logged in, favorCount plus couponCount decides the badge: favorCount 2
     * and couponCount 3 post count 5 with the dot hidden. When both are 0, count 0 is posted and
     * the dot shows if orderCount plus collectCount is above 0. When logged out, only favorCount
     * is checked, so couponCount is ignored.
     */
    private void updateCounts(int orders, int collect, int coupon, int task) {
        if (PatchProxy.proxy(new Object[]{orders, collect, coupon, task}, this, changeQuickRedirect, false, 57034).isSupported) {
            return;
        }

        if (orders != -1) {
            orderCount = orders;
        }

        if (collect != -1) {
            collectCount = collect;
        }

        if (coupon != -1) {
            favorCount = coupon;
        }

        if (task != -1) {
            couponCount = task;
        }

        if (UserCenterManager.getInstance().isLoggedIn()) {
            if (favorCount + couponCount > 0) {
                badgeCount.postValue(favorCount+ couponCount);
                badgeVisible.postValue(false);
            } else {
                badgeCount.postValue(0);
                badgeVisible.postValue(orderCount + collectCount > 0);
            }
        } else {
            if (favorCount > 0) {
                badgeCount.postValue(favorCount);
                badgeVisible.postValue(false);
            } else {
                badgeCount.postValue(0);
                badgeVisible.postValue(orderCount + collectCount > 0);
            }
        }
    }

    /**
     * 带上pre_page参数，打开scheme对应的页面
     * @param context
     */
    public void openPage(Context context, String scheme, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, scheme, logParams}, this, changeQuickRedirect, false, 57049).isSupported) {
            return;
        }

        // A null context or an empty scheme does nothing.
        if (context == null || TextUtils.isEmpty(scheme)) {
            return;
        }

        // A missing parameter set is created here. A set that is passed in is changed in place:
        // pre_page becomes page_my before addToUrl rewrites the scheme and both go to
        // parseUriWithLog.
        if (logParams == null) {
            logParams = LogParams.create();
        }

        logParams.put("pre_page", "page_my");
        scheme = logParams.addToUrl(scheme);

        UserCenterManager.getInstance().parseUriWithLog(context, Uri.parse(scheme), logParams);
    }

    /**
     * open message center page
     * @param context
     */
    public void openMessageCenter(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 57060).isSupported) {
            return;
        }

        // Opens a fixed scheme and passes no log parameters.
        UserCenterManager.getInstance().parseUriWithLog(context, Uri.parse("homed://page_message_center"), null);
    }

    public void notifyViewHolders(Boolean result, RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{result, recyclerView}, this, changeQuickRedirect, false, 57055).isSupported) {
            return;
        }

        if (recyclerView == null) {
            return;
        }

        // Only views attached to the RecyclerView at this moment are visited, so holders that are
        // off screen or recycled do not receive this result. The type check targets the
        // view-holder ResultCallback interface, not the request callback imported above.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (childViewHolder instanceof com.ss.android.homed.pm_usercenter.my.viewholder.ResultCallback) {
                ((com.ss.android.homed.pm_usercenter.my.viewholder.ResultCallback) childViewHolder).onResult(result);
            }
        }
    }

    public void share(Context context, ShareInfo info) {
        if (PatchProxy.proxy(new Object[]{context, info}, this, changeQuickRedirect, false, 57035).isSupported) {
            return;
        }

        // A null ShareInfo shows a failure toast instead of sharing. The reporter handles only
        // onEvent, passing its content into the share click report.
        if (info != null) {
            UserCenterManager.getInstance().share(context, info, new LogReporter() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onEvent(String content, ILogParams logParams) {
                    if (PatchProxy.proxy(new Object[]{content, logParams}, this, quickRedirect, false, 57014).isSupported) {
                        return;
                    }

                    UserCenterLogHelper.reportClickWithIdsPartial(prePage, curPage, "btn_share_favourites_list", content, "be_null", "be_null", "be_null", getLogExtras());
                }

                @Override
                public void onEventWithParams(String event, ILogParams json) {

                }

                @Override
                public void onShow() {

                }
            });
        } else {
            ToastUtils.showToast(context, "分享失败");
        }
    }

    public void showLevelUpDialog(Context context, int level) {
        if (PatchProxy.proxy(new Object[]{context, level}, this, changeQuickRedirect, false, 57056).isSupported) {
            return;
        }

        if (context == null) {
            return;
        }

        // Only levels 2 to 5 show a dialog; level 1 or level 6 returns early.
        if (level <= 1 || level > 5) {
            return;
        }
        // Built on every call, but used only when a new dialog is created below.
        LogParams logParams = LogParams.create("pre_page", curPage);
        // The dialog is created once per context and reused. Its logParams are fixed when it is
        // created, so later changes to curPage do not reach it.
        if (levelUpDialog == null || levelUpDialogContext != context) {
            levelUpDialog = new UpgradeTipDialog(context, levelUp, logParams);
            levelUpDialogContext = context;
        }

        // A reused dialog is given the latest levelUp when equals finds it different. It is shown
        // only if it is not already on screen, so repeated calls do not stack dialogs.
        if (!Objects.equals(levelUpDialog.getLevelUp(), levelUp)) {
            levelUpDialog.updateLevelUp(levelUp);
        }

        if (!levelUpDialog.isShowing()) {
            levelUpDialog.show();
        }
    }

    public MutableLiveData<DataResult<RecyclerItem>> getItems() {
        return items;
    }

    public MutableLiveData<String[]> getInfo() {
        return info;
    }

    public MutableLiveData<Integer> getBadgeCount() {
        return this.badgeCount;
    }

    public MutableLiveData<Integer> getLevel() {
        return level;
    }

    public MutableLiveData<Boolean> getBadgeVisible() {
        return this.badgeVisible;
    }

    // ============= log ==============
    public void onClickEvent(ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{logParams}, this, changeQuickRedirect, false, 57040).isSupported) {
            return;
        }

        if (logParams != null) {
            // The caller's object gets the page names and enter-from, is marked as a click, and is
            // then reported. Enter-from falls back to "be_null" when setPageInfo gave no
            // parameters.
            logParams.setPrePage(prePage).setCurPage(curPage).setEnterFrom(this.logParams == null ? "be_null" : this.logParams.getEnterFrom(), false)
                    .eventClickEvent();
            UserCenterLogHelper.reportEventParams(logParams, getLogExtras());
        }
    }

    public void onShowEvent(ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{logParams}, this, changeQuickRedirect, false, 57039).isSupported) {
            return;
        }

        if (logParams != null) {
            // Stamped the same way as onClickEvent, but marked as a client show event.
            logParams.setPrePage(prePage).setCurPage(curPage).setEnterFrom(this.logParams == null ? "be_null" : this.logParams.getEnterFrom(), false)
                    .eventClientShow();
            UserCenterLogHelper.reportEventParams(logParams, getLogExtras());
        }
    }

    public void onActions(AppInfoProvider... infoProviders) {
        if (PatchProxy.proxy(new Object[]{infoProviders}, this, changeQuickRedirect, false, 57053).isSupported) {
            return;
        }

        // Providers are matched by comparing getUserId with the action name. Only a location
        // change with a non-null city extra does anything, and it reloads city cards only.
        for (AppInfoProvider provider : infoProviders) {
            if ("action_location_change".equals(provider.getUserId())) {
                ICity city = (ICity) provider.getExtra("city");
                if (city != null) {
                    loadCityCards(city);
                }
            }
        }
    }

    public void loadTabData(String category) {
        if (PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 57030).isSupported) {
            return;
        }

        // The server response is ignored, because an empty callback is passed.
        UserApi.addClickRecord(category, new EmptyResultCallback<>());
    }
}
