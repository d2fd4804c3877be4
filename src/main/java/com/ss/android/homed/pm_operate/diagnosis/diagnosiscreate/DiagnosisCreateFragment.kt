/*
 * Drives a screen where the user writes a text answer to a shown case and attaches reorderable
 * images before publishing it. The fragment keeps no business state: it forwards clicks, text
 * edits and image actions to its view model, and redraws views from the view model's LiveData
 * streams. In onActivityCreated the observers and views are wired first, and only then is the view
 * model initialized and started. Views are looked up through an id cache that is cleared in
 * onDestroyView. Showing the loading overlay is deferred while the soft keyboard is open.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscreate

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.homed.decoration.R
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.homed.pm_operate.OperateService
import com.ss.android.homed.pm_operate.diagnosis.housetype.adapter.CreateHouseTypeImageAdapter
import com.ss.android.homed.pm_operate.diagnosis.housetype.adapter.CreateHouseTypeItemDecoration
import com.ss.android.homed.pm_operate.diagnosis.housetype.adapter.CreateHouseTypeItemTouchHelperCallback
import com.ss.android.homed.pm_operate.diagnosis.housetype.adapter.HouseTypeImageListener
import com.ss.android.homed.pm_operate.diagnosis.housetype.adapter.OnPhotoItemClickListener
import com.ss.android.homed.pu_base_ui.dialog.SSBasicDialog
import com.ss.android.homed.pu_base_ui.dialog.SSOperationDialog
import com.ss.android.homed.uikit.button.SSTextButton
import com.evsaria.android.uikit.activity.AndroidBug5497Workaround
import com.evsaria.android.uikit.activity.KeyboardStateListener
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.uikit.view.OverTextView
import com.evsaria.android.uikit.view.mentionedit.MentionEditText
import com.evsaria.android.utils.common.AppContext2
import java.util.HashMap
import kotlin.LazyThreadSafetyMode

class DiagnosisCreateFragment : LoadingFragment<DiagnosisCreateViewModel4Fragment>(), View.OnClickListener, LoadLayout.RetryListener {

    /**
     * Set when the view model asks for the loading overlay while the keyboard is open; the
     * keyboard listener shows the overlay once the keyboard closes, and a hide request clears it.
     */
    var loadingPending: Boolean = false
    /**
     * Last keyboard state reported by the keyboard listener; read by the loading observer to
     * decide whether to defer the overlay.
     */
    var keyboardVisible: Boolean = false
    private val colorBlack = ContextCompat.getColor(AppContext2.getApplication2(), R.color.black100)
    private val colorRed = ContextCompat.getColor(AppContext2.getApplication2(), R.color.redScarlet)
    /**
     * Built without synchronization, so it must only be read from one thread. The UI callbacks
     * here are the only readers. The single adapter instance is shared by the RecyclerView, the
     * view model and the drag callback.
     */
    private val houseTypeImageAdapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        CreateHouseTypeImageAdapter(true, object : HouseTypeImageListener {
            // Each listener goes through the companion accessor, because inside this anonymous
            // object `this` is the listener, not the fragment.
            override fun onAddPicClick() {
                DiagnosisCreateFragment.getViewModel(this@DiagnosisCreateFragment).chooseImages(activity, false)
            }

            override fun onItemClick(position: Int) {
                DiagnosisCreateFragment.getViewModel(this@DiagnosisCreateFragment).previewImages(activity, position, false)
            }

            override fun onDelete(position: Int) {
                DiagnosisCreateFragment.getViewModel(this@DiagnosisCreateFragment).removeImage(position)
            }
        }, 8)
    }

    /**
     * Left uninitialized when the factory returns null; onDestroyView checks isInitialized before
     * unregistering.
     */
    lateinit var mAndroidBug5497Workaround: AndroidBug5497Workaround

    private val keyboardListener = object : KeyboardStateListener {
        override fun onKeyboardStateChanged(visible: Boolean) {
            keyboardVisible = visible
            // Show the loading view that was held back while the keyboard was open
            if (!keyboardVisible && loadingPending) {
                loadingPending = false
                findChildView(R.id.layout_loading)?.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Maps a view id to its looked-up view; created on first use by findChildView and emptied in
     * onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeData()
        initView()
        // Observers and views are bound before the view model is initialized and started, so the
        // updates it posts while starting land on views that already have listeners.
        getViewModel(this).initPage(getPageId(), getFromPageId(), arguments)
        getViewModel(this).start()
    }

    private fun initView() {
        // The factory may return null. In that case no keyboard events arrive, keyboardVisible
        // stays false, and the loading overlay is never deferred.
        AndroidBug5497Workaround.Factory.create(activity, false)?.let {
            it.registerListener(activity, keyboardListener)
            mAndroidBug5497Workaround = it
        }

        if (this.getLoadLayout() != null) {
            getLoadLayout()?.setOnRefreshListener(this)
        }

        (findChildView(R.id.iv_back) as? ImageView)?.setOnClickListener(this)
        (findChildView(R.id.btn_publish) as? SSTextButton)?.setOnClickListener(this)
        (findChildView(R.id.tv_house_type_content) as? OverTextView)?.setOnClickListener(this)
        (findChildView(R.id.tv_diagnosis_rule) as? TextView)?.setOnClickListener(this)
        (findChildView(R.id.iv_close_hint) as? ImageView)?.setOnClickListener(this)
        (findChildView(R.id.et_input_description) as? MentionEditText)?.addTextChangedListener(object : DiagnosisTextWatcher {
            // Every edit sends the full current text to the view model, which drives the input
            // counter and the publish button through its LiveData.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                text ?: return
                DiagnosisCreateFragment.getViewModel(this@DiagnosisCreateFragment).setContent(text.toString())
            }
        })
        (findChildView(R.id.rv_upload_diagnosis) as? RecyclerView)?.let { housetypeView ->
            housetypeView.setHasFixedSize(false)
            housetypeView.addItemDecoration(CreateHouseTypeItemDecoration())
            // Three-column grid with vertical scrolling turned off, so the grid itself never
            // scrolls.
            housetypeView.layoutManager = object : GridLayoutManager(activity, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // The same adapter is bound to the view model before being set on the RecyclerView, so
            // the view model can push image changes into it.
            getHouseTypeImageAdapter().let { adapter ->
                viewModel.bindImages(adapter)
                housetypeView.adapter = adapter
            }

            getHouseTypeImageAdapter().let {
                // The drag callback wraps the same adapter and is also bound to the view model, so
                // reorders made by dragging are reported back.
                val helperCallback = CreateHouseTypeItemTouchHelperCallback(it)
                viewModel.bindImages(helperCallback)
                val helper = ItemTouchHelper(helperCallback)

                housetypeView.addOnItemTouchListener(object : OnPhotoItemClickListener(housetypeView) {
                    override fun onItemClick(vh: RecyclerView.ViewHolder?) {
                        if (vh == null) {
                            return
                        }
                        // Dragging starts only when there is more than one item and the holder's
                        // position lies within the adapter. A holder with position -1 (being
                        // removed or not yet laid out) is ignored.
                        if (getHouseTypeImageAdapter().itemCount == 1 || vh.adapterPosition < 0 || vh.adapterPosition >= getHouseTypeImageAdapter().itemCount) {
                            return
                        }
                        helper.startDrag(vh)
                    }
                })
                helper.attachToRecyclerView(housetypeView)
            }
        }
    }

    private fun observeData() {
        // The pair carries the current text length and whether it exceeds the limit; an over-limit
        // count is drawn red, otherwise black.
        viewModel.mNotifyDiagnosisInputCountLiveData.observe(this, Observer { pair ->
            pair?.let {
                val textStrLength = pair.first
                val exceedLimit = pair.second

                (findChildView(R.id.tv_input_count) as? TextView)?.let { tvCount ->
                    tvCount.text = "$textStrLength"
                    tvCount.setTextColor(if (exceedLimit) colorRed else colorBlack)
                }
            }
        })

        viewModel.mNotifyLoadingLiveData.observe(this, Observer {
            it?.let {
                // true asks for the overlay and false hides it. A show request while the keyboard
                // is open is only recorded in loadingPending.
                if (it) {
                    if (keyboardVisible) {
                        loadingPending = true
                    } else {
                        findChildView(R.id.layout_loading)?.visibility = View.VISIBLE
                    }
                } else {
                    loadingPending = false
                    findChildView(R.id.layout_loading)?.visibility = View.GONE
                }
            }
        })

        viewModel.mNotifyDiagnosisLiveData.observe(this, Observer { diagnosis ->
            diagnosis ?: return@Observer
            // Blank content leaves whatever text the view already shows; the same holds for the
            // description below.
            if (!diagnosis.mContent.isNullOrBlank()) {
                (findChildView(R.id.tv_house_type_content) as? OverTextView)?.let { houseTypeContent ->
                    houseTypeContent.setTextWithStyle(SpannableStringBuilder().append(diagnosis.mContent), "...   展开", colorBlack, true, false, 2)
                }
            }
            if (!diagnosis.mDetailDescription.isNullOrBlank()) {
                (findChildView(R.id.tv_house_type_description) as TextView).let {
                    it.text = diagnosis.mDetailDescription
                }
            }

            // Type 1 gets its own input hint. Any other value gets the general hint.
            when (diagnosis.mQuestionType) {
                1 -> {
                    (findChildView(R.id.et_input_description) as MentionEditText).let {
                        it.hint = "请从户型通透，功能区分，动线合理区分三个角度进行回答，不少于15个字（必填）"
                    }
                }
                else -> {
                    (findChildView(R.id.et_input_description) as MentionEditText).let {
                        it.hint = "请针对用户改造诉求回答，不少于15个字（必填）"
                    }
                }
            }

            // Shows the image at the given index with a tap-to-preview that opens the whole list
            // at that position. A missing or blank url makes the view INVISIBLE, so it keeps its
            // space in the layout.
            val setImage = { imageView: SimpleDraweeView, index: Int ->
                val image = diagnosis.mImageList?.getOrNull(index)
                val imageSource = image?.url
                if (!imageSource.isNullOrBlank()) {
                    imageView.visibility = View.VISIBLE
                    imageView.setImageURI(image?.url)
                    imageView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            OperateService.getInstance()
                                    .createPreviewBuilder(diagnosis.mImageList)
                                    ?.setPosition(index)
                                    ?.setShowIndex(true)
                                    ?.show(imageView.context)
                        }
                    })
                } else {
                    imageView.visibility = View.INVISIBLE
                }
            }
            (findChildView(R.id.iv_house_type_image1) as FixSimpleDraweeView).let {
                // Only index 0 is bound; no other image slot is filled here.
                setImage.invoke(it, 0)
            }
        })

        viewModel.mNotifyDiagnosisContentLiveData.observe(this, Observer {
            it?.let {
                // first is the folded flag and second is the text. Folded text is limited to two
                // lines with a trailing expand marker. Unfolded text shows every line with a
                // collapse marker appended.
                val folded = it.first
                val content = SpannableStringBuilder().append(it.second)
                if (folded) {
                    (findChildView(R.id.tv_house_type_content) as? OverTextView)?.let {
                        it.setTextWithStyle(content, "...  展开", colorBlack, true, false, 2)
                    }
                    (findChildView(R.id.tv_house_type_content) as? OverTextView)?.let {
                        it.setMaxLines(2)
                    }
                } else {
                    content.append("  收起")
                    // The appended marker is four characters long, so both spans cover exactly it.
                    // For example, 10 characters of content become 14, and the black bold spans
                    // cover indices 10 to 14.
                    content.setSpan(ForegroundColorSpan(colorBlack), content.length - 4, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    content.setSpan(StyleSpan(Typeface.BOLD), content.length - 4, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    (findChildView(R.id.tv_house_type_content) as? OverTextView)?.let {
                        it.text = content
                    }
                    (findChildView(R.id.tv_house_type_content) as? OverTextView)?.let {
                        it.setMaxLines(Int.MAX_VALUE)
                    }
                }
            }
        })

        viewModel.mNotifyImageRefreshLiveData.observe(this, Observer {
            getHouseTypeImageAdapter().notifyDataSetChanged()
        })

        viewModel.mNotifyImageRemoveLiveData.observe(this, Observer {
            it ?: return@Observer
            // The items after the removed one are rebound so their positions are current for the
            // click, delete and drag callbacks. Example: removing position 2 with 5 items left
            // rebinds positions 2 to 4, a count of 3. Removing the last item rebinds nothing.
            getHouseTypeImageAdapter().notifyItemRemoved(it)
            if (it < getHouseTypeImageAdapter().itemCount) {
                getHouseTypeImageAdapter().notifyItemRangeChanged(it, getHouseTypeImageAdapter().itemCount - it)
            }
        })

        viewModel.mNotifySeeDiagnosisRuleLiveData.observe(this, Observer {
            (findChildView(R.id.tv_diagnosis_rule) as TextView).visibility = if (it == true) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        })

        viewModel.mNotifyHintVisibleChangeLiveData.observe(this, Observer {
            // A null or blank hint hides the whole hint bar. Otherwise the bar is shown and the
            // text is placed in it.
            if (it.isNullOrBlank()) {
                findChildView(R.id.layout_hint)?.let {
                    it.visibility = View.GONE
                }
            } else {
                findChildView(R.id.layout_hint)?.let {
                    it.visibility = View.VISIBLE
                }
                (findChildView(R.id.tv_top_hint) as? TextView)?.let { tvTopHint ->
                    tvTopHint.text = it
                }
            }
        })

        viewModel.mNotifyShowConfirmPublishDialogLiveData.observe(this, Observer {
            // The left button only dismisses the dialog. The right button starts the image upload
            // and submission in the view model.
            it?.let { dialogInfo ->
                SSBasicDialog.Builder().setStyle(SSBasicDialog.Style.WARN).setTitle(dialogInfo.title).setMessage(dialogInfo.content)
                        .setButtonOne(dialogInfo.leftButtonText)
                        .setButtonTwo(dialogInfo.rightButtonText)
                        .setButtonOneListener(DismissClickListener).setButtonTwoListener(object: DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        getViewModel(this@DiagnosisCreateFragment).uploadImagesAndSubmit()
                    }
                }).create(activity)?.show()
            }

        })

        viewModel.mNotifyShowViolationDialogLiveData.observe(this, Observer { tip ->
            tip ?: return@Observer
            // A tip without dialog info shows nothing. Both buttons hand the same tip back to the
            // view model, so it can tell which violation was confirmed or cancelled.
            tip.dialogInfo?.let { dialogInfo ->
                SSOperationDialog.Builder().setStyle(SSOperationDialog.Style.ONLY_BODY).setTitle(dialogInfo.title)
                        .setMessage(dialogInfo.content)
                        .setPositiveText(dialogInfo.rightButtonText).setNegativeText(dialogInfo.leftButtonText).setPositiveListener(object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        getViewModel(this@DiagnosisCreateFragment).onViolationConfirm(activity, tip)
                    }
                }).setNegativeListener(object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        getViewModel(this@DiagnosisCreateFragment).onViolationCancel(activity, tip)
                    }
                }).create(activity)?.show()
            }


        })
        // The button is enabled only for an explicit true; null disables it.
        viewModel.mNotifyPublishBtnEnable.observe(this, Observer {
            (findChildView(R.id.btn_publish) as SSTextButton).isEnabled = it == true
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed here, together with the view cache, because both refer to the
        // destroyed view hierarchy.
        if (this::mAndroidBug5497Workaround.isInitialized) {
            mAndroidBug5497Workaround.unregisterListener(activity)
        }
        // Without clearing, findChildView would keep returning views from the old hierarchy after
        // the view is recreated.
        clearViewCache()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs once the fragment itself is destroyed, after onDestroyView.
        getViewModel(this).deleteDiagnosis()
    }

    override fun onClick(v: View?) {
        // The clicked view is matched against the cached views; views not listed here are ignored.
        when (v) {
            findChildView(R.id.tv_house_type_content) -> {
                getViewModel(this).toggleContentHint()
            }
            findChildView(R.id.iv_back) -> {
                getViewModel(this).handleBack(activity)
            }
            findChildView(R.id.btn_publish) -> {
                // The keyboard is closed before publishing, so a loading overlay the publish flow
                // may request is not deferred behind the open keyboard.
                UIUtils.closeKeyboard(this)
                getViewModel(this).onPublishClick()
            }
            findChildView(R.id.tv_diagnosis_rule) -> {
                getViewModel(this).openExampleUrl(activity)
            }
            findChildView(R.id.iv_close_hint) -> {
                getViewModel(this).dismissTopHint()
            }
        }
    }

    /**
     * Both retry paths, the load layout's refresh and the error retry, reload the data in the same
     * way.
     */
    override fun retryLoading() {
        getViewModel(this).loadDiagnosis()
    }

    override fun onErrorRetry() {
        getViewModel(this).loadDiagnosis()
    }

    /**
     * The view model decides whether the back press is consumed and returns that result.
     */
    override fun handleBackPressed(): Boolean {
        return getViewModel(this).handleBack(activity)
    }

    override fun onPageExit() {
        getViewModel(this).logPageClose()
    }

    override fun onPageDuration(duration: Long) {
        getViewModel(this).logStayTime(duration)
    }

    override fun getPageId(): String {
        return "page_floor_plan_reply"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_diagnosis_create
    }

    fun getToolbarLayout(): Int {
        return R.layout.layout_diagnosis_create_tool_bar
    }

    fun useDefaultToolbar(): Boolean {
        return false
    }

    /**
     * A single shared listener that only dismisses the dialog it belongs to.
     */
    private object DismissClickListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    private fun getHouseTypeImageAdapter() = houseTypeImageAdapterLazy.value

    /**
     * Returns null without caching when the fragment has no view. A lookup that finds nothing
     * stores null, so the next call for that id searches the hierarchy again.
     */
    fun findChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    private fun clearViewCache() {
        viewCache?.clear()
    }

    companion object {
        /**
         * Gives the anonymous listeners above a way to reach the fragment's view model without
         * depending on what `this` means where they are defined.
         */
        private fun getViewModel(fragment: DiagnosisCreateFragment): DiagnosisCreateViewModel4Fragment = fragment.viewModel
    }
}
