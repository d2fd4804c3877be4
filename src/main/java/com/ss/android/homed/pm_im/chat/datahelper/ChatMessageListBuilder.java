/*
 * Turns a list of IM SDK messages into two parallel lists, view types and UI items, that a chat
 * RecyclerView adapter binds, and keeps the last committed lists for lookups. setItems walks the
 * messages once and picks a builder method by the first message-type check that matches. Each
 * builder parses the message content, usually appends one UI item plus its view type, and then
 * calls fillCommonFields, which copies shared metadata and may append a time separator. Image
 * messages also put their Image into a separate list used for previews. diffItemsAsync diffs a
 * newly built list against the committed one under a lock and returns a result that commits the
 * new lists only if no later diff has started. The builder also resolves the chat partner's
 * display name through AccountCache and reports it, along with supplement requests, to a
 * ConversationListener.
 */
package com.ss.android.homed.pm_im.chat.datahelper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Attachment;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationIdHelper;
import com.bytedance.im.core.model.Message;
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.IMUtils;
import com.ss.android.homed.pm_im.account.AccountCache;
import com.ss.android.homed.pm_im.account.UserAccount;
import com.ss.android.homed.pm_im.bean.IMUserCheck;
import com.ss.android.homed.pm_im.bean.Image;
import com.ss.android.homed.pm_im.bean.ImageList;
import com.ss.android.homed.pm_im.bean.SectionList;
import com.ss.android.homed.pm_im.bean.message.ArticleMessage;
import com.ss.android.homed.pm_im.bean.message.ContactGetMessage;
import com.ss.android.homed.pm_im.bean.message.ContactWriteMessage;
import com.ss.android.homed.pm_im.bean.message.ContentMessage;
import com.ss.android.homed.pm_im.bean.message.CouponMessage;
import com.ss.android.homed.pm_im.bean.message.CouponMessage2;
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage;
import com.ss.android.homed.pm_im.bean.message.DemandMessage;
import com.ss.android.homed.pm_im.bean.message.DesignerInfoMessage;
import com.ss.android.homed.pm_im.bean.message.FakeDesignerInfoMessage;
import com.ss.android.homed.pm_im.bean.message.HouseKeeperGuideMessage;
import com.ss.android.homed.pm_im.bean.message.ImageMessage;
import com.ss.android.homed.pm_im.bean.message.LiveMessage;
import com.ss.android.homed.pm_im.bean.message.LocalBusinessMessage;
import com.ss.android.homed.pm_im.bean.message.LynxMessage;
import com.ss.android.homed.pm_im.bean.message.ManagerScoreMessage;
import com.ss.android.homed.pm_im.bean.message.PhoneNoticeMessage;
import com.ss.android.homed.pm_im.bean.message.QuoteDetailMessage;
import com.ss.android.homed.pm_im.bean.message.QuoteFormMessage;
import com.ss.android.homed.pm_im.bean.message.ServiceScoreMessage;
import com.ss.android.homed.pm_im.bean.message.SystemMessage;
import com.ss.android.homed.pm_im.bean.message.TextMessage;
import com.ss.android.homed.pm_im.bean.message.activitycard.ActivityCardMessage;
import com.ss.android.homed.pm_im.bean.message.helper.BusinessHelperMessage;
import com.ss.android.homed.pm_im.bean.message.helper.GuideHelperMessage;
import com.ss.android.homed.pm_im.bean.message.helper.HelperMessage;
import com.ss.android.homed.pm_im.bean.message.helper.KickOffHelperMessage;
import com.ss.android.homed.pm_im.bean.message.helper.LinearCardMessage;
import com.ss.android.homed.pm_im.bean.message.helper.MultiCardMessage;
import com.ss.android.homed.pm_im.bean.message.helper.SingleCardMessage;
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.CouponCardMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIActivityCardListMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIArrayMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIBGetPhoneGuideMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIBGetPhoneMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIBaseItem;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactGetMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactWriteMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentGuideMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIControlMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UICouponMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDecorationMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDemandAskMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDemandGuideMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIExtMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIExtraMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIHouseKeeperGuideMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIItem;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UILocalBusinessGuideMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIQuoteDetailMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIQuoteFormMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIServiceScoreMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UISystemMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UITextMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIDataMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIHelperBusinessMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIHelperGuideMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIHelperKickOffMessage320;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIHelperMessage390;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIRichMessage;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.ViewHolderFactory;
import com.ss.android.homed.pm_im.chat.helper.houselevel.HouseLevelStore;
import com.ss.android.homed.pm_im.chat.helper.houselevel.HouseLevelStoreImpl;
import com.ss.android.homed.pm_im.content.ImageContent;
import com.evsaria.android.uikit.base.ImpressionHelper;
import com.evsaria.android.uikit.recyclerview.DiffHelper;
import com.evsaria.android.utils.ExceptionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * buildItems keeps its running state in fields (firstUnreadIndex, lastMessageTime and the
 * once-per-build flags), so one build must finish before the next starts on the same instance. The
 * committed lists change only inside the lock-guarded commit of diffItemsAsync.
 */
public class ChatMessageListBuilder {
    /**
     * Redirect hook consulted at the top of most methods. When PatchProxy.proxy reports the call
     * as supported, the method returns the proxied result, or simply returns, without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once a live-guide item has been added in the current build, so later live-guide messages
     * of that build are dropped. buildItems clears it at the start of each build.
     */
    private boolean hasVideoItem;
    /**
     * Committed view types, parallel to items index by index. Null until the first diffItemsAsync
     * result commits, so getItemCount reports 0 before that.
     */
    public List<Integer> itemTypes;
    /**
     * Committed UI items the adapter shows. A successful diffItemsAsync commit replaces them
     * wholesale, and they serve as the old list for the next diff.
     */
    public List<UIBaseItem> items;
    /**
     * Messages that produced the committed items; only the commit in diffItemsAsync sets them.
     */
    protected List<Message> messages;
    /**
     * Committed preview images. Starts empty and is replaced by the image list passed to
     * diffItemsAsync when that diff commits. updateImageUrl and indexOfImage search it by unique
     * id.
     */
    public ArrayList<Image> images = new ArrayList<>();
    /**
     * Largest allowed image side in pixels, set by setDisplaySize and used by clampImageSize for
     * both width and height; 0 until then.
     */
    private int maxImageWidth = 0;
    /**
     * Smallest allowed image side in pixels. clampImageSize never lets a side drop below it, even
     * when that breaks the aspect ratio.
     */
    private int minImageSize = 0;
    /**
     * Width for article cover images. setImageWidth keeps imageHeight at 9/16 of it.
     */
    private int imageWidth = 0;
    /** Measured heights of quote card texts, by text, so rebinding keeps the row height. */
    public final java.util.HashMap<String, Integer> mUIHeightMap = new java.util.HashMap<>();
    private int imageHeight = 0;
    /**
     * Card image sizes, converted from dp to pixels in setDisplaySize and passed to image
     * templates and section helpers. All are zero until that call.
     */
    private int sizeSmall = 0;
    /**
     * Index in messageList of the first message with read status 3 in this build, or
     * Integer.MAX_VALUE while none has been seen. buildItems resets it before each build.
     */
    private int firstUnreadIndex = Integer.MAX_VALUE;
    /**
     * Creation time of the previously processed message, used to decide time separators. 0 means
     * no previous message, and buildItems sets it back to 0 when a build ends.
     */
    private long lastMessageTime;
    /**
     * Impression callback obtained in setDisplaySize and handed to every text item when it is
     * bound.
     */
    private ImpressionCallback displayConfig;
    /**
     * Monitor for the diff against the committed items and for the commit itself in
     * diffItemsAsync.
     */
    public final Object lock = new Object();
    /**
     * Bumped each time a diff yields a result. A pending result commits only if this field still
     * equals the value that result captured.
     */
    public volatile int requestVersion;
    private int sizeLarge = 0;
    private int sizeMedium = 0;
    private int sizeTiny = 0;
    private int sizeWide = 0;
    private int sizeCompact = 0;
    private int sizeStandard = 0;
    /**
     * One store shared by local business, quote form, activity card and business helper items.
     */
    protected HouseLevelStore messageHelper = new HouseLevelStoreImpl();
    private ConversationListener listener;
    private ChatMessageListener adapterCallback;
    private boolean hasEvaluationItem;
    public Map<String, Integer> uiTypeIndexMap = new HashMap<>();
    /**
     * Per-builder maps from message type to the view type allocated for Lynx messages, one map per
     * side; each is created on first use.
     */
    public SparseIntArray incomingViewTypes = null;
    public SparseIntArray outgoingViewTypes = null;

