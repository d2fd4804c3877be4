/*
 * Runs the comment detail screen. start checks the caller's ids, packs them with optional log and
 * ad params into one Bundle under "bundle_extra", and launches the activity. onCreate reads that
 * Bundle back and passes it, as is, as the arguments of a CommentDetailFragment placed in
 * R.id.container. The fragment depends on that shared key, so it must match in both places.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.ad.putParamsToBundle
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.fragment.CommentDetailFragment
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.uikit.base.StatusBarUtils

class CommentDetailActivity : BaseActivity<BaseViewModel>() {

    override fun getLayoutId() = R.layout.usercenter_activity_comment_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.onActivityCreate(this)
        StatusBarUtils.enableLightStatusBar(this)
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = CommentDetailFragment().apply {
            // If the activity was started without going through start, getBundleExtra returns null
            // and the fragment gets no arguments.
            arguments = intent.getBundleExtra("bundle_extra")
        }
        // The fragment is added in onCreate, so it is added again each time the activity is
        // created.
        transaction.replace(R.id.container, fragment).commit()
    }

    companion object {
        @JvmStatic
        fun start(
                context: Context?,
                actorStyle: String?,             // 评论类型
                evaluateId: String?,             // 评论id
                userId: String?,                 // 发布者id
                organizationId: String?,         // 设计组织id
                companyId: String? = null,       // 公司id
                hideContact: Int = 0,            // 是否隐藏联系方式
                logParams: ILogParams? = null,   // 来源页面 埋点所需的参数
                adParams: IADLogParams? = null   // 广告投放 数据参数
        ) {
            // Any of these failing ends the call with no launch and no error. organizationId is
            // not checked and may be stored as null.
            if (context == null || actorStyle.isNullOrBlank() || evaluateId.isNullOrBlank() || userId.isNullOrBlank()) return
            // 商家评论必须带公司id
            if (actorStyle == "style_business") {
                // Other styles may leave companyId null, and it is then put into the Bundle as
                // null.
                if (companyId.isNullOrBlank()) return
            }
            val intent = Intent(context, CommentDetailActivity::class.java)
            val bundle = Bundle().apply {
                putString("user_id", userId)
                putString("organization_id", organizationId)
                putString("company_id", companyId)
                putString("evaluate_id", evaluateId)
                putString("actor_style", actorStyle)
                putInt("hide_contact", hideContact)
                // These run after the fixed keys are written. A Bundle keeps one value per key, so
                // any matching key they write replaces the value above.
                if (logParams != null) logParams.insertToBundle(this)
                if (adParams != null) adParams.putParamsToBundle(this)
            }
            intent.putExtra("bundle_extra", bundle)
            context.startActivity(intent)
        }
    }
}
