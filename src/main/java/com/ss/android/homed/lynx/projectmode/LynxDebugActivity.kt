/*
 * Shows a debug screen that builds a Lynx view from the "url" string extra of the launching or
 * newest intent and places it in the fl_layout container. The delegate in kitViewDelegate is the
 * only live view state. Each non-empty url tears down the previous delegate and its views before a
 * new one is built, and onDestroy releases the last one. The scan button first asks for camera
 * permission. Whatever comes back through onActivityResult goes to handleScanResult, which then
 * ends the activity.
 */
package com.ss.android.homed.lynx.projectmode

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bytedance.kit.nglynx.b.b
import com.bytedance.router.i
import com.lynx.tasm.LynxEnv
import com.lynx.tasm.n
import com.ss.android.homed.lynx.LynxKitViewDelegate
import com.ss.android.homed.lynx.bridge.LynxCommonBridge
import com.ss.android.socialbase.a.b.c
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.utils.permission.request.PermissionsRequest

class LynxDebugActivity : BaseActivity<BaseViewModel>() {
    /**
     * Stays null until a non-empty url arrives; every call through it is null-safe, so the buttons
     * and onDestroy do nothing before then.
     */
    var kitViewDelegate: LynxKitViewDelegate? = null
    private lateinit var containerView: ViewGroup
    private lateinit var backBtn: View
    private lateinit var scanBtn: View
    private lateinit var refreshBtn: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews must run first, because readFromActivityKey touches the lateinit
        // containerView, which throws if it is not yet assigned.
        initViews()
        readFromActivityKey()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent replaces what getIntent returns, so readFromActivityKey reads the url of the
        // new intent rather than the one the activity was created with.
        setIntent(intent)
        readFromActivityKey()
    }

    override fun onDestroy() {
        super.onDestroy()
        kitViewDelegate?.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returned intent with data is handled, whatever its request or result code; a missing
        // SCAN_RESULT extra passes null on.
        data?.let {
            handleScanResult(it.getStringExtra("SCAN_RESULT"))
        }
    }

    private fun initViews() {
        containerView = findViewById(R.id.fl_layout)
        backBtn = findViewById(R.id.iv_back)

        backBtn.setOnClickListener {
            finish()
        }

        scanBtn = findViewById(R.id.tv_scan)
        scanBtn.setOnClickListener {
            readFromPageId()
        }
        refreshBtn = findViewById(R.id.tv_refresh)
        refreshBtn.setOnClickListener {
            kitViewDelegate?.onDestroy2()
        }
    }

    private fun readFromPageId() {
        PermissionsRequest.with(this).request(object : c {
            override fun a(vararg permissions: String) {
                // 打开扫码页，扫码结果在 onActivityResult 中处理
                i.a(this@LynxDebugActivity, "//qr_scan_ac").open(1001)
            }

            override fun b(vararg permissions: String) {}
        }, Manifest.permission.CAMERA)
    }

    private fun readFromActivityKey() {
        val url = intent?.getStringExtra("url")
        // A null or empty url leaves the current view and delegate untouched.
        if (!url.isNullOrEmpty()) {
            containerView.removeAllViews()
            // The old delegate is destroyed before its reference is overwritten, so only one
            // delegate stays alive at a time.
            kitViewDelegate?.destroy()
            kitViewDelegate = createLynxView(url)
            kitViewDelegate?.let {
                containerView.addView(it.getView())
            }
        }
    }

    private fun handleScanResult(result: String?) {
        LynxEnv.inst().b()
        b.b.a(result)
        finish()
    }

    private fun createLynxView(schema: String?): LynxKitViewDelegate {
        val delegateBuilder = LynxKitViewDelegate.create(this, getElapsedTime())
            .registerModule(LynxCommonBridge.NAME, LynxCommonBridge::class.java, this)
            .putGlobalProp(
                "displayHeight",
                com.bytedance.kit.nglynx.e.c.b.b(this, com.bytedance.kit.nglynx.e.c.b.a(this))
            )
            .setLynxViewClient(LynxDebugViewClient())
        return delegateBuilder.build(schema)
    }

    private fun getElapsedTime(): Map<String, Any> {
        return emptyMap()
    }

    private class LynxDebugViewClient : n()

    override fun getLayoutId(): Int = R.layout.activity_lynx_debug

    companion object
}
