/*
 * Sends metrics events to every observer the PiaInstance returns from getMetricsObservers, passing
 * each the type, view and both maps unchanged. reportError is a shortcut that packs mode, error
 * code, detail and URL into a fixed-key map and sends it as an "exception" event with null params.
 */
package com.bytedance.pia.core.metrics

import android.webkit.WebView

import com.bytedance.pia.PiaInstance

object PiaMetrics {
    /**
     * detail and url take their defaults when omitted; error_code carries the enum's Int, so
     * PARSE_MANIFEST_FAILED sends 1005 and error_type carries the Mode string such as "manifest".
     */
    fun reportError(context: PiaInstance, view: WebView?, mode: Mode, code: ErrorCode, detail: String = "", url: String = "") {
        reportEvent(context, "exception", view, mapOf(
            "error_from" to "client",
            "error_type" to mode.mode,
            "error_code" to code.value,
            "error_detail" to detail,
            "url" to url,
            "pia_sdk_version" to "1.5.11"
        ), null)
    }

    fun reportEvent(
        context: PiaInstance,
        type: String,
        view: WebView?,
        map: Map<String, Any>?,
        params: Map<String, Any>?
    ) {
        // Observers are called one after another within this call; if the list is empty the event
        // reaches nobody.
        for (observer in context.getMetricsObservers()) {
            observer.handle(type, view, map, params)
        }
    }

    enum class Mode(val mode: String) {
        MODE_PREFETCH("prefetch"),
        MODE_MANIFEST("manifest"),
        MODE_SNAPSHOT("snapshot"),
        MODE_NSR_RENDER("nsr_render"),
        MODE_NSR_WORKER("nsr_worker")
    }

    enum class ErrorCode(val value: Int) {
        PREFETCH_WORKER_ERROR(1001),
        PREFETCH_HANDLE_TRACE_FAILED(1002),
        PREFETCH_WORKER_CREATE_FAILED(1003),
        PREFETCH_NOT_ENABLED(1004),
        PARSE_MANIFEST_FAILED(1005),
        PARSE_PUBLIC_PATH_FAILED(1006),
        NSR_NOT_ENABLED(1007),
        NO_VALID_NSR_RESULT(1008),
        NSR_EXECUTE_FAILED(1009),
        SNAPSHOT_NOT_ENABLED(1010),
        SNAPSHOT_NOT_ENABLE_REQUEST(1011),
        @Suppress("unused") SNAPSHOT_RES_REQUEST_FAILED(1012),
        NO_VALID_SNAPSHOT(10013),
        @Suppress("unused") READ_SNAPSHOT_STR_FAILED(1014),
        SNAPSHOT_SAVE_FAIL_FOR_CONFLICT(1015)
    }
}
