/*
 * Shows two panels of text samples, one of single-line samples and one of multi-line samples, each
 * sample paired with a hint label, and two buttons that swap which panel is visible. After the
 * first layout, a task posted to the UI thread reads each sample's height, converts it with
 * UIUtils.pxToDp and appends the result to the matching label. The four view lists are lazy, so
 * they must not be touched before setContentView in onCreate. Each sample list is read index by
 * index against its label list, so paired lists must stay the same length.
 */
package com.ss.android.homed.project.ui.newproject

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.ss.android.homed.project.R
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.utils.UIUtils

class FontTestActivity : AppCompatActivity() {

    /**
     * Fifteen single-line samples, kept in the same order as textHintArray. Each lookup uses !!,
     * so an id missing from activity_test_font throws NullPointerException on first access, and
     * that first access happens inside the posted task.
     */
    private val textArray by lazy {
        arrayListOf<TextView>(
            findViewById<SSTextView>(R.id.text_single_1)!!,
            findViewById<SSTextView>(R.id.text_single_2)!!,
            findViewById<SSTextView>(R.id.text_single_3)!!,
            findViewById<SSTextView>(R.id.text_single_4)!!,
            findViewById<SSTextView>(R.id.text_single_5)!!,
            findViewById<SSTextView>(R.id.text_single_6)!!,
            findViewById<SSTextView>(R.id.text_single_7)!!,
            findViewById<SSTextView>(R.id.text_single_8)!!,
            findViewById<SSTextView>(R.id.text_single_9)!!,
            findViewById<SSTextView>(R.id.text_single_10)!!,
            findViewById<SSTextView>(R.id.text_single_11)!!,
            findViewById<SSTextView>(R.id.text_single_12)!!,
            findViewById<SSTextView>(R.id.text_single_13)!!,
            findViewById<SSTextView>(R.id.text_single_14)!!,
            findViewById<SSTextView>(R.id.text_single_15)!!,
        )
    }
    /**
     * Labels for textArray, matched by position: the label at index i receives the height of the
     * sample at index i.
     */
    private val textHintArray by lazy {
        arrayListOf<TextView>(
            findViewById<TextView>(R.id.text_single_hint_1)!!,
            findViewById<TextView>(R.id.text_single_hint_2)!!,
            findViewById<TextView>(R.id.text_single_hint_3)!!,
            findViewById<TextView>(R.id.text_single_hint_4)!!,
            findViewById<TextView>(R.id.text_single_hint_5)!!,
            findViewById<TextView>(R.id.text_single_hint_6)!!,
            findViewById<TextView>(R.id.text_single_hint_7)!!,
            findViewById<TextView>(R.id.text_single_hint_8)!!,
            findViewById<TextView>(R.id.text_single_hint_9)!!,
            findViewById<TextView>(R.id.text_single_hint_10)!!,
            findViewById<TextView>(R.id.text_single_hint_11)!!,
            findViewById<TextView>(R.id.text_single_hint_12)!!,
            findViewById<TextView>(R.id.text_single_hint_13)!!,
            findViewById<TextView>(R.id.text_single_hint_14)!!,
            findViewById<TextView>(R.id.text_single_hint_15)!!,
        )
    }
    /**
     * Multi-line samples, paired by index with textHintMultiArray in the same way as the
     * single-line lists.
     */
    private val textMultiArray by lazy {
        arrayListOf<TextView>(
            findViewById<SSTextView>(R.id.text_multi_1)!!,
            findViewById<SSTextView>(R.id.text_multi_2)!!,
            findViewById<SSTextView>(R.id.text_multi_3)!!,
            findViewById<SSTextView>(R.id.text_multi_4)!!,
            findViewById<SSTextView>(R.id.text_multi_5)!!,
            findViewById<SSTextView>(R.id.text_multi_6)!!,
            findViewById<SSTextView>(R.id.text_multi_7)!!,
            findViewById<SSTextView>(R.id.text_multi_8)!!,
            findViewById<SSTextView>(R.id.text_multi_9)!!,

            findViewById<SSTextView>(R.id.text_multi_10)!!,
            findViewById<SSTextView>(R.id.text_multi_11)!!,
            findViewById<SSTextView>(R.id.text_multi_12)!!,
            findViewById<SSTextView>(R.id.text_multi_13)!!,
            findViewById<SSTextView>(R.id.text_multi_14)!!,
            findViewById<SSTextView>(R.id.text_multi_15)!!,
        )
    }
    private val textHintMultiArray by lazy {
        arrayListOf<TextView>(
            findViewById<TextView>(R.id.text_multi_hint_1)!!,
            findViewById<TextView>(R.id.text_multi_hint_2)!!,
            findViewById<TextView>(R.id.text_multi_hint_3)!!,
            findViewById<TextView>(R.id.text_multi_hint_4)!!,
            findViewById<TextView>(R.id.text_multi_hint_5)!!,
            findViewById<TextView>(R.id.text_multi_hint_6)!!,
            findViewById<TextView>(R.id.text_multi_hint_7)!!,
            findViewById<TextView>(R.id.text_multi_hint_8)!!,
            findViewById<TextView>(R.id.text_multi_hint_9)!!,

            findViewById<TextView>(R.id.text_multi_hint_10)!!,
            findViewById<TextView>(R.id.text_multi_hint_11)!!,
            findViewById<TextView>(R.id.text_multi_hint_12)!!,
            findViewById<TextView>(R.id.text_multi_hint_13)!!,
            findViewById<TextView>(R.id.text_multi_hint_14)!!,
            findViewById<TextView>(R.id.text_multi_hint_15)!!,
        )
    }

    companion object {
        /**
         * Starts the activity with no extras, so the screen needs nothing passed in.
         */
        fun start(context: Context) {
            val intent = Intent(context, FontTestActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_font)

        // The two buttons are complementary: showing leaves only the multi-line panel visible, and
        // hiding leaves only the single-line panel visible, so exactly one panel is visible after
        // either tap.
        findViewById<TextView>(R.id.tv_show)!!.setOnClickListener {
            findViewById<View>(R.id.layout_one_line)!!.visibility = View.GONE
            findViewById<View>(R.id.layout_multi_line)!!.visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_hide)!!.setOnClickListener {
            findViewById<View>(R.id.layout_one_line)!!.visibility = View.VISIBLE
            findViewById<View>(R.id.layout_multi_line)!!.visibility = View.GONE
        }
        // Once laid out, append each sample's measured height (in dp) to its hint label
        findViewById<TextView>(R.id.tv_hide)!!.post {
            // The converted height is appended after two spaces, so a label "A" with a converted
            // height of 20 becomes "A  20". Each run appends again, so the labels stay correct
            // only because this task is posted once per onCreate.
            textArray.forEachIndexed { index, textView ->
                textHintArray[index].text = "${textHintArray[index].text}  ${UIUtils.pxToDp(textView.height)}"
                // Hiding the single-line panel only requests a new layout, so later iterations
                // still read the heights measured before it was hidden. The panel is gone by the
                // time the multi-line list is processed.
                findViewById<View>(R.id.layout_one_line)!!.visibility = View.GONE
            }

            // Same pass for the multi-line samples. Their heights come from the first layout, so a
            // panel that was GONE at that point reports 0.
            textMultiArray.forEachIndexed { index, textView ->
                textHintMultiArray[index].text = "${textHintMultiArray[index].text}  ${UIUtils.pxToDp(textView.height)}"
            }
        }
    }
}
