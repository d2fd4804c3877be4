/*
 * Robolectric tests of WebSearchActivity, mostly opened through the app's router. The tests wait
 * for the backend's hot keywords, history, banner, trend card and suggestion popup by repeatedly
 * idling the main looper and scanning the views that are shown. texts collects the visible text of
 * a view tree in depth-first order, and waitForTexts repeats that until a predicate on the list
 * holds or ten seconds pass. clickables collects shown views that have click listeners. Tests then
 * tap a found view and check either the URL the page's WebView loaded or the intent the page
 * started.
 */
package com.ss.android.homed.pm_app_base.web.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.router.i;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_app_base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The search page, opened by the app's "//webSearch" route: its recommended and history keywords. */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {

    /**
     * The route call only queues an intent; once the intent is checked to target
     * WebSearchActivity, the activity is built from it and set up, which creates, starts and
     * resumes it.
     */
    private static WebSearchActivity openSearch(Application app, Activity from) {
        i.a(from, "//webSearch").a();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebSearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebSearchActivity.class, intent).setup().get();
    }

    /**
     * Depth-first with the parent before its children, so the list follows view-tree order. Only
     * shown TextViews count, which skips hidden or detached text; subclasses such as buttons add
     * their labels too.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                texts(((ViewGroup) view).getChildAt(n), out);
            }
        }
        return out;
    }

    /**
     * Returns the last list read even if the predicate never held, so callers assert on the
     * returned list and put it in the message. The list starts empty, so a predicate that is true
     * for an empty list returns at once without reading any views.
     */
    private static List<String> waitForTexts(View root, Predicate<List<String>> done) {
        List<String> shown = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; !done.test(shown) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = texts(root, new ArrayList<>());
        }
        return shown;
    }

    @Test
    public void theSearchPageShowsTheBackendsRecommendedKeywords() {
        Application app = RuntimeEnvironment.getApplication();
        WebSearchActivity page = openSearch(app, AppStart.launch(app, null));
        // isFinishing must be false, showing that the page did not close itself during setup.
        assertFalse(page.isFinishing());
        // Waits for the last of the three recommended words, then checks that the section title
        // and all three words are among the shown texts.
        List<String> shown = waitForTexts(page.findViewById(R.id.fl_content), t -> t.contains("北欧风格"));
        assertTrue(shown.toString(), shown.contains("热门搜索"));
        assertTrue(shown.toString(), shown.containsAll(List.of("小户型收纳", "客厅吊顶", "北欧风格")));
    }

    /** A hint of separators alone gives no hint keyword, and the search page still opens. */
    @Test
    public void aHintOfSeparatorsAloneStillOpensTheSearchPage() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        // Built directly with a hint extra made of only the separator, not through the route, so
        // the page's hint handling gets a value that holds no keyword.
        WebSearchActivity page = Robolectric.buildActivity(WebSearchActivity.class,
                new Intent(app, WebSearchActivity.class).putExtra("hint", "|")).setup().get();
        assertFalse(page.isFinishing());
        page.finish();
    }

    @Test
    public void aTypedSearchIsKeptInTheHistoryNewestFirstAndOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        WebSearchActivity page = openSearch(app, from);
        // The first word is typed again last, so the history must hold it only once and must place
        // it before the second word.
        for (String typed : new String[]{"厨房改造", "阳台花园", "厨房改造"}) {
            page.searchInput.setText(typed);
            // Action id 3 is EditorInfo.IME_ACTION_SEARCH, the search key of the soft keyboard.
            page.onEditorAction(page.searchInput, 3, null);
            // Idling after each search lets its history write finish before the next text is set.
            shadowOf(Looper.getMainLooper()).idle();
        }
        page.finish();

        // A later search page reads the kept history.
        WebSearchActivity next = openSearch(app, from);
        List<String> shown = waitForTexts(next.findViewById(R.id.fl_content), t -> t.contains("阳台花园"));
        int kitchen = shown.indexOf("厨房改造");
        // The repeated word must come before the other word (newest first), and indexOf equal to
        // lastIndexOf means it is shown only once.
        assertTrue(shown.toString(), kitchen >= 0 && kitchen < shown.indexOf("阳台花园"));
        assertEquals(shown.toString(), kitchen, shown.lastIndexOf("厨房改造"));
    }

    /** A tapped hot keyword (热门搜索) is searched: the page loads the search for that word as a hot-key search. */
    @Test
    public void aTappedHotKeywordIsSearched() {
        Application app = RuntimeEnvironment.getApplication();
        WebSearchActivity page = openSearch(app, AppStart.launch(app, null));
        // Waits until the word is shown before looking up its view to tap.
        waitForTexts(page.findViewById(R.id.fl_content), t -> t.contains("客厅吊顶"));
        com.ss.android.homed.pm_usercenter.Screens.find(page.findViewById(R.id.fl_content), "客厅吊顶").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String loaded = shadowOf(page.getWebView()).getLastLoadedUrl();
        // The loaded search URL must mark input_from=hotkey and carry the keyword form-encoded in
        // UTF-8, as URLEncoder produces it.
        assertTrue(loaded, loaded != null && loaded.contains("input_from=hotkey")
                && loaded.contains("keyword=" + java.net.URLEncoder.encode("客厅吊顶", java.nio.charset.StandardCharsets.UTF_8)));
        page.finish();
    }

    /** A typed word shows the backend's suggestions under the search box (SuggestPopupWindow); a tapped one is searched. */
    @Test
    public void aTypedWordShowsTheBackendsSuggestionsAndATappedOneIsSearched() {
        Application app = RuntimeEnvironment.getApplication();
        WebSearchActivity page = openSearch(app, AppStart.launch(app, null));
        // Setting the text starts the suggestion lookup; suggestions appear in a separate popup
        // window, not in the activity's own view tree.
        page.searchInput.setText("客厅");
        View[] suggestion = new View[1];
        // Each round advances the main looper clock by 100 ms so delayed posts can run. It then
        // searches every shown window other than the activity's decor view for the suggestion
        // text.
        for (long end = System.currentTimeMillis() + 10_000; suggestion[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            for (View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
                if (window != page.getWindow().getDecorView() && window.isShown()) {
                    suggestion[0] = com.ss.android.homed.pm_usercenter.Screens.find(window, "客厅灯具推荐");
                }
            }
        }
        assertTrue(suggestion[0] != null && suggestion[0].isShown());
        View row = suggestion[0];
        // The match is the text view itself, so the loop climbs through its parents to the first
        // one that has a click listener, which is the tappable row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String loaded = shadowOf(page.getWebView()).getLastLoadedUrl();
        // The tapped suggestion must be loaded as the URL's keyword, encoded in UTF-8.
        assertTrue(loaded, loaded != null && loaded.contains("keyword=" + java.net.URLEncoder.encode("客厅灯具推荐", java.nio.charset.StandardCharsets.UTF_8)));
        page.finish();
    }

    /** The page's banner is the backend's (search/banner/v2/); a tap opens its link in the web page. */
    @Test
    public void theBannerOpensItsLinkInTheWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        WebSearchActivity page = openSearch(app, AppStart.launch(app, null));
        List<View> image = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; image.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // clickables appends to the same list on every round, but the loop stops as soon as
            // the list is no longer empty.
            clickables(page.findViewById(R.id.mBannerView), image);
        }
        assertFalse(image.isEmpty());
        // Clearing the queued intents makes the next read return the one the banner tap starts.
        shadowOf(app).clearNextStartedActivities();
        image.get(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(com.ss.android.homed.pm_app_base.web.ui.WebActivity.class.getName(), next.getComponent().getClassName());
        // The started WebActivity carries the banner's link in its url extra.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith("https://www.example.com/search/banner/1"));
        page.finish();
    }

    /** The trend card is the backend's (search/trend/v1/): its rows show their words, and a row opens its link. */
    @Test
    public void aTrendRowShowsItsWordAndOpensItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        WebSearchActivity page = openSearch(app, AppStart.launch(app, null));
        waitForTexts(page.findViewById(R.id.fl_content), t -> t.contains("奶油风客厅"));
        View row = com.ss.android.homed.pm_usercenter.Screens.find(page.findViewById(R.id.fl_content), "奶油风客厅");
        assertTrue(row != null && row.isShown());
        // As with suggestions, the shown text sits inside the row, so the loop climbs to the first
        // ancestor that has a click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(com.ss.android.homed.pm_app_base.web.ui.WebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith("https://www.example.com/search/trend/1"));
        page.finish();
    }

    /**
     * Adds the view before its children when it is shown and has a listener, and recurses into
     * children regardless, so clickable children under a clickable parent are added too. A null
     * view adds nothing, and the loop does not run because null is not a ViewGroup.
     */
    private static void clickables(View view, List<View> out) {
        if (view != null && view.isShown() && view.hasOnClickListeners()) {
            out.add(view);
        }
        for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
            clickables(((ViewGroup) view).getChildAt(n), out);
        }
    }
}
