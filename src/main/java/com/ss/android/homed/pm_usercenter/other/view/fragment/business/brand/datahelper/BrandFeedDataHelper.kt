/*
 * Turns one brand's data into keyed UI beans for a brand page and ranks the page's section titles,
 * while the brand's dynamic feed list is served by an ArticleListPresenter. bind stores the
 * BrandData and comment permission, hands the dynamic feeds to the presenter, then calls
 * buildTypeFlags before fillItems, because fillItems sorts titles by the typeFlags order that
 * buildTypeFlags may replace. fillItems rewrites the LongSparseArray exposed as entries, where
 * each bean sits under a single-bit type flag and is written only when typeMask has that bit set.
 * It also fills tagKeys and tagTypes with the section titles and their flags in display order. The
 * FollowFeedList adapter methods read from the presenter, not from entries.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.datahelper

import android.util.LongSparseArray
import com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListPresenter
import com.ss.android.homed.pm_usercenter.bean.CommentPermission
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.model.parseTitleBar
import com.ss.android.homed.pm_usercenter.other.data.model.toViewAll
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.DividerUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.UIViewType
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed.toUiBean as toCoverUiBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.BrandData
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.bean.evaluate.buildCommentCards
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.bean.evaluate.toUiList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.bean.goods.toUiBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.bean.shop.toBrandUiModel
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.bean.showcase.buildPage
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.bean.showcase.toUiModel
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

/**
 * @Description 品牌页对应数据
 */
