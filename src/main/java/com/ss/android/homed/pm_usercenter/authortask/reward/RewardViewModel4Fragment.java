/*
 * Backs the reward list screen by fetching the user's awards for one level type and turning them
 * into recycler items through RewardDataHelper. The list, together with empty, content, message
 * and completion flags, is exposed to the view as LiveData. initDataHelper and initPageParams must
 * run before any request, because the callbacks use dataHelper and the request uses the stored
 * token and level type. The requesting flag drops overlapping loads until a callback clears it.
 * The class also opens scheme links and redeems awards, logging a click for each and telling the
 * AwardUsedListener when a redemption succeeds.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward;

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
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.bean.AwardUseResponse;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelAwardList;
import com.ss.android.homed.pm_usercenter.authortask.levelapi.LevelRequests;
import com.ss.android.homed.pm_usercenter.authortask.tipdialog.CommonTipDialog;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;

import java.util.Objects;

public class RewardViewModel4Fragment extends LoadingViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    private MutableLiveData<Integer[]> levelCountLiveData = new MutableLiveData<>();
    /**
     * Public so the fragment can observe it directly; postResult fills it from each successful
     * list response.
     */
    public MutableLiveData<DataResult<RecyclerItem>> rewardListLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> hasContentLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> emptyLiveData2 = new MutableLiveData<>();
    private MutableLiveData<Void> completeLiveData = new MutableLiveData<>();
    private MutableLiveData<String> messageLiveData3 = new MutableLiveData<>();

    /**
     * True from the moment a list request is sent until one of its callbacks runs. While it is
     * set, requestRewardList returns at once, so a second refresh is dropped rather than queued.
     */
    public boolean requesting = false;
    private String currentPage;
    private String prePage;
    private String sourcePage;
    /**
     * Current user's id string, captured in initPageParams and sent as the first argument of the
     * award list request.
     */
    private String token;
    /**
     * Chooses which award count getLevelCount reads: "0" for unused, "1" for used and "2" for
     * expired; any other value yields 0.
     */
    private String levelType;
    public RewardDataHelper dataHelper;
    private AuthorLevelDataHelper levelDataHelper;
    public AwardUsedListener awardUsedListener;
    /**
     * Created on the first type-0 hint and then reused, so repeated redemptions update one dialog
     * instead of stacking new ones.
     */
    public CommonTipDialog hintDialog;

    public void initDataHelper(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 51938).isSupported) {
            return;
        }

        // The application context keeps the helper from holding an Activity that may be destroyed
        // while the view model still lives.
        dataHelper = new RewardDataHelper(context.getApplicationContext());
    }

    /**
     * Stores the page names used in click logs, the level type and helper read by getLevelCount,
     * and the listener called after a successful redemption.
     */
    public void initPageParams(Bundle bundle, String sourcePage, String currentPage, String prePage,
                               String levelType, AuthorLevelDataHelper levelDataHelper, AwardUsedListener awardUsedListener) {
        if (PatchProxy.proxy(new Object[]{bundle, sourcePage, currentPage, prePage, levelType, levelDataHelper, awardUsedListener}, this, changeQuickRedirect, false, 51945).isSupported) {
            return;
        }

        this.currentPage = currentPage;
        this.sourcePage = sourcePage;
        this.prePage = prePage;
        this.levelType = levelType;
        this.levelDataHelper = levelDataHelper;
        // The token is read only once here, so a later change of user is not seen until
        // initPageParams runs again.
        token = UserCenterManager.getInstance().getUserIdString();
        this.awardUsedListener = awardUsedListener;
    }

    public void refreshRewardList() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51946).isSupported) {
            return;
        }

        // Requests award type "0" and uses the count for the current level type as the size. For
        // example, levelType "2" with 4 expired awards sends count "4" with loading shown.
        int levelCount = getLevelCount();
        requestRewardList(token, levelType, "0", String.valueOf(levelCount), true);
    }

    public void reloadRewardList() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51940).isSupported) {
            return;
        }

        // Sends the same request as refreshRewardList, also with the loading indicator shown.
        int levelCount = getLevelCount();
        requestRewardList(token, levelType, "0", String.valueOf(levelCount), true);
    }

    private int getLevelCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51944);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Without a level helper or its count data the count is 0, which is still sent as the
        // string "0".
        if (levelDataHelper == null) {
            return 0;
        }
        AuthorLevelDataHelper.AwardCountData awardCount = levelDataHelper.getAwardCount();
        if (awardCount == null) {
            return 0;
        }

        // An unknown level type matches no branch and leaves result at 0.
        int result = 0;
        if ("0".equals(levelType)) {
            return awardCount.unused;
        } else if ("1".equals(levelType)) {
            result = awardCount.used;
        } else if ("2".equals(levelType)) {
            result = awardCount.expired;
        }
        return result;
    }

    private void requestRewardList(final String token, final String levelType,
                                   String awardType, String count, boolean showLoading) {
        if (PatchProxy.proxy(new Object[]{token, levelType, awardType, count, new Byte(showLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51934).isSupported) {
            return;
        }

        // A call made while another request is pending is ignored completely, including its
        // loading indicator.
        if (requesting) {
            return;
        }

        if (showLoading) {
            setLoading(true);
        }
        // Set before the request goes out, so a second call made before any callback runs is
        // rejected.
        requesting = true;
        LevelRequests.requestUserAwards(token, levelType, awardType, count, new EmptyResultCallback<LevelAwardList>() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<LevelAwardList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 51929).isSupported) {
                    return;
                }

                // The built result is posted first. finishLoad then reads the item count from the
                // same dataHelper to choose the empty or normal state, and requesting is cleared
                // last.
                DataResult<RecyclerItem> dataResult = dataHelper.buildDataResult(result.getData());
                postResult(rewardListLiveData, dataResult);
                finishLoad();
                requesting = false;
            }

            @Override
            public void onError(ApiResult<LevelAwardList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 51928).isSupported) {
                    return;
                }

                // The list already posted is not replaced on error; only the message and flags
                // change.
                showNetworkError();
                requesting = false;
            }

            @Override
            public void onNetError(ApiResult<LevelAwardList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 51927).isSupported) {
                    return;
                }

                showNetworkError();
                requesting = false;
            }
        });
    }

    /**
     * A null target is ignored. postValue may be called from any thread, and if several values are
     * posted before the main thread runs, observers see only the last one.
     */
    private void postResult(MutableLiveData<DataResult<RecyclerItem>> liveData, DataResult<RecyclerItem> dataResult) {
        if (PatchProxy.proxy(new Object[]{liveData, dataResult}, this, changeQuickRedirect, false, 51942).isSupported) {
            return;
        }

        if (liveData == null) {
            return;
        }
        liveData.postValue(dataResult);

    }

    private void finishLoad() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51933).isSupported) {
            return;
        }

        // Zero items switches to the empty state; otherwise the empty and content flags are reset.
        // Both paths end with showContent and a completion post.
        int itemCount = dataHelper.getItemCount();
        if (itemCount == 0) {
            showEmptyState();
        } else {
            resetStates();
        }
        showContent();
        completeLiveData.postValue(null);
    }

    private void resetStates() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51950).isSupported) {
            return;
        }

        // Clears the message text and sets both the has-content and empty flags to false.
        showContent();
        messageLiveData3.postValue("");
        hasContentLiveData.postValue(false);
        emptyLiveData2.postValue(false);

    }

    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51935).isSupported) {
            return;
        }

        showContent();
        completeLiveData.postValue(null);
        messageLiveData3.postValue("");

        // Marks the list as empty and without content, after clearing the message and posting
        // completion.
        emptyLiveData2.postValue(true);
        hasContentLiveData.postValue(false);

    }

    private void showNetworkError() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51936).isSupported) {
            return;
        }

        // Shows a fixed network-failure message, then picks the content flag from the items
        // already loaded.
        showMessage("网络不给力");
        showContent();
        completeLiveData.postValue(null);
        int itemCount = dataHelper.getItemCount();

        // For example, a failed refresh with 10 items already loaded posts hasContent true so they
        // stay visible; with no items, the message is cleared and hasContent is false.
        if (itemCount == 0) {
            messageLiveData3.postValue("");
            hasContentLiveData.postValue(false);
        } else {
            hasContentLiveData.postValue(true);
        }
    }

    public MutableLiveData<Boolean> getEmptyLiveData2() {
        return emptyLiveData2;
    }


    public MutableLiveData<Void> getCompleteLiveData() {
        return completeLiveData;
    }

    public MutableLiveData<Boolean> getHasContentLiveData() {
        return hasContentLiveData;
    }

    public MutableLiveData<String> getMessageLiveData3() {
        return messageLiveData3;
    }

    public MutableLiveData<DataResult<RecyclerItem>> getRewardListLiveData() {
        return rewardListLiveData;
    }

    public void saveState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 51941).isSupported) {
            return;
        }

        // Nothing is written before initDataHelper has run; otherwise the list is stored under
        // "LevelAwardList". The bundle must not be null.
        if (dataHelper != null) {
            bundle.putParcelable("LevelAwardList", dataHelper.getLevelAwardList());
        }
    }

    public void provideDataHelper(DataCallback<RewardDataHelper> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 51948).isSupported) {
            return;
        }

        // Hands over the helper synchronously; it is still null if initDataHelper has not run.
        callback.onData(dataHelper);
    }

    public void openSchemeUrl(Context context, String scheme, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, scheme, logParams}, this, changeQuickRedirect, false, 51939).isSupported) {
            return;
        }

        // A missing context or an empty scheme ends the call with no navigation and no click log.
        if (context == null || TextUtils.isEmpty(scheme)) {
            return;
        }
        // A fresh LogParams is made so pre_page can always be attached before the URI is opened.
        if (logParams == null) {
            logParams = LogParams.create();
        }

        logParams.tryPut("pre_page", prePage);
        UserCenterManager.getInstance().openUri(context, Uri.parse(scheme), logParams);

        // These defaults are replaced by values read from logParams, except categoryName, which is
        // always reported as be_null.
        String controlsName = "be_null";
        String controlsId = "be_null";
        String showType = "be_null";
        String groupId = "be_null";
        String categoryName = "be_null";
        if (logParams != null) {
            controlsName = logParams.get("controls_name");
            controlsId = logParams.get("controls_id");
            showType = logParams.get("enter_from");
            groupId = logParams.get("group_id");
        }
        // Logged after navigation is requested, with the same page fields that useAward reports.
        UserCenterLogHelper.reportClickFull(currentPage, prePage, categoryName, showType, controlsName, controlsId, groupId, null, getImpressionExtras());
    }

    /**
     * Redeems one award, sending the token argument rather than the stored field together with the
     * award id.
     */
    public void useAward(final Context context, String token, String awardId, String type, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, token, awardId, type, logParams}, this, changeQuickRedirect, false, 51943).isSupported) {
            return;
        }

        // Without a context nothing happens. Otherwise the click is logged before the request, so
        // it is reported whether or not the redemption succeeds.
        if (context == null) {
            return;
        }
        if (logParams == null) {
            logParams = LogParams.create();
        }

        String controlsName = "be_null";
        String controlsId = "be_null";
        String showType = "be_null";
        String groupId = "be_null";
        String categoryName = "be_null";
        if (logParams != null) {
            controlsName = logParams.get("controls_name");
            controlsId = logParams.get("controls_id");
            showType = logParams.get("enter_from");
            groupId = logParams.get("group_id");
        }
        UserCenterLogHelper.reportClickFull(currentPage, prePage, categoryName, showType, controlsName, controlsId, groupId, null, getImpressionExtras());

        LevelRequests.useAward(token, awardId, new EmptyResultCallback<AwardUseResponse>() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<AwardUseResponse> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 51932).isSupported) {
                    return;
                }

                // A null body is ignored. Otherwise any hint text is shown first, and success is
                // reported separately, so a success without hint text still notifies the listener.
                AwardUseResponse data = result.getData();
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getHintText()) && context != null) {
                        // Hint type 0 uses the shared dialog and type 1 a toast; any other type
                        // shows nothing.
                        if (data.getHintType() == 0) {
                            if (hintDialog == null) {
                                hintDialog = new CommonTipDialog(context, data.getHintText());
                            }
                            // The message is updated only when it differs, and show is called only
                            // when the dialog is hidden, so an identical second response leaves an
                            // open dialog as it is.
                            if (!Objects.equals(hintDialog.getMessage(), data.getHintText())) {
                                hintDialog.setMessage(data.getHintText());
                            }
                            if (!hintDialog.isShowing()) {
                                hintDialog.show();
                            }

                        } else if (data.getHintType() == 1) {
                            ToastUtils.showToast(context, data.getHintText());
                        }
                    }
                    // Skipped when no listener was given to initPageParams.
                    if (data.isUseSuccess() && awardUsedListener != null) {
                        awardUsedListener.onAwardUsed();
                    }
                }

            }

            @Override
            public void onError(ApiResult<AwardUseResponse> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 51931).isSupported) {
                    return;
                }

                // Base handling runs first, then the error message is shown as a toast using the
                // context captured from useAward.
                super.onError(result);
                ToastUtils.showToast(context, result.getError().getMessage());
            }

            @Override
            public void onNetError(ApiResult<AwardUseResponse> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 51930).isSupported) {
                    return;
                }

                // Network failures get the same handling: base behaviour first, then a toast with
                // the error message.
                super.onNetError(result);
                ToastUtils.showToast(context, result.getError().getMessage());
            }
        });
    }
}
