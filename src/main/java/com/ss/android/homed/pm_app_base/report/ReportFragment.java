/*
 * Runs a report screen: it reads the target ids and report type from the fragment arguments, has
 * the view model load the report options, and shows them in a RecyclerView. The adapter calls back
 * here when an option is picked, supplement text changes or the form is submitted, and each
 * callback is forwarded to the view model. onActivityCreated fixes the order: read arguments,
 * observe list and refresh signals, create the model, start loading, then build the views. A
 * keyboard observer lifts the list above the soft keyboard. Page-enter and stay-duration logs
 * carry a target id chosen from the report type. Most methods first ask PatchProxy whether a
 * redirect handles the call, and skip their own body if so.
 */
package com.ss.android.homed.pm_app_base.report;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.standard.tools.ui.UIUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.uikit.systembar.SystemBarHelper;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pm_app_base.AppLogReporter;
import com.ss.android.homed.pm_app_base.report.adapter.ReportAdapter;
import com.ss.android.homed.pm_app_base.report.adapter.ReportListener;
import com.ss.android.homed.pm_app_base.report.item.ReportOptionItem;
import com.ss.android.homed.pm_app_base.utils.TopSmoothScroller;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.utils.keyboard.KeyboardObserver;

public class ReportFragment extends LoadingFragment<ReportViewModel4Fragment> implements View.OnClickListener, ReportListener, LoadLayout.RetryListener {
    /**
     * Passed to every PatchProxy.proxy call here. When the proxy reports a call as supported, the
     * local body is skipped, and methods that return a value return the proxy's result instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    public LinearLayoutManager layoutManager;
    public TopSmoothScroller smoothScroller;
    public RecyclerView recyclerView;
    public ReportAdapter adapter;
    public SystemBarHelper layoutHelper;
    /**
     * Last height reported by the keyboard observer. A visible keyboard only re-pads and
     * re-scrolls the list when its height differs from this value.
     */
    public int keyboardHeight;
    /**
     * Created once in setupKeyboardListener, then detached and cleared in onDestroy.
     */
    private KeyboardObserver keyboardMonitor;
    private ILogParams logParams;
    private String groupId;
    private String userId;
    /**
     * These three fields are read from the arguments in onRefresh. reportType decides whether
     * groupId or userId becomes the logged target id.
     */
    private String reportType;

    @Override
    public int getLayoutId() {
        return 2131493329;
    }

    @Override
    public String getImageUrl() {
        // Also passed as the second argument to loadReport and to both page log calls, beside
        // getDescription().
        return "page_report_bad";
    }

