/*
 * Chat screen for the helper conversation. onActivityCreated reads the arguments, wires views and
 * listeners and subscribes to the view model's LiveData, then calls init with the ids, query
 * params, page names and log params. Typed text, suggestion tabs and the decoration entry with its
 * activity result become view-model send calls plus click logs. Adapter callbacks go through the
 * HelperFragment$9 listener and pull-to-refresh through HelperFragment$8. The list is reverse-laid
 * so that position 0 sits at the bottom, and the auto-scrolls target position 0. Resume and pause
 * attach and detach the text and scroll listeners and save a draft, while stop pauses the view
 * model and hides the keyboard.
 */
package com.ss.android.homed.pm_im.chat.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.im.core.model.ConversationIdHelper;
import com.google.android.material.tabs.TabLayout;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.query.QueryParams;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.IMUtils;
import com.ss.android.homed.pm_im.ImLogHelper;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.StableListUpdateCallback;
import com.ss.android.homed.pm_im.bean.SuggestTabList;
import com.ss.android.homed.pm_im.chat.adapter.ChatAdapter;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.view.SuggestListTabLayout;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;
import com.evsaria.android.uikit.view.DispatchFrameLayout;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.SoftInputResizeLayout;
import com.evsaria.android.uikit.view.adapter.AdapterItem;
import com.evsaria.android.uikit.view.recyclerview.FixLinearLayoutManager;
import com.evsaria.android.utils.common.OnceFlags;

import org.json.JSONObject;

/**
 * 小家助手的聊天页面
 */
public class HelperFragment extends LoadingFragment<HelperViewModel4Fragment> implements View.OnClickListener, View.OnFocusChangeListener, TabLayout.BaseOnTabSelectedListener, LoadLayout.RetryListener, SoftInputResizeLayout.OnSoftInputChangeListener
{
    // 从我的页进入小家助手
    private static final String BUNDLE_KEY_FROM_USER_CENTER = "from_user_center";
    /**
     * Conversation and user identity read from the arguments; the same values go to init in
     * onActivityCreated and in both retry callbacks.
     */
    private String conversationId;
    private long userId;
    /**
     * When true, opening a user profile finishes the activity instead of launching a profile page.
     */
    private boolean fromUserCenter;
    /**
     * Starts as click_im_chat and is replaced by a non-empty enter_from from the bundle's log
     * params.
     */
    private String enterFrom = "click_im_chat";

    /**
     * Log params from the bundle, passed to init and attached to manual and suggestion-tab sends.
     */
    private ILogParams logParams;
    private QueryParams queryParams;

    private DispatchFrameLayout dispatchLayout;

    private RecyclerView recyclerView;
    /**
     * Selection and cursor settings handed to the adapter; closed when history updates arrive or
     * the keyboard opens.
     */
    private AdapterItem adapterItem;
    public FixLinearLayoutManager layoutManager;
    public ChatAdapter chatAdapter;

    // title
    private ViewGroup headerView;
    private ImageView backButton;
    public ViewGroup userInfoView;
    private FrameLayout decorationEntry;
    private View redDot;

    // suggest
    private SuggestListTabLayout suggestTabLayout;

    //input
    private SoftInputResizeLayout softInputLayout;
    public EditText inputEdit;
    public TextView sendButton;

    // refresh
    public SwipeRefreshLayout refreshLayout;

    /**
     * Mirrors whether the soft keyboard is shown, as set by onSoftInputChanged; the touch hook
     * reads it to decide whether to hide the keyboard.
     */
    private volatile boolean isForeground;

    @Override
    public int getLayoutId() {
        return R.layout.pm_im_fragment_im_helper;
    }

    @Override
    public boolean hasToolBar() {
        return false;
    }

