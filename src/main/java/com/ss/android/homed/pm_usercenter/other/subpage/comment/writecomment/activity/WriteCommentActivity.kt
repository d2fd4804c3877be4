/*
 * Hosts the comment-writing screen. start validates the caller's inputs, packs them into a nested
 * Bundle and launches the activity. onCreate then hands that Bundle to a single
 * WriteCommentFragment placed in fl_container. The activity keeps that one lazily created fragment
 * and routes back presses and activity results to it, so the fragment decides whether back is
 * consumed and sees results sent to this activity.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.ies.uikit.window.FitSystemWindowHelper
import com.ss.android.homed.pi_basemodel.advisoryinfo.ICommentPermission
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment.WriteCommentFragment
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.uikit.base.activity.LoadingActivity
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class WriteCommentActivity : LoadingActivity<LoadingViewModel>() {

    /**
     * Created on first access and reused for the activity's lifetime; NONE skips locking, so it
     * must only be touched from the main thread, where onCreate, onBackPressed and
     * onActivityResult run.
     */
    private val mWriteCommentFragment: WriteCommentFragment by lazy(LazyThreadSafetyMode.NONE) { WriteCommentFragment() }

    override fun getLayoutId(): Int = R.layout.pm_usercenter_activity_write_comment

    override fun getImpressionScene(): Int = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(this) {
            ActivityHelper.updateActivityContentViewDefaultMinWidth(
                this
            )
            StatusBarUtils.enableLightStatusBar(this)
            FitSystemWindowHelper(this, findViewById<View>(contentViewId), toolBar)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, readFromPageId().apply {
                    arguments = this@WriteCommentActivity.intent.getBundleExtra("bundle_extra")
                } as Fragment).commit()
        }
    }

    override fun onBackPressed() {
        // When the fragment reports hasDefaultFlag as true the press is swallowed and the activity
        // stays open; only false lets the default back handling run.
        if (!readFromPageId().hasDefaultFlag()) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded explicitly to the same fragment instance, in addition to whatever dispatch
        // super performs.
        readFromPageId().onActivityResult(requestCode, resultCode, data)
    }

    private fun readFromPageId(): WriteCommentFragment {
        return mWriteCommentFragment
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context?,
            actorStyle: String?,
            userId: String?,
            companyId: String?,
            name: String?,
            isSigned: Boolean,
            permission: ICommentPermission?
        ): Unit {
            // A null context makes the whole call a no-op.
            context?.apply {
                // Each invalid case returns silently, so callers get no error and no screen; for
                // example a blank name or a null permission means nothing opens.
                if (actorStyle.isNullOrBlank() || userId.isNullOrBlank() || name.isNullOrBlank() || permission == null) {
                    return
                }
                // Business-style actors also need a company id; other styles may pass null, which
                // is stored as is.
                if (actorStyle == "style_business" && companyId.isNullOrBlank()) {
                    return
                }
                if (actorStyle == "style_business" && companyId.isNullOrBlank()) {
                    return
                }

                val intent = Intent(this, WriteCommentActivity::class.java)
                val bundle = Bundle()
                bundle.putString("name", name)
                bundle.putString("user_id", userId)
                bundle.putString("company_id", companyId)
                bundle.putString("actor_style", actorStyle)
                bundle.putBoolean("is_signed", isSigned)
                bundle.putParcelable("comment_permission", permission as Parcelable)
                // Nested under bundle_extra because onCreate reads that one key and passes the
                // whole Bundle as fragment arguments.
                intent.putExtra("bundle_extra", bundle)
                this.startActivity(intent)
            }
        }
    }

}
