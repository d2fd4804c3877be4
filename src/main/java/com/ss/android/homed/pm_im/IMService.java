package com.ss.android.homed.pm_im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.IMClient;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.im.IIMService;
import com.ss.android.homed.im.IMServiceHost;
import com.ss.android.homed.im.PicturesChosenCallback;
import com.ss.android.homed.im.model.ImUserInfoModel;
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback;
import com.ss.android.homed.pi_basemodel.ActivityCallback;
import com.ss.android.homed.pi_basemodel.IChooserModel;
import com.ss.android.homed.pi_basemodel.IImage;
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.axbPhone.IAXBPhoneHelper;
import com.ss.android.homed.pi_basemodel.callback.MaskCallback;
import com.ss.android.homed.pi_basemodel.callback.TokenCallback;
import com.ss.android.homed.pi_basemodel.im.IMConversation;
import com.ss.android.homed.pi_basemodel.im.IMFilterConfig;
import com.ss.android.homed.pi_basemodel.im.IMInstanceHolder;
import com.ss.android.homed.pi_basemodel.im.IMLogBuilder;
import com.ss.android.homed.pi_basemodel.im.IMSessionInfo;
import com.ss.android.homed.pi_basemodel.im.ImMessage;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.location.CityService;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.account.AccountObserver;
import com.ss.android.homed.pi_basemodel.account.AccountStateListener;
import com.ss.android.homed.pi_basemodel.notification.NotificationInfo;
import com.ss.android.homed.pi_basemodel.listener.PlayerCallbacks;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;
import com.ss.android.homed.pi_basemodel.query.QueryParams;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.ss.android.homed.pi_basemodel.callback2.IndexCallback;
import com.ss.android.homed.pi_basemodel.upload.UploadInfo;
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList;
import com.ss.android.homed.pi_basemodel.upload.UploadListener;
import com.ss.android.homed.pi_basemodel.upload.UploadSettings;
import com.ss.android.homed.pi_basemodel.publishing.PublishParams;
import com.ss.android.homed.pi_basemodel.ag.StringResolver;
import com.ss.android.homed.pi_basemodel.ah.ActionListener;
import com.ss.android.homed.pm_im.bean.IMUserCheck;
import com.ss.android.homed.pm_im.bean.Image;
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage;
import com.ss.android.homed.pm_im.chat.helper.ChatMemberHelper;
import com.ss.android.homed.pm_im.chat.helper.HelperActivity;
import com.ss.android.homed.pm_im.chat.history.HistoryImActivity;
import com.ss.android.homed.pm_im.chat.score.ChatMessageKey;
import com.ss.android.homed.pm_im.clue.decoration.DecorationCallback;
import com.ss.android.homed.pm_im.clue.detail.ClueDetailActivity;
import com.ss.android.homed.pm_im.conversation_list_b.ConversationListFragment4B;
import com.ss.android.homed.pm_im.conversationlist.ConversationListActivity;
import com.ss.android.homed.pm_im.fake_im.FakeImEntryActivity;
import com.ss.android.homed.pm_im.gallery.IMGalleryActivity;
import com.ss.android.homed.pm_im.greeting.EditGreetingActivity;
import com.ss.android.homed.pm_im.image.bean.ImageStore;
import com.ss.android.homed.pm_im.image.uriconvert.ImageFetcher;
import com.ss.android.homed.pm_im.launchhelper.IMLaunchHelper;
import com.ss.android.homed.pm_im.observer.IMMsgObserver;
import com.ss.android.homed.pm_im.suggest.list.SuggestListActivity;
import com.ss.android.homed.pm_im.uploader.PhotoParam;
import com.ss.android.homed.shell.ShellApplication;
import com.evsaria.android.utils.constants.ConstantsHM;
import com.evsaria.android.utils.image.ImageTpl;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Facade for the IM module. Most operations forward to the IMServiceHost given to init; until init
 * runs, those calls do nothing or return null, -1 or false.
 */
public class IMService implements IIMService {

