/*
 * Shows an article list for one user: the companion start packs user, company, organization, actor
 * style, an optional filter list and log parameters into the intent. onCreate reads them back into
 * fields through readFromPageId, then copies them into the arguments of a new ArticleListFragment
 * placed in fl_container. Both sides use the same string keys, so renaming a key on one side only
 * breaks the hand-off.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.hotactivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListFragment
import com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Activity
import com.ss.android.homed.pm_usercenter.author.articlelist.bean.IUIArticleFilterList
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.StatusBarUtils

class HotActivityActivity: BaseActivity<ArticleListViewModel4Activity>() {

    /**
     * Set only by readFromPageId from intent extras, and each stays null when its extra is absent.
     */
    private var userId: String? = null
    private var companyId: String? = null
    private var organizationId: String? = null
    private var actorStyle: String? = null
    private var filterList: IUIArticleFilterList? = null

    private var logParams: ILogParams? = null

    override fun getLayoutId() = R.layout.usercenter_activity_hot_activity
    override fun hasToolBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.initActivity(this)
        StatusBarUtils.enableLightStatusBar(this)
        // Must run before the bundle below is built, or every argument would be null.
        readFromPageId()
        toolBar.setTitle("全部动态")
        toolBar.adjustForStatusBar()
        val fragment = ArticleListFragment()
        val bundle = Bundle().apply {
            putString("user_id", userId)
            putString("company_id", companyId)
            putString("organization_id", organizationId)
            putString("actor_style", actorStyle)
            // The fragment always gets mode "person", whatever the intent carried.
            putString("mode", "person")
            // The filter list goes on only when present and non-empty; otherwise the key is left
            // out of the arguments.
            if(!filterList.isNullOrEmpty()){
                putParcelable("filter_list",filterList)
            }
            logParams?.insertToBundle(this)
        }
        fragment.arguments = bundle
        // replace swaps out whatever fl_container already holds, so this fragment is the one shown
        // there.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
    }

    private fun readFromPageId() {
        intent?.let {
            userId = it.getStringExtra("user_id")
            companyId = it.getStringExtra("company_id")
            organizationId = it.getStringExtra("organization_id")
            actorStyle = it.getStringExtra("actor_style")
            filterList = it.getParcelableExtra("filter_list")
            // Log parameters are read through LogParams from the whole intent, not from a single
            // extra key.
            logParams = LogParams.readFromIntent(intent)

        }
    }

    companion object {
        fun start(context: Context?, userId: String?, companyId: String?, organizationId: String?, actorStyle: String?,
                  filterList: IUIArticleFilterList? = null,
                  logParams: ILogParams? = null
        ) {
            // With a null context, nothing starts and the call just returns.
            context?.also {
                val intent = Intent(it, HotActivityActivity::class.java).also {
                    it.putExtra("user_id", userId)
                    it.putExtra("company_id", companyId)
                    it.putExtra("organization_id", organizationId)
                    it.putExtra("actor_style", actorStyle)
                    // filter_list is put only when non-null, so readFromPageId reads null for it
                    // otherwise.
                    if(filterList!=null){
                        it.putExtra("filter_list",filterList)
                    }
                    logParams?.insertToIntent(it)
                }
                context.startActivity(intent)
            }
        }
    }

}
