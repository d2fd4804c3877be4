/*
 * Shows search suggestions in a popup under an anchor view, backed by a SuggestViewModel that is
 * shared through the activity. Each view model call (start, bindData, requestSuggest,
 * cancelSuggest) is wrapped: a JoinPoint and a state array go into a matching closure, which is
 * handed to NotNullGetViewModelAspect.aroundGetViewModel. The closure's run then calls the static
 * invoke* method that makes the real call. The view model posts each fetched keyword to LiveData.
 * The observer refreshes the list only while that keyword is still current, then shows the popup,
 * or dismisses it when the list is empty.
 */
package com.ss.android.homed.pm_app_base.web.search.suggest;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.data.IDataBinder;
import com.ss.android.homed.pm_app_base.web.search.suggest.adapter.SuggestDataSource;
import com.ss.android.homed.pm_app_base.web.search.suggest.adapter.SuggestItemListener;
import com.ss.android.homed.pm_app_base.web.search.suggest.adapter.SuggestListAdapter;
import com.evsaria.android.uikit.view.recyclerview.FixLinearLayoutManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SuggestPopupWindow extends PopupWindow implements SuggestItemListener {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Static join point descriptions, built once in the static initializer. Each closure's
     * JoinPoint is made from one of them.
     */
    private static JoinPoint.StaticPart startStaticPart;
    private static JoinPoint.StaticPart bindDataStaticPart;
    private static JoinPoint.StaticPart requestSuggestStaticPart;
    private static JoinPoint.StaticPart cancelSuggestStaticPart;
    /**
     * The anonymous observer reads recyclerView and adapter. Both are set in initView and
     * initAdapter, and release nulls recyclerView.
     */
    public RecyclerView recyclerView;
    public SuggestListAdapter adapter;
    /**
     * The keyword last passed to requestSuggest, empty ones included. The observer compares
     * incoming results against it, and the item callbacks pass it on to the listener.
     */
    public String keyword;
    private SuggestPopupListener listener;
    /**
     * Runs on each layout pass of parentView. It resizes the popup to the parent height minus 54
     * dp and the status bar height, and calls update only when the height differs. It reads
     * parentView and activity, so release removes it before nulling them.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onGlobalLayout() {
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false,
                    43215).isSupported) {
                int height = SuggestPopupWindow.this.getHeight();
                // Example: a 2000 px parent, with 54 dp at density 3 equal to 162 px and a 72 px
                // status bar, gives a target of 2000 - 162 - 72 = 1766 px.
                int targetHeight = ((SuggestPopupWindow.this.parentView.getHeight() - (
                        (int) DimenUtils.dip2Px(SuggestPopupWindow.this.activity, 54.0f))) - DimenUtils.getStatusBarHeight(
                        SuggestPopupWindow.this.activity));
                if (height != targetHeight) {
                    SuggestPopupWindow suggestPopupWindow = SuggestPopupWindow.this;
                    // update keeps the anchor and the current width, and changes only the height.
                    suggestPopupWindow.update(suggestPopupWindow.anchorView,
                            SuggestPopupWindow.this.getWidth(), targetHeight);
                }
            }
        }
    };
    public FragmentActivity activity;
    public ViewGroup parentView;
    public ViewGroup anchorView;
    private SuggestViewModel viewModel;
    private Observer suggestObserver;

    static {
        // This must run before any constructor call, because the constructor builds a JoinPoint
        // from startStaticPart.
        initStaticParts();
    }

    // Join point descriptions for the view model calls routed through the aspect
    private static void initStaticParts() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 43225).isSupported) {
            return;
        }
        // Each makeSJP records a method-call signature on SuggestViewModel: name, parameter types
        // and names, and void return type. The wrapped calls later use these signatures to
        // describe their join points.
        Factory factory = new Factory("SuggestPopupWindow.java", SuggestPopupWindow.class);
        startStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_app_base.web.search.suggest.SuggestViewModel",
                        "java.lang.String:java.lang.String", "prePageId:pageId", "", "void"), 67);
        bindDataStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_app_base.web.search.suggest.SuggestViewModel",
                        "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 150);
        requestSuggestStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "requestSuggest", "com.ss.android.homed.pm_app_base.web.search.suggest.SuggestViewModel",
                        "java.lang.String:java.lang.String", "keyword:preKeyword", "", "void"), 178);
        cancelSuggestStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "cancelSuggest", "com.ss.android.homed.pm_app_base.web.search.suggest.SuggestViewModel", "",
                        "", "", "void"), 185);
    }

    /**
     * Order matters here. activity and viewModel must be set before initView, because initAdapter
     * builds the adapter with the activity and binds it through the view model, and initObserver
     * observes the view model's LiveData. Any throwable raised by the wrapped calls is rethrown
     * unchanged through sneakyThrow.
     */
    public SuggestPopupWindow(FragmentActivity activity, ViewGroup parentView, ViewGroup anchorView, String prePageId) {
        super(activity);
        try {
            View view = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(2131493883, null);
            this.activity = activity;
            this.parentView = parentView;
            this.anchorView = anchorView;
            // ViewModelProviders.of(activity) scopes the view model to the activity, so popups
            // created in the same activity share one SuggestViewModel and its data source.
            this.viewModel = ViewModelProviders.of(activity).get(SuggestViewModel.class);
            SuggestViewModel viewModel = this.viewModel;
            JoinPoint joinPoint = Factory.makeJP(startStaticPart, this, viewModel, prePageId, "page_search_suggest");
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // The state order must match StartSuggestClosure.run: popup, view model, prePageId,
            // page id, JoinPoint.
            Object[] state = {this, viewModel, prePageId, "page_search_suggest", joinPoint};
            // The closure's run leads to invokeStart, which stores the page ids in the view model
            // before any request is made.
            aspect.aroundGetViewModel(new StartSuggestClosure(state).linkClosureAndJoinPoint(4112));
            setContentView(view);
            // The listener is registered here and removed in release. Until it is removed,
            // parentView's tree observer holds a reference to this popup.
            this.parentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            // Hides the soft keyboard on each touch event in the popup, using the token of the
            // activity's decor view. It returns false, so the event is still dispatched normally.
            setTouchInterceptor(new View.OnTouchListener() {

                public static ChangeQuickRedirect quickRedirect;

                @Override
                public boolean onTouch(View touchedView, MotionEvent event) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{touchedView, event}, this, quickRedirect, false, 43216);
                    if (proxy.isSupported) {
                        return (Boolean) proxy.result;
                    }
                    // peekDecorView returns null when no decor view exists yet, and in that case
                    // the keyboard is left alone.
                    View decorView = activity.getWindow().peekDecorView();
                    if (decorView != null) {
                        ((InputMethodManager) activity.getSystemService("input_method"))
                                .hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                    }
                    return false;
                }
            });
            // initObserver must come after initView, because the observer dereferences
            // recyclerView and adapter.
            initView(view);
            initObserver();
            setWidth(-1);
            // Same height formula as the layout listener and showDropDown, which apply it again
            // later.
            setHeight(parentView.getHeight() - (int) DimenUtils.dip2Px(this.activity, 54.0F)
                    - DimenUtils.getStatusBarHeight(this.activity));
            // The popup is not focusable, so the window behind keeps input focus.
            setFocusable(false);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(-1));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Target of StartSuggestClosure.run. It only forwards to SuggestViewModel.start, which stores
     * the page ids that later suggestion requests use.
     */
    static final void invokeStart(SuggestPopupWindow popupWindow, SuggestViewModel model, String prePageId,
            String pageId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{popupWindow, model, prePageId, pageId, joinPoint}, null, quickRedirect, true, 43224).isSupported) {
            return;
        }
        model.start(prePageId, pageId);
    }

    private void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 43231).isSupported) {
            return;
        }
        // recyclerView must be set before initAdapter, because initAdapter installs the layout
        // manager on it.
        recyclerView = (RecyclerView) view.findViewById(2131298021);
        initAdapter();
    }

    /**
     * Detaches the layout listener, touch interceptor, LiveData observer and list adapter. It also
     * drops the activity, views, view model and listener. It does not dismiss the popup. After it
     * runs, showDropDown returns early because anchorView is null.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43236).isSupported) {
            return;
        }
        ViewGroup parent = parentView;
        if (parent != null) {
            // parentView goes into a local and is checked for null, because a second release finds
            // it already null.
            parent.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        setTouchInterceptor(null);
        activity = null;
        parentView = null;
        anchorView = null;
        // The observer is removed before viewModel is cleared. Otherwise the activity-scoped
        // LiveData would keep referring to this popup until the activity is destroyed.
        if (viewModel != null && suggestObserver != null) {
            viewModel.getSuggestLiveData().removeObserver(suggestObserver);
        }
        suggestObserver = null;
        viewModel = null;
        RecyclerView list = recyclerView;
        if (list != null) {
            // Only the list's adapter is cleared here. The adapter field itself stays set.
            list.setAdapter(null);
            recyclerView = null;
        }
        listener = null;
    }

    /**
     * The listener receives item clicks, tag clicks and item impressions, each with the current
     * keyword. Passing null stops the forwarding.
     */
    public void setListener(SuggestPopupListener listener) {
        this.listener = listener;
    }

    private void initObserver() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43222).isSupported) {
            return;
        }
        // The LiveData carries only the keyword a result belongs to. The rows come from the
        // SuggestDataSource that was handed to the adapter through bindData.
        suggestObserver = new Observer() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Object o) {
                // This cast relies on the view model's LiveData being declared as
                // MutableLiveData<String>.
                onKeywordChanged((String) o);
            }

            public void onKeywordChanged(String changedKeyword) {
                if (PatchProxy.proxy(new Object[]{changedKeyword}, this, quickRedirect, false, 43217).isSupported) {
                    return;
                }
                // ignore results for a keyword that is no longer current
                if (TextUtils.equals(changedKeyword, SuggestPopupWindow.this.keyword)) {
                    // The adapter is attached to the list on the first matching result, so the
                    // list has no adapter before data arrives. Later results only refresh it.
                    if (SuggestPopupWindow.this.recyclerView.getAdapter() == null) {
                        SuggestPopupWindow.this.recyclerView.setAdapter(SuggestPopupWindow.this.adapter);
                    } else {
                        SuggestPopupWindow.this.adapter.notifyDataSetChanged();
                    }
                    // Example: "sofa" is posted while keyword is still "sofa" and three items
                    // exist, so the popup is shown; with zero items it would be dismissed. A
                    // result for "so" that arrives after the user typed "sofa" fails the keyword
                    // check above and is ignored.
                    if (SuggestPopupWindow.this.adapter.getItemCount() != 0) {
                        SuggestPopupWindow.this.showDropDown();
                    } else {
                        SuggestPopupWindow.this.dismiss();
                    }
                }
            }
        };
        // The activity is the lifecycle owner, so results are delivered only while the activity is
        // active. onChanged runs on the main thread even though the view model uses postValue.
        viewModel.getSuggestLiveData().observe(activity, suggestObserver);
    }

    /**
     * Creates the adapter with this popup as its item listener. It then binds the adapter to the
     * view model's data source through the wrapped bindData, and installs a linear layout manager.
     * No adapter is set on the list yet.
     */
    private void initAdapter() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43237).isSupported) {
                return;
            }
            this.adapter = new SuggestListAdapter(activity, this);
            SuggestViewModel viewModel = this.viewModel;
            SuggestListAdapter adapter = this.adapter;
            JoinPoint joinPoint = Factory.makeJP(bindDataStaticPart, this, viewModel, adapter);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // The state order must match BindDataClosure.run: popup, view model, adapter,
            // JoinPoint.
            Object[] state = {this, viewModel, adapter, joinPoint};
            aspect.aroundGetViewModel(new BindDataClosure(state).linkClosureAndJoinPoint(4112));
            recyclerView.setLayoutManager(new FixLinearLayoutManager(activity));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Forwards to SuggestViewModel.bindData, which hands the shared SuggestDataSource to the
     * binder.
     */
    static final void invokeBindData(SuggestPopupWindow popupWindow, SuggestViewModel model, IDataBinder dataBinder,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{popupWindow, model, dataBinder, joinPoint}, null, quickRedirect, true, 43230).isSupported) {
            return;
        }
        model.bindData(dataBinder);
    }

    /**
     * Shows the popup below anchorView unless it is already showing, the anchor was cleared by
     * release, or the anchor has no window token yet. A result that arrives before the anchor is
     * attached therefore shows nothing.
     */
    private void showDropDown() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43229).isSupported) {
            return;
        }
        if (isShowing()) {
            return;
        }
        ViewGroup anchor = anchorView;
        if (anchor == null) {
            return;
        }
        if (anchor.getWindowToken() != null) {
            // The height is recomputed each time the popup is shown, so it reflects the parent's
            // size at that moment.
            setHeight(parentView.getHeight() - (int) DimenUtils.dip2Px(activity, 54.0F)
                    - DimenUtils.getStatusBarHeight(activity));
            setSoftInputMode(32);
            setInputMethodMode(1);
            showAsDropDown(anchorView);
        }
    }

    /**
     * Stores keyword even when it is empty or null, and in that case dismisses instead of
     * requesting, so a late result for an older keyword fails the observer's check. Example:
     * typing "so" and then clearing the field dismisses the popup, and a "so" result that arrives
     * later no longer matches.
     */
    public void requestSuggest(String keyword, String preKeyword) {
        try {
            if (PatchProxy.proxy(new Object[]{keyword, preKeyword}, this, quickRedirect, false, 43232).isSupported) {
                return;
            }
            this.keyword = keyword;
            if (!TextUtils.isEmpty(keyword)) {
                SuggestViewModel viewModel = this.viewModel;
                JoinPoint joinPoint = Factory.makeJP(requestSuggestStaticPart, this, viewModel, keyword, preKeyword);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                // The state order must match RequestSuggestClosure.run, with keyword before
                // preKeyword.
                Object[] state = {this, viewModel, keyword, preKeyword, joinPoint};
                aspect.aroundGetViewModel(new RequestSuggestClosure(state).linkClosureAndJoinPoint(4112));
            } else {
                dismiss();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Forwards to SuggestViewModel.requestSuggest, which starts the SearchApi fetch.
     */
    static final void invokeRequestSuggest(SuggestPopupWindow popupWindow, SuggestViewModel model, String keyword,
            String preKeyword, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{popupWindow, model, keyword, preKeyword, joinPoint}, null, quickRedirect, true, 43228).isSupported) {
            return;
        }
        model.requestSuggest(keyword, preKeyword);
    }

    /**
     * Forwards to SuggestViewModel.cancelSuggest, which updates the data source with null data at
     * the current time.
     */
    static final void invokeCancelSuggest(SuggestPopupWindow popupWindow, SuggestViewModel model, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{popupWindow, model, joinPoint}, null, quickRedirect, true, 43226).isSupported) {
            return;
        }
        model.cancelSuggest();
    }

    /**
     * Clears the view model's suggestion data through the wrapped call. It does not change
     * keyword, does not dismiss the popup and posts nothing to LiveData, so it does not refresh
     * the list.
     */
    public void cancelSuggest() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43223).isSupported) {
                return;
            }
            SuggestViewModel viewModel = this.viewModel;
            JoinPoint joinPoint = Factory.makeJP(cancelSuggestStaticPart, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] state = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new CancelSuggestClosure(state).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The adapter callbacks here add the current keyword and pass the event on to the listener.
     * They do nothing when no listener is set, including after release.
     */
    @Override
    public void onItemClick(SuggestDataSource.SuggestItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 43234).isSupported) {
            return;
        }
        SuggestPopupListener popupListener = this.listener;
        if (popupListener != null) {
            popupListener.onItemClick(item, keyword);
        }
    }

    @Override
    public void onTagClick(String tag, SuggestDataSource.SuggestItem item, String extra) {
        if (PatchProxy.proxy(new Object[]{tag, item, extra}, this, quickRedirect, false, 43233).isSupported) {
            return;
        }
        SuggestPopupListener popupListener = this.listener;
        if (popupListener != null) {
            popupListener.onTagClick(tag, item, extra, keyword);
        }
    }

    @Override
    public void onItemShow(SuggestDataSource.SuggestItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 43227).isSupported) {
            return;
        }
        SuggestPopupListener popupListener = this.listener;
        if (popupListener != null) {
            popupListener.onItemShow(item, keyword);
        }
    }

    // Rethrows any throwable from the aspect advice without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Implemented by the host to react to suggestion clicks and impressions. keyword is the
     * popup's keyword at the moment of the event.
     */
    public interface SuggestPopupListener {
        void onItemClick(SuggestDataSource.SuggestItem item, String keyword);

        void onTagClick(String tag, SuggestDataSource.SuggestItem item, String extra, String keyword);

        void onItemShow(SuggestDataSource.SuggestItem item, String keyword);
    }
}
