/*
 * Backs a helper chat screen. init stores page names and log parameters, links the
 * ChatMessageLoader (dataHelper) and the ConversationController (messageHelper) through callbacks,
 * and opens a conversation. It opens it either from a given id or by fetching one for the current
 * user and a target user. Message batches from the controller are turned into list items on a
 * BackgroundExecutor and posted to LiveData that the screen observes. Robot suggestions from
 * ChatApi fill suggestTabs, tipData, hasMore and historyMsgs. init has to run before the send, log
 * and lifecycle calls, and onCleared releases the controller and stops the executor.
 */
package com.ss.android.homed.pm_im.chat.helper;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationIdHelper;
import com.bytedance.im.core.model.ErrorResults;
import com.bytedance.im.core.model.Message;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pi_basemodel.location.CityService;
import com.ss.android.homed.pi_basemodel.location.callback.LocationCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pi_basemodel.query.QueryParams;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.ImLogHelper;
import com.ss.android.homed.pm_im.ImManager;
import com.ss.android.homed.pm_im.bean.SuggestMessageInfo;
import com.ss.android.homed.pm_im.bean.SuggestTabList;
import com.ss.android.homed.pm_im.bean.message.TextMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UISubmitBtn;
import com.ss.android.homed.pm_im.chat.oppty.ChatApi;
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder;
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageLoader;
import com.ss.android.homed.pm_im.chat.datahelper.OnRefreshListener;
import com.ss.android.homed.pm_im.conversation2.ConversationController;
import com.ss.android.homed.pm_im.utils.BackgroundExecutor;
import com.ss.android.homed.pu_feed_card.decoration.bean.MetaItem;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;

import java.util.ArrayList;
import java.util.List;

public class HelperViewModel4Fragment extends LoadingViewModel {

    /**
     * Passed to every PatchProxy.proxy call in this class. Whenever the returned result is marked
     * supported, the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by init from logParams.getFrom() and later passed as the from argument of the suggestion
     * request. It stays null when init receives no log params.
     */
    public String from;
    private QueryParams queryParams;
    private ILogParams logParams;
    private ILogParams baseLogParams;


    /**
     * Both the background conversion and the suggestion path write to it, so every write uses
     * postValue. The observer gets the list from whichever path posted last.
     */
    private MutableLiveData<DataResult<RecyclerItem>> historyMsgs = new MutableLiveData<>();
    /**
     * Written only on the main thread, by dataListener, with the packed type and data of a
     * supplement request.
     */
    public MutableLiveData<Object[]> messageData = new MutableLiveData<>();

    public MutableLiveData<String> titleData = new MutableLiveData<>();

    public MutableLiveData<SuggestTabList> suggestTabs = new MutableLiveData<>();

    private MutableLiveData<Boolean> sendSuccess = new MutableLiveData<>();

    public MutableLiveData<String> tipData = new MutableLiveData<>();

    /**
     * Posted with null before each converted message batch, so observers get the clear signal
     * ahead of the new list.
     */
    private MutableLiveData<Void> clearEvent = new MutableLiveData<>();

    /**
     * Set to true by the refresh listener installed in init, and to dataHelper.isSuggestEnabled()
     * once suggestions arrive.
     */
    MutableLiveData<Boolean> hasMore = new MutableLiveData<>();

    /**
     * Turns IM messages and suggestion data into list items. It is used from the executor thread
     * and from network callbacks alike.
     */
    public ChatMessageLoader dataHelper = new ChatMessageLoader();
    /**
     * Instance fields are initialized in textual order, so this callback must be declared before
     * messageHelper, whose constructor receives it. Moving it below that field would pass null.
     */
    private ConversationController.MessageGetListener messageCallback = (list, append) -> {
        onMessagesLoaded(list, append);
    };
    /**
     * Bound to the getter rather than to the value, so the controller reads logParams at call time
     * and sees what init stored after construction.
     */
    private final ConversationController.LogParamsProvider logParamsProvider = this::getLogParams;
    private ILogParams getLogParams() {
        return logParams;
    }
    public ConversationController messageHelper = new ConversationController(messageCallback);