    /**
     * Page name used as cur_page in the listeners' logs and as the page argument in this
     * fragment's log calls.
     */
    @Override
    public String getImageUrl() {
        return "page_deco_helper_chat";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters. Arguments are parsed first because the views and init use them. initViews
        // creates layoutManager and chatAdapter, which the observers dereference, and it binds the
        // adapter to the view model before init runs.
        parseArguments();
        initViews();
        observeData();
        try {
            // Failures from init are swallowed; the empty and error retry callbacks repeat this
            // same call.
            getViewModel().init(getContext(), userId, conversationId, queryParams, getDescription(), getImageUrl(), logParams);
        } catch (Throwable t) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached only while resumed, so text changes made while paused do not
        // update the send button.
        inputEdit.addTextChangedListener(textWatcher);
        recyclerView.addOnScrollListener(scrollListener);
        getViewModel().resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        inputEdit.removeTextChangedListener(textWatcher);
        recyclerView.removeOnScrollListener(scrollListener);
        // The current input is saved as a draft on each pause; text that IMUtils.hasText rejects
        // is saved as an empty string instead.
        String draft = inputEdit.getText().toString();
        if (IMUtils.hasText(draft)) {
            getViewModel().saveDraft(draft);
        } else {
            getViewModel().saveDraft("");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The view model is paused here and resumed in onResume; hide is called only in onDestroy.
        getViewModel().pause();
        hideKeyboard();
    }

    public void finishActivity() {
        getViewModel().finish();
    }

    /**
     * 解析参数
     */
    private void parseArguments() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            conversationId = bundle.getString("conversation_id");

            // Bundle.getLong returns 0 when user_id is absent.
            userId = bundle.getLong("user_id");
            fromUserCenter = bundle.getBoolean(BUNDLE_KEY_FROM_USER_CENTER);
            logParams = LogParams.readFromBundle(bundle);
            if (!TextUtils.isEmpty(logParams.get("enter_from"))) {
                enterFrom = logParams.get("enter_from");
            }
            queryParams = bundle.getParcelable("query_params");
        }
        try {
            // Only a negative userId is replaced by the id parsed from a non-empty conversationId,
            // so an absent key leaves 0 in place. Parse failures are printed and ignored.
            if (userId < 0 && !TextUtils.isEmpty(conversationId)) {
                userId = ConversationIdHelper.getUidFromConversationId(conversationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        headerView = findView(R.id.layout_header);
        adjustTitleBar();
        backButton = headerView.findViewById(R.id.btn_back);
        userInfoView = headerView.findViewById(R.id.info_view);
        decorationEntry = headerView.findViewById(R.id.fl_right_btn);
        redDot = headerView.findViewById(R.id.red_dot);

        dispatchLayout = this.findView(R.id.dispatch_layout);
        recyclerView = this.findView(R.id.recycler_view);

        suggestTabLayout = this.findView(R.id.view_tab_layout);

        inputEdit = this.findView(R.id.edit_input);
        softInputLayout = this.findView(R.id.soft_input_resize_layout);
        sendButton = this.findView(R.id.btn_send);
        refreshLayout = this.findView(R.id.srl_refresh);

        decorationEntry.setVisibility(View.VISIBLE);
        // The red dot follows the show_helper_red_dot once-flag, which the decoration entry click
        // and a non-empty decoration result both clear.
        redDot.setVisibility(OnceFlags.getOnceFlag("show_helper_red_dot") ? View.VISIBLE : View.GONE);
        backButton.setOnClickListener(this);
        userInfoView.setOnClickListener(this);
        decorationEntry.setOnClickListener(this);
        softInputLayout.setOnChangeListener(this);
        suggestTabLayout.addOnTabSelectedListener(this);
        sendButton.setOnClickListener(this);
        inputEdit.setOnFocusChangeListener(this);
        // The touch hook calls onDispatchTouch, which hides the keyboard on ACTION_DOWN while it
        // is shown.
        dispatchLayout.setDispatchTouchEventPre(touchListener);
        refreshLayout.setOnRefreshListener(refreshListener);
        // The adapter item must exist before initRecyclerView passes it to ChatAdapter.
        initAdapterItem();
        initRecyclerView();
        // Retry from the load layout reaches onEmptyRetry and onErrorRetry on this fragment.
        getLoadLayout().setOnRefreshListener(this);
    }

    private void adjustTitleBar() {
        // The header reaches under the status bar: its height becomes 44dp plus the status-bar
        // height, and its top padding grows by the status-bar height. With a 24px status bar at
        // density 3 that gives 132 + 24 = 156px. The padding is added rather than set, so a second
        // call would shift the content down again.
        int staticHeight = DimenUtils.getStatusBarHeight(getActivity());
        int titleBarHeight = (int) DimenUtils.dip2Px(getActivity(), 44) + staticHeight;
        headerView.getLayoutParams().height = titleBarHeight;
        headerView.setPadding(headerView.getPaddingLeft(), headerView.getPaddingTop() + staticHeight,
                headerView.getPaddingRight(), headerView.getPaddingBottom());

    }

    private void initAdapterItem() {
        // Max width is the screen width minus 56dp, and the top offset is 44dp plus the status
        // bar, the same height adjustTitleBar gives the header. The selection color shares the
        // cursor handle's RGB with a lower alpha.
        adapterItem = new AdapterItem.Builder()
                .setSelectionColor(0x8073B8FD)
                .setCursorHandleSize((int) DimenUtils.dip2Px(getActivity(),20))
                .setCursorHandleColor(0xFF73B8FD)
                .setMaxWidth(DimenUtils.getScreenWidth(getActivity())- (int)DimenUtils.dip2Px(getActivity(),56))
                .setTopOffset((int) DimenUtils.dip2Px(getActivity(), 44) + DimenUtils.getStatusBarHeight(getActivity()))
                .build();

    }

    /**
     * 初始化数据列表
     */
    private void initRecyclerView() {
        // Zero durations and disabled change animations make inserts, removals and payload rebinds
        // from getMessageData appear without animation.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager = new FixLinearLayoutManager(getActivity());
        // Reverse layout with stack-from-end puts adapter position 0 at the bottom edge, so
        // scrolling to 0 shows the bottom of the chat.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);

        // messageListener is a field initializer and already exists here; the view model is bound
        // to the adapter before init runs.
        chatAdapter = new ChatAdapter(DimenUtils.getScreenWidth(getActivity()),1,adapterItem, messageListener);
        getViewModel().bindDataHelper(chatAdapter);
        recyclerView.setAdapter(chatAdapter);
    }

    /**
     * 观察数据
     */
    private void observeData() {
        getViewModel().getHistoryMsgs().observe(this, dataResult -> {
            // History arrives as a diff result; a null result or a null diff is ignored.
            if (dataResult == null) {
                return;
            }
            RecyclerItem item = dataResult.getResult();
            if (item != null) {
                // Captured before the diff is applied. If position 0 was visible and items are
                // inserted at 0, the list scrolls to keep the bottom in view: firstVisible 0 with
                // onInserted(0, 2) scrolls to 0, while firstVisible 7 leaves the user's position
                // alone.
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                item.dispatchUpdatesTo(new StableListUpdateCallback(chatAdapter) {
                    @Override
                    public void onInserted(int position, int count) {
                        super.onInserted(position, count);
                        if (firstVisible == 0 && position == 0) {
                            scrollToPosition(0);
                        }
                    }
                });
                // Any open text selection is closed once the update is applied.
                if (adapterItem != null) {
                    adapterItem.dismiss();
                }
            }
        });

        getViewModel().getMessageData().observe(this, args -> {
            // args[0] is the adapter position, cast to int, and args[1] is the payload for a
            // partial rebind.
            chatAdapter.notifyItemChanged((int) args[0], args[1]);
        });

        // Title text fills the input and opens the keyboard; empty text is ignored.
        getViewModel().getTitleData().observe(this, text -> fillInput(text));

        getViewModel().getSuggestTabs().observe(this, suggestTabs -> showSuggestTabs(suggestTabs));

        getViewModel().getTipData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                updateHint(s);
            }

            private void updateHint(String msg) {
                // An empty tip keeps the current hint.
                if (!TextUtils.isEmpty(msg)) {
                    inputEdit.setHint(msg);
                }
            }
        });

