/*
 * Holds the author-level screen state: an AuthorLevelDataHelper filled from LevelRequests or from
 * a saved Bundle, the latest LevelUp answer, and LiveData the fragment observes for refreshes,
 * loading, level and hint text. init must run first, since it sets userId and creates dataHelper,
 * which the fetch paths read without a null check. loadInitialData restores from the Bundle or
 * refreshes and then checks level-up; reloadData checks level-up and re-fetches; saveState writes
 * the keys the restore reads. The volatile requesting flag keeps one detail request in flight at a
 * time. It also opens URIs with click logging, routes action events into hint LiveData and shows
 * the level-up dialog.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelDetail;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelTaskList;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelUp;
import com.ss.android.homed.pm_usercenter.authortask.levelapi.LevelRequests;
import com.ss.android.homed.pm_usercenter.authortask.tipdialog.UpgradeTipDialog;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.ThreadUtils2;
import com.evsaria.android.utils.common.UrlUtils2;

import java.util.List;
import java.util.Objects;

public class TaskRewardViewModel4Fragment extends LoadingViewModel {
    public static ChangeQuickRedirect quickRedirect;

    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /**
     * Posted with null as a plain trigger: every fetch outcome and every refreshView call posts
     * it.
     */
    public MutableLiveData<Void> refreshSignal = new MutableLiveData<>();
    private MutableLiveData<List<Integer>> tabStatesLiveData = new MutableLiveData<>();
    /**
     * Receives the level only from a LevelUp whose isLevelUp() is true; nothing else posts it.
     */
    public MutableLiveData<Integer> userLevelLiveData = new MutableLiveData<>();
    private MutableLiveData<String> firstHintLiveData = new MutableLiveData<>();
    private MutableLiveData<String> secondHintLiveData = new MutableLiveData<>();
    public AuthorLevelDataHelper dataHelper;
    /**
     * Built on the first showLevelUpDialog call with that call's context and reused afterwards.
     */
    private UpgradeTipDialog levelUpDialog;
    /**
     * Last answer from checkLevelUp, null until it arrives or when the response carries no data.
     */
    public LevelUp levelUp;
    /**
     * True while a detail request is outstanding; each of the three LevelDataCombiner callbacks
     * clears it.
     */
    public volatile boolean requesting = false;

    private String userId;
    private String pageFrom;
    private String prePage;

    private int retryCount = 0;

    public void init(Context context, String pageFrom, String prePage) {
        if (PatchProxy.proxy(new Object[]{context, pageFrom, prePage}, this, quickRedirect, false, 52282).isSupported){
            return;
        }
        this.pageFrom = pageFrom;
        this.prePage = prePage;
        userId = UserCenterManager.getInstance().getUserIdString();
        // The helper is given the application context, so the passed context is not kept by it.
        this.dataHelper = new AuthorLevelDataHelper(context.getApplicationContext());
    }

    public void loadInitialData(Bundle savedState) {
        if (PatchProxy.proxy(new Object[]{savedState}, this, quickRedirect, false, 52274).isSupported){
            return;
        }
        // The restore is queued to run asynchronously; fetchLevelUp starts right after without
        // waiting for it.
        loadDetailFromBundle(savedState);
        //检查是否升级了
        fetchLevelUp();
    }

    public void refreshData() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 52286).isSupported){
            return;
        }
        // true selects the refresh path: loading is set before the request and a failure shows the
        // empty state.
        fetchDetail(true);
    }

    /**
     * Example: if a refreshData request is still in flight, fetchDetail(false) returns at once on
     * requesting, but fetchLevelUp still runs.
     */
    public void reloadData() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 52277).isSupported){
            return;
        }
        //检查是否升级了
        fetchLevelUp();
        //获取当前等级下的任务列表信息
        fetchDetail(false);
    }

    private void loadDetailFromBundle(final Bundle savedState) {
        if (PatchProxy.proxy(new Object[]{savedState}, this, quickRedirect, false, 52275).isSupported){
            return;
        }
        setLoading(false);
        // The restore runs as a Runnable on ThreadUtils2, so results are reported with postValue,
        // which LiveData allows from any thread.
        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 52269).isSupported){
                    return;
                }
                // Without saved state, or below with either parcel missing, the data is fetched
                // through refreshData instead.
                if (savedState == null) {
                    refreshData();
                    return;
                }
                // These keys match the ones saveState writes.
                LevelDetail detail = savedState.getParcelable("LevelDetail");
                LevelTaskList list = savedState.getParcelable("LevelTaskList");
                if (detail == null || list == null) {
                    refreshData();
                    return;
                }
                // The boolean setData returns decides whether refreshView posts loading true; the
                // showContent after it repeats the call refreshView already makes.
                refreshView(dataHelper.setData(detail, list));
                showContent();
            }
        });
    }

    private void fetchDetail(final boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 52280).isSupported){
            return;
        }
        //如果再请求中，则不再重复请求了
        if (requesting) return;
        // Only the refresh path sets loading before the request.
        if (isRefresh) {
            setLoading(false);
        }
        // Set before the request starts, so a call arriving meanwhile returns at the check above.
        requesting = true;
        LevelRequests.loadLevelDetailAndTasks(userId, new LevelRequests.LevelDataCombiner() {
            @Override
            public void onComplete(boolean levelSuccess, LevelDetail detail, LevelTaskList list) {
                if (PatchProxy.proxy(new Object[]{new Byte(levelSuccess ? (byte) 1 : (byte) 0), detail, list}, this, quickRedirect, false, 52271).isSupported){
                    return;
                }
                // levelSuccess is not read; detail and list go to the helper as delivered.
                refreshView(dataHelper.setData(detail, list));
                requesting = false;
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 52270).isSupported){
                    return;
                }
                // Failure also posts the refresh signal, then picks the view by path: refresh
                // shows the empty state, reload shows a message.
                refreshSignal.postValue(null);
                if (isRefresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                requesting = false;
            }

            @Override
            public void onEmpty() {
                if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 52272).isSupported){
                    return;
                }
                refreshSignal.postValue(null);
                // Unlike onFailure, onEmpty calls showContent before showing the empty state or
                // the message.
                showContent();
                if (isRefresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                requesting = false;
            }
        });
    }

    public void fetchLevelUp() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 52285).isSupported){
            return;
        }
        // The response is taken in onStart; onSuccess and onError are empty, so whatever onStart
        // receives decides levelUp.
        LevelRequests.checkLevelUp(new EmptyResultCallback<LevelUp>(){
            @Override
            public void onStart(ApiResult<LevelUp> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 52273).isSupported){
                    return;
                }
                LevelUp levelUp = apiResult.getData();
                // Overwritten on each answer, including with null, which later makes
                // showLevelUpDialog return early.
                TaskRewardViewModel4Fragment.this.levelUp = levelUp;
                if (levelUp != null && levelUp.isLevelUp()){
                    userLevelLiveData.postValue(levelUp.getUserLevel());
                }
            }
            @Override
            public void onSuccess(ApiResult<LevelUp> apiResult) {
            }

            @Override
            public void onError(ApiResult<LevelUp> apiResult) {
            }
        });
    }

    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public MutableLiveData<Void> getRefreshSignal() {
        return refreshSignal;
    }

    public MutableLiveData<Integer> getUserLevelLiveData() {
        return userLevelLiveData;
    }

    public MutableLiveData<String> getSecondHintLiveData() {
        return secondHintLiveData;
    }

    public void refreshView(boolean isLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoading ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 52288).isSupported){
            return;
        }
        // Only true is ever posted to loadingState; nothing in this class posts false.
        if (isLoading) {
            loadingState.postValue(true);
        }
        showContent();
        refreshSignal.postValue(null);
    }

    public void saveState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, quickRedirect, false, 52278).isSupported){
            return;
        }
        // Skipped before init; a null detail or list written here makes the restore fall back to
        // refreshData.
        if (dataHelper != null) {
            outState.putParcelable("LevelDetail", dataHelper.getDetail());
            outState.putParcelable("LevelTaskList", dataHelper.getTaskList());
        }
    }

    public void provideDataHelper(DataCallback<AuthorLevelDataHelper> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, quickRedirect, false, 52287).isSupported){
            return;
        }
        // Hands over the current helper, null before init; TaskRewardListViewPagerAdapter is one
        // such DataCallback and only stores it.
        callback.onData(dataHelper);
    }

    public void openUriWithLog(Context context, String url, ILogParams paramsSrc) {
        if (PatchProxy.proxy(new Object[]{context, url, paramsSrc}, this, quickRedirect, false, 52276).isSupported){
            return;
        }
        // TextUtils.isEmpty also covers null, so then no URI is opened and no click is logged.
        if (TextUtils.isEmpty(url)){
            return;
        }
        UserCenterManager.getInstance().openUri(context, Uri.parse(url));
        // A missing params object is replaced by a fresh LogParams so the two lookups below have
        // an object to read from.
        if (paramsSrc == null) {
            paramsSrc = LogParams.create();
        }
        String controlsName = paramsSrc.get("controls_name");
        String controlsId = paramsSrc.get("controls_id");

        //上报点击
        UserCenterLogHelper.reportClickWithIds(pageFrom, prePage, controlsName, controlsId, "be_null", "", "be_null", "be_null", getImpressionExtras());
    }

    public void handleActionEvents(AppInfoProvider... providers) {
        if (PatchProxy.proxy(new Object[]{providers}, this, quickRedirect, false, 52279).isSupported){
            return;
        }
        // Only providers whose getUserId() equals action_use_award_card are handled, and only once
        // dataHelper exists.
        for (AppInfoProvider provider : providers) {
            if (!"action_use_award_card".equals(provider.getUserId())) {
                continue;
            }
            if (dataHelper == null) {
                continue;
            }
            // Extras are cast to String, so a non-String value throws ClassCastException.
            String useStatus = (String) provider.getExtra("use_status");
            String hintType = (String) provider.getExtra("hint_type");
            String hintText = (String) provider.getExtra("hint_text");
            // A use_status of "1" routes hint_text by hint_type: "0" to firstHintLiveData, "1" to
            // secondHintLiveData; any other value posts nothing.
            if ("1".equals(useStatus)) {
                if ("0".equals(hintType)) {
                    firstHintLiveData.postValue(hintText);
                }else if ("1".equals(hintType)) {
                    secondHintLiveData.postValue(hintText);
                }
            }
        }
    }

    public void onTopBannerClick(Context context, AuthorLevelDataHelper.BannerItem item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, quickRedirect, false, 52284).isSupported){
            return;
        }
        if (item == null || TextUtils.isEmpty(item.url)) return;
        //通用点击事件：enter_from=click_top_banner
        String url = item.url;
        // The same enter_from pair goes into the log extras and, below, into the URL itself.
        LogParams logExtra = LogParams.create()
                .put("enter_from", "click_top_banner")
                .put("tab_name", "be_null");
        url = UrlUtils2.appendParam(url, "enter_from", "click_top_banner");
        UriHandler handler = UserCenterManager.getInstance().openUri(context, Uri.parse(url), logExtra);
        // Logging depends on openUri returning a handler; the logged URL is item.url, without the
        // appended parameter.
        if (handler != null) {
            String actId = handler.transformUrl("activity_id");
            UserCenterLogHelper.reportClickWithIdsPartial(pageFrom, prePage, "card_top_banner",
                    item.url, actId, "be_null", "card_top_banner" ,getImpressionExtras());
        }
    }

    public void showLevelUpDialog(Context context, int curLevel) {
        if (PatchProxy.proxy(new Object[]{context, curLevel}, this, quickRedirect, false, 52281).isSupported){
            return;
        }
        // Needs both a context and a LevelUp answer from fetchLevelUp.
        if (context == null || levelUp == null) {
            return;
        }
        //当前等级为1或大于5时不弹窗
        if (curLevel <= 1 || curLevel > 5){
            // Only levels 2 through 5 go on: curLevel 3 continues, while 1 or 6 return here.
            return;
        }

        if (levelUpDialog == null) {
            LogParams params = LogParams.create("pre_page", prePage);
            levelUpDialog = new UpgradeTipDialog(context, levelUp, params);
        }
        // Objects.equals also handles null, and a changed LevelUp updates the existing dialog
        // rather than building a new one.
        if (!Objects.equals(levelUpDialog.getLevelUp(), levelUp)) {
            levelUpDialog.updateLevelUp(levelUp);
        }
        // Checked so repeated calls while the dialog is open do not call show again.
        if (!levelUpDialog.isShowing()) {
            levelUpDialog.show();
        }
    }
}
