/*
 * Runs one IM conversation for a chat screen: open finds the conversation in the a_2 store, or
 * fetches it on a background task and resumes on the main thread, then initConversation sets up
 * the draft, the target user id, the enter-conversation event and a message session. The session's
 * listener passes every list change to the MessageGetListener and feeds the optional
 * MessageReadChecker, using the shared flags firstLoad and hasPendingMessages to decide when it
 * checks. New outgoing messages are built from messageSession.e(), tagged in sendInternal and
 * passed to p.a, and build exceptions are reported through ConversationCallback.onError. The
 * bundle ids, callback and log params provider only affect setup if they are set before open,
 * suspend and resumeMessages toggle the session, and release tears it down and closes the upload
 * session taken in open.
 */
package com.ss.android.homed.pm_im.conversation2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Attachment;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.LocalPropertyItem;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.model.ModifyMsgPropertyMsg;
import com.bytedance.im.core.model.k;
import com.bytedance.im.core.model.l;
import com.bytedance.im.core.model.p;
import com.bytedance.im.core.model.v;
import com.bytedance.im.core.model.z;
import com.bytedance.im.core.proto.MessageType;
import com.bytedance.im.core.proto.OPERATION_TYPE;
import com.bytedance.im.core.proto.UserActionType;
import com.ss.android.homed.common.ThreadFacade;
import com.ss.android.homed.coroutine.CoroutineLaunchers;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_im.bean.IMUserCheck;
import com.ss.android.homed.pm_im.bean.message.ContentMessage;
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage;
import com.ss.android.homed.pm_im.bean.message.ImageMessage;
import com.ss.android.homed.pm_im.bean.message.SystemMessage;
import com.ss.android.homed.pm_im.bean.message.TextMessage;
import com.ss.android.homed.pm_im.bean.message.type.HelperMessageType;
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;
import com.ss.android.homed.pm_im.chat.datahelper.phone.PhoneDataHelper;
import com.ss.android.homed.pm_im.uploader.ImageUploadManager;
import com.ss.android.homed.pm_im.uploader.PhotoParam;
import com.ss.android.homed.pm_im.uploader.UploadCallback;
import com.ss.android.homed.pm_im.uploader.UploadSession;
import com.evsaria.android.utils.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConversationController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the full message list after most session events; it is final, so it must be given
     * to the constructor, but each callback still null-checks it.
     */
    public final MessageGetListener messageGetListener;
    /**
     * Set when the session reports a single incoming message and cleared by the next b(List)
     * callback, which then schedules one read check; this batches read checks for new messages.
     */
    public boolean hasPendingMessages;
    /**
     * Stays true until the first helper check runs in one of the three list-loading callbacks; if
     * messageHelper is still null when lists arrive, the flag stays true and the first later list
     * gets checked instead.
     */
    public boolean firstLoad = true;
    /**
     * Copied from open and read on session callbacks; when false, messageHelper is never created
     * and every helper branch is skipped.
     */
    public volatile boolean helperEnabled;
    /**
     * Created in initConversation, so it is null until the conversation is ready; most public
     * methods return early or do nothing while it is null.
     */
    public p messageSession;
    public MessageReadChecker messageHelper;
    /**
     * Written by suspend and resumeMessages and read in initConversation, so a suspend that
     * happens while the conversation is still loading makes the new session start with b() instead
     * of c().
     */
    private volatile boolean paused;
    public String conversationId;
    /**
     * Filled only by a successful fetch in loadConversation; getConversation falls back to it when
     * the a_2 store has no entry for conversationId.
     */
    public Conversation conversation;
    /**
     * Read from the launch bundle, defaulting to -1 along with conversationType, and used only as
     * arguments to the remote fetch in loadConversation.
     */
    private long conversationShortId;
    private int conversationType;
    /**
     * Compared with "from_im" in onActivityFinish to decide whether the phone data is reset.
     */
    private String source;
    private LogParamsProvider logParamsProvider;
    public ConversationCallback callback;
    /**
     * Created in initConversation before resolveTargetUser runs, because the group-chat branch
     * there writes the user check ext through it; getDraft and saveDraft do nothing useful while
     * it is null.
     */
    private com.bytedance.im.core.model.b draft;
    /**
     * Stays 0 until resolveTargetUser finds an id; a failed lookup leaves the previous value in
     * place.
     */
    private long targetUserId;
    /**
     * Reused from ImageUploadManager for the same conversation id when one exists, so photo
     * uploads started earlier keep reporting into the same session.
     */
    private UploadCallback uploader;
    /**
     * Each callback except the last two passes a list to messageGetListener; only a(List) marks it
     * as history, and only b(List, int) passes the list it was given instead of
     * messageSession.j().
     */
    private final l sessionListener = new l() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // A single incoming message: after the list refresh it sets hasPendingMessages so the next
        // b(List) call schedules a read check, then forwards the message to
        // ConversationCallback.onMessage.
        @Override
        public void a(int code, Message message, v info) {
            if (PatchProxy.proxy(new Object[]{new Integer(code), message, info}, this, changeQuickRedirect, false, 48045).isSupported) {
                return;
            }
            List<Message> allMessage = ConversationController.this.messageSession.j();
            if (ConversationController.this.messageGetListener != null) {
                ConversationController.this.messageGetListener.onMessageGet(allMessage, false);
            }
            ConversationController.this.hasPendingMessages = true;
            if (ConversationController.this.callback != null) {
                ConversationController.this.callback.onMessage(message);
            }
        }

        @Override
        public void a(int code, Message message) {
            if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 48044).isSupported) {
                return;
            }
            List<Message> allMessage = ConversationController.this.messageSession.j();
            if (ConversationController.this.messageGetListener != null) {
                ConversationController.this.messageGetListener.onMessageGet(allMessage, false);
            }
        }

        // Besides refreshing the list, this always schedules a read check when the helper is
        // active, and also runs the one-time checkMessages first if no earlier list has been
        // checked.
        @Override
        public void a(List<Message> list, int code) {
            if (PatchProxy.proxy(new Object[]{list, new Integer(code)}, this, changeQuickRedirect, false, 48047).isSupported) {
                return;
            }
            List<Message> allMessage = ConversationController.this.messageSession.j();
            if (ConversationController.this.messageGetListener != null) {
                ConversationController.this.messageGetListener.onMessageGet(allMessage, false);
            }
            // Repeats the a_2 c(conversationId) call that initConversation and suspend also make,
            // so it runs again each time this callback fires.
            com.bytedance.im.core.model.a_2.a().c(ConversationController.this.conversationId);
            if (ConversationController.this.helperEnabled && ConversationController.this.messageHelper != null) {
                if (ConversationController.this.firstLoad) {
                    ConversationController.this.messageHelper.checkMessages(allMessage);
                    ConversationController.this.firstLoad = false;
                }
                ConversationController.this.messageHelper.scheduleReadCheck(allMessage);
            }
        }

        @Override
        public void a(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 48046).isSupported) {
                return;
            }
            List<Message> allMessage = ConversationController.this.messageSession.j();
            if (ConversationController.this.messageGetListener != null) {
                ConversationController.this.messageGetListener.onMessageGet(allMessage, false);
            }
        }

        // The helper here only gets the one-time first-load check and never schedules a read
        // check, unlike a(List, int).
        @Override
        public void b(List<Message> list, int code) {
            if (PatchProxy.proxy(new Object[]{list, new Integer(code)}, this, changeQuickRedirect, false, 48043).isSupported) {
                return;
            }
            if (ConversationController.this.messageGetListener != null) {
                ConversationController.this.messageGetListener.onMessageGet(list, false);
            }
            if (ConversationController.this.helperEnabled && ConversationController.this.messageHelper != null && ConversationController.this.firstLoad) {
                ConversationController.this.messageHelper.checkMessages(list);
                ConversationController.this.firstLoad = false;
            }
        }

        // The only callback that reports isHistory = true; it sends the whole messageSession.j()
        // list, not just the list it was given.
        @Override
        public void a(List<Message> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 48048).isSupported) {
                return;
            }
            List<Message> messages = ConversationController.this.messageSession.j();
            if (ConversationController.this.messageGetListener != null) {
                ConversationController.this.messageGetListener.onMessageGet(messages, true);
            }
            if (ConversationController.this.helperEnabled && ConversationController.this.messageHelper != null && ConversationController.this.firstLoad) {
                ConversationController.this.messageHelper.checkMessages(messages);
                ConversationController.this.firstLoad = false;
            }
        }

        @Override
        public void b(List<Message> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 48040).isSupported) {
                return;
            }
            List<Message> allMessages = ConversationController.this.messageSession.j();
            if (ConversationController.this.messageGetListener != null) {
                ConversationController.this.messageGetListener.onMessageGet(allMessages, false);
            }
            // Consumes hasPendingMessages, so several incoming messages followed by one b(List)
            // call lead to only one scheduleReadCheck.
            if (ConversationController.this.helperEnabled && ConversationController.this.hasPendingMessages && ConversationController.this.messageHelper != null) {
                ConversationController.this.hasPendingMessages = false;
                ConversationController.this.messageHelper.scheduleReadCheck(allMessages);
            }
        }

        // Property changes are ignored here; the listener's list consumers are not refreshed for
        // them.
        @Override
        public void a(int code, ModifyMsgPropertyMsg modifyMsg) {
        }

        @Override
        public void a(Message message, Map<String, List<LocalPropertyItem>> map,
                Map<String, List<LocalPropertyItem>> map2) {
        }
    };

    /**
     * onError receives the conversation id, the intended message type and the exception when
     * building or handing off a message fails; onSource receives the "from" log param when the
     * conversation is entered.
     */
    public interface ConversationCallback {
        void onError(String str, int i, Throwable th);

        void onMessage(Message message);

        void onSource(String str);
    }

    public interface LogParamsProvider {
        ILogParams getInConversationParams();
    }

    /**
     * isHistory is true only for the a(List) session callback; every other call passes false.
     */
    public interface MessageGetListener {
        void onMessageGet(List<Message> list, boolean isHistory);
    }

    /**
     * Used only by sendRawMessage and sendText through sendMessage; onFailed can receive null when
     * the send result carries no error object.
     */
    public interface SendCallback {
        void onFailed(k error);

        void onSent(Message message);
    }

    public interface StartListener {
        void onStartSuccess();
    }

    public ConversationController(MessageGetListener listener) {
        this.messageGetListener = listener;
    }

    public void setLogParamsProvider(LogParamsProvider logParamsProvider) {
        this.logParamsProvider = logParamsProvider;
    }

    /**
     * Must run before open for the ids to reach loadConversation; a missing key leaves -1, and a
     * null bundle leaves the previous values.
     */
    public void readBundleArgs(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 48075).isSupported || bundle == null) {
            return;
        }
        this.conversationShortId = bundle.getLong("conversation_short_id", -1L);
        this.conversationType = bundle.getInt("conversation_type", -1);
    }

    /**
     * Splits into two paths: if the a_2 store already returns a conversation for the id, setup
     * runs synchronously on the calling thread; otherwise a fetch is posted and setup, including
     * the StartListener call, happens later or not at all.
     */
    public void open(String source, String conversationId, boolean helperEnabled, boolean forceRemote, IMUserCheck imUserCheck, StartListener listener) {
        if (PatchProxy.proxy(new Object[]{source, conversationId, new Byte(helperEnabled ? (byte) 1 : 0), new Byte(forceRemote ? (byte) 1 : 0), imUserCheck, listener}, this, changeQuickRedirect, false, 48071).isSupported) {
            return;
        }
        this.source = source;
        this.conversationId = conversationId;
        this.helperEnabled = helperEnabled;
        // onAddingReopened is called on both the reused and the new upload session; release later
        // calls onAddingFinished on the same object.
        this.uploader = ImageUploadManager.getInstance().getListener(conversationId);
        if (this.uploader == null) {
            this.uploader = new UploadSession(conversationId);
        }
        this.uploader.onAddingReopened();
        if (com.bytedance.im.core.model.a_2.a().a(conversationId) != null) {
            initConversation(forceRemote, imUserCheck, listener);
        } else {
            // The fetch is started from a posted task, so open returns before the conversation
            // exists and getConversation may still return null right after it.
            CoroutineLaunchers.post(new Runnable() {
                @Override
                public void run() {
                    loadConversation(forceRemote, imUserCheck, listener);
                }
            });
        }
    }

    /**
     * Fetches the conversation with the stored short id and type; when the result is null or the
     * error callback fires, initConversation is never called and the StartListener is never
     * notified.
     */
    private void loadConversation(boolean forceRemote, IMUserCheck imUserCheck, StartListener listener) {
        if (PatchProxy.proxy(new Object[]{new Byte(forceRemote ? (byte) 1 : 0), imUserCheck, listener}, this, changeQuickRedirect, false, 48065).isSupported) {
            return;
        }
        // The first argument 0 and the shortId/type pair come straight from readBundleArgs, so
        // with no bundle they are sent as -1.
        com.bytedance.im.core.model.a_2.a().a(0, this.conversationId, this.conversationShortId, this.conversationType, new com.bytedance.im.core.a.a.b<Conversation>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void a(Conversation result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 48039).isSupported) {
                    return;
                }
                // Continue on the main thread once the conversation is available
                ThreadFacade.runOnMainThreadAtFront(new Runnable() {
                    @Override
                    public void run() {
                        onConversationLoaded(result, forceRemote, imUserCheck, listener);
                    }
                });
            }

            private void onConversationLoaded(Conversation result, boolean forceRemote, IMUserCheck imUserCheck, StartListener listener) {
                if (PatchProxy.proxy(new Object[]{result, new Byte(forceRemote ? (byte) 1 : 0), imUserCheck, listener}, this, changeQuickRedirect, false, 48038).isSupported) {
                    return;
                }
                // A null result leaves the controller without a session, so all send methods that
                // check messageSession return null afterwards.
                if (result != null) {
                    ConversationController.this.conversation = result;
                    initConversation(forceRemote, imUserCheck, listener);
                }
            }

            @Override
            public void a(k error) {
            }
        });
    }

    /**
     * Order matters: the draft must exist before resolveTargetUser, the enter event must run
     * before the session so notifySource fires first, and the listener must be attached before
     * f(), j() and b()/c() so their results reach sessionListener.
     */
    private void initConversation(boolean forceRemote, IMUserCheck imUserCheck, StartListener listener) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(forceRemote ? (byte) 1 : 0), imUserCheck, listener}, this, changeQuickRedirect, false, 48077).isSupported) {
            return;
        }
        com.bytedance.im.core.model.a_2.a().c();
        com.bytedance.im.core.model.a_2.a().c(this.conversationId);
        this.draft = new com.bytedance.im.core.model.b(this.conversationId);
        resolveTargetUser(imUserCheck);
        enterConversation();
        // The session is rebuilt on every call, so calling initConversation twice would leave the
        // first session attached to sessionListener without being released.
        this.messageSession = new p(this.conversationId, true, true);
        this.messageSession.a(this.sessionListener);
        // forceRemote adds an f() call here; pause() makes the same call on an existing session.
        if (forceRemote) {
            this.messageSession.f();
        }
        this.messageSession.j();
        // Mirrors suspend/resumeMessages: a suspend that happened during loading makes the new
        // session start with b(), otherwise it starts with c().
        if (this.paused) {
            this.messageSession.b();
        } else {
            this.messageSession.c();
        }
        // A listener exception is caught here and handed to ExceptionUtils.throwIfDebug rather
        // than propagating straight out of setup.
        if (listener != null) {
            try {
                listener.onStartSuccess();
            } catch (Exception e) {
                ExceptionUtils.throwIfDebug(e);
            }
        }
        // The checker is created after the session has started, so callbacks that arrive before
        // this line skip the helper because messageHelper is null, and firstLoad stays true for a
        // later list.
        if (this.helperEnabled) {
            this.messageHelper = new MessageReadChecker(this.messageSession);
        }
        try {
            com.bytedance.im.core.a.d.a().a(4);
        } catch (Exception e2) {
            ExceptionUtils.throwIfDebug(e2);
        }
    }

    /**
     * Picks the id of the other party: for group chats it comes from the IMUserCheck ext if
     * present, otherwise from the conversation's core ext map; for single chats it is derived from
     * the conversation id. Any exception, including a failed number parse, is caught and passed to
     * throwIfDebug.
     */
    private void resolveTargetUser(IMUserCheck imUserCheck) {
        if (PatchProxy.proxy(new Object[]{imUserCheck}, this, changeQuickRedirect, false, 48054).isSupported) {
            return;
        }
        try {
            Conversation conversation = getConversation();
            if (conversation == null) {
                return;
            }
            if (conversation.isGroupChat()) {
                // A non-empty user-check ext is written through the draft with no-op callbacks,
                // and the id is taken from the check object instead of the conversation.
                if (imUserCheck != null && imUserCheck.getExt() != null && !imUserCheck.getExt().isEmpty()) {
                    this.draft.a(imUserCheck.getExt(), new com.bytedance.im.core.a.a.b<Conversation>() {
                        @Override
                        public void a(Conversation conversation2) {
                        }

                        @Override
                        public void a(k error) {
                        }
                    });
                    // Chooses the customer id when isNotCustomerView is true for this conversation
                    // id, and the shop id otherwise.
                    if (IMUserCheck.isNotCustomerView(getConversationId())) {
                        this.targetUserId = imUserCheck.getCustomerId();
                    } else {
                        this.targetUserId = imUserCheck.getShopId();
                    }
                } else if (conversation.getCoreInfo() != null) {
                    Map<String, String> ext = conversation.getCoreInfo().getExt();
                    if (ext != null && !ext.isEmpty()) {
                        // The key is "a:0" when isNotCustomerView is true and "a:1" otherwise; a
                        // missing key gives Long.parseLong(null), which throws
                        // NumberFormatException into the catch below, leaving targetUserId
                        // unchanged.
                        this.targetUserId = Long.parseLong(ext.get(IMUserCheck.isNotCustomerView(getConversationId()) ? "a:0" : "a:1"));
                    }
                }
            } else if (conversation.isSingleChat()) {
                this.targetUserId = com.bytedance.im.core.model.b.a(this.conversationId);
            }
        } catch (Exception e) {
            ExceptionUtils.throwIfDebug(e);
        }
    }

    /**
     * Does nothing before the session exists; it calls the same f() that initConversation uses for
     * forceRemote.
     */
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48057).isSupported) {
            return;
        }
        p pVar = this.messageSession;
        if (pVar != null) {
            pVar.f();
        }
    }

    /**
     * Sends an ENTER_CONVERSATION user action; when the log params provider returns params, they
     * are attached to the action and their "from" value is passed to the callback through
     * notifySource before the action is sent.
     */
    private void enterConversation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48089).isSupported) {
            return;
        }
        Conversation conversation = getConversation();
        if (conversation != null) {
            z.a action = new z.a().a(conversation).a(UserActionType.ENTER_CONVERSATION);
            LogParamsProvider logParamsProvider = this.logParamsProvider;
            if (logParamsProvider != null) {
                ILogParams arg = logParamsProvider.getInConversationParams();
                if (arg != null) {
                    Map<String, String> params = arg.toMap();
                    action.a(params);
                    notifySource(params);
                }
            }
            action.a();
        }
    }

    /**
     * Forwards params.get("from"), which may be null if the map has no such key.
     */
    private void notifySource(Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 48090).isSupported) {
            return;
        }
        ConversationCallback conversationCallback = this.callback;
        if (conversationCallback != null) {
            conversationCallback.onSource(params.get("from"));
        }
    }

    public void setCallback(ConversationCallback callback) {
        this.callback = callback;
    }

    /**
     * Sends an EXIT_CONVERSATION action with no log params; it does nothing if the conversation
     * cannot be found.
     */
    public void exitConversation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48073).isSupported) {
            return;
        }
        Conversation conversation = getConversation();
        if (conversation != null) {
            new z.a().a(conversation).a(UserActionType.EXIT_CONVERSATION).a();
        }
    }

    /**
     * Sets paused before touching the session so that a session created later by initConversation
     * also starts with b(); the store call is skipped when no conversation id is set yet.
     */
    public void suspend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48085).isSupported) {
            return;
        }
        this.paused = true;
        if (!TextUtils.isEmpty(this.conversationId)) {
            com.bytedance.im.core.model.a_2.a().c(this.conversationId);
        }
        p pVar = this.messageSession;
        if (pVar != null) {
            pVar.b();
        }
    }

    /**
     * Resets the shared phone data only when the activity is really finishing and the screen was
     * opened with source "from_im"; a null activity or any other source leaves it untouched.
     */
    public void onActivityFinish(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 48066).isSupported || activity == null || !activity.isFinishing() || !"from_im".equals(this.source)) {
            return;
        }
        PhoneDataHelper.Companion.getValue().reset();
    }

    /**
     * Clears paused even when no session exists yet, so a later initConversation will start with
     * c().
     */
    public void resumeMessages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48070).isSupported) {
            return;
        }
        this.paused = false;
        p pVar = this.messageSession;
        if (pVar != null) {
            pVar.c();
        }
    }

    public void refreshMessages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48082).isSupported) {
            return;
        }
        p pVar = this.messageSession;
        if (pVar != null) {
            pVar.h();
        }
    }

    /**
     * Releases in a fixed order: the session, then the read checker, then the upload session;
     * calling it before open only touches what exists, since each step is null-checked.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48064).isSupported) {
            return;
        }
        p pVar = this.messageSession;
        if (pVar != null) {
            pVar.a();
        }
        MessageReadChecker messageReadChecker = this.messageHelper;
        if (messageReadChecker != null) {
            messageReadChecker.stop();
        }
        UploadCallback uploadCallback = this.uploader;
        if (uploadCallback != null) {
            uploadCallback.onAddingFinished();
        }
    }

    /**
     * Returns "" rather than null when the draft object or its stored entry is missing, so callers
     * can use the result directly as text.
     */
    public String getDraft() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48068);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        com.bytedance.im.core.model.b bVar = this.draft;
        return (bVar == null || bVar.a() == null) ? "" : this.draft.a().getDraftContent();
    }

    public long getTargetUserId() {
        return this.targetUserId;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    /**
     * Read from the current conversation, not from the bundle value, so it is -1 until a
     * conversation is found.
     */
    public long getConversationShortId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48062);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        Conversation conversation = getConversation();
        return conversation != null ? conversation.getConversationShortId() : -1;
    }

    public int getConversationType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48079);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Conversation conversation = getConversation();
        return conversation != null ? conversation.getConversationType() : -1;
    }

    /**
     * Wraps the caller's SendCallback: success is forwarded only for a non-null message, failures
     * may first mark the local message failed, and the uuid is returned once sendInternal returns
     * so it can be matched against the message passed to onSent.
     */
    private String sendMessage(final Message message, final SendCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message, callback}, this, changeQuickRedirect, false, 48084);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null message returns null without calling the callback or onError.
        if (message == null) {
            return null;
        }
        try {
            sendInternal(message, new com.bytedance.im.core.a.a.b<Message>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void a(Message sentMessage) {
                    if (PatchProxy.proxy(new Object[]{sentMessage}, this, changeQuickRedirect, false, 48050).isSupported) {
                        return;
                    }
                    if (sentMessage != null && callback != null) {
                        callback.onSent(sentMessage);
                    }
                }

                @Override
                public void a(k error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 48049).isSupported) {
                        return;
                    }
                    // Mark the message as failed and keep the reason for display
                    if (error != null) {
                        // An error with code c() == -1 and a non-empty d() text stores that text
                        // as "error_reason"; for example, c() = -1 and d() = "limit" sets status 3
                        // and error_reason "limit" before p.b is called with the message.
                        if (error.c() == -1 && !TextUtils.isEmpty(error.d())) {
                            message.setMsgStatus(3);
                            message.addExt("error_reason", error.d());
                            p.b(message);
                        } else if (error.a() == 1) {
                            message.setMsgStatus(3);
                            message.addExt("error_reason", "该会话已被转接");
                            p.b(message);
                        }
                    }
                    // onFailed is called whether or not either branch above changed the message,
                    // including when error is null.
                    if (callback != null) {
                        callback.onFailed(error);
                    }
                }
            });
            return message.getUuid();
        } catch (Exception e) {
            // Only exceptions thrown while handing off the message reach here; errors delivered
            // through the callback do not trigger onError.
            notifyError(message.getMsgType(), e);
            ExceptionUtils.throwIfDebug(e);
            return null;
        }
    }

    /**
     * type is passed unchecked as the message type and content is used as-is, so the caller must
     * supply already-encoded content; an empty content or missing session returns null without
     * sending.
     */
    public String sendRawMessage(int type, String content, SendCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), content, callback}, this, changeQuickRedirect, false, 48081);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (this.messageSession == null || TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            Message message = new Message.a().a(this.messageSession.e()).a(type).a(content).a();
            return sendMessage(message, callback);
        } catch (Exception e) {
            notifyError(type, e);
            ExceptionUtils.throwIfDebug(e);
            return null;
        }
    }

    /**
     * Sends the text bean's JSON as a MESSAGE_TYPE_TEXT message; a null message or a missing
     * session returns null.
     */
    public String sendText(TextMessage textMessage, SendCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textMessage, callback}, this, changeQuickRedirect, false, 48086);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (this.messageSession == null || textMessage == null) {
            return null;
        }
        try {
            Message message = new Message.a().a(this.messageSession.e()).a(MessageType.MESSAGE_TYPE_TEXT.getValue()).a(textMessage.toJsonString()).a();
            return sendMessage(message, callback);
        } catch (Exception e) {
            notifyError(MessageType.MESSAGE_TYPE_TEXT.getValue(), e);
            ExceptionUtils.throwIfDebug(e);
            return null;
        }
    }

    /**
     * Sends the JSON as a helper TEXT message with no callback and no uuid returned, so the caller
     * cannot track the result.
     */
    public void sendHelperMessage(JSONObject content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 48063).isSupported) {
            return;
        }
        if (this.messageSession == null || content == null) {
            return;
        }
        try {
            Message message = new Message.a().a(this.messageSession.e()).a(HelperMessageType.TEXT.getMType()).a(content.toString()).a();
            sendInternal(message, null);
        } catch (Exception e) {
            notifyError(HelperMessageType.TEXT.getMType(), e);
            ExceptionUtils.throwIfDebug(e);
        }
    }

    /**
     * Builds a helper TEXT message whose content is a JSON object with "text", "query_type" and
     * "ext"; an empty text or missing session sends nothing.
     */
    public void sendQueryMessage(String text, String queryType, String from, String reason, String ext, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{text, queryType, from, reason, ext, logParams}, this, changeQuickRedirect, false, 48055).isSupported) {
            return;
        }
        if (this.messageSession == null || TextUtils.isEmpty(text)) {
            return;
        }
        try {
            // When ext is empty, it is replaced by a JSON string built from from and reason; a
            // null from or reason leaves that key out, since put with a null value removes the
            // mapping.
            if (TextUtils.isEmpty(ext)) {
                JSONObject extObj = new JSONObject();
                extObj.put("from", from);
                extObj.put("reason", reason);
                ext = extObj.toString();
            }
            // ext is stored as a string value, so a supplied JSON ext ends up nested as an escaped
            // string, for example "ext":"{\"from\":\"a\",\"reason\":\"b\"}".
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("text", text);
            jsonObject.put("query_type", queryType);
            jsonObject.put("ext", ext);
            String content = jsonObject.toString();
            Message message = new Message.a().a(this.messageSession.e()).a(HelperMessageType.TEXT.getMType()).a(content).a();
            sendInternal(message, null);
        } catch (Exception e) {
            notifyError(HelperMessageType.TEXT.getMType(), e);
            ExceptionUtils.throwIfDebug(e);
        }
    }

    /**
     * Forwards the result unchanged to the caller's callback and returns the uuid; unlike
     * sendMessage, it never marks the message as failed.
     */
    public String sendDecoration(DecorationInfoMessage decorationInfo, final com.bytedance.im.core.a.a.b<Message> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{decorationInfo, callback}, this, changeQuickRedirect, false, 48067);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (decorationInfo == null) {
            return null;
        }
        try {
            // There is no messageSession null check here; if it is null, e() throws a
            // NullPointerException, which lands in the catch and is reported through notifyError.
            Message message = new Message.a().a(this.messageSession.e()).a(IMMessageType.DECORATION_INFO.getMType()).a(decorationInfo.toJsonString()).a();
            sendInternal(message, new com.bytedance.im.core.a.a.b<Message>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void a(Message sentMessage) {
                    if (PatchProxy.proxy(new Object[]{sentMessage}, this, changeQuickRedirect, false, 48052).isSupported) {
                        return;
                    }
                    com.bytedance.im.core.a.a.b<Message> resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.a(sentMessage);
                    }
                }

                @Override
                public void a(k error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 48051).isSupported) {
                        return;
                    }
                    com.bytedance.im.core.a.a.b<Message> resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.a(error);
                    }
                }
            });
            return message.getUuid();
        } catch (Exception e) {
            notifyError(IMMessageType.DECORATION_INFO.getMType(), e);
            ExceptionUtils.throwIfDebug(e);
            return null;
        }
    }

    /**
     * Sends the system message JSON with no callback and returns its uuid; as in sendDecoration, a
     * missing session surfaces as an exception through notifyError.
     */
    public String sendSystemMessage(SystemMessage systemMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{systemMessage}, this, changeQuickRedirect, false, 48059);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (systemMessage == null) {
            return null;
        }
        try {
            Message message = new Message.a().a(this.messageSession.e()).a(IMMessageType.SYSTEM.getMType()).a(systemMessage.toJson()).a();
            sendInternal(message, null);
            return message.getUuid();
        } catch (Exception e) {
            notifyError(IMMessageType.SYSTEM.getMType(), e);
            ExceptionUtils.throwIfDebug(e);
            return null;
        }
    }

    /**
     * Same flow as sendSystemMessage but with the CONTENT message type and the content bean's
     * JSON.
     */
    public String sendContentMessage(ContentMessage contentMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contentMessage}, this, changeQuickRedirect, false, 48088);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (contentMessage == null) {
            return null;
        }
        try {
            Message message = new Message.a().a(this.messageSession.e()).a(IMMessageType.CONTENT.getMType()).a(contentMessage.toJson()).a();
            sendInternal(message, null);
            return message.getUuid();
        } catch (Exception e) {
            notifyError(IMMessageType.CONTENT.getMType(), e);
            ExceptionUtils.throwIfDebug(e);
            return null;
        }
    }

    /**
     * Image messages are resent either as a whole copy or by handing the original to the upload
     * session, depending on their attachments; chat text messages are resent as a copy; any other
     * message is ignored.
     */
    public void resendMessage(Context context, UIMessage uiMessage) {
        if (PatchProxy.proxy(new Object[]{context, uiMessage}, this, changeQuickRedirect, false, 48087).isSupported) {
            return;
        }
        // The branch compares the UI status field with ImageMessage.TYPE; if it does not match,
        // only the text check below applies.
        if (uiMessage.status == ImageMessage.TYPE) {
            Message message = uiMessage.imMessage;
            if (message == null) {
                return;
            }
            List<Attachment> unsentAttachments = new ArrayList<>();
            boolean allAttachmentsPending = true;
            List<Attachment> attachments = message.getAttachments();
            if (attachments != null && attachments.size() > 0) {
                for (Attachment attachment : attachments) {
                    if (attachment.getStatus() != 1) {
                        unsentAttachments.add(attachment);
                        allAttachmentsPending = false;
                    }
                }
            }
            // allAttachmentsPending stays true when every attachment has status 1 or the list is
            // null or empty; for example, statuses [1, 1] resend a clone, while [1, 0] pass the
            // original message to the uploader to retry.
            if (allAttachmentsPending) {
                resendCopy(uiMessage);
            } else if (!unsentAttachments.isEmpty() && this.uploader != null) {
                this.uploader.onMessageSent(message);
            }
        } else if (TextMessage.isChatTextMessage(uiMessage.imMessage)) {
            resendCopy(uiMessage);
        }
    }

    /**
     * Sends a clone, so the original UI message object is left as it is; the copy goes out with no
     * callback.
     */
    private void resendCopy(UIMessage uiMessage) {
        if (PatchProxy.proxy(new Object[]{uiMessage}, this, changeQuickRedirect, false, 48078).isSupported) {
            return;
        }
        Message msg = uiMessage.imMessage.clone();
        sendInternal(msg, null);
    }

    /**
     * Does nothing until initConversation has created the draft.
     */
    public void saveDraft(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 48083).isSupported || this.draft == null) {
            return;
        }
        this.draft.b(text);
    }

    /**
     * Prefers the live entry from the a_2 store and falls back to the conversation cached by
     * loadConversation; it returns null if both are missing or no id is set.
     */
    public Conversation getConversation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48056);
        if (proxy.isSupported) {
            return (Conversation) proxy.result;
        }
        Conversation result = null;
        if (this.conversationId != null) {
            result = com.bytedance.im.core.model.a_2.a().a(this.conversationId);
        }
        return result == null ? this.conversation : result;
    }

    /**
     * Photos selected before open are dropped because the upload session does not exist yet.
     */
    public void uploadPhotos(List<PhotoParam> photos) {
        if (PatchProxy.proxy(new Object[]{photos}, this, changeQuickRedirect, false, 48069).isSupported || this.uploader == null) {
            return;
        }
        this.uploader.onPhotosSelected(photos);
    }

    /**
     * Sends one ADD_PROPERTY_ITEM change for the message; it does nothing when the conversation or
     * the message is missing.
     */
    public void addMessageProperty(Message message, String key, String value, String id) {
        if (PatchProxy.proxy(new Object[]{message, key, value, id}, this, changeQuickRedirect, false, 48076).isSupported) {
            return;
        }
        Conversation conversation = getConversation();
        if (conversation == null || message == null) {
            return;
        }
        ModifyMsgPropertyMsg modifyMsg = new ModifyMsgPropertyMsg.a().a(conversation).a(message).a(OPERATION_TYPE.ADD_PROPERTY_ITEM, key, value, id).a();
        p.a(modifyMsg);
    }

    /**
     * Adds one ADD_PROPERTY_ITEM operation per entry with a non-empty key, all sharing the same
     * id; entries with an empty key are skipped.
     */
    public void addMessageProperties(Message message, Map<String, String> items, String id) {
        if (PatchProxy.proxy(new Object[]{message, items, id}, this, changeQuickRedirect, false, 48072).isSupported) {
            return;
        }
        Conversation conversation = getConversation();
        if (conversation == null || message == null) {
            return;
        }
        ModifyMsgPropertyMsg.a builder = new ModifyMsgPropertyMsg.a().a(conversation).a(message);
        if (items != null && !items.isEmpty()) {
            for (Map.Entry<String, String> entry : items.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey())) {
                    builder.a(OPERATION_TYPE.ADD_PROPERTY_ITEM, entry.getKey(), entry.getValue(), id);
                }
            }
        }
        // The built change is sent even when items is null, empty or only has empty keys, so it
        // may carry no operations.
        p.a(builder.a());
    }

    /**
     * Every send path goes through here, so each message, including resent clones, gets the
     * "a:AppId" ext before being passed to p.a; a null message is ignored.
     */
    private void sendInternal(Message message, com.bytedance.im.core.a.a.b<Message> callback) {
        if (PatchProxy.proxy(new Object[]{message, callback}, this, changeQuickRedirect, false, 48060).isSupported || message == null) {
            return;
        }
        message.addExt("a:AppId", "YOUR_APP_ID");
        p.a(message, callback);
    }

    /**
     * Reads only the a_2 store, without the cached-conversation fallback used by getConversation,
     * so it can return null while getConversation still returns a value.
     */
    public Message getLastMessage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48053);
        if (proxy.isSupported) {
            return (Message) proxy.result;
        }
        Conversation conversation = com.bytedance.im.core.model.a_2.a().a(this.conversationId);
        if (conversation != null) {
            return conversation.getLastMessage();
        }
        return null;
    }

    /**
     * Reports nothing when no callback is set; the exception is still passed to throwIfDebug by
     * each caller.
     */
    private void notifyError(int msgType, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{new Integer(msgType), throwable}, this, changeQuickRedirect, false, 48074).isSupported || this.callback == null) {
            return;
        }
        this.callback.onError(this.conversationId, msgType, throwable);
    }
}
