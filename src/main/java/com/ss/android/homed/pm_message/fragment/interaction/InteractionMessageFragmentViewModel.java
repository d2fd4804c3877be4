/*
 * Holds the state and actions behind the interaction message list. initRepository must run before
 * any paging call, because the request callback, loadMore and accept all dereference
 * messageRepository without a null check. initArgs stores the page names and tab, then fetches the
 * first page through requestPage. requestPage is the only path to MessageApi, and it blocks
 * overlapping fetches with the loading flag. Results reach the screen through LiveData fields such
 * as dataChanged, hasMore, title and requestDone, posted from the callbacks, while load state goes
 * through the LoadingViewModel helpers. Most remaining methods turn a MessageItem into a
 * MessageManager navigation call, several of them adding enter_from and tab_name log params.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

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
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.comment.CommentInfo;
import com.ss.android.homed.pi_basemodel.jsbridge.JsCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.params.impl.CommonParams;
import com.ss.android.homed.pm_message.MessageManager;
import com.ss.android.homed.pm_message.PageEventLogger;
import com.ss.android.homed.pm_message.adapter.listener.MessageActionListener.ActionPayload;
import com.ss.android.homed.pm_message.bean.InteractionMessageList;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;
import com.ss.android.homed.pm_message.adapter.impl.InteractionLoadAdapter;
import com.ss.android.homed.pm_message.network.api.MessageApi;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

import java.util.List;

import org.json.JSONObject;

public class InteractionMessageFragmentViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tabName;
    private String pageName;
    private String prePage;
    /**
     * requestPage sets this true when a request starts, and each of its three callbacks sets it
     * back to false. While it is true, requestPage drops new calls, so a loadMore during a reload
     * is ignored rather than queued. It is volatile because the callbacks write it and other
     * callers read it.
     */
    public volatile boolean loading = false;

    /**
     * Posted with null as a bare signal, and only when a non-empty page made refreshMessages
     * report a change.
     */
    public MutableLiveData<Void> dataChanged = new MutableLiveData<>();
    /**
     * Receives each list index matched by a follow event in onFollowAction.
     */
    private MutableLiveData<Integer> updatedPositions = new MutableLiveData<>();
    /**
     * Carries messageRepository.isLoaded() after each page, which is the same check loadMore uses
     * to decide whether to fetch.
     */
    public MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    /**
     * Posted on every callback path, success or failure, so an observer gets one signal per
     * finished request.
     */
    public MutableLiveData<Void> requestDone = new MutableLiveData<>();

    /**
     * Filled only by setTabs.
     */
    private MutableLiveData<String[]> tabNames = new MutableLiveData<>();

    private MutableLiveData<Boolean> emptyState = new MutableLiveData<>();

    /**
     * Updated only when a page carries a non-empty title, so a blank title keeps the previous one.
     */
    public MutableLiveData<String> title = new MutableLiveData<>();

    /**
     * Null until initRepository runs; of the readers, only onFollowAction checks it for null.
     */
    public InteractionLoadAdapter messageRepository;

    /**
     * Must run before initArgs, because initArgs starts a request whose callback reads
     * messageRepository. A second call replaces the adapter with a new instance.
     */
    public void initRepository(Context context) {
        // In this method and the others here, a supported result from PatchProxy replaces the
        // whole body.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 48662).isSupported) {
            return;
        }
        messageRepository = new InteractionLoadAdapter(context);
    }

    /**
     * The names are later used in click logs and the tab in every request; the Bundle is not read.
     */
    public void initArgs(String pageName, String prePage, String tabName, Bundle args) {
        if (PatchProxy.proxy(new Object[]{pageName, prePage, tabName, args}, this, changeQuickRedirect, false, 48668).isSupported) {
            return;
        }
        this.pageName = pageName;
        this.prePage = prePage;
        this.tabName = tabName;
        loadFirstPage();
    }

    /**
     * The first page is requested with type "0", position "0" and count "10". syncData is true, so
     * a failure shows the empty view instead of a message. synchronized only serialises callers of
     * this method; the real overlap guard is the loading flag.
     */
    public synchronized void loadFirstPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48669).isSupported) {
            return;
        }
        requestPage("0", "0", "10", tabName, true);
    }

    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48677).isSupported) {
            return;
        }
        // Sends the same request as loadFirstPage, but without synchronized.
        requestPage("0", "0", "10", tabName, true);
    }

    public void refreshSilently() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48664).isSupported) {
            return;
        }
        // Differs from reload only in syncData false: setLoading is skipped, and a failed fetch
        // shows a short message instead of the empty view.
        requestPage("0", "0", "10", tabName, false);
    }

    public void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48674).isSupported) {
            return;
        }
        // Nothing is fetched until the repository reports it is loaded.
        if (!messageRepository.isLoaded()) {
            return;
        }
        // Uses type "1" with the repository's latest id as the position. For example,
        // getLatestId() of 1234 sends ("1", "1234", "10").
        requestPage("1", String.valueOf(messageRepository.getLatestId()), "10", tabName, false);
    }

    /**
     * type is handed on to refreshMessages to tell a first page ("0") from a further one ("1").
     * syncData marks requests that drive the full-page load state. The tabName parameter shadows
     * the field, though every caller passes the field.
     */
    private void requestPage(final String type, final String position, final String count, String tabName, final boolean syncData) {
        if (PatchProxy.proxy(new Object[]{type, position, count, tabName, new Byte(syncData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48658).isSupported) {
            return;
        }
        // A call made while a request is in flight returns at once and is not retried.
        if (loading) {
            return;
        }
        // setLoading(false) runs only for first-page and reload requests.
        if (syncData) {
            setLoading(false);
        }
        // The flag is set before the API call, so it is already true when any callback resets it.
        loading = true;

        MessageApi.loadInteractionMessages(position, count, tabName, new EmptyResultCallback<InteractionMessageList>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<InteractionMessageList> interactionMessageListApiResult) {
                if (PatchProxy.proxy(new Object[]{interactionMessageListApiResult}, this, changeQuickRedirect, false, 48654).isSupported) {
                    return;
                }
                // A null page skips merging but still reaches the count check below.
                if (interactionMessageListApiResult.getData() != null) {
                    InteractionMessageList list = interactionMessageListApiResult.getData();
                    if (list != null) {
                        // refreshMessages runs only for a non-empty page. An empty page still
                        // updates the finished flag and the title.
                        if (list.size() > 0 && messageRepository.refreshMessages(type, list)) {
                            dataChanged.postValue(null);
                        }
                        // The server's hasMore flag is stored first, then hasMore posts the
                        // repository's isLoaded() reading of it.
                        messageRepository.setFinished(list.isHasMore());
                        hasMore.postValue(messageRepository.isLoaded());

                        String newTitle = list.getTitle();
                        if (!TextUtils.isEmpty(newTitle)) {
                            title.postValue(newTitle);
                        }
                    }
                }

                // The view state depends on the total item count, not on this page. With no items,
                // setNoNetwork gets the negation of hasDelegateFlag(); with items, the content is
                // shown.
                if (messageRepository.getCount() == 0) {
                    setNoNetwork(!MessageManager.getInstance().hasDelegateFlag());
                } else {
                    showContent();
                }

                // The done signal and the flag reset come last, after every other value has been
                // posted.
                requestDone.postValue(null);
                loading = false;
            }

            @Override
            public void onSuccess(ApiResult<InteractionMessageList> interactionMessageListApiResult) {
                if (PatchProxy.proxy(new Object[]{interactionMessageListApiResult}, this, changeQuickRedirect, false, 48653).isSupported) {
                    return;
                }
                // After the base handler runs, first-page and reload requests show the empty view,
                // and other requests show a short message. loading is reset last.
                super.onSuccess(interactionMessageListApiResult);
                requestDone.postValue(null);
                if (syncData) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
            }

            @Override
            public void onError(ApiResult<InteractionMessageList> interactionMessageListApiResult) {
                if (PatchProxy.proxy(new Object[]{interactionMessageListApiResult}, this, changeQuickRedirect, false, 48652).isSupported) {
                    return;
                }
                // Handled exactly like onSuccess: base handler, done signal, empty view or message
                // depending on syncData, then the flag reset.
                super.onError(interactionMessageListApiResult);
                requestDone.postValue(null);
                if (syncData) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }

                loading = false;
            }
        });

    }

    /**
     * A reply sent from the comment box went through: the list is fetched again so it shows.
     */
    public void commentSucceed(CommentInfo info) {
        // Takes the non-syncData path, so the list is fetched again from position "0". The loading
        // guard can drop the call if a fetch is already running, and the CommentInfo is not read.
        refreshSilently();
    }

    public void commentFail() {
        // Only shows the message; the list is not fetched again.
        showMessage("网络不给力");
    }

    public MutableLiveData<Void> getDataChanged() {
        return dataChanged;
    }

    public MutableLiveData<Integer> getUpdatedPositions() {
        return updatedPositions;
    }

    public MutableLiveData<Boolean> getHasMore() {
        return hasMore;
    }

    public MutableLiveData<Void> getRequestDone() {
        return requestDone;
    }


    public MutableLiveData<String[]> getTabNames() {
        return tabNames;
    }

    public MutableLiveData<Boolean> getEmptyState() {
        return emptyState;
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    /**
     * When isFollow is true, this calls replaceWithStrings and logs "cancel_related"; when false,
     * it calls startWithStrings and logs "related". Both paths pass userId with the same "7008"
     * argument and put userId in the log params as author id.
     */
    public void toggleFollow(Context context, boolean isFollow, String userId) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isFollow ? (byte) 1 : (byte) 0), userId}, this, changeQuickRedirect, false, 48680).isSupported) {
            return;
        }
        ILogParams logParams = LogParams.create().setAuthorId(userId);
        if (isFollow) {
            MessageManager.getInstance().replaceWithStrings(context, "", userId, "7008");
            PageEventLogger.logClickEventWithParams(pageName, prePage, "btn_related", "cancel_related", userId, "be_null", logParams, getLogContext());
        } else {
            MessageManager.getInstance().startWithStrings(context, "", userId, "7008");
            PageEventLogger.logClickEventWithParams(pageName, prePage, "btn_related", "related", userId, "be_null", logParams, getLogContext());
        }
    }

    /**
     * Returns without action for a null Context or an empty url. A null logParams is replaced by a
     * fresh set, so pre_page can always be added before the params are appended to the url and
     * MessageManager resolves it.
     */
    public void openUrl(Context context, String url, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, url, logParams}, this, changeQuickRedirect, false, 48663).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (logParams == null) {
            logParams = LogParams.create();
        }
        logParams.tryPut("pre_page", prePage);
        String logUrl = LogParams.addToUrl(url, logParams);
        MessageManager.getInstance().resolveUri(context, Uri.parse(logUrl));
    }

    /**
     * A null item does nothing. The url goes to replaceWithParams unchanged, with enter_from set
     * to the item type and tab_name set to "other".
     */
    public void openDetail(Context context, String url, MessageItem item) {
        if (PatchProxy.proxy(new Object[]{context, url, item}, this, changeQuickRedirect, false, 48659).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }


        LogParams params = LogParams.create()
                .put("enter_from", String.valueOf(item.getType()))
                .put("tab_name", "other");
        MessageManager.getInstance().replaceWithParams(context, url, params, null);
    }

    /**
     * Builds two parameter sets. Log params record the item type. Navigation params carry the
     * group id and feed type, plus the schema as display_url for type-one items.
     */
    public void openCommentDetail(Context context, MessageItem item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, changeQuickRedirect, false, 48672).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }

        LogParams logParams = LogParams.create()
                .put("enter_from", String.valueOf(item.getType()))
                .put("tab_name", "other");
        IParams params = CommonParams.create()
                .put("group_id", item.getGroupId())
                .put("feed_type", String.valueOf(item.getFeedType()));
        if (item.isTypeOne()) {
            params.put("display_url", item.getSchema());
        }

        // The highlight ids depend on item.getType(). 1005 and 1009 send D() as the comment id. 1006 and
        // 1010 send t() as the comment id and C() as the reply id. For 1002, H() decides between
        // those pairings: true sends D() as the comment id and t() as the reply id, false sends
        // only t().
        if (item.getType() == 1005 || item.getType() == 1009) {
            params.put("highlight_comment_id", item.getCommentId());
        } else if (item.getType() == 1006 || item.getType() == 1010) {
            params.put("highlight_comment_id", item.getMyCommentId());
            params.put("highlight_reply_id", item.getReplyId());
        } else if (item.getType() == 1002) {
            if (item.hasReply()) {
                params.put("highlight_comment_id", item.getCommentId());
                params.put("highlight_reply_id", item.getMyCommentId());
            } else {
                params.put("highlight_comment_id", item.getMyCommentId());
            }

        }
        // Item types other than 1002, 1005, 1006, 1009 and 1010 open with no highlight id.
        MessageManager.getInstance().startWithIParams(context, params, logParams);
    }

    /**
     * Posts the six names, in argument order, after passing them through packStrings.
     */
    public void setTabs(String first, String second, String third, String fourth, String fifth, String sixth) {
        if (PatchProxy.proxy(new Object[]{first, second, third, fourth, fifth, sixth}, this, changeQuickRedirect, false, 48667).isSupported) {
            return;
        }
        tabNames.postValue(packStrings(new String[]{first, second, third, fourth, fifth, sixth}));
    }

    /**
     * No request is made; only later log calls and URLs read the new name.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Checks run in order and the first match wins, so an item that meets several checks takes the
     * earliest branch. Type-two and type-three items whose schema contains
     * "page_original_video_detail" are resolved directly as a uri, and the rest of them open the
     * image detail. An item matching no type check opens its original url if it has one; otherwise
     * nothing happens.
     */
    public void onItemClick(final Context context, final MessageItem item, final ActionPayload actionPayload) {
        if (PatchProxy.proxy(new Object[]{context, item, actionPayload}, this, changeQuickRedirect, false, 48673).isSupported) {
            return;
        }

        if (item == null) {
            return;
        }
        if (item.isTypeTwo() || item.isTypeThree()) {
            String imageJson = item.getSchema();
            if (!TextUtils.isEmpty(imageJson) && imageJson.contains("page_original_video_detail")) {
                MessageManager.getInstance().resolveUri(context, Uri.parse(imageJson));
            } else {
                openImageDetail(context, item, actionPayload);
            }
        } else if (item.isTypeFour()) {
            openWeitoutiaoFeed(context, item, actionPayload);
        } else if (item.isTypeSixtyTwo()) {
            openAuthorPage(context, item);
        } else if (item.isTypeTwenty()) {
            openWeitoutiaoPage(context, item, actionPayload);
        } else if (item.isTypeOne()) {
            openArticleContent(context, item, actionPayload);
        } else if (item.hasOriginalUrl()) {
            openOriginalUrl(context, item);
        }
    }

    /**
     * Builds the same params and call as openWeitoutiaoPage: category "homed_weitoutiao_main" and
     * the feed type, plus the usual enter_from and tab_name. The result callback ignores the
     * outcome.
     */
    private void openWeitoutiaoFeed(final Context context, MessageItem item, ActionPayload actionPayload) {
        if (PatchProxy.proxy(new Object[]{context, item, actionPayload}, this, changeQuickRedirect, false, 48660).isSupported) {
            return;
        }
        LogParams params = LogParams.create()
                .put("enter_from", String.valueOf(item.getType()))
                .put("tab_name", "other")
                .put("category_id", "homed_weitoutiao_main")
                .put("feed_type", String.valueOf(item.getFeedType()));

        MessageManager.getInstance().startWithCallbackAndParams(context, item.getGroupId(), params, new ResultListener2() {
            @Override
            public void onResult(boolean isSuccess, int errorCode) {
            }
        });
    }

    /**
     * is_atlas is the text "true" or "false" from isTypeThree(), so a type-two item sends "false".
     * The group id and video id go along with it.
     */
    private void openImageDetail(final Context context, MessageItem item, ActionPayload payload) {
        if (PatchProxy.proxy(new Object[]{context, item, payload}, this, changeQuickRedirect, false, 48670).isSupported) {
            return;
        }
        ILogParams params = LogParams.create()
                .put("enter_from", String.valueOf(item.getType()))
                .put("tab_name", "other");
        params.put("is_atlas", "" + item.isTypeThree());
        MessageManager.getInstance().startWithParamsAndCallback(context, item.getGroupId(), item.getVideoId(), params, new ResultListener2() {
            @Override
            public void onResult(boolean isSuccess, int errorCode) {
            }
        });
    }

    /**
     * item must be non-null; only the check in onItemClick guards it. The log params are appended
     * to the schema, and that url opens with a fixed title string and a callback that ignores its
     * JSON result.
     */
    public void openArticleContent(Context context, MessageItem item, ActionPayload actionPayload) {
        if (PatchProxy.proxy(new Object[]{context, item, actionPayload}, this, changeQuickRedirect, false, 48678).isSupported) {
            return;
        }
        LogParams params = LogParams.create().put("enter_from", String.valueOf(item.getType()))
                .put("tab_name", "other");
        String schema = LogParams.addToUrl(item.getSchema(), params);

        MessageManager.getInstance().startWithCallback(context, "正文", schema, new JsCallback() {
            @Override
            public void onResult(JSONObject jsonObject) {

            }
        });
    }

    /**
     * Resolves the item's schema, and only when it is non-empty; a null item does nothing.
     */
    public void openOriginalUrl(Context context, MessageItem<?> item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, changeQuickRedirect, false, 48679).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        String originalUrl = item.getSchema();
        if (!TextUtils.isEmpty(originalUrl)) {
            MessageManager.getInstance().resolveUri(context, Uri.parse(originalUrl));
        }
    }


    /**
     * Opens the group id with only the enter_from and tab_name params, and with no result
     * callback.
     */
    private void openAuthorPage(Context context, MessageItem item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, changeQuickRedirect, false, 48676).isSupported) {
            return;
        }
        LogParams params = LogParams.create()
                .put("enter_from", String.valueOf(item.getType()))
                .put("tab_name", "other");
        MessageManager.getInstance().startWithParams(context, item.getGroupId(), params);
    }

    /**
     * Sends the same params as openWeitoutiaoFeed, but is public and can be called from outside
     * onItemClick.
     */
    public void openWeitoutiaoPage(Context context, MessageItem item, ActionPayload actionPayload) {
        if (PatchProxy.proxy(new Object[]{context, item, actionPayload}, this, changeQuickRedirect, false, 48675).isSupported) {
            return;
        }
        LogParams params = LogParams.create()
                .put("enter_from", String.valueOf(item.getType()))
                .put("tab_name", "other")
                .put("category_id", "homed_weitoutiao_main")
                .put("feed_type", String.valueOf(item.getFeedType()));

        MessageManager.getInstance().startWithCallbackAndParams(context, item.getGroupId(), params, new ResultListener2() {
            @Override
            public void onResult(boolean isSuccess, int errorCode) {
            }
        });
    }

    /**
     * Hands the repository to the callback synchronously. Before initRepository has run, the
     * callback receives null.
     */
    public void accept(DataCallback<ItemProvider> provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 48661).isSupported) {
            return;
        }
        provider.onData(messageRepository);
    }

    /**
     * Only events whose getUserId() equals "action_author_follow" are used. Their user_id extra,
     * follow extra ("1" means followed) and a "message_center" channel check go to
     * findMatchingIndices. Each returned index is posted to updatedPositions. A null or empty
     * result moves on to the next event, and a null repository skips every event.
     */
    public void onFollowAction(AppInfoProvider[] appEvents) {
        if (PatchProxy.proxy(new Object[]{appEvents}, this, changeQuickRedirect, false, 48671).isSupported) {
            return;
        }
        for (AppInfoProvider appEvent : appEvents) {
            if (TextUtils.equals("action_author_follow", appEvent.getUserId())) {
                if (messageRepository != null) {
                    String authorId = (String) appEvent.getExtra("user_id");
                    boolean isFollowed = "1".equals(appEvent.getExtra("follow"));
                    boolean isFromMessageCenter = TextUtils.equals("message_center", appEvent.getChannel());

                    List<Integer> indices = messageRepository.findMatchingIndices(isFromMessageCenter, authorId, isFollowed);
                    if (indices == null || indices.isEmpty()) {
                        continue;
                    }
                    for (int index : indices) {
                        updatedPositions.postValue(index);
                    }
                }
            }
        }
    }

    /**
     * Package-private. It sends the "enter_msg_center_interaction" pair only when MessageManager
     * has the delegate flag; otherwise it does nothing.
     */
    void enterInteractionCenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48666).isSupported) {
            return;
        }
        if (MessageManager.getInstance().hasDelegateFlag()) {
            MessageManager.getInstance().sendStringPair("", "enter_msg_center_interaction");
        }
    }
}
