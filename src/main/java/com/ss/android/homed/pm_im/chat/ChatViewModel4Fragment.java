/*
 * Runs the chat screen. It reads the conversation id, the target user id, log params and ad params
 * from the launch Bundle. It then opens the IM conversation through ConversationController, or
 * finds it first through a server user check. Each batch of received messages is turned into list
 * items on a background executor and posted to pageDataLiveData. Once a conversation is open,
 * loadChatData fetches the quick-operate tabs and common phrases, requests opportunity info and
 * passes the conversation and log params to the card workers. The UI calls the package-private
 * action and log methods and observes the MutableLiveData fields. initialize must run first,
 * because it sets logParams, axbPhoneHelper and the dataHelper listeners that the other methods
 * rely on.
 */
package com.ss.android.homed.pm_im.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.Message;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.common.ClipboardFacade;
import com.ss.android.homed.common.ThreadFacade;
import com.ss.android.homed.pi_basemodel.ad.ADLogParamsFactory;
import com.ss.android.homed.pi_basemodel.ad.ADLogParamsKt;
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.axbPhone.IAXBPhoneHelper;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pi_basemodel.im.IMLogBuilder;
import com.ss.android.homed.pi_basemodel.info.MediaInfo2;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pm_im.ImLogHelper;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.auto.EditAutoActivity;
import com.ss.android.homed.pm_im.bean.IMUserCheck;
import com.ss.android.homed.pm_im.bean.Image;
import com.ss.android.homed.pm_im.bean.ItemGroup;
import com.ss.android.homed.pm_im.bean.OpptyInfo;
import com.ss.android.homed.pm_im.bean.QuickOperateTab;
import com.ss.android.homed.pm_im.bean.QuickOperateTabList;
import com.ss.android.homed.pm_im.bean.SuggestItem;
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage;
import com.ss.android.homed.pm_im.bean.message.SystemMessage;
import com.ss.android.homed.pm_im.bean.message.TextMessage;
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.CouponCardMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIArrayMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactGetMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactWriteMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentGuideMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIControlMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDecorationMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDemandAskMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDemandGuideMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIGenericMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.ShowableItem;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UILocalBusinessGuideMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UISystemMessage;
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder;
import com.ss.android.homed.pm_im.chat.datahelper.ChatStateListener;
import com.ss.android.homed.pm_im.chat.datahelper.ChatUserCheckHelper;
import com.ss.android.homed.pm_im.chat.datahelper.DecorationListener;
import com.ss.android.homed.pm_im.chat.datahelper.insertmessage.InsertMessageType;
import com.ss.android.homed.pm_im.chat.oppty.ChatApi;
import com.ss.android.homed.pm_im.chat.view.ChatOperationBar;
import com.ss.android.homed.pm_im.chat.worker.ChatCardActionHandler;
import com.ss.android.homed.pm_im.chat.worker.OpptyChatPresenter;
import com.ss.android.homed.pm_im.chat.worker.PhoneInfoCardWorker;
import com.ss.android.homed.pm_im.chat.worker.QuickOperateWorker;
import com.ss.android.homed.pm_im.clue.decoration.DecorationCallback;
import com.ss.android.homed.pm_im.conversation2.ConversationController;
import com.ss.android.homed.pm_im.suggest.list.SuggestListActivity;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIServiceScoreMessage;
import com.ss.android.homed.pm_im.chat.score.ServiceScoreActivity;
import com.ss.android.homed.pm_im.chat.score.c.ScoreDialogState;
import com.ss.android.homed.pm_im.clue.write.DecorationWriteActivity;
import com.ss.android.homed.pm_im.uploader.PhotoParam;
import com.ss.android.homed.pm_im.utils.BackgroundExecutor;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;
import com.evsaria.android.utils.ExceptionUtils;
import com.evsaria.android.utils.constants.ConstantsHM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Acts as the controller's message listener and conversation callback. It is passed to the
 * ConversationController constructor and is set again as its callback in openConversation.
 */
