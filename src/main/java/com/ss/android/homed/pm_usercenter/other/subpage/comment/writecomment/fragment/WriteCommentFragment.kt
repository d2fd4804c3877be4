/*
 * Drives a screen for writing a review: score bars, free text with appended labels, image grids
 * for review and contract photos, and a form of house area, decoration method, price, house type
 * and city. User input is forwarded to the view model picked at creation, a designer or a business
 * variant. The view model answers through LiveData streams that this fragment observes to set
 * text, visibility, adapters and the loading bar. Image lists are addressed by page index, 0 for
 * review images and 1 for contract images, in both directions. A keyboard listener and two flags
 * hold back the loading bar until the soft keyboard has closed.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pi_basemodel.advisoryinfo.ICommentPermission
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter.OnPhotoItemClickListener
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter.WriteCommentImageAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter.WriteCommentImageListener
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter.WriteCommentItemDecoration
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter.WriteCommentItemTouchHelperCallback
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter.WriteCommentLabelAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter.WriteCommentLabelListener
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.activity.AndroidBug5497Workaround
import com.evsaria.android.uikit.activity.KeyboardStateListener
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.ScoreLayout
import com.evsaria.android.uikit.view.mentionedit.MentionEditText
import com.evsaria.android.utils.common.AppContext2
import kotlin.LazyThreadSafetyMode

class WriteCommentFragment : LoadingFragment<WriteCommentFragmentViewModel>() {

    /**
     * Built on first use on the main thread, so no lazy locking is needed. A label click only asks
     * the view model to remove the label; the adapter changes later, when the label LiveData
     * observer receives the new list with the removed index.
     */
    private val mLabelAdapter by lazy(LazyThreadSafetyMode.NONE) {
        WriteCommentLabelAdapter(object : WriteCommentLabelListener {
            override fun onLabelClick(label: String, position: Int) {
                viewModel.removeLabel(label, position)
            }
        })
    }

    /**
     * Last state reported by the keyboard listener; the loading observer reads it to decide
     * whether the progress bar can be shown at once.
     */
    private var keyboardVisible = false
    /**
     * Set when loading starts while the keyboard is open. It is cleared once the bar is shown
     * after the keyboard closes, or when loading ends first, so a finished load never shows a
     * stale bar.
     */
    private var pendingHintVisible = false
    /**
     * Both colors are resolved from the application context when the fragment is constructed, so
     * they do not depend on the fragment being attached.
     */
    private val colorNormal = ContextCompat.getColor(AppContext2.getApplication2(), R.color.text_color_33333D)
    private val colorActive = ContextCompat.getColor(AppContext2.getApplication2(), R.color.FF1500)
    /**
     * Stays uninitialised when the factory in initView returns null, which is why onDestroyView
     * checks isInitialized before use.
     */
    lateinit var mAndroidBug5497Workaround: AndroidBug5497Workaround
    private val keyboardListener = object : KeyboardStateListener {

        // Worked case: loading starts with the keyboard open, so pendingHintVisible becomes true
        // and the keyboard is closed. This callback then arrives with visible=false and shows the
        // progress bar.
        override fun onKeyboardStateChanged(visible: Boolean) {
            keyboardVisible = visible
            if (!keyboardVisible && pendingHintVisible) {
                pendingHintVisible = false
                findViewById<View>(R.id.progress_loading_bar)?.visibility = View.VISIBLE
            }
            // Moving focus to the root layout takes it away from the edit texts once the keyboard
            // hides.
            if (!visible) {
                findViewById<ConstraintLayout>(R.id.clRootView)?.requestFocus()
            }
        }
    }

    /**
     * Order matters: the view model is given the page arguments before any observer or listener
     * can reach it. The contract example image is requested last, after the example button
     * observer is registered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModelArgs()
        observeViewModel()
        initView()
        viewModel.requestContractExampleImage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (this::mAndroidBug5497Workaround.isInitialized) {
            mAndroidBug5497Workaround.unregisterListener(activity)
        }
    }

    private fun initViewModelArgs() {
        // imageUrl and description come from the base fragment; here imageUrl is the page
        // identifier produced by getImageUrl below.
        viewModel.init(activity, imageUrl, description, arguments)
    }

    private fun initView() {
        // The factory may return null. In that case no keyboard events arrive, keyboardVisible
        // stays false, and loading shows the bar at once.
        AndroidBug5497Workaround.Factory.create(
            activity,
            false
        )?.let {
            it.registerListener(activity, listener = keyboardListener)
            mAndroidBug5497Workaround = it
        }
        // The first bar changes the overall score; the three others report their own sub-scores,
        // and each result text comes back through its own LiveData.
        findViewById<ScoreLayout>(R.id.scoreLayout)?.mClickListener = { _, rate -> viewModel.changeScore(rate) }
        findViewById<ScoreLayout>(R.id.scoreLayoutSG)?.mClickListener = { _, rate -> viewModel.onScoreSGChanged(rate) }
        findViewById<ScoreLayout>(R.id.scoreLayoutSJ)?.mClickListener = { _, rate -> viewModel.onScoreSJChanged(rate) }
        findViewById<ScoreLayout>(R.id.scoreLayoutFW)?.mClickListener = { _, rate -> viewModel.onScoreFWChanged(rate) }
        // Only onTextChanged does work: every edit passes the full current text to the view model,
        // which answers with the counter shown by the input count observer.
        findViewById<MentionEditText>(R.id.etWriteComment)?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    viewModel.onCommentTextChanged(it.toString())
                }
            }
        })
        // Opening the chooser is left to the view model; its result returns through
        // onActivityResult and the house city LiveData.
        findViewById<TextView>(R.id.tvCompanyCity)?.setOnClickListener { viewModel.openCityChooser(activity) }
        // 装修方式
        findViewById<RadioGroup>(R.id.rgDecorationMethod)?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // The three decoration method buttons map to indices 0, 1 and 2 in order; their
                // labels are set by the decoration method observer.
                R.id.rbDecorationMethod1 -> {
                    viewModel.onPageSelected(0)
                }
                R.id.rbDecorationMethod2 -> {
                    viewModel.onPageSelected(1)
                }
                R.id.rbDecorationMethod3 -> {
                    viewModel.onPageSelected(2)
                }
            }
        }
        // 请选择房屋类型
        findViewById<RadioGroup>(R.id.rgHouseType)?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // The option values do not follow button order: the second button sends 3 and the
                // third sends 2.
                R.id.rbHouseType1 -> {
                    viewModel.onOptionChanged(1)
                }
                R.id.rbHouseType2 -> {
                    viewModel.onOptionChanged(3)
                }
                R.id.rbHouseType3 -> {
                    viewModel.onOptionChanged(2)
                }
            }
        }
        // 施工面积
        findViewById<MentionEditText>(R.id.etHouseArea)?.let {
            // Uses DecimalInputFilter with its default arguments, while the price field passes 7.
            // Every change is sent as a string, and null becomes "".
            it.filters = arrayOf<InputFilter>(DecimalInputFilter())
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.onHouseAreaChanged(s?.toString() ?: "")
                }
            })
            // setSelection is posted so it runs after the focus change has been handled, placing
            // the cursor after the existing text; for "12.5" the cursor lands at 4.
            it.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    (v as? EditText)?.let { editText ->
                        editText.post {
                            editText.setSelection(editText.text?.length ?: 0)
                        }
                    }
                }
            }
        }
        // 装修价格
        findViewById<MentionEditText>(R.id.etDecorationPrice)?.let {
            // Same setup as the area field apart from the filter argument; each change goes to
            // onDecorationPriceChanged.
            it.filters = arrayOf<InputFilter>(DecimalInputFilter(7))
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.onDecorationPriceChanged(s?.toString() ?: "")
                }
            })
            it.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    (v as? EditText)?.let { editText ->
                        editText.post {
                            editText.setSelection(editText.text?.length ?: 0)
                        }
                    }
                }
            }
        }
        findViewById<TextView>(R.id.btn_contract_image_example)?.setOnClickListener { viewModel.showExample(activity) }
        // The close button and hasDefaultFlag both go through confirmExit, so both exit paths
        // follow the same rule.
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener { viewModel.confirmExit(activity) }
        findViewById<TextView>(R.id.tvSubmit)?.setOnClickListener { viewModel.publish(activity) }


        // Sets up one image grid for a page index and is used for both review and contract images.
        fun initImageList(rvImages: RecyclerView, pageIndex: Int, imageAdapter: WriteCommentImageAdapter) {
            rvImages.setHasFixedSize(false)
            rvImages.addItemDecoration(WriteCommentItemDecoration())
            // A three-column grid that never scrolls on its own, so every row is laid out rather
            // than recycled by scrolling.
            rvImages.layoutManager = object : GridLayoutManager(activity, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // The view model receives the page index with the adapter, and below with the drag
            // callback, before the adapter is attached.
            viewModel.loadImageList(pageIndex, imageAdapter)
            rvImages.adapter = imageAdapter

            // 支持拖拽
            val callback = WriteCommentItemTouchHelperCallback(imageAdapter)
            viewModel.loadImageList(pageIndex, callback)
            val touchHelper = ItemTouchHelper(callback)
            // The touch listener starts drags on long press through the same ItemTouchHelper that
            // is attached to the list next.
            rvImages.addOnItemTouchListener(ImageItemTouchListener(rvImages, imageAdapter, touchHelper))
            touchHelper.attachToRecyclerView(rvImages)
        }

        // Page 0 always pairs with the review adapter and page 1 with the contract adapter; the
        // refresh and remove observers use the same pairing.
        findViewById<RecyclerView>(R.id.rvCommentImages)?.let {
            initImageList(it, 0, mCommentImageAdapter)
        }
        findViewById<RecyclerView>(R.id.rvContractImages)?.let {
            initImageList(it, 1, mContractImageAdapter)
        }

        // Labels scroll in a single horizontal row.
        findViewById<RecyclerView>(R.id.rvTags)?.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = mLabelAdapter
        }
    }

    /**
     * Most observers skip null or blank values, so a view keeps its previous text rather than
     * being cleared.
     */
    private fun observeViewModel() {
        viewModel.getNotifyCompanyTextLiveData().observe(this, Observer {
            if (!it.isNullOrBlank()) {
                findViewById<TextView>(R.id.tvCompanyName)?.text = it
            }
        })
        viewModel.getNotifyCommentHintLiveData().observe(this, Observer {
            if (!it.isNullOrBlank()) {
                findViewById<MentionEditText>(R.id.etWriteComment)?.hint = it
            }
        })
        // Appends a heading line for the label to the comment text. With text "Nice" and label
        // "Service" the result is "Nice", a newline, then "Service：" and a newline.
        viewModel.getNotifyCommentAppendLabelLiveData().observe(this, Observer {
            if (!it.isNullOrBlank()) {
                // A newline is added before the heading only when the text is non-blank and does
                // not already end in a newline; empty text or text ending in a newline gets the
                // heading directly.
                var append = false
                if (!findViewById<MentionEditText>(R.id.etWriteComment)?.text.isNullOrBlank()) {
                    if (findViewById<MentionEditText>(R.id.etWriteComment)?.text?.lastOrNull() != '\n') {
                        findViewById<MentionEditText>(R.id.etWriteComment)?.append("\n$it：\n")
                        append = true
                    }
                }
                if (!append) {
                    findViewById<MentionEditText>(R.id.etWriteComment)?.append("$it：\n")
                }
                // Moves the cursor after the appended heading so the user types under it.
                findViewById<MentionEditText>(R.id.etWriteComment)?.run {
                    setSelection(text?.length ?: 0)
                }
            }
        })
        // The pair gives the contract hint title and the highest number of contract images the
        // adapter will accept.
        viewModel.getNotifyContractHintTextAndImageMaxCountLiveData().observe(this, Observer {
            if (it != null) {
                val (title, imageMaxCount) = it
                // Uses !!, so this observer requires tv_contract_image_hint to be in the layout.
                findViewById<TextView>(R.id.tv_contract_image_hint)!!.text = title
                mContractImageAdapter.setMaxCount(imageMaxCount)
            }
        })
        viewModel.getNotifyScoreResultTextLiveData().observe(this, Observer {
            if (!it.isNullOrBlank()) {
                findViewById<SSTextView>(R.id.tvScoreText)?.text = it
            }
        })
        viewModel.getNotifyScoreSGResultTextLiveData().observe(this, Observer {
            if (!it.isNullOrBlank()) {
                findViewById<SSTextView>(R.id.tvScoreSGText)?.text = it
            }
        })
        viewModel.getNotifyScoreSJResultTextLiveData().observe(this, Observer {
            if (!it.isNullOrBlank()) {
                findViewById<SSTextView>(R.id.tvScoreSJText)?.text = it
            }
        })
        viewModel.getNotifyScoreFWResultTextLiveData().observe(this, Observer {
            if (!it.isNullOrBlank()) {
                findViewById<SSTextView>(R.id.tvScoreFWText)?.text = it
            }
        })
        viewModel.getNotifyScoreSGShowLiveData().observe(this, Observer {
            it?.run {
                findViewById<Group>(R.id.groupScoreSG)?.visibility = if (this) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
        viewModel.getNotifyScoreSJShowLiveData().observe(this, Observer {
            it?.run {
                findViewById<Group>(R.id.groupScoreSJ)?.visibility = if (this) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
        viewModel.getNotifyScoreFWShowLiveData().observe(this, Observer {
            it?.run {
                findViewById<Group>(R.id.groupScoreFW)?.visibility = if (this) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
        // The pair is the counter value and a flag that switches its color from colorNormal to
        // colorActive.
        viewModel.getNotifyCommentInputCountLiveData().observe(this, Observer {
            if (it != null) {
                val (count, highlight) = it
                findViewById<TextView>(R.id.tvCommentTextCount)?.let { textView ->
                    textView.text = count.toString()
                    textView.setTextColor(if (highlight) colorActive else colorNormal)
                }
            }
        })
        // One flag shows or hides all five form groups together.
        viewModel.getNotifyFormShowLiveData().observe(this, Observer {
            if (it != null) {
                findViewById<Group>(R.id.groupHouseArea)?.visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                findViewById<Group>(R.id.groupDecorationMethod)?.visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                findViewById<Group>(R.id.groupDecorationPrice)?.visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                findViewById<Group>(R.id.groupHouseType)?.visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                findViewById<Group>(R.id.groupHouseCity)?.visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // Unit labels also need text in their field. With the form shown and an empty area
                // field, the area unit stays GONE.
                findViewById<TextView>(R.id.tvHouseAreaUnit)?.visibility = if (it && !(findViewById<MentionEditText>(R.id.etHouseArea)?.text.isNullOrEmpty())) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                findViewById<TextView>(R.id.tvDecorationPriceUnit)?.visibility = if (it && !(findViewById<MentionEditText>(R.id.etDecorationPrice)?.text.isNullOrEmpty())) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // The example button needs the form shown and the button enabled; it is enabled
                // only by a non-blank example URL in the URL observer below.
                findViewById<TextView>(R.id.btn_contract_image_example)?.visibility = if (it && findViewById<TextView>(R.id.btn_contract_image_example)?.isEnabled == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Logs whether the example button ended up visible. The URL observer logs too, so
                // a log can come from either stream.
                viewModel.logExampleShow(findViewById<TextView>(R.id.btn_contract_image_example)!!.visibility == View.VISIBLE)
            }
        })
        viewModel.getNotifyHouseAreaUnitShowLiveData().observe(this, Observer {
            if (it != null) {
                findViewById<TextView>(R.id.tvHouseAreaUnit)?.visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })

        viewModel.getNotifyDecorationPriceUnitShowLiveData().observe(this, Observer {
            if (it != null) {
                findViewById<TextView>(R.id.tvDecorationPriceUnit)?.visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
        viewModel.getNotifyContractExampleImageUrlLiveData().observe(this, Observer {
            findViewById<TextView>(R.id.btn_contract_image_example)?.isEnabled = !(it ?: "").isBlank()
            // The form flag is tested with == false, so a flag not yet set counts as shown: any
            // non-blank URL with a null flag makes the button VISIBLE.
            findViewById<TextView>(R.id.btn_contract_image_example)?.visibility = if((it ?: "").isBlank() || viewModel.getNotifyFormShowLiveData().value == false) View.GONE else View.VISIBLE
            viewModel.logExampleShow(findViewById<TextView>(R.id.btn_contract_image_example)?.visibility == View.VISIBLE)
        })
        // Any index other than 0 refreshes the contract adapter.
        viewModel.getNotifyImageRefreshLiveData().observe(this, Observer {
            it?.run {
                val imageAdapter = if (this == 0) mCommentImageAdapter else mContractImageAdapter
                imageAdapter.notifyDataSetChanged()

            }
        })
        // The pair is page index and removed position. Neighbours are rebound after the removal so
        // their stored positions match again.
        viewModel.getNotifyImageRemoveLiveData().observe(this, Observer {
            if (it != null) {
                val (pageIndex, position) = it
                val imageAdapter = if (pageIndex == 0) mCommentImageAdapter else mContractImageAdapter
                imageAdapter.notifyItemRemoved(position)
                // itemCount is read after the removal. If the adapter reports 4 items after
                // removing position 1, positions 1 to 3 are rebound; removing the last item skips
                // this step.
                if (position < imageAdapter.itemCount) {
                    imageAdapter.notifyItemRangeChanged(position, imageAdapter.itemCount - position)
                }
            }
        })
        // City and area names are joined without a separator and null parts become empty, so a
        // city with no area shows just the city name.
        viewModel.getNotifyHouseCityLiveData().observe(this, Observer {
            findViewById<TextView>(R.id.tvCompanyCity)?.let { textView ->
                if (it != null) {
                    textView.text = "${it.getCityName() ?: ""}${it.getAreaName() ?: ""}"
                }
            }
        })
        // The triple gives the labels of the three decoration method buttons, in the order used by
        // the checked listener.
        viewModel.getNotifyDecorationMethodLiveData().observe(this, Observer {
            if (it != null) {
                val (method1, method2, method3) = it
                findViewById<RadioButton>(R.id.rbDecorationMethod1)?.text = method1
                findViewById<RadioButton>(R.id.rbDecorationMethod2)?.text = method2
                findViewById<RadioButton>(R.id.rbDecorationMethod3)?.text = method3
            }
        })
        // The new list is always set before notifying. An index of zero or more marks one removed
        // label; a negative index triggers a full refresh.
        viewModel.getNotifyLabelLiveData().observe(this, Observer {
            if (it != null) {
                val (index, labels) = it
                if (labels != null) {
                    mLabelAdapter.setLabels(labels)
                    // Same rebind as image removal: with 3 labels left after removing index 0,
                    // positions 0 to 2 are rebound.
                    if (index >= 0) {
                        mLabelAdapter.notifyItemRemoved(index)
                        if (index < mLabelAdapter.itemCount) {
                            mLabelAdapter.notifyItemRangeChanged(index, mLabelAdapter.itemCount - index)
                        }
                    } else {
                        mLabelAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
        // Showing the bar while the keyboard is open is deferred to the keyboard listener. Hiding
        // clears the pending flag first, so a later keyboard close cannot bring the bar back.
        viewModel.getNotifyLoadingLiveData().observe(this, Observer { loading ->
            if (loading != null) {
                if (loading) {
                    if (keyboardVisible) {
                        pendingHintVisible = true
                        UIUtils.closeKeyboard(this)
                    } else {
                        findViewById<View>(R.id.progress_loading_bar)?.visibility = View.VISIBLE
                    }
                } else {
                    pendingHintVisible = false
                    findViewById<View>(R.id.progress_loading_bar)?.visibility = View.GONE
                }
            }
        })

    }

    /**
     * The actor style from the comment_permission argument picks the designer or business view
     * model. ViewModelProviders ties the instance to this fragment, so it lasts across
     * configuration changes.
     */
    fun createCommentViewModel(): WriteCommentFragmentViewModel {
        val commentPermission = arguments?.getParcelable("comment_permission") as? ICommentPermission
        return if (UserHomeDetail.isDesignerStyle(commentPermission?.mActorStyle)) {
            ViewModelProviders.of(this).get(WriteCommentFragmentViewModel4Designer::class.java)
        } else {
            ViewModelProviders.of(this).get(WriteCommentFragmentViewModel4Business::class.java)
        }

    }

    /**
     * Maps the actor_style argument to a page identifier: both designer styles share one value,
     * business has its own, and any other or missing value gives "".
     */
    override fun getImageUrl(): String {
        return when (arguments?.getString("actor_style")) {
            "style_designer", "style_fake_designer" -> {
                "page_designer_comment_write"
            }
            "style_business" -> {
                "page_write_comment"
            }
            else -> ""
        }
    }

    /**
     * The first showing and the time spent on the page are both handed to the view model for
     * logging.
     */
    override fun onFirstShow() {
        viewModel.logCompanyClick()
    }

    override fun onPageDuration(duration: Long) {
        viewModel.logCompanyStayTime(duration)
    }

    override fun hasToolBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_write_comment
    }

    override fun getHeaderLayoutId(): Int {
        return R.layout.header_business_comment_write
    }

    /**
     * Returns whatever confirmExit returns, so the view model decides how the base fragment
     * handles leaving the page.
     */
    override fun hasDefaultFlag(): Boolean {
        return viewModel.confirmExit(activity)
    }

    /**
     * Results are passed on after the base class has handled them; the view model matches request
     * codes for flows it started, such as the city chooser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun createViewModel(): WriteCommentFragmentViewModel? {
        return createCommentViewModel()
    }

    /**
     * Returns null before the view exists or after it is destroyed, which is why every lookup in
     * this fragment is null-safe or marked !!.
     */
    private fun <T : View> findViewById(id: Int): T? = view?.findViewById(id)

    /**
     * Page 0 adapter: add, delete and preview all send index 0, and the final true on choose and
     * preview sets review images apart from contract images.
     */
    private val mCommentImageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        WriteCommentImageAdapter(object : WriteCommentImageListener {
            override fun onAddClick() {
                viewModel.chooseImages(0, activity, true)
            }

            override fun onDeleteClick(position: Int) {
                viewModel.removeImage(0, position)
            }

            override fun onPreviewClick(position: Int) {
                viewModel.previewImages(0, activity, position, true)
            }
        })
    }

    /**
     * Page 1 adapter, the same as the review adapter except index 1 and false for the final
     * argument. Its limit comes from the contract hint observer.
     */
    private val mContractImageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        WriteCommentImageAdapter(object : WriteCommentImageListener {
            override fun onAddClick() {
                viewModel.chooseImages(1, activity, false)
            }

            override fun onDeleteClick(position: Int) {
                viewModel.removeImage(1, position)
            }

            override fun onPreviewClick(position: Int) {
                viewModel.previewImages(1, activity, position, false)
            }
        })
    }

    /**
     * Turns a long press on a photo cell into a drag through the shared ItemTouchHelper.
     */
    class ImageItemTouchListener(
            recyclerView: RecyclerView,
            private val adapter: WriteCommentImageAdapter,
            private val helper: ItemTouchHelper
    ) : OnPhotoItemClickListener(recyclerView) {

        override fun onItemLongPress(vh: RecyclerView.ViewHolder) {
            // A drag starts only when the adapter holds more than one item and the holder's
            // position is within range. That range leaves out NO_POSITION (-1) for a holder being
            // removed, and with a single item there is nothing to reorder.
            if (vh != null && adapter.itemCount != 1 && vh.adapterPosition in 0 until adapter.itemCount) {
                helper.startDrag(vh)
            }
        }
    }

    companion object
}