    /**
     * Every non-trivial method first offers its arguments to PatchProxy with this redirect and a
     * per-method id. When the result is supported, the patched result is returned and the body
     * below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true and is overwritten by init with ConstantsHM.DEBUG, so it reads true until init
     * has run. Volatile so a write from init is seen on other threads.
     */
    private volatile boolean mIsDebug = true;

    /**
     * Null until init; every forwarding method checks it and does nothing or returns a default
     * while it is null.
     */
    private IMServiceHost mDepend;
    /**
     * Created in the constructor and final, so the null checks in the unread-count methods never
     * fail.
     */
    private final UnreadCountManager mIMUnReadCountManager;
    private AccountObserver mLoginStatusListener;
    private IMMsgObserver mIMMsgObserver;
    /**
     * Set by openFakeImEntry before FakeImEntryActivity starts, so the activity can read it;
     * cleared with clearFakeImEntryLaunchHelper. A later openFakeImEntry overwrites it.
     */
    public IMLaunchHelper mFakeImEntryLaunchHelper;
    /**
     * Holds one DecorationCallback at a time; each openClueDetail call replaces the previous one.
     * Events sent while it is null are dropped.
     */
    private DecorationCallback mIClueDetailCallback;

    /**
     * Private so the only instance is the one built by InstanceHolder.
     */
    private IMService() {
        mIMUnReadCountManager = new UnreadCountManager();
    }