    /**
     * Receives callbacks from dataHelper once initConversation registers it. onInfoLoaded does
     * nothing.
     */
    private ChatMessageListBuilder.ConversationListener dataListener = new ChatMessageListBuilder.ConversationListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onSupplementRequested(int type, String data) {
            if (PatchProxy.proxy(new Object[]{new Integer(type), data}, this, patchRedirect, false, 46354).isSupported) {
                return;
            }
            // The request may arrive on any thread, and LiveData.setValue must run on the main
            // thread, so the update is posted to the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> notifyMessageData(type, data));
        }
        private void notifyMessageData(int type, String data) {
            if (PatchProxy.proxy(new Object[]{new Integer(type), data}, this, patchRedirect, false, 46355).isSupported) {
                return;
            }
            messageData.setValue(packArgs(new Object[]{type, data}));
        }
        @Override
        public void onInfoLoaded(String msg) {
        }
    };
    /**
     * Runs every message-list conversion off the calling thread; onCleared shuts it down.
     */
    private BackgroundExecutor asyncRunner = new BackgroundExecutor();
    /**
     * Both page names stay empty until init runs, and they tag every log this class writes.
     */
    private String prePage = "";
    private String curPage = "";
    /**
     * Zero means no target. The create path of initConversation sets it from the argument, and the
     * open-by-id path derives it from the conversation id.
     */
    private long targetUserId = 0;
    public String conversationId = "";

    /**
     * Volatile, so show reads the latest value whichever thread wrote it. It is false until the
     * first show.
     */
    private volatile boolean initialized = false;
    @Override
    public void onCleared() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 46389).isSupported) {
            return;
        }
        // The controller is released first, then the executor that runs list conversions is
        // stopped.
        super.onCleared();
        messageHelper.release();
        if (asyncRunner != null) {
            asyncRunner.shutdown();
        }
    }

    /**
     * Called through messageCallback with the loaded batch and a flag for a history (more) load.
     * It only schedules updateMessageList on the executor.
     */
    private void onMessagesLoaded(List<Message> messages, boolean more) {
        if (PatchProxy.proxy(new Object[]{messages, Byte.valueOf(more ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 46386).isSupported) {
            return;
        }
        runAsync(() -> updateMessageList(messages, more));
    }
    /**
     * Runs on the executor, which is why every update here uses postValue. clearEvent fires even
     * when loadMessages returns null, but historyMsgs is posted only for a non-null result. For a
     * history load, get_history_msg is logged with "1" when there is a result and "0" when there
     * is not. For example, more=true with a null result leaves the list as it was and logs "0".
     */
    private void updateMessageList(List<Message> messages, boolean more) {
        if (PatchProxy.proxy(new Object[]{messages, Byte.valueOf(more ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 46397).isSupported) {
            return;
        }
        if (historyMsgs == null || dataHelper == null) {
            return;
        }
        DataResult<RecyclerItem> result = dataHelper.loadMessages(messages);
        clearEvent.postValue(null);
        if (result != null) {
            historyMsgs.postValue(result);

            if (more) {
                ImLogHelper.logClickPosition(prePage, curPage, "get_history_msg", "1", "", "", getLogExtras());
            }

        } else {
            if (more) {
                ImLogHelper.logClickPosition(prePage, curPage, "get_history_msg", "0", "", "", getLogExtras());
            }


        }
    }
    /**
     * A null query is ignored. Otherwise its text, query type and ext are sent with empty type and
     * category and no log params, and sendSuccess is posted right after the call returns.
     */
    void sendQuery(QueryParams q) {
        if (PatchProxy.proxy(new Object[]{q}, this, patchRedirect, false, 46372).isSupported) {
            return;
        }
        if (q != null) {
            messageHelper.sendQueryMessage(q.getText(), q.getQueryType(), "", "", q.getExt(), null);
            sendSuccess.postValue(true);
        }


    }
    /**
     * sendSuccess is posted as soon as sendQueryMessage returns; it does not wait for a delivery
     * result.
     */
    void sendMessage(String messageText, String messageType, String ext, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{messageText, messageType, ext, logParams}, this, patchRedirect, false, 46382).isSupported) {
            return;
        }
        messageHelper.sendQueryMessage(messageText, messageType, "", "", ext, logParams);
        sendSuccess.postValue(true);
    }

    /**
     * Unlike sendMessage, this fills in type and category and leaves ext empty.
     */
    void sendCustomMessage(String messageText, String messageType, String type, String category, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{messageText, messageType, type, category, logParams}, this, patchRedirect, false, 46370).isSupported) {
            return;
        }
        messageHelper.sendQueryMessage(messageText, messageType, type, category, "", logParams);
        sendSuccess.postValue(true);
    }


    /**
     * Resends an existing UI message. Any Throwable from the controller is swallowed, so a failed
     * resend gives the caller no signal.
     */
    void sendBeanMessage(final Context context, final UIMessage msg) {
        if (PatchProxy.proxy(new Object[]{context, msg}, this, patchRedirect, false, 46394).isSupported) {
            return;
        }
        try {
            messageHelper.resendMessage(context, msg);
        } catch (Throwable ignored) {

        }
    }

    /**
     * A null or empty url is ignored. Otherwise it is parsed and handed to the IM service's scheme
     * router together with the given params.
     */
    public void openScheme(Context context, String url, ILogParams params) {
        if (PatchProxy.proxy(new Object[]{context, url, params}, this, patchRedirect, false, 46384).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            IMService.getInstance().schemeRouter(context, Uri.parse(url), params);
        }
    }

    void openUserInfo(Context context, String userId, ILogParams params) {
        if (PatchProxy.proxy(new Object[]{context, userId, params}, this, patchRedirect, false, 46379).isSupported) {
            return;
        }
        // With null params, enter_from becomes "be_null". tab_name is always "other", and sub_id
        // is the id of the user being opened.
        String fromType = params == null ? "be_null" : params.get("enter_from");
        LogParams logParams = LogParams.create()
                .put("enter_from", fromType)
                .put("tab_name", "other")
                .put("sub_id", userId);
        IMService.getInstance().openOtherInfo(context, userId, logParams);
    }
    /** Keeps the input as the conversation's draft (an empty string clears an older one). */
    void saveDraft(String draft) {
        if (messageHelper != null) {
            messageHelper.saveDraft(draft);
        }
    }

    void hide() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 46383).isSupported) {
            return;
        }
        // With a null messageHelper this is a no-op; otherwise the controller leaves the
        // conversation.
        if (messageHelper != null) {
            messageHelper.exitConversation();
        }
    }

    void sendText(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, patchRedirect, false, 46392).isSupported) {
            return;
        }
        messageHelper.saveDraft(content);
    }

    /**
     * Queues work on asyncRunner, the one executor shared by all list conversions.
     */
    private void runAsync(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, patchRedirect, false, 46375).isSupported) {
            return;
        }
        asyncRunner.execute(runnable);
    }

    /**
     * Page names, query and log parameters are stored before initConversation runs. That way any
     * log or callback started while the conversation opens already sees them.
     */
    public void init(final Context context, final long targetUserId, String conversationId, QueryParams queryParams,
                     String prePage0, String curPage0, ILogParams logParams) {

        if (PatchProxy.proxy(new Object[]{context, new Long(targetUserId), conversationId, queryParams, prePage0, curPage0, logParams}, this, patchRedirect, false, 46368).isSupported) {
            return;
        }
        this.prePage = prePage0;
        this.curPage = curPage0;
        this.queryParams = queryParams;
        // Stays null when no log params are passed, so baseLogParams then carries a null
        // enter_from.
        String enterFrom = null;
        this.logParams = logParams;
        if (logParams != null) {
            from = logParams.getFrom();
            enterFrom = logParams.getEnterFrom();
        }
        // Template used by the kick-off card logs. It is built only here, so those logs rely on
        // init having run.
        baseLogParams = LogParams.create().setCurPage(curPage).setPrePage(prePage).setEnterFrom(enterFrom);
        dataHelper.setRefreshListener(new OnRefreshListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 46356).isSupported) {
                    return;
                }
                // The listener may be called off the main thread, so postValue is used.
                hasMore.postValue(true);
            }
        });
        initConversation(context, targetUserId, conversationId);
    }

    void pause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 46393).isSupported) {
            return;
        }
        // Maps the screen's pause onto the controller's suspend; resume below undoes it through
        // resumeMessages.
        messageHelper.suspend();
    }

    void resume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 46378).isSupported) {
            return;
        }
        messageHelper.resumeMessages();
    }

    /**
     * The first call only sets initialized and calls messageHelper.pause(). Every later call
     * refreshes messages and ignores any Exception. For example, show, hide, show runs pause once
     * and then one refresh.
     */
    void show() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 46391).isSupported) {
            return;
        }
        if (initialized) {
            try {
                messageHelper.refreshMessages();
            } catch (Exception e) {
                // ignore
            }
        } else {
            initialized = true;
            messageHelper.pause();
        }
    }

    private void initConversation(final Context context, final long targetUserId, String conversationId) {
        if (PatchProxy.proxy(new Object[]{context, new Long(targetUserId), conversationId}, this, patchRedirect, false, 46367).isSupported) {
            return;
        }
        // Without a login, a message is shown and the screen is finished before any listener is
        // wired.
        if (!IMService.getInstance().isLogin()) {
            showMessage("\u8bf7\u5148\u767b\u5f55");
            finish();
            return;
        }
        // Listeners are wired before any open, so messages and supplement requests from the first
        // load reach this model.
        dataHelper.setListener(dataListener);
        messageHelper.setLogParamsProvider(logParamsProvider);
        try {
            // The image width is the screen width less 161dp: on a 1080px screen at 3x density
            // that is 1080 - 483 = 597px. Any Throwable here skips the sizing without stopping the
            // conversation from opening.
            dataHelper.setImageWidth(DimenUtils.getScreenWidth(context) - (int) DimenUtils.dip2Px(context, 161.0F));
            dataHelper.setDisplaySize(context, (int) DimenUtils.dip2Px(context, 160.0F), (int ) DimenUtils.dip2Px(context,  44.0F));

        } catch (Throwable e) {
            // ignore
        }
        // A given conversation id takes precedence over targetUserId. With neither, or with a
        // non-positive target id, the last branch shows a message and finishes.
        if (!TextUtils.isEmpty(conversationId)) {
            messageHelper.open("from_helper", conversationId, false, false, null, () -> {
                onConversationOpened(context);
            });
        } else if (targetUserId > 0) {
            this.targetUserId = targetUserId;
            List<Long> userIds = new ArrayList<>();
            userIds.add(IMService.getInstance().getUserId());
            userIds.add(targetUserId);
            // The key puts the current user id first and the target second: current user 100 and
            // target 200 give "100_200".
            String uuid = userIds.get(0) + "_" + userIds.get(1);
            ImManager.getConversations(IMService.getInstance().getApplication(), userIds, uuid, new ResultCallback<Conversation>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onSuccess(Conversation result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 46359).isSupported) {
                        return;
                    }
                    // A null conversation, or one with an empty id, is handled the same way as a
                    // failure.
                    if (result == null || TextUtils.isEmpty(result.getConversationId())) {
                        showMessage("\u521b\u5efa\u4f1a\u8bdd\u5931\u8d25");
                        finish();
                    } else {
                        messageHelper.open("from_helper", result.getConversationId(), false, false, null, () -> {
                            openCreatedConversation(context);
                        });
                    }
                }

                // Follows the same steps as onConversationOpened except for targetUserId, which
                // keeps the value passed to init instead of being parsed from the conversation id.
                private void openCreatedConversation(Context context) {
                    if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 46357).isSupported) {
                        return;
                    }
                    HelperViewModel4Fragment.this.conversationId = messageHelper.getConversationId();
                    dataHelper.loadConversation(messageHelper.getTargetUserId());
                    titleData.postValue(messageHelper.getDraft());

                    Conversation conversation = messageHelper.getConversation();
                    if (conversation != null) {
                        requestLocation(context, conversation.getConversationShortId());
                    }
                }

                @Override
                public void onFailure(ErrorResults errorResult) {
                    if (PatchProxy.proxy(new Object[]{errorResult}, this, patchRedirect, false, 46358).isSupported) {
                        return;
                    }
                    showMessage("\u521b\u5efa\u4f1a\u8bdd\u5931\u8d25");
                    finish();
                }
            });
        } else {
            showMessage("\u521b\u5efa\u4f1a\u8bdd\u5931\u8d25");
            finish();
        }
    }

    /**
     * Runs once the controller has opened the conversation by id. It records the id, starts
     * loading for the controller's target user, posts getDraft() to titleData and then calls
     * requestLocation with the conversation's short id.
     */
    private void onConversationOpened(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 46369).isSupported) {
            return;
        }


        conversationId = messageHelper.getConversationId();
        dataHelper.loadConversation(messageHelper.getTargetUserId());
        titleData.postValue(messageHelper.getDraft());
        // Replaces targetUserId with the uid parsed from the conversation id.
        targetUserId = ConversationIdHelper.getUidFromConversationId(conversationId);

        Conversation conversation = messageHelper.getConversation();
        // Without a Conversation object, requestLocation is not called, so no suggestions are
        // requested.
        if (conversation != null) {
            requestLocation(context, conversation.getConversationShortId());
        }
    }

    private void requestLocation(Context context, long conversationShortId) {
        if (PatchProxy.proxy(new Object[]{context, new Long(conversationShortId)}, this, patchRedirect, false, 46388).isSupported) {
            return;
        }
        // Suggestions are requested only when getLocationHelper returns null. When a city service
        // is present, it is initialized instead, and the callbacks shown take no further action.
        CityService cityService = IMService.getInstance().getLocationHelper();
        if (cityService != null) {
            cityService.getCityService().init(context, new LocationCallback() {
                @Override
                public void onSuccess(String city, String cityCode) {
                }

                @Override
                public void onFailure() {
                }
            });


        } else {
            // Sends empty location and city codes with conversation type "1101".
            loadSuggestions(conversationShortId, from, "1101", "", "", "");
        }
    }

    private void loadSuggestions(long conversationShortId, String from, String conversationType,
                                 String locationCityCode, String homedSelectCity, String cityCode) {
        if (PatchProxy.proxy(new Object[]{new Long(conversationShortId), from, conversationType, locationCityCode, homedSelectCity, cityCode}, this, patchRedirect, false, 46373).isSupported) {
            return;
        }
        ChatApi.initRobot(conversationShortId, from, conversationType, locationCityCode, homedSelectCity, cityCode
                , new EmptyResultCallback<SuggestMessageInfo>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onStart(ApiResult<SuggestMessageInfo> apiResult) {
                    if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 46364).isSupported) {
                        return;
                    }
                    // A null result or null data leaves all suggestion state untouched.
                    if (apiResult == null || apiResult.getData() == null) {
                        return;
                    }
                    // dataHelper is updated first, because hasMore, the tab list and the appended
                    // messages below are all read back from it.
                    dataHelper.updateSuggestInfo(apiResult.getData());
                    hasMore.postValue(dataHelper.isSuggestEnabled());
                    suggestTabs.postValue(dataHelper.getSuggestTabList(false));

                    String text = apiResult.getData().getText();
                    // The tip is posted only for non-empty text; otherwise tipData keeps its
                    // previous value.
                    if (!TextUtils.isEmpty(text)) {
                        tipData.postValue(text);
                    }
                    updateSuggestMessages(false);
                }

                @Override
                public void onSuccess(ApiResult<SuggestMessageInfo> apiResult) {
                    if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 46363).isSupported) {
                        return;
                    }
                    showMessage("\u7f51\u7edc\u4e0d\u7ed9\u529b");
                }

                @Override
                public void onError(ApiResult<SuggestMessageInfo> apiError) {
                    if (PatchProxy.proxy(new Object[]{apiError}, this, patchRedirect, false, 46362).isSupported) {
                        return;
                    }
                    showMessage("\u7f51\u7edc\u4e0d\u7ed9\u529b");
                }
            });
    }


    MutableLiveData<DataResult<RecyclerItem>> getHistoryMsgs() {
        return historyMsgs;
    }

    MutableLiveData<Object[]> getMessageData() {
        return messageData;
    }

    MutableLiveData<String> getTitleData() {
        return titleData;
    }

    MutableLiveData<SuggestTabList> getSuggestTabs() {
        return suggestTabs;
    }

    MutableLiveData<String> getTipData() {
        return tipData;
    }

    MutableLiveData<Boolean> getSendSuccess() {
        return sendSuccess;
    }
    public MutableLiveData<Void> getClearEvent() {
        return clearEvent;
    }


    /**
     * Hands the loader to the callback synchronously on the calling thread. A null callback throws
     * a NullPointerException.
     */
    public void bindDataHelper(DataCallback<ChatMessageListBuilder> dataCallback) {
        if (PatchProxy.proxy(new Object[]{dataCallback}, this, patchRedirect, false, 46396).isSupported) {
            return;
        }
        dataCallback.onData(dataHelper);
    }

    /**
     * Uses the uuid of the controller's last message as the key for addNewMessage, or "" when
     * there is no message, and posts the resulting list to historyMsgs.
     */
    private void updateSuggestMessages(boolean more) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(more ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 46387).isSupported) {
            return;
        }
        Message lastMessage = messageHelper.getLastMessage();
        String notSendLastKey = lastMessage != null ? lastMessage.getUuid() : "";
        historyMsgs.postValue(dataHelper.addNewMessage(notSendLastKey, more));
    }


    /**
     * Called by the HelperFragmentAdvice closure. It asks for a fresh tab list (true), appends
     * suggestions with more=true and logs a try_other_function click.
     */
    void onTryOtherFunction() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 46366).isSupported) {
            return;
        }
        suggestTabs.postValue(dataHelper.getSuggestTabList(true));
        updateSuggestMessages(true);
        ImLogHelper.logParamsByEvent(
                LogParamsUtils.createEmptyLogParams().setCurPage(curPage)
                        .setPrePage(prePage).setControlsName("try_other_function").eventClickEvent(), getLogExtras());
    }

    void dismissHelperCard(final Context context, UISubmitBtn model) {
        if (PatchProxy.proxy(new Object[]{context, model}, this, patchRedirect, false, 46395).isSupported) {
            return;
        }
        // The card's uid is passed to dataHelper before the network call, so this step happens
        // even if the consultation request fails.
        dataHelper.sendMessage(model.getUid());
        ChatApi.createOneClickConsultation(model.getCompanyUidList(), new EmptyResultCallback<Void>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onStart(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 46365).isSupported) {
                    return;
                }
                // The conversation list is opened from onStart, after super.onStart has run.
                super.onStart(apiResult);
                IMService.getInstance().openConversationList(context, null);
            }
        });
    }

    /**
     * A null item is ignored. Otherwise a helper text message is built from the item's name, which
     * also becomes the log's controls id, and sendSuccess is posted right after sending.
     */
    public void onKickOffCardClick(int pos, MetaItem item) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos), item}, this, patchRedirect, false, 46374).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        messageHelper.sendHelperMessage(TextMessage.createHelperKickOffTimeMessage(item.getName()));
        sendSuccess.postValue(true);
        // Logged on top of baseLogParams, with sub id kick_off_card.
        ImLogHelper.logParamsByEvent(
                LogParams.create(baseLogParams)
                        .setSubId("kick_off_card")
                        .setControlsName("kick_off_card_option")
                        .setControlsId(item.getName()).eventClickEvent(), getLogExtras());
    }

    public void onKickOffCardShow() {

        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 46385).isSupported) {
            return;
        }
        // Logged as a client show event on top of baseLogParams, with sub id kick_off_card.
        ImLogHelper.logParamsByEvent(
                LogParams.create(baseLogParams).setSubId("kick_off_card")
                        .setControlsName("kick_off_card").eventClientShow(), getLogExtras());
    }
    /**
     * Null params are ignored. Otherwise the page names are set on params with false as the second
     * argument, the params are marked as a click and they are logged with getLogExtras().
     */
    public void logClickEvent(ILogParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 46377).isSupported) {
            return;
        }
        if (params != null) {
            params.setCurPage(curPage, false)
                    .setPrePage(prePage, false)
                    .eventClickEvent();
            ImLogHelper.logParamsByEvent(params, getLogExtras());
        }
    }

    /**
     * Handled the same way as logClickEvent, but the params are marked as a client show event.
     */
    public void logShowEvent(ILogParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 46376).isSupported) {
            return;
        }
        if (params != null) {
            params.setCurPage(curPage, false)
                    .setPrePage(prePage, false)
                    .eventClientShow();
            ImLogHelper.logParamsByEvent(params, getLogExtras());
        }
    }
}
