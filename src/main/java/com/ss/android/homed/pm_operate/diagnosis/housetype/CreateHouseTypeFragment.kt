/*
 * Drives a form where the user uploads house-plan images and enters city, area, household, house
 * state, budget, description and agreement, then publishes. Each input's listener or text watcher
 * writes into the view model, and the view model's LiveData fields flow back through observers in
 * observeViewModel to refresh the same views, so a field edit can come back as a setText. Order
 * matters: onActivityCreated wires views first, then observers, then calls initData. The
 * fragment's own state is the keyboard visibility and a postponed loading flag, which together
 * keep the loading layout hidden while the soft keyboard is up.
 */
package com.ss.android.homed.pm_operate.diagnosis.housetype

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_operate.OperateService
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscreate.DiagnosisTextWatcher
import com.ss.android.homed.pm_operate.diagnosis.diagnosismy.DiagnosisMyActivity
import com.ss.android.homed.pm_operate.diagnosis.housetype.adapter.CreateHouseTypeImageAdapter
import com.ss.android.homed.pm_operate.diagnosis.housetype.adapter.CreateHouseTypeItemDecoration
import com.ss.android.homed.pm_operate.diagnosis.housetype.adapter.CreateHouseTypeItemTouchHelperCallback
import com.ss.android.homed.pm_operate.diagnosis.housetype.adapter.HouseStateTagAdapter
import com.ss.android.homed.pm_operate.diagnosis.housetype.adapter.HouseTypeImageListener
import com.ss.android.homed.pm_operate.diagnosis.housetype.adapter.OnPhotoItemClickListener
import com.ss.android.homed.pm_operate.diagnosis.housetype.view.HouseTypeSingleAdviceView
import com.ss.android.homed.uikit.button.SSTextButton
import com.ss.android.homed.uikit.textview.SSEditText
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.activity.AndroidBug5497Workaround
import com.evsaria.android.uikit.activity.KeyboardStateListener
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.view.DispatchFrameLayout
import com.evsaria.android.uikit.view.mentionedit.MentionEditText
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

class CreateHouseTypeFragment : LoadingFragment<CreateHouseTypeViewModel4Fragment>(), View.OnClickListener, DispatchFrameLayout.FrameTouchEventListener {

    /**
     * Set when the view model asks for the loading layout while the keyboard is visible;
     * keyboardListener consumes it once the keyboard hides, and a loading=false emission clears
     * it.
     */
    private var isLoadingPending: Boolean = false
    /**
     * Mirrors the last state reported by keyboardListener; the loading observer reads it to decide
     * whether to show the layout now or postpone it.
     */
    private var isKeyboardShown: Boolean = false
    /**
     * Assigned in initView only when the factory returns an instance, so onDestroyView checks
     * isInitialized before unregistering.
     */
    lateinit var mAndroidBug5497Workaround: AndroidBug5497Workaround
    /**
     * Both colors are resolved from the application context when the fragment is constructed, so
     * they do not depend on the fragment being attached; the input counter switches between them.
     */
    private val normalColor = ContextCompat.getColor(com.evsaria.android.utils.common.AppContext2.getApplication2(), R.color.black100)
    private val highlightColor = ContextCompat.getColor(com.evsaria.android.utils.common.AppContext2.getApplication2(), R.color.redScarlet)