public class ChatViewModel4Fragment extends LoadingViewModel
        implements ConversationController.MessageGetListener, ConversationController.ConversationCallback {
    /**
     * Patch hook shared by the methods below. Each method first calls PatchProxy.proxy with its
     * own id. When isSupported is true, the method returns at once, returning the patched result
     * if it has one. Otherwise the normal body runs.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Receives the list result that dataHelper builds for each message batch. It is posted from
     * the background executor, and postValue delivers it to observers on the main thread.
     */
    MutableLiveData<DataResult<RecyclerItem>> pageDataLiveData = new MutableLiveData<>();
    /**
     * The Void streams carry no payload and are posted as null. refreshLiveData fires when the
     * quick-operate worker reports onRequestSuccess.
     */
    MutableLiveData<Void> refreshLiveData = new MutableLiveData<>();

    /**
     * Holds the value packed from a {type, uuid} supplement request. It is written with setValue,
     * which must be called on the main thread, so the listener below switches threads before
     * writing.
     */
    MutableLiveData<Object[]> arrayLiveData = new MutableLiveData<>();
    MutableLiveData<String> toastLiveData = new MutableLiveData<>();
    /**
     * Receives the controller's saved draft each time a conversation finishes opening, on both the
     * id path and the user-check path.
     */
    MutableLiveData<String> titleLiveData3 = new MutableLiveData<>();
    /**
     * Common-phrase entries from loadQuickReplies. A settings entry is appended at the end, so
     * even an empty response yields one item.
     */
    MutableLiveData<ArrayList<SuggestItem>> operateItemsLiveData = new MutableLiveData<>();
    /**
     * The hasMore flag of the phrase response. It is posted only while the conversation has no
     * saved draft.
     */
    MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    MutableLiveData<QuickOperateTabList> tabListLiveData = new MutableLiveData<>();
    /**
     * Posted at most once per view model, because seeDecoTabShown guards it in the decoration
     * listener.
     */
    MutableLiveData<QuickOperateTabList> seeDecoTabLiveData = new MutableLiveData<>();
    MutableLiveData<UIContactWriteMessage> contactLiveData = new MutableLiveData<>();
    MutableLiveData<Void> sendSuccessLiveData = new MutableLiveData<>();
    /**
     * True when the opportunity info loaded non-null, false when it loaded null.
     */
    MutableLiveData<Boolean> clueEnabledLiveData = new MutableLiveData<>();
    MutableLiveData<Void> opptyResetLiveData = new MutableLiveData<>();
    MutableLiveData<OpptyInfo> opptyLiveData = new MutableLiveData<>();

    /**
     * Runs message conversion away from the caller's thread. onCleared shuts it down, so
     * conversions must not be queued after the view model is cleared.
     */
    private final BackgroundExecutor asyncExecutor = new BackgroundExecutor();
    /**
     * Builds list items from messages and stores the user-check result. It is public because
     * UserCheckCallback and PhoneConversationCallback read and write it directly.
     */
    public final ChatUserCheckHelper dataHelper = new ChatUserCheckHelper();
    /**
     * Owns the IM conversation: opening it, sending messages, drafts, paging and message
     * properties. It receives this view model as its message listener.
     */
    public final ConversationController sessionHelper = new ConversationController(this);
    /**
     * The target user's id. It is 0 until readBundle runs, and it is replaced by the controller's
     * target user id once a conversation opens by id.
     */
    public long userId = 0L;
    /**
     * An empty value sends openConversation down the user-check path. The field is overwritten
     * with the opened conversation's id.
     */
    public String conversationId = "";
    /**
     * Page-level log params built in readBundle. Most events here start from
     * LogParamsUtils.wrapLogParams(logParams), so those methods assume initialize has already run.
     */
    public ILogParams logParams = null;
    private ILogParams bundleLogParams = null;
    public boolean seeDecoTabShown;
    /**
     * Text from the Bundle that is sent as a chat message when loadChatData runs.
     */
    private String autoSendText;
    /**
     * Ad params from the Bundle. When this is null, adParams and adEventSender are never set, and
     * every ad-report path in this class is skipped because each one checks adLogParams first.
     */
    public IADLogParams adLogParams;
    /**
     * Fixed ad fields that are filled into each ad event. They are created only when adLogParams
     * is present.
     */
    public IADLogParams adParams;
    public ADLogReporter adEventSender;
    /**
     * Supplied to the controller on demand through messageParamsProvider.
     */
    private ILogParams inConversationParams;
    /**
     * Bound to the lifecycle passed to initialize. While it is null, both dial methods return
     * without doing anything.
     */
    private IAXBPhoneHelper axbPhoneHelper;
    /**
     * Set to null in onCleared after its pending posts are removed.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Installed on dataHelper in setupDataHelper. It forwards info toasts to toastLiveData and
     * supplement requests to arrayLiveData.
     */
    private final ChatMessageListBuilder.ConversationListener dataListener = new ChatMessageListBuilder.ConversationListener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onInfoLoaded(final String toast) {
            if (PatchProxy.proxy(new Object[]{toast}, this, quickRedirect, false, 44857).isSupported) {
                return;
            }
            toastLiveData.postValue(toast);
        }

        private void postSupplement(int type, String uuid) {
            if (PatchProxy.proxy(new Object[]{new Integer(type), uuid}, this, quickRedirect, false, 44859).isSupported) {
                return;
            }
            arrayLiveData.setValue(packArgs(new Object[]{type, uuid}));
        }

        @Override
        public void onSupplementRequested(final int type, final String uuid) {
            if (PatchProxy.proxy(new Object[]{new Integer(type), uuid}, this, quickRedirect, false, 44858).isSupported) {
                return;
            }
            // setValue must be called on the main thread, so the write is queued at the front of
            // the main-thread queue instead of being made from this callback's thread.
            ThreadFacade.runOnMainThreadAtFront(() -> postSupplement(type, uuid));
        }
    };
    /**
     * Quick-operate worker. Its dial callbacks go to the phone helper, and its text callbacks make
     * the controller send a system message or a decoration card, then return that send's result.
     */
    private final QuickOperateWorker cardWorker = new QuickOperateWorker(new QuickOperateWorker.QuickOperateListener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onRequestSuccess() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44840).isSupported) {
                return;
            }
            refreshLiveData.postValue(null);
        }

        @Override
        public void dialCustomerPhone(Activity activity, String phone, String uuid, ILogParams params) {
            if (PatchProxy.proxy(new Object[]{activity, phone, uuid, params}, this, quickRedirect, false, 44839).isSupported) {
                return;
            }
            ChatViewModel4Fragment.this.callAxbPhoneWithId(activity, phone, uuid, params);
        }

        @Override
        public void dialPhone(Activity activity, String phone, ILogParams params) {
            if (PatchProxy.proxy(new Object[]{activity, phone, params}, this, quickRedirect, false, 44837).isSupported) {
                return;
            }
            ChatViewModel4Fragment.this.callAxbPhone(activity, phone, params);
        }

        @Override
        public String buildQuoteText(SystemMessage message) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 44841);
            if (result.isSupported) {
                return (String) result.result;
            }
            return ChatViewModel4Fragment.this.getMessageSummary(message);
        }

        @Override
        public String buildDecoMessageText(DecorationInfoMessage message) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 44838);
            if (result.isSupported) {
                return (String) result.result;
            }
            return ChatViewModel4Fragment.this.sendDecorationCard(message);
        }
    });

    /**
     * Phone-info card worker. It reads the current conversation and userId from this view model,
     * and writes message properties through the controller stamped with the current time.
     */
    final PhoneInfoCardWorker phoneCardWorker = new PhoneInfoCardWorker(new PhoneInfoCardWorker.ChatWorkerListener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void updateMessageProperties(Message message, Map<String, String> map) {
            if (PatchProxy.proxy(new Object[]{message, map}, this, quickRedirect, false, 44863).isSupported) {
                return;
            }
            ChatViewModel4Fragment.this.updateMessageExt(message, map);
        }

        @Override
        public void updateMessageProperty(Message message, String key, String value) {
            if (PatchProxy.proxy(new Object[]{message, key, value}, this, quickRedirect, false, 44864).isSupported) {
                return;
            }
            ChatViewModel4Fragment.this.updateMessageStatus(message, key, value);
        }

        @Override
        public Conversation getConversation() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44861);
            if (result.isSupported) {
                return (Conversation) result.result;
            }
            return ChatViewModel4Fragment.this.sessionHelper.getConversation();
        }

        @Override
        public long getUserId() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44860);
            if (result.isSupported) {
                return ((Long) result.result).longValue();
            }
            return ChatViewModel4Fragment.this.userId;
        }

        @Override
        public void refreshList() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44862).isSupported) {
                return;
            }
            if (ChatViewModel4Fragment.this.adLogParams != null) {
                // Starts from copyOrCreate of the Bundle ad params, fills in the fixed adParams
                // fields, then adds the page names and the clue channel. The same chain appears in
                // sendTextMessage and sendDecorationCard with a different clue_way.
                IADLogParams adLogParams = ADLogParamsKt.copyOrCreate(ChatViewModel4Fragment.this.adLogParams)
                        .fill(ChatViewModel4Fragment.this.adParams)
                        .refer("clue")
                        .tag("deco_clue_ad")
                        .appendADExtraData("pre_page", logParams.getPrePage(), false)
                        .appendADExtraData("cur_page", logParams.getCurPage(), false)
                        .appendADExtraData("enter_from", logParams.getEnterFrom(), false)
                        .appendADExtraData("clue_way", "im_phone_card", false)
                        .eventLeaveClue();
                adEventSender.report(adLogParams);
            }
        }
    });
    /**
     * Card-action handler. Its sendMessage callback writes the map onto the given message as
     * properties through updateMessageExt, and getShortId answers with the target userId.
     */
    final ChatCardActionHandler messageWorker = new ChatCardActionHandler(new ChatCardActionHandler.Listener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void sendMessage(Message message, Map<String, String> map) {
            if (PatchProxy.proxy(new Object[]{message, map}, this, quickRedirect, false, 44867).isSupported) {
                return;
            }
            ChatViewModel4Fragment.this.updateMessageExt(message, map);
        }

        @Override
        public Conversation getConversation() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44866);
            if (result.isSupported) {
                return (Conversation) result.result;
            }
            return ChatViewModel4Fragment.this.sessionHelper.getConversation();
        }

        @Override
        public long getShortId() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44865);
            if (result.isSupported) {
                return ((Long) result.result).longValue();
            }
            return ChatViewModel4Fragment.this.userId;
        }
    });
    /**
     * Set on the first onMessage call so the send-IM ad event goes out at most once per view
     * model. It is volatile so the write is visible across threads.
     */
    private volatile boolean clueSent = false;
    /**
     * Opportunity presenter, configured in loadChatData with the conversation short id. Its
     * callbacks post to toastLiveData, clueEnabledLiveData, opptyResetLiveData and opptyLiveData.
     */
    OpptyChatPresenter opportunityWorker = new OpptyChatPresenter(new OpptyChatPresenter.OpptyListener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onRemarkSaved(String toast) {
            if (PatchProxy.proxy(new Object[]{toast}, this, quickRedirect, false, 44871).isSupported) {
                return;
            }
            toastLiveData.postValue(toast);
        }

        @Override
        public void onOpptyInfoLoaded(OpptyInfo info) {
            if (PatchProxy.proxy(new Object[]{info}, this, quickRedirect, false, 44869).isSupported) {
                return;
            }
            clueEnabledLiveData.postValue(info != null);
        }

        @Override
        public void onCallClick() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44868).isSupported) {
                return;
            }
            opptyResetLiveData.postValue(null);
        }

        @Override
        public void onIntentionClick(OpptyInfo info) {
            if (PatchProxy.proxy(new Object[]{info}, this, quickRedirect, false, 44870).isSupported) {
                return;
            }
            opptyLiveData.postValue(info);
        }
    });
    /**
     * Finds 11 digits that start with 1 followed by a digit from 3 to 9, anywhere in the text
     * because find() is used. For example, "call 13812345678 now" matches, while "12812345678"
     * does not.
     */
    Pattern phonePattern = Pattern.compile("1[3456789]\\d{9}");
    /**
     * Lets the controller read inConversationParams when it needs it, which is after readBundle
     * has filled it.
     */
    private final ConversationController.LogParamsProvider messageParamsProvider = () -> getInConversationParams2();
    /**
     * The last quick-message bar state, kept so that a close event is logged only after an open.
     */
    private ChatOperationBar.ButtonState buttonState = null;

    public ChatViewModel4Fragment() {
    }

    /**
     * Order matters here. readBundle fills conversationId, userId and logParams before the
     * controller reads its own Bundle arguments. The phone helper and dataHelper listeners are set
     * before openConversation can start loading messages.
     */
    public void initialize(Context context, ILogParams parentParams, Bundle arguments, Lifecycle lifecycle,
                           ChatMessageListener listener) {
        if (PatchProxy.proxy(new Object[]{context, parentParams, arguments, lifecycle, listener}, this, quickRedirect, false, 44904).isSupported) {
            return;
        }
        readBundle(parentParams, arguments);
        sessionHelper.readBundleArgs(arguments);

        axbPhoneHelper = IMService.getInstance().getIAXBPhoneHelper(lifecycle);

        setupDataHelper(context, listener);
        openConversation(context, conversationId, userId);
    }

    /**
     * With a null Bundle, conversationId stays "" and userId stays 0, so openConversation ends in
     * showCreateFailure. logParams is still built, with enter_from set to be_null.
     */
    private void readBundle(ILogParams params, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{params, bundle}, this, quickRedirect, false, 44951).isSupported) {
            return;
        }
        if (bundle != null) {
            // A missing key gives null here, and the TextUtils.isEmpty checks later treat null the
            // same as "".
            conversationId = bundle.getString("conversation_id");
            userId = bundle.getLong("user_id");
            bundleLogParams = LogParams.readFromBundle(bundle);
            inConversationParams = (ILogParams) bundle.getSerializable("in_conversation_params");

            autoSendText = bundle.getString("bundle_auto_send_text_message");

            adLogParams = ADLogParamsKt.getParamsFromBundle(bundle);
            // The ad fields and the event sender are set up only when the Bundle carries ad
            // params.
            if (adLogParams != null) {
                adParams = ADLogParamsFactory.create()
                        .isADEvent("1")
                        .category("umeng")
                        .nt("4");
                adEventSender = IMService.getInstance().getADEventSender();
            }
        }

        String enterFrom = null;
        // enter_from falls back to the literal be_null whenever bundleLogParams is null.
        if (bundleLogParams != null) {
            enterFrom = bundleLogParams.getEnterFrom();
        } else {
            enterFrom = "be_null";
        }
        logParams = LogParamsUtils.wrapLogParams(params)
                .setEnterFrom(enterFrom);

    }

    private void setupDataHelper(Context context, ChatMessageListener listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, this, quickRedirect, false, 44905).isSupported) {
            return;
        }
        dataHelper.setListener(dataListener);
        dataHelper.setChatListener(new ChatStateListener() {
        });
        dataHelper.setDecorationListener(new DecorationListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onDecorationChanged(DecorationInfoMessage info) {
                if (PatchProxy.proxy(new Object[]{info}, this, quickRedirect, false, 44875).isSupported) {
                    return;
                }
                // Only the first decoration change posts the see-deco tab list; every later change
                // returns here.
                if (seeDecoTabShown) {
                    return;
                }
                seeDecoTabShown = true;
                seeDecoTabLiveData.postValue(QuickOperateTabList.createSeeDecoTabList());
            }
        });
        // The arguments evaluate to 161f, 160f and 44. Any Throwable here is ignored, which skips
        // the remaining size setters but lets setup continue to setAdapterCallback.
        try {
            dataHelper.setImageWidth(com.bytedance.android.standard.tools.b.a.a(context)
                    - (int) com.bytedance.android.standard.tools.b.a.b(context, 32.0F * 5 + 1));
            dataHelper.setDisplaySize(context, (int) com.bytedance.android.standard.tools.b.a.b(context, 32 * 5.f),
                    (int) com.bytedance.android.standard.tools.b.a.b(context, 44));
        } catch (Throwable ignored) {
        }
        dataHelper.setAdapterCallback(listener);
    }

    /**
     * Runs after a conversation has opened, called from onSessionLoaded or from
     * UserCheckCallback.refreshAfterConversation. The workers below take the controller's current
     * conversation and short id, which is why this must wait for the open.
     */
    final void loadChatData() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44919).isSupported) {
            return;
        }
        // The auto-send text goes out before the tab and phrase requests start.
        sendAutoSendText();
        loadTabList();
        loadQuickReplies();
        //商机相关
        opportunityWorker.setParams(sessionHelper.getConversationShortId(), logParams);
        opportunityWorker.requestOpptyInfo();

        cardWorker.updateConversation(userId, logParams, sessionHelper.getConversation());
        phoneCardWorker.initLogParams(logParams, userId, sessionHelper.getConversation());
        messageWorker.updateLogParams(logParams, userId, sessionHelper.getConversation());
    }

    /**
     * Does nothing when the Bundle had no auto-send text. It passes null params, so the send logs
     * no click event.
     */
    private void sendAutoSendText() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44940).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(autoSendText)) {
            TextMessage message = new TextMessage(autoSendText);
            sendTextMessage(message, null);
        }
    }

    void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44914).isSupported) {
            return;
        }
        sessionHelper.resumeMessages();
    }

    /**
     * Hands the activity to the controller's onActivityFinish.
     */
    void bindActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 44892).isSupported) {
            return;
        }
        sessionHelper.onActivityFinish(activity);
    }

    void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44897).isSupported) {
            return;
        }
        sessionHelper.suspend();
    }

    void onStop() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44912).isSupported) {
            return;
        }
        // Uses the same refreshMessages call as loadMore.
        sessionHelper.refreshMessages();
    }

    /**
     * Hands dataHelper to the callback synchronously. The callback must not be null.
     */
    public void postPageData(final DataCallback<ChatMessageListBuilder> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, quickRedirect, false, 44967).isSupported) {
            return;
        }
        callback.onData(dataHelper);
    }

    @Override
    public void onCleared() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44908).isSupported) {
            return;
        }
        // Releases the controller and stops the executor, then drops any pending main-thread
        // posts. The null check lets a second call skip the handler.
        super.onCleared();
        sessionHelper.release();
        asyncExecutor.shutdown();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    /**
     * The phone check runs only when ad params exist and the text is non-empty. Its result is
     * fixed in containsPhone before sending, so the send callback can report a leave-clue event
     * with clue_way im_send_phone. For example, with ad params, the text "my number 13912345678"
     * leads to an ad report after onSent; without ad params nothing is reported.
     */
    void sendTextMessage(TextMessage model, ILogParams params) {
        if (PatchProxy.proxy(new Object[]{model, params}, this, quickRedirect, false, 44946).isSupported) {
            return;
        }
        boolean checkPhone = false;
        if (adLogParams != null && model != null) {
            String text = model.getText();
            if (!TextUtils.isEmpty(text)) {
                checkPhone = phonePattern.matcher(text).find();
            }
        }
        final boolean containsPhone = checkPhone;

        sessionHelper.sendText(model, new ConversationController.SendCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onSent(Message message) {
                if (PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 44876).isSupported) {
                    return;
                }
                // A null params value, as used by the auto-send path, skips the click log but
                // still allows the ad report.
                if (params != null) {
                    ImLogHelper.logParamsByEvent(params, getImpressionExtras());
                }
                if (containsPhone) {
                    IADLogParams adLogParams = ADLogParamsKt.copyOrCreate(ChatViewModel4Fragment.this.adLogParams)
                            .fill(ChatViewModel4Fragment.this.adParams)
                            .refer("clue")
                            .tag("deco_clue_ad")
                            .appendADExtraData("pre_page", logParams.getPrePage(), false)
                            .appendADExtraData("cur_page", logParams.getCurPage(), false)
                            .appendADExtraData("enter_from", logParams.getEnterFrom(), false)
                            .appendADExtraData("clue_way", "im_send_phone", false)
                            .eventLeaveClue();
                    adEventSender.report(adLogParams);
                }
            }

            @Override
            public void onFailed(com.bytedance.im.core.model.k error) {
            }
        });
    }

    /**
     * Sends the phrase at index through sendRawMessage. On onSent it logs a common_phrase click
     * carrying the new message's uuid.
     */
    void sendPhrase(int index, String text) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), text}, this, quickRedirect, false, 44958).isSupported) {
            return;
        }
        sessionHelper.sendRawMessage(index, text, new ConversationController.SendCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onSent(Message message) {
                if (PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 44877).isSupported) {
                    return;
                }
                ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                        .setControlsName("btn_chat_send")
                        .setControlsId("common_phrase")
                        .setMessageId(message.getUuid())
                        .eventClickEvent(), getImpressionExtras());
            }

            @Override
            public void onFailed(com.bytedance.im.core.model.k error) {
            }
        });
    }

    /**
     * Returns whatever sessionHelper.sendDecoration returns. ClueCardCallback uses that value as
     * the message id in its log.
     */
    String sendDecorationCard(DecorationInfoMessage message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 44952);
        if (result.isSupported) {
            return (String) result.result;
        }
        return sessionHelper.sendDecoration(message, new com.bytedance.im.core.a.a.b<Message>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void a(Message message) {
                if (PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 44878).isSupported) {
                    return;
                }
                // When the callback's Message-taking method runs and ad params exist, it reports a
                // leave-clue ad event with clue_way im_deco_card.
                if (adLogParams != null) {
                    // This local variable shadows the adParams field, which is why the field is
                    // reached through ChatViewModel4Fragment.this in the chain.
                    IADLogParams adParams = ADLogParamsKt.copyOrCreate(ChatViewModel4Fragment.this.adLogParams)
                            .fill(ChatViewModel4Fragment.this.adParams)
                            .refer("clue")
                            .tag("deco_clue_ad")
                            .appendADExtraData("pre_page", logParams.getPrePage(), false)
                            .appendADExtraData("cur_page", logParams.getCurPage(), false)
                            .appendADExtraData("enter_from", logParams.getEnterFrom(), false)
                            .appendADExtraData("clue_way", "im_deco_card", false)
                            .eventLeaveClue();
                    adEventSender.report(adParams);
                }
            }

            @Override
            public void a(com.bytedance.im.core.model.k error) {

            }
        });
    }

    /**
     * Builds phone_info_card / phone_call log params with the message uuid, which stays null when
     * there is no message, plus the target user's author id and type. It then dials through
     * callAxbPhone.
     */
    void callPhoneFromCard(Activity activity, String phone, Message message) {
        if (PatchProxy.proxy(new Object[]{activity, phone, message}, this, quickRedirect, false, 44936).isSupported) {
            return;
        }
        String uuid = null;
        if (message != null) {
            uuid = message.getUuid();
        }
        ILogParams params = LogParamsUtils.wrapLogParams(logParams)
                .setSubId("phone_info_card")
                .setControlsName("phone_call")
                .setMessageId(uuid)
                .setAuthorId(IMService.getInstance().getLogAuthorId(userId))
                .addExtraParams("user_type", IMService.getInstance().getUserType4Log())
                .addExtraParams("to_user_id", String.valueOf(userId));
        callAxbPhone(activity, phone, params);
    }

    void callAxbPhone(Activity activity, String phone, ILogParams params) {
        if (PatchProxy.proxy(new Object[]{activity, phone, params}, this, quickRedirect, false, 44890).isSupported) {
            return;
        }
        // Returns quietly with no activity, or before initialize has set the phone helper.
        if (activity == null || axbPhoneHelper == null) {
            return;
        }
        axbPhoneHelper.dialPhone(activity, phone, params, null);
    }

    void callAxbPhoneWithId(Activity activity, String receiverId, String sourceWay, ILogParams params) {
        if (PatchProxy.proxy(new Object[]{activity, receiverId, sourceWay, params}, this, quickRedirect, false, 44934).isSupported) {
            return;
        }
        if (activity == null || axbPhoneHelper == null) {
            return;
        }
        axbPhoneHelper.dialPhoneWithSource(activity, receiverId, sourceWay, params, null);
    }

    /**
     * Resends an existing UI message through the controller. Any Throwable from the resend is
     * caught and dropped.
     */
    void sendMessage(Context context, UIMessage message) {
        if (PatchProxy.proxy(new Object[]{context, message}, this, quickRedirect, false, 44963).isSupported) {
            return;
        }
        try {
            sessionHelper.resendMessage(context, message);
        } catch (Throwable ignored) {

        }
    }

    void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44948).isSupported) {
            return;
        }
        sessionHelper.refreshMessages();
    }

    /**
     * Opens the gallery at the tapped image's position in dataHelper's image list. If the image is
     * not found, meaning the index is outside 0 to size-1, no gallery opens but its uri is still
     * logged. Exceptions go to ExceptionUtils.throwIfDebug, and the click event is logged in every
     * case, with uri "" when no image was resolved.
     */
    void previewImage(Context context, UIImageMessage item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, quickRedirect, false, 44954).isSupported) {
            return;
        }
        String uri = "";
        try {
            ArrayList<Image> images = dataHelper.getImages();
            if (images != null && images.size() > 0 && item.image != null) {
                Image curImage = item.image;
                int index = dataHelper.indexOfImage(curImage);
                if (index >= 0 && index < images.size()) {
                    IMService.getInstance().openGallery(context, images, index, null);
                }
                uri = curImage.getUri();
            }
        } catch (Exception e) {
            ExceptionUtils.throwIfDebug(e);
        }

        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .setSubId("message_module")
                .setControlsName("click_im_pic")
                .setIMType(item.status)
                .addExtraParams("uri", uri)
                .eventClickEvent(), getImpressionExtras());
    }

    void logImageShow(UIImageMessage item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 44960).isSupported) {
            return;
        }
        // Uses the same control name as the click event, but sends a client-show event. The uri
        // defaults to be_null when the message has no image.
        String uri = "be_null";
        Image image = item.image;
        if (image != null) {
            uri = item.image.getUri();
        }
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .setSubId("message_module")
                .setControlsName("click_im_pic")
                .setIMType(item.status)
                .addExtraParams("uri", uri)
                .eventClientShow(), getImpressionExtras());
    }

    void openCard(Context context, UIControlMessage card) {
        if (PatchProxy.proxy(new Object[]{context, card}, this, quickRedirect, false, 44884).isSupported) {
            return;
        }
        // The from and pre_page query parameters are appended only when the card has a controls
        // name. The logged url is the card's original link, not the rewritten one. For example,
        // link "card?id=1" with a controls name and pre-page P is routed as
        // "card?id=1&from=app&pre_page=P".
        if (card != null) {
            String url = card.link;
            if (!TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(card.getControlsName())) {
                    String prePage = logParams.getPrePage();
                    final Uri.Builder buildUpon = Uri.parse(url).buildUpon();
                    buildUpon.appendQueryParameter("from", "app");
                    buildUpon.appendQueryParameter("pre_page", prePage);

                    url = buildUpon.build().toString();
                }

                IMService.getInstance().schemeRouter(context, Uri.parse(url), null);
            }

            ILogParams params = LogParamsUtils.wrapLogParams(logParams)
                    .setSubId("message_module")
                    .setControlsName("im_content")
                    .setIMType(card.count)
                    .addExtraParams("url", card.link)
                    .eventClickEvent();
            // Only for manager-score cards, meaning count equals MANAGER_SCORE's type, and only
            // with non-empty controls, the card's controls are merged into the event.
            if (card.count == IMMessageType.MANAGER_SCORE.getMType()) {
                if (card.controls != null && card.controls.length() > 0) {
                    params.put(card.controls);
                }
            }
            ImLogHelper.logParamsByEvent(params, getImpressionExtras());
        }
    }

    /**
     * Logs the same event as openCard, as a client-show instead of a click. It includes the same
     * manager-score merge.
     */
    void logCardShow(UIControlMessage card) {
        if (PatchProxy.proxy(new Object[]{card}, this, quickRedirect, false, 44893).isSupported) {
            return;
        }
        if (card != null) {
            ILogParams params = LogParamsUtils.wrapLogParams(logParams)
                    .setSubId("message_module")
                    .setControlsName("im_content")
                    .setIMType(card.count)
                    .addExtraParams("url", card.link)
                    .eventClientShow();
            if (card.count == IMMessageType.MANAGER_SCORE.getMType()) {
                if (card.controls != null && card.controls.length() > 0) {
                    params.put(card.controls);
                }
            }
            ImLogHelper.logParamsByEvent(params, getImpressionExtras());
        }
    }

    /**
     * Stores the text with saveDraft. That draft later feeds titleLiveData3 and decides whether
     * loadQuickReplies posts flagLiveData.
     */
    void sendText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, quickRedirect, false, 44961).isSupported) {
            return;
        }
        sessionHelper.saveDraft(text);
    }

    /**
     * The loadMore flag is ignored, so every batch takes the same conversion path.
     */
    @Override
    public void onMessageGet(List<Message> messages, boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{messages, new Byte(loadMore ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 44937).isSupported) {
            return;
        }
        processMessages(messages);
    }

    private void publishPageData(DataResult<RecyclerItem> dataResult) {
        if (PatchProxy.proxy(new Object[]{dataResult}, this, quickRedirect, false, 44883).isSupported) {
            return;
        }
        // A null result from dataHelper is dropped instead of being posted.
        if (pageDataLiveData != null && dataResult != null) {
            pageDataLiveData.postValue(dataResult);
        }
    }

    private void processMessages(final List<Message> messages) {
        if (PatchProxy.proxy(new Object[]{messages}, this, quickRedirect, false, 44886).isSupported) {
            return;
        }
        // Conversion runs on asyncExecutor, so dataHelper.loadMessages never blocks the
        // controller's callback thread. publishPageData returns the result through postValue.
        runAsync(() -> convertMessages(messages));
    }

    private void convertMessages(List<Message> messages) {
        if (PatchProxy.proxy(new Object[]{messages}, this, quickRedirect, false, 44969).isSupported) {
            return;
        }
        publishPageData(dataHelper.loadMessages(messages));
    }

    private void runAsync(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, quickRedirect, false, 44941).isSupported) {
            return;
        }
        this.asyncExecutor.execute(runnable);
    }

    void sendPhotos(final List<PhotoParam> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 44895).isSupported) {
            return;
        }
        sessionHelper.uploadPhotos(list);
    }

    /**
     * The response is handled in onStart. A null response or null data ends silently. Otherwise
     * the item list, or a new empty list, gets a settings entry with order 1. Its label is 私信设置
     * when isNotCustomerView holds for the conversation, and 设置常用语 otherwise.
     */
    void loadQuickReplies() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44943).isSupported) {
            return;
        }
        ChatApi.fetchCommonMsgsByUser(String.valueOf(userId), new ResultCallback<ItemGroup>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<ItemGroup> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 44842).isSupported) {
                    return;
                }
                if (apiResult == null || apiResult.getData() == null) {
                    return;
                }
                ArrayList<SuggestItem> items = null;
                if (apiResult.getData().getItems() != null && apiResult.getData().getItems().size() > 0) {
                    items = apiResult.getData().getItems();
                } else {
                    items = new ArrayList<>();
                }
                if (items != null) {
                    SuggestItem settingItem = new SuggestItem();
                    settingItem.setLabel(IMUserCheck.isNotCustomerView(sessionHelper.getConversationId()) ? "私信设置" : "设置常用语");
                    settingItem.setOrder(1);
                    items.add(settingItem);
                    operateItemsLiveData.postValue(items);
                }
                // hasMore is posted only while no draft is saved for the conversation.
                if (TextUtils.isEmpty(sessionHelper.getDraft())) {
                    flagLiveData.postValue(apiResult.getData().isHasMore());
                }
            }

            @Override
            public void onSuccess(ApiResult<ItemGroup> apiResult) {
            }

            @Override
            public void onError(ApiResult<ItemGroup> apiResult) {

            }
        });
    }

    private void loadTabList() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44903).isSupported) {
            return;
        }
        // onStart posts whatever data the response holds, including null.
        ChatApi.fetchQuickOperateTabs(String.valueOf(userId), new ResultCallback<QuickOperateTabList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<QuickOperateTabList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 44843).isSupported) {
                    return;
                }
                tabListLiveData.postValue(apiResult.getData());
            }

            @Override
            public void onSuccess(ApiResult<QuickOperateTabList> apiResult) {

            }

            @Override
            public void onError(ApiResult<QuickOperateTabList> apiResult) {

            }
        });
    }

    /**
     * Passes the shown tabs and impression extras to cardWorker's show report.
     */
    void showQuickTabs(QuickOperateTabList tabs) {
        if (PatchProxy.proxy(new Object[]{tabs}, this, quickRedirect, false, 44881).isSupported) {
            return;
        }
        cardWorker.reportQuickOperateShow(tabs, getImpressionExtras());
    }

    void editAutoReply(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 44898).isSupported) {
            return;
        }
        EditAutoActivity.start(activity, null);
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .setControlsName("btn_edit_auto_reply")
                .eventClickEvent(), getImpressionExtras());
    }

    /**
     * Shows the reason and finishes the page before returning true. A user who is not logged in
     * gets 请先登录, and a target id equal to the own id gets 不能和自己聊天哦. An id of 0 or below never
     * counts as the own id, so an id-less launch passes here and fails later in openConversation.
     */
    private boolean isInvalidUser(long userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(userId)}, this, quickRedirect, false, 44964);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String errorInfo = null;

        if (!IMService.getInstance().isLogin()) {
            errorInfo = "请先登录";
        } else {
            long myUserId = IMService.getInstance().getUserId();
            if (userId > 0 && myUserId == userId) {
                errorInfo = "不能和自己聊天哦";
            }
        }
        if (!TextUtils.isEmpty(errorInfo)) {
            showMessage(errorInfo);
            finish();
            return true;
        }
        return false;
    }

    /**
     * There are three paths. A known conversation id opens directly and continues in
     * onSessionLoaded. Otherwise a positive user id goes through the server user check
     * (UserCheckCallback) to find the conversation. With neither, the page shows the creation
     * failure and closes. The log provider and callback are installed before any open.
     */
    private void openConversation(Context context, String conversationId, long userId) {
        if (PatchProxy.proxy(new Object[]{context, conversationId, new Long(userId)}, this, quickRedirect, false, 44931).isSupported) {
            return;
        }
        if (isInvalidUser(userId)) {
            return;
        }
        sessionHelper.setLogParamsProvider(messageParamsProvider);
        sessionHelper.setCallback(this);
        if (!TextUtils.isEmpty(conversationId)) {
            // For example, Bundle conversation_id "abc" with user_id 0 passes isInvalidUser(0) and
            // opens "abc"; the real target id is then read in onSessionLoaded.
            sessionHelper.open("from_im", conversationId, true, true, null, () -> onSessionLoaded());
        } else if (userId > 0L) {
            // The parameter shadows the field, so the field is written explicitly and the log
            // object user is set before the check request starts.
            this.userId = userId;
            logParams.setObjectUserId(this.userId);
            fetchUserCheck(context, userId);
        } else {
            showCreateFailure();
        }
    }

    /**
     * userId is replaced with the controller's target before the validity check. This catches a
     * conversation with oneself that was opened by id, which the early check could not see.
     * Enter-page logging and chat loading happen only after that check passes.
     */
    private void onSessionLoaded() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44907).isSupported) {
            return;
        }
        conversationId = sessionHelper.getConversationId();
        dataHelper.loadConversationInfo(sessionHelper.getConversation(), sessionHelper.getTargetUserId());
        titleLiveData3.postValue(sessionHelper.getDraft());
        userId = sessionHelper.getTargetUserId();
        logParams.setObjectUserId(userId);
        if (isInvalidUser(userId)) {
            return;
        }
        logEnterPage();
        loadChatData();
    }

    /**
     * Chooses at most one event per source. A source accepted by isBusinessDiscountGiftEnter logs
     * a btn_chat_send click. One accepted by isHomePageBubbleLocal reports a send-IM ad event with
     * refer im when ad params exist. Any other source containing design_sku_detail logs the same
     * click as the first branch. All other sources log nothing.
     */
    @Override
    public void onSource(String source) {
        if (PatchProxy.proxy(new Object[]{source}, this, quickRedirect, false, 44925).isSupported) {
            return;
        }
        if (IMLogBuilder.Experiments.isBusinessDiscountGiftEnter(source)) {
            ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                    .setControlsName("btn_chat_send")
                    .setAuthorId(IMService.getInstance().getLogAuthorId(userId))
                    .setSubId("be_null")
                    .eventClickEvent(), getImpressionExtras());
        } else if (IMLogBuilder.Experiments.isHomePageBubbleLocal(source)) {
            if (adEventSender != null && adLogParams != null) {
                IADLogParams adEventParams = ADLogParamsKt.copyOrCreate(adLogParams)
                        .fill(adParams)
                        .refer("im")
                        .eventSendIM();
                adEventSender.report(adEventParams);
            }
        } else if (!TextUtils.isEmpty(source) && source.contains("design_sku_detail")) {
            ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                    .setControlsName("btn_chat_send")
                    .setAuthorId(IMService.getInstance().getLogAuthorId(userId))
                    .setSubId("be_null")
                    .eventClickEvent(), getImpressionExtras());
        }
    }

    @Override
    public void onMessage(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 44949).isSupported) {
            return;
        }
        // clueSent flips before the ad check, so only the first call can report, whether or not
        // that call sends anything.
        if (clueSent) {
            return;
        }
        clueSent = true;

        if (adEventSender != null && adLogParams != null) {
            IADLogParams adEventParams = ADLogParamsKt.copyOrCreate(adLogParams)
                    .fill(adParams)
                    .tag("deco_im_ad")
                    .refer("im")
                    .eventSendIM();
            adEventSender.report(adEventParams);
        }
    }

    /**
     * Builds an extras map with the operation under convId and the error code under msgType. Every
     * entry of logParams.toMap() is then added, which overwrites those two keys if logParams also
     * has them. The map and the throwable go to the crash call with the tag send_message.
     */
    @Override
    public void onError(String operation, int errorCode, Throwable t) {
        if (PatchProxy.proxy(new Object[]{operation, new Integer(errorCode), t}, this, quickRedirect, false, 44929).isSupported) {
            return;
        }
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("convId", operation);
        extraParams.put("msgType", String.valueOf(errorCode));
        if (logParams != null) {
            extraParams.putAll(logParams.toMap());
        }
        com.bytedance.crash.d_2.a(t, "send_message", extraParams);
    }

    /**
     * Shared failure exit, also reached from the conversation callbacks. It shows 创建会话失败 and
     * finishes the page.
     */
    final void showCreateFailure() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44920).isSupported) {
            return;
        }
        showMessage("创建会话失败");
        finish();
    }

    /**
     * Starts the id-only path. UserCheckCallback continues it and ends in either
     * refreshAfterConversation or showCreateFailure.
     */
    private void fetchUserCheck(Context context, long userId) {
        if (PatchProxy.proxy(new Object[]{context, new Long(userId)}, this, quickRedirect, false, 44900).isSupported) {
            return;
        }
        ChatApi.checkUserIm(userId, new UserCheckCallback(this, userId, context));
    }

    void openPictureChooser2(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 44955).isSupported) {
            return;
        }
        // The picked list arrives later in onPicturesPicked. The click is logged now, before
        // anything is chosen.
        IMService.getInstance().openPictureChooser(context, 9, null, (list) -> onPicturesPicked(list));
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .setControlsName("chose_type")
                .setControlsId("picture")
                .eventClickEvent(), getImpressionExtras());

    }

    private void onPicturesPicked(List<PhotoParam> pictures) {
        if (PatchProxy.proxy(new Object[]{pictures}, this, quickRedirect, false, 44923).isSupported) {
            return;
        }
        // A cancelled or empty pick sends nothing.
        if (pictures == null || pictures.isEmpty()) {
            return;
        }
        sendPhotos(pictures);
    }

    /**
     * context must be an Activity because it is cast. The chooser receives the logged-in user's
     * own id, not the target's.
     */
    void chooseCombo(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 44945).isSupported) {
            return;
        }
        SelectDesignProductBottomActivity.start((Activity) context, String.valueOf(IMService.getInstance().getUserId()), null, null, logParams);

        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .setControlsName("btn_chose_combo")
                .setSubId("be_null")
                .eventClickEvent(), getImpressionExtras());
    }

    /**
     * A null message does nothing. ClueCardCallback receives what the clue detail page sends back.
     */
    void openClueDetail(Context context, boolean hasPhone, DecorationInfoMessage message) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(hasPhone ? (byte) 1 : (byte) 0), message}, this, quickRedirect, false, 44953).isSupported) {
            return;
        }
        if (message != null) {
            IMService.getInstance().openClueDetailWithBean(context, hasPhone, userId, sessionHelper.getConversationId(), message, new ClueCardCallback(context));
            ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                    .eventClickEvent()
                    .setSubId("message_module")
                    .setControlsName("deco_info_card")
                    .setIMType(message.getType()), getImpressionExtras());
        }
    }

    void logDecoCardShow(UIDecorationMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 44938).isSupported) {
            return;
        }
        if (message != null) {
            ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                    .eventClientShow()
                    .setSubId("message_module")
                    .setControlsName("deco_info_card")
                    .setIMType(message.status), getImpressionExtras());
        }
    }

    /**
     * Merges the caller's params into a wrap of the page params. Null params log nothing, and
     * logShow below follows the same rule.
     */
    public void logClick(ILogParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, quickRedirect, false, 44944).isSupported) {
            return;
        }
        if (params != null) {
            ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams).put(params).eventClickEvent(), getImpressionExtras());
        }
    }

    public void logShow(ILogParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, quickRedirect, false, 44942).isSupported) {
            return;
        }
        if (params != null) {
            ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams).put(params).eventClientShow(), getImpressionExtras());
        }
    }

    void logCouponShow(UIGenericMessage card) {
        if (PatchProxy.proxy(new Object[]{card}, this, quickRedirect, false, 44962).isSupported) {
            return;
        }
        ILogParams params = LogParamsUtils.wrapLogParams(logParams)
                .eventClientShow()
                .setSubId("message_module")
                .setControlsName("get_coupon_card")
                .setIMType(card.status);
        // The category name is added only for CouponCardMessage cards.
        if (card instanceof CouponCardMessage) {
            params.setCategoryName(((CouponCardMessage) card).getCategoryName());
        }
        ImLogHelper.logParamsByEvent(params, getImpressionExtras());
    }

    /**
     * Message type 2 dials the origin text as a phone number and logs btn_contact_ta. Type 1
     * copies the origin text, shows 已复制 and logs wechat_dup. Any other type, or empty text, does
     * nothing, not even a log. contactMessage must not be null.
     */
    void handleContactButton(Activity activity, UIContactGetMessage contactMessage) {
        if (PatchProxy.proxy(new Object[]{activity, contactMessage}, this, quickRedirect, false, 44926).isSupported) {
            return;
        }
        String uuid = null;
        if (contactMessage.imMessage != null) {
            uuid = contactMessage.imMessage.getUuid();
        }
        ILogParams params = LogParamsUtils.wrapLogParams(logParams)
                .setMessageId(uuid)
                .eventClickEvent();
        int messageType = contactMessage.getMessageType();
        if (messageType == 2) {
            if (!TextUtils.isEmpty(contactMessage.getOriginText())) {
                callPhoneFromCard(activity, contactMessage.getOriginText(), contactMessage.imMessage);
                params.setSubId("phone_info_card")
                        .setControlsName("btn_contact_ta")
                        .setAuthorId(IMService.getInstance().getLogAuthorId(userId))
                        .addExtraParams("user_type", IMService.getInstance().getUserType4Log())
                        .addExtraParams("to_user_id", String.valueOf(userId));
                ImLogHelper.logParamsByEvent(params, getImpressionExtras());
            }
        } else if (messageType == 1) {
            if (!TextUtils.isEmpty(contactMessage.getOriginText())) {
                ClipboardFacade.copyToClipboard(activity, contactMessage.getOriginText());
                showMessage("已复制");
                params.setControlsName("wechat_dup");
                params.addExtraParams("user_type", IMService.getInstance().getUserType4Log());
                ImLogHelper.logParamsByEvent(params, getImpressionExtras());
            }
        }
    }

    void onContactInput(UIContactWriteMessage contact) {
        if (PatchProxy.proxy(new Object[]{contact}, this, quickRedirect, false, 44889).isSupported) {
            return;
        }
        contactLiveData.postValue(contact);
        ILogParams params = LogParamsUtils.wrapLogParams(logParams)
                .setSubId("message_module")
                .setControlsName("btn_contact_input")
                .setIMType(contact.status)
                .eventClickEvent();
        // Type 1 sets contact_type to 微信 and type 2 sets it to 电话; any other type leaves the extra
        // out. logContactShow uses the same mapping.
        if (contact.getMessageType() == 1) {
            params.addExtraParams("contact_type", "微信");
        } else if (contact.getMessageType() == 2) {
            params.addExtraParams("contact_type", "电话");
        }
        ImLogHelper.logParamsByEvent(params, getImpressionExtras());
    }

    void logContactShow(UIContactWriteMessage contact) {
        if (PatchProxy.proxy(new Object[]{contact}, this, quickRedirect, false, 44939).isSupported) {
            return;
        }
        ILogParams params = LogParamsUtils.wrapLogParams(logParams)
                .setSubId("message_module")
                .setControlsName("btn_contact_input")
                .setIMType(contact.status)
                .eventClientShow();
        if (contact.getMessageType() == 1) {
            params.addExtraParams("contact_type", "微信");
        } else if (contact.getMessageType() == 2) {
            params.addExtraParams("contact_type", "电话");
        }
        ImLogHelper.logParamsByEvent(params, getImpressionExtras());
    }

    void logDesignerShow(UIArrayMessage array) {
        if (PatchProxy.proxy(new Object[]{array}, this, quickRedirect, false, 44947).isSupported) {
            return;
        }
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .setSubId("message_module")
                .setControlsName("designer_card")
                .setIMType(array.status)
                .eventClientShow(), getImpressionExtras());
    }

    /**
     * The fillConnect response is handled in onStart.
     */
    void sendContactInfo(final int type, String phone, Message message) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), phone, message}, this, quickRedirect, false, 44965).isSupported) {
            return;
        }
        ChatApi.fillConnect(String.valueOf(userId),
                sessionHelper.getConversationShortId(),
                sessionHelper.getConversationType(), type, phone, new ResultCallback<Void>() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onStart(ApiResult<Void> apiResult) {
                        if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 44856).isSupported) {
                            return;
                        }
                        // Marks the card message's process property as 1, stamped with the current
                        // time, then posts sendSuccessLiveData.
                        updateMessageStatus(message, "process", "1");
                        sendSuccessLiveData.postValue(null);
                        String controlId = "";
                        // Logs phone_number_send for type 2 and wechat_send for type 1. Any other
                        // type logs with an empty control id.
                        if (type == 2) {
                            controlId = "phone_number_send";
                        } else if (type == 1) {
                            controlId = "wechat_send";
                        }
                        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                                .setControlsId(controlId)
                                .eventClickEvent(), getImpressionExtras());
                    }

                    @Override
                    public void onSuccess(ApiResult<Void> apiResult) {
                        if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 44855).isSupported) {
                            return;
                        }
                        showMessage("网络开小差了");
                    }

                    @Override
                    public void onError(ApiResult<Void> apiResult) {
                        if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 44854).isSupported) {
                            return;
                        }
                        showMessage("网络开小差了");
                    }
                });
    }

    /**
     * The local business card's consultation goes to the businesses selected on it (all of them when its select-all
     * is on); once sent, the card shows it as sent and the tip says so.
     */
    void sendLocalBusinessConsultation(final UILocalBusinessGuideMessage message) {
        StringBuilder businessIds = new StringBuilder();
        // Null cards are treated as an empty list, which leaves businessIds empty and returns at
        // the check below.
        for (ShowableItem card : message.getCards() == null ? new ArrayList<ShowableItem>() : message.getCards()) {
            // A card counts as chosen when the message flag is on, or when the controller has
            // pinned the key uuid:title. For example, uuid m1 and title 42 give the key m1:42.
            if (message.getSelected() || message.getUiController().isPinned(message.getMessageUuid() + ":" + card.getItemTitle())) {
                // Joins titles with commas and no leading comma, so titles 42 and then 57 give
                // 42,57.
                businessIds.append(businessIds.length() > 0 ? "," : "").append(card.getItemTitle());
            }
        }
        // Nothing is sent when the uuid is already marked selected, or when no card was chosen.
        if (message.getUiController().isSelected(message.getMessageUuid()) || businessIds.length() == 0) {
            return;
        }
        ChatApi.createOneClickConsultation(businessIds.toString(), new EmptyResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> apiResult) {
                // Marking the uuid selected makes a repeat tap stop at the check above. The
                // controller is then asked to refresh messages.
                message.getUiController().setSelected(message.getMessageUuid(), true);
                showMessage(message.getTipText());
                sessionHelper.refreshMessages();
            }
        });
    }

    /**
     * Writes a single property, with the current time in millis as the last argument.
     * sendContactInfo uses it with key process and value 1.
     */
    private void updateMessageStatus(Message message, String status, String extString) {
        if (PatchProxy.proxy(new Object[]{message, status, extString}, this, quickRedirect, false, 44930).isSupported) {
            return;
        }
        sessionHelper.addMessageProperty(message, status, extString, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Same as updateMessageStatus, but writes a whole map of properties in one call.
     */
    private void updateMessageExt(Message message, Map<String, String> ext) {
        if (PatchProxy.proxy(new Object[]{message, ext}, this, quickRedirect, false, 44915).isSupported) {
            return;
        }
        sessionHelper.addMessageProperties(message, ext, String.valueOf(System.currentTimeMillis()));
    }

    void logGuideCardShow(UIDemandGuideMessage guide) {
        if (PatchProxy.proxy(new Object[]{guide}, this, quickRedirect, false, 44909).isSupported) {
            return;
        }
        // Starts from LogParams.create instead of wrapLogParams and clears the sub id. The status
        // is filled when the guide already has an origin message, and no_filled otherwise.
        ImLogHelper.logParamsByEvent(LogParams.create(logParams)
                .setSubId(null)
                .setAuthorId(IMService.getInstance().getLogAuthorId(userId))
                .setControlsName("guide_deco_info_card")
                .setStatus(guide.hasOriginMessage() ? "filled" : "no_filled")
                .addExtraParams("user_type", IMService.getInstance().getUserType4Log())
                .addExtraParams("card_type", "system")
                .eventClientShow(), getImpressionExtras());
    }

    void logRequestCardShow(UIDemandAskMessage ask) {
        if (PatchProxy.proxy(new Object[]{ask}, this, quickRedirect, false, 44913).isSupported) {
            return;
        }
        ImLogHelper.logParamsByEvent(LogParams.create(logParams)
                .setSubId(null)
                .setAuthorId(IMService.getInstance().getLogAuthorId(userId))
                .setControlsName("request_deco_info_card")
                .setStatus(ask.getStatusText())
                .addExtraParams("user_type", IMService.getInstance().getUserType4Log())
                .addExtraParams("card_type", "manual")
                .eventClientShow(), getImpressionExtras());
    }

    /**
     * Besides logging, it inserts a content-guide item into the list, sends the guide's origin
     * message, and logs the id that send returns.
     */
    void logGuideSend(UIContentGuideMessage guide) {
        if (PatchProxy.proxy(new Object[]{guide}, this, quickRedirect, false, 44921).isSupported) {
            return;
        }
        dataHelper.insertMessageByType(InsertMessageType.INSERT_CONTENT_GUIDE);
        String messageId = sessionHelper.sendContentMessage(guide.getMOriginMessage());
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .setControlsName(guide.getFooter())
                .setControlsId("send")
                .setGroupId(guide.getTitle())
                .setFeedType(guide.getLabel())
                .setMessageId(messageId)
                .eventClickEvent(), getImpressionExtras());
    }

    void openGuideLink(Context context, UIContentGuideMessage guide) {
        if (PatchProxy.proxy(new Object[]{context, guide}, this, quickRedirect, false, 44918).isSupported) {
            return;
        }
        // A null context or an empty action skips both the routing and the log. openImContent
        // follows the same rule.
        if (context == null || TextUtils.isEmpty(guide.getAction())) {
            return;
        }
        IMService.getInstance().schemeRouter(context, Uri.parse(guide.getAction()), null);
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .setControlsName(guide.getFooter())
                .setControlsId("other")
                .setGroupId(guide.getTitle())
                .setFeedType(guide.getLabel())
                .eventClickEvent(), getImpressionExtras());
    }

    void openImContent(Context context, UIContentMessage message) {
        if (PatchProxy.proxy(new Object[]{context, message}, this, quickRedirect, false, 44917).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(message.getAction())) {
            return;
        }
        IMService.getInstance().schemeRouter(context, Uri.parse(message.getAction()), null);
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .setSubId("message_module")
                .setControlsName("im_content")
                .setGroupId(message.getTitle())
                .setIMType(message.status)
                .eventClickEvent(), getImpressionExtras());
    }

    void logImContentShow(UIContentMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 44916).isSupported) {
            return;
        }
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .setSubId("message_module")
                .setControlsName("im_content")
                .setGroupId(message.getTitle())
                .setIMType(message.status)
                .eventClientShow(), getImpressionExtras());
    }

    /**
     * Routes the media info's title as the link. The log's url extra comes from the message text,
     * not from that link. Null context, message or media info does nothing.
     */
    void openSystemTips(Context context, UISystemMessage message, MediaInfo2 mediaInfo) {
        if (PatchProxy.proxy(new Object[]{context, message, mediaInfo}, this, quickRedirect, false, 44885).isSupported) {
            return;
        }
        if (context == null || message == null || mediaInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(mediaInfo.getTitle())) {
            IMService.getInstance().schemeRouter(context, Uri.parse(mediaInfo.getTitle()), null);
        }
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .setSubId("message_module")
                .setControlsName("system_tips")
                .setIMType(message.status)
                .addExtraParams("sub_type", message.getCount())
                .addExtraParams("url", message.getText())
                .eventClickEvent(), getImpressionExtras());
    }

    void logSystemTipsShow(UISystemMessage systemMessage) {
        if (PatchProxy.proxy(new Object[]{systemMessage}, this, quickRedirect, false, 44922).isSupported) {
            return;
        }
        if (systemMessage == null) {
            return;
        }
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .setSubId("message_module")
                .setControlsName("system_tips")
                .setIMType(systemMessage.status)
                .addExtraParams("sub_type", systemMessage.getCount())
                .addExtraParams("url", systemMessage.getText())
                .eventClientShow(), getImpressionExtras());
    }

    void handleCard(final Context context, QuickOperateTab tab) {
        if (PatchProxy.proxy(new Object[]{context, tab}, this, quickRedirect, false, 44901).isSupported) {
            return;
        }
        // Hands the click to cardWorker, whose callbacks above may dial or send messages.
        cardWorker.onQuickOperateClick(context, tab);
    }

    private String getMessageSummary(SystemMessage message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 44928);
        if (result.isSupported) {
            return (String) result.result;
        }
        return sessionHelper.sendSystemMessage(message);
    }

    private ILogParams getInConversationParams2() {
        return inConversationParams;
    }

    /**
     * Logs the same params that are used for routing. An empty link does neither.
     */
    public void openScheme(Context context, String link, ILogParams params) {
        if (PatchProxy.proxy(new Object[]{context, link, params}, this, quickRedirect, false, 44902).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(link)) {
            IMService.getInstance().schemeRouter(context, Uri.parse(link), params);
            ImLogHelper.logParamsByEvent(params, getImpressionExtras());
        }
    }

    void onButtonStateChanged(ChatOperationBar.ButtonState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, quickRedirect, false, 44950).isSupported) {
            return;
        }
        // Logs open on every ACTIVE state, and close only on INIT directly after ACTIVE. For
        // example, INIT→ACTIVE→ACTIVE→INIT logs open, open, close, while the first INIT logs
        // nothing because the stored state starts null. The new state is stored after the decision
        // in every case.
        String controlId = null;
        if (state == ChatOperationBar.ButtonState.ACTIVE) {
            controlId = "open";
        } else if (state == ChatOperationBar.ButtonState.INIT && buttonState == ChatOperationBar.ButtonState.ACTIVE) {
            controlId = "close";
        }
        buttonState = state;
        if (!TextUtils.isEmpty(controlId)) {
            ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                    .setSubId("input_module")
                    .setControlsName("btn_quick_message")
                    .setControlsId(controlId)
                    .eventClickEvent(), getImpressionExtras());
        }
    }

    void logAdditionClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44956).isSupported) {
            return;
        }
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .setControlsName("addition_type")
                .eventClickEvent(), getImpressionExtras());
    }

    void logComboShow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44894).isSupported) {
            return;
        }
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .setControlsName("btn_chose_combo")
                .setSubId("be_null")
                .eventClientShow(), getImpressionExtras());
    }

    final void logEnterPage() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44887).isSupported) {
            return;
        }
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .eventEnterPage(), getImpressionExtras());
    }

    void logStayTime(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, quickRedirect, false, 44888).isSupported) {
            return;
        }
        // The duration is logged as its decimal string, unchanged.
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .setStayTime(String.valueOf(duration))
                .eventStayPagePageId(), getImpressionExtras());
    }

    /**
     * Looks the id up among dataHelper's message uuids and returns what indexOfMessageUuid
     * returns.
     */
    public int getPhraseIndex(String phraseId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phraseId}, this, quickRedirect, false, 44899);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return dataHelper.indexOfMessageUuid(phraseId);
    }

    public long getUserId2() {
        return userId;
    }

    void showDebugInfo(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 44910).isSupported) {
            return;
        }
        // Debug builds only: shows the conversation short id and copies it to the clipboard.
        if (ConstantsHM.DEBUG) {
            long value = sessionHelper.getConversationShortId();
            showMessage("conv_short_id: " + value);
            ClipboardFacade.copyToClipboard(context, String.valueOf(value));
        }
    }

    /**
     * The typewrite click is logged only after the controller calls onSent for the message.
     */
    void sendTypedTextInput(String typedText) {
        if (PatchProxy.proxy(new Object[]{typedText}, this, quickRedirect, false, 44968).isSupported) {
            return;
        }
        ILogParams params = LogParamsUtils.wrapLogParams(logParams)
                .eventClickEvent()
                .setSubId("input_module")
                .setControlsName("btn_chat_send")
                .setControlsId("typewrite");

        TextMessage model = new TextMessage(typedText);
        sendTextMessage(model, params);
    }

    void choosePictureForInput(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 44933).isSupported) {
            return;
        }
        // Works like openPictureChooser2, but the click is logged under input_module.
        IMService.getInstance().openPictureChooser(context, 9, null, (list) -> onInputPicturesPicked(list));
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .eventClickEvent()
                .setSubId("input_module")
                .setControlsName("chose_type")
                .setControlsId("picture"), getImpressionExtras());
    }

    private void onInputPicturesPicked(List<PhotoParam> pictures) {
        if (PatchProxy.proxy(new Object[]{pictures}, this, quickRedirect, false, 44924).isSupported) {
            return;
        }
        if (pictures == null || pictures.isEmpty()) {
            return;
        }
        sendPhotos(pictures);
    }

    /**
     * Unlike typed input, the message is built with the two-argument TextMessage constructor, with
     * 1 as the second argument. The common_words click is logged after onSent.
     */
    void sendCommonWords(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, quickRedirect, false, 44927).isSupported) {
            return;
        }
        ILogParams params = LogParamsUtils.wrapLogParams(logParams)
                .eventClickEvent()
                .setSubId("input_module")
                .setControlsName("btn_chat_send")
                .setControlsId("common_words");

        TextMessage model = new TextMessage(content, 1);
        sendTextMessage(model, params);
    }

    void openDecorationWrite(Activity activity) {
        if (activity != null) {
            DecorationWriteActivity.start(activity, userId, sessionHelper.getConversationId(), 2, 10002, logParams);
        }
    }

    /**
     * message.imMessage must not be null because its uuid is read. The page log params travel in
     * the intent.
     */
    void openServiceScore(Context context, int score, UIServiceScoreMessage message) {
        Intent intent = new Intent(context, ServiceScoreActivity.class).putExtras(ScoreDialogState.arguments(score,
                message.getServiceScoreType(), message.getEvaluationId(), message.imMessage.getUuid(), userId));
        LogParams.insertToIntent(intent, logParams);
        context.startActivity(intent);
    }

    void openCommonWordsSetting(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 44906).isSupported) {
            return;
        }
        // The settings page gets a fresh LogParams with its own enter_from value, not the page
        // params.
        SuggestListActivity.startForResult(activity, 10003, LogParams.create()
                .setEnterFrom("input_module$btn_set_common_words"));

        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .eventClickEvent()
                .setSubId("input_module")
                .setControlsName("btn_set_common_words"), getImpressionExtras());

    }

    void onEvents(AppInfoProvider[] event) {
    }

    void logMoreClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44882).isSupported) {
            return;
        }
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                .eventClickEvent()
                .setSubId("top_module")
                .setControlsName("btn_more"), getImpressionExtras());
    }

    /**
     * Returns the same wrap of logParams that the log methods here start from.
     */
    ILogParams getPageLogParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 44891);
        if (result.isSupported) {
            return (ILogParams) result.result;
        }
        return LogParamsUtils.wrapLogParams(logParams);
    }

    /**
     * Holds the context weakly, so a pending clue-detail callback does not keep it alive. Dialing
     * is skipped once the context is gone or if it is not an Activity.
     */
    class ClueCardCallback implements DecorationCallback {
        public static ChangeQuickRedirect quickRedirect;
        private final WeakReference<Context> contextRef;

        public ClueCardCallback(Context context) {
            contextRef = new WeakReference(context);
        }

        @Override
        public void onDecorationInfo(DecorationInfoMessage decorationMessage) {
            if (PatchProxy.proxy(new Object[]{decorationMessage}, this, quickRedirect, false, 44880).isSupported) {
                return;
            }
            // Sends the card through sendDecorationCard and logs deco_info_send with the id that
            // call returns.
            String messageId = sendDecorationCard(decorationMessage);
            ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
                    .setControlsName("deco_info_send")
                    .setMessageId(messageId)
                    .eventClickEvent(), getImpressionExtras());
        }

        @Override
        public void onDecorationAction(String receiverId, ILogParams params) {
            if (PatchProxy.proxy(new Object[]{receiverId, params}, this, quickRedirect, false, 44879).isSupported) {
                return;
            }
            if (contextRef.get() instanceof Activity) {
                callAxbPhone((Activity) contextRef.get(), receiverId, params);
            }
        }
    }
}
