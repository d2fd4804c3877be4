/*
 * Hosts a single WebView inside a FrameLayout: construction takes one from WebViewManager or
 * builds an InnerWebView2, then attaches it as the only child. Most WebView calls, scroll queries
 * and several View setters are forwarded to that child. Every forwarder null-checks it and returns
 * a neutral default (null, 0, false or 1.0f) once detachWebView has cleared it. Window detach
 * pauses the child and sets resumePending, and the next attach resumes it. A layout-change
 * listener keeps the child's pixel size equal to the container's.
 */
package com.evsaria.android.web.newwebview

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Picture
import android.graphics.Rect
import android.net.http.SslCertificate
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.util.SparseArray
import android.view.DragEvent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStructure
import android.view.accessibility.AccessibilityNodeProvider
import android.view.autofill.AutofillValue
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.textclassifier.TextClassifier
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.bytedance.crash.CrashReporter
import com.ss.android.homed.shell.appstate.HomeAppContext

import java.lang.reflect.Method

/**
 * JvmOverloads generates the (Context), (Context, AttributeSet) and three-argument constructors,
 * so the view can be built from code or inflated from XML; each one runs init, so webView is set
 * before any forwarder is called.
 */
class SSWebViewContainer @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), View.OnLayoutChangeListener{

    /**
     * The single hosted child; it is null after detachWebView.
     */
    private var webView: WebView? = null
    /**
     * Cached wrapper over webView.settings; detachWebView clears it, and attachWebView or
     * getSettings rebuild it.
     */
    private var settingsWrapper: InnerWebSettings? = null
    /**
     * True only between a window detach that paused an attached WebView and the next window
     * attach.
     */
    private var resumePending: Boolean = false
    /**
     * Only stored and returned by the plain getter; the WebView's own client is read through
     * getInnerWebViewClient.
     */
    private var webViewClient: WebViewClient? = null
    private var webChromeClient: WebChromeClient? = null
    /**
     * Returned by getInnerWebChromeClient only for a child that is not an InnerWebView2 on API
     * levels below O, where WebView has no client getter.
     */
    private var fallbackWebChromeClient: WebChromeClient? = null
    private var fallbackWebViewClient: WebViewClient? = null
    private val logTag = "WebView_Container"


