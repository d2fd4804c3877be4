/*
 * Loads an author's level page data and drives its list screen through LiveData. init must run
 * first, because it reads the user id and creates the AuthorLevelDataHelper that every load feeds.
 * setup then restores saved data or starts a fresh load, and also checks for a level-up. Each load
 * passes its result to dataHelper.setData; finishRefresh then posts showRefresh when the rows
 * changed and posts loadFinished every time. The volatile loading flag admits one data request at
 * a time and is cleared by whichever callback ends it.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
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

public class AuthorLevelViewModel4Fragment extends LoadingViewModel {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Created in init, so it is null until init runs.
     */
    public AuthorLevelDataHelper dataHelper;
    /**
     * Latest level-up response, written from fetchLevelUp and required by showLevelUpDialog.
     */
    public LevelUp levelUp;

    private MutableLiveData<Boolean> showRefresh = new MutableLiveData<>();
    public MutableLiveData<Void> loadFinished = new MutableLiveData<>();

    private MutableLiveData<List<Integer>> itemTypes = new MutableLiveData<>();

    public MutableLiveData<Integer> userLevel = new MutableLiveData<>();

    private MutableLiveData<String> firstHint = new MutableLiveData<>();
    private MutableLiveData<String> secondHint = new MutableLiveData<>();

    /**
     * Set under the instance lock in fetchData and cleared without it by the request callbacks;
     * volatile makes the clear visible to the next check.
     */
    public volatile boolean loading = false;

    private int loadCount = 0;

    private String entranceFrom;
    private String prePage;
    private String userId;

    private UpgradeTipDialog dialog;

    public void init(Context context, String entranceFrom, String prePage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, entranceFrom, prePage}, this, quickRedirect, false, 51725);
        if (result.isSupported) {
            return;
        }

        this.entranceFrom = entranceFrom;
        this.prePage = prePage;

        userId = UserCenterManager.getInstance().getUserIdString();

        dataHelper = new AuthorLevelDataHelper(context.getApplicationContext());
    }

    /**
     * Restores first, then checks for a level-up whether or not saved data was found.
     */
    public void setup(Bundle savedState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedState}, this, quickRedirect, false, 51717);
        if (result.isSupported) {
            return;
        }

        restoreFromBundle(savedState);

        fetchLevelUp();
    }

    /**
     * Full refresh: on a failed or empty result, the page shows its empty state.
     */
    public void refresh() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 51729);
        if (result.isSupported) {
            return;
        }

        fetchData(true);
    }

    /**
     * Checks for a level-up and reloads quietly, so a failed load shows a message instead of the
     * empty state.
     */
    public void reload() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 51720);
        if (result.isSupported) {
            return;
        }

        fetchLevelUp();
        fetchData(false);
    }

    public void refreshQuietly() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 51726);
        if (result.isSupported) {
            return;
        }

        fetchData(false);
    }

    private void restoreFromBundle(Bundle savedState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedState}, this, quickRedirect, false, 51718);
        if (result.isSupported) {
            return;
        }

        setLoading(false);

        // Reading the bundle and feeding the helper run in a task on ThreadUtils2's executor;
        // finishRefresh posts its LiveData values, so it can be called from there.
        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 51712);
                if (result.isSupported) {
                    return;
                }

                boolean restored = false;
                if (savedState != null) {
                    final LevelDetail detail = savedState.getParcelable("LevelDetail");
                    final LevelTaskList taskList = savedState.getParcelable("LevelTaskList");

                    // Both parcelables must be present; if either is missing, the saved state is
                    // ignored and a full refresh starts.
                    if (detail != null && taskList != null) {
                        restored = true;

                        // The keys match those written in saveState.
                        finishRefresh(dataHelper.setData(detail, taskList));
                        showContent();
                    }
                }

                if (!restored) {
                    refresh();
                }
            }
        });
    }

    private void fetchData(final boolean isRefresh) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 51723);
        if (result.isSupported) {
            return;
        }

        // The check and the set share the instance lock, so two callers cannot both start a
        // request; a call made while one is running returns without queueing.
        synchronized (this) {
            if (loading) {
                return;
            }
            loading = true;
        }

        // Only full refreshes call setLoading(false) first; quiet loads leave it alone.
        if (isRefresh) {
            setLoading(false);
        }

        LevelRequests.loadLevelDetailAndTasks(userId, new LevelRequests.LevelDataCombiner() {
            @Override
            public void onComplete(boolean remote, LevelDetail detail, LevelTaskList taskList) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(remote ? (byte) 1 : (byte) 0), detail, taskList}, this, quickRedirect, false, 51714);
                if (result.isSupported) {
                    return;
                }

                // setData's change flag decides whether showRefresh fires; loading is cleared only
                // after the helper is updated.
                finishRefresh(dataHelper.setData(detail, taskList));
                loading = false;
            }

            @Override
            public void onFailure() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 51713);
                if (result.isSupported) {
                    return;
                }

                // loadFinished is posted before the state view is chosen, so observers learn that
                // loading ended even on failure.
                loadFinished.postValue(null);

                if (isRefresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
            }

            @Override
            public void onEmpty() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 51715);
                if (result.isSupported) {
                    return;
                }

                loadFinished.postValue(null);

                // On this path, showContent runs before the empty state or the message.
                showContent();
                if (isRefresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
            }
        });
    }

    public void fetchLevelUp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 51728);
        if (result.isSupported) {
            return;
        }

        // The level-up result is taken in onStart; the success and error callbacks are left empty.
        LevelRequests.checkLevelUp(new EmptyResultCallback<LevelUp>() {
            @Override
            public void onStart(ApiResult<LevelUp> apiResult) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 51716);
                if (result.isSupported) {
                    return;
                }

                // levelUp is overwritten even with null data, and showLevelUpDialog then does
                // nothing. userLevel is posted only when the response says a level-up happened.
                LevelUp data = apiResult.getData();
                levelUp = data;
                if (data != null && data.isLevelUp()) {
                    userLevel.postValue(data.getUserLevel());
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

    public MutableLiveData<Boolean> getShowRefresh() {
        return showRefresh;
    }

    public MutableLiveData<Void> getLoadFinished() {
        return loadFinished;
    }

    public MutableLiveData<Integer> getUserLevel() {
        return userLevel;
    }

    public MutableLiveData<String> getFirstHint() {
        return firstHint;
    }

    public MutableLiveData<String> getSecondHint() {
        return secondHint;
    }

    /**
     * A change posts showRefresh true; content and loadFinished are posted on every call, changed
     * or not.
     */
    public void finishRefresh(boolean change) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(change ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 51731);
        if (result.isSupported) {
            return;
        }

        if (change) {
            showRefresh.postValue(true);
        }

        showContent();
        loadFinished.postValue(null);
    }

    /**
     * Stores the helper's current inputs under the keys restoreFromBundle reads; nothing is
     * written when init has not run.
     */
    public void saveState(Bundle outState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{outState}, this, quickRedirect, false, 51721);
        if (result.isSupported) {
            return;
        }

        if (dataHelper != null) {
            outState.putParcelable("LevelDetail", dataHelper.getDetail());
            outState.putParcelable("LevelTaskList", dataHelper.getTaskList());
        }
    }

    /**
     * Hands the helper to the callback synchronously, on the calling thread.
     */
    public void withDataHelper(DataCallback<AuthorLevelDataHelper> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, quickRedirect, false, 51730);
        if (result.isSupported) {
            return;
        }

        callback.onData(dataHelper);
    }

    /**
     * Empty links are ignored; the log report is sent after the link is opened.
     */
    public void openLink(Context context, String link, ILogParams logParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, link, logParams}, this, quickRedirect, false, 51719);
        if (result.isSupported) {
            return;
        }

        if (TextUtils.isEmpty(link)) {
            return;
        }
        UserCenterManager.getInstance().openUri(context, Uri.parse(link));

        // A null logParams is replaced by a fresh one, so the two lookups below have an object to
        // read from.
        if (logParams == null) {
            logParams = LogParams.create();
        }
        String tabName = logParams.get("controls_name");
        String logPb = logParams.get("controls_id");
        UserCenterLogHelper.reportClickFull(entranceFrom, prePage, tabName, logPb, "be_null", "", "be_null", "be_null", getLogExtras());
    }

    public void handleEvents(AppInfoProvider... providers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{providers}, this, quickRedirect, false, 51722);
        if (result.isSupported) {
            return;
        }

        // Only providers whose getUserId() equals the award-card action string are handled, and
        // only after init has created dataHelper.
        for (AppInfoProvider provider : providers) {
            if (!"action_use_award_card".equals(provider.getUserId())) {
                continue;
            }
            if (dataHelper == null) {
                continue;
            }
            String useStatus = (String) provider.getExtra("use_status");
            String hintType = (String) provider.getExtra("hint_type");
            String hintText = (String) provider.getExtra("hint_text");

            // A use_status of "1" routes hint_text by hint_type: "0" goes to firstHint and "1" to
            // secondHint; other values post nothing.
            if ("1".equals(useStatus)) {
                if ("0".equals(hintType)) {
                    firstHint.postValue(hintText);
                } else if ("1".equals(hintType)) {
                    secondHint.postValue(hintText);
                }
            }
        }
    }

    public void onBannerClick(Context context, AuthorLevelDataHelper.BannerItem banner) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, banner}, this, quickRedirect, false, 51727);
        if (result.isSupported) {
            return;
        }

        // Banners that are null or have no URL are ignored.
        if (banner == null || TextUtils.isEmpty(banner.url)) {
            return;
        }

        LogParams logParams = LogParams.create().put("enter_from", "click_top_banner").put("tab_name", "be_null");
        // enter_from=click_top_banner is appended to the URL that gets opened, while the log
        // report uses the banner URL without it.
        String link = UrlUtils2.appendParam(banner.url, "enter_from", "click_top_banner");
        UriHandler uriHandler = UserCenterManager.getInstance().openUri(context, Uri.parse(link), logParams);
        // The click is reported only when openUri returns a handler, whose transformUrl supplies
        // the activity id.
        if (uriHandler != null) {
            UserCenterLogHelper.reportClickWithIdsPartial(entranceFrom, prePage, "card_top_banner", banner.url, uriHandler.transformUrl("activity_id"), "be_null", "card_top_banner", getLogExtras());
        }
    }

    public void showLevelUpDialog(Context context, int level) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(level)}, this, quickRedirect, false, 51724);
        if (result.isSupported) {
            return;
        }
        // Needs a context, a loaded levelUp and a level from 2 through 5; a level of 1 or 6, for
        // example, returns early.
        if (context == null) {
            return;
        }
        if (levelUp == null) {
            return;
        }
        if (level <= 1) {
            return;
        }
        if (level > 5) {
            return;
        }

        LogParams logParams = LogParams.create("pre_page", prePage);
        // One dialog is built on first use and reused, keeping the context and log params it was
        // built with; a different levelUp is pushed into it before showing.
        if (dialog == null) {
            dialog = new UpgradeTipDialog(context, levelUp, logParams);
        }
        if (!Objects.equals(dialog.getLevelUp(), levelUp)) {
            dialog.updateLevelUp(levelUp);
        }

        // A dialog that is already visible is not shown again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
