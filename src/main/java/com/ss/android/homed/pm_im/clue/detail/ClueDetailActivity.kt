/*
 * Hosts a ClueDetailFragment in a window that is full width, sized to its content and pinned to
 * the bottom of the screen. Callers open it with start or startFromChat. Both put the same target
 * user, conversation and self extras into the intent, and startFromChat also passes a
 * DecorationInfoMessage and sets the from-chat flag to true. onCreate passes every intent extra to
 * the fragment as its arguments. Activity results are forwarded to that fragment.
 */
package com.ss.android.homed.pm_im.clue.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.WindowManager
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage
import com.evsaria.android.uikit.base.BaseActivity

class ClueDetailActivity : BaseActivity<ClueDetailActivityViewModel>() {

    /**
     * Kept so onActivityResult can forward results to the fragment; it is null until onCreate
     * runs.
     */
    private var fragment: ClueDetailFragment? = null

    companion object {

        @JvmStatic
        fun start(context: Context?, isFromService: Boolean,sessionId: Long, conversationId: String?) {
            // A null context starts nothing.
            context?.let {
                val intent = Intent(it, ClueDetailActivity::class.java)
                intent.putExtra("key_target_user_id", sessionId)
                intent.putExtra("key_conversation_id", conversationId)
                intent.putExtra("key_is_self", isFromService)
                intent.putExtra("key_is_from_chat", false)
                context.startActivity(intent)
            }
        }

        @JvmStatic
        fun startFromChat(context: Context?,isFromService: Boolean, sessionId: Long, conversationId: String?, decorationInfoMessage: DecorationInfoMessage) {
            context?.let {
                val intent = Intent(it, ClueDetailActivity::class.java)
                // The cast selects the Parcelable overload of putExtra.
                intent.putExtra("key_decoration_info", decorationInfoMessage as Parcelable)
                intent.putExtra("key_target_user_id", sessionId)
                intent.putExtra("key_conversation_id", conversationId)
                intent.putExtra("key_is_self", isFromService)
                intent.putExtra("key_is_from_chat", true)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        // The changed size and gravity take effect only once the attributes are assigned back to
        // the window.
        window.attributes = lp

        val fragment = ClueDetailFragment()
        val intent = this.intent
        fragment.arguments = intent?.extras
        this.fragment = fragment
        // replace removes any fragment already in the content container before adding this one.
        supportFragmentManager.beginTransaction()
            .replace(contentViewId, fragment)
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutId(): Int = R.layout.pm_im_activity_clue_detail

    override fun getImpressionScene(): Int {
        return 4
    }


}
