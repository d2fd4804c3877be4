/*
 * Shows one interaction-message screen. The fragment reads a "type" argument, builds the title bar
 * and a RecyclerView whose DelegateAdapter stacks a message list, an empty-interaction block and a
 * footer, then hands each adapter to the view model and starts it. Results come back only through
 * LiveData observers, which refresh adapters, switch the footer, stop the swipe spinner, set the
 * title, show toasts and open a CommentManager reply panel. Row taps arrive as
 * MessageActionListener callbacks and go to the view model, and scrolling to the end calls
 * loadMore. Each method first offers its arguments to PatchProxy.proxy and returns early when that
 * reports isSupported.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.message.MessageCallback;
import com.ss.android.homed.pi_basemodel.comment.CommentCallback;
import com.ss.android.homed.pi_basemodel.comment.CommentManager;
import com.ss.android.homed.pi_basemodel.comment.CommentInfo;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pm_message.MessageManager;
import com.ss.android.homed.pm_message.PageEventLogger;
import com.ss.android.homed.pm_message.R;
import com.ss.android.homed.pm_message.adapter.FooterViewAdapter;
import com.ss.android.homed.pm_message.adapter.HomeMessageListAdapter;
import com.ss.android.homed.pm_message.adapter.NoInteractionAdapter;
import com.ss.android.homed.pm_message.adapter.listener.MessageActionListener;
import com.ss.android.homed.pm_message.bean.MentionItem;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;
import com.ss.android.homed.pm_message.setting.SettingActivity;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.mentionedit.MentionEditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 互动消息Fragment
 */
public class InteractionMessageFragment extends LoadingFragment<InteractionMessageFragmentViewModel> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, CommentManager.Options, MessageActionListener, LoadLayout.RetryListener {
    /**
     * Passed to every PatchProxy.proxy call in this class; it is only read here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrameLayout titleBar;
    private ImageView backButton;
    /**
     * Written only by the title observer with the view model's title string.
     */
    public TextView titleText;
    private ImageView settingButton;
    public SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Page kind from the "type" argument. getImageUrl compares it with "1", "2" and "3", and it is
     * passed to initArgs as the tab name. It stays null when the fragment has no arguments.
     */
    private String type;
    private ILogParams logParams;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    public HomeMessageListAdapter messageListAdapter;
    public NoInteractionAdapter noInteractionAdapter;
    public FooterViewAdapter footerAdapter;
    /**
     * Fetched lazily on the first tab-names emission. While it is null, onActivityResult and
     * showCommentKeyboard do nothing with the reply panel.
     */
    public CommentManager commentView;