    /**
     * When the patch proxy supplies a result, that object is returned instead of the holder's
     * instance.
     */
    public static IMService getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43901);
        if (result.isSupported) {
            return (IMService) result.result;
        }
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the class loader builds the instance on first use of InstanceHolder, so
     * creation is lazy and happens once without explicit locking.
     */
    private static class InstanceHolder {
        public static final IMService instance = new IMService();
    }

    /**
     * Must run before the forwarding methods do anything. Calling it again replaces the host.
     */
    @Override
    public void init(final IMServiceHost depend) {
        mDepend = depend;
        mIsDebug = ConstantsHM.DEBUG;
    }

    /**
     * Holds one listener only; a second call replaces the first.
     */
    public void setLoginStatusListener(final AccountObserver listener) {
        mLoginStatusListener = listener;
    }

    public void clearLoginStatusListener() {
        mLoginStatusListener = null;
    }

    /**
     * A positive user id leads to connect; zero, the -1 returned before init, or any other value
     * leads to init instead. The reconnect timer starts on both paths.
     */
    @Override
    public void login() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43969).isSupported) {
            return;
        }
        if (getUserId() > 0) {
            ImManager.connect(getApplication());
        } else {
            ImManager.init(getApplication());
        }
        ReconnectTimer.startReconnectTimer();
    }

    /**
     * Order: disconnect, refresh host user info, stop the reconnect timer, then notify the
     * listener. The listener therefore runs after the timer has stopped.
     */
    @Override
    public void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43905).isSupported) {
            return;
        }
        ImManager.disconnect(getApplication());
        clearUserInfo();
        ReconnectTimer.stopReconnectTimer();
        if (mLoginStatusListener != null) {
            mLoginStatusListener.onLoggedOut();
        }
    }

    @Override
    public void openConversationList(Context context, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, logParams}, this, changeQuickRedirect, false, 43888).isSupported) {
            return;
        }
        ConversationListActivity.launch(context, logParams);
    }

    @Override
    public IMLogBuilder openIM() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43889);
        if (result.isSupported) {
            return (IMLogBuilder) result.result;
        }
        return new IMLaunchHelper();
    }

    @Override
    public void openHistoryIM(Context context, long conversationId, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, new Long(conversationId), logParams}, this, changeQuickRedirect, false, 43924).isSupported) {
            return;
        }
        HistoryImActivity.start(context, conversationId, logParams);
    }

    /**
     * Reads the self user id before the login check. On the not-logged-in path the anonymous
     * listener captures that value, so it is the id from before login.
     */
    @Override
    public void createHelperConversation(Context context, QueryParams queryParams, final ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, queryParams, logParams}, this, changeQuickRedirect, false, 43955).isSupported) {
            return;
        }
        final long userId = ChatMemberHelper.getSelfUserId();
        // With no host there is no login gate, and the helper page opens directly.
        if (mDepend != null) {
            if (mDepend.isLogin()) {
                HelperActivity.start(context, userId, queryParams, logParams);
            } else {
                // HelperActivity starts only from onLogin; logout and cancel leave the user where
                // they were.
                mDepend.openUrlWithCallback(context, "登录了解更多", null, new AccountStateListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLogin() {

                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43883).isSupported) {
                            return;
                        }
                        HelperActivity.start(context, userId, queryParams, logParams);
                    }

                    @Override
                    public void onLogout() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        } else {
            HelperActivity.start(context, userId, queryParams, logParams);
        }
    }

    /**
     * Without a host the listener is never called.
     */
    public void login(Context context, ILogParams logParams, AccountStateListener listener) {
        if (PatchProxy.proxy(new Object[]{context, logParams, listener}, this, changeQuickRedirect, false, 43894).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.openMainWithCallback(context, logParams, listener);
        }
    }

    /**
     * Without a host the listener is never called.
     */
    public void loginMini(Context context, String eventName, ILogParams logParams, AccountStateListener listener) {
        if (PatchProxy.proxy(new Object[]{context, eventName, logParams, listener}, this, changeQuickRedirect, false, 43907).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.openUrlWithCallback(context, eventName, logParams, listener);
        }
    }

    @Override
    public Fragment getConversationFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43929);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        return new ConversationListFragment4B();
    }

    @Override
    public void addUnReadCountCallback(final IndexCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 43899).isSupported) {
            return;
        }
        // Always true, because the field is final and set in the constructor.
        if (mIMUnReadCountManager != null) {
            mIMUnReadCountManager.addListener(callback);
        }
    }

    @Override
    public void removeUnReadCountCallback(final IndexCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 43948).isSupported) {
            return;
        }
        // Always true, because the field is final and set in the constructor.
        if (mIMUnReadCountManager != null) {
            mIMUnReadCountManager.removeListener(callback);
        }
    }

    public void initUserInfo(String type, ActionListener callback) {
        if (PatchProxy.proxy(new Object[]{type, callback}, this, changeQuickRedirect, false, 43937).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.setActionCallback(type, callback);
        }
    }

    /**
     * Runs as part of logout, which calls it before stopping the reconnect timer.
     */
    public void clearUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43926).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.refresh();
        }
    }

    /**
     * Returns null before init. The login and logout methods pass this value to ImManager
     * unchecked.
     */
    public Application getApplication() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43900);
        if (result.isSupported) {
            return (Application) result.result;
        }
        if (mDepend != null) {
            return mDepend.getApplication();
        }
        return null;
    }

    /**
     * Returns -1 when no host is set, so callers must not treat the result as a real version code.
     */
    public int getAppVersionCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43966);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (mDepend != null) {
            return mDepend.getCount();
        }
        return -1;
    }

    /**
     * Returns null when no host is set.
     */
    public String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43890);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (mDepend != null) {
            return mDepend.getUserId();
        }
        return null;
    }

    /**
     * Returns null when no host is set.
     */
    public String getInstallId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43916);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (mDepend != null) {
            return mDepend.getNickname();
        }
        return null;
    }

    public boolean isLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43970);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mDepend != null && mDepend.isLogin();
    }

    /**
     * Returns -1 without a host. The login method treats only positive values as a logged-in user.
     */
    public long getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43939);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (mDepend != null) {
            return mDepend.getCreateTime();
        }
        return -1;
    }

    public String getSessionId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43887);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (mDepend != null) {
            return mDepend.getSession();
        }
        return null;
    }

    public ImUserInfoModel getAccountSupplement(String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 43914);
        if (result.isSupported) {
            return (ImUserInfoModel) result.result;
        }
        if (mDepend != null) {
            return mDepend.getChannel(type);
        }
        return null;
    }

    /**
     * The runnable runs on the app's background pool (its callers make blocking requests);
     * without a host it is dropped and never runs.
     */
    public void async(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 43952).isSupported) {
            return;
        }
        if (mDepend != null) {
            com.evsaria.android.utils.ThreadUtils2.getInstance().execute(runnable);
        }
    }

    public void openOtherInfo(Context context, String eventName, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, eventName, logParams}, this, changeQuickRedirect, false, 43910).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.openUrl(context, eventName, logParams);
        }
    }

    public void openWeb(Context context, String title, String url) {
        if (PatchProxy.proxy(new Object[]{context, title, url}, this, changeQuickRedirect, false, 43944).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.openSchema(context, title, url);
        }
    }

    public void openSearchCityList(Context context, String setBackgroundColor, String setVisibility, String setDescription, String setTitle, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, setBackgroundColor, setVisibility, setDescription, setTitle, logParams}, this, changeQuickRedirect, false, 43934).isSupported) {
            return;
        }
        if (mDepend != null) {
            // The trailing argument is always passed as null.
            mDepend.openDeepLink(context, setBackgroundColor, setVisibility, setDescription, setTitle, logParams,null);
        }
    }

    public void openSearchCityListWithPreCity(Context context, ICity city, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, city, logParams}, this, changeQuickRedirect, false, 43935).isSupported) {
            return;
        }
        if (mDepend != null) {
            // The trailing argument is always passed as an empty string.
            mDepend.openCityPage(context, city, logParams,"");
        }
    }

    public void sendLog(String tag, JSONObject param, ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{tag, param, callback}, this, changeQuickRedirect, false, 43906).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.reportImpression(tag, param, callback);
        }
    }

    public void sendNotification(NotificationInfo notification) {
        if (PatchProxy.proxy(new Object[]{notification}, this, changeQuickRedirect, false, 43958).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.registerQuestionListener(notification);
        }
    }

    public void openSetting(Context context, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, logParams}, this, changeQuickRedirect, false, 43903).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.openMain(context, logParams);
        }
    }

    public void openRecommendMessageList(Context context, String url, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, url, logParams}, this, changeQuickRedirect, false, 43895).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.openUrlWithLog(context, url, logParams);
        }
    }

    public void openSystemMessageList(Context context, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, logParams}, this, changeQuickRedirect, false, 43897).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.openSettings(context, logParams);
        }
    }

    public void openInteractionMessageList(Context context, String enter_from, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, enter_from, logParams}, this, changeQuickRedirect, false, 43947).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.openPageById(context, enter_from, logParams);
        }
    }

    /**
     * The chosen pictures are handed to callback.onChoose only when callback is non-null and at
     * least one picture was chosen; otherwise the chooser is only dismissed.
     */
    public void openPictureChooser(Context context, int maxCount, ILogParams logParams, final PhotoChooseCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(maxCount), logParams, callback}, this, changeQuickRedirect, false, 43942).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.chooseImage(context, maxCount, ShellApplication.getAppContext().getString(R.string.pi_im_next_step), logParams, new PicturesChosenCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPicturesChosen(ActivityCallback callback1, List<PublishItem> picture) {
                    if (PatchProxy.proxy(new Object[]{callback1, picture}, this, changeQuickRedirect, false, 43884).isSupported) {
                        return;
                    }
                    // Dismiss runs before onChoose, even when nothing is delivered.
                    if (callback1 != null) {
                        callback1.onDismiss();
                    }
                    if (callback != null && picture != null && picture.size() > 0) {

                        List<PhotoParam> images = new ArrayList<>();
                        for (PublishItem item : picture) {
                            // Skips null items and items without a chooser model, so the resulting
                            // list can be shorter than the selection. If every item is skipped,
                            // onChoose still runs with an empty list.
                            if (item != null) {
                                IChooserModel model = item.getChooserModel();
                                if (model != null) {
                                    PhotoParam image = new PhotoParam();
                                    int width = model.getWidth();
                                    int height = model.getHeight();
                                    String path = model.getFilePath();
                                    image.setWith(width);
                                    image.setHeight(height);
                                    image.setPath(path);
                                    images.add(image);
                                }
                            }
                        }
                        callback.onChoose(images);
                    }
                }
            });
        }
    }

    /**
     * Returns null when no host is set.
     */
    public PublishParams getUploadSetting() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43949);
        if (result.isSupported) {
            return (PublishParams) result.result;
        }
        if (mDepend != null) {
            return mDepend.getUserInfo();
        }
        return null;
    }

    public void openGallery(Context context, ArrayList<? extends IImage> data, int index, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, data, new Integer(index), logParams}, this, changeQuickRedirect, false, 43940).isSupported) {
            return;
        }
        IMGalleryActivity.startGallery(context, data, index, logParams);
    }

    @Override
    public void openImSuggest(Context context, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, logParams}, this, changeQuickRedirect, false, 43918).isSupported) {
            return;
        }
        SuggestListActivity.start(context, logParams);
    }

    /**
     * Returns null when no host is set, so callers must handle a missing handler.
     */
    public UriHandler schemeRouter(Context context, Uri uri, ILogParams logParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri, logParams}, this, changeQuickRedirect, false, 43908);
        if (result.isSupported) {
            return (UriHandler) result.result;
        }
        if (mDepend != null) {
            return mDepend.openUri(context, uri, logParams);
        }
        return null;
    }

    public UriHandler schemeRouter(Context context, Uri uri, ILogParams logParams, IADLogParams adParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri, logParams, adParams}, this, changeQuickRedirect, false, 43909);
        if (result.isSupported) {
            return (UriHandler) result.result;
        }
        if (mDepend != null) {
            return mDepend.openUriWithAd(context, uri, logParams, adParams);
        }
        return null;
    }

    @Override
    public void initWsChannel(Application app) {
        if (PatchProxy.proxy(new Object[]{app}, this, changeQuickRedirect, false, 43917).isSupported) {
            return;
        }
        com.ss.android.homed.pm_im.websocket.ImWsChannel.initWsChannel(app);
    }

    /**
     * The observer is created and registered only once. syncStatus(4) runs on every call,
     * including repeat calls.
     */
    @Override
    public void addIMMsgObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43962).isSupported) {
            return;
        }
        if (mIMMsgObserver == null) {
            mIMMsgObserver = new IMMsgObserver();
            IMClient.getInstance().dispatchEvent(mIMMsgObserver);
        }
        IMClient.getInstance().syncStatus(4);
    }

    @Override
    public ImMessage getLatestIMMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43960);
        if (result.isSupported) {
            return (ImMessage) result.result;
        }
        // Null until addIMMsgObserver has run.
        if (mIMMsgObserver != null) {
            return mIMMsgObserver.getLatestMessage();
        }
        return null;
    }

    @Override
    public void clearLatestIMMsg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43945).isSupported) {
            return;
        }
        if (mIMMsgObserver != null) {
            mIMMsgObserver.clear();
        }
    }

    @Override
    public void openIMGreetingSetting(Context context, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, logParams}, this, changeQuickRedirect, false, 43953).isSupported) {
            return;
        }
        EditGreetingActivity.start(context, logParams);
    }

    @Override
    public IMInstanceHolder getServiceScoreLaunchHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43943);
        if (result.isSupported) {
            return (IMInstanceHolder) result.result;
        }
        return new ChatMessageKey();
    }

    /**
     * The callback runs only when the fetch result has data and an Image exists for the source
     * url. In any other case it is never invoked, so callers must not wait on it.
     */
    @Override
    public void doImageUrlConvert(final String sourceUrl, ImageTpl tplV3, final Function1<String, Unit> callback) {
        if (PatchProxy.proxy(new Object[]{sourceUrl, tplV3, callback}, this, changeQuickRedirect, false, 43904).isSupported) {
            return;
        }
        ImageFetcher.fetch(sourceUrl, tplV3, new EmptyResultCallback<ImageStore>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<ImageStore> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 43885).isSupported) {
                    return;
                }
                if (result.getData() != null && callback != null) {
                    Image image = result.getData().get(sourceUrl);
                    if (image != null) {
                        callback.invoke(image.getUrl());
                    }
                }
            }
        });
    }

    public void returnToMain(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 43967).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.bindActivity(activity);
        }
    }

    /**
     * The Boolean isHelper is passed through and may be null.
     */
    public void openInspirationActivity(Context context, Boolean isHelper, String enterFrom, boolean fromICBC, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, isHelper, enterFrom, new Byte(fromICBC ? (byte) 1 : (byte) 0), logParams}, this, changeQuickRedirect, false, 43902).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.openWithFlag(context, isHelper, enterFrom, fromICBC, logParams);
        }
    }

    public void refreshInspirationTab(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 43927).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.finishActivity(activity);
        }
    }

    public boolean isNewHome() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43931);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mDepend != null && mDepend.isDebug();
    }

    /**
     * Ignored until addIMMsgObserver has created the observer.
     */
    public void setMessageStatus(long imMsgId, int status) {
        if (PatchProxy.proxy(new Object[]{new Long(imMsgId), new Integer(status)}, this, changeQuickRedirect, false, 43964).isSupported) {
            return;
        }
        if (mIMMsgObserver != null) {
            mIMMsgObserver.updateStatus(imMsgId, status);
        }
    }

    /**
     * Stops only the reconnect timer. The connection itself is left open.
     */
    @Override
    public void stopTimingPull() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43922).isSupported) {
            return;
        }
        ReconnectTimer.stopReconnectTimer();
    }

    public void openDecorationInfoV2(Activity activity, String phone, String clueId, ILogParams params, int score) {
        if (PatchProxy.proxy(new Object[]{activity, phone, clueId, params, new Integer(score)}, this, changeQuickRedirect, false, 43928).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.openPage(activity, phone, clueId, params, score);
        }
    }

    public IAXBPhoneHelper getIAXBPhoneHelper(Lifecycle lifecycle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lifecycle}, this, changeQuickRedirect, false, 43946);
        if (result.isSupported) {
            return (IAXBPhoneHelper) result.result;
        }
        if (mDepend != null) {
            return mDepend.getAXBPhoneHelper(lifecycle);
        }
        return null;
    }

    public void requestScenePushOpenGuide(Activity activity, String recall, String ext, String path, boolean showIcon) {
        if (PatchProxy.proxy(new Object[]{activity, recall, ext, path, new Byte(showIcon ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43886).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.openPageWithFlag(activity, recall, ext, path, showIcon);
        }
    }

    public void upload(UploadInfoList<? extends UploadInfo> data, UploadListener listener) {
        if (PatchProxy.proxy(new Object[]{data, listener}, this, changeQuickRedirect, false, 43961).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.loadData(data, listener);
        }
    }

    /**
     * The chooser is labelled with a fixed "下一步" string here; the other overload reads its label
     * from a resource.
     */
    public void openPictureChooser(Context context, int maxCount, List<PublishItem> pictureWallList, ILogParams logParams, boolean fromICBC, final ChooseResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(maxCount), pictureWallList, logParams, new Byte(fromICBC ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 43911).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.chooseImages(context, maxCount, "下一步", pictureWallList, logParams, (ctx, cb, pictures) -> {
                // The lambda registers with a static proxy (null receiver) and passes the captured
                // callback as its first argument.
                if (PatchProxy.proxy(new Object[]{callback, ctx, cb, pictures}, null, changeQuickRedirect, true, 43912).isSupported) {
                    return;
                }
                List<PublishItem> chosenPictures;
                // Copies the pictures into a new list, so the callback gets a non-null list even
                // when pictures is null, and the chooser's list is never handed out.
                chosenPictures = new ArrayList<>();
                if (pictures != null) {
                    chosenPictures.addAll(pictures);
                }
                // The result callback runs before the chooser is dismissed, the reverse of the
                // other overload.
                if (callback != null) {
                    callback.onChooseResult(ctx, chosenPictures);
                }
                if (cb != null) {
                    cb.onDismiss();
                }
            }, fromICBC);
        }
    }

    /**
     * Drops the stored callback, so later decoration messages and phone clicks are ignored.
     */
    public void clearISendDecorationMessage() {
        mIClueDetailCallback = null;
    }

    public void sendDecorationMessage(DecorationInfoMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 43936).isSupported) {
            return;
        }
        if (mIClueDetailCallback != null) {
            mIClueDetailCallback.onDecorationInfo(message);
        }
    }

    public void callPhoneClick(String phone, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{phone, logParams}, this, changeQuickRedirect, false, 43925).isSupported) {
            return;
        }
        if (mIClueDetailCallback != null) {
            mIClueDetailCallback.onDecorationAction(phone, logParams);
        }
    }

    /**
     * The callback is stored before the activity starts, so the page can route events back through
     * it.
     */
    public void openClueDetail(Context context, boolean fromHelp, long conversationId, String messageId, DecorationCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(fromHelp ? (byte) 1 : (byte) 0), new Long(conversationId), messageId, callback}, this, changeQuickRedirect, false, 43919).isSupported) {
            return;
        }
        mIClueDetailCallback = callback;
        ClueDetailActivity.start(context, fromHelp, conversationId, messageId);
    }

    public void openClueDetailWithBean(Context context, boolean fromHelp, long conversationId, String messageId, DecorationInfoMessage bean, DecorationCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(fromHelp ? (byte) 1 : (byte) 0), new Long(conversationId), messageId, bean, callback}, this, changeQuickRedirect, false, 43968).isSupported) {
            return;
        }
        // With a null bean, neither the callback is stored nor the page opened, and any previous
        // callback stays in place.
        if (bean != null) {
            mIClueDetailCallback = callback;
            ClueDetailActivity.startFromChat(context, fromHelp, conversationId, messageId, bean);
        }
    }

    /**
     * Always true, so getUserType4Log always returns "b" and getLogAuthorId always returns the
     * current user id.
     */
    @Deprecated
    public boolean isCompanyOrDesigner() {
        return true;
    }
    @Deprecated
    public String getUserType4Log() {
        return isCompanyOrDesigner() ? "b" : "c";
    }

    /**
     * Returns "b" when IMUserCheck reports a non-customer view for the conversation, otherwise
     * "c".
     */
    public String getUserType4LogWithConversationId(String conversationId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{conversationId}, this, changeQuickRedirect, false, 43932);
        if (result.isSupported) {
            return (String) result.result;
        }
        return IMUserCheck.isNotCustomerView(conversationId) ? "b" : "c";
    }

    /**
     * Always returns null.
     */
    public CityService getLocationHelper() {
        return null;
    }

    public void getPhoneMask(MaskCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 43891).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.registerRecordCallback(callback);
        }
    }

    public void getAuthToken(TokenCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 43898).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.registerTokenCallback(callback);
        }
    }

    public String getPpeHeader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43956);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (mDepend != null) {
            return mDepend.getAvatar();
        }
        return null;
    }

    public String getEnvHeader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43959);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (mDepend != null) {
            return mDepend.getPhone();
        }
        return null;
    }

    public String getIMHttpSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43921);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (mDepend != null) {
            return mDepend.getEmail();
        }
        return null;
    }

    public boolean getLoginStyle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43954);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mDepend != null && mDepend.isVip();
    }

    /**
     * Returns null when no host is set.
     */
    public IMSessionInfo getFakeImConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43965);
        if (result.isSupported) {
            return (IMSessionInfo) result.result;
        }
        if (mDepend != null) {
            return mDepend.getIMConfig();
        }
        return null;
    }

    public void openFakeImEntry(Context context, IMLaunchHelper helper) {
        if (PatchProxy.proxy(new Object[]{context, helper}, this, changeQuickRedirect, false, 43963).isSupported) {
            return;
        }
        mFakeImEntryLaunchHelper = helper;
        FakeImEntryActivity.start(context);
    }

    public void clearFakeImEntryLaunchHelper() {
        mFakeImEntryLaunchHelper = null;
    }

    /**
     * Always returns false, whatever the real app state.
     */
    public boolean isApplicationBackground() {
        return false;
    }

    public void openCarrierAgreement(String token) {
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 43971).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.setToken(token);
        }
    }

    public ADLogReporter getADEventSender() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43892);
        if (result.isSupported) {
            return (ADLogReporter) result.result;
        }
        if (mDepend != null) {
            return mDepend.getAdService();
        }
        return null;
    }

    public void sendIMDecorationMessageAction(String action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 43941).isSupported) {
            return;
        }

        if (mDepend != null) {
            mDepend.setName(action);
        }
    }

    public void getPrivacySwitch(int code, PlayerCallbacks.PlayerCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), callback}, this, changeQuickRedirect, false, 43893).isSupported) {
            return;
        }

        if (mDepend != null) {
            mDepend.registerListener(code, callback);
        }
    }

    public StringResolver getUrlConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43951);
        if (result.isSupported) {
            return (StringResolver) result.result;
        }

        if (mDepend != null) {
            return mDepend.getLocation();
        }
        return null;
    }

    public void requestUploadConfig(int code, ResultCallback<UploadSettings> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), callback}, this, changeQuickRedirect, false, 43938).isSupported) {
            return;
        }
        if (mDepend != null) {
            mDepend.requestData(code, callback);
        }
    }

    public void sendUploadLog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43933).isSupported) {
            return;
        }

        if (mDepend != null) {
            mDepend.startTask();
        }
    }

    /**
     * Because isCompanyOrDesigner is always true, the id argument is ignored and getUserId() is
     * returned, which is "-1" before init.
     */
    @Deprecated
    public String getLogAuthorId(long id) {
        return isCompanyOrDesigner() ? String.valueOf(getUserId()) : String.valueOf(id);
    }

    /**
     * For a non-customer view the current user's id is used, otherwise the given id; before init
     * the user id reads "-1".
     */
    public String getLogAuthorIdWithConversationId(String conversationId, long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{conversationId, new Long(id)}, this, changeQuickRedirect, false, 43950);
        if (result.isSupported) {
            return (String) result.result;
        }
        return IMUserCheck.isNotCustomerView(conversationId) ? String.valueOf(getUserId()) : String.valueOf(id);
    }

    public void pauseRingsAnimFlow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43957).isSupported) {
            return;
        }

        if (mDepend != null) {
            mDepend.stopTask();
        }
    }

    public void resumeRingsAnimFlow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43896).isSupported) {
            return;
        }

        if (mDepend != null) {
            mDepend.startTaskStub();
        }
    }

    /**
     * Returns false when no host is set.
     */
    public boolean showIMChatNotificationInTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43930);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return mDepend != null && mDepend.isOnline();
    }

    public IMFilterConfig getHouseKeeperConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43915);
        if (result.isSupported) {
            return (IMFilterConfig) result.result;
        }

        if (mDepend != null) {
            return mDepend.getIMTask();
        }
        return null;
    }

    public void sendServiceScoreResultAction(String key, IMConversation conversation) {
        if (PatchProxy.proxy(new Object[]{key, conversation}, this, changeQuickRedirect, false, 43913).isSupported) {
            return;
        }

        if (mDepend != null) {
            mDepend.setImCallback(key, conversation);
        }
    }

    public void sendContentScoreAction(String conversationId, String fieldName, String value) {
        if (PatchProxy.proxy(new Object[]{conversationId, fieldName, value}, this, changeQuickRedirect, false, 43923).isSupported) {
            return;
        }

        if (mDepend != null) {
            mDepend.sendMessage(conversationId, fieldName, value);
        }
    }

    /**
     * Returns null when no host is set, so callers must handle a missing fragment.
     */
    public Fragment getGoodsListFragment(String goodsColor, String id, String price, boolean showCopyAnchorBtn, String selectColor, ILogParams logParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goodsColor, id, price, new Byte(showCopyAnchorBtn ? (byte) 1 : (byte) 0), selectColor, logParams}, this, changeQuickRedirect, false, 43920);
        if (result.isSupported) {
            return (Fragment) result.result;
        }

        if (mDepend != null) {
            return mDepend.createFragment(goodsColor, id, price, showCopyAnchorBtn, selectColor, logParams);
        }

        return null;
    }

    /**
     * Receives the chooser's context and a non-null copy of the chosen items.
     */
    public interface ChooseResultCallback {

        void onChooseResult(Context context, List<PublishItem> list);
    }

    /**
     * Receives only pictures that had a chooser model, each carrying its width, height and file
     * path.
     */
    public interface PhotoChooseCallback {
        void onChoose(List<PhotoParam> images);
    }
}
