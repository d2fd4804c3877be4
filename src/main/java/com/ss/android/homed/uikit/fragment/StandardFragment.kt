/*
 * Gives subclasses a fragment base that inflates its view through an async view stub and runs its
 * start, resume, pause and stop hooks only once the fragment is ready. Ready means the view is
 * initialized, data is loaded and the activity is created. Each framework lifecycle override
 * records its stage in currentStage and forwards to an open hook through runWhenReady, so hooks
 * that come before readiness are skipped. Once the fragment becomes ready, dispatchLifecycle
 * replays them from currentStage, called either from onActivityCreated or from tryDispatch after
 * initView finishes in onAttach's coroutine. The fragment is its own CoroutineScope on the main
 * dispatcher, bound to a Job that onDetach cancels, and most methods return early when
 * PatchProxy.proxy reports isSupported.
 */
package com.ss.android.homed.uikit.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment as SuperFragment
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.uikit.viewstub.AsyncViewStub as StubView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class StandardFragment : SuperFragment(), StubView.OnInflateListener, CoroutineScope {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
        /**
         * onAttach's coroutine calls this after setting isViewReady, so it can start the replay
         * from a lambda posted to the UI thread.
         */
        @JvmStatic
        fun tryDispatch(fragment: StandardFragment) {
            if (PatchProxy.proxy(arrayOf(fragment), null, quickRedirect, true, 69554).isSupported) {
                return
            }
            fragment.dispatchLifecycle()
        }
    }

    /**
     * This is set true after initView completes in onAttach's coroutine and reset in
     * onDestroyView; it is one of the three flags isReady requires.
     */
    @Volatile
    @JvmField
    var isViewReady = false
    /**
     * This holds the StubView created by inflateView until onDestroyView clears it, and
     * onStandardViewCreated invokes its inflate action.
     */
    @JvmField
    var viewStub: StubView? = null
    /**
     * Stage numbers grow in lifecycle order, so dispatchLifecycle can test "activity created or
     * later" with one >= comparison; the literals 5 to 9 used there equal stageActivityCreated
     * through stageStop.
     */
    private final val stageAttach = 1
    private final val stageCreate = 2
    private final val stageCreateView = 3
    private final val stageViewCreated = 4
    private final val stageActivityCreated = 5
    private final val stageStart = 6
    private final val stageResume = 7
    private final val stagePause = 8
    private final val stageStop = 9
    private final val stageDestroyView = 10
    private final val stageDestroy = 11
    private final val stageDetach = 12
    /**
     * Stage 0 means no lifecycle callback has been seen yet, and currentStage starts from it.
     */
    private var defaultState = 0
    /**
     * This Job parents every coroutine launched from this fragment; cancelling it in onDetach
     * cancels them and makes isActive false.
     */
    private val scope = Job()
    @Volatile
    private var currentStage: Int = this.defaultState
    @Volatile
    private var isDataLoaded = false
    @Volatile
    private var isActivityReady = false
    private var rootView: View? = null
    private var savedState: Bundle? = null

    /**
     * This adds scope to the main dispatcher, so launched blocks run on the UI thread and stop
     * when scope is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() {
            val proxy = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 69559)
            if (proxy.isSupported) {
                return (proxy.result as CoroutineContext)
            }
            return Dispatchers.Main + scope
        }

    open fun inflateView(inflater: LayoutInflater, group: ViewGroup?): View {
        val proxy = PatchProxy.proxy(arrayOf(inflater, group), this, quickRedirect, false, 69572)
        if (proxy.isSupported) {
            return (proxy.result as View)
        }
        // context!! throws if this runs before the fragment is attached; the stub is built from
        // getLayoutId() and the given inflater and reports back to this fragment as its inflate
        // listener.
        val stubView = StubView(context!!, getLayoutId(), inflater)
        stubView.mOnInflateListener = this
        viewStub = stubView
        return stubView
    }

    open fun onStandardViewCreated(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 69560).isSupported) {
            return
        }
        // The action runs in a coroutine queued on the main dispatcher, so it executes after
        // onViewCreated returns rather than inside it.
        launch(coroutineContext) {
                viewStub?.let {
                    it.createInflateAction().invoke()
                }
        }
    }

    override fun onAttach(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, quickRedirect, false, 69549).isSupported) {
            return
        }
        super.onAttach(context)
        setCurrentStage(stageAttach)
        onAttachReady()
        // initView runs later in a main-dispatcher coroutine, not inside onAttach; if the activity
        // is gone when initView finishes, runOnUi drops the block and isViewReady stays false.
        launch(coroutineContext) {
            initView()
            runOnUi {
                isViewReady = true
                tryDispatch(this@StandardFragment)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, quickRedirect, false, 69544).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setCurrentStage(stageCreate)
        savedState = savedInstanceState
        onCreateReady()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val proxy = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, quickRedirect, false, 69550)
        if (proxy.isSupported) {
            return (proxy.result as View?)
        }
        setCurrentStage(stageCreateView)
        // The returned view is also kept as rootView, which is what getView returns.
        return inflateView(inflater, container).also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, quickRedirect, false, 69563).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        setCurrentStage(stageViewCreated)
        onStandardViewCreated(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, quickRedirect, false, 69557).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        setCurrentStage(stageActivityCreated)
        // The flag is set before dispatchLifecycle so that this call replays the hooks when
        // initView has already finished.
        this.isActivityReady = true
        dispatchLifecycle()
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69547).isSupported) {
            return
        }
        super.onStart()
        setCurrentStage(stageStart)
        // When the fragment is not ready this is skipped, and dispatchLifecycle calls onStartView
        // later if currentStage is still 6.
        runWhenReady { onStartView() }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69569).isSupported) {
            return
        }
        super.onResume()
        setCurrentStage(stageResume)
        // When the fragment is not ready, onResumeData waits for dispatchLifecycle, which at stage
        // 7 calls both onStartView and onResumeData.
        runWhenReady { onResumeData() }
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69573).isSupported) {
            return
        }
        super.onPause()
        setCurrentStage(stagePause)
        runWhenReady { onPauseView() }
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69543).isSupported) {
            return
        }
        super.onStop()
        setCurrentStage(stageStop)
        runWhenReady { onStopView() }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69575).isSupported) {
            return
        }
        super.onDestroyView()
        setCurrentStage(stageDestroyView)
        // The subclass hook runs while viewStub and rootView are still set; the flags are cleared
        // afterwards, so a recreated view must become ready again before any hook runs.
        onDestroyViewCleanup()
        this.isViewReady = false
        this.isDataLoaded = false
        this.isActivityReady = false
        this.viewStub = null
        this.rootView = null
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69555).isSupported) {
            return
        }
        super.onDestroy()
        setCurrentStage(stageDestroy)
        onDestroyCleanup()
    }

    override fun onDetach() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69558).isSupported) {
            return
        }
        super.onDetach()
        setCurrentStage(stageDetach)
        onDetachCleanup()
        // Coroutines are cancelled only after onDetachCleanup has run; after that isActive is
        // false and dispatchLifecycle returns at once.
        scope.cancel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (hidden) 1.toByte() else 0.toByte()), this, quickRedirect, false, 69567).isSupported) {
            return
        }
        super.onHiddenChanged(hidden)
        // The boolean is passed through unchanged, so onVisibilityChanged receives true when the
        // fragment becomes hidden.
        onVisibilityChanged(hidden)
    }

    open fun onVisibilityChanged(hidden: Boolean) {
    }

    open fun onDestroyCleanup() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf(requestCode, resultCode, data), this, quickRedirect, false, 69556).isSupported) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        onResultReceived(requestCode, resultCode, data)
    }

    open fun onDetachCleanup() {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (PatchProxy.proxy(arrayOf(outState), this, quickRedirect, false, 69564).isSupported) {
            return
        }
        super.onSaveInstanceState(outState)
        onSaveState(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (PatchProxy.proxy(arrayOf(newConfig), this, quickRedirect, false, 69552).isSupported) {
            return
        }
        super.onConfigurationChanged(newConfig)
        onConfigChanged(newConfig)
    }

    open fun onConfigChanged(newConfig: Configuration) {
        if (PatchProxy.proxy(arrayOf(newConfig), this, quickRedirect, false, 69551).isSupported) {
            return
        }
    }

    override fun onLowMemory() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69545).isSupported) {
            return
        }
        super.onLowMemory()
        onLowMemoryCleanup()
    }

    open fun onLowMemoryCleanup() {

    }

    abstract fun loadData()

    abstract fun initView()

    abstract fun getLayoutId(): Int

    open fun onAttachReady() {
    }

    open fun onCreateReady() {
    }

    open fun onActivityReady() {
    }

    open fun onResumeData() {
    }

    open fun onPauseView() {
    }

    open fun onStopView() {
    }

    open fun onDestroyViewCleanup() {
    }

    open fun isReady(): Boolean {
        // All three flags must be true; each is set on its own path, and onDestroyView clears all
        // of them.
        return this.isViewReady && this.isDataLoaded && this.isActivityReady
    }

    private fun setCurrentStage(stage: Int) {
        this.currentStage = stage
    }

    private fun runWhenReady(action: () -> Unit) {
        if (PatchProxy.proxy(arrayOf(action), this, quickRedirect, false, 69570).isSupported) {
            return
        }
        // Calls made before the fragment is ready are dropped, not queued; dispatchLifecycle makes
        // up for them by reading currentStage.
        if (isReady()) {
            action.invoke()
        }
    }

    // Replays the callbacks of the stage reached before the fragment became ready.
    private fun dispatchLifecycle() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69571).isSupported) {
            return
        }
        // This throws RuntimeException off the UI thread; onActivityCreated reaches it directly on
        // the main thread and tryDispatch reaches it through runOnUi.
        checkMainThread()
        // Returns early when scope has been cancelled or any readiness flag is still false.
        if (!this.isActive || !isReady()) {
            return
        } else {
            // loadData runs on every dispatch that gets past the check, before any stage-specific
            // hook.
            loadData()
            // Stage 5 is stageActivityCreated, so every later stage, including the destroy stages,
            // also triggers onActivityReady.
            if (this.currentStage >= 5) {
                onActivityReady()
            }
            // For example, at stage 7 the calls are loadData, onActivityReady, onStartView,
            // onResumeData; at stage 9 they are loadData, onActivityReady, onPauseView,
            // onStopView; at stage 5 or 10 to 12 only loadData and onActivityReady run.
            if (this.currentStage != 6) {
                if (this.currentStage == 7) {
                    onStartView()
                    onResumeData()
                } else if (this.currentStage == 8) {
                    onPauseView()
                } else if (this.currentStage == 9) {
                    onPauseView()
                    onStopView()
                }
            } else {
                // Stage 6 is stageStart, so only onStartView is replayed.
                onStartView()
            }
        }
    }

    override fun getView(): View? {
        // rootView is the view returned by onCreateView and is cleared in onDestroyView.
        return this.rootView
    }

    fun runOnUi(runnable: () -> Unit) {
        if (PatchProxy.proxy(arrayOf(runnable), this, quickRedirect, false, 69562).isSupported) {
            return
        }
        // With no attached activity the runnable is discarded; runOnUiThread runs it at once when
        // already on the UI thread and posts it otherwise.
        activity?.let {
            it.runOnUiThread(runnable)
        }
    }

    private fun checkMainThread() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69546).isSupported) {
            return
        }
        // The current thread is compared with the main Looper's thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw RuntimeException("must run on ui thread")
        }
    }

    open fun onStartView() {
    }

    open fun onResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    open fun onSaveState(outState: Bundle) {
        if (PatchProxy.proxy(arrayOf(outState), this, quickRedirect, false, 69566).isSupported) {
            return
        }
    }
}
