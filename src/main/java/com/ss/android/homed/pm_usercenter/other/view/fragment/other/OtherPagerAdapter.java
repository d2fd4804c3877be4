/*
 * Feeds a pager with one fragment per tab on a user's page. The constructor stores the user, style
 * and logging inputs, then calls initTabs, which fixes the tab list from actorStyle and
 * showDiaryTab. getItem builds the fragment for a position, choosing the designer or the person
 * layout, while getPageTitle and getTabPosition read the same tab list. Each built fragment is
 * bound to the bubble listener, and selection changes are passed to the tab listener after the
 * superclass handles them. Most methods first ask the patch hook, and a supported hook result
 * replaces the method body.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListFragment;
import com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListFragment;
import com.ss.android.homed.pm_usercenter.author.imagelist.ArticleImagesFragment;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.view.HomeFragment4Designer;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.view.HomepageParamsBuilder;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.BubbleBindingOwner;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.RecyclerViewBindable;
import com.evsaria.android.uikit.view.viewpager.PageVisibility;
import com.evsaria.android.uikit.view.viewpager.SelectablePage;
import com.evsaria.android.uikit.view.viewpager.SelectedViewPagerAdapter;

public class OtherPagerAdapter extends SelectedViewPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tags identify tabs for getTabPosition; each tag's place in a tab array must line up with the
     * fragment built for that position.
     */
    private static final String TAG_PUBLISH = "publish";
    private static final String TAG_PHOTO = "photo";
    private static final String TAG_DIARY = "diary";

    /**
     * Tag of the designer home tab, placed at index 0 whenever it appears.
     */
    private static final String TAG_FOR_DESIGNER_MAIN = "main";

    private String userId;
    private String designerId;
    private String actorStyle;
    private String pageId;
    private ILogParams logParams;
    /**
     * Built once by initTabs. Its order drives getCount, getPageTitle and getTabPosition, while
     * getItem builds fragments by position alone, so the two must agree.
     */
    private PagerTab[] tabs;
    private TabSelectListener tabSelectListener;
    /**
     * Handed to each fragment getItem creates, through BubbleBindingOwner.onSelected.
     */
    private RecyclerViewBindable bubbleListener;
    private boolean showDiaryTab;

    /**
     * Stores every input before initTabs runs, because initTabs reads actorStyle and showDiaryTab.
     */
    OtherPagerAdapter(FragmentManager manager, String userId, String designerId,
                      String actorStyle, boolean showDiaryTab, String pageId,
                      ILogParams originLog, TabSelectListener listener, RecyclerViewBindable recycler) {
        super(manager);
        this.userId = userId;
        this.designerId = designerId;
        this.actorStyle = actorStyle;
        this.pageId = pageId;
        this.logParams = originLog;
        this.tabSelectListener = listener;
        this.bubbleListener = recycler;
        this.showDiaryTab = showDiaryTab;
        // Must stay last; called earlier, it would see actorStyle as null and always take the
        // non-designer branch.
        initTabs();
    }

    private void initTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62986).isSupported) {
            return;
        }
        // Example: a "style_designer" user with showDiaryTab true gets main, publish and diary at
        // 0, 1 and 2, matching the cases in createDesignerFragment. A style not matched here gets
        // publish, photo and, optionally, diary, matching createPersonFragment.
        // "style_fake_designer" gets one main tab, so getCount is 1.
        if ("style_fake_designer".equals(actorStyle)) {
            tabs = new PagerTab[]{new PagerTab("\u4e3b\u9875", TAG_FOR_DESIGNER_MAIN)};
        } else if ("style_designer".equals(actorStyle)) {
            if (showDiaryTab) {
                tabs = new PagerTab[]{new PagerTab("\u4e3b\u9875", TAG_FOR_DESIGNER_MAIN), new PagerTab("\u52a8\u6001", TAG_PUBLISH), new PagerTab("\u65e5\u8bb0", TAG_DIARY)};
            } else {
                tabs = new PagerTab[]{new PagerTab("\u4e3b\u9875", TAG_FOR_DESIGNER_MAIN), new PagerTab("\u52a8\u6001", TAG_PUBLISH)};
            }
        } else {
            if (showDiaryTab) {
                tabs = new PagerTab[]{new PagerTab("\u52a8\u6001", TAG_PUBLISH), new PagerTab("\u56fe\u7247", TAG_PHOTO), new PagerTab("\u65e5\u8bb0", TAG_DIARY)};
            } else {
                tabs = new PagerTab[]{new PagerTab("\u52a8\u6001", TAG_PUBLISH), new PagerTab("\u56fe\u7247", TAG_PHOTO)};
            }
        }
    }

    @Override
    public int getCount() {
        // Returns 0 when tabs is null, which happens only if the patch hook took over initTabs.
        return tabs == null ? 0 : tabs.length;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE marks every page as gone on each data change, so under the pager
        // contract all pages are rebuilt through getItem after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 62982);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        Fragment fragment = null;
        // The layout is chosen by UserHomeDetail.isDesignerStyle, not by the string checks in
        // initTabs; a change to either must keep the two in step so that titles match fragments.
        if (UserHomeDetail.isDesignerStyle(actorStyle)) {
            fragment = createDesignerFragment(position);
        } else {
            fragment = createPersonFragment(position);
        }
        return fragment;
    }

    private Fragment createDesignerFragment(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 62989);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        Fragment fragment = null;
        // Position 0 is the designer home, 1 the article list in person mode and 2 the diary list;
        // any other position leaves fragment null.
        switch (position) {
            case 0:
                HomeFragment4Designer main = new HomeFragment4Designer();
                // The builder fills the arguments: designerId is passed as the user name, and
                // pageId as the foreign-designer experiment mode.
                main.setArguments(new HomepageParamsBuilder()
                        .setUserId(userId)
                        .setActorStyle(actorStyle)
                        .setUserName(designerId)
                        .setPageId("page_home_designer")
                        .setUserType(1)
                        .setShowViewTypes(3385947068431363L)
                        .setForeignDesignerExperimentMode(pageId)
                        .toBundle());
                // Runs after setArguments, because it writes logParams into the bundle that
                // getArguments returns.
                LogParams.insertToBundle(main.getArguments(), logParams);
                fragment = main;
                break;
            case 1:
                ArticleListFragment article = new ArticleListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mode", "person");
                bundle.putString("user_id", userId);
                bundle.putString("actor_style", actorStyle);
                // The article tab gets params built from logParams with enter-from set to "other",
                // while the diary tab below gets only an enter-from entry.
                LogParams.insertToBundle(bundle, LogParams.create(logParams)
                        .setEnterFrom("other"));
                article.setArguments(bundle);
                fragment = article;
                break;
            case 2:
                DiaryListFragment diary = new DiaryListFragment();
                bundle = new Bundle();
                bundle.putString("mode", "diary");
                bundle.putString("user_id", userId);
                bundle.putString("actor_style", actorStyle);
                LogParams.insertToBundle(bundle, LogParams.create("enter_from", "other"));
                diary.setArguments(bundle);
                fragment = diary;
                break;
        }
        // Each fragment built here is cast to BubbleBindingOwner, so every class returned must
        // implement it or getItem throws ClassCastException; the null fragment from an unknown
        // position is skipped.
        if (fragment != null) {
            ((BubbleBindingOwner) fragment).onSelected(bubbleListener);
        }
        return fragment;
    }

    private Fragment createPersonFragment(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 62985);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        Fragment fragment = null;
        // The order publish, photo, diary mirrors the non-designer tab arrays in initTabs; unlike
        // the designer article tab, this bundle carries no actor_style.
        if (position == 0) {
            ArticleListFragment article = new ArticleListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mode", "person");
            bundle.putString("user_id", userId);
            LogParams.insertToBundle(bundle, LogParams.create(logParams)
                    .setEnterFrom("other"));
            article.setArguments(bundle);
            fragment = article;
        } else if (position == 1) {
            ArticleImagesFragment image = new ArticleImagesFragment();
            Bundle bundle = new Bundle();
            // The image tab is set up by using_scene rather than by mode.
            bundle.putString("using_scene", "using_scene_other");
            bundle.putString("user_id", userId);
            LogParams.insertToBundle(bundle, LogParams.create("enter_from", "other"));
            image.setArguments(bundle);
            fragment = image;
        } else if (position == 2) {
            DiaryListFragment diaryListFragment = new DiaryListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mode", "diary");
            bundle.putString("user_id", userId);
            LogParams.insertToBundle(bundle, LogParams.create("enter_from", "other"));
            diaryListFragment.setArguments(bundle);
            fragment = diaryListFragment;
        }
        // Same binding rule as the designer path: the fragment must implement BubbleBindingOwner.
        if (fragment != null) {
            ((BubbleBindingOwner) fragment).onSelected(bubbleListener);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 62993);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        // There is no bounds or null check, so a position at or past tabs.length throws
        // ArrayIndexOutOfBoundsException.
        return tabs[position].title;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, o}, this, changeQuickRedirect, false, 62992);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Adds only the patch hook; the match test itself is the superclass's.
        return super.isViewFromObject(view, o);
    }

    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62983).isSupported) {
            return;
        }
        // Adds only the patch hook in front of the superclass refresh.
        super.notifyDataSetChanged();
    }

    @Override
    public void onPageSelected(SelectablePage info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 62988).isSupported) {
            return;
        }
        // The superclass runs first. The listener is then told only if one was given and the page
        // implements PageVisibility; other pages change selection without a callback.
        super.onPageSelected(info);
        if(tabSelectListener != null && info instanceof PageVisibility){
            tabSelectListener.onPageVisible((PageVisibility) info);
        }
    }

    @Override
    public void onPageUnselected(SelectablePage info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 62990).isSupported) {
            return;
        }
        // Mirrors onPageSelected for the page that loses selection.
        super.onPageUnselected(info);
        if(tabSelectListener != null && info instanceof PageVisibility){
            tabSelectListener.onPageInvisible((PageVisibility) info);
        }
    }

    /**
     * Returns the index of the first tab whose tag equals tag, or 0 when none matches or tabs is
     * null. Example: for a non-designer with a diary tab, "diary" gives 2 and "main" gives 0, the
     * same as a real match at index 0, so callers cannot tell a miss from the first tab.
     */
    public int getTabPosition(String tag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 62991);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        if (tabs != null) {
            for (int i = 0; i < tabs.length; i++) {
                // TextUtils.equals accepts null; since no tag built here is null, a null argument
                // falls through to 0.
                if (TextUtils.equals(tabs[i].tag, tag)) {
                    return i;
                }
            }
        }
        return 0;
    }


    /**
     * Pairs a display title with the tag that getTabPosition searches for.
     */
    static class PagerTab {
        public String title;
        public String tag;

        public PagerTab(String title, String tag) {
            this.title = title;
            this.tag = tag;
        }
    }

    /**
     * Callbacks for page selection changes, forwarded from onPageSelected and onPageUnselected.
     */
    interface TabSelectListener {

        /**
         * Called from onPageSelected after the superclass has handled the selection.
         */
        void onPageVisible(PageVisibility info);

        /**
         * Called from onPageUnselected with the page that lost selection.
         */
        void onPageInvisible(PageVisibility info);

    }
}
