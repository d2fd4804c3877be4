/*
 * Builds the list adapters for a user homepage and returns them ordered for display. buildAdapters
 * tests each known bit of contentViewType. For every set bit it creates one adapter, hands it the
 * shared HomepageDataHelper, and stores it in a map keyed by that bit's value. All adapters share
 * the same click target (adapterClick) and clientShowHelper, and most take log params derived from
 * the incoming logParams. The order of the bit checks has no effect on the result, because the
 * entries are re-sorted at the end by their position in viewTyePriorityList, using
 * ViewTypeComparator.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.adapters

import com.alibaba.android.vlayout.DelegateAdapter
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.BusinessActivitiesAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.GoodsListAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.FooterAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.LoadMoreAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.ThreeDCaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.TitleAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.comment.CommentAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.comment.CommentEmptyAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.filter.FilterAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.designer.CasesAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.designer.OwnCompanyAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.designer.ServiceInfoAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner.LocalDesignerAdapterA
import com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner.LocalDesignerAdapterB
import com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner.LocalDesignerAdapterC
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.model.UserTypeHelper.CompanyTypeChecker
import com.ss.android.homed.pm_usercenter.other.data.model.CommentData.HomepageCaseUtils
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.datahelper.HomepageDataHelper
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.view.HomepageView
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter
import com.ss.android.homed.shell.ShellApplication
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

/**
 * 根据当前状态将adapter分类分排序, 返回全量列表
 */
object HomepageAdapterFactory {

    /**
     * 计算ViewType的优先级
     */
    private class ViewTypeComparator(private val priorityMap : Map<Long,Int>) : Comparator<Map.Entry<Long,DelegateAdapter.Adapter<*>>> {
        /**
         * Orders two adapter entries by the index their viewType key has in the priority list, so
         * a lower index comes first. For example, with the priority list [0x2, 0x1], 0x2 maps to 0
         * and sorts before 0x1, which maps to 1.
         */
        override fun compare(
            o1: Map.Entry<Long, DelegateAdapter.Adapter<*>>,
            o2: Map.Entry<Long, DelegateAdapter.Adapter<*>>
        ): Int {
            // A key missing from the priority map gets Int.MAX_VALUE, so it sorts after every
            // listed key. Unlisted keys tie with each other, and sortedWith keeps their existing
            // order, which here is the HashMap's unspecified iteration order.
            val p1 = priorityMap[o1.key] ?: Int.MAX_VALUE
            val p2 = priorityMap[o2.key] ?: Int.MAX_VALUE
            // compareTo cannot overflow when one side is Int.MAX_VALUE, which subtracting the two
            // priorities could.
            return p1.compareTo(p2)
        }

    }


