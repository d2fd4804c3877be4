/*
 * Writes a route table into a caller-supplied map during init: each key is a "//" route string and
 * each value the fully qualified name of the class it opens. The keys and class names match those
 * that SmartrouterMapping$$app puts, so running both initializers on one map leaves the same
 * contents as running either one alone.
 */
package com.bytedance.router.mapping;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.router.IMappingInitializer;

import java.util.Map;

/**
 * Keeps no instance state; each init call writes the full set of entries again.
 */
public class SmartRouter$$Mapping implements IMappingInitializer {

    /**
     * Static patch hook passed to PatchProxy.proxy in init, shared by every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Map<String, String> map) {
        // If the proxy result reports isSupported, the method returns here and the map is left
        // untouched.
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 24869).isSupported) {
            return;
        }
        // A put on a key that is already present replaces its class name, so calling init twice
        // leaves the same map.
        map.put("//serverDebug", "com.ss.android.homed.project.serverdebug.ServerDebugActivity");
        map.put("//feedback", "com.ss.android.homed.pm_usercenter.feedback.FeedbackActivity");
        map.put("//otherInfo", "com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity");
        map.put("//followList", "com.ss.android.homed.pm_usercenter.follow.author.FollowListActivity");
        map.put("//articleImageList", "com.ss.android.homed.pm_usercenter.author.imagelist.ArticleImagesActivity");
        map.put("//project", "com.ss.android.homed.project.ui.newproject.ProjectEnterActivity");
        map.put("//myFavoriteList", "com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteActivity");
        map.put("//pm_usercenter/settings", "com.ss.android.homed.pm_usercenter.setting.SettingActivity");
        map.put("//about", "com.ss.android.homed.pm_usercenter.about.AboutActivity");
        // The mine tab's debug entry flutter_dev_enter opens this route; its DevelopActivity exists nowhere, and
        // the Flutter developer page in the tree is the vessel's info panel.
        map.put("//develop_option", "com.bytedance.flutter.vessel.panel.FlutterInfoPanelActivity");
        map.put("//login", "com.ss.android.homed.pm_usercenter.login.LoginActivity");
        map.put("//page_designer_team", "com.ss.android.homed.pm_usercenter.other.subpage.designer.activity.DesignerTeamActivity");
        map.put("//webSearch", "com.ss.android.homed.pm_app_base.web.search.WebSearchActivity");
        map.put("//pm_usercenter/choose_merchant", "com.ss.android.homed.pm_usercenter.login.choose_merchant.ChooseMerchantAT");
        map.put("//UserInfoModify", "com.ss.android.homed.pm_usercenter.modify.ModifyActivity");
        map.put("//main", "com.ss.android.homed.pm_app_base.MainTabActivity");
        map.put("//myArticleList", "com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListActivity");
        map.put("//myImageFavoriteList", "com.ss.android.homed.pm_usercenter.favorite.image.ImageFavoriteActivity");
        map.put("//browser", "com.ss.android.homed.pm_app_base.web.ui.WebActivity");
        // Keys are compared as whole strings, so "//lynx_template_debug_proxy" and
        // "//lynx_template_debug" are separate entries even though one is a prefix of the other.
        map.put("//lynx_template_debug_proxy", "com.ss.android.homed.lynx.projectmode.LynxDebugProxyActivity");
        map.put("//setting/web/jsbridge", "com.ss.android.homed.project.ui.JSBridgeActivity");
        map.put("//main_page", "com.ss.android.homed.pm_app_base.mainpage.MainPageActivity");
        map.put("//myDesignCaseList", "com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListActivity");
        map.put("//lynx_template_debug", "com.ss.android.homed.lynx.projectmode.LynxDebugActivity");
        map.put("//bt.provider/flutter/depend", "com.j.flutterplugin.FlutterDependImpl");
    }
}
