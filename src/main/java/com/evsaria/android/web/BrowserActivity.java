/*
 * Shows a web page by handing a URL to a BrowserFragment hosted in this activity. onCreate runs
 * initBeforeCreate, then the base onCreate, then bindViewModel, which takes the "url" extra and
 * passes it to loadUrl only if UrlUtils accepts it as http. loadUrl sets orientation and title
 * from the Intent, copies the non-empty extras into the fragment's arguments and reads display
 * switches from the URL's query string. It then clears the container and adds a fresh fragment,
 * which it keeps only weakly. The TextCallback side stores text through onText and returns it from
 * getText.
 */
package com.evsaria.android.web;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.logevent.TextCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.web.bridge.UrlUtils;

import java.lang.ref.WeakReference;

public class BrowserActivity extends BaseActivity implements TextCallback {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Held weakly so this field does not keep the fragment alive; set in loadUrl and dropped in
     * onDestroy.
     */
    private WeakReference<BrowserFragment> fragmentRef;

    /** The layout's container that loadUrl adds the web fragment to. */
    protected final int containerId = R.id.web_fragment;
    /**
     * Written only through setTitle; loadUrl replaces it from the URL only while it is empty, and
     * page titles replace it only while it is set.
     */
    protected String title = "";
    protected boolean showToolbar = true;
    /**
     * Overwritten from the Intent in loadUrl before setOrientation maps it.
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private String url;
    protected boolean addStatusBarHeight;
    protected boolean showShareEntry;
    /**
     * Written only by onText; the local variable with the same name in loadUrl does not touch it.
     */
    private String webTitle;