        getViewModel().getSendSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean scrollToTop) {
                scrollToTop(scrollToTop);
            }

            private void scrollToTop(Boolean scroll) {
                // A true value scrolls the bottom item into view after a send.
                if (scroll) {
                    layoutManager.scrollToPosition(0);
                }
            }
        });

        getViewModel().getClearEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                stopRefresh(aVoid);
            }

            private void stopRefresh(Void v) {
                // Stops the pull-to-refresh spinner if it is still running when the clear event
                // arrives.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

        getViewModel().hasMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasMore) {
                updateBubble(hasMore);
            }

            private void updateBubble(Boolean hasMore) {
                // hasMore toggles userInfoView; null is ignored, and visibility is set only when
                // it changes.
                if (hasMore == null) {
                    return;
                }
                int visibility = hasMore ? View.VISIBLE : View.GONE;

                if (userInfoView.getVisibility() != visibility) {
                    userInfoView.setVisibility(visibility);
                }
            }
        });
    }

    private void fillInput(String text) {
        if (!TextUtils.isEmpty(text)) {
            inputEdit.setText(text);
            showKeyboardDelayed(inputEdit);
        }
    }

    // 显示提示标签的UI列表
    private void showSuggestTabs(SuggestTabList suggestTabs) {
        // A null or empty tab list hides the suggestion row.
        if (suggestTabs != null && suggestTabs.size() > 0) {
            suggestTabLayout.setVisibility(View.VISIBLE);
            suggestTabLayout.bindSuggestTabs(suggestTabs);
        } else {
            suggestTabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (this.backButton == v) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (this.userInfoView == v) {
            openUserInfo(String.valueOf(userId));
        } else if (this.sendButton == v) {
            // The input is cleared before sending, so a second tap finds no text to send. The send
            // uses the fixed strings text, hand_write and default with the page's log params, then
            // logs a manual send_query click with the input.
            String input = this.inputEdit.getText().toString();
            if (IMUtils.hasText(input)) {
                this.inputEdit.setText(null);
                getViewModel().sendCustomMessage(input, "text", "hand_write", "default", logParams);
                ImLogHelper.logClickDetail(getDescription(), getImageUrl(),
                        "send_query", "manual",
                        "none", input,
                        "be_null", "be_null", "be_null", "be_null", "be_null",
                        getImpressionHelper());
            }
        } else if (this.decorationEntry == v) {
            // Logs 1 if the red dot was still pending and 0 otherwise. It then clears the flag for
            // good and opens the decoration page with request code 10004, which onActivityResult
            // checks.
            if (OnceFlags.getOnceFlag("show_helper_red_dot")) {
                ImLogHelper.logClickPosition(getDescription(), getImageUrl(), "click_deco_info", "1", "", "", getImpressionHelper());
            } else {
                ImLogHelper.logClickPosition(getDescription(), getImageUrl(), "click_deco_info", "0", "", "", getImpressionHelper());
            }
            OnceFlags.setOnceFlag("show_helper_red_dot", false);
            redDot.setVisibility(View.GONE);
            ILogParams logParams = LogParams.create();
            logParams.setEnterFrom("top_btn");
            IMService.getInstance().openDecorationInfoV2(getActivity(), "0", "", logParams, 10004);
        }
    }

    @Override
    public void onShowContentChanged(boolean show) {
        // The list jumps to the newest message once the bottom panel has resized it.
        if (recyclerView != null) {
            recyclerView.postDelayed(() -> scrollToPosition(0), 50L);
        }
    }

    @Override
    public void onSoftInputChanged(boolean shown, View v) {
        // When the keyboard opens, the list jumps to position 0, any text selection is closed and
        // the input takes focus with a visible cursor. When it closes, focus is cleared and the
        // cursor hidden.
        if (recyclerView != null && shown) {
            scrollToPosition(0);
        }
        if (shown) {
            if (adapterItem != null) {
                adapterItem.dismiss();
            }
            inputEdit.setCursorVisible(true);
            inputEdit.requestFocus();
        } else {
            inputEdit.clearFocus();
            inputEdit.setCursorVisible(false);
        }
        // isForeground follows the keyboard state for onDispatchTouch.
        if (isForeground != shown) {
            isForeground = shown;
        }
    }

    private void scrollToPosition(int position) {
        try {
            // Out-of-range positions, including 0 on an empty adapter, are ignored, and exceptions
            // from scrolling are swallowed.
            if (position >= 0 && position < chatAdapter.getItemCount()) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageDuration(long duration) {
        super.onPageDuration(duration);
        // Reports stay time with the duration as a string and be_null for the remaining fields.
        ImLogHelper.logStayPage(getDescription(), getImageUrl(), String.valueOf(duration), "be_null", "be_null", "be_null", "be_null", getImpressionHelper());
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        ImLogHelper.logEnterPage(getDescription(), getImageUrl(), "be_null", "be_null", "be_null", getImpressionHelper());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 10004 with RESULT_OK; the query_string extra holds JSON with
        // query_type, text and ext.
        if (requestCode == 10004 && resultCode == Activity.RESULT_OK) {
            String queryString = data.getStringExtra("query_string");
            try {
                if (!TextUtils.isEmpty(queryString)) {
                    // A non-empty result also clears the red-dot flag, as the entry click does.
                    OnceFlags.setOnceFlag("show_helper_red_dot", false);
                    redDot.setVisibility(View.GONE);
                    final JSONObject jsonObject = new JSONObject(queryString);
                    final String queryType = jsonObject.optString("query_type");
                    final String text = jsonObject.optString("text");
                    final String ext = jsonObject.optString("ext");
                    // optString gives an empty string for a missing key, and nothing is sent
                    // without text; JSON and send errors are swallowed.
                    if (!TextUtils.isEmpty(text)) {
                        getViewModel().sendMessage(text, queryType, ext, null);
                    }
                }
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model's hide is called only here, after the fragment is destroyed.
        getViewModel().hide();
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            // The tab's tag carries its SuggestTab, and tabs without one are ignored. A
            // potential-mode tab asks the view model for other functions; any other tab sends its
            // message text with type text and its ext, then logs a sug click.
            SuggestTabList.SuggestTab suggestTab = (SuggestTabList.SuggestTab) tab.getTag();
            if (suggestTab != null) {
                if (suggestTab.isPotentialMode()) {
                    // 展示更多功能
                    getViewModel().onTryOtherFunction();
                } else {
                    String txtMsg = suggestTab.getMsgText();
                    String ext = suggestTab.getExt();
                    getViewModel().sendMessage(txtMsg, "text", ext, logParams);
                    ImLogHelper.logClickDetail(getDescription(), getImageUrl(),
                            "send_query", "sug",
                            "none", txtMsg,
                            "be_null", "be_null", "be_null", "be_null",
                            "be_null",
                            getImpressionHelper());
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselection repeats the selection behaviour, so tapping the same chip again sends its
        // message again.
        if (tab != null) {
            SuggestTabList.SuggestTab suggestTab = (SuggestTabList.SuggestTab) tab.getTag();
            if (suggestTab != null) {
                if (suggestTab.isPotentialMode()) {
                    // 展示更多功能
                    getViewModel().onTryOtherFunction();
                } else {
                    String txtMsg = suggestTab.getMsgText();
                    String ext = suggestTab.getExt();
                    getViewModel().sendMessage(txtMsg, "text", ext, logParams);
                    ImLogHelper.logClickDetail(getDescription(), getImageUrl(),
                            "send_query", "sug",
                            "none", txtMsg,
                            "be_null", "be_null", "be_null", "be_null", "be_null",
                            getImpressionHelper());
                }
            }
        }
    }

    /**
     * Field initializers that refer to instance methods; they exist before initViews and onResume
     * register them.
     */
    private DispatchFrameLayout.FrameTouchEventListener touchListener = event -> onDispatchTouch(event);

    // 输入内容非空时才显示发送按钮
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Shows the send button only while IMUtils.hasText accepts the input.
            if (IMUtils.hasText(s.toString())) {
                sendButton.setVisibility(View.VISIBLE);
            } else {
                sendButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                chatAdapter.getItemCount();
                layoutManager.findLastVisibleItemPosition();
            }
        }
    };

    private void onDispatchTouch(MotionEvent event) {
        // Hides the keyboard on the first touch of a gesture while the keyboard is shown.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isForeground) {
                hideKeyboard();
            }
        }
    }

    private void hideKeyboard() {
        Activity activity = getActivity();
        if (getActivity() != null) {
            // Uses the decor view's window token; nothing happens while the decor view does not
            // exist yet.
            View view = activity.getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private void showKeyboardDelayed(EditText editText) {
        if (editText != null) {
            // Deferred 10 ms through the view's message queue rather than run inline.
            editText.postDelayed(() -> showKeyboard(editText), 10);
        }
    }

    private static void showKeyboard(EditText edit) {
        edit.setFocusable(true);
        edit.requestFocus();
        // The cursor moves to the end of the text; SHOW_FORCED requests the keyboard as if the
        // user had forced it open.
        edit.setSelection(edit.getText().toString().length());
        InputMethodManager manager = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Listener the adapter calls back into, created with this fragment so its callbacks can reach
     * the view model, activity and log helpers.
     */
    private ChatMessageListener messageListener = new HelperFragment$9(this);

    /**
     * 输入框焦点变化
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Logs click_input_box each time the input gains focus, including focus requested by
            // onSoftInputChanged or showKeyboard.
            ImLogHelper.logClickPosition(getDescription(), getImageUrl(),
                    "click_input_box",
                    "", "", "", getImpressionHelper());
        }
    }

    /**
     * 打开用户中心
     */
    public void openUserInfo(String userId) {
        // Empty ids are ignored. When entered from the user center, the activity is finished
        // instead of opening another profile; otherwise IMService opens the profile with null log
        // params.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (fromUserCenter) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            IMService.getInstance().openOtherInfo(getContext(), userId, null);
        }
    }

    @Override
    public void onEmptyRetry() {
        try {
            // Retry repeats the same init as onActivityCreated, with failures swallowed.
            getViewModel().init(getContext(), userId, conversationId, queryParams, getDescription(), getImageUrl(), logParams);
        } catch (Throwable t) {
        }
    }

    @Override
    public void onErrorRetry() {
        try {
            // Same retry as onEmptyRetry.
            getViewModel().init(getContext(), userId, conversationId, queryParams, getDescription(), getImageUrl(), logParams);
        } catch (Throwable t) {
        }

    }

    /**
     * Pull-to-refresh listener; the clear-event observer turns the spinner off again.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new HelperFragment$8(this);

}
