/*
 * Screen with a toolbar titled for downloading the develop package, a two-tab segment bar, and a
 * ViewPager whose first page is CIFragment and second a BrowserFragment loading a fixed web page.
 * onCreate runs the base setup, sets the title, wires the tab bar, then wires the pager; the tab
 * and pager listeners each move the other, keeping both on the same index. onStop is routed
 * through dispatchOnStop, which calls the platform onStop via readFromPageId and then may force a
 * pre-draw pass. Most methods first let PatchProxy.proxy supply a result or skip the body.
 */
package com.ss.android.homed.project.download;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.a.b;
import com.ss.android.homed.project.R;
import com.ss.android.homed.project.download.fragment.CIFragment;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.view.ToolBar;
import com.evsaria.android.web.BrowserFragment;

import java.util.HashMap;
import java.util.Map;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class DownloadActivity extends BaseActivity<DownloadViewModel> {
    public SegmentTabLayout tabLayout;
    public ViewPager viewPager;
    private String[] tabTitles;
    public static ChangeQuickRedirect changeQuickRedirect;

    public DownloadActivity() {
        // Two titles, matching ContentPagerAdapter.getCount(), which returns 2; index 0 is the CI
        // page and index 1 the Rocket page.
        tabTitles = new String[]{"  CI  ", "Rocket"};
    }

    // onStop 后主动派发一次 preDraw
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void dispatchOnStop(DownloadActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // readFromPageId calls Activity.onStop, so this is where the platform's required
        // super.onStop call happens for this activity.
        activity.readFromPageId();
        // The pre-draw pass runs only when EnterTransitionCrashOptimizer holds a context and the
        // device runs API 21 or later; any Throwable it raises is swallowed so stopping does not
        // fail here.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity hostActivity = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    hostActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 64668).isSupported) {
            return;
        }
        // Base setup runs before the toolbar and views are touched; the steps after it set the
        // title, then the tab bar, then the pager, in that order.
        super.onCreate(savedInstanceState);
        readFromActivityKey();
        getElapsedTime();
    }

    private void readFromActivityKey() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64672).isSupported) {
            return;
        }
        ToolBar bar = getToolBar();

        // The title is set only when getToolBar returns a bar.
        if (bar != null) {
            bar.setTitle("下载develop包");
        }
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    private void getElapsedTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64667).isSupported) {
            return;
        }
        // The tab bar is wired before the pager is looked up, so its listener must tolerate a null
        // viewPager until initJoinPointFactory runs.
        bindViewModel();
        initJoinPointFactory();
    }

    private void bindViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64671).isSupported) {
            return;
        }
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabData(tabTitles);
        tabLayout.a(2);
        tabLayout.setOnTabSelectListener(new b() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void a(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 64663).isSupported) {
                    return;
                }
                // viewPager stays null until initJoinPointFactory assigns it, and a tab picked
                // while it is null is ignored.
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                    return;
                }
            }

            @Override
            public void b(int position) {
            }
        });
    }

    private void initJoinPointFactory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64666).isSupported) {
            return;
        }
        viewPager = findViewById(R.id.view_pager_content);
        viewPager.setAdapter(new ContentPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 64664).isSupported) {
                    return;
                }
                // Selecting a page moves the tab bar to the same index, the reverse of the tab
                // listener, so swiping and tapping stay in step.
                if (tabLayout != null) {
                    tabLayout.setCurrentTab(position);
                    return;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class ContentPagerAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 64665);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            // Position 0 gives the CI list; any other index, which is 1 since getCount returns 2,
            // gives the Rocket web page.
            if (position == 0) {
                return CIFragment.newInstance();
            } else {
                return createRocketFragment();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    //私有方法，创建rocket的webFragment
    private static Fragment createRocketFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 64670);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        String url = "https://rocket.example/html/dl/page.html?proj=MallAndroid";
        BrowserFragment fragment = new BrowserFragment();
        Bundle arguments = new Bundle();
        arguments.putString("bundle_url", url);
        fragment.setArguments(arguments);

        HomeAppContext appContext = HomeAppContext.getInstance();
        String versionName = appContext.getAppName();
        int versionCode = appContext.getVersionCode();
        // Both the suffix and the "version_name" header use getAppName(). With an app name Demo
        // and version code 700, the suffix is "Demo/700" and the headers are version_code "700"
        // and version_name "Demo".
        String userAgentSuffix = versionName + "/" + versionCode;

        fragment.setUserAgentSuffix(userAgentSuffix);
        Map<String, String> headerMap = new HashMap();
        headerMap.put("version_code", versionCode + "");
        headerMap.put("version_name", versionName);
        fragment.setExtraHeaders(headerMap);

        return fragment;
    }

    @Override
    public void onStop() {
        // Overriding onStop this way hands the whole stop sequence to dispatchOnStop, which still
        // reaches Activity.onStop through readFromPageId.
        dispatchOnStop(this);
    }

    public void readFromPageId() {
        // Exists so the static dispatchOnStop, which cannot use super, can run the inherited
        // onStop.
        super.onStop();
    }

}
