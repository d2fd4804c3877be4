/*
 * Runs the chat screen. It finds the title bar, message list, input bar, suggestion list and
 * content panel views and wires their listeners. Most calls into ChatViewModel4Fragment are not
 * made directly: each builds an AspectJ JoinPoint from a prepared static part and hands a closure
 * to NotNullGetViewModelAspect.aroundGetViewModel, whose around advice handles the call. The view
 * model drives the screen back through LiveData observers registered in observeViewModel, which
 * apply list diffs, title, draft, suggestions, tabs, dialogs and navigation. Lifecycle order
 * matters: onActivityCreated builds views, observers and log params and then starts the view
 * model, and onResume and onPause attach and detach the input watcher and scroll listener. Nearly
 * every method first asks PatchProxy.proxy and returns early, with its result where a value is
 * due, when that result reports isSupported.
 */
package com.ss.android.homed.pm_im.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Message;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.data.IDataBinder;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pm_im.IMUtils;
import com.ss.android.homed.pm_im.StableListUpdateCallback;
import com.ss.android.homed.pm_im.bean.OpptyInfo;
import com.ss.android.homed.pm_im.bean.QuickOperateTabList;
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType;
import com.ss.android.homed.pm_im.chat.adapter.ChatAdapter;
import com.ss.android.homed.pm_im.chat.adapter.MessageSuggestAdapter;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactWriteMessage;
import com.ss.android.homed.pm_im.chat.dialog.ContactInputDialog;
import com.ss.android.homed.pm_im.chat.dialog.NameEditDialog;
import com.ss.android.homed.pm_im.chat.intention.OpptyIntentionActivity;
import com.ss.android.homed.pm_im.chat.pop_up.ChatMorePopup;
import com.ss.android.homed.pm_im.chat.view.ChatMoreLayout;
import com.ss.android.homed.pm_im.chat.view.ChatOperationBar;
import com.ss.android.homed.pm_im.chat.view.IChatEditView;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;
import com.evsaria.android.uikit.view.DispatchFrameLayout;
import com.evsaria.android.uikit.view.SoftInputResizeLayout;
import com.evsaria.android.uikit.view.adapter.AdapterItem;
import com.evsaria.android.uikit.view.recyclerview.FixLinearLayoutManager;
import com.evsaria.android.utils.constants.ConstantsHM;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * LoadingFragment is typed on ChatViewModel4Fragment, so getViewModel() returns the chat view
 * model used throughout; the public view fields are also read from the listener objects created
 * with this fragment.
 */
