/*
 * Builds page URIs and opens them through SchemeEntry. Every method appends the consult phone
 * number from the ShopInfoManager singleton and the caller's pre_page and enter_from values.
 * Several methods also add toolbar flags and a cur_page tag. Every method except openPage puts
 * getBaseUrl in front of its path, so the host follows the environment that ErpRequest reports at
 * call time.
 */
package com.bytedance.android.homed.decoration.bm_decoration.report;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.homed.decoration.bm_decoration.main.content.ShopInfoManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.ak.request.ErpRequest;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;

public class SchemeNavigator {
   public static ChangeQuickRedirect quickRedirect;

   public SchemeNavigator() {
   }

   public static void openPage(Context context, String pageUrl, String preePage, String enterFrom, String curPage) {
      if (!PatchProxy.proxy(new Object[]{context, pageUrl, preePage, enterFrom, curPage}, (Object) null, quickRedirect, true, 619).isSupported) {
         // Here pageUrl is used as a complete URI with no base host added; a null or empty URL
         // opens nothing.
         if (!TextUtils.isEmpty(pageUrl)) {
            Uri.Builder uriBuilder = Uri.parse(pageUrl).buildUpon();
            uriBuilder.appendQueryParameter("phoneNumber", ShopInfoManager.getInstance().getConsultPhone());
            uriBuilder.appendQueryParameter("pre_page", preePage);
            uriBuilder.appendQueryParameter("enter_from", enterFrom);
            // cur_page is added only when it is given, while pre_page and enter_from are appended
            // unconditionally.
            if (!TextUtils.isEmpty(curPage)) {
               uriBuilder.appendQueryParameter("cur_page", curPage);
            }

            SchemeEntry.open(context, uriBuilder.build());
         }

      }
   }

   public static void openHouseInfo(Context context, String groupId, String preePage, String enterFrom) {
      if (!PatchProxy.proxy(new Object[]{context, groupId, preePage, enterFrom}, (Object) null, quickRedirect, true, 621).isSupported) {
         if (!TextUtils.isEmpty(groupId)) {
            // The trimmed groupId is joined to the base host as-is, with no separator added; a
            // null or empty groupId opens nothing.
            Uri.Builder uriBuilder = Uri.parse(getBaseUrl() + groupId.trim()).buildUpon();
            uriBuilder.appendQueryParameter("phoneNumber", ShopInfoManager.getInstance().getConsultPhone());
            // openLocation sends this same pair of toolbar flags, but only this method fixes
            // cur_page to page_supplement_house_info.
            uriBuilder.appendQueryParameter("show_toolbar", "0");
            uriBuilder.appendQueryParameter("no_toolbar_add_status_bar_height", "1");
            uriBuilder.appendQueryParameter("pre_page", preePage);
            uriBuilder.appendQueryParameter("enter_from", enterFrom);
            uriBuilder.appendQueryParameter("cur_page", "page_supplement_house_info");
            SchemeEntry.open(context, uriBuilder.build());
         }

      }
   }

   public static void openLocation(Context context, String pageUrl, String latitude, String longitude, String preePage, String enterFrom) {
      if (!PatchProxy.proxy(new Object[]{context, pageUrl, latitude, longitude, preePage, enterFrom}, (Object) null, quickRedirect, true, 617).isSupported) {
         if (!TextUtils.isEmpty(pageUrl)) {
            // This follows the same joining rule as openHouseInfo, since pageUrl is trimmed and
            // appended to getBaseUrl(). latitude and longitude go through as given, and no
            // cur_page is set.
            Uri.Builder uriBuilder = Uri.parse(getBaseUrl() + pageUrl.trim()).buildUpon();
            uriBuilder.appendQueryParameter("latitude", latitude);
            uriBuilder.appendQueryParameter("longitude", longitude);
            uriBuilder.appendQueryParameter("phoneNumber", ShopInfoManager.getInstance().getConsultPhone());
            uriBuilder.appendQueryParameter("show_toolbar", "0");
            uriBuilder.appendQueryParameter("no_toolbar_add_status_bar_height", "1");
            uriBuilder.appendQueryParameter("pre_page", preePage);
            uriBuilder.appendQueryParameter("enter_from", enterFrom);
            SchemeEntry.open(context, uriBuilder.build());
         }

      }
   }

   public static void openRoomPage(Context context, String groupId, String preePage, String enterFrom) {
      if (!PatchProxy.proxy(new Object[]{context, groupId, preePage, enterFrom}, (Object) null, quickRedirect, true, 622).isSupported) {
         // The page path is fixed and groupId is not tested, so the room page opens even when the
         // id is empty.
         Uri.Builder uriBuilder = Uri.parse(getBaseUrl() + "/homed_gecko/h5/decorshop/roomPage.html").buildUpon();
         uriBuilder.appendQueryParameter("group_id", groupId);
         uriBuilder.appendQueryParameter("phoneNumber", ShopInfoManager.getInstance().getConsultPhone());
         uriBuilder.appendQueryParameter("show_toolbar", "0");
         uriBuilder.appendQueryParameter("pre_page", preePage);
         uriBuilder.appendQueryParameter("enter_from", enterFrom);
         uriBuilder.appendQueryParameter("cur_page", "page_case_detail");
         SchemeEntry.open(context, uriBuilder.build());
      }

   }

   public static void openPackageDetail(Context context, String productAssignNo, String packageId, String preePage, String enterFrom) {
      if (!PatchProxy.proxy(new Object[]{context, productAssignNo, packageId, preePage, enterFrom}, (Object) null, quickRedirect, true, 618).isSupported) {
         Uri.Builder uriBuilder = Uri.parse(getBaseUrl() + "/homed_gecko/h5/decorshop/packageDetail.html").buildUpon();
         uriBuilder.appendQueryParameter("productAssignNo", productAssignNo);
         uriBuilder.appendQueryParameter("package_id", packageId);
         // productAssignNo is sent twice, once under its own name and once as goods_id, next to
         // package_id. Like openRoomPage, this method does no emptiness check.
         uriBuilder.appendQueryParameter("goods_id", productAssignNo);
         uriBuilder.appendQueryParameter("phoneNumber", ShopInfoManager.getInstance().getConsultPhone());
         uriBuilder.appendQueryParameter("show_toolbar", "0");
         uriBuilder.appendQueryParameter("pre_page", preePage);
         uriBuilder.appendQueryParameter("enter_from", enterFrom);
         uriBuilder.appendQueryParameter("cur_page", "page_course_detail");
         SchemeEntry.open(context, uriBuilder.build());
      }

   }

   // Test (BOE) host when that environment is active, production host otherwise.
   private static String getBaseUrl() {
      // A supported proxy result replaces the host string. Otherwise the environment is checked on
      // every call, so a switch applies to the next URI built.
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object) null, quickRedirect, true, 620);
      if (proxyResult.isSupported) {
         return (String) proxyResult.result;
      } else {
         return ErpRequest.isBoeEnvironment() ? "https://erp-boe.example" : "https://erp.example";
      }
   }
}
