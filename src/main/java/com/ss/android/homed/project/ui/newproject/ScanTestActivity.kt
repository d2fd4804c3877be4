/*
 * Hosts a QR code scanning screen for testing and routes each scanned link.
 * requestCameraPermission asks for the camera permission and opens this activity only once it is
 * granted; a denial does nothing. onCreate attaches QrCodeScanner to the container view, limited
 * to QR codes, and the lifecycle callbacks forward start, resume, pause, stop and destroy to
 * QrCodeScanner after the matching super call. A scan result is trimmed, cleared of leading BOM
 * characters, dispatched by prefix through ProjectDispatcher or shown as a toast, passed to the
 * Flutter service when one is registered, and then the activity finishes. onStop reaches
 * super.onStop only through stopWithPreDrawDispatch and stopScanner.
 */
package com.ss.android.homed.project.ui.newproject

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.google.zxing.BarcodeFormat
import com.ss.android.flutter_api.IFlutterDepend
import com.ss.android.homed.manager.ServiceLocator
import com.ss.android.homed.project.ProjectDispatcher
import com.ss.android.homed.project.R
import com.ss.android.lark.fastqrcode.QrCodeScanner
import com.ss.android.lark.fastqrcode.result.ScanResult
import com.ss.android.socialbase.permission.callback.PermissionCallback2
import com.evsaria.android.utils.permission.request.PermissionsRequest

import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

/**
 * 扫码组件测试
 */
class ScanTestActivity : AppCompatActivity() {

    companion object ScanTestCompanion {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** 申请相机权限 */
        fun requestCameraPermission(context: Context) {
            if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 64992).isSupported) return
            // Launching goes through the grant callback, so the screen opens only after the camera
            // permission is granted.
            PermissionsRequest.with(context)
                .request(CameraPermissionCallback(context), Manifest.permission.CAMERA)
        }

        /** 停止后在系统版本允许时补发一次 onPreDraw */
        @Insert(mayCreateSuper = true, value = "onStop")
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        @JvmStatic
        fun stopWithPreDrawDispatch(activity: ScanTestActivity) {
            if (PatchProxy.proxy(arrayOf(), activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) return
            // stopScanner makes the super.onStop call that Android requires of onStop, then stops
            // the scanner.
            activity.stopScanner()
            // The pre-draw dispatch runs only when EnterTransitionCrashOptimizer has a context and
            // the device is on Lollipop or newer; any Throwable it raises is caught so it cannot
            // escape from onStop.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
        }

        class CameraPermissionCallback(private val context: Context) : PermissionCallback2 {

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun onPermissionsGranted(vararg permissions: String?) {
                if (PatchProxy.proxy(arrayOf(permissions), this, changeQuickRedirect, false, 64990).isSupported) return
                val intent = Intent(context, ScanTestActivity::class.java)
                context.startActivity(intent)
            }

            /**
             * On denial nothing is shown and the activity is not opened.
             */
            override fun onPermissionsDenied(vararg permissions: String?) {
                if (PatchProxy.proxy(arrayOf(permissions), this, changeQuickRedirect, false, 64991).isSupported) return
            }

        }
    }

    /**
     * 定义扫描类型
     */
    private var barcodeFormats = ArrayList<BarcodeFormat>()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 64997).isSupported) return
        super.onCreate(savedInstanceState)
        setContentView(2131492970)

        //返回按钮事件监听
        findViewById<ImageView>(R.id.left_view)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 64993).isSupported) return
                finish()
            }
        })

        //设置扫描类型
        barcodeFormats.add(BarcodeFormat.QR_CODE)

        //调用扫码组件
        QrCodeScanner.attach(this, R.id.container, barcodeFormats.toTypedArray(), object : QrCodeScanner.ScanCallback() {
            override fun onScanResult(result: ScanResult) {
                if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 64994).isSupported) return
                // The content is trimmed first and stripped of BOM characters second, so
                // whitespace that follows a leading BOM survives; routing uses url, while the
                // Flutter call below gets text, which may still begin with a BOM.
                val text = result.content.toString().trim()
                var url = text.stripBom()

                /**跳转中间页*/
                if (url.startsWith("sslocal://microapp")) {
                    // Prefixes are tested in order and the first match wins; "http" also covers
                    // "https", and the two sslocal prefixes are told apart by their path part.
                    ProjectDispatcher.notifyString(url)
                } else if (url.startsWith("http") ||
                    url.startsWith("homed") ||
                    url.startsWith("snssdk369486")) {
                    ProjectDispatcher.openUri(this@ScanTestActivity, Uri.parse(url))
                } else if (url.startsWith("sslocal://gecko")) {
                    ProjectDispatcher.processGeckoUrl(url)
                } else {
                    Toast.makeText(this@ScanTestActivity, url, Toast.LENGTH_SHORT).show()
                }

                // This runs after whichever branch was taken, and is skipped when no
                // IFlutterDepend service is registered.
                val iFlutterDepend = ServiceLocator.getService(IFlutterDepend::class.java)
                iFlutterDepend?.startQRCodeTest(this@ScanTestActivity, text)

                // The activity finishes after the first result, so one launch handles a single
                // scan.
                finish()
            }
        })
    }

    /**
     * 去除文本开头的 BOM 字符
     */
    private fun String.stripBom(): String {
        val result = PatchProxy.proxy(arrayOf(this), this@ScanTestActivity, changeQuickRedirect, false, 65001)
        if (result.isSupported) return result.result as String
        var start = 0
        while (start < this.length && this[start] == '\uFEFF') {
            start++
        }
        return this.substring(start)
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 64998).isSupported) return
        super.onStart()
        QrCodeScanner.onStart()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 64999).isSupported) return
        super.onResume()
        // Resume is forwarded only when QrCodeScanner has an instance, while onStart, onPause and
        // onDestroy forward without that check.
        if (QrCodeScanner.getInstance() != null) {
            QrCodeScanner.onResume()
        }
    }

    fun stopScanner() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 64995).isSupported) return
        // This super.onStop call is the activity's only route to Activity.onStop, because the
        // onStop override below does not call super itself.
        super.onStop()
        QrCodeScanner.onStop()
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65003).isSupported) return
        super.onPause()
        QrCodeScanner.onPause()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65002).isSupported) return
        super.onDestroy()
        QrCodeScanner.onDestroy()
    }

    override fun onStop() {
        stopWithPreDrawDispatch(this)
    }
}
