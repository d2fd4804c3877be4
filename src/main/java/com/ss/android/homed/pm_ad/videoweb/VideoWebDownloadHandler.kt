/*
 * Connects the video web SDK's download calls to downloadlib's g. The six-argument a builds a
 * download model from the ad id, tag, VideoWebModel fields, extra JSON and a target directory, and
 * passes it to g with a status adapter. The click overloads build an event config whose three key
 * fields all hold the material key. b passes the tag together with its hash. The tag therefore
 * serves as both the string key and, through hashCode, the integer id, so the same tag lines up
 * across calls.
 */
package com.ss.android.homed.pm_ad.videoweb

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.ss.android.downloadlib.g
import com.ss.android.videoweb.sdk.c_2
import com.ss.android.videoweb.sdk.domain.VideoWebModel
import org.json.JSONObject
import java.io.File

class VideoWebDownloadHandler : c_2 {

    override fun a(context: Context?, adId: Long, tag: String?, listener: c_2.a?, videoWebModel: VideoWebModel?, jsonObject: JSONObject?) {
        // Bad input is reported through listener.c(), the same callback the adapter uses for its
        // single-argument a event.
        if (context == null || tag == null || videoWebModel == null) {
            listener?.c()
            // 传入参数有误，context、tag、videoWebModel 不能为 null。
            // Illegal parameter, context、tag、videoWebModel must not be null.
            return
        }

        var fileDir = context.getExternalFilesDir("addownload")
        // getExternalFilesDir 不可用时，退回到外部存储上的应用目录
        // Falls back to the app's directory on external storage when getExternalFilesDir is unavailable.
        if (fileDir == null) {
            // For example, this gives <external
            // storage>/Android/data/com.ss.android.homed/addownload, since File merges the extra
            // slashes.
            fileDir = File(Environment.getExternalStorageDirectory().path + "/Android/data/com.ss.android.homed/", "/addownload/")
        }

        val downloadCallbackAdapter = DownloadCallbackAdapter(listener)
        val downloadModel = com.ss.android.downloadad.api.a.c.a()
            .a(adId)
            .a(true)
            .a(videoWebModel.logExtra)
            .d(tag)
            .b(videoWebModel.packageName)
            .e(videoWebModel.appName)
            .a(jsonObject)
            .g(fileDir.absolutePath)
            .b(false)
            .a()
        // tag.hashCode() is the integer id here, and b pairs the same hash with the tag string.
        g.a(context).a(tag.hashCode(), downloadCallbackAdapter, downloadModel)
    }

    override fun a(context: Context?, tag: String?, videoWebModel: VideoWebModel?) {
        // Uses "detail_landingpage" as the material key.
        a(context, tag, videoWebModel, "detail_landingpage")
    }

    override fun a(context: Context?, tag: String?, videoWebModel: VideoWebModel?, materialKey: String?) {
        if (context == null || tag == null || videoWebModel == null) return
        val eventConfig = com.ss.android.downloadad.api.a.b.a()
            .d(materialKey).a(materialKey).b(materialKey)
            .k("click_start_detail").l("click_pause_detail")
            .m("click_continue_detail").n("click_install_detail")
            .o("click_open_detail").q("download_failed")
            .a(1).r("download_button").a(false).b(true).c(false)
            .a()
        // The ad id comes from the model, not from a separate argument.
        g.a(context).a(tag, videoWebModel.adId, 2, eventConfig, null)
    }

    override fun b(context: Context?, tag: String?, videoWebModel: VideoWebModel?) {
        // A null or empty tag returns early, before g is reached.
        if (TextUtils.isEmpty(tag)) return
        g.a(context).a(tag, tag.hashCode())
    }

    /**
     * Maps download status onto c_2.a. Both a overloads with no progress go to a(), and the
     * progress overloads go to a(progress) and b(progress). The single-argument a, b and c go to
     * c(), d() and b(). A null callback makes every method do nothing.
     */
    class DownloadCallbackAdapter internal constructor(private val callback: c_2.a?) : com.ss.android.download.api.b.d {
        override fun a() {
            callback?.a()
        }

        override fun a(downloadModel: com.ss.android.download.api.b.c, state: com.ss.android.download.api.b.a_2?) {
            callback?.a()
        }

        override fun a(shortInfo: com.ss.android.download.api.model.c, progress: Int) {
            callback?.a(progress)
        }

        override fun b(shortInfo: com.ss.android.download.api.model.c, progress: Int) {
            callback?.b(progress)
        }

        override fun a(shortInfo: com.ss.android.download.api.model.c) {
            callback?.c()
        }

        override fun b(shortInfo: com.ss.android.download.api.model.c) {
            callback?.d()
        }

        override fun c(shortInfo: com.ss.android.download.api.model.c) {
            callback?.b()
        }
    }
}