    /**
     * 根据当前状态组装adapter map, 并按viewType优先级排序
     *
     */
    fun buildAdapters(
        contentViewType: Long,
        userType : Int,
        ownerId : String?,
        subId : String?,
        adapterClick : HomepageView,
        logParams : ILogParams?,
        dataHelper : HomepageDataHelper,
        viewTyePriorityList : List<Long>,
        clientShowHelper : ClientShowManager,
        usePinnedBottomLine : Boolean
    ) : Map<Long,DelegateAdapter.Adapter<*>>{
        // Maps each viewType to its index in the priority list. If a viewType appears twice, toMap
        // keeps the later pair, so for [0x1, 0x2, 0x1] the key 0x1 ends up with priority 2.
        val priorityMap = viewTyePriorityList.mapIndexed { index, l ->
            l to index
        }.toMap()
        // A HashMap carries no order, so any display order comes only from the sort before return.
        val map = HashMap<Long,DelegateAdapter.Adapter<*>>()
        // The company check decides both the sub id used for logging and the case count passed to
        // CasesAdapter further down.
        val isCompany = CompanyTypeChecker.isCompany(userType)
        // For companies the sub id comes from ownerId, otherwise from subId, and a null falls back
        // to "be_null". Several modules below log with this value instead of a fixed module name.
        val baseSubId = (if(isCompany){
            ownerId
        }else{
            subId
        }) ?: "be_null"
        // contentViewType 按位标记需要展示的模块
        if(contentViewType and 0x1L > 0){
            // Each block tests `(contentViewType and mask) > 0`, since infix `and` binds tighter
            // than `>`. Every mask used is below the sign bit, so a set bit always gives a
            // positive value. The bit value also serves as the adapter's viewType and as its map
            // key.
            val params = LogParams.create(logParams).setControlsName("btn_service_all").setSubId(baseSubId)
            val adapter = TitleAdapter<HomepageDataHelper>(adapterClick,0x1L,logParams = params,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x1L] = adapter
        }
        if(contentViewType and 0x2L > 0){
            // The service card logs under a fixed sub id. The company-address button, configured
            // next, logs under baseSubId instead.
            val serviceParams = LogParams.create(logParams)
                .setControlsName("business_info_card")
                .setSubId("business_info_module")

            val companyParams = LogParams.create(logParams)
                .setControlsName("btn_company_address")
                .setSubId(baseSubId)


            // Receives both log param sets, plus isCompany and usePinnedBottomLine passed straight
            // through from the caller.
            val adapter = ServiceInfoAdapter<HomepageDataHelper>(adapterClick, serviceParams, companyParams, isCompany, false, usePinnedBottomLine, showHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x2L] = adapter
        }
        if(contentViewType and 0x8000L > 0){
            val params = LogParams.create(logParams).setControlsName("btn_more_true_case").setSubId("true_case_module")
            val adapter = TitleAdapter<HomepageDataHelper>(adapterClick,0x8000L,logParams = params,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x8000L] = adapter
        }
        if(contentViewType and 0x10000L > 0){
            val params = LogParams.create(logParams).setControlsName("case_info_card").setSubId("true_case_module")
            // Companies get a maxCount of 3 and other user types get 2.
            val adapter = CasesAdapter<HomepageDataHelper>(params,maxCount = if(isCompany) 3 else 2, clientShowManager = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x10000L] = adapter
        }
        if(contentViewType and 0x40000L > 0){
            val params = LogParams.create(logParams).setControlsName("btn_all_true_case").setSubId("true_case_module")
            // FooterAdapter takes the same bit value as its viewType, matching the title adapter
            // under 0x8000 that heads the same true-case module.
            val adapter  = FooterAdapter<HomepageDataHelper>(adapterClick,0x40000L,params,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x40000L] = adapter
        }
        if(contentViewType and 0x80000L > 0){
            val params = LogParams.create(logParams).setControlsName("tab_more_3D_home_case").setSubId(baseSubId)
            val adapter = TitleAdapter<HomepageDataHelper>(adapterClick,0x80000L,logParams = params,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x80000L] = adapter
        }
        if(contentViewType and 0x100000L > 0){
            // Unlike the 3D title and footer blocks around it, this block uses ownerId directly as
            // the sub id. A null ownerId is therefore not replaced by "be_null" here, as it would
            // be through baseSubId.
            val params = LogParams.create(logParams)
                .setExtraParams("3D_home_case")
                .setControlsName("click_3D_home_case")
                .setSubId(ownerId)
            val adapter = ThreeDCaseAdapter<HomepageDataHelper>(adapterClick,params,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x100000L] = adapter
        }
        if(contentViewType and 0x200000L > 0){
            val params = LogParams.create(logParams).setControlsName("btn_more_3D_home_case").setSubId(baseSubId)
            val adapter  = FooterAdapter<HomepageDataHelper>(adapterClick,0x200000L,params,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x200000L] = adapter
        }
        if(contentViewType and 0x20L > 0){
            // Built without log params, so this title only gets its viewType, click target and
            // show helper.
            val adapter = TitleAdapter<HomepageDataHelper>(adapterClick,0x20L,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x20L] = adapter
        }
        if(contentViewType and 0x40L > 0){
            // The business activities adapter also receives no log params.
            val adapter = BusinessActivitiesAdapter<HomepageDataHelper>(adapterClick,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x40L] = adapter
        }
        if(contentViewType and 0x400L > 0){
            // The comment-module title adds the author id. It also sets the request and channel
            // ids read from the incoming logParams, each defaulting to "be_null" when logParams or
            // the value is null.
            val params = LogParams.create(logParams).setControlsName("btn_more_comment").setAuthorId(ownerId)
                .setSubId("comment_module")
                .setRequestId(logParams?.getRequestId() ?: "be_null")
                .setChannelId(logParams?.getChannelId() ?: "be_null")
            val adapter = TitleAdapter<HomepageDataHelper>(adapterClick,0x400L,logParams = params,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x400L] = adapter
        }
        if(contentViewType and 0x1000L > 0){
            val params = LogParams.create(logParams).setControlsName("comment_card").setSubId("comment_module").setAuthorId(ownerId)
            val adapter = CommentAdapter<HomepageDataHelper>(adapterClick, params, 3, clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x1000L] = adapter
        }
        if(contentViewType and 0x2000L > 0){
            // Nothing here stops the comment-list bit 0x1000 and the empty-state bit 0x2000 from
            // both being set. Which of them appears depends only on the flags the caller passes.
            val adapter = CommentEmptyAdapter<HomepageDataHelper>(clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x2000L] = adapter
        }
        if(contentViewType and 0x800L > 0){
            // The filter adapter takes its viewType as the first argument and receives no log
            // params.
            val adapter = FilterAdapter<HomepageDataHelper>(0x800L, adapterClick, showHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x800L] = adapter
        }
        if(contentViewType and 0x4000L > 0){
            val params = LogParams.create(logParams).setControlsName("btn_all_comment").setSubId("comment_module").setAuthorId(ownerId)
            val adapter  = FooterAdapter<HomepageDataHelper>(adapterClick,0x4000L,params,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x4000L] = adapter
        }
        if(contentViewType and 0x400000L > 0){
            val params = LogParams.create(logParams).setControlsName("btn_more_post").setSubId(baseSubId)
            val adapter = TitleAdapter<HomepageDataHelper>(adapterClick,0x400000L,logParams = params,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x400000L] = adapter
        }
        if(contentViewType and 0x1000000L > 0){
            // The follow list is set up through a config builder rather than with
            // HomepageDataHelper generics. The current-is-author flag comes from
            // UserCenterManager's isVipUser.
            val builder = FollowListAdapter.ConfigBuilder()
                .withShowType(0)  //默认状态
                .withMaxCount(2)    //最多2条
                .withCurrentIsAuthor(UserCenterManager.getInstance().isVipUser())
                .withDividerAlwaysShow(true)    //分割线始终显示
                .withMode("person")    //person 个人中心
                .withDividerMargin(UIUtils.dpToPx(20))          //设置分割线padding 20dp

            // Built with the application context, and fed through onData rather than setData.
            val adapter = FollowListAdapter(AppContext2.getApplication2(),adapterClick,builder.build())
            adapter.onData(dataHelper)
            map[0x1000000L] = adapter
        }
        if(contentViewType and 0x2000000L > 0){
            val params = LogParams.create(logParams).setControlsName("btn_all_post").setSubId(baseSubId)
            val adapter  = FooterAdapter<HomepageDataHelper>(adapterClick,0x2000000L,params,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x2000000L] = adapter
        }
        if(contentViewType and 0x4L > 0){
            // Bits 0x4, 0x8 and 0x10 form the goods section: a title, the list and a footer. None
            // of the three adapters receives log params.
            val adapter = TitleAdapter<HomepageDataHelper>(adapterClick,0x4L,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x4L] = adapter
        }
        if(contentViewType and 0x8L > 0){
            val adapter = GoodsListAdapter<HomepageDataHelper>(adapterClick,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x8L] = adapter
        }
        if(contentViewType and 0x10L > 0){
            val adapter  = FooterAdapter<HomepageDataHelper>(adapterClick,0x10L,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x10L] = adapter
        }
        if(contentViewType and 0x4000000L > 0){
            val params = LogParams.create(logParams).setControlsName("btn_more_pic").setSubId("pic_module")
            val adapter = TitleAdapter<HomepageDataHelper>(adapterClick,0x4000000L,logParams = params,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x4000000L] = adapter
        }
        if(contentViewType and 0x8000000L > 0){
            val params = LogParams.create(logParams).setControlsName("card_pic").setSubId("pic_module")
            // The two dimensions are converted from dp to px and truncated by toInt; at a density
            // of 2.75, 20dp becomes 55 and 12dp becomes 33. The cap is 9 images when
            // shouldLimitImages returns true for the helper's searchKey, otherwise Int.MAX_VALUE,
            // which leaves no practical limit.
            val adapter = ImageListAdapter(adapterClick, DimenUtils.dipToPx(ShellApplication.getAppContext(), 20.0f).toInt(),
                DimenUtils.dipToPx(ShellApplication.getAppContext(), 12.0f).toInt(),
                if (HomepageCaseUtils.shouldLimitImages(dataHelper.searchKey)){
                    9
                }else{
                    Int.MAX_VALUE
                }, logParams = params)
            // Like the follow list, this adapter receives data through onData instead of setData.
            adapter.onData(dataHelper)
            map[0x8000000L] = adapter
        }
        if(contentViewType and 0x10000000L > 0){
            val params = LogParams.create(logParams).setControlsName("btn_all_pic").setSubId("pic_module")
            val adapter  = FooterAdapter<HomepageDataHelper>(adapterClick,0x10000000L,params,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x10000000L] = adapter
        }
        if(contentViewType and 0x4000000000000L > 0){
            // The high bits from 0x8000000000 upward are handled the same way as the rest: each
            // set bit yields one title or content adapter keyed by that bit.
            val adapter = TitleAdapter<HomepageDataHelper>(adapterClick,0x4000000000000L,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x4000000000000L] = adapter
        }
        if(contentViewType and 0x8000000000000L > 0){
            val adapter = OwnCompanyAdapter<HomepageDataHelper>(adapterClick,clientShowManager = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x8000000000000L] = adapter
        }
        if(contentViewType and 0x8000000000L > 0){
            val adapter = TitleAdapter<HomepageDataHelper>(adapterClick,0x8000000000L,clientShowHelper = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x8000000000L] = adapter
        }
        if(contentViewType and 0x10000000000L > 0){
            // The three local-designer adapters A, B and C each have their own bit. Any
            // combination of them can be built, since nothing here makes them exclusive.
            val adapter = LocalDesignerAdapterA<HomepageDataHelper>(adapterClick,clientShowManager = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x10000000000L] = adapter
        }
        if(contentViewType and 0x20000000000L > 0){
            val adapter = LocalDesignerAdapterB<HomepageDataHelper>(adapterClick,clientShowManager = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x20000000000L] = adapter
        }
        if(contentViewType and 0x40000000000L > 0){
            val adapter = LocalDesignerAdapterC<HomepageDataHelper>(adapterClick,clientShowManager = clientShowHelper)
            adapter.setData(dataHelper)
            map[0x40000000000L] = adapter
        }
        if(contentViewType and 0x20000000L > 0){
            // The load-more adapter takes only its viewType, with no click target, log params or
            // show helper.
            val adapter = LoadMoreAdapter<HomepageDataHelper>(0x20000000L)
            adapter.onData(dataHelper)
            map[0x20000000L] = adapter
        }
        // associate builds a LinkedHashMap, so iterating the returned map follows the sorted
        // order. For example, the flags 0x1 | 0x2 | 0x20000000 with priority list [0x2, 0x1]
        // iterate as 0x2, 0x1, then the unlisted 0x20000000.
        return map.entries.sortedWith(ViewTypeComparator(priorityMap)).associate {
            it.key to it.value
        }
    }
}