    init {
        initWebView()
    }
    /**
     * Order matters: WebViewManager is initialised with the app context before a WebView is
     * requested, the view is attached before interception is enabled, and the layout listener is
     * registered last.
     */
    private fun initWebView() {
        // init webView
        WebViewManager.init(HomeAppContext.getInstance().context, false)
        // May be null; the branch below then builds an InnerWebView2 directly with MATCH_PARENT
        // params so attachment can still go ahead.
        var webView = WebViewManager.getWebView(context)
        if (webView == null) {
            webView = InnerWebView2.create(context)
            webView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            CrashReporter.report("SSWebViewContainer getwebview null")
        }
        attachWebView(webView)

        InnerWebLogger.info(logTag, "容器创建")
        // setEnableIntercept exists only on InnerWebView2, so a plain WebView from the manager
        // skips it.
        if(webView is InnerWebView2) {
            webView.setEnableIntercept(true)
        }
        addOnLayoutChangeListener(this)
    }
    /**
     * Swaps the hosted child. A null argument is logged and leaves the current child in place. The
     * old child is removed with removeViewInLayout, which requests no extra layout pass. The new
     * view must have no parent, because addView rejects a child that already has one.
     */
    fun attachWebView(webView: WebView?) {
        if (webView == null) {
            InnerWebLogger.warn(logTag, "attachWebView webview==null")
            return
        }
        this.webView?.let {
            removeViewInLayout(it)
        }
        this.webView = webView
        this.webView?.settings?.let {
            settingsWrapper = InnerWebSettings(it)
            // Defaults are applied through a separate wrapper over the same settings object;
            // settingsWrapper is the instance getSettings returns.
            InnerWebSettings(it).applyDefaults(webView)
        }

        addView(webView)
    }
    /**
     * Invalidates after detaching so the now-empty container redraws.
     */
    fun resetWebView() {
        detachWebView()
        invalidate()
    }
    /**
     * Does nothing when no child is attached. Otherwise it removes the child, passes it to
     * WebViewManager.bindApplicationContext and clears both fields, so later forwarders return
     * their defaults.
     */
    fun detachWebView() {
        webView?.let {
            removeViewInLayout(it)
            WebViewManager.bindApplicationContext(it)
            webView = null
            settingsWrapper = null
        }
    }
    /**
     * Counterpart of pauseWebView: it resumes the view and turns JavaScript back on. Any exception
     * from the settings access is swallowed, so the resume still counts as done.
     */
    fun resumeWebView(webView: WebView?) {
        if (webView == null) {
            InnerWebLogger.warn(logTag, "resumeWebView webview==null")
            return
        }
        webView.onResume()
        try {
            webView.settings?.javaScriptEnabled = true
        } catch (e: Exception) {
        }

    }
    /**
     * Pauses the view and turns JavaScript off, which stops scripts from running while the
     * container is off-window.
     */
    fun pauseWebView(webView: WebView) {
        webView.onPause()
        try {
            webView.settings?.javaScriptEnabled = false
        } catch (e: Exception) {
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag is cleared even if the child was detached in the meantime, when resumeWebView
        // only logs, so a later attach never resumes twice.
        if (resumePending) {
            resumeWebView(webView)
            resumePending = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // With no child, nothing is paused and the flag stays unset, so the next attach resumes
        // nothing.
        webView?.let {
            pauseWebView(it)
            resumePending = true
        }
    }

    fun setWebViewClient(client: WebViewClient?) {
        this@SSWebViewContainer.webViewClient = client

    }

    fun setWebChromeClient(client: WebChromeClient?) {
        this@SSWebViewContainer.webChromeClient = client
    }

    fun setEnableIntercept(enable: Boolean) {
        (webView as? InnerWebView2)?.setEnableIntercept(enable)
    }

    fun getWebView() : WebView? {
        return webView
    }

    /**
     * Returns the cached wrapper, or builds one lazily from the current child's settings; null
     * when no WebView is attached.
     */
    fun getSettings(): InnerWebSettings? {
        return settingsWrapper ?: webView?.settings?.let {
            settingsWrapper = InnerWebSettings(it)
            settingsWrapper
        }
    }

    fun getTitle(): String? {
        return webView?.title
    }

    fun getUrl(): String? {
        return webView?.url
    }

    fun getOriginalUrl(): String? {
        return webView?.originalUrl
    }

    fun setHorizontalScrollbarOverlay(overlay: Boolean) {
        webView?.setHorizontalScrollbarOverlay(overlay)
    }

    fun setVerticalScrollbarOverlay(overlay: Boolean) {
        webView?.setVerticalScrollbarOverlay(overlay)
    }

    fun getCertificate(): SslCertificate? {
        return webView?.certificate
    }

    fun setCertificate(certificate: SslCertificate?) {
        webView?.setCertificate(certificate)
    }

    fun setNetworkAvailable(networkUp: Boolean) {
        webView?.setNetworkAvailable(networkUp)
    }

    fun getScale(): Float = webView?.scale ?: 1.0f

    fun setInitialScale(scaleInPercent: Int) {
        webView?.setInitialScale(scaleInPercent)
    }

    /**
     * Null when no WebView is attached; the wrapper holds the result as read at this moment.
     */
    fun getHitTestResult(): HitTestResultWrapper? = webView?.let {
        HitTestResultWrapper(it.hitTestResult)
    }

    fun getFavicon(): Bitmap? = webView?.favicon

    fun getProgress(): Int = webView?.progress ?: 0

    fun getContentHeight(): Int = webView?.contentHeight ?: 0

    /**
     * A null listener still installs an adapter that does nothing. Only the current child gets the
     * adapter, so a WebView attached later needs this call again.
     */
    fun setFindListener (listener: FindResultListener?) {
        webView?.setFindListener { activeMatchOrdinal, numberOfMatches, isDoneCounting ->
            listener?.onFindResult(activeMatchOrdinal, numberOfMatches, isDoneCounting)
        }
    }

    fun getWebViewClient(): WebViewClient? {
        return webViewClient
    }
    fun setDownloadListener(listener: DownloadListener?) {
        webView?.setDownloadListener(listener)
    }
    fun getWebChromeClient(): WebChromeClient? {
        return webChromeClient
    }
    /**
     * Same adapter pattern as setFindListener, bound only to the child present now.
     */
    fun setPictureListener(listener: PictureListener?) {
        webView?.setPictureListener { view, picture ->
            listener?.onNewPicture(view, picture)
        }
    }

    fun setMapTrackballToArrowKeys(setMap: Boolean) {
        webView?.setMapTrackballToArrowKeys(setMap)
    }

    fun getRendererRequestedPriority(): Int = webView?.rendererRequestedPriority ?: 0

    fun getRendererPriorityWaivedWhenNotVisible(): Boolean = webView?.rendererPriorityWaivedWhenNotVisible ?: false

    fun setTextClassifier(textClassifier: TextClassifier?) {
        webView?.setTextClassifier(textClassifier)
    }
    fun getTextClassifier(): TextClassifier? = webView?.textClassifier


    /**
     * The container keeps the caller's params, while the child always gets fresh MATCH_PARENT
     * FrameLayout params. onLayoutChange later replaces these with exact pixel sizes.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        webView?.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        )
    }

    /**
     * The mode goes only to the child. View's constructor calls setOverScrollMode before this
     * class's fields are set, so webView is still null then and the safe call keeps construction
     * working.
     */
    override fun setOverScrollMode(mode: Int) {
        webView?.overScrollMode = mode
    }

    override fun setScrollBarStyle(style: Int) {
        webView?.scrollBarStyle = style
    }

    // WebView 的 compute 系列方法为 protected，通过反射调用
    override fun computeHorizontalScrollRange(): Int = try {
        // A missing method or a non-Int result falls to -1, as does any exception, so -1 means the
        // range could not be read.
        val method: Method? = MethodLookup.findMethod(webView, "computeHorizontalScrollRange", emptyArray())
        method?.isAccessible = true
        method?.invoke(webView) as? Int ?: -1
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }

    override fun computeHorizontalScrollOffset(): Int = try {
        val method: Method? = MethodLookup.findMethod(webView, "computeHorizontalScrollOffset", emptyArray())
        method?.isAccessible = true
        method?.invoke(webView) as? Int
                ?: -1
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }

    override fun computeVerticalScrollRange(): Int = try {
        val method: Method? = MethodLookup.findMethod(webView, "computeVerticalScrollRange", emptyArray())
        method?.isAccessible = true
        method?.invoke(webView) as? Int
                ?: -1
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }

    override fun computeVerticalScrollOffset(): Int = try {
        val method: Method? = MethodLookup.findMethod(webView, "computeVerticalScrollOffset", emptyArray())
        method?.isAccessible = true
        method?.invoke(webView) as? Int ?: -1
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }

    override fun computeVerticalScrollExtent(): Int = try {
        val method: Method? = MethodLookup.findMethod(webView, "computeVerticalScrollExtent", emptyArray())
        method?.isAccessible = true
        // Unlike its siblings, this uses a hard cast, so a null method throws inside the try and
        // still yields -1, with a printed stack trace.
        method?.invoke(webView) as Int
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }

    override fun computeHorizontalScrollExtent(): Int = try {
        val method: Method? = MethodLookup.findMethod(webView, "computeHorizontalScrollExtent", emptyArray())
        method?.isAccessible = true
        method?.invoke(webView) as? Int ?: -1
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }

    /**
     * Forwarding lets the child's scroller advance whenever the container is asked to compute its
     * scroll.
     */
    override fun computeScroll() {
        webView?.computeScroll()
    }

    /**
     * Moves the WebView's content, not the container; getWebScrollX and getWebScrollY read the
     * result back.
     */
    override fun scrollBy(x: Int, y: Int) {
        webView?.scrollBy(x, y)
    }

    /**
     * Reports the child's scale; the container's own transform is unaffected.
     */
    override fun getScaleX(): Float = webView?.scaleX ?: 1.0f

    override fun getScaleY(): Float = webView?.scaleY ?: 1.0f

    override fun scrollTo(x: Int, y: Int) {
        webView?.scrollTo(x, y)
    }

    override fun canScrollHorizontally(direction: Int): Boolean = webView?.canScrollHorizontally(direction) ?: false

    override fun canScrollVertically(direction: Int): Boolean = webView?.canScrollVertically(direction) ?: false

    override fun setVerticalScrollBarEnabled(verticalScrollBarEnabled: Boolean) {
        webView?.isVerticalScrollBarEnabled = verticalScrollBarEnabled
    }

    override fun setHorizontalScrollBarEnabled(horizontalScrollBarEnabled: Boolean) {
        webView?.isHorizontalScrollBarEnabled = horizontalScrollBarEnabled
    }

    /**
     * This override and those down to requestChildRectangleOnScreen only call super, so input,
     * focus, autofill and drawing reach the WebView through normal child dispatch.
     */
    override fun onHoverEvent(event: MotionEvent?): Boolean {
        return super.onHoverEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        return super.onGenericMotionEvent(event)
    }

    override fun onTrackballEvent(event: MotionEvent?): Boolean {
        return super.onTrackballEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent?): Boolean {
        return super.onKeyMultiple(keyCode, repeatCount, event)
    }

    override fun getAccessibilityNodeProvider(): AccessibilityNodeProvider? {
        return super.getAccessibilityNodeProvider()
    }

    override fun shouldDelayChildPressedState(): Boolean {
        return super.shouldDelayChildPressedState()
    }

    override fun getAccessibilityClassName(): CharSequence? {
        return super.getAccessibilityClassName()
    }

    override fun onProvideVirtualStructure(structure: ViewStructure?) {
        super.onProvideVirtualStructure(structure)
    }

    override fun onProvideAutofillVirtualStructure(structure: ViewStructure?, flags: Int) {
        super.onProvideAutofillVirtualStructure(structure, flags)
    }

    override fun autofill(values: SparseArray<AutofillValue>) {
        super.autofill(values)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun performLongClick(): Boolean {
        return super.performLongClick()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
        return super.onCreateInputConnection(outAttrs)
    }

    override fun onDragEvent(event: DragEvent?): Boolean {
        return super.onDragEvent(event)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return super.dispatchKeyEvent(event)
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return super.requestFocus(direction, previouslyFocusedRect)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun requestChildRectangleOnScreen(
            child: View,
            rect: Rect,
            immediate: Boolean
    ): Boolean {
        return super.requestChildRectangleOnScreen(child, rect, immediate)
    }

    /**
     * Colours the child only; the container's own background is not changed.
     */
    override fun setBackgroundColor(color: Int) {
        webView?.setBackgroundColor(color)
    }

    /**
     * The listener goes on the child, so the container's own performLongClick does not trigger it.
     */
    override fun setOnLongClickListener(l: OnLongClickListener?) {
        webView?.setOnLongClickListener(l)
    }

    /**
     * Unlike the colour and listener setters above, the layer type applies to the container
     * itself.
     */
    override fun setLayerType(layerType: Int, paint: Paint?) {
        super.setLayerType(layerType, paint)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
    }

    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
    }

    override fun getHandler(): Handler? {
        return super.getHandler()
    }

    override fun findFocus(): View? {
        return super.findFocus()
    }

    /**
     * Resolution order: InnerWebView2's compat client; then, on API 26 and above, the platform
     * getter; otherwise the value given to setInnerWebChromeClient. For example, a plain WebView
     * on API 24 returns fallbackWebChromeClient, which is null until set.
     */
    fun getInnerWebChromeClient(): WebChromeClient? {
        return if (webView == null) {
            null
        } else if (webView is InnerWebView2) {
            (webView as InnerWebView2).webChromeClientCompat
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView?.webChromeClient
        } else {
            fallbackWebChromeClient
        }
    }

    /**
     * Only records the fallback; nothing is installed on the WebView.
     */
    fun setInnerWebChromeClient(webChromeClient: WebChromeClient) {
        fallbackWebChromeClient = webChromeClient
    }

    /**
     * Follows the same three-way resolution as getInnerWebChromeClient, using
     * fallbackWebViewClient for a plain WebView below API 26.
     */
    fun getInnerWebViewClient(): WebViewClient? {
        return if (webView == null) {
            null
        } else if (webView is InnerWebView2) {
            (webView as InnerWebView2).webViewClientCompat
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView?.webViewClient
        } else {
            fallbackWebViewClient
        }
    }

    fun setInnerWebViewClient(webViewClient: WebViewClient) {
        fallbackWebViewClient = webViewClient
    }

    /**
     * 容器的布局尺寸发生变化时，将 WebView 的宽高同步调整为容器的新宽高。
     */
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val newHeight: Int = bottom - top // 获取新的容器高度
        val newWidth: Int = right - left
        val oldHeight: Int = oldBottom - oldTop // 获取旧的容器高度，用于判断是否发生了变化
        val oldWidth: Int = oldRight - oldLeft
        // Example: bounds going from (0,0,1080,1920) to (0,0,1080,1000) give a height change of
        // 1920 to 1000, so the child's params become 1080×1000. Equal sizes skip the update, which
        // avoids a fresh layout request on every pass.
        if (oldHeight != newHeight || oldWidth != newWidth) { // 判断容器的宽高是否发生了变化
            val webView = getWebView()
            if (webView != null) {
                val params: ViewGroup.LayoutParams? = webView.layoutParams
                if (params != null) { // 确保WebView的布局参数不为空
                    // Exact pixel sizes replace the MATCH_PARENT values from setLayoutParams.
                    params.width = newWidth
                    params.height = newHeight // 设置WebView的高度为容器的新高度
                    webView.setLayoutParams(params) // 更新WebView的布局参数
                }
            }
        }
    }

    /**
     * Reads the child's scroll position; 0 when no WebView is attached.
     */
    fun getWebScrollX(): Int {
        return webView?.scrollX ?: 0
    }

    fun getWebScrollY(): Int {
        return webView?.scrollY ?: 0
    }



    /**
     * Holds the HitTestResult that getHitTestResult read, together with two type constants for
     * callers.
     */
    class HitTestResultWrapper(private val innerResult: WebView.HitTestResult?) {
        companion object {
            const val TYPE_ANCHOR = 1
            const val TYPE_IMAGE_ANCHOR = 6
        }
    }
    /**
     * Receives WebView.FindListener's active match ordinal, match count and done-counting flag in
     * that order.
     */
    interface FindResultListener {
        fun onFindResult(
                index: Int,
                count: Int,
                isDone: Boolean
        )
    }
    /**
     * Mirrors WebView.PictureListener for setPictureListener, which adapts each callback to
     * onNewPicture.
     */
    @Deprecated("")
    interface PictureListener {

        @Deprecated("Deprecated due to internal changes.")
        fun onNewPicture(view: WebView?, picture: Picture?)
    }
}
