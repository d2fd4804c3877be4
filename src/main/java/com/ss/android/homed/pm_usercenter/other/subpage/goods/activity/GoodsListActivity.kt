/*
 * Hosts a GoodsListFragment for a given user, company or organization. The companion open method
 * puts the three ids and optional log params into an Intent. onCreate reads them back under the
 * same keys and copies them into the fragment's arguments, so the fragment receives exactly what
 * the caller passed.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.goods.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.goods.fragment.GoodsListFragment
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.uikit.base.StatusBarUtils
import kotlin.jvm.JvmStatic

class GoodsListActivity : BaseActivity<BaseViewModel>() {

    override fun getLayoutId() = R.layout.activity_goods_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.onActivityCreate(this)
        StatusBarUtils.enableLightStatusBar(this)
        // Each id is null when the caller passed null or left it out, and such nulls go into the
        // fragment arguments unchanged.
        val userId = intent.getStringExtra("user_id")
        val companyId = intent.getStringExtra("company_id")
        val organizationId = intent.getStringExtra("organization_id")
        val params = LogParams.readFromIntent(intent)
        // The new fragment goes into R.id.container, replacing whatever fragment is there.
        supportFragmentManager.beginTransaction().replace(R.id.container, GoodsListFragment().apply {
            val arguments = Bundle()
            arguments.putString("user_id", userId)
            arguments.putString("company_id", companyId)
            arguments.putString("organization_id", organizationId)
            // Log params read from the intent are written into the same bundle, next to the ids.
            params.insertToBundle(arguments)
            setArguments(arguments)
        }).commit()
    }

    companion object {

        @JvmStatic
        fun open(context: Context?, userId: String?, companyId: String?, organizationId: String?, params: ILogParams? = null) {
            run {
                if (context != null) {
                    val intent = Intent(context, GoodsListActivity::class.java)
                    intent.putExtra("user_id", userId)
                    intent.putExtra("company_id", companyId)
                    intent.putExtra("organization_id", organizationId)
                    params?.insertToIntent(intent)
                    context.startActivity(intent)
                }
            }

        }
    }
}