    /**
     * Maps type to a page identifier. For example, type "2" gives "page_msg_like_favourite", while
     * null or any unmatched value gives "page_nul". The result serves as the page name in
     * initArgs, as pre_page on the comment panel's log params, and in the stay and enter page
     * logs.
     */
    @Override
    public String getImageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48622);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.equals accepts null, so a missing type falls through every branch instead of
        // throwing.
        if (TextUtils.equals(type, String.valueOf(1))) {
            return "page_msg_comment";
        } else if (TextUtils.equals(type, String.valueOf(2))) {
            return "page_msg_like_favourite";
        } else if (TextUtils.equals(type, String.valueOf(3))) {
            return "page_msg_new_fans";
        } else {
            return "page_nul";
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 48598).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean hasToolBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_interaction_message;
    }

    /**
     * The order matters. readArguments sets type before getImageUrl and initArgs read it, and
     * initViews assigns recyclerView before initRecyclerView uses it. Observers are registered and
     * all three adapters passed to accept before initArgs starts the view model.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 48613).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        readArguments();
        initViews();
        observeViewModel();
        getViewModel().initRepository(getContext());
        initRecyclerView();
        // The arguments are page name, previous page, tab name and saved state, in the same order
        // as startModel forwards them.
        getViewModel().initArgs(getImageUrl(), getDescription(), type, savedInstanceState);
        MessageManager.getInstance().forceRefresh();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48619).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48623).isSupported) {
            return;
        }
        super.onPause();
    }

    /**
     * With no arguments, both fields keep their previous values, which are null on a fresh
     * fragment.
     */
    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48606).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            logParams = LogParams.readFromBundle(arguments);
            type = arguments.getString("type");
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48628).isSupported) {
            return;
        }
        // The 44dp top padding keeps the load layout's empty and error views below the title bar,
        // which adjustTitleBarPadding gives the same 44dp content height.
        getLoadLayout().addTopPadding((int) DimenUtils.dipToPx(getActivity(), 44.0F));
        // Both this load layout and the SwipeRefreshLayout call the same onRefresh, so either
        // gesture does a silent refresh.
        getLoadLayout().setOnRefreshListener(this);
        getLoadLayout().setErrorText("暂时没有内容");
        getLoadLayout().setErrorImageResource(R.drawable.ic_message_default);
        getLoadLayout().setEmptyImageResource(R.drawable.ic_message_default);
        getLoadLayout().setErrorButtonText("登录后查看");
        titleBar = (FrameLayout) findView(R.id.root_title_bar);
        // Must follow the titleBar assignment, because it reads titleBar's layout params and
        // padding.
        adjustTitleBarPadding();
        backButton = titleBar.findViewById(R.id.imv_back);
        titleText = titleBar.findViewById(R.id.tv_center_title);
        settingButton = titleBar.findViewById(R.id.icon_setting);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refresh_layout);
        recyclerView = (RecyclerView) findView(R.id.rv_list);
        refreshLayout.setOnRefreshListener(this);
        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
    }

    /**
     * Extends the title bar under a translucent status bar. The height becomes status bar plus
     * 44dp, and the top padding grows by the status bar height so the icons sit below it. For
     * example, a 72px status bar at density 3 gives 72 + 132 = 204px. The padding is added to the
     * current value, so a second call would add it again.
     */
    private void adjustTitleBarPadding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48640).isSupported) {
            return;
        }
        int statusBarHeight = DimenUtils.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        // Mutates the existing LayoutParams object in place instead of setting a new one.
        layoutParams.height = statusBarHeight + (int) DimenUtils.dipToPx(getActivity(), 44.0F);
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48649).isSupported) {
            return;
        }
        // The adapters are added in display order: the message list, then the no-interaction
        // block, then the footer last.
        layoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        messageListAdapter = new HomeMessageListAdapter(getContext(), this);
        // Each adapter is passed to the view model before being added, so the view model can push
        // data into it.
        getViewModel().accept(messageListAdapter);
        delegateAdapter.addAdapter(messageListAdapter);
        noInteractionAdapter = new NoInteractionAdapter();
        getViewModel().accept(noInteractionAdapter);
        delegateAdapter.addAdapter(noInteractionAdapter);
        footerAdapter = new FooterViewAdapter();
        getViewModel().accept(footerAdapter);
        delegateAdapter.addAdapter(footerAdapter);
        recyclerView.setAdapter(delegateAdapter);
        // Removed again in onDestroy.
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Every observer is bound to this fragment's lifecycle, so LiveData only delivers while the
     * fragment is started and drops the observers on destroy.
     */
    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48634).isSupported) {
            return;
        }
        getViewModel().getDataChanged().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 48555).isSupported) {
                    return;
                }
                // The children and the DelegateAdapter are all notified so the delegate recomputes
                // its combined item count and layout ranges.
                messageListAdapter.notifyDataSetChanged();
                noInteractionAdapter.notifyDataSetChanged();
                footerAdapter.notifyDataSetChanged();
                delegateAdapter.notifyDataSetChanged();
            }
        });
        getViewModel().getUpdatedPositions().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 48557).isSupported) {
                    return;
                }
                // The "follow" payload lets the list adapter do a partial rebind of just that
                // row's follow state instead of a full rebind.
                messageListAdapter.notifyItemChanged(integer, "follow");
            }
        });
        getViewModel().getHasMore().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 48558).isSupported) {
                    return;
                }
                // false means the last page was reached and the footer shows its no-more state.
                // true keeps the loading footer.
                if (!aBoolean) {
                    footerAdapter.showNoMore();
                } else {
                    footerAdapter.showLoading();
                }
            }
        });
        getViewModel().getRequestDone().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 48559).isSupported) {
                    return;
                }
                // Stops the spinner started by a swipe. Completion of a load started by scrolling
                // leaves it untouched.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        getViewModel().getTabNames().observe(this, new Observer<String[]>() {
            @Override
            public void onChanged(String[] strings) {
                if (PatchProxy.proxy(new Object[]{strings}, this, changeQuickRedirect, false, 48567).isSupported) {
                    return;
                }
                // Retried on each emission until getPageInfo returns a panel, after which the same
                // panel is reused.
                if (commentView == null) {
                    commentView = MessageManager.getInstance().getPageInfo(InteractionMessageFragment.this.getActivity());
                }
                if (commentView != null) {
                    commentView.setComment(InteractionMessageFragment.this);
                    // pre_page is this page's identifier from getImageUrl, and log_pb is an empty
                    // JSON object.
                    LogParams log = LogParams.create().put("pre_page", InteractionMessageFragment.this.getImageUrl()).put("log_pb", "{}");
                    commentView.setLogParams(log);
                    // The array is indexed 0 to 5 directly, so it must hold at least six entries.
                    // The callback reports the posted comment to commentSucceed, or calls
                    // commentFail on failure.
                    commentView.loadReplies(strings[0], strings[1], strings[2], strings[3], strings[4], strings[5], new CommentCallback<CommentInfo>() {
                        @Override
                        public void getCommentInfo(CommentInfo info) {
                            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 48561).isSupported) {
                                return;
                            }
                            getViewModel().commentSucceed(info);
                        }

                        @Override
                        public void onFail() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48560).isSupported) {
                                return;
                            }
                            getViewModel().commentFail();
                        }
                    });
                }
            }
        });
        // true shows the thanks-for-following toast and false shows the unfollowed toast, so this
        // value tracks the follow result rather than list emptiness.
        getViewModel().getEmptyState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 48568).isSupported) {
                    return;
                }
                if (aBoolean) {
                    ToastUtils.showToast(getActivity(), "感谢关注，笔芯～");
                } else {
                    ToastUtils.showToast(getActivity(), "已取消关注");
                }
            }
        });
        getViewModel().getTitle().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 48569).isSupported) {
                    return;
                }
                titleText.setText(s);
            }
        });
    }

    /**
     * recyclerView was assigned in initViews. Removing the listener stops idle-scroll events from
     * calling loadMore after destroy.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48631).isSupported) {
            return;
        }
        super.onDestroy();
        recyclerView.removeOnScrollListener(scrollListener);
    }

    /**
     * Created with the fragment, before the adapters exist. It only reads delegateAdapter and
     * layoutManager when a scroll settles, which happens after initRecyclerView.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 48571).isSupported) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int totalCount = delegateAdapter.getItemCount();
                // The position is zero-based, so adding one turns it into a count. With 20 items
                // in total and index 19 visible, 20 equals 20 and the next page loads. The footer
                // counts as an item, so the footer must come into view.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() + 1;
                if (totalCount == lastVisibleItemPosition) {
                    getViewModel().loadMore();
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        }
    };

    /**
     * Reached from both the swipe gesture and the load layout. It asks for a silent refresh, which
     * avoids replacing the list with the loading view.
     */
    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48611).isSupported) {
            return;
        }
        getViewModel().refreshSilently();
    }

    @Override
    public void onEmptyRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48620).isSupported) {
            return;
        }
        getViewModel().reload();
    }

    /**
     * Used by the error state's login button. When MessageManager has no delegate flag, it is
     * started with a callback whose refresh reloads this list; clear and release do nothing. When
     * the flag is set, this does nothing.
     */
    @Override
    public void onErrorRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48645).isSupported) {
            return;
        }
        if (!MessageManager.getInstance().hasDelegateFlag()) {
            MessageManager.getInstance().startWithListener(getContext(), null, new MessageCallback() {

                @Override
                public void refresh() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48577).isSupported) {
                        return;
                    }
                    getViewModel().reload();
                }

                @Override
                public void clear() {

                }

                @Override
                public void release() {

                }
            });
        }
    }

    /**
     * Both handlers feed the six tab values that later reach loadReplies. A click passes the group
     * id, the commend id, "0" for the next two values, the user name and mode "1". A delete passes
     * the comment id, the commend id, the reply-to user id and mode "2".
     */
    @Override
    public void onMessageClick(MessageItem message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 48609).isSupported) {
            return;
        }
        getViewModel().setTabs(message.getGroupId(), message.getCommendId(), "0", "0", message.getUserName(), "1");
    }

    @Override
    public void onMessageDelete(MessageItem message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 48629).isSupported) {
            return;
        }
        getViewModel().setTabs(message.getGroupId(), message.getCommentId(), message.getCommendId(), message.getReplyToUserId(), message.getUserName(), "2");
    }

    /**
     * Opens the comment detail for the tapped message; the Activity is the launch context.
     */
    @Override
    public void onMessageRead(MessageItem message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 48614).isSupported) {
            return;
        }
        getViewModel().openCommentDetail(getActivity(), message);
    }

    /**
     * Passes the follow state from the row and the author id to the view model. Its result returns
     * through the updated-positions and empty-state observers.
     */
    @Override
    public void onResult(boolean isFollowed, String authorId) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFollowed ? (byte) 1 : (byte) 0), authorId}, this, changeQuickRedirect, false, 48625).isSupported) {
            return;
        }
        getViewModel().toggleFollow(getActivity(), isFollowed, authorId);
    }

    /**
     * Opens the given URL with the caller's log params instead of only logging.
     */
    @Override
    public void onLogEvent(String url, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{url, logParams}, this, changeQuickRedirect, false, 48617).isSupported) {
            return;
        }
        getViewModel().openUrl(getContext(), url, logParams);
    }

    /**
     * Opens a detail page for the given user id and message.
     */
    @Override
    public void onItemAction(String userId, MessageItem message) {
        if (PatchProxy.proxy(new Object[]{userId, message}, this, changeQuickRedirect, false, 48627).isSupported) {
            return;
        }
        getViewModel().openDetail(getActivity(), userId, message);
    }

    /**
     * Passes the tapped message and its action payload to the view model's click handling.
     */
    @Override
    public void onMessageAction(MessageItem message, MessageActionListener.ActionPayload call) {
        if (PatchProxy.proxy(new Object[]{message, call}, this, changeQuickRedirect, false, 48641).isSupported) {
            return;
        }
        getViewModel().onItemClick(getContext(), message, call);
    }

    /**
     * The view model may not exist yet on an early visibility change, hence the null check before
     * setting the page name.
     */
    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48632).isSupported) {
            return;
        }
        super.onBecomeVisible();
        if (getViewModel() != null) {
            getViewModel().setPageName(getDescription());
        }
    }

    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48637).isSupported) {
            return;
        }
        super.onPageExit();
    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48612).isSupported) {
            return;
        }
        super.onPageEnter();
    }

    /**
     * Logs the time on the page with this page's description and identifier. The duration is sent
     * as a decimal string, and fixed "be_null" values fill the other two fields.
     */
    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 48607).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        PageEventLogger.logStayPage(getDescription(), getImageUrl(), "be_null", String.valueOf(duration), "be_null", getImpressionHelper());
    }

    /**
     * Logs page entry once, on first show, with the same description and identifier as the stay
     * log.
     */
    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48608).isSupported) {
            return;
        }
        super.onFirstShow();
        PageEventLogger.logEnterPage(getDescription(), getImageUrl(), "be_null", getImpressionHelper());
    }

    /**
     * Rejects only actions whose user id equals "action_author_follow" and accepts all others. A
     * null user id is accepted, because equals is called on the literal.
     */
    @Override
    public boolean onSelected(AppInfoProvider action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 48605);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !"action_author_follow".equals(action.getUserId());
    }

    /**
     * Forwards every action to the view model's follow handling and reports the events as
     * consumed.
     */
    @Override
    public boolean onEvents(AppInfoProvider... actions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{actions}, this, changeQuickRedirect, false, 48618);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        getViewModel().onFollowAction(actions);
        return true;
    }

    /**
     * Only request code 2007 is handled. The keyboard is requested and the panel set to loading
     * first. Without a panel the method returns before reading the result. On RESULT_OK with data,
     * the "username" and "userId" extras become a MentionItem for the panel's action listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 48633).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2007) {
            showCommentKeyboard();
            if (commentView != null) {
                commentView.setLoading(true);
            } else {
                return;
            }
            if (resultCode == Activity.RESULT_OK && data != null) {
                String userName = data.getStringExtra("username");
                String userId = data.getStringExtra("userId");
                MentionItem mentionItem = new MentionItem(userName, userId);
                if (commentView.getActionListener() != null) {
                    commentView.getActionListener().dispatch(mentionItem);
                }
            }
        }
    }

    /**
     * The panel's action listener must be a MentionEditText, or the cast throws. Focus is taken at
     * once, and the soft keyboard is asked for 100ms later on a Timer thread so focus settles
     * first.
     */
    private void showCommentKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48643).isSupported) {
            return;
        }
        if (commentView == null || commentView.getActionListener() == null) {
            return;
        }
        MentionEditText editText = (MentionEditText) commentView.getActionListener();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer is cancelled first, so its thread ends even if the patch branch
                // returns early.
                timer.cancel();
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48556).isSupported) {
                    return;
                }
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService may return null, so the keyboard request is skipped in that
                // case.
                if (inputManager != null) {
                    inputManager.showSoftInput(editText, 0);
                }
            }
        }, 100);
    }

    /**
     * Layout used for the header of this loading page.
     */
    @Override
    public int getHeaderLayoutId() {
        return R.layout.message_header;
    }

    /**
     * Moves the view model to the interaction center.
     */
    public void onHeaderBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48603).isSupported) {
            return;
        }
        getViewModel().enterInteractionCenter();
    }

    /**
     * The back button finishes the hosting activity only while the fragment is attached. The
     * setting button opens SettingActivity. Clicks on other views are ignored.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48639).isSupported) {
            return;
        }
        if (v == backButton) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (v == settingButton) {
            SettingActivity.start(getContext());
        }
    }

    /**
     * Lets the base loading page show its empty state for this screen.
     */
    @Override
    public boolean shouldShowEmpty() {
        return true;
    }

    // Bodies of the view-model calls and the title click, as the aspect closures run them.

    static final void onFollowAction(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, AppInfoProvider[] actions, org.aspectj.lang.JoinPoint joinPoint) {
        // Each helper takes the fragment, the view model and a JoinPoint that it never reads, and
        // only delegates to the matching view-model method.
        model.onFollowAction(actions);
    }

    static final void onItemClick(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, Context context, MessageItem item, MessageActionListener.ActionPayload payload, org.aspectj.lang.JoinPoint joinPoint) {
        model.onItemClick(context, item, payload);
    }

    static final void setPageName(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, String pageName, org.aspectj.lang.JoinPoint joinPoint) {
        model.setPageName(pageName);
    }

    static final void openUrl(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, Context context, String url, ILogParams logParams, org.aspectj.lang.JoinPoint joinPoint) {
        model.openUrl(context, url, logParams);
    }

    static final void openDetail(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, Context context, String url, MessageItem item, org.aspectj.lang.JoinPoint joinPoint) {
        model.openDetail(context, url, item);
    }

    /**
     * Passes page name, previous page, tab name and saved state to initArgs in that order,
     * matching the direct call in onActivityCreated.
     */
    static final void startModel(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, String pageName, String prePage, String tabName, Bundle args, org.aspectj.lang.JoinPoint joinPoint) {
        model.initArgs(pageName, prePage, tabName, args);
    }

    static final void loadFirstPage(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, org.aspectj.lang.JoinPoint joinPoint) {
        model.loadFirstPage();
    }

    /**
     * The three DataCallback helpers below all call the same accept method and differ only in
     * name.
     */
    static final void requestPage(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        model.accept(callback);
    }

    static final void refreshData(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        model.accept(callback);
    }

    static final void bindData(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        model.accept(callback);
    }

    static final void contextAroundBody(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, Context context, org.aspectj.lang.JoinPoint joinPoint) {
        model.initRepository(context);
    }

    /**
     * Both tab helpers forward all six values unchanged to setTabs, in the positions used by
     * onMessageClick and onMessageDelete.
     */
    static final void filterAroundBody(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, String first, String second, String third, String fourth, String fifth, String sixth, org.aspectj.lang.JoinPoint joinPoint) {
        model.setTabs(first, second, third, fourth, fifth, sixth);
    }

    static final void filterRefreshAroundBody(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, String first, String second, String third, String fourth, String fifth, String sixth, org.aspectj.lang.JoinPoint joinPoint) {
        model.setTabs(first, second, third, fourth, fifth, sixth);
    }

    static final void itemAroundBody(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, Context context, MessageItem item, org.aspectj.lang.JoinPoint joinPoint) {
        model.openCommentDetail(context, item);
    }

    /**
     * Passes the follow flag and the user id to toggleFollow, as onResult does.
     */
    static final void itemSelectAroundBody(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, Context context, boolean isFollow, String userId, org.aspectj.lang.JoinPoint joinPoint) {
        model.toggleFollow(context, isFollow, userId);
    }

    static final void loadAroundBody(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, org.aspectj.lang.JoinPoint joinPoint) {
        model.loadMore();
    }

    static final void refreshAroundBody(InteractionMessageFragment fragment, InteractionMessageFragmentViewModel model, org.aspectj.lang.JoinPoint joinPoint) {
        model.refreshSilently();
    }

    /**
     * Sends the click to onClick, so the back and setting handling stays in one place.
     */
    static final void handleTitleClick(InteractionMessageFragment fragment, View view, org.aspectj.lang.JoinPoint joinPoint) {
        fragment.onClick(view);
    }
}
