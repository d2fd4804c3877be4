/*
 * Flutter plugin that answers Dart method calls on a single MethodChannel. It reports the Android
 * release version, and it turns JSON strings sent from Dart into CommonFlutterEvent objects posted
 * on the app's event bus. The channel is created in onAttachedToEngine and its handler is cleared
 * in onDetachedFromEngine, so attach must come first.
 */
package com.telvirix.flutter

import android.os.Build
import com.telvirix.flutter.event.CommonFlutterEvent
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.evsaria.android.utils.EventBusUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FlutterBridgePlugin : FlutterPlugin, MethodCallHandler {
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "f_happiness_x")
        channel!!.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getPlatformVersion" -> result.success("Android " + Build.VERSION.RELEASE)
            "postFlutterEventToNative" -> {
                try {
                    // The argument is expected to be the JSON text itself; Gson fills name, id and
                    // data from it.
                    val jsonString = call.arguments<Any>() as String
                    EventBusUtils.post(Gson().fromJson(jsonString, CommonFlutterEvent::class.java))
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
                // Sent even after a parse error, so the Dart caller gets a reply either way.
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel!!.setMethodCallHandler(null)
    }
}
