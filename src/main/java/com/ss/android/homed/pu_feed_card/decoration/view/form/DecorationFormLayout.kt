/*
 * Builds a vertical form from one DecorationView per visible key of a DecorationDataHelper, and
 * drives those views through bind, update, setShown and prepare. setDataHelper must come before
 * bindItems, which creates the views into itemViewMap. After that, refresh, updateItems and
 * refreshItem push helper data into the views, and submit checks the helper, uploads house type
 * images when needed and hands params to formCallback. A KeyboardObserver set up in init scrolls a
 * focused EditText above the keyboard and tells every item view whether the keyboard shows;
 * release detaches it. Each method first lets PatchProxy take over the call and returns early if
 * it does.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.form

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.upload.UploadItem
import com.ss.android.homed.pi_basemodel.upload.UploadItemList
import com.ss.android.homed.pi_basemodel.upload.UploadListenerAdapter
import com.ss.android.homed.pi_basemodel.upload.UploadWork
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationView
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback
import com.ss.android.homed.pu_feed_card.decoration.view.manager.DecorationViewFactory
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.keyboard.KeyboardObserver

class DecorationFormLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DecorationFormView {

    /**
     * Creates one item view per form type and key when bindItems runs.
     */
    private val itemViewManager = DecorationViewFactory()
    private var keyboardMonitor = KeyboardObserver()

    /**
     * Maps each visible key to its view. bindItems clears it together with the child views, so the
     * two stay in step. Lookups by key drive refreshItem and the house type image check in submit.
     */
    private var itemViewMap: MutableMap<String, DecorationView> = mutableMapOf()

    /**
     * Stays null until setDataHelper is called. While it is null, refresh, updateItems,
     * refreshItem and submit do nothing, and bindItems returns early.
     */
    private var dataHelper: DecorationDataHelper? = null

    /**
     * Replaced on every bindItems call, even when that call returns early. It is passed to each
     * item view and receives the results of submit.
     */
    var formCallback: DecorationFormCallback? = null

    /**
     * When set, keyboard scrolling moves this view instead of the layout itself.
     */
    var scrolledView: View? = null

    init {
        orientation = VERTICAL
        // Adds 60dp on top of whatever bottom padding the attributes gave.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + UIUtils.dpToPx(60))
        // Runs after the property initializers above, so keyboardMonitor and itemViewMap already
        // exist here.
        initKeyboardListener()
    }

    open override fun getView(): View {
        return this
    }

    override fun refresh() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 66616).isSupported) {
            return
        }

        // Re-binds every existing view with the current helper; it neither creates nor removes
        // views.
        dataHelper?.let { helper ->
            itemViewMap.values.forEach { view ->
                view.bind(helper, formCallback)
            }
        }
    }

    override fun updateItems() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 66622).isSupported) {
            return
        }

        // Same walk as refresh, but calls update instead of bind on each view.
        dataHelper?.let { helper ->
            itemViewMap.values.forEach { view ->
                view.update(helper, formCallback)
            }
        }
    }

    override fun setDataHelper(dataHelper: DecorationDataHelper) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataHelper), this, patchRedirect, false, 66627).isSupported) {
            return
        }

        this.dataHelper = dataHelper
    }

    override fun refreshItem(type: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(type), this, patchRedirect, false, 66621).isSupported) {
            return
        }

        // Only the view keyed by type is updated; an unknown key or a null helper does nothing.
        val currentDataHelper = this.dataHelper
        if (currentDataHelper != null) {
            itemViewMap[type]?.update(currentDataHelper, formCallback)
        }
    }

    override fun bindItems(formType: Int, formCallback: DecorationFormCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(formType, formCallback), this, patchRedirect, false, 66630).isSupported) {
            return
        }

        // Stored before the key check, so it changes even when no views are rebuilt.
        this.formCallback = formCallback

        // A null helper, null keys or an empty key list leave the current views untouched.
        val updatedKeys = dataHelper?.visibleKeys?.takeIf {
            it.isNotEmpty()
        } ?: return

        // Clears the child views and the map together, then adds views in the order of
        // visibleKeys.
        removeAllViews()
        itemViewMap.clear()

        updatedKeys.forEach { key ->
            itemViewManager.createView(
                context, formType, key
            ).also { decorationView ->
                itemViewMap[key] = decorationView
                addView(decorationView.getView())
            }
        }
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 66628).isSupported) {
            return
        }

        // Detaches the keyboard observer first, then calls prepare on each item view.
        releaseKeyboardListener()
        validateItems()
    }

    override fun submit() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 66629).isSupported) {
            return
        }

        // Does nothing when no helper is set.
        dataHelper?.let { helper ->
            val dataSource = helper.getDataSource()
            val imageSource = dataSource.getDataSource()
            // A non-blank result stops submission: it is shown as a toast and passed to
            // onTypeSelected.
            val errorTip = helper.getFirstFilledValue()

            // Sends attached params only when they are non-null and non-empty; otherwise
            // submission ends without any callback.
            fun collectSubmitData() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 66613).isSupported) {
                    return
                }

                helper.getAttachedParams()?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    formCallback?.onDataSubmitted(it)
                }
            }

            if (errorTip.isNullOrBlank()) {
                // Local house type images have to be uploaded before the form data is submitted.
                if (itemViewMap.containsKey("type_house_type_image")) {
                    // With no publish images, or with a remote image already present, params are
                    // submitted straight away without an upload.
                    if (imageSource.getPublishImages().isNotEmpty()) {
                        if (imageSource.hasRemoteImage()) {
                            collectSubmitData()
                        } else {
                            // If formCallback or its image callback is null, no upload starts and
                            // nothing is submitted.
                            formCallback?.getImageCallback()?.onUploadResult(
                                imageSource.getSourceData(),
                                object : UploadListenerAdapter() {
                                    override fun onUploadSucceeded(
                                        uploadWork: UploadWork,
                                        uploadData: UploadItemList<out UploadItem>
                                    ) {
                                        if (PatchProxy.proxy(arrayOf<Any?>(uploadWork, uploadData), this, patchRedirect, false, 66615).isSupported) {
                                            return
                                        }

                                        // Saves the upload result to the image source before the
                                        // params are collected.
                                        imageSource.setUploadData(uploadData)
                                        collectSubmitData()
                                    }

                                    override fun onUploadFailed(
                                        uploadWork: UploadWork,
                                        uploadData: UploadItemList<out UploadItem>
                                    ) {
                                        if (PatchProxy.proxy(arrayOf<Any?>(uploadWork, uploadData), this, patchRedirect, false, 66614).isSupported) {
                                            return
                                        }

                                        // On failure no params are sent; the same literal goes to
                                        // onTypeSelected and to the toast.
                                        formCallback?.onTypeSelected("上传图片失败")
                                        ToastUtils.showToast(context, "上传图片失败", 2131232139)
                                    }
                                }
                            )
                        }
                    } else {
                        collectSubmitData()
                    }
                } else {
                    collectSubmitData()
                }
            } else {
                ToastUtils.showToast(context, errorTip)
                formCallback?.onTypeSelected(errorTip)
            }
        }
    }

    private fun initKeyboardListener() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 66618).isSupported) {
            return
        }

        // The listener is set first. The observer is attached only when context is an Activity, so
        // in any other context no keyboard events arrive.
        keyboardMonitor.setListener(
            object : KeyboardObserver.OnVisibilityChangedListener {

                override fun onVisibilityChanged(visible: Boolean, y: Int, height: Int) {
                    // The boolean is passed to PatchProxy as a byte of 1 or 0.
                    if (PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte(), y, height), this, patchRedirect, false, 66612).isSupported) {
                        return
                    }

                    if (visible) {
                        // Only a focused EditText triggers scrolling; any other focused view
                        // leaves the scroll position as it is.
                        findFocus()?.let { focusView ->
                            if (focusView.isEditText) {
                                scrollFocusedViewIntoView(focusView, height, y)
                            }
                        }
                    } else {
                        // On hide, the scroll resets to the top of scrolledView, or of this layout
                        // when scrolledView is null.
                        scrolledView?.scrollTo(0, 0)
                            ?: this@DecorationFormLayout.scrollTo(0, 0)
                    }

                    // Runs on both show and hide, after the scroll handling.
                    dispatchKeyboardVisibility(visible)
                }
            }
        )

        (context as? Activity)?.let { record ->
            keyboardMonitor.attach(record)
        }
    }

    private fun releaseKeyboardListener() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 66624).isSupported) {
            return
        }

        keyboardMonitor.detach()
    }

    /**
     * Compares the focused view's bottom edge on screen with y minus height, and scrolls only when
     * the view reaches past that line.
     */
    private fun scrollFocusedViewIntoView(focusView: View?, y: Int, height: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(focusView, y, height), this, patchRedirect, false, 66619).isSupported) {
            return
        }

        // Skips a null view and any y or height that is not positive.
        if (focusView != null && y > 0 && height > 0) {
            val location = IntArray(2)
            focusView.getLocationOnScreen(location)

            // location[1] is the top of the view in screen coordinates.
            val anchorY = location[1]
            val focusBottom = anchorY + focusView.height
            val scrollBottom = y

            // Scroll by the part of the focused view that lies below the area left free by the keyboard.
            val scrollOffset = focusBottom - (scrollBottom - height)
            // Example: a top of 900 and a height of 100 give focusBottom 1000; y 1200 minus height
            // 400 leaves 800, so the offset is 200. scrollTo treats this as an absolute position,
            // so the target is 200 from the top, not 200 further down.
            if (scrollOffset > 0) {
                scrolledView?.scrollTo(0, scrollOffset)
                    ?: this.scrollTo(0, scrollOffset)
            }
        }
    }

    /**
     * Calls setShown with the keyboard state on every item view.
     */
    private fun dispatchKeyboardVisibility(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, patchRedirect, false, 66623).isSupported) {
            return
        }

        itemViewMap.values.forEach { view ->
            view.setShown(visible)
        }
    }

    /**
     * Calls prepare on every item view; only release calls this method.
     */
    private fun validateItems() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 66625).isSupported) {
            return
        }

        itemViewMap.values.forEach { view ->
            view.prepare()
        }
    }

    companion object {
        /**
         * Static field that every PatchProxy.proxy call in this class receives; it starts as null.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Lets the keyboard listener tell a focused EditText apart from other views.
         */
        private val View.isEditText get() = this is EditText
    }

}
