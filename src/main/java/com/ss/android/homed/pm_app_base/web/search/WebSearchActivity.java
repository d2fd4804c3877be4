/*
 * Runs a search screen layered over a web page. onCreate reads the hint, keyword, path and log
 * parameters from the intent, builds the search bar and its suggestion popup, and adds a
 * recommended-keywords fragment; it then either searches the given keyword at once or shows and
 * logs the hint. Typed text, the hint, suggestion items, recommended keywords and JS events all go
 * through searchWithInput and doSearch. These update currentKeyword, build a URL on the ERP base
 * URL and load it into the web fragment. A static list of ActivityRef entries tracks the open
 * instances so that older search pages can be closed. The finishing flag stops suggestion requests
 * once closing has begun.
 */
package com.ss.android.homed.pm_app_base.web.search;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.ss.android.homed.ak.request.ErpRequest;
import com.ss.android.homed.pi_basemodel.jsbridge.event.JsEventListener;
import com.ss.android.homed.pi_basemodel.jsbridge.event.JsEventSender;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pm_app_base.AppLogReporter;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsFragment;
import com.ss.android.homed.pm_app_base.web.search.suggest.SuggestPopupWindow;
import com.ss.android.homed.pm_app_base.web.search.suggest.adapter.SuggestDataSource;
import com.ss.android.homed.pm_app_base.web.ui.WebActivity;
import com.ss.android.homed.pm_app_base.web.ui.WebFragment;
import com.evsaria.android.uikit.base.DecorateStyle;
import com.evsaria.android.uikit.view.text.HintMarqueeEditText;
import com.evsaria.android.utils.activity.ActivityRef;
import com.evsaria.android.utils.common.UrlUtils;
import com.evsaria.android.utils.common.UrlUtils2;
import com.evsaria.android.web.BrowserFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class WebSearchActivity extends WebActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, JsEventSender, JsEventListener, SuggestPopupWindow.SuggestPopupListener {
    public HintMarqueeEditText searchInput;
    public ImageView clearButton;
    public TextView cancelButton;
    public ImageView backButton;
    public SuggestPopupWindow suggestPopup;
    private RecommendKeywordsFragment keywordsFragment;
    /**
     * Text the activity put into the box itself. afterTextChanged skips the suggestion request
     * when the new text equals it, and doSearch clears it again.
     */
    private String lastInput;
    private String inputFrom;
    /**
     * Keyword of the latest search. It is passed to every suggestion request, and doSearch sends
     * the previous value as pre_keyword.
     */
    public String currentKeyword;
    /**
     * First trimmed segment of the "|"-separated hint. It is searched or opened when the user
     * presses search with an empty box.
     */
    private String hintKeyword;
    private String hintUrl;
    /**
     * Full raw hint string, kept untrimmed and handed to the keywords fragment as "bundle_tips".
     */
    private String hintText;
    private final String baseUrl = ErpRequest.getBaseUrl();
    private final String searchPath = "/search/";
    private final String defaultAction = "main";
    /**
     * Path segment after "/search/" in the search URL. parseIntent can replace it from the intent,
     * and onEvent can change it later.
     */
    private String searchAction = "main";
    /**
     * When not empty, this replaces the whole "/search/<action>/" part of the search URL.
     */
    private String urlPath = "";
    private String forcePrePage = "";
    private String keyword;
    private ILogParams logParams;
    /**
     * Set at the start of closeSearch so that text changes made during the exit transition do not
     * request suggestions.
     */
    private boolean finishing;
    private IParams params;
    public String sharedElementDark;
    public String sharedElementText;
    public ImageView searchIcon;
    public ImageView voiceIcon;
    public View sharedElementBg;
    private String onlyHint;
    private String aladdinOrder;
    private ViewGroup rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. parseIntent fills sharedElementDark and onlyHint, which initViews
        // reads. initViews assigns rootView, which the popup constructor takes. The popup must
        // exist before any search or touch handler uses it.
        super.onCreate(savedInstanceState);
        pushActivity(this);
        parseIntent();
        initViews();
        setupSharedElementTransition();
        suggestPopup = new SuggestPopupWindow(this, (ViewGroup) findViewById(getContentViewId()), rootView, getFromPageId());
        suggestPopup.setListener(this);
        showKeywordsFragment();

        // A keyword only triggers an immediate search when no hint keyword came with it. fromDeep
        // is true, so opening this page does not close the other search pages.
        if (!TextUtils.isEmpty(keyword) && TextUtils.isEmpty(hintKeyword)) {
            searchWithCommon(true, inputFrom, keyword, "");
        } else {
            reportBlankSearch(searchInput);
        }

    }

    @Override
    public void onFirstStart() {
        super.onFirstStart();
        AppLogReporter.logEnterPageParams(getFromPageId(), getImageUrl(), logParams, getActivityImpression());
    }

    @Override
    public void reportStayTime(long duration) {
        super.reportStayTime(duration);
        AppLogReporter.logEnterPageParamsIds(getFromPageId(), getImageUrl(), String.valueOf(duration), logParams, getActivityImpression());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_search;
    }

    // The page opens without a url (it loads the search page once a keyword is searched), so the
    // browser's missing-url check must not close it.
    @Override
    public boolean shouldFinishOnError() {
        return false;
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            parseHintText(intent.getStringExtra("hint"));
            hintUrl = intent.getStringExtra("hint_url");
            keyword = intent.getStringExtra("keyword");
            params = IParams.IParamsUtils.fromIntent(intent);
            if (params != null) {
                sharedElementDark = (String) params.get("shared_element_dark");
                sharedElementText = (String) params.get("shared_element_text");
            }

            if (!TextUtils.isEmpty(intent.getStringExtra("url_path"))) {
                urlPath = intent.getStringExtra("url_path");
            }

            // The extra can be absent and give null, which overwrites the "main" default. The
            // empty check below restores it.
            searchAction = intent.getStringExtra("search_action");
            onlyHint = intent.getStringExtra("only_hint");
            aladdinOrder = intent.getStringExtra("aladdin_order");

            if (TextUtils.isEmpty(searchAction)) {
                searchAction = "main";
            }

            // log_params also supplies inputFrom, which becomes input_from for the first search,
            // and forcePrePage, which overrides pre_page in every search URL.
            logParams = (ILogParams) intent.getSerializableExtra("log_params");

            if (logParams != null) {
                inputFrom = logParams.get("input_from");
                forcePrePage = logParams.getForcePrePage();
            }

        }
    }

    private void parseHintText(String hintText) {
        if (TextUtils.isEmpty(hintText)) {
            return;
        }

        // For example, "sofa | bed" splits into "sofa " and " bed", which trim to "sofa" and
        // "bed", so hintKeyword becomes "sofa". hintText keeps the original "sofa | bed".
        String[] hintArray = hintText.split("\\|");

        for (int i = 0; i < hintArray.length; ++i) {
            hintArray[i] = hintArray[i].trim();
        }

        // split returns an empty array when the hint holds only separators; no keyword is taken then.
        if (hintArray.length == 0) {
            return;
        }
        hintKeyword = hintArray[0];
        this.hintText = hintText;
    }

    @Override
    public BrowserFragment createFragment() {
        // Configures the web fragment after the base class creates it: no back control and no
        // pull-to-refresh.
        BrowserFragment browserFragment = super.createFragment();
        getWebFragment().setLoadBackgroundColor(-1);
        getWebFragment().setBackVisible(false);
        getWebFragment().setCanPullToRefresh(false);
        return browserFragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (searchInput != null) {
            // The watcher is attached only while resumed. Text set while paused, such as by the
            // exit transition, reaches afterTextChanged only if the activity resumes again.
            searchInput.addTextChangedListener(this);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
        if (searchInput != null) {
            searchInput.removeTextChangedListener(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        if (suggestPopup != null) {
            suggestPopup.release();
        }
        searchInput.cancelCallbacks();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void adjustTopPadding() {
        rootView = findViewById(R.id.ll_root);
        int statusHeight = DimenUtils.getStatusBarHeight(this);
        // The bar grows by the status bar height, and its top padding grows by the same amount, so
        // its content sits below the status bar. This method must run first in initViews because
        // it is what assigns rootView.
        rootView.getLayoutParams().height += statusHeight;
        rootView.setPadding(rootView.getPaddingLeft(),rootView.getPaddingTop() + statusHeight,rootView.getPaddingRight(),rootView.getPaddingBottom());
    }

    private void initViews() {
        adjustTopPadding();
        sharedElementBg = rootView.findViewById(R.id.rl_search_container);
        searchIcon = rootView.findViewById(R.id.iv_search);
        if (!TextUtils.isEmpty(sharedElementDark)) {
            searchIcon.setImageResource(R.drawable.search_shared_element_icon);
        }
        voiceIcon = rootView.findViewById(R.id.iv_voice);
        searchInput = rootView.findViewById(R.id.et_search);
        // This is the default hint. A non-empty only_hint extra replaces it. reportBlankSearch
        // later replaces either one with the hint keyword when a hint keyword is present.
        searchInput.setHintString("搜搜我的疑问");
        if (!TextUtils.isEmpty(onlyHint)) {
            searchInput.setHintString(onlyHint);
        }

        clearButton = rootView.findViewById(R.id.iv_clear);
        cancelButton = rootView.findViewById(R.id.tv_cancel);
        backButton = rootView.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(this);
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On every touch-down the cursor comes back and suggestions are requested, even
                // for empty text. The clear, cancel and back buttons switch to editing mode only
                // when text is present.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    searchInput.setCursorVisible(true);
                    String searchValue = searchInput.getText().toString();
                    if (!TextUtils.isEmpty(searchValue)) {
                        clearButton.setVisibility(View.VISIBLE);
                        cancelButton.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.GONE);
                    }
                    suggestPopup.requestSuggest(searchValue, currentKeyword);
                }
                // Returning false lets the edit text still handle the touch itself, such as
                // focusing and placing the cursor.
                return false;
            }
        });
    }

    private void showKeywordsFragment() {
        if (keywordsFragment == null) {
            keywordsFragment = new RecommendKeywordsFragment();
            // Arguments are set only when a hint was parsed. Without them the fragment gets no
            // tips.
            if (hintText != null) {
                Bundle args = new Bundle();
                args.putString("bundle_tips", hintText);
                keywordsFragment.setArguments(args);
            }
            keywordsFragment.setListener(keywordListener);
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.setCustomAnimations(R.anim.right_to_left_seek, R.anim.right_to_left_out);
        // The fragment is added, not replaced, into fl_content. onCreate calls this once.
        transaction.add(R.id.fl_content, keywordsFragment);
        transaction.commit();
    }

    private void doSearch(String fn, String keyword, String recommendText, String wordId,String text) {

        // The old keyword is read before it is overwritten, so the URL's pre_keyword names the
        // previous search, not the current one.
        String preKeyword = currentKeyword;
        currentKeyword = keyword;
        // lastInput was only needed to suppress the suggestion request for text set by the
        // activity. Clearing it lets the user's next edit request suggestions again.
        lastInput = null;

        if (keywordsFragment != null) {
            keywordsFragment.submitKeywords(keyword,"", recommendText,wordId);
        }

        suggestPopup.cancelSuggest();
        suggestPopup.dismiss();
        hideKeyboard();
        searchInput.setCursorVisible(false);
        clearButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        String url = buildSearchUrl(fn, keyword, preKeyword, wordId,text);
        // A null URL comes back only from the encoding exception path. In that case nothing is
        // loaded, but the bar is still reset.
        if (!TextUtils.isEmpty(url)) {
            loadSearchUrl(url);
        }

    }

    private String buildSearchUrl(String fn, String keyword, String preKeyword, String wordId,String text) {
        try {
            // With searchAction "main" and no urlPath, the URL starts as baseUrl +
            // "/search/main/". With urlPath "foo", it starts as baseUrl + "/foo/" instead.
            String searchPathAction = searchPath + searchAction + "/";

            if (!TextUtils.isEmpty(urlPath)) {
                searchPathAction = "/" + urlPath + "/";
            }

            String url = baseUrl + searchPathAction;

            // input_from is appended as given, while the keyword and the other free-text values
            // below are URL-encoded as UTF-8.
            url = UrlUtils2.appendParam(url, "input_from", fn);
            if (!TextUtils.isEmpty(keyword)) {
                url = UrlUtils2.appendParam(url, "keyword", URLEncoder.encode(keyword, "UTF-8"));
            }

            if (!TextUtils.isEmpty(preKeyword)) {
                url = UrlUtils2.appendParam(url, "pre_keyword", URLEncoder.encode(preKeyword, "UTF-8"));
            }

            if (!TextUtils.isEmpty(wordId)) {
                url = UrlUtils2.appendParam(url, "word_id", URLEncoder.encode(wordId, "UTF-8"));
            }

            if (!TextUtils.isEmpty(text)) {
                url = UrlUtils2.appendParam(url, "sub_rank", URLEncoder.encode(text, "UTF-8"));
            }

            if (!TextUtils.isEmpty(aladdinOrder)) {
                url = UrlUtils2.appendParam(url, "aladdin_order", URLEncoder.encode(aladdinOrder, "UTF-8"));
            }

            // forcePrePage from the log params wins over the page id this activity was opened
            // from.
            url = UrlUtils2.appendParam(url, "pre_page", !TextUtils.isEmpty(forcePrePage) ? forcePrePage : getFromPageId());
            url = UrlUtils2.appendParam(url, "cur_page", "page_search_tab");
            url = UrlUtils2.appendParam(url, "app_entrance", DecorateStyle.getStyle());
            url = LogParams.addToUrl(url, logParams);
            return url;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // This is reached only if URLEncoder rejects "UTF-8", a charset every Java platform is
        // required to support.
        return null;
    }

    private void loadSearchUrl(String url) {
        WebFragment webFragment = getWebFragment();
        // Without a web fragment, the activity-level loadUrl handles the first load.
        if (webFragment == null) {
            loadUrl(url);
        } else {
            // afterTextChanged hides the web page when the box is emptied, so it is shown again
            // before the new results load.
            if (webFragment.isHidden()) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.show(webFragment);
                transaction.commit();
            }
            webFragment.toggleLoading(false);
            webFragment.loadUrl(url,true, getDebugHeaders());
        }

        if (searchInput != null) {
            // After any search, the hint switches to a different text from the initial one.
            searchInput.setHintString("搜一搜你想看的");
        }

    }

    private void hideWebFragment() {
        WebFragment webFragment = getWebFragment();

        // Hides the results only if they are showing, so repeated empty-text events commit no
        // extra transactions.
        if (webFragment != null && !webFragment.isHidden()) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(webFragment);
            transaction.commit();
        }
    }

    private void hideKeywordsFragment() {
        if (keywordsFragment != null && !keywordsFragment.isHidden()) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(keywordsFragment);
            transaction.commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (backButton == v) {
            closeSearch();
        } else if (cancelButton == v) {
            // The first tap on cancel only drops focus and the keyboard. A tap while the box is
            // unfocused closes the page.
            if (searchInput != null) {
                if (searchInput.isFocused()) {
                    searchInput.clearFocus();
                    hideKeyboard();
                } else {
                    closeSearch();
                }
            }

        } else if (clearButton == v) {
            // Setting null empties the box. That fires afterTextChanged, which hides the web
            // results and the clear button.
            searchInput.setText(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Once closing has begun, no suggestions are requested and the buttons and web fragment
        // stay as they are.
        if (!finishing) {
            String input = s.toString();
            // Text that equals lastInput was put there by the activity, so no suggestion request
            // is made for it.
            if (!TextUtils.equals(lastInput, input)) {
                suggestPopup.requestSuggest(input, currentKeyword);
            }

            // The clear button becomes INVISIBLE here, which keeps its space, while doSearch sets
            // it to GONE.
            if (TextUtils.isEmpty(input)) {
                clearButton.setVisibility(View.INVISIBLE);
                hideWebFragment();
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search key. Other actions fall through
        // and return false.
        if (actionId == 3) {
            String searchValue = searchInput.getText().toString();
            // Empty box with a hint: a hint URL opens directly as a scheme, otherwise the hint
            // keyword is searched as if the user had typed it.
            if (TextUtils.isEmpty(searchValue) && !TextUtils.isEmpty(hintKeyword)) {
                if (!TextUtils.isEmpty(hintUrl)) {
                    // appendParam skips enter_from when it is already present, so pressing search
                    // again does not grow the URL.
                    hintUrl = UrlUtils2.appendParam(hintUrl, "enter_from", "click_hint");
                    SchemeEntry.open(this, Uri.parse(hintUrl));

                    if (keywordsFragment != null) {
                        keywordsFragment.submitKeywords(hintKeyword,hintUrl,"icon","");
                    }
                } else {
                    // lastInput is set before setText so that afterTextChanged does not request
                    // suggestions for the hint.
                    lastInput = hintKeyword;
                    searchInput.setText(hintKeyword);
                    doSearch("hint", hintKeyword, "common", "", "");
                }
                // Each id falls back to "be_null" when params is null or the value is empty.
                // reportBlankSearch uses the same fallbacks.
                String requestId = params != null && !TextUtils.isEmpty((CharSequence) params.get("requestId")) ? (String) params.get("requestId") : "be_null";
                String wordId = params != null && !TextUtils.isEmpty((CharSequence) params.get("wordId")) ? (String) params.get("wordId") : "be_null";
                String kgId = params != null && !TextUtils.isEmpty((CharSequence) params.get("kgId")) ? (String) params.get("kgId") : "be_null";
                AppLogReporter.logClientShowExtended(getFromPageId(), "page_search", "", "btn_search_blank_key", "", hintKeyword, "", "search_blank_key", requestId, kgId, wordId, "", getActivityImpression());
                return true;
            }

            if (!TextUtils.isEmpty(searchValue)) {
                doSearch("typewrite", searchValue, "common", "", "");
                return true;
            }

            // With both the box and the hint keyword empty, only the keyboard is hidden, and false
            // lets the default IME handling run.
            hideKeyboard();
        }

        return false;
    }

    private void hideKeyboard() {
        // peekDecorView returns null before the window's decor exists. In that case there is no
        // window token and nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    private void reportBlankSearch(HintMarqueeEditText searchInput) {
        // The hint keyword replaces the default or only_hint hint text. This logs a show event
        // only when a hint keyword exists.
        if (!TextUtils.isEmpty(hintKeyword)) {
            searchInput.setHintString(hintKeyword);
            try {
                String requestId = params != null && !TextUtils.isEmpty((CharSequence) params.get("requestId")) ? (String) params.get("requestId") : "be_null";
                String wordId = params != null && !TextUtils.isEmpty((CharSequence) params.get("wordId")) ? (String) params.get("wordId") : "be_null";
                String kgId = params != null && !TextUtils.isEmpty((CharSequence) params.get("kgId")) ? (String) params.get("kgId") : "be_null";
                AppLogReporter.logClientShowComplete(getFromPageId(), "page_search", "", hintKeyword, "", "", "", "search_blank_key", "22", requestId, kgId, wordId, "", "", "", "", "", getActivityImpression());
            } catch (Throwable e) {
            }

        }
    }

    @Override
    public void onItemClick(SuggestDataSource.SuggestItem suggestItem,String query) {
        // The page name is "page_search_tab" only when web results are visible, and "page_search"
        // otherwise.
        String pageName = getWebFragment() == null || getWebFragment().isHidden() ? "page_search" : "page_search_tab";
        AppLogReporter.logClickEventFull(getFromPageId(), pageName, String.valueOf(suggestItem.type), "click_search_sug", "", suggestItem.keyword, String.valueOf(suggestItem.extras), "search_sug_key", suggestItem.trackId, suggestItem.trackName, suggestItem.trackType, "", String.valueOf(suggestItem.typeCode),query, suggestItem.searchFrom,suggestItem.searchId,getActivityImpression());
        // Trace: this calls searchWithInput(false, "suggest", keyword, "common", "", typeCode).
        // The URL then gets input_from=suggest and sub_rank=typeCode, and older search pages are
        // closed.
        searchWithCommon(false, "suggest", suggestItem.keyword,String.valueOf(suggestItem.typeCode));
    }

    @Override
    public void onTagClick(String searchId, SuggestDataSource.SuggestItem suggestItem, String actionUrl,String query) {
        if (!TextUtils.isEmpty(actionUrl)) {
            String pageName = getWebFragment() != null && !getWebFragment().isHidden() ? "page_search_tab" : "page_search";
            AppLogReporter.logClickEventFull(getFromPageId(), pageName, String.valueOf(suggestItem.type), "click_search_sug", "", suggestItem.keyword, String.valueOf(suggestItem.extras), "", suggestItem.trackId, suggestItem.trackName, suggestItem.trackType, "", String.valueOf(suggestItem.typeCode),query,suggestItem.searchFrom,suggestItem.searchId,getActivityImpression());
            // Only actions that go to another search page get input_from=suggest. If setQueryParam
            // returns null, the original URL is kept.
            if (TextUtils.equals(UrlUtils.getHost(actionUrl), "page_search")) {
                Uri uri = UrlUtils.setQueryParam(actionUrl, "input_from", "suggest");
                if (uri != null) {
                    actionUrl = uri.toString();
                }
            }

            if (!TextUtils.isEmpty(actionUrl)) {
                SchemeEntry.open(this, Uri.parse(actionUrl));
            }

        }
    }

    @Override
    public void onItemShow(SuggestDataSource.SuggestItem suggestItem,String query) {
        String pageName = getWebFragment() != null && !getWebFragment().isHidden() ? "page_search_tab" : "page_search";
        AppLogReporter.logClientShowComplete(getFromPageId(), pageName, String.valueOf(suggestItem.type), suggestItem.keyword, "be_null", "be_null", String.valueOf(suggestItem.extras), "search_sug_key", "", suggestItem.trackId, suggestItem.trackName, suggestItem.trackType, "be_null", "" + suggestItem.typeCode,query, suggestItem.searchFrom, suggestItem.searchId,getActivityImpression());
    }

    @Override
    public void sendEvent(String keyword,String word,String text) {
        // The arguments are reordered: text becomes the input_from type and word becomes the
        // sub_rank value.
        searchWithCommon(false,text, keyword,word);
    }

    @Override
    public void onEvent(String key) {
        // The new action applies only to later searches, and only when urlPath is empty.
        searchAction = key;
    }

    private void searchWithCommon(boolean fromDeep, String type, String keyword,String text) {
        // Every search that goes through here uses "common" as the recommend text and an empty
        // word id.
        searchWithInput(fromDeep, type, keyword, "common", "",text);
    }

    private void searchWithInput(boolean fromDeep, String type, String keyword, String recommendText,String wordId,String text) {
        // Searches made on this page close all but the last tracked page. The initial search from
        // the intent does not.
        if (!fromDeep) {
            finishOlderActivities();
        }

        // Marks the following setText as set by the activity, so afterTextChanged sends no
        // suggestion request.
        lastInput = keyword;
        searchInput.setText(keyword);
        // Moves the cursor to the end of the keyword. For example, "sofa" puts it at 4, and null
        // puts it at 0.
        searchInput.setSelection(keyword != null ? keyword.length() : 0);
        doSearch(type, keyword, recommendText,wordId,text);
    }

    // Keeps at most three search pages open; the oldest ones are closed.
    private void pushActivity(WebSearchActivity activity) {
        if (activity == null) {
            return;
        }

        // The list is static, so it is shared by every instance in the process, and it is set to
        // null whenever it empties.
        if (activityStack == null) {
            activityStack = new ArrayList();
        }

        // A new ActivityRef is used as the lookup key, so the duplicate check relies on
        // ActivityRef's equals.
        ActivityRef<WebSearchActivity> ref = new ActivityRef(activity);
        if (!activityStack.contains(ref)) {
            activityStack.add(ref);
        }

        // With four entries, index starts at 4, so one oldest entry is removed and closed, and the
        // loop stops at 3.
        for (int index = activityStack.size(); index > 3; --index) {
            ActivityRef<WebSearchActivity> activityRef = activityStack.remove(0);
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().closeSearch();
            }
        }

    }


    private void removeActivity(WebSearchActivity activity) {
        if (activity == null) {
            return;
        }

        if (activityStack == null) {
            return;
        }

        // removeActivity runs from onDestroy. Entries that were already removed and closed by the
        // other two methods are not found here, so closeSearch is not called twice on them.
        ActivityRef<WebSearchActivity> activityRef = new ActivityRef(activity);
        int index = activityStack.indexOf(activityRef);
        if (index >= 0) {
            activityRef = activityStack.remove(index);
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().closeSearch();
            }
        }

        // The list is released once it is empty, and the next pushActivity creates it again.
        if (activityStack.isEmpty()) {
            activityStack = null;
        }

    }

    private void finishOlderActivities() {
        if (activityStack != null) {
            // Removes from the front until one entry is left. For example, three entries give two
            // closes, and the last-added entry stays.
            for (int index = activityStack.size(); index > 1; --index) {
                ActivityRef<WebSearchActivity> activityRef = activityStack.remove(0);
                if (activityRef != null && activityRef.get() != null) {
                    activityRef.get().closeSearch();
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        closeSearch();
    }

    private void closeSearch() {
        try {
            // The flag is set before any text or fragment change so that afterTextChanged ignores
            // them.
            finishing = true;
            // On API 22 and later, the fragment in fl_content is removed with the slide animation,
            // and finishAfterTransition lets the shared-element return transition run.
            if (Build.VERSION.SDK_INT > 21) {
                Fragment currAdded = getSupportFragmentManager().findFragmentById(R.id.fl_content);
                // When web results are on top, the keywords fragment is hidden so it does not show
                // as the results slide out.
                if (currAdded instanceof WebFragment) {
                    hideKeywordsFragment();
                }
                if (currAdded != null) {
                    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left_seek, R.anim.right_to_left_out).remove(currAdded).commit();
                }

                finishAfterTransition();
            } else {
                super.finish();
            }
        } catch (Exception e) {
            // Any failure during the animated close still ends the activity with a plain finish.
            super.finish();
        }
    }

    private void setupSharedElementTransition() {
        try {
            // Applies only on API 22 to 29. Other versions keep the window's default transitions.
            if (Build.VERSION.SDK_INT > 21 && Build.VERSION.SDK_INT < 30) {
                Transition enter = getWindow().getSharedElementEnterTransition();
                if (null != enter) {
                    enter.setDuration(200L);
                }
                // The 100 ms return transition reshapes the search bar back toward the element
                // that opened the page.
                Transition exitTransition = new ChangeBounds();
                exitTransition.setDuration(100L);
                exitTransition.addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {
                        try {
                            // At the start of the return transition, the bar takes on the opener's
                            // look: its text and, when sharedElementDark is set, the dark style
                            // with white text.
                            searchInput.setCursorVisible(false);
                            if (!TextUtils.isEmpty(sharedElementText)) {
                                searchInput.setText(sharedElementText);
                            }
                            if (!TextUtils.isEmpty(sharedElementDark)) {
                                searchIcon.setVisibility(View.GONE);
                                voiceIcon.setImageResource(R.drawable.ic_voice_dark);
                                sharedElementBg.setBackgroundResource(R.drawable.search_shared_bg);
                                searchInput.setTextColor(getResources().getColor(R.color.ui_color_white));
                            } else {
                                searchInput.setTextColor(getResources().getColor(R.color.web_grey_3));
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {

                    }

                    @Override
                    public void onTransitionCancel(Transition transition) {

                    }

                    @Override
                    public void onTransitionPause(Transition transition) {

                    }

                    @Override
                    public void onTransitionResume(Transition transition) {

                    }
                });
                getWindow().setSharedElementReturnTransition(exitTransition);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public String getImageUrl() {
        // This fixed page id is what onFirstStart and reportStayTime pass as the page in their log
        // calls.
        return "page_search";
    }


    @Override
    public boolean hasToolBar() {
        return false;
    }

    public boolean isSlideBackEnabled() {
        return false;
    }

    /**
     * The field initializer runs when the activity is constructed, so the listener exists before
     * onCreate hands it to the keywords fragment. The selected item's first argument becomes the
     * input_from type and its third becomes the recommend text.
     */
    private RecommendKeywordsFragment.KeywordsListener keywordListener = new RecommendKeywordsFragment.KeywordsListener() {
        @Override
        public void onKeywordsUpdated(List<String> keywordList) {
        }

        @Override
        public void onKeywordSelected( String recommendText, String keyword,String txt,String wordId,String text) {
            searchWithInput(false,recommendText, keyword, txt,wordId,text);
        }
    };

    private static ArrayList<ActivityRef<WebSearchActivity>> activityStack;

    public int getStatusBarMode() {
        return 3;
    }

    @Override
    public void onStop() {
        // onStop goes through the static helper, which in turn calls back into onStopSuper.
        stopWithTransitionFix(this);
    }

    /**
     * Lets the static helper reach the superclass onStop, which a static method cannot call
     * through super.
     */
    public void onStopSuper() {
        super.onStop();
    }

    // After stopping, dispatches a pre-draw so a pending enter transition can complete.
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void stopWithTransitionFix(WebSearchActivity activity) {
        activity.onStopSuper();
        // The pre-draw step runs only when EnterTransitionCrashOptimizer has a context. Any error
        // from it is ignored so that stopping still completes.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity target = activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    target.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
    }
}
