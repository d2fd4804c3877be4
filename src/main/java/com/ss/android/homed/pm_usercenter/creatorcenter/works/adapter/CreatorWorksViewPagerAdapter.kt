/*
 * Builds one CreatorWorksSingleFragment page per article type, puts its type, tab name and
 * previous page id into the fragment arguments, and reports each page selection to the injected
 * TabSwitchTracker. The setters must run before the pager requests items, because getItem reads
 * the fields at creation time.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.ss.android.homed.d.SimpleTabBean
import com.ss.android.homed.d.TabSwitchTracker
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleType
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.CreatorWorksSingleFragment
import com.evsaria.android.uikit.view.viewpager.SelectablePage
import com.evsaria.android.uikit.view.viewpager.SelectedViewPagerAdapter

class CreatorWorksViewPagerAdapter(fm: FragmentManager, private val mSendTabSwitchLogUtil: TabSwitchTracker) : SelectedViewPagerAdapter(fm) {
    private var articles: Array<out ArticleType?>? = null//数据
    private var groupPosition:Int = 0
    private var groupId:String? = null
    private var prePageId:String? = null
    /**
     * Once set to true it stays true, so a fragment recreated later at the same position, for
     * example after notifyDataSetChanged, gets no group id.
     */
    private var groupIdSent = false

    fun setArticles(articles: Array<out ArticleType?>?) {
        this.articles = articles
    }

    fun setGroupPosition(position:Int){
        this. groupPosition = position
    }

    fun setGroupId(groupId:String?){
        this.groupId = groupId
    }

    fun setPrePageId(prePageId:String?){
        this.prePageId = prePageId
    }

    /**
     * An out-of-range position still yields a fragment, with null type and name arguments.
     */
    override fun getItem(position: Int): Fragment {

        val fragment = CreatorWorksSingleFragment()
        val bundle = Bundle()
        //页面类型
        val articleType = articles?.getOrNull(position)?.articleType
        bundle.putString("KEY_CREATOR_WORKS_SINGLE_ARTICLE_TYPE", articleType)
        //tab名称
        val anchorName = articles?.getOrNull(position)?.name
        bundle.putString("KEY_CREATOR_WORKS_SINGLE_ANCHOR_NAME", anchorName)
        //上级页面名称
        bundle.putString("KEY_CREATOR_WORKS_SINGLE_PRE_PAGE_ID", prePageId)
        // the group id is passed only once, to the first fragment created at the group position
        if (!groupIdSent && position == groupPosition){
            groupIdSent = true
            bundle.putString("KEY_CREATOR_WORKS_GROUP_ID", groupId)
        }

        fragment.arguments = bundle
        return fragment
    }

    override fun onPageSelected(selection: SelectablePage?) {
        // Looks up the title at the currently selected position; an unknown position sends a bean
        // with a null title.
        val tabTitle = articles?.getOrNull(getSelectedPosition())?.name
        mSendTabSwitchLogUtil.onTabSelected(SimpleTabBean(tabTitle))
    }

    override fun onPageUnselected(selection: SelectablePage?) {
    }

    override fun getCount(): Int {
        // Zero while articles is null, so the pager shows no pages.
        return articles?.size ?: 0
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
        // new articles array takes effect.
        return PagerAdapter.POSITION_NONE
    }

}
