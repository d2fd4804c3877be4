/*
 * Backs the conversation list screen. It loads the interaction message list, turns the presenter's
 * conversation updates into diffed list results, and decides whether to show the WeChat bind tip
 * and the notification tip, exposing each result through its own LiveData. Conversation lists
 * arrive through onConversations, are diffed one at a time on a single-thread executor by the
 * shared ConversationDataManager, and are passed to a main-looper Handler that sets listLiveData.
 * onRefresh starts the presenter and the tip checks, while pausePresenter and onCleared stop it;
 * onCleared also shuts down the executor. Each method first asks the hotfix PatchProxy and returns
 * at once when it reports the call as supported.
 */
package com.ss.android.homed.pm_im.conversationlist;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Conversation;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_basemodel.InteractionMessage;
import com.ss.android.homed.pi_basemodel.NewInteractionMessageList;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pi_basemodel.im.IMLogBuilder;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pm_im.ImLogHelper;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.bean.OpptyStepInfo;
import com.ss.android.homed.pm_im.chat.helper.ChatMemberHelper;
import com.ss.android.homed.pm_im.chat.helper.HelperActivity;
import com.ss.android.homed.pm_im.chat.oppty.ChatApi;
import com.ss.android.homed.pm_im.conversation2.ConversationPresenter;
import com.ss.android.homed.pm_im.conversationlist.adapter.ConversationDataManager;
import com.ss.android.homed.pm_im.conversationlist.adapter.uibean.ConversationListItem;
import com.ss.android.homed.pm_im.message.OpenPushTipPreference;
import com.ss.android.homed.pm_im.message.api.MessageHomePageApi;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;
import com.evsaria.android.utils.ThreadUtils2;
import com.evsaria.android.utils.common.NotificationUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConversationListViewModel4Fragment extends LoadingViewModel implements ConversationDataManager.OnAccountSupplementListener, ConversationPresenter.Callback2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only on the main thread, by handler, with the diff result for each conversation list.
     */
    public MutableLiveData<DataResult<RecyclerItem>> listLiveData = new MutableLiveData<>();
    /**
     * Receives the packed (type, url) arguments from onAccountSupplement.
     */
    public MutableLiveData<Object[]> objectsLiveData = new MutableLiveData<>();
    /**
     * Posted with the home page result's data from the loadHomePage onStart callback; that data
     * may be null.
     */
    public MutableLiveData<NewInteractionMessageList> interactionLiveData = new MutableLiveData<>();
    private ConversationDataManager adapter = new ConversationDataManager();
    private ILogParams logParams;
    private String prePage;
    private String curPage;
    /**
     * True asks the view to show the notification tip and false asks it to hide the tip; see
     * checkNetworkStatus.
     */
    private MutableLiveData<Boolean> networkTipLiveData = new MutableLiveData<>();
    /**
     * First is whether to show the WeChat bind tip; second is its jump URL, which is null when the
     * tip is hidden.
     */
    MutableLiveData<Pair<Boolean, String>> bindWechatLiveData = new MutableLiveData<>();
    private MutableLiveData<String> sceneLiveData = new MutableLiveData<>();
    /**
     * Set from the "open_multi" log param in init and false when no params are given; when true,
     * an int extra is added when a chat is opened.
     */
    private boolean openMulti;
    /**
     * Guards loadData against overlapping requests; it is volatile so a value cleared in a
     * callback is seen by the next call.
     */
    public volatile boolean loading = false;
    /**
     * Built with this view model as Callback2, so conversation lists come back through
     * onConversations.
     */
    ConversationPresenter presenter = new ConversationPresenter(this);

    /**
     * A single worker thread, so conversation diffs run one after another in submission order and
     * never run on the data manager at the same time.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Bound to the main looper so that listLiveData.setValue runs on the main thread; a message
     * object of the wrong type is caught and printed.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 47524).isSupported) {

                return;
            }
            super.handleMessage(msg);
            try {
                listLiveData.setValue((DataResult) msg.obj);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Must run before the logging methods, because it builds logParams. It copies the pages and
     * keeps only enter_from from the caller's params, or "be_null" when they are absent. It reads
     * open_multi only when params are given, registers for account supplement events and starts
     * the first refresh load.
     */
    public void init(String prePage, String curPage, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{prePage, curPage, logParams}, this, changeQuickRedirect, false, 47529).isSupported) {
            return;
        }
        this.prePage = prePage;
        this.curPage = curPage;
        this.logParams = LogParamsUtils.createEmptyLogParams()
                .setPrePage(this.prePage)
                .setCurPage(this.curPage)
                .setEnterFrom(logParams != null ? logParams.getEnterFrom() : "be_null");
        if (logParams != null) {
            openMulti = "1".equals(logParams.get("open_multi"));
        }
        adapter.setListener(this);
        loadData(true);
    }

    /**
     * refresh chooses how the onSuccess and onError callbacks react: a refresh shows the empty
     * state, while a later load shows a fixed message; only a refresh calls setLoading(false)
     * first.
     */
    public void loadData(boolean refresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 47550).isSupported) {
            return;
        }
        // A call made while a request is in flight is dropped, not queued.
        if (loading) {
            return;
        }
        if (refresh) {
            setLoading(false);
        }
        loading = true;
        // Every callback clears loading so that a later loadData can start again.
        MessageHomePageApi.loadHomePage(new ResultCallback<NewInteractionMessageList>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<NewInteractionMessageList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47520).isSupported) {
                    return;
                }
                if (result != null) {
                    interactionLiveData.postValue(result.getData());
                }
                showContent();
                loading = false;
            }

            @Override
            public void onSuccess(ApiResult<NewInteractionMessageList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47519).isSupported) {
                    return;
                }
                if (refresh) {
                    showEmpty();
                } else {
                    showMessage("\u7f51\u7edc\u4e0d\u7ed9\u529b");
                }
                loading = false;
            }

            @Override
            public void onError(ApiResult<NewInteractionMessageList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47518).isSupported) {
                    return;
                }
                if (refresh) {
                    showEmpty();
                } else {
                    showMessage("\u7f51\u7edc\u4e0d\u7ed9\u529b");
                }
                loading = false;
            }
        });
    }

    /**
     * Chooses between the WeChat bind tip and the notification tip. The bind status is fetched
     * only for a logged-in user whose business WeChat switch is on. Every other path, including a
     * failed fetch or data that needs no binding, falls through to the notification check.
     */
    void loadIMCards(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 47541).isSupported) {
            return;
        }
        if (IMService.getInstance().isLogin()) {
            if (OpenPushTipPreference.getConversationBusinessWechatSwitch()) {
                ChatApi.fetchWeChatBandStatus(new ResultCallback<OpptyStepInfo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onStart(ApiResult<OpptyStepInfo> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47523).isSupported) {
                            return;
                        }
                        // When binding is needed, only the bind state is posted and the
                        // notification check is skipped.
                        if (result.getData() != null) {
                            if (result.getData().needsWechatBand()) {
                                postWechatBindState(result.getData());
                            } else {
                                checkNetworkInBackground(context);
                            }
                        } else {
                            checkNetworkInBackground(context);
                        }
                    }

                    @Override
                    public void onSuccess(ApiResult<OpptyStepInfo> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47522).isSupported) {
                            return;
                        }
                        checkNetworkInBackground(context);
                    }

                    @Override
                    public void onError(ApiResult<OpptyStepInfo> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47521).isSupported) {
                            return;
                        }
                        checkNetworkInBackground(context);
                    }
                });
            } else {
                checkNetworkInBackground(context);
            }
        } else {
            checkNetworkInBackground(context);
        }
    }

    /**
     * Re-reads the switch, so if onCloseWechatTip has turned it off since the fetch began, this
     * posts (false, null). Both conditions must hold to post (true, jump URL).
     */
    private void postWechatBindState(OpptyStepInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 47539).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }
        boolean pushIsOff = OpenPushTipPreference.getConversationBusinessWechatSwitch();
        if (info.needsWechatBand() && pushIsOff) {
            bindWechatLiveData.postValue(new Pair<>(true, info.getMJumpUrl()));
        } else {
            bindWechatLiveData.postValue(new Pair<>(false, null));
        }
    }

    /**
     * Moves the check off the calling thread through ThreadUtils2, which is why results are
     * delivered with postValue.
     */
    private void checkNetworkInBackground(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 47537).isSupported) {
            return;
        }
        ThreadUtils2.getInstance().execute(() -> checkNetworkStatus(context));
    }

    /**
     * Reads whether notifications are enabled. If they are, it posts false. If they are not, it
     * posts true only when the time and count limits below pass; otherwise nothing is posted and
     * the previous value stays. Exceptions are printed and swallowed.
     */
    private void checkNetworkStatus(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 47543).isSupported) {
            return;
        }
        try {
            if (!NotificationUtils.isNotificationEnabled(context.getApplicationContext())) {
                long tipCloseNow = System.currentTimeMillis();
                long tipClickLastTime = OpenPushTipPreference.getTipCloseTime();
                int showCount = OpenPushTipPreference.getTipCloseCount();
                // The window is 7 days, or 604,800,000 ms, which fits in int. For example, a last
                // close 8 days ago with a count of 1 shows the tip, while a count of 2 never does.
                if ((tipCloseNow - tipClickLastTime) >= 7 * 24 * 3600 * 1000 && showCount < 2) {
                    networkTipLiveData.postValue(true);
                }
            } else {
                networkTipLiveData.postValue(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Restarts the presenter's delivery of conversations and re-runs the tip checks for the given
     * context.
     */
    public void onRefresh(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 47530).isSupported) {
            return;
        }
        presenter.start();
        loadIMCards(context);
    }

    public void pausePresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47531).isSupported) {
            return;
        }
        presenter.stop();
    }

    public MutableLiveData<DataResult<RecyclerItem>> getListLiveData() {
        return listLiveData;
    }

    public MutableLiveData<Object[]> getObjectsLiveData() {
        return objectsLiveData;
    }

    public MutableLiveData<NewInteractionMessageList> getInteractionLiveData() {
        return interactionLiveData;
    }

    public MutableLiveData<Boolean> getNetworkTipLiveData() {
        return networkTipLiveData;
    }

    public MutableLiveData<String> getSceneLiveData() {
        return sceneLiveData;
    }

    /**
     * Hands over the single data manager synchronously; the same instance receives every diff, so
     * the view and the diffs share its state.
     */
    public void provideAdapter(DataCallback<ConversationDataManager> dataCallback) {
        if (PatchProxy.proxy(new Object[]{dataCallback}, this, changeQuickRedirect, false, 47552).isSupported) {
            return;
        }
        dataCallback.onData(adapter);
    }

    /**
     * After shutdownNow, later submits in loadConversationsAsync are rejected, and the exception
     * is caught there.
     */
    @Override
    public void onCleared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47549).isSupported) {
            return;
        }
        super.onCleared();
        presenter.stopChecking();
        try {
            executor.shutdownNow();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Opens the chat for the item and then logs the click; group chats go to the helper page with
     * the current user's id. A throwable while opening skips the logging, because both steps share
     * one try.
     */
    public void onIMCardClick(Context context, ConversationListItem item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, changeQuickRedirect, false, 47544).isSupported) {
            return;
        }
        try {
            if (item.isGroupChatFlag()) {
                HelperActivity.start(context, ChatMemberHelper.getSelfUserId(), null, null);
            } else {
                //多开模式下增加参数
                IMLogBuilder builder = IMService.getInstance().openIM()
                        .setPageName(item.getConversationId());
                if (openMulti) {
                    builder.setIntExtra(0);
                }
                builder.setLogParams(LogParamsUtils.createEmptyLogParams().setEnterFrom("click_im_cards"));
                builder.setContext(context);
            }
            SpannableString previewText = item.getPreviewText();
            ILogParams logParams = LogParamsUtils.wrapLogParams(this.logParams)
                    .eventClickEvent();
            // Pinned cards log as laozhou_im_card with the housekeeper id. Other cards log
            // enter_from "1" when there is unread text and "0" otherwise, with the preview text,
            // or "be_null", as the group id.
            if (item.isPinnedFlag()) {
                logParams.setSubId(null)
                        .setControlsName("laozhou_im_card")
                        .setAuthorId(String.valueOf(HouseKeeperUtils.getHouseKeeperId(item.getConversationId())))
                        .setFeedType("im_card");
            } else {
                logParams.setEnterFrom(TextUtils.isEmpty(item.getUnreadText()) ? "0" : "1")
                        .setGroupId(previewText != null ? previewText.toString() : "be_null")
                        .setControlsName("click_im_card");
            }
            ImLogHelper.logParamsByEvent(logParams, getLogContext());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Logs only for pinned items; null or unpinned items are ignored.
     */
    public void onFreeAskClick(ConversationListItem listItem) {
        if (PatchProxy.proxy(new Object[]{listItem}, this, changeQuickRedirect, false, 47553).isSupported) {
            return;
        }
        if (listItem != null && listItem.isPinnedFlag()) {
            ImLogHelper.logParamsByEvent(
                    LogParamsUtils.wrapLogParams(logParams)
                            .eventClickEvent()
                            .setSubId(null)
                            .setControlsName("btn_free_ask")
                            .setAuthorId(String.valueOf(HouseKeeperUtils.getHouseKeeperId(listItem.getConversationId())))
                            .setFeedType("im_card")
                    , getLogContext());
        }
    }

    /**
     * Client-show counterpart of the pinned-only logging in onFreeAskClick, under the
     * laozhou_im_card control name.
     */
    public void onCardShow(ConversationListItem listItem) {
        if (PatchProxy.proxy(new Object[]{listItem}, this, changeQuickRedirect, false, 47556).isSupported) {
            return;
        }
        if (listItem != null && listItem.isPinnedFlag()) {
            ImLogHelper.logParamsByEvent(
                    LogParamsUtils.wrapLogParams(logParams)
                            .eventClientShow()
                            .setSubId(null)
                            .setControlsName("laozhou_im_card")
                            .setAuthorId(String.valueOf(HouseKeeperUtils.getHouseKeeperId(listItem.getConversationId())))
                            .setFeedType("im_card"),
                    getLogContext());
        }
    }

    /**
     * The item must be non-null; only its conversation id is passed on to the IM core model.
     */
    public void deleteConversation(Context context, ConversationListItem item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, changeQuickRedirect, false, 47554).isSupported) {
            return;
        }
        com.bytedance.im.core.model.a_2.a().b(item.getConversationId());
    }

    /**
     * Presenter callback; the list is diffed off the main thread instead of here.
     */
    @Override
    public void onConversations(List<Conversation> conversations) {
        if (PatchProxy.proxy(new Object[]{conversations}, this, changeQuickRedirect, false, 47548).isSupported) {
            return;
        }
        loadConversationsAsync(conversations);
    }

    /**
     * A submit that is rejected after onCleared has shut down the executor is caught and printed.
     */
    public void loadConversationsAsync(List<Conversation> conversations) {
        if (PatchProxy.proxy(new Object[]{conversations}, this, changeQuickRedirect, false, 47536).isSupported) {
            return;
        }
        try {
            if (listLiveData != null && adapter != null) {
                executor.submit(() -> postConversations(conversations));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Runs on the executor thread. It diffs against the data manager's state there, then sends the
     * result to handler, which sets listLiveData on the main thread.
     */
    private void postConversations(List colls) {
        if (PatchProxy.proxy(new Object[]{colls}, this, changeQuickRedirect, false, 47528).isSupported) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = adapter.diffConversations(colls);
        handler.sendMessage(msg);
    }

    /**
     * May arrive off the main thread, so the value is set from a main-looper post instead of
     * directly.
     */
    @Override
    public void onAccountSupplement(int type, String url) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), url}, this, changeQuickRedirect, false, 47545).isSupported) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47525).isSupported) {
                    return;
                }
                objectsLiveData.setValue(packArgs(new Object[]{type, url}));
            }
        });
    }

    public void onMessageItemClick(Context context, InteractionMessage msg) {
        if (PatchProxy.proxy(new Object[]{context, msg}, this, changeQuickRedirect, false, 47534).isSupported) {
            return;
        }
        if (context == null || msg == null) {
            return;
        }
        IMService im = IMService.getInstance();
        // The menu type comes from getUnreadCount. Values 1 to 3 open the interaction list with
        // that number as a string, so 2 becomes "2". 4 opens the recommend list for the target id,
        // 5 the system list, and 7 routes the action text as a scheme. Any other value does
        // nothing.
        int menuType = msg.getUnreadCount();
        switch (menuType) {
            case 1:
            case 2:
            case 3:
                im.openInteractionMessageList(context, String.valueOf(menuType), null);
                break;
            case 4:
                im.openRecommendMessageList(context, msg.getTargetId(), null);
                break;
            case 5:
                im.openSystemMessageList(context, null);
                break;
            case 7:
                im.schemeRouter(context, Uri.parse(msg.getActionText()), null);
                break;
            default:
                break;
        }

    }

    public void clearCache(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 47533).isSupported) {
            return;
        }
        // Opens the notification settings screen through NotificationUtils.
        NotificationUtils.openNotificationSettings(context);
    }

    /**
     * Ignored without a context or URL; otherwise it routes the URL as a scheme and logs the click
     * with the URL as the controls id.
     */
    void onBindWechatTipClick(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 47551).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        openScheme(context, url);
        ImLogHelper.logParamsByEvent(
                LogParamsUtils.wrapLogParams(logParams)
                        .setControlsName("bound_wechat_top_tips")
                        .setControlsId(url)
                        .eventClickEvent(),
                getLogContext());
    }

    void onCloseWechatTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47546).isSupported) {
            return;
        }
        // With the switch off, later loadIMCards calls skip the bind status fetch, and
        // postWechatBindState posts (false, null).
        OpenPushTipPreference.setConversationBusinessWechatSwitch(false);
        ImLogHelper.logParamsByEvent(
                LogParamsUtils.wrapLogParams(logParams)
                        .setControlsName("bound_wechat_top_tips")
                        .setControlsId("close")
                        .eventClickEvent(),
                getLogContext());
    }

    /**
     * Merges this view model's log params into the given ones before logging a client show; null
     * input logs nothing.
     */
    void onTipShow(ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{logParams}, this, changeQuickRedirect, false, 47535).isSupported) {
            return;
        }
        if (logParams != null) {
            logParams.put(this.logParams).eventClientShow();
            ImLogHelper.logParamsByEvent(logParams, getLogContext());
        }
    }

    void openScheme(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 47532).isSupported) {
            return;
        }
        // An empty or null URL is ignored before Uri.parse is reached.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        IMService.getInstance().schemeRouter(context, Uri.parse(url), null);
    }

    public void onItemClick(Context context, int pos) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(pos)}, this, changeQuickRedirect, false, 47526).isSupported) {
            return;
        }
        // Positions below 3 are ignored, and the rest map to data manager index pos - 3, so pos 5
        // gives index 2. An index at or past the item count is also ignored, and any throwable is
        // dropped silently.
        int position = pos - 3;
        if (position < 0) {
            return;
        }
        try {
            int count = adapter.getItemCount();
            if (position >= count) {
                return;
            }
            ConversationListItem listItem = adapter.getConversation(position);
            if (listItem == null) {
                return;
            }
            SpannableString text = listItem.getPreviewText();
            // Logs enter_from "1" when unread text is present and "0" otherwise, with the preview
            // text or "be_null".
            ImLogHelper.logClientShow(prePage, curPage, listItem.getUserId(), text != null ? text.toString() : "be_null", "im_card",
                    TextUtils.isEmpty(listItem.getUnreadText()) ? "0" : "1", "be_null", "be_null", "be_null", getLogContext());
        } catch (Throwable t) {
        }
    }

    public void handleScenePush(AppInfoProvider[] infos) {
        if (PatchProxy.proxy(new Object[]{infos}, this, changeQuickRedirect, false, 47547).isSupported) {
            return;
        }
        // Every provider whose getUserId equals "action_push_guide_scene" is handled, not just the
        // first match.
        for (AppInfoProvider provider : infos) {
            if ("action_push_guide_scene".equals(provider.getUserId())) {
                handleScene(provider);
            }
        }
    }

    private void handleScene(AppInfoProvider info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 47542).isSupported) {
            return;
        }
        String sceneValue = (String) info.getExtra("scene");
        // Acts only on the scene "enter_msg_center_interaction": the provider gets
        // setDebugMode(true) and the scene is posted for the view.
        if (TextUtils.equals(sceneValue, "enter_msg_center_interaction")) {
            info.setDebugMode(true);
            sceneLiveData.postValue(sceneValue);
        }
    }

    void reloadConversations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47540).isSupported) {
            return;
        }
        // Re-runs the diff with a null list instead of a fresh conversation list, through the same
        // serial executor.
        loadConversationsAsync(null);
    }
}