public class ChatFragment extends LoadingFragment<ChatViewModel4Fragment> implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call in this class together with a per-method number; when
     * the returned result reports isSupported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect61;
    public ChatOperationBar operationBar;
    public RecyclerView messageList;
    public FixLinearLayoutManager layoutManager;
    /**
     * Created in initMessageList and given to the view model's bind step before it is set on
     * messageList; the page data observer and notifyItemChanged update it afterwards.
     */
    public ChatAdapter chatAdapter;
    /**
     * Built in initDecoration before initMessageList runs, so the ChatAdapter receives a non-null
     * value; dismissed after each applied page update and whenever the content panel opens.
     */
    public AdapterItem messageDecoration;

    private LinearLayout titleBar;
    private ImageView backButton;
    private TextView titleText;
    private ImageView moreButton;
    /**
     * Set from the fragment arguments in readLogParams; stays null when there are no arguments,
     * and getPrePage then falls back to getFromPageId.
     */
    private ILogParams logParams;

    private DispatchFrameLayout dispatchLayout;
    public SoftInputResizeLayout softInputLayout;
    public ChatMoreLayout moreLayout;
    public RecyclerView suggestList;

    private MessageSuggestAdapter suggestAdapter;
    private FixLinearLayoutManager suggestLayoutManager;

    /**
     * Replaced by a new dialog each time the contact live data fires; dismissPopupDialog only acts
     * on the latest one.
     */
    private ContactInputDialog popupDialog;
    /**
     * Created once on first use in showContactDialog and shown again on later events.
     */
    private NameEditDialog contactDialog;
    /**
     * Created lazily on the first tap of the more button and reused for later taps.
     */
    private ChatMorePopup popUpMenu;

    // static parts of the woven AspectJ join points
    private static JoinPoint.StaticPart joinPointBindData;
    /**
     * Each static part is filled once by initJoinPoints and combined with the caller, target and
     * arguments in Factory.makeJP at its matching call site.
     */
    private static JoinPoint.StaticPart joinPointDestroy;
    private static JoinPoint.StaticPart joinPointFinish;
    private static JoinPoint.StaticPart joinPointHandleAction;
    private static JoinPoint.StaticPart joinPointOnClick;
    private static JoinPoint.StaticPart joinPointOnContactSend;
    private static JoinPoint.StaticPart joinPointPause;
    private static JoinPoint.StaticPart joinPointRequestSuggest;
    private static JoinPoint.StaticPart joinPointResume;
    /**
     * joinPointSaveDraft and joinPointSaveBlankDraft carry the same method signature; onPause
     * picks one by whether the input bar holds text.
     */
    private static JoinPoint.StaticPart joinPointSaveBlankDraft;
    private static JoinPoint.StaticPart joinPointSaveDraft;
    private static JoinPoint.StaticPart joinPointSendMessage;
    private static JoinPoint.StaticPart joinPointSendMoreClick;
    private static JoinPoint.StaticPart joinPointSendQuickTabs;
    private static JoinPoint.StaticPart joinPointSendStayTime;
    private static JoinPoint.StaticPart joinPointStart;
    private static JoinPoint.StaticPart joinPointStop;

    /**
     * Uses one Factory bound to this class to pair a join point kind, method-call or
     * method-execution, with a method signature given as modifiers, name, declaring type,
     * parameter types, parameter names, exception types and return type. It runs from the static
     * initializer, so the static parts are set before any instance method builds a JoinPoint from
     * them.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect61, true, 44778).isSupported) {
            return;
        }
        Factory factory = new Factory("ChatFragment.java", ChatFragment.class);
        joinPointStart = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.content.Context:com.ss.android.homed.pi_basemodel.log.ILogParams:android.os.Bundle:androidx.lifecycle.Lifecycle:com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener", "context:baseLogParams:bundle:lifecycle:onChatAdapterClick", "", "void"), 140);
        joinPointResume = factory.makeSJP("method-call", factory.makeMethodSig("0", "resume", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "", "", "", "void"), 152);
        // The only execution join point here: it stands for onClick itself and is handed to the
        // double-click aspect rather than to the view model aspect.
        joinPointOnClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.ChatFragment", "android.view.View", "v", "", "void"), 396);
        joinPointSendStayTime = factory.makeSJP("method-call", factory.makeMethodSig("0", "sendStayTimeLog", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "long", "stayTime", "", "void"), 443);
        // The parameter type is written in JVM array descriptor form, matching the
        // AppInfoProvider[] that onEvents receives as varargs.
        joinPointHandleAction = factory.makeSJP("method-call", factory.makeMethodSig("0", "handleAction", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "[Lcom.ss.android.homed.appinfo.AppInfoProvider;", "actions", "", "void"), 458);
        joinPointRequestSuggest = factory.makeSJP("method-call", factory.makeMethodSig("0", "requestSuggest", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "", "", "", "void"), 467);
        joinPointSendMessage = factory.makeSJP("method-call", factory.makeMethodSig("0", "sendMessage", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "int:java.lang.String", "msgType:contentMsg", "", "void"), 475);
        joinPointOnContactSend = factory.makeSJP("method-call", factory.makeMethodSig("0", "onContactSend", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "int:java.lang.String:com.bytedance.im.core.model.Message", "contactType:value:message", "", "void"), 357);
        joinPointSendQuickTabs = factory.makeSJP("method-call", factory.makeMethodSig("0", "sendQuickTabsClientShow", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pm_im.bean.QuickOperateTabList", "quickOperateTabList", "", "void"), 347);
        joinPointSaveDraft = factory.makeSJP("method-call", factory.makeMethodSig("0", "saveDraft", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "java.lang.String", "draft", "", "void"), 162);
        joinPointSaveBlankDraft = factory.makeSJP("method-call", factory.makeMethodSig("0", "saveDraft", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "java.lang.String", "draft", "", "void"), 164);
        joinPointPause = factory.makeSJP("method-call", factory.makeMethodSig("0", "pause", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.app.Activity", "activity", "", "void"), 166);
        joinPointStop = factory.makeSJP("method-call", factory.makeMethodSig("0", "stop", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "", "", "", "void"), 172);
        joinPointDestroy = factory.makeSJP("method-call", factory.makeMethodSig("0", "sendOutConversationAction", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "", "", "", "void"), 180);
        joinPointFinish = factory.makeSJP("method-call", factory.makeMethodSig("11", "finishActivity", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "", "", "", "void"), 191);
        joinPointBindData = factory.makeSJP("method-call", factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 276);
        joinPointSendMoreClick = factory.makeSJP("method-call", factory.makeMethodSig("0", "sendMoreClickEvent", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "", "", "", "void"), 411);
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // Layout resource inflated for this page; every id looked up in initViews must exist
        // inside it.
        return 2131493255;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect61, false, 44748).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        // Views come first because the observers registered next write to them, and
        // initMessageList already hands the adapter to the view model.
        initViews();
        observeViewModel();
        // Must run before the log params below are built, because getPrePage reads the logParams
        // field set here.
        readLogParams();
        // Any Throwable from starting the view model, including one from the aspect, is rethrown
        // here, so the page never stays up without a started view model.
        try {
            ChatViewModel4Fragment chatViewModel4Fragment = getViewModel();
            Context context = getContext();
            // Fresh log params carry this page's id as the current page and the resolved previous
            // page, so the view model starts with both set.
            ILogParams pageLogParams = LogParamsUtils.createEmptyLogParams().setCurPage(getPageId()).setPrePage(getPrePage());
            Bundle arguments = getArguments();
            Lifecycle lifecycle = getLifecycle();
            ChatMessageListener chatAdapterClick = this.chatAdapterClickListener;
            // The JoinPoint records this fragment as the caller, the view model as the target and
            // the five arguments, in the same order the closure array holds them after the
            // fragment and view model.
            JoinPoint joinPoint = Factory.makeJP(joinPointStart, this, chatViewModel4Fragment, new Object[]{context, pageLogParams, arguments, lifecycle, chatAdapterClick});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // The closure array holds this fragment, the view model, the five arguments and the
            // JoinPoint, and goes to the aspect's around advice.
            aspect.aroundGetViewModel(new ChatFragmentSetupInvoker(new Object[]{this, chatViewModel4Fragment, context, pageLogParams, arguments, lifecycle, chatAdapterClick, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Start call body: hands the context, page log params, arguments bundle, lifecycle and adapter
     * click listener to the view model's initialize.
     */
    static final void startViewModel_aroundBody2(ChatFragment chatFragment, ChatViewModel4Fragment chatViewModel4Fragment, Context context, ILogParams logParams, Bundle bundle, Lifecycle lifecycle, ChatMessageListener chatAdapterClick, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{chatFragment, chatViewModel4Fragment, context, logParams, bundle, lifecycle, chatAdapterClick, joinPoint}, (Object) null, changeQuickRedirect61, true, 44810).isSupported) {
            return;
        }
        chatViewModel4Fragment.initialize(context, logParams, bundle, lifecycle, chatAdapterClick);
    }

    @Override
    public void onResume() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect61, false, 44806).isSupported) {
                return;
            }
            super.onResume();
            // The message watcher and scroll listener added here are removed again in onPause, so
            // they stay attached only while the page is resumed.
            this.operationBar.addMessageWatcher();
            this.messageList.addOnScrollListener(this.scrollListener);
            ChatViewModel4Fragment chatViewModel4Fragment = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(joinPointResume, this, chatViewModel4Fragment);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // Forwards the resume to the view model through the same around advice as the other
            // lifecycle calls.
            aspect.aroundGetViewModel(new ChatFragmentPlainInvoker(new Object[]{this, chatViewModel4Fragment, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Resume call body: calls the view model's onResume.
     */
    static final void resumeViewModel_aroundBody6(ChatFragment chatFragment, ChatViewModel4Fragment chatViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{chatFragment, chatViewModel4Fragment, joinPoint}, (Object) null, changeQuickRedirect61, true, 44735).isSupported) {
            return;
        }
        chatViewModel4Fragment.onResume();
    }

    @Override
    public void onPause() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect61, false, 44808).isSupported) {
                return;
            }
            super.onPause();
            // Detaches what onResume attached before the input text is read.
            this.operationBar.removeMessageWatcher();
            this.messageList.removeOnScrollListener(this.scrollListener);
            String message = this.operationBar.getMessage();
            // Text that IMUtils.hasText accepts is passed on as is through the saveDraft join
            // point; anything it rejects is replaced by an empty string through the second join
            // point.
            if (IMUtils.hasText(message)) {
                ChatViewModel4Fragment chatViewModel4Fragment = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(joinPointSaveDraft, this, chatViewModel4Fragment, message);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                aspect.aroundGetViewModel(new ChatFragmentStringInvoker(new Object[]{this, chatViewModel4Fragment, message, joinPoint}).linkClosureAndJoinPoint(4112));
            } else {
                ChatViewModel4Fragment chatViewModel4Fragment = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(joinPointSaveBlankDraft, this, chatViewModel4Fragment, "");
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                aspect.aroundGetViewModel(new ChatFragmentStringBInvoker(new Object[]{this, chatViewModel4Fragment, "", joinPoint}).linkClosureAndJoinPoint(4112));
            }
            // Runs after the text step, so the view model receives the input before the activity
            // is handed to it.
            ChatViewModel4Fragment chatViewModel4Fragment = getViewModel();
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(joinPointPause, this, chatViewModel4Fragment, activity);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            aspect.aroundGetViewModel(new ChatFragmentActivityInvoker(new Object[]{this, chatViewModel4Fragment, activity, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body for the text-present case: passes the input bar's text to the view model's sendText.
     */
    static final void saveDraftViewModel_aroundBody10(ChatFragment chatFragment, ChatViewModel4Fragment chatViewModel4Fragment, String text, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{chatFragment, chatViewModel4Fragment, text, joinPoint}, (Object) null, changeQuickRedirect61, true, 44749).isSupported) {
            return;
        }
        chatViewModel4Fragment.sendText(text);
    }

    /**
     * Body for the empty case: receives the empty string from onPause and passes it to sendText.
     */
    static final void saveBlankDraftViewModel_aroundBody14(ChatFragment chatFragment, ChatViewModel4Fragment chatViewModel4Fragment, String text, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{chatFragment, chatViewModel4Fragment, text, joinPoint}, (Object) null, changeQuickRedirect61, true, 44783).isSupported) {
            return;
        }
        chatViewModel4Fragment.sendText(text);
    }

    /**
     * Pause call body: hands the current activity to the view model's bindActivity.
     */
    static final void pauseViewModel_aroundBody18(ChatFragment chatFragment, ChatViewModel4Fragment chatViewModel4Fragment, Activity activity, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{chatFragment, chatViewModel4Fragment, activity, joinPoint}, (Object) null, changeQuickRedirect61, true, 44807).isSupported) {
            return;
        }
        chatViewModel4Fragment.bindActivity(activity);
    }

    @Override
    public void onStop() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect61, false, 44733).isSupported) {
                return;
            }
            super.onStop();
            ChatViewModel4Fragment chatViewModel4Fragment = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(joinPointStop, this, chatViewModel4Fragment);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            aspect.aroundGetViewModel(new ChatFragmentSecondInvoker(new Object[]{this, chatViewModel4Fragment, joinPoint}).linkClosureAndJoinPoint(4112));
            // The keyboard is hidden after the view model has been stopped.
            hideSoftInput();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void stopViewModel_aroundBody22(ChatFragment chatFragment, ChatViewModel4Fragment chatViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{chatFragment, chatViewModel4Fragment, joinPoint}, (Object) null, changeQuickRedirect61, true, 44771).isSupported) {
            return;
        }
        // Stop call body: calls the view model's onStop.
        chatViewModel4Fragment.onStop();
    }

    @Override
    public void onDestroy() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect61, false, 44769).isSupported) {
                return;
            }
            super.onDestroy();
            ChatViewModel4Fragment chatViewModel4Fragment = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(joinPointDestroy, this, chatViewModel4Fragment);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // The destroy-time call goes through the aspect after the superclass has handled
            // onDestroy.
            aspect.aroundGetViewModel(new ChatFragmentThirdInvoker(new Object[]{this, chatViewModel4Fragment, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Destroy-time body: calls the view model's onPause.
     */
    static final void sendOutConversationViewModel_aroundBody26(ChatFragment chatFragment, ChatViewModel4Fragment chatViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{chatFragment, chatViewModel4Fragment, joinPoint}, (Object) null, changeQuickRedirect61, true, 44767).isSupported) {
            return;
        }
        chatViewModel4Fragment.onPause();
    }

    public void onBackPressed() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect61, false, 44768).isSupported) {
                return;
            }
            // Back first closes an open content panel and returns; only when the layout is missing
            // or the panel is closed does the view model get the finish call. Example: with the
            // panel open, one press calls setShowContent(false), and the next press reaches
            // finish.
            if (this.softInputLayout == null || !this.softInputLayout.isShowContent()) {
                ChatViewModel4Fragment chatViewModel4Fragment = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(joinPointFinish, this, chatViewModel4Fragment);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                aspect.aroundGetViewModel(new ChatFragmentFourthInvoker(new Object[]{this, chatViewModel4Fragment, joinPoint}).linkClosureAndJoinPoint(4112));
                return;
            }
            this.softInputLayout.setShowContent(false);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void finishViewModel_aroundBody30(ChatFragment chatFragment, ChatViewModel4Fragment chatViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{chatFragment, chatViewModel4Fragment, joinPoint}, (Object) null, changeQuickRedirect61, true, 44740).isSupported) {
            return;
        }
        // Finish call body: calls the view model's finish.
        chatViewModel4Fragment.finish();
    }

    private void readLogParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect61, false, 44792).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        // Without arguments the field is left unchanged, null on first creation.
        if (arguments != null) {
            this.logParams = LogParams.readFromBundle(arguments);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect61, false, 44766).isSupported) {
            return;
        }
        // The title bar is found first because applyStatusBarPadding resizes it, and the back,
        // title and more views are looked up inside it rather than in the whole layout.
        this.titleBar = (LinearLayout) findView(2131297323);
        applyStatusBarPadding();
        this.backButton = (ImageView) this.titleBar.findViewById(2131296894);
        this.titleText = (TextView) this.titleBar.findViewById(2131298974);
        this.moreButton = (ImageView) this.titleBar.findViewById(2131296912);
        this.dispatchLayout = (DispatchFrameLayout) findView(2131297389);
        this.messageList = (RecyclerView) findView(2131298010);
        this.operationBar = (ChatOperationBar) findView(2131297512);
        this.softInputLayout = (SoftInputResizeLayout) findView(2131297528);
        this.suggestList = (RecyclerView) findView(2131298021);
        this.moreLayout = (ChatMoreLayout) findView(2131297320);
        // The listeners attached here are final fields set when the fragment is constructed, so
        // they already exist when this method runs.
        this.softInputLayout.setOnChangeListener(this.softInputListener);
        this.backButton.setOnClickListener(this);
        // The long-click handler on the title is attached only when ConstantsHM.DEBUG is set.
        if (ConstantsHM.DEBUG) {
            this.titleText.setOnLongClickListener(new ChatFragment$1(this));
        }
        this.moreButton.setOnClickListener(this);
        this.dispatchLayout.setDispatchTouchEventPre(this.dispatchTouchListener);
        this.operationBar.setMChatOperationListener(this.operationListener);
        this.moreLayout.setMOnChatMoreClickListener(this.moreClickListener);
        // The decoration must exist before initMessageList passes it to the ChatAdapter; the
        // suggestion list needs only its own adapter.
        initDecoration();
        initSuggestList();
        initMessageList();
    }

    private void applyStatusBarPadding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect61, false, 44827).isSupported) {
            return;
        }
        int statusBarHeight = DimenUtils.getStatusBarHeight(getActivity());
        // Title height is 48 dp plus the status bar; for example, at density 3 with a 72 px status
        // bar, 144 + 72 = 216 px.
        int titleHeight = ((int) DimenUtils.dip2Px(getActivity(), 48.0f)) + statusBarHeight;
        this.titleBar.getLayoutParams().height = titleHeight;
        LinearLayout linearLayout = this.titleBar;
        // The status bar height is added to the existing top padding, so the extra height from
        // above is taken up as padding and the content area keeps its 48 dp; left, right and
        // bottom padding are kept.
        linearLayout.setPadding(this.titleBar.getPaddingLeft(), statusBarHeight + this.titleBar.getPaddingTop(), this.titleBar.getPaddingRight(), linearLayout.getPaddingBottom());
    }

    private void initSuggestList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect61, false, 44734).isSupported) {
            return;
        }
        this.suggestLayoutManager = new FixLinearLayoutManager(getActivity());
        this.suggestList.setLayoutManager(this.suggestLayoutManager);
        // The suggestion adapter reports taps to suggestClickListener; its contents arrive later
        // through updateSuggest.
        this.suggestAdapter = new MessageSuggestAdapter(this.suggestClickListener);
        this.suggestList.setAdapter(this.suggestAdapter);
    }

    private void initDecoration() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect61, false, 44758).isSupported) {
            return;
        }
        // Max width is the screen width minus 56 dp, and the top offset is 44 dp plus the status
        // bar; for example, a 1080 px screen at density 3 gives 1080 - 168 = 912 px, and a 72 px
        // status bar gives 132 + 72 = 204 px. Handle size is 20 dp.
        this.messageDecoration = new AdapterItem.Builder().setSelectionColor(-2139899651).setCursorHandleSize((int) DimenUtils.dip2Px(getActivity(), 20.0f)).setCursorHandleColor(-9193219).setMaxWidth(DimenUtils.getScreenWidth(getActivity()) - ((int) DimenUtils.dip2Px(getActivity(), 56.0f))).setTopOffset((int) DimenUtils.dip2Px(getActivity(), 44.0f) + DimenUtils.getStatusBarHeight(getActivity())).build();
    }

    private void initMessageList() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect61, false, 44836).isSupported) {
                return;
            }
            // Every item animation is set to zero duration and change animations are turned off,
            // so diffs and payload updates apply without animating; the cast below expects the
            // list's animator to be a SimpleItemAnimator.
            this.messageList.getItemAnimator().setAddDuration(0L);
            this.messageList.getItemAnimator().setChangeDuration(0L);
            this.messageList.getItemAnimator().setMoveDuration(0L);
            this.messageList.getItemAnimator().setRemoveDuration(0L);
            ((SimpleItemAnimator) this.messageList.getItemAnimator()).setSupportsChangeAnimations(false);
            this.layoutManager = new FixLinearLayoutManager(getActivity());
            // Reverse layout puts adapter position 0 at the bottom, so each scrollToPosition(0) in
            // this class brings the bottom end into view, and findFirstVisibleItemPosition() == 0
            // means the bottom is showing.
            this.layoutManager.setReverseLayout(true);
            this.messageList.setLayoutManager(this.layoutManager);
            // The adapter shares the click listener that onActivityCreated also passes to the view
            // model's start call.
            this.chatAdapter = new ChatAdapter(DimenUtils.getScreenWidth(getActivity()), 0, this.messageDecoration, this.chatAdapterClickListener);
            ChatViewModel4Fragment chatViewModel4Fragment = getViewModel();
            ChatAdapter chatAdapter2 = this.chatAdapter;
            JoinPoint joinPoint = Factory.makeJP(joinPointBindData, this, chatViewModel4Fragment, chatAdapter2);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // The adapter is bound to the view model before it is attached to the list.
            aspect.aroundGetViewModel(new ChatFragmentBeanInvoker(new Object[]{this, chatViewModel4Fragment, chatAdapter2, joinPoint}).linkClosureAndJoinPoint(4112));
            this.messageList.setAdapter(this.chatAdapter);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Bind call body: registers the binder's onData method as the receiver of the view model's
     * page data.
     */
    static final void bindDataViewModel_aroundBody32(ChatFragment chatFragment, ChatViewModel4Fragment chatViewModel4Fragment, IDataBinder iDataBinder, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{chatFragment, chatViewModel4Fragment, iDataBinder, joinPoint}, (Object) null, changeQuickRedirect61, true, 44744).isSupported) {
            return;
        }
        chatViewModel4Fragment.postPageData(iDataBinder::onData);
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect61, false, 44777).isSupported) {
            return;
        }
        // Page data arrives as diffs: a null result or a null inner item is ignored, and otherwise
        // the diff is dispatched to the adapter.
        getViewModel().pageDataLiveData.observe(this, new Observer<DataResult<RecyclerItem>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(DataResult<RecyclerItem> dataResult) {
                if (PatchProxy.proxy(new Object[]{dataResult}, this, changeQuickRedirect, false, 44606).isSupported) {
                    return;
                }
                if (dataResult == null) {
                    return;
                }
                RecyclerItem result = dataResult.getResult();
                if (result == null) {
                    return;
                }
                // Captured before the diff is applied, so the callbacks below compare against
                // where the user was looking, not against the shifted list.
                final int findFirstVisibleItemPosition = ChatFragment.this.layoutManager.findFirstVisibleItemPosition();
                result.dispatchUpdatesTo(new StableListUpdateCallback(ChatFragment.this.chatAdapter) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onInserted(int position, int count) {
                        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(count)}, this, changeQuickRedirect, false, 44604).isSupported) {
                            return;
                        }
                        super.onInserted(position, count);
                        // Follows the bottom only when the user was already there: first visible 0
                        // with an insert at 0 scrolls to 0, while first visible 5 leaves the
                        // scroll position alone.
                        if (findFirstVisibleItemPosition == 0 && position == 0) {
                            ChatFragment.this.messageList.scrollToPosition(0);
                        }
                    }

                    @Override
                    public void onChanged(int position, int count, Object payload) {
                        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(count), payload}, this, changeQuickRedirect, false, 44605).isSupported) {
                            return;
                        }
                        super.onChanged(position, count, payload);
                        // The same rule holds for changes at position 0 while the bottom was
                        // visible.
                        if (findFirstVisibleItemPosition == 0 && position == 0) {
                            ChatFragment.this.messageList.scrollToPosition(0);
                        }
                    }
                });
                // The decoration is dismissed after each applied page update.
                if (ChatFragment.this.messageDecoration != null) {
                    ChatFragment.this.messageDecoration.dismiss();
                }
            }
        });
        // Each observer below is tied to this fragment's lifecycle and forwards one live data
        // stream to a handler; go by the handler, not the stream name, since toastLiveData sets
        // the title and titleLiveData3 fills the draft.
        getViewModel().arrayLiveData.observe(this, objects -> notifyItemChanged(objects));
        getViewModel().refreshLiveData.observe(this, voidR -> scrollToLatest(voidR));
        getViewModel().toastLiveData.observe(this, str -> setTitle(str));
        getViewModel().titleLiveData3.observe(this, str -> showDraft(str));
        // The cast means the emitted list must be an ArrayList at runtime.
        getViewModel().operateItemsLiveData.observe(this, list -> updateSuggest((ArrayList) list));
        getViewModel().flagLiveData.observe(this, bool -> updateOperationState(bool));
        // tabListLiveData feeds both the view model call and the operation bar's suggest tabs,
        // while seeDecoTabLiveData sets its quick tabs.
        getViewModel().tabListLiveData.observe(this, tabs -> sendQuickTabsLog(tabs));
        getViewModel().seeDecoTabLiveData.observe(this, tabs -> showQuickTabs(tabs));
        getViewModel().contactLiveData.observe(this, message -> showPopupDialog(message));
        getViewModel().sendSuccessLiveData.observe(this, voidR -> dismissPopupDialog(voidR));
        getViewModel().clueEnabledLiveData.observe(this, bool -> setMoreVisible(bool));
        getViewModel().opptyResetLiveData.observe(this, voidR -> showContactDialog(voidR));
        getViewModel().opptyLiveData.observe(this, opptyInfo -> openOpptyIntention(opptyInfo));
    }

    private void notifyItemChanged(Object[] args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect61, false, 44824).isSupported) {
            return;
        }
        // Expects an array of an Integer position and a payload; a null or shorter array is
        // ignored. Example: {3, payload} updates item 3 with that payload.
        if (args == null || args.length < 2) {
            return;
        }
        this.chatAdapter.notifyItemChanged(((Integer) args[0]).intValue(), args[1]);
    }

    private void scrollToLatest(Void voidR) {
        if (PatchProxy.proxy(new Object[]{voidR}, this, changeQuickRedirect61, false, 44763).isSupported) {
            return;
        }
        // The Void value is ignored; position 0 is the bottom of the reversed list, and
        // scrollToPosition skips it when the adapter is empty.
        scrollToPosition(0);
    }

    private void setTitle(String title) {
        if (!PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect61, false, 44817).isSupported) {
            this.titleText.setText(title);
        }
    }

    private void showDraft(String draft) {
        // Null or empty drafts are ignored; otherwise the content panel is closed before the text
        // is put into the input bar.
        if (!PatchProxy.proxy(new Object[]{draft}, this, changeQuickRedirect61, false, 44828).isSupported && !TextUtils.isEmpty(draft)) {
            this.softInputLayout.setShowContent(false);
            this.operationBar.setMessage(draft);
        }
    }

    private void updateSuggest(ArrayList suggestions) {
        if (PatchProxy.proxy(new Object[]{suggestions}, this, changeQuickRedirect61, false, 44743).isSupported) {
            return;
        }
        // A null or empty list keeps the suggestions already shown.
        if (suggestions != null && suggestions.size() > 0) {
            this.suggestAdapter.setSuggestions(suggestions);
            this.suggestAdapter.notifyDataSetChanged();
        }
    }

    private void updateOperationState(Boolean active) {
        // Only true activates suggestion mode; false and null do nothing, and this method never
        // turns the mode off.
        if (!PatchProxy.proxy(new Object[]{active}, this, changeQuickRedirect61, false, 44794).isSupported && active != null) {
            if (active.booleanValue()) {
                this.operationBar.activateSuggest();
            }
        }
    }

    static final void sendQuickTabsClientShow_aroundBody34(ChatFragment chatFragment, ChatViewModel4Fragment chatViewModel4Fragment, QuickOperateTabList quickOperateTabList, JoinPoint joinPoint) {
        // Quick tabs call body: passes the tab list to the view model's showQuickTabs.
        if (!PatchProxy.proxy(new Object[]{chatFragment, chatViewModel4Fragment, quickOperateTabList, joinPoint}, (Object) null, changeQuickRedirect61, true, 44772).isSupported) {
            chatViewModel4Fragment.showQuickTabs(quickOperateTabList);
        }
    }

    private void sendQuickTabsLog(QuickOperateTabList quickOperateTabList) {
        try {
            if (PatchProxy.proxy(new Object[]{quickOperateTabList}, this, changeQuickRedirect61, false, 44803).isSupported) {
                return;
            }
            ChatViewModel4Fragment chatViewModel4Fragment = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(joinPointSendQuickTabs, this, chatViewModel4Fragment, quickOperateTabList);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            aspect.aroundGetViewModel(new ChatFragmentTabListInvoker(new Object[]{this, chatViewModel4Fragment, quickOperateTabList, joinPoint}).linkClosureAndJoinPoint(4112));
            // After the view model call returns, the same tab list is set as the operation bar's
            // suggest tabs.
            this.operationBar.setSuggestTabs(quickOperateTabList);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void showQuickTabs(QuickOperateTabList quickOperateTabList) {
        if (!PatchProxy.proxy(new Object[]{quickOperateTabList}, this, changeQuickRedirect61, false, 44762).isSupported) {
            this.operationBar.setQuickTabs(quickOperateTabList);
        }
    }

    private void showPopupDialog(UIContactWriteMessage contactWriteMessage) {
        if (PatchProxy.proxy(new Object[]{contactWriteMessage}, this, changeQuickRedirect61, false, 44737).isSupported || contactWriteMessage == null) {
            return;
        }
        // A new dialog is built for each event, typed by the message's type, and stored in the
        // field.
        this.popupDialog = new ContactInputDialog(getActivity(), contactWriteMessage.getMessageType());
        // The listener keeps the UI message, so the entered type and value are sent with its
        // imMessage.
        this.popupDialog.setListener((contactType, value) -> onContactSend(contactWriteMessage, contactType, value));
        this.popupDialog.show();
    }

    static final void sendContactViewModel_aroundBody38(ChatFragment chatFragment, ChatViewModel4Fragment chatViewModel4Fragment, int contactType, String value, Message message, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{chatFragment, chatViewModel4Fragment, new Integer(contactType), value, message, joinPoint}, (Object) null, changeQuickRedirect61, true, 44798).isSupported) {
            // Contact call body: forwards the contact type, value and IM message to the view
            // model's sendContactInfo.
            chatViewModel4Fragment.sendContactInfo(contactType, value, message);
        }
    }

    private void onContactSend(UIContactWriteMessage contactWriteMessage, int contactType, String value) {
        try {
            if (PatchProxy.proxy(new Object[]{contactWriteMessage, new Integer(contactType), value}, this, changeQuickRedirect61, false, 44831).isSupported) {
                return;
            }
            ChatViewModel4Fragment chatViewModel4Fragment = getViewModel();
            Message message = contactWriteMessage.imMessage;
            // The int is boxed with Conversions.intObject both for the JoinPoint arguments and for
            // the closure array.
            JoinPoint joinPoint = Factory.makeJP(joinPointOnContactSend, this, chatViewModel4Fragment, new Object[]{Conversions.intObject(contactType), value, message});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            aspect.aroundGetViewModel(new ChatFragmentMessageInvoker(new Object[]{this, chatViewModel4Fragment, Conversions.intObject(contactType), value, message, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void dismissPopupDialog(Void voidR) {
        if (PatchProxy.proxy(new Object[]{voidR}, this, changeQuickRedirect61, false, 44791).isSupported) {
            return;
        }
        // Only the latest dialog is dismissed, and only while it is showing; a send success with
        // no dialog does nothing.
        if (this.popupDialog != null && this.popupDialog.isShowing()) {
            this.popupDialog.dismiss();
        }
    }

    private void setMoreVisible(Boolean visible) {
        if (!PatchProxy.proxy(new Object[]{visible}, this, changeQuickRedirect61, false, 44747).isSupported) {
            // A null Boolean here throws NullPointerException on unboxing.
            if (visible.booleanValue()) {
                this.moreButton.setVisibility(View.VISIBLE);
            } else {
                this.moreButton.setVisibility(View.GONE);
            }
        }
    }

    private void showContactDialog(Void voidR) {
        if (!PatchProxy.proxy(new Object[]{voidR}, this, changeQuickRedirect61, false, 44739).isSupported) {
            // Built on first use together with its submit listener; later events reuse and show
            // the same dialog.
            if (this.contactDialog == null) {
                this.contactDialog = new NameEditDialog(getContext(), new NameEditDialog.NameSubmitListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubmit(String remark, NameEditDialog.ResultCallback resultCallback) {
                        if (!PatchProxy.proxy(new Object[]{remark, resultCallback}, this, changeQuickRedirect, false, 44607).isSupported) {
                            // Forwards the remark and the dialog's result callback to the view
                            // model's opportunity worker, which is looked up at submit time, not
                            // when the dialog was built.
                            ChatFragment.this.getViewModel().opportunityWorker.setRemark(ChatFragment.this.getContext(), remark, resultCallback);
                        }
                    }
                });
            }
            this.contactDialog.show();
        }
    }

    private void openOpptyIntention(OpptyInfo opptyInfo) {
        // A null info is ignored; otherwise the intention page opens with the view model's log
        // params.
        if (!PatchProxy.proxy(new Object[]{opptyInfo}, this, changeQuickRedirect61, false, 44785).isSupported && opptyInfo != null) {
            OpptyIntentionActivity.start(getContext(), opptyInfo, getViewModel().logParams);
        }
    }

    /**
     * Click body run under the double-click aspect: back finishes the activity when one is
     * attached, and more shows the popup menu anchored on the more button and then logs the click;
     * taps on any other view do nothing.
     */
    static final void onClick_aroundBody44(ChatFragment chatFragment, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{chatFragment, view, joinPoint}, (Object) null, changeQuickRedirect61, true, 44779).isSupported) {
            return;
        }
        if (chatFragment.backButton == view) {
            if (chatFragment.getActivity() != null) {
                chatFragment.getActivity().finish();
            }
        } else if (chatFragment.moreButton == view) {
            // The menu and its listener are created once; later taps only show it again.
            if (chatFragment.popUpMenu == null) {
                chatFragment.popUpMenu = new ChatMorePopup(chatFragment.getContext());
                chatFragment.popUpMenu.setListener(new ChatFragment$6(chatFragment));
            }
            chatFragment.popUpMenu.show(chatFragment.moreButton);
            ChatViewModel4Fragment chatViewModel4Fragment = chatFragment.getViewModel();
            JoinPoint moreClickJoinPoint = Factory.makeJP(joinPointSendMoreClick, chatFragment, chatViewModel4Fragment);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // The click log runs after the menu is already showing.
            aspect.aroundGetViewModel(new ChatFragmentFifthInvoker(new Object[]{chatFragment, chatViewModel4Fragment, moreClickJoinPoint}).linkClosureAndJoinPoint(4112));
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect61, false, 44780).isSupported) {
                return;
            }
            // Unlike the view model calls, the click is wrapped as an execution join point and
            // passed to ViewDoubleClickInterceptAspect's aroundViewClick.
            JoinPoint joinPoint = Factory.makeJP(joinPointOnClick, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            aspect.aroundViewClick(new ChatFragmentViewInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void sendMoreClickViewModel_aroundBody48(ChatFragment chatFragment, ChatViewModel4Fragment chatViewModel4Fragment, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{chatFragment, chatViewModel4Fragment, joinPoint}, (Object) null, changeQuickRedirect61, true, 44736).isSupported) {
            // More click call body: calls the view model's logMoreClick.
            chatViewModel4Fragment.logMoreClick();
        }
    }

    private void hideSoftInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect61, false, 44788).isSupported) {
            return;
        }
        Activity activity = getActivity();
        if (activity != null && activity.getWindow() != null) {
            // peekDecorView returns the decor view without creating one, so a window with no decor
            // yet skips the call; a missing activity, window or input service also ends without
            // action.
            View peekDecorView = activity.getWindow().peekDecorView();
            if (peekDecorView != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
                }
            }
        }
    }

    final String getPrePage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect61, false, 44787);
        if (result.isSupported) {
            // When redirected, the proxied value is returned as the String result.
            return (String) result.result;
        }
        ILogParams params = this.logParams;
        // Example: arguments whose log params hold a non-empty previous page give that page; a
        // null field or empty value falls back to getFromPageId().
        return params != null && !TextUtils.isEmpty(params.getPrePage()) ? this.logParams.getPrePage() : getFromPageId();
    }

    static final void sendStayTimeViewModel_aroundBody52(ChatFragment chatFragment, ChatViewModel4Fragment chatViewModel4Fragment, long duration, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{chatFragment, chatViewModel4Fragment, new Long(duration), joinPoint}, (Object) null, changeQuickRedirect61, true, 44751).isSupported) {
            // Stay time call body: passes the duration to the view model's logStayTime.
            chatViewModel4Fragment.logStayTime(duration);
        }
    }

    @Override
    public void onPageDuration(long duration) {
        try {
            if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect61, false, 44741).isSupported) {
                return;
            }
            ChatViewModel4Fragment chatViewModel4Fragment = getViewModel();
            // The duration is boxed with Conversions.longObject both for the join point and for
            // the closure array.
            JoinPoint joinPoint = Factory.makeJP(joinPointSendStayTime, this, chatViewModel4Fragment, Conversions.longObject(duration));
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            aspect.aroundGetViewModel(new ChatFragmentIndexInvoker(new Object[]{this, chatViewModel4Fragment, Conversions.longObject(duration), joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public boolean onSelected(AppInfoProvider action) {
        // Returns true for any action without using it.
        return true;
    }

    static final void handleActionViewModel_aroundBody58(ChatFragment chatFragment, ChatViewModel4Fragment chatViewModel4Fragment, AppInfoProvider[] actions, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{chatFragment, chatViewModel4Fragment, actions, joinPoint}, (Object) null, changeQuickRedirect61, true, 44775).isSupported) {
            // Event call body: passes the action array to the view model's onEvents.
            chatViewModel4Fragment.onEvents(actions);
        }
    }

    @Override
    public boolean onEvents(AppInfoProvider... actions) {
        try {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{actions}, this, changeQuickRedirect61, false, 44754);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            ChatViewModel4Fragment chatViewModel4Fragment = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(joinPointHandleAction, (Object) this, (Object) chatViewModel4Fragment, (Object) actions);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            aspect.aroundGetViewModel(new ChatFragmentArrayInvoker(new Object[]{this, chatViewModel4Fragment, actions, joinPoint}).linkClosureAndJoinPoint(4112));
            // Returns true once the call has gone through the aspect, whatever the view model does
            // with the actions.
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect61, false, 44770).isSupported) {
                return;
            }
            super.onActivityResult(requestCode, resultCode, intent);
            // For request 10003 with RESULT_OK, suggestions are requested again.
            if (requestCode == 10003) {
                if (resultCode == Activity.RESULT_OK) {
                    ChatViewModel4Fragment chatViewModel4Fragment = getViewModel();
                    JoinPoint joinPoint = Factory.makeJP(joinPointRequestSuggest, this, chatViewModel4Fragment);
                    NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                    aspect.aroundGetViewModel(new ChatFragmentSixthInvoker(new Object[]{this, chatViewModel4Fragment, joinPoint}).linkClosureAndJoinPoint(4112));
                }
            } else if (requestCode == 3001 && resultCode == Activity.RESULT_OK && intent != null) {
                String messageContent = intent.getStringExtra("msg_content");
                if (messageContent != null && !TextUtils.isEmpty(messageContent)) {
                    ChatViewModel4Fragment chatViewModel4Fragment = getViewModel();
                    int mType = IMMessageType.LYNX_DESIGN_SKU_DETAIL_MSG.getMType();
                    JoinPoint joinPoint = Factory.makeJP(joinPointSendMessage, this, chatViewModel4Fragment, Conversions.intObject(mType), messageContent);
                    NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                    aspect.aroundGetViewModel(new ChatFragmentIndexTextInvoker(new Object[]{this, chatViewModel4Fragment, Conversions.intObject(mType), messageContent, joinPoint}).linkClosureAndJoinPoint(4112));
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void requestSuggestViewModel_aroundBody62(ChatFragment chatFragment, ChatViewModel4Fragment chatViewModel4Fragment, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{chatFragment, chatViewModel4Fragment, joinPoint}, (Object) null, changeQuickRedirect61, true, 44796).isSupported) {
            // Suggest call body: calls the view model's loadQuickReplies.
            chatViewModel4Fragment.loadQuickReplies();
        }
    }

    static final void sendMessageViewModel_aroundBody66(ChatFragment chatFragment, ChatViewModel4Fragment chatViewModel4Fragment, int index, String text, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{chatFragment, chatViewModel4Fragment, new Integer(index), text, joinPoint}, (Object) null, changeQuickRedirect61, true, 44833).isSupported) {
            // Send call body: passes the message type from onActivityResult as the index, plus the
            // text, to the view model's sendPhrase.
            chatViewModel4Fragment.sendPhrase(index, text);
        }
    }

    void scrollToPosition(int position) {
        // Out-of-range positions are ignored: with 3 items, 0 to 2 scroll and 3 or -1 do nothing,
        // and on an empty list even 0 is skipped.
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect61, false, 44823).isSupported && position >= 0 && position < this.chatAdapter.getItemCount() && this.messageList != null) {
            this.messageList.scrollToPosition(position);
        }
    }

    private void setEditFocus(View view, boolean focused) {
        // Views that are not an EditText are ignored; gaining focus turns the cursor on before
        // requesting focus, and losing it turns the cursor off before clearing focus.
        if (!PatchProxy.proxy(new Object[]{view, new Byte(focused ? (byte) 1 : 0)}, this, changeQuickRedirect61, false, 44797).isSupported && (view instanceof EditText)) {
            if (focused) {
                ((EditText) view).setCursorVisible(true);
                view.requestFocus();
                return;
            }
            ((EditText) view).setCursorVisible(false);
            view.clearFocus();
        }
    }

    private final SoftInputResizeLayout.OnSoftInputChangeListener softInputListener = new SoftInputResizeLayout.OnSoftInputChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSoftInputChanged(boolean keyboardShown, View view) {
            if (PatchProxy.proxy(new Object[]{new Byte(keyboardShown ? (byte) 1 : 0), view}, this, changeQuickRedirect, false, 44609).isSupported) {
                return;
            }
            // For the input bar's own field, its edit state follows the keyboard and the list is
            // kept at the bottom.
            if (ChatFragment.this.operationBar.isMessageView(view)) {
                ChatFragment.this.operationBar.setEditTextStatus(keyboardShown);
                ChatFragment.this.scrollToPosition(0);
            } else if (view instanceof IChatEditView) {
                IChatEditView iChatEditView = (IChatEditView) view;
                // Quote form: when the keyboard opens, the list scrolls to the row the view model
                // maps the form's uuid to, then the form's focus is set to match the keyboard.
                if (iChatEditView.getType() == IChatEditView.TYPE.TYPE_QUOTE_FORM) {
                    if (keyboardShown) {
                        ChatFragment.this.scrollToPosition(ChatFragment.this.getViewModel().getPhraseIndex(iChatEditView.getUuId()));
                    }
                    ChatFragment.this.setEditFocus(view, keyboardShown);
                } else if (iChatEditView.getType() == IChatEditView.TYPE.TYPE_CONTACT_FORM) {
                    if (keyboardShown) {
                        ChatFragment.this.scrollToPosition(ChatFragment.this.getViewModel().getPhraseIndex(iChatEditView.getUuId()));
                    }
                    ChatFragment.this.operationBar.setVisibility(View.GONE);
                }
            }
            // For any view, opening the keyboard refreshes the input bar buttons and closing it
            // makes the bar visible again.
            if (keyboardShown) {
                ChatFragment.this.operationBar.refreshButtons();
            }
            if (!keyboardShown) {
                ChatFragment.this.operationBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onShowContentChanged(boolean contentShown) {
            if (PatchProxy.proxy(new Object[]{new Byte(contentShown ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 44610).isSupported) {
                return;
            }
            if (ChatFragment.this.messageList != null) {
                // The bottom scroll is posted to the list with a 50 ms delay, so it runs after
                // this callback returns rather than inside it.
                ChatFragment.this.messageList.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44611).isSupported) {
                            ChatFragment.this.messageList.scrollToPosition(0);
                        }
                    }
                }, 50L);
            }
            // Opening the panel dismisses the decoration; closing it refreshes the input bar
            // buttons.
            if (contentShown) {
                if (ChatFragment.this.messageDecoration != null) {
                    ChatFragment.this.messageDecoration.dismiss();
                }
            } else {
                ChatFragment.this.operationBar.refreshButtons();
            }
        }
    };
    private final DispatchFrameLayout.FrameTouchEventListener dispatchTouchListener = new DispatchFrameLayout.FrameTouchEventListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void dispatchTouchEventPre(MotionEvent event) {
            MotionEvent motionEvent = event;
            // Any touch start anywhere in the layout closes the keyboard
            // and the content panel before the event is dispatched.
            if (!PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 44612).isSupported && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (ChatFragment.this.softInputLayout.isSoftInputVisible()) {
                    ChatFragment.this.hideSoftInput();
                }
                if (ChatFragment.this.softInputLayout.isShowContent()) {
                    ChatFragment.this.softInputLayout.setShowContent(false);
                }
            }
        }
    };
    /**
     * These listeners are created with the fragment, each given the fragment itself, and are
     * handed out in initViews, initSuggestList, initMessageList and onActivityCreated.
     */
    private final RecyclerView.OnScrollListener scrollListener = new ChatFragment$7(this);
    private final MessageSuggestAdapter.SuggestClickListener suggestClickListener = new ChatFragment$10(this);
    private final ChatMessageListener chatAdapterClickListener = new ChatFragment$11(this);
    private final ChatOperationBar.ChatOperationListener operationListener = new ChatFragment$3(this);
    private final ChatMoreLayout.ChatMoreClickListener moreClickListener = new ChatFragment$4(this);

    @Override
    public String getPageId() {
        // Also set as the current page in the log params built for the view model start.
        return "page_im_chat";
    }

    @Override
    public boolean hasToolBar() {
        return false;
    }

    public boolean shouldShowEmpty() {
        return false;
    }

    static {
        // Runs once when the class loads, so the static parts exist before any JoinPoint is made
        // from them.
        initJoinPoints();
    }

    // rethrows the checked throwables of the woven advice without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so call sites can write throw sneakyThrow(t) in
        // methods that declare no checked exceptions; it always throws and never returns.
        throw (T) thrown;
    }
}
