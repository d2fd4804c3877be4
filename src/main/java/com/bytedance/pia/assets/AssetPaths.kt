/*
 * Builds URLs under the context's baseUri for an asset's worker and NSR scripts and for the shared
 * manifest; assetName goes into the path exactly as given.
 */
package com.bytedance.pia.assets

import android.net.Uri

import com.bytedance.pia.AssetContext

import kotlin.jvm.JvmStatic

object AssetPaths {
    @JvmStatic
    fun getWorkerUrl(ctx: AssetContext): String {
        return Uri.withAppendedPath(ctx.baseUri, "assets/js/${ctx.assetName}.pia.worker.js")
            .toString()
    }

    fun getNsrUrl(ctx: AssetContext): String {
        return Uri.withAppendedPath(ctx.baseUri, "assets/js/${ctx.assetName}.pia.nsr.js")
            .toString()
    }

    fun getManifestUrl(ctx: AssetContext): String {
        return Uri.withAppendedPath(ctx.baseUri, "assets/pia.manifest.json").toString()
    }
}