    /**
     * Single image slot adapter whose callbacks forward add, preview and delete to the view model;
     * the view model then reports changes through imageListUpdate and imageRemoved, which the
     * observers turn into adapter notifications.
     */
    private val mHouseTypeImageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CreateHouseTypeImageAdapter(false, object : HouseTypeImageListener {
            override fun onAddPicClick() {
                getViewModel().chooseImage(activity, false)
            }

            override fun onItemClick(position: Int) {
                getViewModel().previewImage(activity, position, false)
            }

            override fun onDelete(position: Int) {
                getViewModel().deleteImage(position)
            }
        }, 1)
    }

    /**
     * Switches the area field between an editable numeric mode while focused and a display-only
     * mode otherwise; the identity check on v keeps it from acting on any other view it might be
     * attached to.
     */
    private val areaFocusListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if(v == view?.findViewById<SSEditText>(R.id.tv_content_area)) {
                if(hasFocus) {
                    // While the field has focus it accepts numeric, decimal input through
                    // DecimalInputFilter. When focus leaves, the filter and the input type are
                    // removed so the field shows the formatted value read-only.
                    view?.findViewById<SSEditText>(R.id.tv_content_area)?.filters = arrayOf<InputFilter>(
                        com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment.DecimalInputFilter()
                    )
                    view?.findViewById<SSEditText>(R.id.tv_content_area)?.isCursorVisible = true
                    view?.findViewById<SSEditText>(R.id.tv_content_area)?.inputType = InputType.TYPE_CLASS_NUMBER or
                            InputType.TYPE_NUMBER_FLAG_DECIMAL
                    com.evsaria.android.uikit.utils.UIUtils.showKeyboard(this@CreateHouseTypeFragment, view?.findViewById<SSEditText>(R.id.tv_content_area))
                    // Only a positive stored area is written back, so a field whose area is 0
                    // keeps whatever the user sees and the cursor is placed at the end of the
                    // refilled text.
                    if(getViewModel().areaValue > 0) {
                        view?.findViewById<SSEditText>(R.id.tv_content_area)?.setText(HouseTypeFormatter.formatArea(getViewModel().areaValue))
                        view?.findViewById<SSEditText>(R.id.tv_content_area)?.setSelection(
                            (view?.findViewById<SSEditText>(R.id.tv_content_area)?.text?.length) ?: 0)
                    }
                } else {
                    // Input type 0 is TYPE_NULL, so after focus leaves the field no longer offers
                    // a keyboard; the text is then reset from the view model, giving an empty
                    // field when the area is 0 or less.
                    view?.findViewById<SSEditText>(R.id.tv_content_area)?.filters = arrayOf()
                    view?.findViewById<SSEditText>(R.id.tv_content_area)?.isCursorVisible = false
                    view?.findViewById<SSEditText>(R.id.tv_content_area)?.inputType = 0
                    if(getViewModel().areaValue > 0) {
                        view?.findViewById<SSEditText>(R.id.tv_content_area)?.setText(HouseTypeFormatter.formatArea(getViewModel().areaValue))
                    } else {
                        view?.findViewById<SSEditText>(R.id.tv_content_area)?.setText("")
                    }
                }
            }
        }
    }

    /**
     * Parses the area text only while the field has focus, so the setText calls made by the focus
     * listener and the area observer while unfocused do not feed back into the view model.
     */
    private val areaTextWatcher = object : DiagnosisTextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            super.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
            // Blank text is treated as "0", so clearing the field still pushes an area of 0 to the
            // view model.
            var text = s?.toString() ?: ""
            if(text.isBlank()) {
                text = "0"
            }
            if(view?.findViewById<SSEditText>(R.id.tv_content_area)?.hasFocus() == true) {
                try {
                    // toFloat throws on text such as "." or "-", which is caught below, leaving
                    // the stored area unchanged for that keystroke.
                    val area = text.toFloat()
                    // Values above 10000 are rejected by rewriting the field with the last
                    // accepted area; for example typing a digit that turns 9000 into 90001 puts
                    // the formatted 9000 back and moves the cursor to the end.
                    if(area > 10000) {
                        view?.findViewById<SSEditText>(R.id.tv_content_area)?.setText(HouseTypeFormatter.formatArea(getViewModel().areaValue))
                        view?.findViewById<SSEditText>(R.id.tv_content_area)?.setSelection(
                            view?.findViewById<SSEditText>(R.id.tv_content_area)?.text?.length ?: 0
                        )
                    } else {
                        getViewModel().updateArea(area)
                    }
                    // drop a leading zero
                    if(text.startsWith("0")) {
                        s?.replace(0, 1, "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Same focus handling as the area field, but the budget keeps its number input type in both
     * states and shows the raw integer rather than a formatted value.
     */
    private val budgetFocusListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if(v == view?.findViewById<SSEditText>(R.id.tv_content_budget)) {
                if(hasFocus) {
                    view?.findViewById<SSEditText>(R.id.tv_content_budget)?.isCursorVisible = true
                    com.evsaria.android.uikit.utils.UIUtils.showKeyboard(this@CreateHouseTypeFragment, view?.findViewById<SSEditText>(R.id.tv_content_budget))
                    if(getViewModel().budgetValue > 0) {
                        view?.findViewById<SSEditText>(R.id.tv_content_budget)?.setText(getViewModel().budgetValue.toString())
                        view?.findViewById<SSEditText>(R.id.tv_content_budget)?.setSelection(
                            view?.findViewById<SSEditText>(R.id.tv_content_budget)?.text?.length ?: 0
                        )
                    }
                } else {
                    view?.findViewById<SSEditText>(R.id.tv_content_budget)?.isCursorVisible = false
                    if(getViewModel().budgetValue > 0) {
                        view?.findViewById<SSEditText>(R.id.tv_content_budget)?.setText(getViewModel().budgetValue.toString())
                    } else {
                        view?.findViewById<SSEditText>(R.id.tv_content_budget)?.setText("")
                    }
                }
            }
        }
    }

    /**
     * Mirrors the area watcher for the budget, parsing integers only while the field has focus.
     */
    private val budgetTextWatcher = object : DiagnosisTextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            super.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
            var text = s?.toString() ?: ""
            if(text.isBlank()) {
                text = "0"
            }
            if(view?.findViewById<SSEditText>(R.id.tv_content_budget)?.hasFocus() == true) {
                try {
                    // toIntOrNull turns unparseable text into 0 instead of throwing, so for the
                    // budget the catch below does not see parse failures and a bad entry stores 0.
                    val budget = text.toIntOrNull() ?: 0
                    // An entry above 10000, such as 12345, is replaced by the previous budgetValue
                    // instead of being stored.
                    if(budget > 10000) {
                        view?.findViewById<SSEditText>(R.id.tv_content_budget)?.setText(getViewModel().budgetValue.toString())
                        view?.findViewById<SSEditText>(R.id.tv_content_budget)?.setSelection(
                            view?.findViewById<SSEditText>(R.id.tv_content_budget)?.text?.length ?: 0
                        )
                    } else {
                        getViewModel().updateBudget(budget)
                    }
                    // drop a leading zero
                    if(text.startsWith("0")) {
                        s?.replace(0, 1, "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only onTextChanged does work: every edit sends the full current description to the view
     * model, which in turn drives the inputCount observer.
     */
    private val descTextWatcher = object : DiagnosisTextWatcher {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            super.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                getViewModel().updateDescription(it.toString())
            }
        }
    }

    /**
     * When the keyboard hides and a loading request was postponed, the loading layout is shown now
     * and the pending flag is cleared so it is applied only once.
     */
    private val keyboardListener = object : KeyboardStateListener {
        override fun onKeyboardStateChanged(isShown: Boolean) {
            isKeyboardShown = isShown
            // show the loading layout that was postponed while the keyboard was up
            if (!isKeyboardShown && isLoadingPending) {
                isLoadingPending = false
                view?.findViewById<View>(R.id.layout_loading)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Built lazily on the first close tap or in onDestroyView. The start height is the example
     * panel's measured height at that moment, and if the panel is not visible then the delegate
     * stores null and every later access returns that same null.
     */
    private val mHintCloseAnimator by lazy(LazyThreadSafetyMode.NONE) {
        if((view?.findViewById<ConstraintLayout>(R.id.layout_example)?.visibility ?: View.GONE) == View.VISIBLE) {
            val animator = ValueAnimator.ofInt(view?.findViewById<ConstraintLayout>(R.id.layout_example)?.measuredHeight ?: 0, 0)
            // Each frame shrinks the panel's layout height toward 0 and fades it in step, since
            // alpha is 1 minus the animated fraction; at fraction 0.5 the panel is at half height
            // and half opacity.
            animator.addUpdateListener { animation ->
                (animation?.animatedValue as? Int)?.let { value ->
                    view?.findViewById<ConstraintLayout>(R.id.layout_example)?.layoutParams?.height = value
                    view?.findViewById<ConstraintLayout>(R.id.layout_example)?.requestLayout()
                }
                animation?.let { running ->
                    view?.findViewById<ConstraintLayout>(R.id.layout_example)?.alpha =
                        1 - running.animatedFraction
                }
            }
            // Whether the 300 ms animation ends normally or is cancelled, one of these two
            // listeners sets the panel to GONE.
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    view?.findViewById<ConstraintLayout>(R.id.layout_example)?.visibility = View.GONE
                }

                override fun onAnimationCancel(animator: Animator) {
                }
            })
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                    view?.findViewById<ConstraintLayout>(R.id.layout_example)?.visibility = View.GONE
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
            animator.duration = 300
            animator
        } else {
            null
        }
    }

    /**
     * Three house-state labels; the view model stores a selected label as its index plus one.
     */
    private val mHouseStateOptionList by lazy {
        listOf("毛坯房", "简装房", "精装房")
    }

    /**
     * Returns false, so this fragment does not ask for the loading view through this method;
     * loading is shown through the layout_loading observer instead.
     */
    fun enableLoadingView(): Boolean {
        return false
    }

    /**
     * Forwards a retry request to the view model, which owns all reloading.
     */
    fun onRetry() {
        getViewModel().retry()
    }

    /**
     * Hands the measured stay time to the view model, which sends it for this page.
     */
    override fun onPageDuration(stayTime: Long) {
        getViewModel().sendStayTime(stayTime)
    }

    /**
     * Back handling is decided by the view model, whose result is returned to the caller.
     */
    override fun handleBackPressed(): Boolean {
        return getViewModel().handleBack(activity)
    }

    /**
     * Used both as the current page in logged events and as the page id passed to initData.
     */
    override fun getPageId(): String {
        return "page_post_floor_plan"
    }

    /**
     * Views and listeners are set up and observers registered before initData runs, so data the
     * view model produces during init has somewhere to go.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initView()
        observeViewModel()

        getViewModel().initData(getPageId(), getFromPageId(), arguments)
    }

    private fun initView() {
        // Registers keyboardListener so keyboard visibility is tracked for the postponed loading
        // layout.
        AndroidBug5497Workaround.Factory.create(activity, false)?.let {
            it.registerListener(activity, keyboardListener)
            mAndroidBug5497Workaround = it
        }
        view?.findViewById<TextView>(R.id.tv_title)?.text = "上传户型图"
        view?.findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(this)
        view?.findViewById<SSTextButton>(R.id.btn_publish)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_see_example)?.setOnClickListener(this)
        // Every touch on the root layout is first routed to dispatchTouchEventPre, which clears
        // focus from the area field.
        view?.findViewById<DispatchFrameLayout>(R.id.layout_dispatch)?.setDispatchTouchEventPre(this)
        view?.findViewById<MentionEditText>(R.id.et_house_type_desc)?.addTextChangedListener(descTextWatcher)
        view?.findViewById<ImageView>(R.id.image_close_example)?.setOnClickListener(this)
        view?.findViewById<SSTextView>(R.id.tv_content_city)?.setOnClickListener(this)
        view?.findViewById<SSEditText>(R.id.tv_content_area)?.addTextChangedListener(areaTextWatcher)
        view?.findViewById<SSEditText>(R.id.tv_content_area)?.onFocusChangeListener = areaFocusListener
        view?.findViewById<SSTextView>(R.id.tv_content_population)?.setOnClickListener(this)
        view?.findViewById<RecyclerView>(R.id.rv_upload_house_type)?.let {
            it.setHasFixedSize(false)
            it.addItemDecoration(CreateHouseTypeItemDecoration())
            // Three columns with vertical scrolling disabled so the grid does not scroll within
            // the page.
            it.layoutManager = object : GridLayoutManager(activity, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // The adapter and the touch callback are both registered with the view model as data
            // binders.
            it.adapter = mHouseTypeImageAdapter.also { adapter -> getViewModel().registerDataBinder(adapter) }
            val callback = CreateHouseTypeItemTouchHelperCallback(mHouseTypeImageAdapter).also { touchCallback -> getViewModel().registerDataBinder(touchCallback) }
            ItemTouchHelper(callback).let { helper ->
                it.addOnItemTouchListener(object : OnPhotoItemClickListener(it) {
                    // A tap on an item starts a drag through the ItemTouchHelper; it is skipped
                    // when there is only one item, or when the holder's adapterPosition is outside
                    // 0 to itemCount-1, as with NO_POSITION (-1).
                    override fun onItemClick(viewHolder: RecyclerView.ViewHolder?) {
                        viewHolder?.let { holder ->
                            // no dragging with a single item or outside the adapter's range
                            if (mHouseTypeImageAdapter.itemCount == 1 ||
                                holder.adapterPosition < 0 || holder.adapterPosition >= mHouseTypeImageAdapter.itemCount) {
                                return
                            }
                            helper.startDrag(holder)
                        }
                    }
                })
                helper.attachToRecyclerView(it)
            }
        }
        view?.findViewById<TagFlowLayout>(R.id.layout_state)?.let {
            // Only one tag can be selected, matching the single house state the view model keeps.
            it.setMaxSelectCount(1)
            it.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                    // houseStateValue is 1-based, so subtracting 1 compares it with the tapped
                    // 0-based position; tapping the tag that is already the current state returns
                    // false.
                    return position != getViewModel().houseStateValue - 1
                }
            })
            it.setOnSelectListener(object : TagFlowLayout.OnSelectListener {
                override fun onSelected(selectPosSet: Set<Int>?) {
                    if (selectPosSet != null && selectPosSet.isNotEmpty()) {
                        // Converts the 0-based tag position to the 1-based state, for example the
                        // third tag (index 2) stores 3; an empty selection stores -1.
                        getViewModel().updateHouseState(selectPosSet.iterator().next() + 1)
                    } else {
                        getViewModel().updateHouseState(-1)
                    }
                }
            })
            view?.findViewById<TagFlowLayout>(R.id.layout_state)?.adapter = HouseStateTagAdapter(mHouseStateOptionList)
        }
        view?.findViewById<SSEditText>(R.id.tv_content_budget)?.let {
            // The budget field is numeric from the start, unlike the area field, whose input type
            // is set only while it has focus.
            it.inputType = InputType.TYPE_CLASS_NUMBER
            it.addTextChangedListener(budgetTextWatcher)
            it.onFocusChangeListener = budgetFocusListener
        }
        view?.findViewById<CheckBox>(R.id.check_agreement)?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                getViewModel().updateAgreement(isChecked)
            }
        })
    }

    private fun observeViewModel() {
        getViewModel().cityName.observe(this, Observer { cityName ->
            cityName?.takeIf { it.isNotBlank() }?.let {
                view?.findViewById<SSTextView>(R.id.tv_content_city)?.text = it
            }
        })
        getViewModel().population.observe(this, Observer {
            it?.let {
                view?.findViewById<SSTextView>(R.id.tv_content_population)?.text = it
            }
        })
        // Only values 0 through 2 are passed to the layout's c call; other values, including null,
        // are ignored.
        getViewModel().houseState.observe(this, Observer { state ->
            if (state != null && state in 0..2) {
                view?.findViewById<TagFlowLayout>(R.id.layout_state)?.let { layout ->
                    layout.c(state)
                }
            }
        })
        // The area observer writes the formatted value whether or not the field has focus; with
        // focus it also moves the cursor to the end, and that setText runs the area watcher again.
        getViewModel().area.observe(this, Observer {
            if (it != null && view?.findViewById<SSEditText>(R.id.tv_content_area) != null) {
                if (view?.findViewById<SSEditText>(R.id.tv_content_area)?.hasFocus() == true) {
                    view?.findViewById<SSEditText>(R.id.tv_content_area)?.setText(HouseTypeFormatter.formatArea(it))
                    view?.findViewById<SSEditText>(R.id.tv_content_area)?.setSelection(
                        view?.findViewById<SSEditText>(R.id.tv_content_area)?.text?.length ?: 0
                    )
                } else {
                    view?.findViewById<SSEditText>(R.id.tv_content_area)?.setText(HouseTypeFormatter.formatArea(it))
                }
            }
        })
        getViewModel().inputCount.observe(this, Observer {
            it?.let {
                // The pair holds the description length and whether it exceeds the limit; the
                // count turns the highlight color when it does.
                val (count, isOverflow) = it
                view?.findViewById<TextView>(R.id.tv_input_count)?.let { textView ->
                    textView.text = count.toString()
                    textView.setTextColor(if (isOverflow) highlightColor else normalColor)
                }
            }
        })
        getViewModel().imageListUpdate.observe(this, Observer {
            mHouseTypeImageAdapter.notifyDataSetChanged()
        })
        // After notifying the removal, positions from the removed index to the end are rebound so
        // their holders reflect their new positions; when the last item was removed, no range is
        // left to refresh.
        getViewModel().imageRemoved.observe(this, Observer {
            it?.let { position ->
                mHouseTypeImageAdapter.notifyItemRemoved(position)
                if (position < mHouseTypeImageAdapter.itemCount) {
                    mHouseTypeImageAdapter.notifyItemRangeChanged(position, mHouseTypeImageAdapter.itemCount - position)
                }
            }
        })
        // A show request arriving while the keyboard is up is postponed until keyboardListener
        // sees the keyboard hide; a hide request always clears the pending flag and hides the
        // layout at once.
        getViewModel().loading.observe(this, Observer {
            it?.let { show ->
                if (show) {
                    if (isKeyboardShown) {
                        isLoadingPending = true;
                    } else {
                        view?.findViewById<View>(R.id.layout_loading)?.visibility = View.VISIBLE
                    }
                } else {
                    isLoadingPending = false
                    view?.findViewById<View>(R.id.layout_loading)?.visibility = View.GONE
                }
            }
        })
        // Returns the selected city result to the calling activity and finishes it, then fires the
        // publish success event with the emitted value and opens DiagnosisMyActivity.
        getViewModel().publishSuccess.observe(this, Observer { disease ->
            activity?.let { mActivity ->
                val intent = Intent()
                intent.putExtra("extra_select_city_result", getViewModel().selectCityResult)
                mActivity.setResult(Activity.RESULT_OK, intent)
                mActivity.finish()
            }
            OperateService.getInstance().triggerEvent(activity, "publish_diagnose_success", disease, null, false)
            DiagnosisMyActivity.start(context, null)
        })
        // INVISIBLE rather than GONE keeps the entry's space in the layout when it is hidden.
        getViewModel().showExampleEntry.observe(this, Observer { isShow ->
            view?.findViewById<TextView>(R.id.tv_see_example)?.visibility = if(isShow == true) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        })
        getViewModel().budget.observe(this, Observer { budget ->
            if (budget != null && view?.findViewById<SSEditText>(R.id.tv_content_budget) != null) {
                if (view?.findViewById<SSEditText>(R.id.tv_content_budget)?.hasFocus() == true) {
                    view?.findViewById<SSEditText>(R.id.tv_content_budget)?.setText(budget.toString())
                    view?.findViewById<SSEditText>(R.id.tv_content_budget)?.setSelection(
                        view?.findViewById<SSEditText>(R.id.tv_content_budget)?.text?.length ?: 0
                    )
                } else {
                    view?.findViewById<SSEditText>(R.id.tv_content_budget)?.setText(budget.toString())
                }
            }
        })
        // A null example hides the panel; otherwise the advice rows are rebuilt from scratch, so a
        // repeated emission does not stack duplicate rows.
        getViewModel().houseTypeExample.observe(this, Observer {
            if(it == null) {
                view?.findViewById<ConstraintLayout>(R.id.layout_example)?.visibility = View.GONE
            } else {
                view?.findViewById<ConstraintLayout>(R.id.layout_example)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.text_example_title)?.text = it.title
                view?.findViewById<LinearLayout>(R.id.layout_text_example)?.let { layout ->
                    layout.removeAllViews()
                    for(advice in it.adviceList) {
                        val view = HouseTypeSingleAdviceView(layout.context)
                        view.setAdvice(advice)
                        layout.addView(view)
                    }
                }
            }
        })
    }

    /**
     * Unregisters the keyboard listener from the activity and cancels the close animation if an
     * animator exists, since both hold references to this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::mAndroidBug5497Workaround.isInitialized) {
            mAndroidBug5497Workaround.unregisterListener(activity)
        }
        mHintCloseAnimator?.let {
            it.cancel()
        }
    }

    /**
     * All result handling, such as picked images, city or household, is left to the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getViewModel().onActivityResult(this, requestCode, resultCode, data)
    }

    fun getToolbarLayout(): Int {
        return R.layout.layout_diagnosis_create_tool_bar
    }

    /**
     * Layout containing every view id looked up in this fragment.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_house_type_create
    }

    /**
     * Runs before each touch is dispatched; if the area field has focus, it clears that focus,
     * moves focus to the root layout and closes the keyboard, which makes areaFocusListener switch
     * the field back to display mode.
     */
    override fun dispatchTouchEventPre(event: MotionEvent?) {
        view?.findViewById<SSEditText>(R.id.tv_content_area)?.let {
            if(it.hasFocus()) {
                view?.findViewById<SSEditText>(R.id.tv_content_area)?.clearFocus()
                view?.findViewById<DispatchFrameLayout>(R.id.layout_dispatch)?.requestFocus()
                com.evsaria.android.uikit.utils.UIUtils.closeKeyboard(this)
            }
        }
    }

    /**
     * Each branch compares the clicked view with a fresh lookup by id, and the first matching
     * branch handles the click.
     */
    override fun onClick(v: View?) {
        when (v) {
            view?.findViewById<ImageView>(R.id.iv_back) -> {
                getViewModel().handleBack(activity)
            }
            view?.findViewById<SSTextView>(R.id.tv_content_city) -> {
                getViewModel().selectCity(activity)
            }
            view?.findViewById<SSTextView>(R.id.tv_content_population) -> {
                getViewModel().selectPopulation(activity)
            }
            view?.findViewById<TextView>(R.id.tv_see_example) -> {
                getViewModel().showExample(activity)
            }
            // Starts the collapse animation if the animator exists, then logs a close_example
            // click with the current and previous page ids.
            view?.findViewById<ImageView>(R.id.image_close_example) -> {
                mHintCloseAnimator?.start()
                PmOperateLogger.logEvent(
                    LogParams.create()
                        .setCurPage(getPageId())
                        .setPrePage(getFromPageId())
                        .setControlsName("close_example")
                        .eventClickEvent(),
                    getViewModel().getLogContext()
                )
            }
            view?.findViewById<SSTextButton>(R.id.btn_publish) -> {
                // The keyboard is closed before publishing so it is not left open over the result
                // screen.
                com.evsaria.android.uikit.utils.UIUtils.closeKeyboard(this)
                getViewModel().publish(activity)
            }
        }
    }
}