    /**
     * Receives the builder's results. onInfoLoaded gets a display name, either a cached call name
     * or an account remark. onSupplementRequested gets an index into the committed items plus a
     * label string.
     */
    public interface ConversationListener {
        void onInfoLoaded(String str);

        void onSupplementRequested(int i, String str);
    }

    /**
     * Must run before any build. Until it does, every size is 0, and clampImageSize with min and
     * max both 0 turns a 400 by 300 image into 0 by 0: both sides exceed 0, so width becomes 0 and
     * height becomes 0 * 300 / 400 = 0. The card sizes are dp values converted with
     * DimenUtils.dip2Px.
     */
    public void setDisplaySize(Context context, int width, int minSize) {
        // If the redirect hook handles the call, the rest of the method is skipped; most other
        // methods open with the same kind of guard.
        if (PatchProxy.proxy(new Object[]{context, new Integer(width), new Integer(minSize)}, this, changeQuickRedirect, false, 46049).isSupported) {
            return;
        }
        this.maxImageWidth = width;
        this.minImageSize = minSize;
        this.displayConfig = ImpressionHelper.getImpression(context);
        this.sizeSmall = (int) DimenUtils.dip2Px(context, 60.0f);
        this.sizeLarge = (int) DimenUtils.dip2Px(context, 160.0f);
        this.sizeMedium = (int) DimenUtils.dip2Px(context, 75.0f);
        this.sizeTiny = (int) DimenUtils.dip2Px(context, 65.0f);
        this.sizeWide = (int) DimenUtils.dip2Px(context, 96.0f);
        this.sizeCompact = (int) DimenUtils.dip2Px(context, 75.0f);
        this.sizeStandard = (int) DimenUtils.dip2Px(context, 82.0f);
    }

    /**
     * Height follows at 16:9 by integer division; for example 320 gives 320 * 9 / 16 = 180.
     * fillSupplementImage copies both values onto article items.
     */
    public void setImageWidth(int width) {
        this.imageWidth = width;
        this.imageHeight = (this.imageWidth * 9) / 16;
    }

    /**
     * Asks AccountCache for the account by uid. An account returned at once is reported right
     * away. The lambda passes any later delivery to onConversationLoaded. Nothing is reported
     * while no listener is set.
     */
    public void loadConversation(long accountUid) {
        if (PatchProxy.proxy(new Object[]{new Long(accountUid)}, this, changeQuickRedirect, false, 46031).isSupported) {
            return;
        }
        UserAccount account = AccountCache.getInstance().getAccount(String.valueOf(accountUid),
                (cacheKey, userAccount) -> onConversationLoaded(cacheKey, userAccount));
        // Only an account returned synchronously is reported here; later results arrive through
        // the callback.
        if (account != null && this.listener != null) {
            this.listener.onInfoLoaded(account.getRemark());
        }
    }

    /**
     * Callback target for loadConversation. Forwards the account remark when a listener is set.
     */
    private void onConversationLoaded(String cacheKey, UserAccount account) {
        if (!PatchProxy.proxy(new Object[]{cacheKey, account}, this, changeQuickRedirect, false, 46035).isSupported && this.listener != null) {
            this.listener.onInfoLoaded(account.getRemark());
        }
    }

    /**
     * Prefers the name IMUserCheck.getOpptyCallName returns for this conversation id. Only when
     * that name is empty does it ask AccountCache.loadAccount, keyed by the own uid and the
     * conversation id. A null conversation does nothing.
     */
    public void loadConversationInfo(Conversation conversation, long selfUid) {
        if (PatchProxy.proxy(new Object[]{conversation, new Long(selfUid)}, this, changeQuickRedirect, false, 46037).isSupported) {
            return;
        }
        if (conversation == null) {
            return;
        }
        String cachedName = IMUserCheck.getOpptyCallName(conversation.getConversationId());
        // If a name exists but no listener is set, the code does not return here; it goes on to
        // the account lookup.
        if (!TextUtils.isEmpty(cachedName) && this.listener != null) {
            this.listener.onInfoLoaded(cachedName);
            return;
        }
        UserAccount account = AccountCache.getInstance().loadAccount(String.valueOf(selfUid), conversation.getConversationId(),
                (cacheKey, userAccount) -> onConversationInfo(cacheKey, userAccount));
        if (account != null && this.listener != null) {
            this.listener.onInfoLoaded(account.getRemark());
        }
    }

    /**
     * Callback target for loadConversationInfo. Unlike onConversationLoaded, it also skips a null
     * account.
     */
    private void onConversationInfo(String cacheKey, UserAccount account) {
        if (!PatchProxy.proxy(new Object[]{cacheKey, account}, this, changeQuickRedirect, false, 46050).isSupported && this.listener != null && account != null) {
            this.listener.onInfoLoaded(account.getRemark());
        }
    }

    public void setListener(ConversationListener listener) {
        this.listener = listener;
    }

    public void setAdapterCallback(ChatMessageListener callback) {
        this.adapterCallback = callback;
    }

    /**
     * Fills types and itemList in parallel from messageList. Each appended item goes with exactly
     * one appended type, so if both lists start the same length, index i of each describes the
     * same row. Nothing happens when any list is null or messageList is empty. The per-build flags
     * and the unread marker are reset first, so the once-only rules (live guide, evaluation sub
     * type 41) start fresh.
     */
    private void buildItems(List<Integer> types, List<Message> messageList, List<UIBaseItem> itemList, List<Image> imageList) {
        if (!PatchProxy.proxy(new Object[]{types, messageList, itemList, imageList}, this, changeQuickRedirect, false, 46009).isSupported && types != null && itemList != null && imageList != null && messageList != null && !messageList.isEmpty()) {
            this.firstUnreadIndex = Integer.MAX_VALUE;
            this.hasVideoItem = false;
            this.hasEvaluationItem = false;
            int count = messageList.size();
            // The first matching check wins, so the order of these checks decides how a message is
            // built, and Lynx messages are tested before any other. Null entries are skipped but
            // still use up their index, and fillCommonFields compares that index with
            // firstUnreadIndex.
            for (int i = 0; i < count; i++) {
                Message message = messageList.get(i);
                if (message != null) {
                    if (LynxMessage.isLynxMessage(message)) {
                        addPlaceholderMessage(i, message, types, itemList);
                    } else if (TextMessage.isChatTextMessage(message) || TextMessage.isHelperTextMessage(message)) {
                        addTextMessage(i, message, types, itemList);
                    } else if (DecorationInfoMessage.isDecorationMessage(message)) {
                        addDecorationMessage(i, message, types, itemList);
                    } else if (DecorationInfoMessage.isDecorationGuideMessage(message)) {
                        addDecorationGuideMessage(i, message, types, itemList);
                    } else if (ImageMessage.isImageMessage(message)) {
                        addImageMessage(i, message, types, itemList, imageList);
                    } else if (DesignerInfoMessage.isDesignerInfoMessage(message)) {
                        addTipMessage(i, message, types, itemList);
                    } else if (ArticleMessage.isArticleMessage(message) || ManagerScoreMessage.isManagerScoreMessage(message)) {
                        addPlainMessage(i, message, types, itemList);
                    } else if (SystemMessage.isSystemMessage(message)) {
                        addEvaluationMessage(i, message, types, itemList);
                    } else if (DemandMessage.isDemandAskMessage(message)) {
                        addPlanMessage(i, message, types, itemList);
                    } else if (ContactGetMessage.isContactGet(message)) {
                        addProductCardMessage(i, message, types, itemList);
                    } else if (ContactWriteMessage.isContactWrite(message)) {
                        addAlbumMessage(i, message, types, itemList);
                    } else if (CouponMessage.isCoupon(message)) {
                        addCallMessage(i, message, types, itemList);
                    } else if (CouponMessage2.isCouponMessage(message)) {
                        addRecommendMessage(i, message, types, itemList);
                    } else if (ContentMessage.isContent(message)) {
                        addLinkMessage(i, message, types, itemList);
                    } else if (ContentMessage.isContentGuide(message)) {
                        addServiceMessage(i, message, types, itemList);
                    } else if (LocalBusinessMessage.isLocalBusinessMessage(message)) {
                        addShareMessage(i, message, types, itemList);
                    } else if (ActivityCardMessage.isActivityCard(message)) {
                        addActivityMessage(i, message, types, itemList);
                    } else if (LiveMessage.isGetPhoneGuideMessage(message)) {
                        addLiveMessage(i, message, types, itemList);
                    } else if (PhoneNoticeMessage.isPhoneNotice(message)) {
                        addReportMessage(i, message, types, itemList);
                    } else if (QuoteDetailMessage.isQuoteDetailMessage(message)) {
                        addOrderMessage(i, message, types, itemList);
                    } else if (QuoteFormMessage.isQuoteFormMessage(message)) {
                        addQuoteMessage(i, message, types, itemList);
                    } else if (HouseKeeperGuideMessage.isSameMessage(message)) {
                        addHouseKeeperMessage(i, message, types, itemList);
                    } else if (ServiceScoreMessage.isSameMessage(message)) {
                        addServiceScoreMessage(i, message, types, itemList);
                    } else if (LinearCardMessage.isLinearCardMessage(message)) {
                        addSectionMessage(i, message, types, itemList);
                    } else if (SingleCardMessage.isSingleCardMessage(message)) {
                        addHelperCardMessage(i, message, types, itemList);
                    } else if (MultiCardMessage.isMultiCardMessage(message)) {
                        addHelperListMessage(i, message, types, itemList);
                    } else if (GuideHelperMessage.isMessageType(message)) {
                        // The flag says whether this is the last element of messageList, not
                        // whether it is the last element of itemList.
                        addHelperFileMessage(i, i == messageList.size() - 1, message, types, itemList);
                    } else if (BusinessHelperMessage.isMessageType(message)) {
                        addHelperBannerMessage(i, message, types, itemList);
                    } else if (HelperMessage.isHelperMessage(message)) {
                        addHelperAlbumMessage(i, message, types, itemList);
                    } else if (FakeDesignerInfoMessage.isFakeDesignerInfoMessage(message)) {
                        addGuideMessage(i, message, types, itemList);
                    } else if (KickOffHelperMessage.isMessageType(message)) {
                        addHelperLinkMessage(i, message, types, itemList);
                    } else {
                        // A message that matches no check still produces a row, a fixed notice,
                        // instead of being dropped.
                        addUnsupportedMessage(i, message, types, itemList);
                    }
                }
            }
            // The list ends with a time separator unless it already ends with one or with a housekeeper guide.
            int lastIndex = types.size() - 1;
            // An empty types list reads as -1 here, which matches neither type, so a separator is
            // still added. The separator carries the creation time of the last message processed.
            if ((lastIndex >= 0 ? types.get(lastIndex).intValue() : -1) != ViewHolderFactory.HOUSEKEEPER_GUIDE && (lastIndex >= 0 ? types.get(lastIndex).intValue() : -1) != ViewHolderFactory.TIME_SEPARATOR) {
                String timeString = IMUtils.formatShortTime(this.lastMessageTime, true);
                UIItem separatorItem = new UIItem();
                separatorItem.messageKey = timeString;
                separatorItem.sequence = this.lastMessageTime;
                itemList.add(separatorItem);
                types.add(Integer.valueOf(ViewHolderFactory.TIME_SEPARATOR));
            }
            // Resetting to 0 stops the next build from comparing its first message with this
            // build's last one.
            this.lastMessageTime = 0;
        }
    }

