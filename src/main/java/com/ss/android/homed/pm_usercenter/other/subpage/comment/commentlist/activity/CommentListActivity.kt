/*
 * Opens a screen that hosts a comment list fragment for one user and passes the caller's
 * identifiers through a single nested Bundle. openCommentList checks the inputs, packs them under
 * the "bundle_extra" intent extra and starts the activity. onCreate then reads that same extra
 * back and hands it to a new CommentListFragment as its arguments, so both sides must use the same
 * key.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bytedance.ies.uikit.helper.ActivityContentHelper
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.fragment.CommentListFragment
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.uikit.base.StatusBarUtils

class CommentListActivity : BaseActivity<BaseViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_comment_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.onCreate(this)
        StatusBarUtils.enableLightStatusBar(this)
        ActivityContentHelper(this, findViewById<View>(contentViewId), toolBar)
        // Using replace rather than add leaves only one fragment in comment_container. If the
        // intent has no "bundle_extra" extra, the fragment gets null arguments.
        supportFragmentManager.beginTransaction().replace(R.id.comment_container, CommentListFragment().apply {
            arguments = intent.getBundleExtra("bundle_extra")
        }).commit()
    }

    companion object {

        @JvmStatic
        fun openCommentList(context: Context?, actorStyle: String?, userId: String?, userName: String?, companyId: String?,
                            organizationId: String?, filterParamsValue: String? = null, params: ILogParams? = null) {
            // When any check fails, the method returns without doing anything. Company and
            // organization ids are required only for the "style_business" actor style. With
            // actorStyle "style_business" and a null companyId, nothing starts; any other style
            // starts the screen and stores a null company_id.
            if (context != null && !actorStyle.isNullOrBlank()
                && !userId.isNullOrBlank()
                && !userName.isNullOrBlank()
                && (actorStyle != "style_business" || (!companyId.isNullOrBlank() && !organizationId.isNullOrBlank()))
            ) {
                val intent = Intent(context, CommentListActivity::class.java)
                val bundle = Bundle()
                bundle.putString("user_id", userId)
                bundle.putString("user_name", userName)
                bundle.putString("company_id", companyId)
                bundle.putString("actor_style", actorStyle)
                bundle.putString("organization_id", organizationId)
                bundle.putString("filter_params_value", filterParamsValue)
                params?.insertToBundle(bundle)
                intent.putExtra("bundle_extra", bundle)
                context.startActivity(intent)
            }
        }
    }
}