class BrandFeedDataHelper constructor(
  val mHotActivityListDataHelper: ArticleListPresenter = ArticleListPresenter(AppContext2.getApplication2()),
  // 默认展示的模块类型位掩码
  private val typeMask: Long = 68207768604L
) : FollowFeedList,
  SparseCache<Identifiable> {

  /** 品牌业务 (its JVM getter is renamed: getBrandBusiness() below is the Java-visible one) */
  @get:JvmName("brandBusinessOrNull")
  var brandBusiness: BrandData? = null
    /**
     * Only bind assigns it; callers read it as brandBusiness, or from Java through
     * brandBusinessOrNull() or brandBusinessData().
     */
    private set

  /** 评论权限 */
  private var commentPermission: CommentPermission? = null

  /** 各模块类型的展示顺序 */
  private var typeFlags = listOf<Long>(
    // 商品
    8L,
    4L,
    16L,

    // 评价
    4096L,
    1024L,
    8192L,
    16384L,
    17179869184L,
    8589934592L,
    34359738368L,

    // 案例
    65536L,
    32768L,
    262144L,
    131072L,
    1048576L,
    524288L,
    2097152L,
    // 店铺
    2147483648L,
    1073741824L,
    4294967296L,
    // 动态
    16777216L,
    4194304L,
    536870912L

  )

  /**
   * Backing store of entries, keyed by type flag; it is created on first read without locking, and
   * a put for a flag already present replaces that flag's bean.
   */
  private val itemMap = lazy(LazyThreadSafetyMode.NONE) {
    val sparseArray = LongSparseArray<Identifiable>()

    sparseArray
  }
  /**
   * Section titles in display order, rebuilt by each fillItems; tagTypes holds the matching flag
   * at the same index.
   */
  private val tagKeys = lazy {
    val dataGroup = arrayListOf<String>()
    dataGroup
  }

  private val tagTypes = lazy {
    val typeGroup = arrayListOf<Long>()
    typeGroup
  }

  /**
   * Calling it again replaces the brand, the permission, the presenter's feeds, typeFlags (when
   * the new tag list names known tags) and everything fillItems builds.
   */
  fun bind(brandBusiness: BrandData, state: CommentPermission?) {

    this.brandBusiness = brandBusiness
    this.commentPermission = state

    // The dynamic feeds are handed to the list presenter with hasMore forced to true. getCount,
    // getItemType, getItem and getFeed all delegate to that presenter; a brand without dynamic
    // feeds clears it.
    mHotActivityListDataHelper.setFeedList(brandBusiness.getDynamicTag()?.mDynamicList?.mFeedList?.apply {
      // Set on the feed list object taken from the brand data itself, so that object stays changed
      // after bind returns.
      this.setHasMore(true)
    })

    // Runs before fillItems because the title sort in fillItems reads typeFlags.
    buildTypeFlags()
    fillItems()
  }

  /**
   * Rebuilds typeFlags from the order of the brand's tag names, each known name appending its
   * section's flags. For case_tag then goods_tag the list starts 32768, 131072 and ends 4, 8, 16,
   * so the case title ranks ahead of the goods title.
   */
  private fun buildTypeFlags() {
    brandBusiness?.getTagList()?.let { tagNames ->
      val groups = arrayListOf<Long>()
      // Unknown names add nothing; a name listed twice adds its flags twice, and the later copy's
      // position wins when fillItems turns the list into a map.
      tagNames.forEach { tagName ->
        when (tagName) {
          "goods_tag" -> {
            groups.add(4L)
            groups.add(8L)
            groups.add(16L)
          }
          "evaluate_tag" -> {
            groups.add(1024L)
            groups.add(4096L)
            groups.add(8192L)
            groups.add(16384L)
            groups.add(8589934592L)
            groups.add(17179869184L)
            groups.add(34359738368L)
          }
          "case_tag" -> {
            groups.add(32768L)
            groups.add(131072L)
            groups.add(65536L)
            groups.add(262144L)
            groups.add(524288L)
            groups.add(1048576L)
            groups.add(2097152L)
          }
          "dynamic_tag" -> {

            groups.add(4194304L)
            groups.add(16777216L)
            groups.add(536870912L)
          }
          "shop_tag" -> {
            groups.add(1073741824L)
            groups.add(2147483648L)
            groups.add(4294967296L)
          }
          else -> {
          }
        }
      }
      // If the tag list is null or holds no known name, typeFlags keeps its earlier value, either
      // the default order or the one from a previous bind.
      if (groups.isNotEmpty()) {
        typeFlags = groups
      }
    }
  }

  /**
   * With no brand bound it only clears state. Each present section records its title under its
   * title flag in orders, and each bean is stored only when its typeMask bit is set and the
   * builder returned a value; list beans must also be non-empty.
   */
  fun fillItems() {
    // The SparseCache reset and both list clears come before any section runs, so titles from an
    // earlier bind never carry over.
    SparseCache.CacheHelper.clearCache(this)
    getTagKeys().clear()
    getTagTypes().clear()
    brandBusiness?.let {
      // Insertion-ordered map from title flag to title; a section without a title adds no row here
      // even when its beans are stored.
      val orders = linkedMapOf<Long, String>()

      it.getGoodsTag()?.let { tagSection ->

        tagSection.title?.let { title -> orders.put(4L, title) }

        // `and` binds tighter than `>`, so this tests whether bit 4 is set in typeMask; every
        // section below gates on its own flag the same way.
        if (typeMask and 4L > 0L) {
          val uiBeanTitle = tagSection.tagList?.brandInfo.parseTitleBar(4L)
          uiBeanTitle?.let { uiTitle ->
            entries.put(4L, uiTitle)
          }
        }
        if (typeMask and 8L > 0L) {

          val uiTagList = tagSection.tagList.toUiBean(
            UIUtils.dpToPx(16), UIUtils.dpToPx(16)
          )
          uiTagList?.let { taglist ->
            if (taglist.isNotEmpty()) {
              entries.put(
                8L, uiTagList
              )
            }
          }
        }
        if (typeMask and 16L > 0L) {
          val uiBeanViewAll = tagSection.tagList?.extraInfo.toViewAll(
            16L,
            tagSection.tagList != null && tagSection.tagList!!.isNotEmpty()
          )
          uiBeanViewAll?.let { uiAll ->
            entries.put(
              16L, uiAll
            )
          }
        }
      }
      it.getEvaluateTag()?.let { brandInfoModel ->

        brandInfoModel.title?.let { title -> orders.put(1024L, title) }

        if (typeMask and 1024L > 0L) {
          val uiTitle = brandInfoModel.evaluateTag?.info.parseTitleBar(1024L)
          uiTitle?.let { uibeanTitle ->
            entries.put(
              1024L, uibeanTitle
            )
          }
        }
        val uiList = brandInfoModel.evaluateTag.buildCommentCards(
          UIUtils.dpToPx(16), UIUtils.dpToPx(16)
        )
        // A non-empty comment card list goes under 4096; a null or empty one stores a UIViewType
        // under 8192 instead, so at most one of the two is written.
        if (uiList != null && uiList.isNotEmpty()) {
          if (typeMask and 4096L > 0L) {
            entries.put(4096L, uiList)
          }
        } else {
          if (typeMask and 8192L > 0L) {
            entries.put(8192L, UIViewType())
          }
        }
        //更多
        if (typeMask and 16384L > 0L) {
          // The second argument tells toViewAll whether the evaluate list exists and is non-empty;
          // the seed, case, 3D and shop view-all beans pass the same kind of check for their own
          // lists.
          val uiEvaluateViewAll = brandInfoModel.evaluateTag?.detail.toViewAll(
            16384L,
            brandInfoModel.evaluateTag != null && brandInfoModel.evaluateTag!!.isNotEmpty()
          )
          uiEvaluateViewAll?.let { uiAll ->
            entries.put(
              16384L, uiAll
            )
          }
        }

        //品牌
        if (typeMask and 8589934592L > 0L) {

          val parseTitleBar = brandInfoModel.seedTag?.getInfo().parseTitleBar(8589934592L)
          parseTitleBar?.let { parsed ->
            entries.put(
              8589934592L, parsed
            )
          }
        }
        if (typeMask and 17179869184L > 0L) {
          val uiBrandModelList = brandInfoModel.seedTag.toUiList(
            UIUtils.dpToPx(16), UIUtils.dpToPx(16)
          )
          uiBrandModelList?.let { uiList ->
            if (uiList.isNotEmpty()) {
              entries.put(
                17179869184L, uiList
              )
            }
          }
        }
        if (typeMask and 34359738368L > 0L) {
          val uiBrandViewAll = brandInfoModel.seedTag?.getDetail().toViewAll(
            34359738368L,
            brandInfoModel.seedTag != null && brandInfoModel.seedTag!!.isNotEmpty()
          )
          uiBrandViewAll?.let { uiAll ->
            entries.put(
              34359738368L, uiAll
            )
          }
        }
      }
      // Real-case beans use flags 32768 to 262144 and the 3D case uses 524288 to 2097152, all from
      // the same listModel, with the single title stored under 32768.
      it.getCaseTag()?.let { listModel ->
        listModel.getTitle()?.let { title -> orders.put(32768L, title) }

        if (typeMask and 32768L > 0L) {

          val caseTitle = listModel.getRealCase()?.getPlan().parseTitleBar(32768L)
          caseTitle?.let { uiTitle ->
            entries.put(
              32768L, uiTitle
            )
          }
        }
        if (typeMask and 131072L > 0L) {

          // Uses the feed package's toUiBean, imported as toCoverUiBean, with 12 dp arguments
          // rather than the 16 dp used by the other builders.
          val uiCaseDetail = listModel.getRealCase()?.getCover().toCoverUiBean(
            UIUtils.dpToPx(12), UIUtils.dpToPx(12)
          )
          uiCaseDetail?.let { uiCase ->
            if (uiCase.isNotEmpty()) {
              entries.put(
                131072L, uiCase
              )
            }
          }
        }
        if (typeMask and 65536L > 0L) {

          val uiCaseDetailList = listModel.getRealCase()?.buildPage(
            UIUtils.dpToPx(16), UIUtils.dpToPx(16)
          )
          uiCaseDetailList?.let { uiList ->
            if (uiList.isNotEmpty()) {
              entries.put(
                65536L, uiList
              )
            }
          }
        }
        if (typeMask and 262144L > 0L) {
          val caseDetailViewAll = listModel.getRealCase()?.getSpace().toViewAll(
            262144L,
            listModel.getRealCase() != null && listModel.getRealCase()!!.isNotEmpty()
          )
          caseDetailViewAll?.let { uiAll ->
            entries.put(
              262144L, uiAll
            )
          }
        }
        //3d标题
        if (typeMask and 524288L > 0L) {

          val case3d = listModel.getThreeDCase()?.getPlan().parseTitleBar(524288L)
          case3d?.let { uiTitle ->
            entries.put(
              524288L, uiTitle
            )
          }
        }
        //3d列表
        if (typeMask and 1048576L > 0L) {

          val case3DList = listModel.getThreeDCase()?.toUiModel(UIUtils.dpToPx(16), UIUtils.dpToPx(16))
          case3DList?.let { uiList ->
            if (uiList.isNotEmpty()) {
              entries.put(
                1048576L, uiList
              )
            }
          }
        }
        //3d更多
        if (typeMask and 2097152L > 0L) {
          val threeDCaseViewAll = listModel.getThreeDCase()?.getSpace().toViewAll(
            2097152L,
            listModel.getThreeDCase() != null && listModel.getThreeDCase()!!.isNotEmpty()
          )
          threeDCaseViewAll?.let { uiAll ->
            entries.put(
              2097152L, uiAll
            )
          }
        }
      }

      it.getShopTag()?.let { shopInfoModel ->

        shopInfoModel.getTitle()?.let { title -> orders.put(1073741824L, title) }

        if (typeMask and 1073741824L > 0L) {

          val uiTitle = shopInfoModel.getShopList()?.getInfo().parseTitleBar(1073741824L)
          uiTitle?.let { uibeanTitle ->
            entries.put(
              1073741824L, uibeanTitle
            )
          }
        }
        if (typeMask and 2147483648L > 0L) {
          val uiShopInfoList = shopInfoModel.getShopList().toBrandUiModel()
          uiShopInfoList?.let { uiShopList ->
            if (uiShopList.isNotEmpty()) {
              entries.put(
                2147483648L, uiShopList
              )
            }
          }
        }
        if (typeMask and 4294967296L > 0L) {

          val uiBrandMore = shopInfoModel.getShopList()?.getSummary().toViewAll(
            4294967296L,
            shopInfoModel.getShopList() != null && shopInfoModel.getShopList()!!.isNotEmpty()
          )
          uiBrandMore?.apply {
            entries.put(
              4294967296L, this
            )
          }
        }
      }
      //trends
      it.getDynamicTag()?.let { dymaticModel ->
        dymaticModel.title?.let { title -> orders.put(4194304L, title) }

        // The dynamic feeds themselves are not stored here; only their title bar and a divider
        // are, since the feeds went to the presenter in bind.
        if (typeMask and 4194304L > 0L) {

          val uiBeanFeedTitle = dymaticModel.mDynamicList.brand.parseTitleBar(4194304L)
          uiBeanFeedTitle?.let { uiTitle ->
            entries.put(
              4194304L, uiTitle
            )
          }
        }
        // The divider is added whenever its mask bit is set, without checking whether any dynamic
        // list exists.
        if (typeMask and 536870912L > 0L) {
          entries.put(
            536870912L,
            DividerUiBean(2131100181, 536870912L)
          )
        }
      }

      // Maps each flag to its position in typeFlags; for the default list 4 → 1, 1024 → 4, 32768 →
      // 11, 1073741824 → 18 and 4194304 → 21, which puts the goods, evaluate, case, shop and
      // trends titles in that order.
      val filterEntries = typeFlags.mapIndexed { index, i ->
        Pair(
          i,
          index
        )
      }.toMap()

      // With zero or one titled section nothing is added, so tagKeys and tagTypes stay empty
      // rather than holding a single title.
      if (orders.size > 1) {
        val ordered = orders.entries.sortedWith(EntryOrderComparator(filterEntries))
        ordered.forEach { entry ->
          getTagKeys().add(entry.value)
          getTagTypes().add(entry.key)
        }
      }
    }
  }

  /**
   * Counts only the presenter's feeds; beans in entries are not included.
   */
  override fun getCount(): Int {
    return mHotActivityListDataHelper.getCount()
  }

  override fun getItemType(position: Int): Int {
    return mHotActivityListDataHelper.getItemType(position)
  }

  override fun <T> getItem(position: Int): T {
    return mHotActivityListDataHelper.getItem<T>(position)

  }

  override fun getFeed(index: Int): Feed {
    return mHotActivityListDataHelper.getFeed(index)
  }

  /**
   * Returns the same list object each time, so callers see whatever the last fillItems wrote.
   */
  fun getTagKeys(): MutableList<String> = tagKeys.value

  fun getTagTypes(): MutableList<Long> = tagTypes.value


  /**
   * Orders title entries by their flag's position in the given map; flags missing from it get
   * Int.MAX_VALUE, and since sortedWith is stable they keep their insertion order after all ranked
   * ones. With 4 → 1 and 1024 → 4, comparing 4 with 1024 gives a negative result.
   */
  class EntryOrderComparator constructor(private val order: Map<Long, Int>) :
    Comparator<Map.Entry<Long, String>> {

    override fun compare(
      o1: Map.Entry<Long, String>,
      o2: Map.Entry<Long, String>
    ): Int {
      val w1 =
        if (order.containsKey(o1.key))
          order[o1.key]!!
        else
          Int.MAX_VALUE
      val w2 =
        if (order.containsKey(o2.key))
          order[o2.key]!!
        else
          Int.MAX_VALUE
      return compareValues(w1, w2)
    }

  }

  /**
   * The JvmName keeps this function apart from the property getter, which would otherwise also
   * compile to getBrandBusiness(); Java callers see brandBusinessData().
   */
  @JvmName("brandBusinessData")
  fun getBrandBusiness(): BrandData? {
    return brandBusiness
  }

  /**
   * Overrides the value given to bind until the next bind replaces it.
   */
  fun setCommentPermission(permission: CommentPermission?) {
    commentPermission = permission
  }

  fun getCommentPermission(): CommentPermission? {
    return commentPermission
  }

  /**
   * Exposes the lazy LongSparseArray and creates it on first access; the section builders in
   * fillItems write through this property.
   */
  override val entries: LongSparseArray<Identifiable> get() {
    return itemMap.value
  }

  /**
   * Returns the default order until a bind whose tag list names known tags replaces it.
   */
  fun getTypeFlags(): List<Long> {
    return typeFlags
  }

}