    /**
     * Copies the log params, group id, user id and report type out of the fragment arguments. With
     * no arguments these fields stay null, so getTargetId falls back to "be_null".
     */
    private void onRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41355).isSupported) {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                this.logParams = LogParams.readFromBundle(arguments);
                this.groupId = arguments.getString("group_id");
                this.userId = arguments.getString("user_id");
                this.reportType = arguments.getString("report_type");
            }

        }
    }

    /**
     * Builds the view side. The load layout gets a top padding of 44dp converted to pixels, an
     * empty text and this fragment as retry listener. The list then gets a prefetching linear
     * layout manager, a smooth scroller and the adapter, and the scroll listener hides the
     * keyboard on drag.
     */
    private void onCoverClick() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41359).isSupported) {
            this.getLoadLayout().addTopPadding((int) UIUtils.dip2Px(this.getActivity(), 44.0F));
            this.getLoadLayout().setErrorText("还没有内容哦～");
            this.getLoadLayout().setOnRefreshListener(this);
            this.recyclerView = (RecyclerView) this.findView(2131297983);
            this.layoutManager = new LinearLayoutManager(this.getActivity());
            this.layoutManager.setItemPrefetchEnabled(true);
            this.layoutManager.setInitialPrefetchItemCount(6);
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.smoothScroller = new TopSmoothScroller(this.getActivity());
            this.adapter = new ReportAdapter(this.getActivity(), this);
            // The adapter is handed to the view model before it is attached to the list. The
            // list-data observer registered earlier dispatches diff updates to this same adapter
            // field.
            this.getViewModel().provideModel(this.adapter);
            this.recyclerView.setAdapter(this.adapter);
            // The cast means the host activity must be a ReportActivity. Its content view and
            // title bar height set up the system bar helper, whose config later supplies the
            // navigation bar height.
            ReportActivity activity = (ReportActivity) this.getActivity();
            this.layoutHelper = new SystemBarHelper(activity, activity.findViewById(activity.getContentViewId()), activity.getTitleBarHeight());
            this.setupKeyboardListener();
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onScrollStateChanged(RecyclerView view, int newState) {
                    if (!PatchProxy.proxy(new Object[]{view, newState}, this, patchRedirect, false, 41337).isSupported) {
                        super.onScrollStateChanged(view, newState);
                        // hide the soft keyboard once the user starts dragging the list
                        if (newState == 1) {
                            // peekDecorView returns null while the window has no decor yet, in
                            // which case there is no window token and nothing to hide.
                            View decorView = ReportFragment.this.getActivity().getWindow().peekDecorView();
                            if (decorView != null) {
                                ((InputMethodManager) ReportFragment.this.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                            }
                        }

                    }
                }

                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (!PatchProxy.proxy(new Object[]{view, dx, dy}, this, patchRedirect, false, 41338).isSupported) {
                        super.onScrolled(view, dx, dy);
                    }
                }
            });
        }
    }

    private void setupKeyboardListener() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41379).isSupported) {
            // The null check makes repeated calls attach only one observer to the activity.
            if (this.keyboardMonitor == null) {
                this.keyboardMonitor = new KeyboardObserver();
                this.keyboardMonitor.attach(this.getActivity());
                this.keyboardMonitor.setListener(new KeyboardObserver.OnVisibilityChangedListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onVisibilityChanged(boolean visible, int height, int displayHeight) {
                        if (!PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0), height, displayHeight}, this, patchRedirect, false, 41339).isSupported) {
                            // a visible navigation bar already takes part of the keyboard height
                            int navigationBarHeight = 0;
                            if (ReportFragment.this.isNavigationBarVisible(ReportFragment.this.getActivity()) && ReportFragment.this.layoutHelper != null && ReportFragment.this.layoutHelper.getConfig() != null) {
                                navigationBarHeight = ReportFragment.this.layoutHelper.getConfig().getNavigationBarHeight();
                            }

                            // Example: an 800px keyboard with a visible 120px navigation bar gives
                            // a top padding of 680 and a translationY of -680. The list moves up
                            // by the keyboard minus the bar, and the padding keeps its first rows
                            // reachable after the shift. The list then scrolls to the position
                            // equal to the item count.
                            if (visible) {
                                // A repeated report of the same height is ignored, so the list is
                                // not re-padded or re-scrolled each time.
                                if (ReportFragment.this.keyboardHeight != height) {
                                    ReportFragment.this.keyboardHeight = height;
                                    ReportFragment.this.recyclerView.setPadding(ReportFragment.this.recyclerView.getPaddingLeft(), height - navigationBarHeight, ReportFragment.this.recyclerView.getPaddingRight(), ReportFragment.this.recyclerView.getPaddingBottom());
                                    ReportFragment.this.recyclerView.setTranslationY((float) (-height + navigationBarHeight));
                                    ReportFragment.this.scrollToPosition(ReportFragment.this.getViewModel().getCount());
                                }
                            } else {
                                // On hide, only the top padding and the translation go back to
                                // zero. Left, right and bottom padding keep their values.
                                ReportFragment.this.keyboardHeight = height;
                                ReportFragment.this.recyclerView.setPadding(ReportFragment.this.recyclerView.getPaddingLeft(), 0, ReportFragment.this.recyclerView.getPaddingRight(), ReportFragment.this.recyclerView.getPaddingBottom());
                                ReportFragment.this.recyclerView.setTranslationY(0.0F);
                            }

                        }
                    }
                });
            }

        }
    }

    /**
     * Posts the scroll to the list's message queue with no delay, so it runs after the current
     * work finishes. By then the fragment may be detached or the activity gone, which the guards
     * inside check before scrolling.
     */
    private void scrollToPosition(final int position) {
        if (!PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 41352).isSupported) {
            this.recyclerView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41340).isSupported) {
                        if (!ReportFragment.this.isDetached() && position >= 0 && ReportFragment.this.getActivity() != null && ReportFragment.this.smoothScroller != null) {
                            ReportFragment.this.smoothScroller.setTargetPosition(position);
                            ReportFragment.this.layoutManager.startSmoothScroll(ReportFragment.this.smoothScroller);
                        }

                    }
                }
            }, 0L);
        }
    }

    /**
     * Looks up the system navigation-bar background view in the activity. A null activity or a
     * missing view counts as hidden, and so do View.GONE (8) and View.INVISIBLE (4).
     */
    public boolean isNavigationBarVisible(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 41368);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (activity == null) {
            return false;
        } else {
            View navigationBar = activity.findViewById(android.R.id.navigationBarBackground);
            if (navigationBar == null) {
                return false;
            } else {
                int visibility = navigationBar.getVisibility();
                return visibility != 8 && visibility != 4;
            }
        }
    }

    /**
     * Registers two observers tied to this fragment's lifecycle. List results are applied to the
     * adapter as diff updates, and the refresh signal forces a full rebind through
     * notifyDataSetChanged.
     */
    private void observeViewModel() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41364).isSupported) {
            this.getViewModel().getListData().observe(this, new Observer() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onChanged(Object value) {
                    this.dispatchResult((DataResult) value);
                }

                public void dispatchResult(DataResult<RecyclerItem> dataResult) {
                    if (!PatchProxy.proxy(new Object[]{dataResult}, this, patchRedirect, false, 41341).isSupported) {
                        // A null result, or a result with no item, is ignored and leaves the
                        // adapter unchanged.
                        if (dataResult != null) {
                            RecyclerItem item = dataResult.getResult();
                            if (item != null) {
                                item.dispatchUpdatesTo(ReportFragment.this.adapter);
                            }
                        }

                    }
                }
            });
            this.getViewModel().getRefreshSignal().observe(this, new Observer() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onChanged(Object value) {
                    this.notifyChanged((Void) value);
                }

                public void notifyChanged(Void signal) {
                    if (!PatchProxy.proxy(new Object[]{signal}, this, patchRedirect, false, 41342).isSupported) {
                        ReportFragment.this.adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 41363).isSupported) {
            super.onActivityCreated(savedInstanceState);
            // Arguments must be read first, because loadReport takes reportType, groupId and
            // userId. The adapter and views are built last, by onCoverClick.
            this.onRefresh();
            this.observeViewModel();
            this.getViewModel().createModel(this.getActivity());
            this.getViewModel().loadReport(this.getDescription(), this.getImageUrl(), this.reportType, this.groupId, this.userId);
            this.onCoverClick();
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 41371).isSupported) {
        }
    }

    @Override
    public void toggleLoading(boolean loading) {
        if (!PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 41373).isSupported) {
            // After the base class toggles loading, all of the load layout's states are hidden
            // whenever the layout exists.
            super.toggleLoading(loading);
            if (this.getLoadLayout() != null) {
                this.getLoadLayout().hideAll();
            }

        }
    }

    @Override
    public void showContent() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41370).isSupported) {
            super.showContent();
        }
    }

    @Override
    public void onEmptyRetry() {
        // Empty and error retries both ask the view model to reload. Nothing happens if the view
        // model is null.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41374).isSupported) {
            if (this.getViewModel() != null) {
                this.getViewModel().reload();
            }

        }
    }

    @Override
    public void onErrorRetry() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41376).isSupported) {
            if (this.getViewModel() != null) {
                this.getViewModel().reload();
            }

        }
    }

    @Override
    public void onFirstShow() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41356).isSupported) {
            super.onFirstShow();
            // Logs page entry with the target id that depends on reportType. Empty strings and
            // null log params fill the slots this page does not use.
            AppLogReporter.logEnterPageGoods(this.getDescription(), this.getImageUrl(), "", this.getTargetId(), "", (ILogParams) null, this.getImpressionHelper());
        }
    }

    /**
     * Example: reportType "0" returns groupId, "1" returns userId, and any other value, null
     * included, returns "be_null".
     */
    public String getTargetId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41377);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.equals(this.reportType, "0")) {
            return this.groupId;
        } else {
            return TextUtils.equals(this.reportType, "1") ? this.userId : "be_null";
        }
    }

    @Override
    public void onPageDuration(long duration) {
        if (!PatchProxy.proxy(new Object[]{duration}, this, patchRedirect, false, 41357).isSupported) {
            super.onPageDuration(duration);
            // The duration is logged as its decimal string, so 1500 becomes "1500". "be_null"
            // fills the unused slots.
            AppLogReporter.logStayPage(this.getDescription(), this.getImageUrl(), String.valueOf(duration), "be_null", this.getTargetId(), "be_null", (ILogParams) null, this.getImpressionHelper());
        }
    }

    @Override
    public void onReset() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41354).isSupported) {
            // Adapter callback that forwards straight to the view model's submit.
            this.getViewModel().submit();
        }
    }

    @Override
    public void onTextChanged(Editable editable) {
        if (!PatchProxy.proxy(new Object[]{editable}, this, patchRedirect, false, 41380).isSupported) {
            // Keeps the view model's supplement text in step with every edit the adapter reports.
            this.getViewModel().setSupplement(editable);
        }
    }

    @Override
    public void onOptionSelected(ReportOptionItem reportCheck) {
        if (!PatchProxy.proxy(new Object[]{reportCheck}, this, patchRedirect, false, 41353).isSupported) {
            // The chosen option becomes the view model's report target.
            this.getViewModel().setReportTarget(reportCheck);
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41362).isSupported) {
            super.onDestroy();
            // Releases the observer that setupKeyboardListener attached to the activity.
            this.keyboardMonitor.detach();
            this.keyboardMonitor = null;
        }
    }
    // Bodies of the woven view-model calls, run by the report advices once their aspect lets the
    // call proceed.
    static final void callInit(ReportFragment fragment, ReportViewModel4Fragment model, Activity activity, org.aspectj.lang.JoinPoint joinPoint) {
        model.createModel(activity);
    }

    static final void callBindData(ReportFragment fragment, ReportViewModel4Fragment model, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        // Receives the data callback, which onCoverClick supplies as the adapter.
        model.provideModel(callback);
    }

    static final void callErrRefresh(ReportFragment fragment, ReportViewModel4Fragment model, org.aspectj.lang.JoinPoint joinPoint) {
        // Same forwarding as callRefresh: both reload the model.
        model.reload();
    }

    static final void callStart(ReportFragment fragment, ReportViewModel4Fragment model, String sourceId, String itemId, String reportType, String zeroTypeCode, String oneTypeCode, org.aspectj.lang.JoinPoint joinPoint) {
        // Forwards the five strings in order. Called from onActivityCreated, they carry the
        // description, image url, reportType, groupId and userId, whatever the parameter names
        // say.
        model.loadReport(sourceId, itemId, reportType, zeroTypeCode, oneTypeCode);
    }

    static final void callRefresh(ReportFragment fragment, ReportViewModel4Fragment model, org.aspectj.lang.JoinPoint joinPoint) {
        model.reload();
    }

    static final void callSubmit(ReportFragment fragment, ReportViewModel4Fragment model, org.aspectj.lang.JoinPoint joinPoint) {
        model.submit();
    }

    static final void callOnChecked(ReportFragment fragment, ReportViewModel4Fragment model, ReportOptionItem reportTarget, org.aspectj.lang.JoinPoint joinPoint) {
        model.setReportTarget(reportTarget);
    }

    static final void callAfterTextChanged(ReportFragment fragment, ReportViewModel4Fragment model, Editable supplement, org.aspectj.lang.JoinPoint joinPoint) {
        model.setSupplement(supplement);
    }

    // The body of onClick, which handles no view itself.
    static final void handleClick(ReportFragment fragment, View view, org.aspectj.lang.JoinPoint joinPoint) {
    }
}