    /**
     * Callers append the item and its type before calling this, so any separator added here lands
     * right after this item in both lists. As a side effect of building, it marks each message not
     * sent by this device with status 3 through IMService. It then records this message's time for
     * the next call.
     */
    private void fillCommonFields(int index, Message message, UIMessage item, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, item, types, itemList}, this, changeQuickRedirect, false, 46007).isSupported && message != null) {
            item.imMessage = message;
            item.conversationId = message.getConversationId();
            item.conversationType = message.getConversationType();
            item.timestamp = message.getMsgId();
            item.keyPrefix = message.getUuid();
            item.msgType = message.getMsgType();
            item.status = message.getMsgType();
            // Example: read statuses 1, 3, 1 at indexes 0, 1, 2 give firstUnreadIndex 1. Item 0
            // gets top false, item 1 gets top true, and item 2 gets top true because its index is
            // past 1.
            if (message.getReadStatus() == 3 && this.firstUnreadIndex == Integer.MAX_VALUE) {
                this.firstUnreadIndex = index;
                item.top = true;
            }
            if (index > this.firstUnreadIndex) {
                item.top = true;
            } else {
                item.top = message.getReadStatus() == 3;
            }
            // This status update runs for every incoming message that reaches this method,
            // including messages the adapter may never show.
            if (!message.isSelf()) {
                IMService.getInstance().setMessageStatus(message.getMsgId(), 3);
            }
            item.createTime = message.getCreatedAt();
            item.sortIndex = message.getOrderIndex();
            item.visible = message.isSelf();
            // For message status 3, the ext error reason goes to localId; otherwise the local ext
            // check string, if there is one, goes to tag.
            item.mute = message.getMsgStatus() == 3;
            if (item.mute) {
                if (message.getExt() != null) {
                    item.localId = message.getExt().get("error_reason");
                }
            } else if (message.getLocalExt() != null) {
                item.tag = (String) message.getLocalExt().get("s:send_response_check_msg");
            }
            // Message status 2 or 5 turns enabled off; every other status leaves it on.
            item.enabled = message.getMsgStatus() != 2 && message.getMsgStatus() != 5;
            // visible mirrors isSelf and decides where senderId comes from: the own user id, or
            // the conversation partner.
            if (item.visible) {
                item.senderId = String.valueOf(IMService.getInstance().getUserId());
            } else {
                try {
                    // The uid comes from the conversation id, and a negative result falls back to
                    // getSender. If an exception is thrown, senderId keeps its prior value and the
                    // exception goes to ExceptionUtils.throwIfDebug.
                    long userId = ConversationIdHelper.getUidFromConversationId(message.getConversationId());
                    if (userId < 0) {
                        userId = message.getSender();
                    }
                    item.senderId = String.valueOf(userId);
                } catch (Exception e) {
                    ExceptionUtils.throwIfDebug(e);
                }
            }
            // A time separator goes before this item when more than five minutes lie between it and the previous one.
            if (!(this.lastMessageTime == 0 || message.getMsgType() == IMMessageType.HOUSEKEEPER_GUIDE.getMType())) {
                // Reached only when a previous message exists and this one is not of type
                // IMMessageType.HOUSEKEEPER_GUIDE; housekeeper messages still update
                // lastMessageTime below. The test is previous time minus current time, so it fires
                // when the previous message is newer by more than 300000. For example, previous
                // 1,000,000 and current 600,000 differ by 400,000, which adds a separator labelled
                // with the previous time but sequenced with the current one.
                long createdTime = item.createTime;
                long lastTime = this.lastMessageTime;
                if (lastTime - createdTime > 300000) {
                    String timeString = IMUtils.formatShortTime(lastTime, true);
                    UIItem timeItem = new UIItem();
                    timeItem.messageKey = timeString;
                    timeItem.sequence = createdTime;
                    itemList.add(timeItem);
                    types.add(Integer.valueOf(ViewHolderFactory.TIME_SEPARATOR));
                }
            }
            this.lastMessageTime = item.createTime;
        }
    }

    /**
     * Fallback for messages no builder handles. It shows a text item with a fixed notice saying
     * this app version can't show the message and asking for an update. The side is chosen the
     * same way as for real text.
     */
    private void addUnsupportedMessage(int index, Message m, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), m, types, itemList}, this, changeQuickRedirect, false, 45999).isSupported && m != null) {
            UITextMessage item = new UITextMessage();
            item.setRichText(new SpannableStringBuilder().append("当前版本不支持查看这条消息。请更新应用后查看。"));
            itemList.add(item);
            if (IMUserCheck.isSentByStaff(m)) {
                types.add(Integer.valueOf(ViewHolderFactory.TEXT_SELF));
            } else {
                types.add(Integer.valueOf(ViewHolderFactory.TEXT_OTHER));
            }
            fillCommonFields(index, m, item, types, itemList);
        }
    }

    /**
     * Both chat text and helper text land here. When parsing fails, nothing is appended and
     * fillCommonFields is not called, so this message neither moves lastMessageTime, nor takes
     * part in the unread marker, nor gets its status updated.
     */
    private void addTextMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46057).isSupported && message != null) {
            UITextMessage item = new UITextMessage();
            TextMessage messageModel = TextMessage.createFromJsonString(message.getContent());
            if (messageModel != null) {
                item.bind(messageModel, message, this.adapterCallback, this.displayConfig);
                itemList.add(item);
                // The side depends on IMUserCheck.isSentByStaff, not on isSelf; the same pattern
                // chooses SELF and OTHER types throughout.
                if (IMUserCheck.isSentByStaff(message)) {
                    types.add(Integer.valueOf(ViewHolderFactory.TEXT_SELF));
                } else {
                    types.add(Integer.valueOf(ViewHolderFactory.TEXT_OTHER));
                }
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    /**
     * onDecorationMessage receives each parsed card before it is appended; the hook is empty in
     * this class. Parse failures add nothing.
     */
    private void addDecorationMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46043).isSupported && message != null) {
            DecorationInfoMessage decorationInfoMessage = DecorationInfoMessage.createFromJsonString(message.getContent());
            if (decorationInfoMessage != null) {
                UIDecorationMessage decorationMessage = new UIDecorationMessage(decorationInfoMessage);
                onDecorationMessage(decorationInfoMessage);
                itemList.add(decorationMessage);
                if (IMUserCheck.isSentByStaff(message)) {
                    types.add(Integer.valueOf(ViewHolderFactory.DECORATION_SELF));
                } else {
                    types.add(Integer.valueOf(ViewHolderFactory.DECORATION_OTHER));
                }
                fillCommonFields(index, message, decorationMessage, types, itemList);
            }
        }
    }

    /**
     * There is one view type for this guide, whoever the sender is.
     */
    private void addDecorationGuideMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46019).isSupported && message != null) {
            UIDemandGuideMessage guideMessage = new UIDemandGuideMessage(DecorationInfoMessage.createFromJsonString(message.getContent()));
            itemList.add(guideMessage);
            types.add(Integer.valueOf(ViewHolderFactory.DECORATION_GUIDE));
            fillCommonFields(index, message, guideMessage, types, itemList);
        }
    }

    /**
     * Handles both article and manager score messages, parsing each as ArticleMessage. If parsing
     * fails, the control item is still appended, carrying only the common fields and none of the
     * article fields. count holds the raw message type.
     */
    private void addPlainMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46027).isSupported && message != null) {
            UIControlMessage controlItem = new UIControlMessage();
            ArticleMessage artMessage = ArticleMessage.createFromJsonString(message.getContent());
            if (artMessage != null) {
                controlItem.content = artMessage.getTitle();
                controlItem.label = artMessage.getSummary();
                controlItem.link = artMessage.getUrl();
                controlItem.extra = artMessage.getIcon();
                controlItem.count = message.getMsgType();
                fillSupplementImage(artMessage, controlItem);
                controlItem.controls = artMessage.getTrackMap();
            }
            itemList.add(controlItem);
            if (IMUserCheck.isSentByStaff(message)) {
                types.add(Integer.valueOf(ViewHolderFactory.CONTROL_SELF));
            } else {
                types.add(Integer.valueOf(ViewHolderFactory.CONTROL_OTHER));
            }
            fillCommonFields(index, message, controlItem, types, itemList);
        }
    }

    /**
     * The sender is copied only when it is neither 0 nor -1 and the item's senderId still reads
     * "-1". fillCommonFields then sets senderId as it does for any item. Section data is filled
     * only when both the card and its section list parse, but the item is appended either way.
     */
    private void addSectionMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46002).isSupported && message != null) {
            UILinearMessage sectionHelper = new UILinearMessage();
            if (!(message.getSender() == 0 || message.getSender() == -1 || !TextUtils.equals(sectionHelper.senderId, "-1"))) {
                sectionHelper.senderId = String.valueOf(message.getSender());
            }
            LinearCardMessage messageModel = LinearCardMessage.parse(message.getContent());
            if (messageModel != null) {
                SectionList sectionList = messageModel.getSectionList();
                if (sectionList != null) {
                    sectionHelper.msgVersion = sectionList.getMsgVersion();
                    sectionHelper.updateVersion = sectionList.getUpdateVersion();
                    sectionHelper.sections = new UILinearMessage.UISectionList(sectionList);
                    sectionHelper.styleJson = sectionList.getShowObject();
                }
                sectionHelper.msgType = message.getMsgType();
            }
            itemList.add(sectionHelper);
            types.add(Integer.valueOf(ViewHolderFactory.LINEAR_CARD));
            fillCommonFields(index, message, sectionHelper, types, itemList);
        }
    }

    /**
     * Copies the parsed card fields onto the rich item. layoutType is 1 for the clickable
     * multi-image style and 0 otherwise, and fillImageList builds the image templates. The item is
     * appended even if parsing fails.
     */
    private void addHelperCardMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46017).isSupported && message != null) {
            UIRichMessage richMessage = new UIRichMessage();
            SingleCardMessage messageModel = SingleCardMessage.parse(message.getContent());
            if (messageModel != null) {
                richMessage.title = messageModel.getPreInfoText();
                richMessage.subtitle = messageModel.getPreInfoJumpUrl();
                richMessage.description = messageModel.getPostInfoText();
                richMessage.label = messageModel.getPostInfoJumpUrl();
                richMessage.cover = messageModel.getQueryType();
                richMessage.actionUrl = messageModel.getQueryText();
                richMessage.ext = messageModel.getQueryExt();
                richMessage.cardTitle = messageModel.getSectionTitle();
                richMessage.cardSubtitle = messageModel.getSectionAbstract();
                richMessage.link = messageModel.getImageUrl();
                richMessage.cardLink = messageModel.getSectionUrl();
                richMessage.iconUrl = messageModel.getSectionIcon();
                richMessage.msgType = message.getMsgType();
                richMessage.layoutType = messageModel.isMultiImageClickable1() ? 1 : 0;
                fillImageList(messageModel, richMessage);
                richMessage.hint = messageModel.getLinkText();
                richMessage.msgVersion = messageModel.getMsgVersion();
                richMessage.updateVersion = messageModel.getUpdateVersion();
                richMessage.bodyJson = messageModel.getSectionAppLog();
                richMessage.moreJson = messageModel.getPostAppLog();
                richMessage.configJson = messageModel.getClientShowAppLog();
            }
            itemList.add(richMessage);
            types.add(Integer.valueOf(ViewHolderFactory.HELPER_CARD));
            fillCommonFields(index, message, richMessage, types, itemList);
        }
    }

    /**
     * Builds at most one section helper, chosen by card style, and position records which one: 3
     * for CollectionItemList, 4 for PediaSectionHelper, 0 for DesignerSectionHelper, 2 for
     * SectionItemList, 1 for ServeSectionHelper. A style that matches none of these leaves every
     * helper unset and position at its default.
     */
    private void addHelperListMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46044).isSupported && message != null) {
            UIDataMessage dataMessage = new UIDataMessage();
            MultiCardMessage messageModel = MultiCardMessage.parse(message.getContent());
            if (messageModel != null) {
                dataMessage.title = messageModel.getPreInfoText();
                dataMessage.subtitle = messageModel.getPreInfoJumpUrl();
                dataMessage.content = messageModel.getPostInfoText();
                dataMessage.link = messageModel.getPostInfoJumpUrl();
                dataMessage.hint = messageModel.getQueryType();
                dataMessage.footer = messageModel.getQueryText();
                dataMessage.note = messageModel.getQueryExt();
                dataMessage.label = messageModel.getSectionTitle();
                dataMessage.contentJson = messageModel.getAppLog();
                dataMessage.extraJson = messageModel.getPostAppLog();
                dataMessage.statJson = messageModel.getLinkMoreAppLog();
                dataMessage.ruleJson = messageModel.getClientShowAppLog();
                if (messageModel.isMultiImageText1() || messageModel.isMultiImageText4() || messageModel.isMultiImage1() || messageModel.isMultiImageText2()) {
                    // Of the four collection styles, only the multi-image style uses sizeMedium;
                    // the other three use sizeLarge.
                    dataMessage.cardHelper = new CollectionItemList(messageModel.getSectionList(), messageModel.isMultiImage1() ? this.sizeMedium : this.sizeLarge);
                    dataMessage.position = 3;
                } else if (messageModel.isMultiIcon1()) {
                    dataMessage.actionHelper = new PediaSectionHelper(messageModel.getSectionList(), this.sizeStandard);
                    dataMessage.position = 4;
                } else if (messageModel.isMultiUser1()) {
                    dataMessage.inputHelper = new DesignerSectionHelper(messageModel.getSectionList(), this.sizeTiny);
                    dataMessage.position = 0;
                } else if (messageModel.isMultiUser2()) {
                    dataMessage.loaderHelper = new SectionItemList(messageModel.getSectionList(), this.sizeWide);
                    dataMessage.position = 2;
                } else if (messageModel.isMultiImageText3()) {
                    dataMessage.richHelper = new ServeSectionHelper(messageModel.getSectionList(), this.sizeCompact);
                    dataMessage.position = 1;
                }
                dataMessage.msgType = message.getMsgType();
                dataMessage.msgVersion = messageModel.getMsgVersion();
                dataMessage.updateVersion = messageModel.getUpdateVersion();
            }
            itemList.add(dataMessage);
            types.add(Integer.valueOf(ViewHolderFactory.HELPER_LIST));
            fillCommonFields(index, message, dataMessage, types, itemList);
        }
    }

    /**
     * Designer info card. Title, price and location go into key, value and items. The item is
     * appended even when parsing fails.
     */
    private void addTipMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46014).isSupported && message != null) {
            UIArrayMessage arrayMessage = new UIArrayMessage();
            DesignerInfoMessage designerInfoMessage = DesignerInfoMessage.createFromJsonString(message.getContent());
            if (designerInfoMessage != null) {
                arrayMessage.key = designerInfoMessage.getTitle();
                arrayMessage.value = designerInfoMessage.getPrice();
                arrayMessage.items = designerInfoMessage.getLocation();
            }
            itemList.add(arrayMessage);
            if (IMUserCheck.isSentByStaff(message)) {
                types.add(Integer.valueOf(ViewHolderFactory.DESIGNER_SELF));
            } else {
                types.add(Integer.valueOf(ViewHolderFactory.DESIGNER_OTHER));
            }
            fillCommonFields(index, message, arrayMessage, types, itemList);
        }
    }

    /**
     * Card built from FakeDesignerInfoMessage. The setters receive the model fields exactly as
     * wired below, and the item is appended even when parsing fails.
     */
    private void addGuideMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46021).isSupported && message != null) {
            UIExtraMessage messageItem = new UIExtraMessage();
            FakeDesignerInfoMessage model = FakeDesignerInfoMessage.parseFromString(message.getContent());
            if (model != null) {
                messageItem.setTitle(model.getName());
                messageItem.setSubtitle(model.getWorkYear());
                messageItem.setImageUrl(model.getAvatarUrl());
                messageItem.setButtonText(model.getJumpUrl());
                messageItem.setJumpUrl(model.getTitle());
                messageItem.setExtraInfo(model.getUid());
                messageItem.setTips(model.getBusinessUid());
                messageItem.setChecked(model.isFake());
            }
            itemList.add(messageItem);
            if (IMUserCheck.isSentByStaff(message)) {
                types.add(Integer.valueOf(ViewHolderFactory.EXTRA_SELF));
            } else {
                types.add(Integer.valueOf(ViewHolderFactory.EXTRA_OTHER));
            }
            fillCommonFields(index, message, messageItem, types, itemList);
        }
    }

    /**
     * A message whose content fails to parse adds nothing. Within one build, any sub type 41
     * message after the first is dropped entirely, without a call to fillCommonFields.
     */
    private void addEvaluationMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46032).isSupported && message != null) {
            SystemMessage evaluationMessage = SystemMessage.parse(message.getContent());
            if (evaluationMessage != null) {
                // Sub type 41 is shown only once per build.
                if (evaluationMessage.getSubType() == 41) {
                    if (!this.hasEvaluationItem) {
                        this.hasEvaluationItem = true;
                        addEvaluationItem(evaluationMessage, index, message, types, itemList);
                    }
                } else {
                    addEvaluationItem(evaluationMessage, index, message, types, itemList);
                }
            }
        }
    }

    /**
     * Used by both evaluation paths. The caller has already checked message for null, so there is
     * no check here.
     */
    private void addEvaluationItem(SystemMessage evaluationMessage, int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{evaluationMessage, new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46022).isSupported) {
            UISystemMessage systemMessage = new UISystemMessage(evaluationMessage, this.adapterCallback);
            itemList.add(systemMessage);
            types.add(Integer.valueOf(ViewHolderFactory.SYSTEM));
            fillCommonFields(index, message, systemMessage, types, itemList);
        }
    }

    /**
     * Demand ask card with a single view type; it is skipped when parsing fails.
     */
    private void addPlanMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46054).isSupported && message != null) {
            DemandMessage model = DemandMessage.parseFromString(message.getContent());
            if (model != null) {
                UIDemandAskMessage item = new UIDemandAskMessage(model, message);
                itemList.add(item);
                types.add(Integer.valueOf(ViewHolderFactory.DEMAND_ASK));
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    /**
     * Contact-get card with a single view type. It receives the adapter callback so its view can
     * report actions, and it is skipped when parsing fails.
     */
    private void addProductCardMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46010).isSupported && message != null) {
            ContactGetMessage messageModel = ContactGetMessage.parse(message.getContent());
            if (messageModel != null) {
                UIContactGetMessage item = new UIContactGetMessage(messageModel, this.adapterCallback);
                itemList.add(item);
                types.add(Integer.valueOf(ViewHolderFactory.CONTACT_GET));
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    /**
     * Contact-write card with a single view type, built from the parsed model and the raw message.
     * It is skipped when parsing fails.
     */
    private void addAlbumMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46026).isSupported && message != null) {
            ContactWriteMessage messageModel = ContactWriteMessage.parse(message.getContent());
            if (messageModel != null) {
                UIContactWriteMessage item = new UIContactWriteMessage(messageModel, message);
                itemList.add(item);
                types.add(Integer.valueOf(ViewHolderFactory.CONTACT_WRITE));
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    /**
     * CouponMessage card. Its side comes from isSentByStaff, and it is skipped when parsing fails.
     */
    private void addCallMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46013).isSupported && message != null) {
            CouponMessage messageModel = CouponMessage.parse(message.getContent());
            if (messageModel != null) {
                UICouponMessage item = new UICouponMessage(messageModel);
                itemList.add(item);
                if (IMUserCheck.isSentByStaff(message)) {
                    types.add(Integer.valueOf(ViewHolderFactory.COUPON_SELF));
                } else {
                    types.add(Integer.valueOf(ViewHolderFactory.COUPON_OTHER));
                }
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    /**
     * CouponMessage2 card with its own pair of view types, separate from CouponMessage. It is
     * skipped when parsing fails.
     */
    private void addRecommendMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46018).isSupported && message != null) {
            CouponMessage2 messageModel = CouponMessage2.parse(message.getContent());
            if (messageModel != null) {
                CouponCardMessage item = new CouponCardMessage(messageModel);
                itemList.add(item);
                if (IMUserCheck.isSentByStaff(message)) {
                    types.add(Integer.valueOf(ViewHolderFactory.COUPON2_SELF));
                } else {
                    types.add(Integer.valueOf(ViewHolderFactory.COUPON2_OTHER));
                }
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    /**
     * Content card. Its side comes from isSentByStaff, and it is skipped when parsing fails.
     */
    private void addLinkMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46012).isSupported && message != null) {
            ContentMessage messageModel = ContentMessage.parse(message.getContent());
            if (messageModel != null) {
                UIContentMessage item = new UIContentMessage(messageModel, message);
                itemList.add(item);
                if (IMUserCheck.isSentByStaff(message)) {
                    types.add(Integer.valueOf(ViewHolderFactory.CONTENT_SELF));
                } else {
                    types.add(Integer.valueOf(ViewHolderFactory.CONTENT_OTHER));
                }
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    /**
     * Parses the same ContentMessage model as addLinkMessage but builds a guide item with a single
     * view type.
     */
    private void addServiceMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46047).isSupported && message != null) {
            ContentMessage messageModel = ContentMessage.parse(message.getContent());
            if (messageModel != null) {
                UIContentGuideMessage item = new UIContentGuideMessage(messageModel, message);
                itemList.add(item);
                types.add(Integer.valueOf(ViewHolderFactory.CONTENT_GUIDE));
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    /**
     * Local business guide, which receives the shared messageHelper store. It is skipped when
     * parsing fails.
     */
    private void addShareMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46023).isSupported && message != null) {
            LocalBusinessMessage model = LocalBusinessMessage.parseFromString(message.getContent());
            if (model != null) {
                UILocalBusinessGuideMessage item = new UILocalBusinessGuideMessage(model, message, this.messageHelper);
                itemList.add(item);
                types.add(Integer.valueOf(ViewHolderFactory.LOCAL_BUSINESS));
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    private void addLiveMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46011).isSupported && message != null) {
            LiveMessage basicMessage = LiveMessage.fromJsonString(message.getContent());
            // Only the first such message of a build is shown.
            if (basicMessage != null && !this.hasVideoItem) {
                // The flag is set before the item is built, so the second and later live-guide
                // messages of a build add neither an item nor a separator.
                this.hasVideoItem = true;
                UIBGetPhoneGuideMessage messageItem = new UIBGetPhoneGuideMessage(basicMessage, message);
                itemList.add(messageItem);
                types.add(Integer.valueOf(ViewHolderFactory.LIVE_GUIDE));
                fillCommonFields(index, message, messageItem, types, itemList);
            }
        }
    }

    /**
     * The parsed getViewWechat flag chooses the view type, not the sender. It is skipped when
     * parsing fails.
     */
    private void addReportMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46020).isSupported && message != null) {
            PhoneNoticeMessage phoneMessage = PhoneNoticeMessage.parse(message.getContent());
            if (phoneMessage != null) {
                UIBGetPhoneMessage messageItem = new UIBGetPhoneMessage(phoneMessage, message);
                itemList.add(messageItem);
                if (phoneMessage.getViewWechat()) {
                    types.add(Integer.valueOf(ViewHolderFactory.PHONE_NOTICE_SELF));
                } else {
                    types.add(Integer.valueOf(ViewHolderFactory.PHONE_NOTICE_OTHER));
                }
                fillCommonFields(index, message, messageItem, types, itemList);
            }
        }
    }

    /**
     * Quote form card, which receives the shared messageHelper store. It is skipped when parsing
     * fails.
     */
    private void addQuoteMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46051).isSupported && message != null) {
            QuoteFormMessage messageModel = QuoteFormMessage.parse(message.getContent());
            if (messageModel != null) {
                UIQuoteFormMessage item = new UIQuoteFormMessage(messageModel, message, this.messageHelper);
                itemList.add(item);
                types.add(Integer.valueOf(ViewHolderFactory.QUOTE_FORM));
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    /**
     * Quote detail card. Its side comes from isSentByStaff, and it is skipped when parsing fails.
     */
    private void addOrderMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46053).isSupported && message != null) {
            QuoteDetailMessage messageModel = QuoteDetailMessage.parse(message.getContent());
            if (messageModel != null) {
                UIQuoteDetailMessage item = new UIQuoteDetailMessage(messageModel);
                itemList.add(item);
                if (IMUserCheck.isSentByStaff(message)) {
                    types.add(Integer.valueOf(ViewHolderFactory.QUOTE_DETAIL_SELF));
                } else {
                    types.add(Integer.valueOf(ViewHolderFactory.QUOTE_DETAIL_OTHER));
                }
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    /**
     * Activity card list, which receives the shared messageHelper store. It is skipped when
     * parsing fails.
     */
    private void addActivityMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46056).isSupported && message != null) {
            ActivityCardMessage messageModel = ActivityCardMessage.fromString(message.getContent());
            if (messageModel != null) {
                UIActivityCardListMessage item = new UIActivityCardListMessage(messageModel, message, this.messageHelper);
                itemList.add(item);
                types.add(Integer.valueOf(ViewHolderFactory.ACTIVITY_CARD));
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    /**
     * Its view type is HOUSEKEEPER_GUIDE, so when it ends the list, buildItems appends no closing
     * separator.
     */
    private void addHouseKeeperMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46040).isSupported && message != null) {
            HouseKeeperGuideMessage messageModel = HouseKeeperGuideMessage.createFromJsonString(message.getContent());
            if (messageModel != null) {
                UIHouseKeeperGuideMessage item = new UIHouseKeeperGuideMessage(messageModel);
                itemList.add(item);
                types.add(Integer.valueOf(ViewHolderFactory.HOUSEKEEPER_GUIDE));
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    /**
     * Service score card with a single view type, built from the parsed model and the raw message.
     * It is skipped when parsing fails.
     */
    private void addServiceScoreMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46038).isSupported && message != null) {
            ServiceScoreMessage messageModel = ServiceScoreMessage.createFromJsonString(message.getContent());
            if (messageModel != null) {
                UIServiceScoreMessage item = new UIServiceScoreMessage(messageModel, message);
                itemList.add(item);
                types.add(Integer.valueOf(ViewHolderFactory.SERVICE_SCORE));
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    private void addHelperFileMessage(int index, boolean isLastItem, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), new Byte(isLastItem ? (byte) 1 : 0), message, types, itemList}, this, changeQuickRedirect, false, 46039).isSupported && message != null) {
            GuideHelperMessage messageModel = GuideHelperMessage.parse(message.getContent());
            if (messageModel != null) {
                // The onLastItem hook runs only for guide messages that are not the last element
                // of messageList. The item also receives the flag.
                if (!isLastItem) {
                    onLastItem();
                }
                UIHelperGuideMessage item = new UIHelperGuideMessage(messageModel, isLastItem);
                itemList.add(item);
                types.add(Integer.valueOf(ViewHolderFactory.HELPER_GUIDE));
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    /**
     * Business helper item, which receives the shared messageHelper store. It is skipped when
     * parsing fails.
     */
    private void addHelperBannerMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46028).isSupported && message != null) {
            BusinessHelperMessage messageModel = BusinessHelperMessage.parse(message.getContent());
            if (messageModel != null) {
                UIHelperBusinessMessage item = new UIHelperBusinessMessage(messageModel, message, this.messageHelper);
                itemList.add(item);
                types.add(Integer.valueOf(ViewHolderFactory.HELPER_BUSINESS));
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    /**
     * Helper message item with a single view type; it is skipped when parsing fails.
     */
    private void addHelperAlbumMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46001).isSupported && message != null) {
            HelperMessage messageModel = HelperMessage.parse(message.getContent());
            if (messageModel != null) {
                UIHelperMessage390 item = new UIHelperMessage390(messageModel);
                itemList.add(item);
                types.add(Integer.valueOf(ViewHolderFactory.HELPER_MESSAGE));
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    /**
     * Kick-off helper item with a single view type; it is skipped when parsing fails.
     */
    private void addHelperLinkMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList}, this, changeQuickRedirect, false, 46000).isSupported && message != null) {
            KickOffHelperMessage messageModel = KickOffHelperMessage.parse(message.getContent());
            if (messageModel != null) {
                UIHelperKickOffMessage320 item = new UIHelperKickOffMessage320(messageModel);
                itemList.add(item);
                types.add(Integer.valueOf(ViewHolderFactory.HELPER_KICKOFF));
                fillCommonFields(index, message, item, types, itemList);
            }
        }
    }

    private void addImageMessage(int index, Message message, List<Integer> types, List<UIBaseItem> itemList, List<Image> imageList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), message, types, itemList, imageList}, this, changeQuickRedirect, false, 46036).isSupported && message != null) {
            UIImageMessage imageItem = new UIImageMessage();
            // cropped is true exactly when the message status is 2. The item is appended even if
            // no image could be filled.
            imageItem.cropped = message.getMsgStatus() == 2;
            // A message sent from this device may not have its uploaded content yet; the local file is used then.
            if (message.isSelf()) {
                if (!TextUtils.isEmpty(message.getContent())) {
                    fillImageFromContent(message, imageItem, imageList);
                } else {
                    fillImageFromAttachment(message, imageItem, imageList);
                }
            } else {
                fillImageFromContent(message, imageItem, imageList);
            }
            itemList.add(imageItem);
            if (IMUserCheck.isSentByStaff(message)) {
                types.add(Integer.valueOf(ViewHolderFactory.IMAGE_SELF));
            } else {
                types.add(Integer.valueOf(ViewHolderFactory.IMAGE_OTHER));
            }
            fillCommonFields(index, message, imageItem, types, itemList);
        }
    }

    /**
     * Fits both sides into minImageSize..maxImageWidth, keeping the ratio when shrinking. With min
     * 100 and max 600: 50 by 400 becomes 100 by 100; 400 by 300 stays as it is; 1200 by 800
     * becomes 600 by 600*800/1200 = 400; 800 by 300 becomes 600 by 225; 300 by 900 becomes 200 by
     * 600. A scaled side that falls below min is raised to min.
     */
    private void clampImageSize(UIImageMessage imageItem, int width, int height) {
        if (!PatchProxy.proxy(new Object[]{imageItem, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 46034).isSupported) {
            try {
                // Either side under min gives a min-by-min square and drops the ratio. Past this
                // test both sides are at least min, so the remaining branches cover every case and
                // each of them sets both sides.
                if (width < this.minImageSize || height < this.minImageSize) {
                    imageItem.width = this.minImageSize;
                    imageItem.height = this.minImageSize;
                } else if (this.minImageSize <= width && width <= this.maxImageWidth && this.minImageSize <= height && height <= this.maxImageWidth) {
                    imageItem.width = width;
                    imageItem.height = height;
                } else if (width > this.maxImageWidth && height > this.maxImageWidth) {
                    // Equal sides go to the else branch and scale by height, which gives the same
                    // result.
                    if (width > height) {
                        imageItem.width = this.maxImageWidth;
                        int h = (this.maxImageWidth * height) / width;
                        if (h < this.minImageSize) {
                            h = this.minImageSize;
                        }
                        imageItem.height = h;
                    } else {
                        imageItem.height = this.maxImageWidth;
                        int w = (this.maxImageWidth * width) / height;
                        if (w < this.minImageSize) {
                            w = this.minImageSize;
                        }
                        imageItem.width = w;
                    }
                } else if (width > this.maxImageWidth) {
                    imageItem.width = this.maxImageWidth;
                    int h2 = (this.maxImageWidth * height) / width;
                    if (h2 < this.minImageSize) {
                        h2 = this.minImageSize;
                    }
                    imageItem.height = h2;
                } else if (height > this.maxImageWidth) {
                    imageItem.height = this.maxImageWidth;
                    int w2 = (this.maxImageWidth * width) / height;
                    if (w2 < this.minImageSize) {
                        w2 = this.minImageSize;
                    }
                    imageItem.width = w2;
                }
            } catch (Exception e) {
                ExceptionUtils.throwIfDebug(e);
            }
        }
    }

    private void fillImageFromAttachment(Message message, UIImageMessage imageItem, List<Image> imageList) {
        Attachment attachment;
        // Only the first attachment is used, and only when it has a local path; otherwise the item
        // stays without an image.
        if (!PatchProxy.proxy(new Object[]{message, imageItem, imageList}, this, changeQuickRedirect, false, 46004).isSupported && message.getAttachments() != null && !message.getAttachments().isEmpty() && (attachment = message.getAttachments().get(0)) != null && !TextUtils.isEmpty(attachment.getLocalPath())) {
            Image image = new Image();
            if (attachment.getExt() != null) {
                try {
                    // Width and height are strings in the attachment ext. If parsing fails,
                    // neither the item size nor the image size is set, but the image is still
                    // added.
                    int width = Integer.parseInt(attachment.getExt().get("width"));
                    int height = Integer.parseInt(attachment.getExt().get("height"));
                    clampImageSize(imageItem, width, height);
                    image.setWidth(width);
                    image.setHeight(height);
                } catch (Exception e) {
                    ExceptionUtils.throwIfDebug(e);
                }
            }
            String localPath = "file:///" + attachment.getLocalPath();
            imageItem.name = localPath;
            image.setUrl(localPath);
            image.setUniqueId(localPath + "_" + message.getUuid());
            imageItem.image = image;
            // Inserting at index 0 builds the image list in reverse order of the messages.
            imageList.add(0, image);
        }
    }

    private void fillImageFromContent(Message message, UIImageMessage imageItem, List<Image> imageList) {
        if (!PatchProxy.proxy(new Object[]{message, imageItem, imageList}, this, changeQuickRedirect, false, 46055).isSupported) {
            try {
                if (!(message == null || TextUtils.isEmpty(message.getContent()) || imageItem == null)) {
                    // The content is read as ImageContent JSON through the shared Gson in IMUtils;
                    // a null result leaves the item without an image.
                    ImageContent imageContent = IMUtils.gson.fromJson(message.getContent(), ImageContent.class);
                    if (imageContent == null) {
                        return;
                    }
                    clampImageSize(imageItem, imageContent.width, imageContent.height);
                    Image image = new Image();
                    image.setWidth(imageContent.width);
                    image.setHeight(imageContent.height);
                    // uniqueId is only set when the content has a full image, as its remote URI
                    // plus an underscore and the uuid.
                    if (!(imageContent.fileList == null || imageContent.fileList.fullImage == null)) {
                        String uriString = imageContent.fileList.fullImage.remoteUrl;
                        image.setUri(uriString);
                        image.setUniqueId(uriString + "_" + message.getUuid());
                    }
                    // An image URL stored in the message ext fills the URL, the dynamic URL and
                    // the backup URL with the same value.
                    String url = message.getExtValue(UIImageMessage.imageUrlKey);
                    if (!TextUtils.isEmpty(url)) {
                        image.setDynamicUrl(url);
                        image.setUrl(url);
                        image.setBackupDynamicUrl(url);
                    }
                    // The source aspect ratio feeds the template; for example 1200 by 800 gives
                    // 1.5. A zero or negative height leaves the ratio at 0.
                    float dim = 0.0f;
                    if (imageContent.height > 0) {
                        dim = ((float) imageContent.width) / ((float) imageContent.height);
                    }
                    // The template uses the width after clampImageSize, not the source width.
                    image.setTpl(IMUtils.buildImageTpl(imageItem.width, dim));
                    imageItem.image = image;
                    // Only images with a URI join imageList, at the front. Any exception in this
                    // method leaves the item partly filled.
                    if (imageList != null && !TextUtils.isEmpty(image.getUri())) {
                        imageList.add(0, image);
                    }
                }
            } catch (Exception e) {
                ExceptionUtils.throwIfDebug(e);
            }
        }
    }

    /**
     * Searches the committed images, not a list still being built, so an image can be found only
     * after its diff has committed. Only the first match is updated. This synchronizes on the
     * instance, which is a different monitor from lock.
     */
    public synchronized void updateImageUrl(String uniqueId, String imageUrl) {
        if (!PatchProxy.proxy(new Object[]{uniqueId, imageUrl}, this, changeQuickRedirect, false, 46052).isSupported && this.images != null && !TextUtils.isEmpty(uniqueId) && !TextUtils.isEmpty(imageUrl)) {
            Iterator<Image> it = this.images.iterator();
            while (true) {
                if (it.hasNext()) {
                    Image image = it.next();
                    if (image != null && TextUtils.equals(image.getUniqueId(), uniqueId)) {
                        image.setUrl(imageUrl);
                        image.setDynamicUrl(imageUrl);
                        image.setBackupDynamicUrl(imageUrl);
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Sets the item size from setImageWidth. The ratio 1.7777778 equals 16/9, matching
     * imageHeight. The article's own Image object receives the template and is stored on the item.
     */
    private void fillSupplementImage(ArticleMessage artMessage, UIControlMessage messageItem) {
        if (!PatchProxy.proxy(new Object[]{artMessage, messageItem}, this, changeQuickRedirect, false, 46048).isSupported && artMessage != null && messageItem != null) {
            try {
                messageItem.width = this.imageWidth;
                messageItem.height = this.imageHeight;
                Image image = artMessage.getImage();
                if (image != null) {
                    image.setTpl(IMUtils.buildImageTpl(this.imageWidth, 1.7777778f));
                    messageItem.image = image;
                }
            } catch (Exception e) {
                ExceptionUtils.throwIfDebug(e);
            }
        }
    }

    /**
     * A missing or empty list sets images to null.
     */
    private void fillImageList(SingleCardMessage messageModel, UIRichMessage richMessage) {
        if (!PatchProxy.proxy(new Object[]{messageModel, richMessage}, this, changeQuickRedirect, false, 46015).isSupported && messageModel != null && richMessage != null) {
            try {
                ImageList imageList = messageModel.getImageList();
                if (imageList == null || imageList.isEmpty()) {
                    richMessage.images = null;
                    return;
                }
                List<Image> list = new ArrayList<>();
                for (int imageIndex = 0; imageIndex < imageList.size(); imageIndex++) {
                    Image image = imageList.get(imageIndex);
                    if (image != null) {
                        // The clickable multi-image style gets a sizeMedium square template; every
                        // other style gets sizeSmall at ratio 0.8.
                        if (messageModel.isMultiImageClickable1()) {
                            image.setTpl(IMUtils.buildImageTpl(this.sizeMedium, 1.0f));
                        } else {
                            image.setTpl(IMUtils.buildImageTpl(this.sizeSmall, 0.8f));
                        }
                        // add(0, ...) reverses the order, so images a, b, c end up as c, b, a;
                        // null entries are dropped.
                        list.add(0, image);
                    }
                }
                richMessage.images = list;
            } catch (Exception e) {
                ExceptionUtils.throwIfDebug(e);
            }
        }
    }

    /**
     * Builds into the caller's lists only. Nothing reaches the builder's committed state until
     * those lists pass through diffItemsAsync and its result is read.
     */
    public void setItems(List<Integer> types, List<Message> messageList, List<UIBaseItem> itemList, List<Image> imageList) {
        if (!PatchProxy.proxy(new Object[]{types, messageList, itemList, imageList}, this, changeQuickRedirect, false, 46041).isSupported) {
            buildItems(types, messageList, itemList, imageList);
        }
    }

    /**
     * Counts the committed types; returns 0 before any commit.
     */
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46042);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        List<Integer> list = this.itemTypes;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * The diff runs now, under lock, between the committed items and itemList; only the commit
     * waits until getResult. A null diff returns null and leaves requestVersion unchanged.
     * Example: call A captures version 5, then call B captures 6 before A's result is read. A then
     * returns null and commits nothing, and B commits. B was diffed against the lists committed
     * before A, and those remain current because A never commits.
     */
    public DataResult<DiffHelper.RecyclerItem> diffItemsAsync(List<Integer> types, List<Message> messageList, List<UIBaseItem> itemList, ArrayList<Image> imageList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{types, messageList, itemList, imageList}, this, changeQuickRedirect, false, 46006);
        if (proxy.isSupported) {
            return (DataResult) proxy.result;
        }
        synchronized (this.lock) {
            final DiffHelper.RecyclerItem result = DiffHelper.calculateDiff(new DiffCallback(this.items, itemList), true);
            if (result == null) {
                return null;
            }
            // Bumped and captured while holding lock, so each result can tell whether it is still
            // the newest one.
            this.requestVersion++;
            final int version = this.requestVersion;
            return new DataResult() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object getResult() {
                    return computeResult();
                }

                // Applies the new lists only if no newer diff was requested in the meantime.
                public DiffHelper.RecyclerItem computeResult() {
                    PatchProxyResult resultProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45993);
                    if (resultProxy.isSupported) {
                        return (DiffHelper.RecyclerItem) resultProxy.result;
                    }
                    // The four lists are stored by reference, so later changes the caller makes to
                    // them show up in the builder. Reading a current result twice commits the same
                    // lists again.
                    synchronized (ChatMessageListBuilder.this.lock) {
                        if (version == ChatMessageListBuilder.this.requestVersion) {
                            ChatMessageListBuilder.this.items = itemList;
                            ChatMessageListBuilder.this.messages = messageList;
                            ChatMessageListBuilder.this.images = imageList;
                            ChatMessageListBuilder.this.itemTypes = types;
                            return result;
                        }
                        return null;
                    }
                }
            };
        }
    }

    /**
     * Matches keyPrefix, which fillCommonFields fills from the message uuid. Returns the index in
     * the committed items, or -1 for an empty uuid, when there are no items, or when nothing
     * matches. Items that are not UIMessage are skipped.
     */
    public int indexOfMessageUuid(String uuid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uuid}, this, changeQuickRedirect, false, 46016);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (!TextUtils.isEmpty(uuid)) {
            List<UIBaseItem> list = this.items;
            if (!(list == null || list.isEmpty())) {
                for (int i = 0; i < this.items.size(); i++) {
                    UIBaseItem item = this.items.get(i);
                    if ((item instanceof UIMessage) && TextUtils.equals(((UIMessage) item).keyPrefix, uuid)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Precondition: a commit has happened and position lies within itemTypes; there is no check
     * here.
     */
    public int getItemType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 46003);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.itemTypes.get(position).intValue();
    }

    /**
     * Unchecked cast. The caller's T must match the class of the item at that position, or a
     * ClassCastException occurs where the result is used.
     */
    @Deprecated
    public <T> T getItemGeneric(int position) {
        return (T) this.items.get(position);
    }

    /**
     * Same precondition as getItemType, applied to the committed items.
     */
    public UIBaseItem getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 46005);
        return proxy.isSupported ? (UIBaseItem) proxy.result : this.items.get(position);
    }

    /**
     * Reports the item's index in the committed items with the label AccountSupplement. An item
     * not in the list gives -1 from indexOf, and that -1 is passed on as is.
     */
    public void notifyAccountSupplement(UIMessage message) {
        List<UIBaseItem> list;
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 46024).isSupported) {
            if (!(this.listener == null || (list = this.items) == null)) {
                this.listener.onSupplementRequested(list.indexOf(message), "AccountSupplement");
            }
        }
    }

    /**
     * Same as notifyAccountSupplement but with the label SelfPhoneSupplement.
     */
    public void notifySelfPhoneSupplement(UIMessage message) {
        List<UIBaseItem> list;
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 46008).isSupported) {
            if (!(this.listener == null || (list = this.items) == null)) {
                this.listener.onSupplementRequested(list.indexOf(message), "SelfPhoneSupplement");
            }
        }
    }

    /**
     * Returns the committed list itself, which the next commit replaces.
     */
    public ArrayList<Image> getImages() {
        return this.images;
    }

    /**
     * Matches by uniqueId. Returns -1 for a null image, an image without an id, an empty list or
     * no match.
     */
    public int indexOfImage(Image image) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 46025);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ArrayList<Image> arrayList = this.images;
        if (arrayList != null && arrayList.size() > 0 && image != null && !TextUtils.isEmpty(image.getUniqueId())) {
            for (int i = 0; i < this.images.size(); i++) {
                Image item = this.images.get(i);
                if (item != null && TextUtils.equals(item.getUniqueId(), image.getUniqueId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Lynx messages get an empty UIExtMessage. Their view type is allocated per message type and
     * per side, so each Lynx message type gets its own holder type.
     */
    public void addPlaceholderMessage(int index, Message m, List<Integer> types, List<UIBaseItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), m, types, itemList}, this, changeQuickRedirect, false, 46046).isSupported && m != null) {
            UIExtMessage lynxItem = new UIExtMessage();
            itemList.add(lynxItem);
            if (IMUserCheck.isSentByStaff(m)) {
                types.add(Integer.valueOf(getSelfViewType(m.getMsgType())));
            } else {
                types.add(Integer.valueOf(getOtherViewType(m.getMsgType())));
            }
            fillCommonFields(index, m, lynxItem, types, itemList);
        }
    }

    // Hands out a new view type per message type on first use.
    public int getSelfViewType(int msgType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(msgType)}, this, changeQuickRedirect, false, 46033);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The counter is static on ViewHolderFactory and shared by every builder, while this map
        // belongs to one builder. If the counter is at N, the first call for type 7 returns N and
        // leaves the counter at N + 1, and later calls for 7 return N. Another builder asking for
        // 7 is given a new number.
        if (this.outgoingViewTypes == null) {
            this.outgoingViewTypes = new SparseIntArray();
        }
        if (this.outgoingViewTypes.indexOfKey(msgType) >= 0) {
            return this.outgoingViewTypes.get(msgType);
        }
        int nextType = ViewHolderFactory.nextOutgoingType;
        ViewHolderFactory.nextOutgoingType++;
        this.outgoingViewTypes.put(msgType, nextType);
        return nextType;
    }

    /**
     * Same scheme using nextIncomingType and incomingViewTypes. The two counters are separate, so
     * one message type gets different numbers on the two sides.
     */
    public int getOtherViewType(int msgType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(msgType)}, this, changeQuickRedirect, false, 46045);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.incomingViewTypes == null) {
            this.incomingViewTypes = new SparseIntArray();
        }
        if (this.incomingViewTypes.indexOfKey(msgType) >= 0) {
            return this.incomingViewTypes.get(msgType);
        }
        int nextType = ViewHolderFactory.nextIncomingType;
        ViewHolderFactory.nextIncomingType++;
        this.incomingViewTypes.put(msgType, nextType);
        return nextType;
    }

    /**
     * Empty hook that subclasses may override. addDecorationMessage calls it with each parsed card
     * before appending it.
     */
    public void onDecorationMessage(DecorationInfoMessage message) {
    }

    /**
     * Empty hook that subclasses may override. addHelperFileMessage calls it when a guide message
     * is not the last element of messageList.
     */
    public void onLastItem() {
    }

    /**
     * Compares the committed items with a newly built list for diffItemsAsync. A null list counts
     * as size 0.
     */
    private static class DiffCallback extends DiffHelper.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<UIBaseItem> newItems;
        private List<UIBaseItem> oldItems;

        DiffCallback(List<UIBaseItem> old, List<UIBaseItem> list) {
            this.oldItems = old;
            this.newItems = list;
        }

        @Override
        public int getOldListSize() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45996);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            List<UIBaseItem> list = this.oldItems;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public int getNewListSize() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45994);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            List<UIBaseItem> list = this.newItems;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(oldPosition), new Integer(newPosition)}, this, changeQuickRedirect, false, 45995);
            // Items match when their display names are equal, and two null names count as equal.
            return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TextUtils.equals(this.oldItems.get(oldPosition).getDisplayName(), this.newItems.get(newPosition).getDisplayName());
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(oldPosition), new Integer(newPosition)}, this, changeQuickRedirect, false, 45997);
            // Contents are equal under Objects.equals, so this depends on each item class's
            // equals.
            return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : Objects.equals(this.oldItems.get(oldPosition), this.newItems.get(newPosition));
        }

        // Text items whose rich text changed get no payload and are rebound fully.
        @Override
        public Object getChangePayload(int oldPosition, int newPosition) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(oldPosition), new Integer(newPosition)}, this, changeQuickRedirect, false, 45998);
            if (proxy.isSupported) {
                return proxy.result;
            }
            // A position out of range gives a null item, which falls through to the default
            // payload.
            UIBaseItem oldItem = (oldPosition < 0 || oldPosition >= this.oldItems.size()) ? null : this.oldItems.get(oldPosition);
            UIBaseItem newItem = (newPosition < 0 || newPosition >= this.newItems.size()) ? null : this.newItems.get(newPosition);
            if (!(oldItem == null || newItem == null || !(oldItem instanceof UITextMessage) || !(newItem instanceof UITextMessage) || Objects.equals(((UITextMessage) oldItem).getRichText(), ((UITextMessage) newItem).getRichText()))) {
                return null;
            }
            // Every other case, non-text items included, gets the string payload
            // "unAccountSupplement".
            return "unAccountSupplement";
        }
    }
}
