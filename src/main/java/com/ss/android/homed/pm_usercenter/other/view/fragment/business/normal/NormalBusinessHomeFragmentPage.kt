package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.bean.AdvisoryBubbleList
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.view.LabelsLayout
import com.evsaria.android.uikit.view.LoadLayout

/**
 * A decoration company's (normal business) home page: the company's avatar, name and business
 * tags, with the advisory bubbles over the content.
 */
class NormalBusinessHomeFragment : LoadingFragment<NormalBusinessHomeViewModel>(), LoadLayout.RetryListener {

    private var viewCache: HashMap<Int, View?>? = null

    private val bubbleObserver by lazy(LazyThreadSafetyMode.NONE) { BubbleObserver<AdvisoryBubbleList?>(this) }

    override fun getLayoutId(): Int = R.layout.usercenter_fragment_normal_business_home

    override fun getImageUrl(): String? = "page_company"

    override fun shouldShowEmpty(): Boolean = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadLayout?.setOnRefreshListener(this)
        viewModel.initData(LogParams.readFromBundle(arguments).setCurPage(getImageUrl()).setPrePage(getFromPageId()), arguments)
        viewModel.businessInfo.observe(this, Observer { info ->
            val profile = info?.headInfo ?: return@Observer
            (findCachedViewById(R.id.normal_business_avatar) as? FixSimpleDraweeView)?.setImageURI(profile.getAvatarUrl())
            (findCachedViewById(R.id.normal_business_name) as? TextView)?.text = profile.getUserName()
            (findCachedViewById(R.id.normal_business_tags) as? LabelsLayout)?.setLabels(profile.getBusinessTags())
        })
        viewModel.bubbleList.observe(this, bubbleObserver)
        viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onEmptyRetry() {
        viewModel.loadData()
    }

    override fun onErrorRetry() {
        viewModel.loadData()
    }

    /** Views found once are kept until the view is destroyed; a missing id is looked up again. */
    fun findCachedViewById(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        return cache[id] ?: view?.findViewById<View>(id)?.also { cache[id] = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }
}
