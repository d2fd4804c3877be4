/*
 * Turns a possibly URL-encoded URI into a SchemeParams and dispatches it to a page handler. route
 * decodes the string until it looks like a full URI, drops hosts with a fixed prefix, and checks
 * the host against a configurable domain list. App-scheme links are looked up in HomedSchemeLinker
 * by host, and http and https links go to one of two web handlers. Decode, dispatch and
 * Activity-finish failures are caught and reported through reportError.
 */
package com.ss.android.homed.pm_app_base.scheme

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.bytedance.crash.d_2
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_app_base.AppLogReporter
import com.ss.android.homed.pm_app_base.scheme.setting.DecodeDomainSettings
import com.evsaria.android.uikit.base.DecorateStyle

import java.net.URLDecoder
import java.util.Locale

object SchemeRouter {
    /**
     * True when the host equals, or is a subdomain of, any non-blank entry in the
     * DecodeDomainSettings list; a null list counts as empty and a blank host never matches.
     */
    private fun isDecodeDomainHost(uri: Uri): Boolean {
        val host = uri.host
        if(host.isNullOrBlank()) {
            return false
        }
        for (domain in com.bytedance.news.common.settings.c.a(DecodeDomainSettings::class.java).getDecodeDomainList().orEmpty()) {
            if (!TextUtils.isEmpty(domain) && hostMatchesDomain(host, domain)) {
                return true
            }
        }
        return false
    }

    /**
     * Case-insensitive match on a label boundary: host "M.Foo.com." against domain ".foo.com"
     * becomes "m.foo.com" vs "foo.com" and matches via ".foo.com", while "xfoo.com" does not. A
     * domain empty after trimming matches nothing.
     */
    private fun hostMatchesDomain(host: String, domain: String): Boolean {
        val h = host.lowercase(Locale.ROOT).trimEnd('.')
        val d = domain.lowercase(Locale.ROOT).trim().trimStart('.').trimEnd('.')
        return d.isNotEmpty() && (h == d || h.endsWith(".$d"))
    }

    /**
     * @param extraLogParams ：埋点参数
     * @param adLogParams : 广告埋点参数
     */
    @JvmStatic
    fun route(context: Context,
            uri: Uri?,
            extraLogParams: ILogParams?,
            adLogParams: IADLogParams?): SchemeParams? {
        if (null != uri) {
            // 反复 decode，直到字符串中出现 "://" 或不再变化
            var uriStr = uri.toString()
            while (!uriStr.contains("://")) {
                try {
                    val decoded = URLDecoder.decode(uriStr, "UTF-8")
                    // Without this exit, a string lacking "://" that decodes to itself would loop
                    // forever.
                    if (uriStr == decoded) {
                        break
                    } else {
                        uriStr = decoded
                    }
                } catch (e: Throwable) {
                    // A malformed percent sequence makes URLDecoder throw, and the link is
                    // abandoned with null.
                    e.printStackTrace()
                    reportError(e, "URLDecoder.decode")
                    return null
                }
            }
            val target = Uri.parse(uriStr)
            // Matched as a plain prefix of the decoded host, before any parameters are built.
            if (target.host?.startsWith("app-link.example") == true) {
                return null
            }
            // Computed on the decoded target; it later decides whether http links receive the log
            // parameters.
            val isDecodeDomainHost = isDecodeDomainHost(target)

            val schemeParams = SchemeParams(target,isDecodeDomainHost)
            if (schemeParams.isValid()) {
                return null
            }
            // get linker
            val tscheme = schemeParams.scheme
            val logParams = LogParamsUtils.createCopy(extraLogParams)
                    .tryPut(LogParams.create(schemeParams.parsedUri))
            if ("snssdk369486" == tscheme || "homedecoration" == tscheme
                || "sslocal" == tscheme || "homed" == tscheme) {
                try {
                    // These run before the enum lookup, so the style change and push log happen
                    // even when the host has no handler.
                    handleAppEntrance(schemeParams)
                    reportPushOpen(schemeParams)
                    HomedSchemeLinker.valueOf(schemeParams.getHost().uppercase())
                            .mLinker.open(context, schemeParams, logParams, adLogParams)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    reportError(e, "linker.link")
                }
            } else if ("http" == tscheme || "https" == tscheme) {
                // Landing-site hosts, including their subdomains, are opened without the ad log
                // parameters.
                if (isLandingSiteHost(schemeParams)) {
                    HomedSchemeLinker.H5_CZJZ_WEB.mLinker.open(context, schemeParams, logParams)
                } else {
                    HomedSchemeLinker.H5_WEB.mLinker
                            .open(context, schemeParams, if (!isDecodeDomainHost) null else logParams, adLogParams)
                }
            }

            // 参数要求替换上一个页面时，关闭当前 Activity
            try {
                // Runs for every URI that gets this far, including schemes no branch handled; a
                // non-Activity context is left alone.
                if (schemeParams.transformUrl("homed_replace_previous_page") == "1" && context is Activity) {
                    context.finish()
                }
            } catch (exception: Exception) {
                reportError(exception, "activity finish")
            }
            // Returned even when the handler threw, so a non-null result does not prove the page
            // opened.
            return schemeParams
        } else {
            return null
        }
    }

    private fun reportError(e: Throwable, s: String?): Unit {
        val newScene = if (s.isNullOrBlank()) "Router 跳转异常" else s
        d_2.a().a(e, newScene)
    }

    private fun handleAppEntrance(schemeParams: SchemeParams): Unit {
        val appEntrance = schemeParams.transformUrl("app_entrance")
        if (!TextUtils.isEmpty(appEntrance)) {
            DecorateStyle.setStyle(appEntrance)
        }
    }

    private fun reportPushOpen(schemeParams: SchemeParams): Unit {
        val enter_from = schemeParams.transformUrl("enter_from")
        // Only links tagged enter_from=click_push log a push_open event, carrying the whole
        // SchemeParams string.
        if (TextUtils.equals("click_push", enter_from)) {

            AppLogReporter.logEnterPageShort("be_null", "page_push",
                    "be_null", "click_push",
                    "push_open", schemeParams.toString(),
                    "be_null", "be_null", null)
        }
    }

    private fun isLandingSiteHost(schemeParams: SchemeParams): Boolean {
        val host = schemeParams.getHost()
        // An empty or null host is rejected before the non-null assertion, so the !! cannot throw
        // here.
        if (!TextUtils.isEmpty(host) && hostMatchesDomain(host!!, "landing-site.example")) {
            return true
        }
        return false
    }
}