    public String getText() {
        return webTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 82418).isSupported) {
            return;
        }

        // Runs before the base onCreate, so a subclass can prepare state that it needs there.
        initBeforeCreate();
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, so the fragment transaction in loadUrl targets an activity
        // that has been created.
        bindViewModel();
    }

    @Override
    public void onStop() {

        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 82416).isSupported) {
            return;
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 82424).isSupported) {
            return;
        }

        super.onDestroy();
        if (fragmentRef != null) {
            fragmentRef.clear();
            fragmentRef = null;
        }
    }

    /**
     * Hook for subclasses that must prepare state before super.onCreate runs; does nothing here.
     */
    protected void initBeforeCreate() {
    }

    public void bindViewModel() {

        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 82420).isSupported) {
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
        }
        // A URL that UrlUtils does not accept as http loads nothing; the activity closes only
        // while shouldFinishOnError returns true, and here it always does.
        if (!UrlUtils.isHttpUrl(url)) {
            if (shouldFinishOnError()) {
                finish();
            }
            return;
        }
        loadUrl(url);
    }

    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 82419).isSupported) {
            return;
        }

        String trackKey = null;
        String downloadAppExtra = null;
        String gdLabel = null;
        String gdExtJson = null;
        String headers = null;
        boolean userWebviewTitle = false;
        boolean useHwAcceleration = false;
        ILogParams logParams = null;
        Intent intent = getIntent();
        if (intent != null) {
            // The default for an absent extra is SCREEN_ORIENTATION_PORTRAIT, whose value 1 hits
            // case 1 in setOrientation and gives portrait.
            orientation = intent.getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            userWebviewTitle = intent.getBooleanExtra("bundle_user_webview_title", false);
            downloadAppExtra = intent.getStringExtra("bundle_download_app_log_extra");
            useHwAcceleration = intent.getBooleanExtra("bundle_no_hw_acceleration", false);
            gdLabel = intent.getStringExtra("gd_label");
            gdExtJson = intent.getStringExtra("gd_ext_json");
            trackKey = intent.getStringExtra("webview_track_key");
            headers = intent.getStringExtra("wap_headers");
            logParams = LogParams.readFromIntent(intent);
        }
        setOrientation(orientation);
        // Takes the Intent's title, or null when there is no Intent; either way it is only stored
        // in the title field.
        setTitle(intent != null ? intent.getStringExtra("title") : null,false);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_url", url);
        bundle.putBoolean("bundle_use_day_night", true);
        bundle.putBoolean("bundle_user_webview_title", userWebviewTitle);
        // Optional extras are copied only when non-empty, so the fragment finds the key missing
        // rather than blank.
        if (!StringUtils.isEmpty(trackKey)) {
            bundle.putString("webview_track_key", trackKey);
        }
        if (!TextUtils.isEmpty(downloadAppExtra)) {
            bundle.putString("bundle_download_app_log_extra", downloadAppExtra);
        }
        if (useHwAcceleration) {
            bundle.putBoolean("bundle_no_hw_acceleration", useHwAcceleration);
        }
        if (!StringUtils.isEmpty(gdLabel)) {
            bundle.putString("gd_label", gdLabel);
        }
        if (!StringUtils.isEmpty(gdExtJson)) {
            bundle.putString("gd_ext_json", gdExtJson);
        }
        if (!StringUtils.isEmpty(headers)) {
            bundle.putString("wap_headers", headers);
        }
        if (logParams != null) {
            logParams.insertToBundle(bundle);
        }
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                // Any value but "0", including no parameter at all, keeps the toolbar, while the
                // two flags below need exactly "1"; for ?show_toolbar=0&webview_show_share_entry=1
                // this gives showToolbar false, showShareEntry true and addStatusBarHeight false.
                showToolbar = !TextUtils.equals(uri.getQueryParameter("show_toolbar"), "0");
                addStatusBarHeight = TextUtils.equals(uri.getQueryParameter("no_toolbar_add_status_bar_height"), "1");
                showShareEntry = TextUtils.equals(uri.getQueryParameter("webview_show_share_entry"), "1");
                String webTitle = uri.getQueryParameter("webview_title");
                // The URL title is used only when the Intent gave none; an Intent title of "Help"
                // wins over webview_title=FAQ.
                if (!TextUtils.isEmpty(webTitle) && TextUtils.isEmpty(title)) {
                    setTitle(webTitle, false);
                }
            }
        } catch (Exception ignored) {
        }
        BrowserFragment fragment = createFragment();
        // A null or already added fragment leaves the container and fragmentRef untouched.
        if (fragment == null || fragment.isAdded()) {
            return;
        }
        attachFragment(containerId, true);
        // The listener, weak reference and arguments are all set before the add is committed, so
        // the fragment already has its arguments when it is created.
        fragment.setPageLoadListener(fragmentListener);
        fragmentRef = new WeakReference<>(fragment);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.web_fragment, fragment);
        // commitAllowingStateLoss does not throw when the activity's state has already been saved;
        // the add runs later, not within this call.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Clears the container of a fragment left there by an earlier instance of the activity (one
     * restored after a restart), so the fragment that createFragment makes is the one loadUrl
     * adds in its place.
     */
    protected void attachFragment(int containerId, boolean allowStateLoss) {
        Fragment previous = getSupportFragmentManager().findFragmentById(containerId);
        if (previous == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().remove(previous);
        // loadUrl passes true, so the removal is queued, whereas false removes the fragment before
        // returning.
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commitNow();
        }
    }

    public void setTitle(String title, boolean animate) {
        // Only stores the title; animate is ignored.
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    /**
     * Overridable; returning false keeps the activity open after a rejected URL.
     */
    public boolean shouldFinishOnError() {
        return true;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    public void setOrientation(int orientation) {
        if (PatchProxy.proxy(new Object[]{orientation}, this, patchRedirect, false, 82425).isSupported) {
            return;
        }

        // These are the activity's own codes, not ActivityInfo constants: 1 is portrait, 2 is
        // landscape, and 0 or any other value follows the sensor.
        switch (orientation) {
            case 0:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 2:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
        }
    }


    public BrowserFragment getFragment() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 82421);
        if (result.isSupported) {
            return (BrowserFragment) result.result;
        }

        // Null before loadUrl adds a fragment, after onDestroy, or once the fragment has been
        // garbage-collected.
        if (fragmentRef == null) {
            return null;
        }
        return fragmentRef.get();
    }

    public BrowserFragment createFragment() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 82417);
        if (result.isSupported) {
            return (BrowserFragment) result.result;
        }

        // Called once per loadUrl; a subclass can return its own fragment, or null to skip
        // loading.
        return new BrowserFragment();
    }

    private BrowserFragment.PageLoadListener fragmentListener = new BrowserFragment.PageLoadListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onPageStart() {
        }

        @Override
        public void onPageFinish() {
        }

        @Override
        public void onPageError() {
        }

        @Override
        public void onTitleReceived(String title) {

            if (PatchProxy.proxy(new Object[]{title}, this, patchRedirect, false, 82415).isSupported) {
                return;
            }

            // A page title replaces the stored one only if it is non-empty, is not "about:blank",
            // and a title is already set: with an Intent title "Help", a page title "FAQ" becomes
            // the title, while with no title set the page title is ignored.
            if (!TextUtils.isEmpty(title) && !TextUtils.equals(title, "about:blank") && !TextUtils.isEmpty(BrowserActivity.this.title)) {
                BrowserActivity.this.setTitle(title, false);
            }
        }

        @Override
        public void onProgress(int progressValue) {
        }
    };

    @Override
    public void onBackPressed() {

        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 82422).isSupported) {
            return;
        }

        // Back closes the activity directly rather than going through super.onBackPressed.
        finish();
    }

    @Override
    public void onText(String text) {
        // The text is kept for getText; nothing in this class shows it.
        webTitle = text;
    }
}
